// Stand-in for the Bmob cloud backend's date column (cn.bmob.v3.datatype.BmobDate). Not the real
// library: a date kept as a "yyyy-MM-dd HH:mm:ss" string in this device's time zone.
package cn.bmob.v3.datatype;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BmobDate {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final String date;

    public BmobDate(Date date) {
        this.date = new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public String getDate() {
        return date;
    }

    /** Milliseconds since the epoch of a getDate() string; 0 when it can't be read. */
    public static long getTimeStamp(String date) {
        if (date == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
