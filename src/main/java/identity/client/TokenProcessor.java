/*
 * Holds an AGC token string and refreshes it. syncToken, under lock, gets the token service from
 * ServiceRegistry, requests a token task and attaches TokenSuccessCallback, which writes a
 * non-empty result into token, and TokenFailureListener, which only logs. getToken waits up to one
 * second on the same lock and then returns the field.
 */
package identity.client;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import platform.hms.agc.ServiceRegistry;
import platform.hms.analytics.core.common.log.Logger;
import platform.hms.concurrent.task.OnFailureListener;

/**
 * TokenProcessor is the class responsible for processing token logic.
 */
public class TokenProcessor {

    // callback functions {@link TokenSuccessCallback} and {@link TokenFailureListener}
    // for the task returned from our syncToken call

    static class TokenFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception exp) {
            Logger.error("AGCToken", "failed: " + exp.getMessage());
        }
    }

    /**
     * 用于读写Token时进行锁控制。
     */
    private final Lock lock = new ReentrantLock();

    /**
     * Created eagerly when the class initializes, so getInstance needs no locking.
     */
    private static TokenProcessor instance = new TokenProcessor();

    public static TokenProcessor getInstance() {
        return instance;
    }

    // 存储的token。
    volatile String token = "";

    public String getToken() {
        try {
            // Waits at most 1000 ms; the result only controls logging, and token is returned
            // either way, as "" until a sync succeeds.
            if (lock.tryLock(1000, TimeUnit.MILLISECONDS)) {
                Logger.info("TokenProcessor", "get token");
            }
        } catch (InterruptedException e) {
            Logger.warn("TokenProcessor", "ReentrantLock interrupted exception");
        } finally {
            try {
                lock.unlock();
            } catch (Exception exception) {
                Logger.warn("TokenProcessor", "unlock error");
            }
        }
        return token;
    }

    public void syncToken() {
        try {
            // The lock covers only requesting the task and attaching listeners; the callback's
            // write to token happens outside it.
            lock.lock();

            ServiceRegistry.getInstance().getService(com.huawei.agconnect.core.b.a.TokenService.class).getToken()
                    .addOnSuccessListener(new TokenSuccessCallback(this))
                    .addOnFailureListener(new TokenFailureListener());
        } catch (NoClassDefFoundError noClassDefFoundError) {
            Logger.error("TokenProcessor", "syncToken(): agc class not found");
        } catch (Exception exp) {
            Logger.error("TokenProcessor", "syncToken(): unknown exception on the HMS SDK.");
        } finally {
            try {
                lock.unlock();
            } catch (Exception exception) {
                Logger.warn("TokenProcessor", "unlock error");
            }
        }
    }
}
