/*
 * Tests PlayMusicService under Robolectric. Local songs come from a content provider registered
 * under MediaStore.AUTHORITY, with matching durations registered in ShadowMediaPlayer. Online
 * songs come from an HttpUtil.client whose interceptor answers every request with a fixed JSONP
 * body. Commands are issued through SystemActions and handed to the service with Host.deliver.
 * Results are read from the inflated foreground notification, the player's data source and state,
 * and the stored song position. setUp empties the song list and creates the service; tearDown puts
 * the saved HTTP client back.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Music;
import com.ixlazo.wakeuprecog.model.Musicdata;
import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.acitivity.MusiclistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class PlayMusicServiceTest {

    /**
     * Duration given to every local song. songsEndPlaysTheNext idles 180000 / 1000 + 1 = 181 steps
     * so playback runs past the end.
     */
    private static final int SONG_MS = 180000;
    /**
     * Two results wrapped in a jQuery1 callback. Each song's current path is its FileHash and
     * AlbumID joined by a comma, for example "H1,A1".
     */
    private static final String TWO_SONGS = "jQuery1({\"status\":1,\"data\":{\"lists\":["
            + "{\"FileName\":\"周杰伦 - 晴天\",\"FileHash\":\"H1\",\"AlbumID\":\"A1\"},"
            + "{\"FileName\":\"周杰伦 - 稻香\",\"FileHash\":\"H2\",\"AlbumID\":\"A2\"}]}})";
    /**
     * A status-0 answer with no list, which the search treats as no result.
     */
    private static final String NO_SONGS = "jQuery1({\"status\":0,\"data\":{}})";

    /** The device's media store: the songs a test put on the device. */
    public static class MediaStoreRows extends Host.Rows {
        /**
         * Static, so the provider instance Robolectric creates and the test share it. It outlives
         * a test and is therefore cleared in setUp.
         */
        static final List<String> titles = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row fills title, artist and path by position, whatever the projection's names
            // are. MatrixCursor rejects the row if the projection does not have exactly three
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String title : titles) {
                cursor.addRow(new Object[]{title, "周杰伦", path(title)});
            }
            return cursor;
        }
    }

    private final Application app = Host.app();
    /**
     * URLs of every request the interceptor saw, in order.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * The client in place before the test, kept so tearDown can restore it after serverAnswers
     * replaces it.
     */
    private OkHttpClient client;
    private ServiceController<PlayMusicService> music;

    @Before
    public void setUp() {
        MediaStoreRows.titles.clear();
        // The provider is registered before the service is created and before songs() queries it.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        client = HttpUtil.client;
        music = Robolectric.buildService(PlayMusicService.class).create();
    }

    @After
    public void tearDown() {
        // HttpUtil.client is static, so restoring it keeps one test's interceptor out of the next.
        HttpUtil.client = client;
    }

    private static String path(String title) {
        // "晴天" gives "/sdcard/Music/晴天.mp3". The provider row, the registered media info and the
        // data source check must all use this same string.
        return "/sdcard/Music/" + title + ".mp3";
    }

    /** Puts the songs on the device and loads them as the start screen does. */
    private void songs(String... titles) {
        for (String title : titles) {
            MediaStoreRows.titles.add(title);
            // ShadowMediaPlayer cannot use a data source that has no registered media info, so
            // each song gets one with SONG_MS duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path(title)),
                    new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        }
        // Reloads the app's list from the provider, the same way the start screen does. With no
        // titles the list is empty.
        AppContext.getInstance().setMusicList(Musicdata.getMultiDatas(app));
    }

    private View notificationView() {
        // Inflates the last foreground notification's RemoteViews anew on each call, so reads see
        // the latest notification and clicks fire its intents.
        return shadowOf(music.get()).getLastForegroundNotification().contentView.apply(app, null);
    }

    /** The song the service plays, by the name the notification shows and the player's source. */
    private void assertPlaying(String title) {
        assertEquals(title, ((TextView) notificationView().findViewById(R.id.tv_name)).getText().toString());
        // Checks both the displayed name and the player's source, so a stale notification cannot
        // pass for a song change.
        assertEquals(DataSource.toDataSource(path(title)), shadowOf(music.get().mediaPlayer).getDataSource());
        assertTrue(music.get().mediaPlayer.isPlaying());
    }

    private void tapPause() {
        // The click fires the notification's pause intent. Host.deliver then hands the resulting
        // command to the service.
        notificationView().findViewById(R.id.iv_pause).performClick();
        Host.deliver(music);
    }

    /** The music service answers every request with the given body, as its server would. */
    private void serverAnswers(final String body) {
        // The interceptor answers without touching the network, recording each URL and returning
        // 200 with the given body. Later page loads therefore get the same body.
        HttpUtil.client = client.newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url().toString());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(MediaType.parse("text/javascript"), body)).build();
        }).build();
    }

    private void awaitAnswers() throws InterruptedException {
        // OkHttp runs enqueued calls on its dispatcher threads. The loop sleeps at least once,
        // waits until no call is running, then idles the looper so the callbacks posted back can
        // run.
        do {
            Thread.sleep(20);
        } while (HttpUtil.client.dispatcher().runningCallsCount() > 0);
        Host.idle(0);
    }

    /** Asks the service to search the word online, as a "play ..." command does. */
    private void search(String word) throws InterruptedException {
        PrefsHelper.getInstance().putString("musicword", word);
        // Position -2, together with the word stored under "musicword", is how these tests start
        // an online search.
        SystemActions.playSong(app, -2);
        Host.deliver(music);
        awaitAnswers();
    }

    @Test
    public void playsNextAndPreviousLocalSongs() {
        // With three songs, index 1 plays "稻香". Next moves to index 2, "后来", and previous returns
        // to index 1, which is stored again.
        songs("晴天", "稻香", "后来");
        SystemActions.playSong(app, 1);
        Host.deliver(music);
        assertPlaying("稻香");
        assertEquals(1, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));

        SystemActions.nextSong(app);
        Host.deliver(music);
        assertPlaying("后来");

        SystemActions.previousSong(app);
        Host.deliver(music);
        assertPlaying("稻香");
        assertEquals(1, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));
    }

    @Test
    public void listWrapsAtItsEnds() {
        songs("晴天", "稻香");
        // Next from the last index 1 goes to index 0, "晴天". Previous from index 0 is expected to
        // keep "晴天".
        SystemActions.playSong(app, 1);
        Host.deliver(music);
        SystemActions.nextSong(app);
        Host.deliver(music);
        assertPlaying("晴天");
        assertEquals(0, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));

        SystemActions.previousSong(app);
        Host.deliver(music);
        assertPlaying("晴天");
    }

    @Test
    public void emptyListPlaysNothing() {
        // With no songs, playing index 0 starts nothing and leaves the notification's name empty.
        songs();
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        assertFalse(music.get().mediaPlayer.isPlaying());
        assertEquals("", ((TextView) notificationView().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void notificationPausesAndResumesKeepingThePosition() {
        songs("晴天", "稻香", "后来");
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        SystemActions.nextSong(app);
        Host.deliver(music);

        // Pausing from the notification stops the player and switches its button to the play
        // drawable. A second tap resumes the same song, and next then moves on from index 1 to
        // "后来".
        tapPause();
        assertFalse(music.get().mediaPlayer.isPlaying());
        ImageView button = notificationView().findViewById(R.id.iv_pause);
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The assistant's own resume (MSG 3) leaves a song paused from the notification alone.
        SystemActions.resumeMusic(app);
        Host.deliver(music);
        assertFalse(music.get().mediaPlayer.isPlaying());
        tapPause();
        assertPlaying("稻香");

        SystemActions.nextSong(app);
        Host.deliver(music);
        assertPlaying("后来");
    }

    @Test
    public void songsEndPlaysTheNext() {
        songs("晴天", "稻香");
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        // Once the registered duration has passed, the player's completion queues a next command,
        // which the following deliver runs.
        Host.idle(SONG_MS / 1000 + 1);
        Host.deliver(music);
        assertPlaying("稻香");
    }

    @Test
    public void stopEndsPlaybackAndTheMode() {
        songs("晴天");
        ServiceController<MainService> main = Host.startMainService();
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        // Playing stores mode "play". Stopping music mode must stop the service, and destroying it
        // must leave foreground, end the player and clear the mode.
        assertEquals("play", PrefsHelper.getInstance().getString2(AppConstants.modeKey, ""));

        SystemActions.stopMusicMode(main.get());
        assertEquals(PlayMusicService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        MediaPlayer player = music.get().mediaPlayer;
        music.destroy();
        assertTrue(shadowOf(music.get()).isForegroundStopped());
        // The player object is taken before destroy so that its final END state can still be read.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals("", PrefsHelper.getInstance().getString2(AppConstants.modeKey, ""));
    }

    @Test
    public void stopCommandThenPlayAgainAndDestroy() {
        songs("晴天");
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        // As on a device, a call the player's state doesn't allow fails.
        shadowOf(music.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // A stop command with MSG 2 is sent straight to the controller, with an arbitrary start
        // id. Playing again must still work under the emulated state checks.
        music.withIntent(new Intent(app, PlayMusicService.class).putExtra("MSG", 2)).startCommand(0, 9);
        SystemActions.playSong(app, 0);
        Host.deliver(music);
        assertPlaying("晴天");
        music.destroy();
    }

    @Test
    public void onlineSearchTakesTheFirstSongAndLoadsMore() throws Exception {
        serverAnswers(TWO_SONGS);
        search("周杰伦");

        PlayMusicService service = music.get();
        // The first request carries the search word as its keyword. Both results fill the
        // playlist, the first becomes current, and position 0 is stored.
        assertEquals("周杰伦", Uri.parse(asked.get(0)).getQueryParameter("keyword"));
        assertEquals(2, service.playlist.size());
        assertEquals("周杰伦 - 稻香", service.playlist.get(1).getMusicName());
        assertEquals("H1,A1", service.currentPath);
        assertEquals(0, PrefsHelper.getInstance().getInt(AppConstants.musicPosKey, -1));

        SystemActions.nextSong(app);
        Host.deliver(music);
        awaitAnswers();
        // Moving past the last loaded result requests page 2. The same two-song body is appended,
        // and the second song becomes current.
        assertEquals("2", Uri.parse(asked.get(1)).getQueryParameter("page"));
        assertTrue(service.playlist.size() > 2);
        assertEquals("H2,A2", service.currentPath);
    }

    @Test
    public void failedSearchPlaysNothing() throws Exception {
        serverAnswers(NO_SONGS);
        search("不存在的歌");
        // Exactly one request is made. A status-0 answer leaves the playlist empty and nothing
        // playing.
        assertEquals(1, asked.size());
        assertTrue(music.get().playlist.isEmpty());
        assertFalse(music.get().mediaPlayer.isPlaying());
    }

    @Test
    public void searchWithoutNetworkAsksNothing() throws Exception {
        serverAnswers(TWO_SONGS);
        // With no active network the search sends no request at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        search("周杰伦");
        assertTrue(asked.isEmpty());
    }

    @Test
    public void previousBeyondTheLoadedResultsKeepsTheSong() throws Exception {
        serverAnswers(TWO_SONGS);
        search("周杰伦");
        // Later pages now come back empty. After three nexts and one previous, the second song
        // "H2,A2" is expected to stay current.
        serverAnswers(NO_SONGS);
        for (int i = 0; i < 3; i++) {
            SystemActions.nextSong(app);
            Host.deliver(music);
            awaitAnswers();
        }
        SystemActions.previousSong(app);
        Host.deliver(music);
        assertEquals("H2,A2", music.get().currentPath);
    }

    @Test
    public void anEmptyPlayUrlGoesToTheNextSongWithoutStarting() {
        // The callback is fed a reply directly. An empty play_url makes the service start a MSG 5
        // command without giving the player a source, so it stays IDLE.
        new PlayUrlCallback(music.get()).deliverSuccess("{\"data\":{\"play_url\":\"\"}}");
        Host.idle(0);
        assertEquals(5, shadowOf(app).getNextStartedService().getIntExtra("MSG", -1));
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(music.get().mediaPlayer).getState());
    }

    @Test
    public void musicListShowsTheSongsAndItsShareOpensVip() {
        songs("晴天", "稻香");
        MusiclistActivity list = Robolectric.buildActivity(MusiclistActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // An explicit measure and layout at 1080×1920 gives the RecyclerView a size, so it binds
        // its two rows. Row numbers are 1-based, so the second row shows "2".
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getChildCount());
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        assertEquals("2", ((TextView) second.findViewById(R.id.num)).getText().toString());
        assertEquals("稻香", ((TextView) second.findViewById(R.id.musicName)).getText().toString());

        FristInfor plan = new FristInfor();
        plan.setQuerykey("key");
        plan.setChannel("年度会员");
        plan.setRequestCount(1800);
        // The saved plan's request count of 1800 appears in the pay dialog as 18.0, one hundredth
        // of the stored count.
        Host.save(plan);
        list.findViewById(R.id.share).performClick();
        Host.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("确认支付18.0元", ((TextView) pay.findViewById(R.id.buy)).getText().toString());
    }

    @Test
    public void mediaScanReloadsTheList() {
        songs();
        // A title is added after the list was loaded empty, so only a reload after the scan can
        // show it.
        MediaStoreRows.titles.add("晴天");
        // The host registers the manifest's receivers without their data scheme, so the scanner's
        // broadcasts reach them without the card's file: uri.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED));
        Host.idle(0);
        // The scan start shows a progress dialog, and the scan end dismisses it and reloads the
        // list from the provider.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED));
        Host.idle(0);
        assertFalse(progress.isShowing());
        List<Music> loaded = AppContext.getInstance().getMusicList();
        assertEquals("晴天", loaded.get(0).getMusicName());
    }
}
