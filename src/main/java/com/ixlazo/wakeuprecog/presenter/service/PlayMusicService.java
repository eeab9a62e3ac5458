/*
 * Foreground music player driven by start commands. Each onStartCommand reads a position and an
 * MSG code from the intent and chooses between the local music list and a keyword search fetched
 * over HTTP. It then pauses, resumes, stops or starts playback according to that code. Local
 * entries play directly through one MediaPlayer, while search entries go through album URL
 * requests handled by callback objects. Fields such as position, playlist, searchMode, paused and
 * stopped are shared by these steps, and the notification's pause button sends MSG 1 back into
 * this service.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.network.ApiConfig;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayMusicService extends Service {
    /**
     * Receives message 0 from playCurrent and playNext after currentPath has been set.
     */
    Handler handler = new ServiceHandler(this);
    private ControlReceiver controlReceiver;
    private Notification notification;
    private RemoteViews notificationViews;
    /**
     * Single player shared by all controls. stopPlayback releases it and sets it to null, and
     * startPlayback creates a new one when it finds null.
     */
    MediaPlayer mediaPlayer;
    private boolean paused = false;
    /**
     * Set true by a search command (position -2 with MSG 0) and false by a local-list load. It
     * decides whether entries play directly or through album URL requests.
     */
    boolean searchMode = false;
    private boolean stopped = false;
    String keyword;
    private int msgType;
    private boolean pausedByNotification = false;
    /**
     * Starts at 1 and is changed by ControlReceiver to 1, 2 or 3.
     */
    int controlMode = 1;
    /**
     * Index into playlist. It is -1 until a start command sets it, and in local mode it is reset
     * to 0 when out of range.
     */
    int position = -1;
    /**
     * After a start command this is position minus 1, floored at 0: position 0 gives 0 and
     * position 4 gives 3.
     */
    int previousPosition = -1;
    List<Music> playlist = new ArrayList<>();
    /**
     * Holds a local file path. In search mode it holds a comma-separated value whose first two
     * parts are passed to buildAlbumUrl.
     */
    String currentPath;

    @Override
    public void onCreate() {
        mediaPlayer = new MediaPlayer();
        setupNotification();
        // The completion listener is attached here, and again whenever startPlayback creates a
        // replacement player.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        controlReceiver = new ControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ctlActionKey);
        // The receiver is registered here and unregistered in onDestroy; it only updates
        // controlMode.
        registerReceiver(controlReceiver, filter);
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released first, then the foreground notification is removed and the
        // receiver unregistered.
        stopPlayback();
        stopForeground(true);
        unregisterReceiver(controlReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered on a sticky restart, gives position 0 and msgType -1, so the
        // switch below matches no case.
        if (intent == null) {
            position = 0;
        } else {
            // Without a position extra, the index saved under musicPosKey is used, with -1 as the
            // default.
            position = intent.getIntExtra("position", PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
        }
        msgType = intent == null ? -1 : intent.getIntExtra("MSG", -1);
        // Position -2 with MSG 0 starts a new search. The list is cleared and the first result
        // page is requested using the saved musicword keyword, or an empty keyword when none is
        // saved.
        if (position == -2 && msgType == 0) {
            playlist.clear();
            searchMode = true;
            if (!PrefsHelper.getInstance().getString2("musicword", "").equals("")) {
                keyword = PrefsHelper.getInstance().getString2("musicword", "");
            } else {
                keyword = "";
            }
            HttpUtil.get(
                    buildSearchUrl(keyword, 0),
                    new MusicSearchCallback(this));
        } else {
            // MSG 0 with any other position reloads the local music list and leaves search mode.
            if (msgType == 0 && position != -2) {
                playlist.clear();
                playlist.addAll(AppContext.getInstance().getMusicList());
                searchMode = false;
            }
            if (!searchMode) {
                // An empty local list ends the command here, so none of the playback controls in
                // the switch run.
                if (playlist.size() <= 0) return START_STICKY;
                // Out-of-range indexes fall back to the first song: with 5 songs, position 7 or -1
                // becomes 0.
                if (position >= playlist.size() || position < 0) {
                    position = 0;
                }
                currentPath = playlist.get(position).getSavePath();
                // The chosen index is saved so that a later command without a position extra
                // starts from it.
                PrefsHelper.getInstance().putInt(AppConstants.musicPosKey, position);
                previousPosition = position - 1;
                if (previousPosition < 0) {
                    previousPosition = 0;
                }
            } else {
                // In search mode, more results are requested once the position is near the end of
                // the list.
                loadMoreSearchResults();
                previousPosition = position - 1;
                if (previousPosition < 0) {
                    previousPosition = 0;
                }
            }
        }
        switch (msgType) {
            case 0: //播放音乐
                // In search mode nothing is started here; only local entries are played right
                // away.
                if (!searchMode) {
                    startPlayback(0);
                }
                break;
            case 1: //暂停音乐
                // A tap on the notification button toggles playback. The icon is swapped and the
                // notification re-posted so the change shows, and pausedByNotification records
                // that the pause came from the notification.
                if (intent.getAction().equals("Notification")) {
                    if (paused) {
                        notificationViews.setImageViewResource(R.id.iv_pause, R.drawable.pause);
                        startForeground(1, notification);
                        pausedByNotification = false;
                        resumePlayback();
                    } else {
                        notificationViews.setImageViewResource(R.id.iv_pause, R.drawable.play);
                        startForeground(1, notification);
                        pausedByNotification = true;
                        pausePlayback();
                    }
                } else {
                    // Pause requests from anywhere else act only when playback has not been
                    // stopped.
                    if (!stopped) pausePlayback();
                }
                break;
            case 2: //停止音乐
                stopPlayback();
                break;
            case 3: //播放音乐
                // A resume request is skipped while pausedByNotification is set.
                if (!pausedByNotification) resumePlayback();
                break;
            case 4: //播放音乐
                playCurrent();
                break;
            case 5: //播放音乐
                playNext();
                break;
            case 6:
                // Restarts the current entry from the beginning, but only when playback is paused.
                if (paused) startPlayback(0);
                break;
        }
        return START_STICKY;
    }

    /**
     * Pauses only a player that is playing, and records the paused state that resumePlayback and
     * case 6 check.
     */
    final void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            stopped = false;
            paused = true;
        }
    }

    /**
     * Does nothing unless a pause was recorded. A stopped player is not resumed here, because
     * stopPlayback clears paused.
     */
    final void resumePlayback() {
        if (paused) {
            mediaPlayer.start();
            paused = false;
            stopped = false;
        }
    }


    /**
     * Sets stopped, clears paused, then stops and releases the player. After release the player is
     * null, so a second call does nothing.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            paused = false;
            stopped = true;
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the foreground notification once. Its custom layout has a pause button that sends MSG
     * 1 with action Notification back to this service, and tapping the body sends a stopWakeup
     * broadcast.
     */
    private void setupNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("", "", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(false);

            mChannel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(mChannel);
        }

        notificationViews = new RemoteViews(getPackageName(), R.layout.blue_music_notification);
        //通知栏按钮控制播放暂停
        Intent pauseButtonIntent =
                new Intent(this, PlayMusicService.class);
        pauseButtonIntent.setAction("Notification");
        pauseButtonIntent.putExtra("action", 1);
        pauseButtonIntent.putExtra("MSG", 1);
        Intent intent = new Intent("stopWakeup");
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        PendingIntent pausePendingIntent =
                PendingIntent.getService(this, 0, pauseButtonIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.iv_pause, pausePendingIntent);
        NotificationCompat.Builder builder = createNotificationBuilder("","");
        builder.setContent(notificationViews);
        builder.setContentIntent(contentIntent);
        notification = builder.build();
        // Posting as foreground id 1 makes the service foreground from onCreate on; later updates
        // re-post with the same id.
        startForeground(1, notification);
    }

    /**
     * Plays the entry at position by handing off through handler message 0, but only when position
     * is a valid index; otherwise nothing happens.
     */
    private void playCurrent() {
        if (position > -1 && position < playlist.size()) {
            currentPath = playlist.get(position).getSavePath();
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Plays the entry at position. In search mode it first asks for more results, and it sends the
     * message even when position is past the list, keeping the previous currentPath.
     */
    private void playNext() {
        if (position > -1) {
            if (!searchMode) {
                currentPath = playlist.get(position).getSavePath();
                handler.sendEmptyMessage(0);
            } else {
                loadMoreSearchResults();
                if (position < playlist.size()) {
                    currentPath = playlist.get(position).getSavePath();
                }
                handler.sendEmptyMessage(0);

            }
        }
    }


    /**
     * 构造搜索接口url
     */
    public String buildSearchUrl(String keyword, int page) {
        // The page size is fixed at 10 and the keyword is URL-encoded; the fixed filter parameters
        // are then appended.
        return String.format(ApiConfig.SEARCH_URL + "&keyword=%s&page=%s&pagesize=%s", Uri.encode(keyword), page, 10) + "&userid=-1&clientver=&platform=WebFilter&tag=em&filter=2&iscorrection=1&privilege_filter=0";
    }

    /**
     * 构造专辑url
     */
    public String buildAlbumUrl(String hash, String albumId) {
        return String.format(ApiConfig.ALBUM_URL + "&hash=%s&album_id=%s", hash, albumId);

    }

    /**
     * 获取两字符串之间的内容
     */
    public String extractBetween(String searchStr, String startStr, String endStr) {
        // Returns the text after the first startStr and before the last endStr. For example,
        // "a[xy]b" with "[" and "]" gives indexes 1 and 4, substring gives "[xy", and dropping one
        // character leaves "xy". Both markers must occur, with the last endStr after the first
        // startStr, or substring throws.
        int startIndex = searchStr.indexOf(startStr);
        int endIndex = searchStr.lastIndexOf(endStr);
        String between = searchStr.substring(startIndex, endIndex);
        between = between.substring(startStr.length());
        return between;
    }

    //搜索加载更多
    public void loadMoreSearchResults() {
        if (!searchMode) {
            return;
        }
        // Requests the next batch once position is within the last three entries, for example from
        // position 7 onward with 10 entries. The current list size is passed as the page argument.
        if (position >= playlist.size() - 3) {
            HttpUtil.get(
                    buildSearchUrl(keyword, playlist.size()),
                    new MusicListCallback(this));
        }
    }

    /**
     * Starts the entry named by currentPath and then updates the notification with the name at
     * position. Any exception is printed, and the steps after the failing one are skipped.
     */
    final void startPlayback(int action) {
        // A player released by a stop command is replaced before the next song.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        }
        try {
            // Search entries are not played here: the album URL request is sent and its callback
            // receives the response. An empty currentPath returns before the notification is
            // updated.
            if (searchMode) {
                if (TextUtils.isEmpty(currentPath)) return;
                stopped = false;
                // currentPath must contain a comma; otherwise pathGroup[1] throws and the
                // exception is printed.
                String[] pathGroup = currentPath.split(",");
                HttpUtil.get(
                        buildAlbumUrl(pathGroup[0], pathGroup[1]),
                        new PlayUrlCallback(this));
            } else {
                // reset lets the same player take a new source, and prepare runs synchronously
                // before start.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(currentPath);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
            notificationViews.setImageViewResource(R.id.iv_pause, R.drawable.pause);
            // The displayed name comes from playlist at position, so position must be a valid
            // index here.
            notificationViews.setTextViewText(R.id.tv_name, playlist.get(position).getMusicName());
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A control extra other than 1, 2 or 3 leaves controlMode unchanged.
     */
    public class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int msg = intent.getIntExtra("control", -1);
            switch (msg) {
                case 1:
                    controlMode = 1;
                    break;
                case 2:
                    controlMode = 2;
                    break;
                case 3:
                    controlMode = 3;
                    break;
            }
        }
    }

    public NotificationCompat.Builder createNotificationBuilder(String title, String messageBody) {
        NotificationCompat.Builder mBuilder;
        // On Android O and later the builder is given a channel id; older versions set default
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), "");
        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        mBuilder
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.logo);
        return mBuilder;
    }


}
