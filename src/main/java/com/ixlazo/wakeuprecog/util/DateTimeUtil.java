/*
 * Static helpers for local date-time text in the "yyyy-MM-dd HH:mm:ss" and "HH:mm" forms: elapsed
 * hours, weekdays and daily time windows. The file also has a helper that asks the clock app to
 * set an alarm and a byte-size formatter. Each method builds its own SimpleDateFormat, so calls
 * share no parser state, and parsing uses the device's default time zone. setAlarm reads the
 * "isSet" flag from PrefsHelper to decide whether the alarm app shows its own screen.
 */
package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Returns the whole hours between now and dateTime, in either direction, since the difference
     * is taken as an absolute value.
     */
    public static long hoursSinceDateTime(String dateTime) {

        long hours = 0;

        //取现在的时间
        Date nowDate = new Date();
        Calendar cals = Calendar.getInstance();
        cals.setTime(nowDate);
        // Seconds and milliseconds of now are zeroed before subtracting; for example, now at
        // 10:30:45 and dateTime at 08:00:00 the same day give 150 minutes, truncated to 2 hours.
        cals.set(Calendar.SECOND, 0); // 不考虑秒
        cals.set(Calendar.MILLISECOND, 0);

        // 当前时间转化为毫秒
        Date nowWithoutSeconds = cals.getTime();
        long curr = nowWithoutSeconds.getTime();

        //  指定日期转化为毫秒
        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date past = null;
        try {
            past = formatterDate.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long pass = past.getTime();

        //  两个毫秒相减,得到相差毫秒数
        long time = Math.abs(curr - pass);
        //  相差毫秒数化为小时
        if (time >= 0) {
            hours = time / 1000 / 60;   // 分钟
            hours = hours / 60; //小时
            long years = hours / 24 / 30 / 12;
        }
        return hours;
    }

    /**
     * Returns epoch milliseconds for a "yyyy-MM-dd HH:mm:ss" string, or 0 when it cannot be
     * parsed.
     */
    public static long parseDateTimeMillis(String dateTime) {

        //  指定日期转化为毫秒
        SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis;
        try {
            millis = formatterDate.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            millis = 0;
        }
        return millis;
    }


    public static int getAppVersionCode() {
        return 0b111111;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday. If parsing fails the
     * calendar keeps the current time, so today's weekday is returned.
     */
    public static int getDayOfWeek(String dateTime) {
        // 解析指定日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar c1 = Calendar.getInstance();// 获得一个日历的实例

        try {
            c1.setTime(df.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c1.get(Calendar.DAY_OF_WEEK);

    }


    /**
     * True only when the text parses with "HH:mm"; the parsed value itself is not used.
     */
    public static boolean isValidHourMinute(String time) {
        long millisSecondsStart = 0;
        //  指定日期转化为毫秒
        SimpleDateFormat formatterDate = new SimpleDateFormat("HH:mm");
        Date past = null;
        try {
            past = formatterDate.parse(time);
            millisSecondsStart = past.getTime();
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    /**
     * Formats the millis with the given pattern, parses the text back, then reads hour and minute
     * from the Date in local time. Both stay 0 if the parse fails, and fields missing from the
     * pattern come back as 0.
     */
    public static int[] getHoursAndMinutes(long millisSeconds, String format) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        int[] hoursAndMinutes = new int[2];
        try {
            hoursAndMinutes[0] = sf.parse(formatTime(millisSeconds, format)).getHours();
            hoursAndMinutes[1] = sf.parse(formatTime(millisSeconds, format)).getMinutes();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hoursAndMinutes;
    }

    /**
     * Formats in the device's default time zone.
     */
    public static String formatTime(long millisSeconds, String format) {
        Date date = new Date(millisSeconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static void setAlarm(Context context, String msg, int hour, int minutes, int day) {

        ArrayList daysOfWeek = new ArrayList();
        // A day above 0 is taken as one Calendar weekday constant, -1 expands to all seven days,
        // and 0 or any other negative value leaves the list empty.
        if (day > 0) {
            daysOfWeek.add(day);
        } else if (day == -1) {  //every day
            daysOfWeek.add(Calendar.MONDAY);
            daysOfWeek.add(Calendar.TUESDAY);
            daysOfWeek.add(Calendar.WEDNESDAY);
            daysOfWeek.add(Calendar.THURSDAY);
            daysOfWeek.add(Calendar.FRIDAY);
            daysOfWeek.add(Calendar.SATURDAY);
            daysOfWeek.add(Calendar.SUNDAY);
        }


        Uri ringtoneUri = Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/" + 0);

        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity. The alarm
        // app's own screen is skipped unless the "isSet" preference is true.
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                .putExtra(AlarmClock.EXTRA_MESSAGE, msg)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                .putExtra(AlarmClock.EXTRA_DAYS,
                        daysOfWeek)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, !PrefsHelper.getInstance().getBoolean("isSet", false));

        // Starts only when some app handles ACTION_SET_ALARM; otherwise nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);

        }
    }

    /**
     * timeRange is "HH:mm-HH:mm" and currentTime is "HH:mm". Input lacking '-' or ':', or failing
     * to parse, throws IllegalArgumentException.
     */
    public static boolean isInTimeRange(String timeRange, String currentTime) {

        if (timeRange == null || !timeRange.contains("-") || !timeRange.contains(":")) {
            throw new IllegalArgumentException("Illegal Argument arg:" + timeRange);
        }

        if (currentTime == null || !currentTime.contains(":")) {
            throw new IllegalArgumentException("Illegal Argument arg:" + currentTime);
        }

        String[] startAndEnd = timeRange.split("-");
        long millisSecondsNow = 0;
        long millisSecondsStart = 0;
        long millisSecondsEnd = 0;
        SimpleDateFormat formatterDate = new SimpleDateFormat("HH:mm");
        try {
            millisSecondsNow = formatterDate.parse(currentTime).getTime();
            millisSecondsStart = formatterDate.parse(startAndEnd[0]).getTime();
            millisSecondsEnd = formatterDate.parse(startAndEnd[1]).getTime();

            if (startAndEnd[1].equals("00:00")) {
                startAndEnd[1] = "24:00";
            }

        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Illegal Argument arg:" + timeRange);
        }
        // Equal start and end count as the whole day.
        if (millisSecondsStart == millisSecondsEnd) {
            return true;
        } else
            //特殊情况  latest-earliest
            if (millisSecondsEnd < millisSecondsStart) {
                // An end before the start means the window crosses midnight: for "22:00-06:00",
                // 23:30 and 05:00 match but 12:00 does not. An end of "00:00" also lands here and
                // covers the start until midnight.
                return millisSecondsNow < millisSecondsEnd || millisSecondsNow >= millisSecondsStart;
            } else {     // common case
                // The start is inclusive and the end exclusive, so "08:00-12:00" matches 08:00 but
                // not 12:00.
                return millisSecondsNow >= millisSecondsStart && millisSecondsNow < millisSecondsEnd;
            }

    }

    /**
     * Scales by powers of 1024 with two decimals; for example 1536 gives "1.50K" and 512 gives
     * "512.00B", while zero or negative sizes give "0B".
     */
    public static String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS > 0) {
            if (fileS < 1024) {
                fileSizeString = df.format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                fileSizeString = df.format((double) fileS / 1024) + "K";
            } else if (fileS < 1073741824) {
                fileSizeString = df.format((double) fileS / 1048576) + "M";
            } else {
                fileSizeString = df.format((double) fileS / 1073741824) + "G";
            }
        } else {
            fileSizeString = "0B";
        }

        return fileSizeString;
    }
}
