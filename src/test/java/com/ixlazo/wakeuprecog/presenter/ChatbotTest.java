/*
 * Tests how MainService sends unmatched speech to the chat service and how AichatResponseHandler
 * acts on that service's answers. setUp signs a user in, starts MainService through Host, and
 * replaces the shared static HttpUtil.client with a copy whose interceptor records every request,
 * opens the posted latch and then fails the call; tearDown puts the original client back. Answers
 * are built as JSON strings by slot, entry and answer and handed straight to deliverSuccess,
 * together with a main-looper Handler that forwards messages to the service. The main looper is
 * then idled. Results are read from started activities and services, preferences, stream volume,
 * broadcasts and the overlay's text.
 */
package com.ixlazo.wakeuprecog.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.view.View;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.presenter.service.PlayMusicService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The chatbot: the request askChatbot sends, and what AichatResponseHandler does with the chat
 * service's answer, which the test hands it (the service can't be reached here).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatbotTest {

    private Application app;
    private ServiceController<MainService> service;

    /**
     * Kept so tearDown can restore it; HttpUtil.client is static, so leaving the failing client in
     * place would carry over into later tests.
     */
    private OkHttpClient client;
    private final List<Request> sent = new ArrayList<>();
    /**
     * A count of one: the first request to reach the interceptor opens it, and a test awaiting it
     * blocks until then or until its timeout.
     */
    private final CountDownLatch posted = new CountDownLatch(1);

    @Before
    public void setUp() {
        app = Host.app();
        Host.signIn("小明");
        service = Host.startMainService();
        // The chat service can't be reached here: each request is noted and fails.
        client = HttpUtil.client;
        // newBuilder keeps the rest of the original client's configuration. The IOException makes
        // each call fail as an unreachable host would, after the request has been recorded.
        HttpUtil.client = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                sent.add(chain.request());
                posted.countDown();
                throw new IOException("unreachable");
            }
        }).build();
    }

    @After
    public void tearDown() {
        HttpUtil.client = client;
    }

    /** The phone's address book, as the system's contacts provider would answer. */
    public static class Contacts extends Host.Rows {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row fills the first two columns of whatever projection is asked for, name then
            // number; MatrixCursor.addRow throws if the projection has a different width.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "138 0000-0000"});
            return cursor;
        }
    }

    /**
     * Plain concatenation with no escaping, so names and words must not contain quotes or
     * backslashes.
     */
    static String slot(String name, String original, String normalized) {
        return "{\"name\":\"" + name + "\",\"original_word\":\"" + original + "\",\"normalized_word\":\"" + normalized + "\"}";
    }

    /** One entry of the answer's response_list. */
    static String entry(String origin, String intent, String say, String... slots) {
        // For example, entry("1", "CHAT", "hi") with no slots gives
        // {"origin":"1","schema":{"intent":"CHAT","slots":[]},"action_list":[{"say":"hi","type":"satisfy"}]}.
        return "{\"origin\":\"" + origin + "\",\"schema\":{\"intent\":\"" + intent + "\",\"slots\":["
                + String.join(",", slots) + "]},\"action_list\":[{\"say\":\"" + say + "\",\"type\":\"satisfy\"}]}";
    }

    /** Hands the handler of a query the chat service's answer, as the HTTP callback does. */
    private void answer(String query, int strategy, String... entries) {
        deliver(query, strategy, "{\"result\":{\"response_list\":[" + String.join(",", entries) + "]}}");
    }

    private void deliver(String query, int strategy, String body) {
        final MainService ms = service.get();
        // Bound to the main looper, so any message the handler sends waits until Host.idle runs
        // that looper, then reaches MainService.handleMessage.
        Handler toService = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ms.handleMessage(msg);
            }
        };
        // The handler gets the body directly, so the response path runs with no HTTP call at all;
        // strategy is passed through unchanged.
        new AichatResponseHandler(VoiceCommandPresenter.getInstance(), query, strategy, ms, toService).deliverSuccess(body);
        // Runs only the tasks already due on the main looper; anything posted with a delay stays
        // queued.
        Host.idle(0);
    }

    private void answer(String query, String... entries) {
        answer(query, 0, entries);
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String inHours(int hours) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, hours);
        // Seconds are forced to zero to match the slot format. From 10:15:42, inHours(2) gives
        // that date at "12:15:00". The hour sits at characters 11 to 13 and the minutes at 14 to
        // 16.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(time.getTime());
    }

    @Test
    public void unmatchedTextIsPostedWithTheTokenAndAnOrdinaryAnswerIsShown() throws Exception {
        // The URL asserted below must carry this stored token as its access_token.
        PrefsHelper.getInstance().putString("batoken", "token-1");
        KeywordFallbackTest.say(service, "小智讲个笑话");
        // The request leaves on another thread, so the test waits up to ten seconds for the
        // interceptor to see it.
        assertTrue(posted.await(10, TimeUnit.SECONDS));
        Request request = sent.get(0);
        assertEquals("https://aip.baidubce.com/rpc/2.0/unit/service/chat?charset=UTF-8&access_token=token-1",
                request.url().toString());
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // The posted query is the spoken text without its first two characters.
        assertTrue(body.readUtf8().contains("\"query\":\"讲个笑话\""));

        answer("小智讲个笑话", entry("1234", "CHAT", "从前有座山"));
        // The shown reply is the entry's say text with two ideographic spaces (U+3000) in front of
        // it.
        assertEquals("\u3000\u3000从前有座山", KeywordFallbackTest.reply());
    }

    @Test
    public void withoutNetworkNothingIsPosted() throws Exception {
        // With no active network the service never makes the call, so after two seconds the latch
        // is still closed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        KeywordFallbackTest.say(service, "小智讲个笑话");
        assertFalse(posted.await(2, TimeUnit.SECONDS));
    }

    @Test
    public void aPoemAnswerIsShown() {
        // The response list has two entries, and the reply shows the second (POEM) entry's text
        // rather than the first's.
        answer("背一首诗", entry("1234", "CHAT", "不会"), entry("47484", "POEM", "床前明月光"));
        assertEquals("\u3000\u3000床前明月光", KeywordFallbackTest.reply());
    }

    @Test
    public void callsANumberOrAContactByTheSoundOfTheName() {
        // The fake provider must be registered under the contacts authority before loadContacts,
        // which reads the address book into the app's contact list.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AppContext.getInstance().loadContacts();

        // A phone-number slot is dialled as given.
        answer("打电话给10086", entry("1076293", "CALL", "", slot("user_phone_number", "10086", "10086")));
        assertEquals("tel:10086", nextActivity().getDataString());
        // A name slot written with a different first character than the stored contact still
        // matches it. The dialled number has its space and hyphen removed: "138 0000-0000" becomes
        // "13800000000".
        answer("打电话给章三", entry("1076293", "CALL", "", slot("user_person", "章三", "章三")));
        Intent call = nextActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        assertEquals("好的", KeywordFallbackTest.reply());
    }

    @Test
    public void aNameNoContactHasIsNotFound() {
        // No contacts provider is registered in this test, so the name matches nothing, no call is
        // started and the not-found reply is shown.
        answer("打电话给李四", entry("1076293", "CALL", "", slot("user_person", "李四", "李四")));
        assertNull(nextActivity());
        assertEquals("没找到", KeywordFallbackTest.reply());
    }

    @Test
    public void playsMusicByName() {
        answer("播放青花瓷", entry("1076614", "PLAY", "", slot("user_music_name", "青花瓷", "青花瓷")));
        // The song name is stored under "musicword", and PlayMusicService is started with position
        // -2.
        assertEquals("青花瓷", PrefsHelper.getInstance().getString2("musicword", ""));
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(PlayMusicService.class.getName(), play.getComponent().getClassName());
        assertEquals(-2, play.getIntExtra("position", 0));
        assertEquals("好的", KeywordFallbackTest.reply());
    }

    @Test
    public void setsTheVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The expected values depend on the previous step. MAX sets max; LOWER from max gives
        // max-1; MIN gives 0; HIGHER from 0 gives 1. Reordering the words breaks the expectations.
        int[] expected = {max, max - 1, 0, 1};
        String[] words = {"MAX", "LOWER", "MIN", "HIGHER"};
        for (int i = 0; i < words.length; i++) {
            answer("音量", entry("1076614", "VOLUME", "", slot("user_volume", words[i], words[i])));
            assertEquals(words[i], expected[i], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void tellsTheStoredAddress() {
        PrefsHelper.getInstance().putString("addr", "北京市海淀区");
        // Strategy 1 with a POSITION entry sends two ChatActivity broadcasts, in this order: the
        // stored address, then the say text with the U+3000 prefix.
        answer("我在哪", 1, entry("1076898", "POSITION", "你在这里"));
        List<String> replies = new ArrayList<>();
        // Only broadcasts with the "ChatActivity" action are kept, in the order they were sent.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("ChatActivity".equals(sent.getAction())) {
                replies.add(sent.getStringExtra("data"));
            }
        }
        assertEquals(Arrays.asList("北京市海淀区", "\u3000\u3000你在这里"), replies);
    }

    /**
     * Registers one activity that answers ACTION_SET_ALARM with the DEFAULT category, so the alarm
     * intent can resolve. The refusal test installs it too, so a refusal there cannot come from a
     * missing clock app.
     */
    private void installClock() {
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.SetAlarm");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, filter);
    }

    @Test
    public void setsAWeeklyAlarm() {
        installClock();
        // The normalized repeat word becomes EXTRA_DAYS containing only MONDAY; hour 7 and minute
        // 30 come from the normalized time slot.
        answer("每周一七点半叫我", entry("1076290", "USER_SET_ALARM", "",
                slot("user_alarm_repeat", "每", "每周一"), slot("user_time", "周一七点半", "2024-05-06 07:30:00")));
        Intent alarm = nextActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(7, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals(Arrays.asList(Calendar.MONDAY), alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));
    }

    @Test
    public void setsAOneOffAlarmWithinADay() {
        installClock();
        String time = inHours(2);
        // A time two hours ahead is set as a one-off alarm: hour and minutes come from the slot
        // string, and the days list is empty.
        answer("两小时后叫我", entry("1076290", "USER_SET_ALARM", "", slot("user_time", "两小时后", time)));
        Intent alarm = nextActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(Integer.parseInt(time.substring(11, 13)), alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(Integer.parseInt(time.substring(14, 16)), alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertTrue(alarm.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS).isEmpty());
    }

    @Test
    public void anAlarmBeyondADayIsRefused() {
        installClock();
        // A time 48 hours ahead starts no activity, and the overlay shows the refusal text.
        answer("后天叫我", entry("1076290", "USER_SET_ALARM", "", slot("user_time", "后天", inHours(48))));
        assertNull(nextActivity());
        assertEquals("不能设置超过24小时的闹钟", KeywordFallbackTest.reply());
    }

    @Test
    public void aBrokenAnswerClosesTheOverlay() {
        // Speaking shows the overlay's ball, which is still visible four seconds later.
        KeywordFallbackTest.say(service, "讲个笑话");
        View ball = FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball);
        Host.idle(4);
        assertEquals(View.VISIBLE, ball.getVisibility());
        // A body that is not JSON hides the ball within the next four seconds.
        deliver("讲个笑话", 0, "<html>502 Bad Gateway</html>");
        Host.idle(4);
        assertEquals(View.GONE, ball.getVisibility());
    }
}
