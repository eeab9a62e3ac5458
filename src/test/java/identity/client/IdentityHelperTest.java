/*
 * Robolectric tests of the client identity helpers. They cover the AAID read on a worker thread,
 * the AGC token, the debug-mode switch read from a system property, and the push token's fallback
 * to stored preferences. Before each test the processor's AAID is emptied and the TokenAccessor
 * singleton is dropped, so state from one application does not carry into the next. AAID results
 * come back through the main looper, so the tests poll it.
 */
package identity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import platform.hms.analytics.core.common.config.manager.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class IdentityHelperTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Empties the AAID so awaitAaid cannot mistake a leftover id for a new one.
        AaidProcessor.getInstance().aaid = "";
        // the accessor keeps the first context it gets; each test has a new application
        Field instance = TokenAccessor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the AAID read on the worker thread has come back. */
    private String awaitAaid(String old) throws InterruptedException {
        // Polls at most 200 rounds of 10 ms, about 2 s, for an id that is non-empty and differs
        // from old. If none arrives it returns whatever is held, and the caller's assertions fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String aaid = IdentityHelper.getAaid();
            if (!aaid.isEmpty() && !aaid.equals(old)) {
                return aaid;
            }
            Thread.sleep(10);
        }
        return IdentityHelper.getAaid();
    }

    @Test
    public void syncGivesTheIdAndTheToken() throws Exception {
        TokenAccessor accessor = TokenAccessor.getInstance();
        accessor.setContext(context);
        accessor.syncAaid();
        String aaid = awaitAaid("");
        assertFalse(aaid.isEmpty());
        assertEquals(aaid, accessor.getAaid());

        TokenProcessor.getInstance().syncToken();
        shadowOf(Looper.getMainLooper()).idle();
        String token = IdentityHelper.getAgcToken();
        assertFalse(token.isEmpty());
        assertEquals(token, accessor.getAgcToken());

        // a new sync deletes the id and fetches a new one
        IdentityHelper.syncAaid(context);
        // The new id must differ from the first, so the old one was replaced rather than kept.
        assertNotEquals(aaid, awaitAaid(aaid));
    }

    @Test
    public void failedFetchKeepsTheOldId() throws Exception {
        IdentityHelper.syncAaid(context);
        String aaid = awaitAaid("");

        // A null result counts as a failed fetch, and the stored id stays.
        AaidProcessor.getInstance().syncAaid(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(aaid, IdentityHelper.getAaid());
    }

    @Test
    public void debugModeOnlyForThisPackage() {
        assertFalse(DebugModeChecker.isDebugMode(context));
        // The property turns debug mode on only when it names this package, and a null context is
        // always off.
        ShadowSystemProperties.override("debug.huawei.hms.analytics.app", "other.app");
        assertFalse(DebugModeChecker.isDebugMode(context));
        ShadowSystemProperties.override("debug.huawei.hms.analytics.app", context.getPackageName());
        assertTrue(DebugModeChecker.isDebugMode(context));
        assertFalse(DebugModeChecker.isDebugMode(null));
    }

    @Test
    public void pushTokenFallsBackToStoredPreferences() {
        TokenAccessor accessor = TokenAccessor.getInstance();
        accessor.setContext(context);
        context.getSharedPreferences("global_v2", Context.MODE_PRIVATE).edit().putString("push_token", "stored").commit();
        // With no push token in the config, the accessor reads push_token from the global_v2
        // preferences and writes it back into the config.
        ConfigManager.getInstance().getConfig().setPushToken(null);
        assertEquals("stored", accessor.getPushToken());
        assertEquals("stored", ConfigManager.getInstance().getConfig().getPushToken());
    }
}
