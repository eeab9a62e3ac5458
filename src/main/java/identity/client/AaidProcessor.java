/*
 * Caches an AAID string and refreshes it through the AAID client. syncAaid, holding lock, requests
 * a task from AaidClient and attaches AaidSuccessCallback, which later writes the id into aaid,
 * and a failure listener that only logs. fetchAaid queues DeleteAaidTask on one worker thread,
 * which deletes the AAID and posts SyncAaidTask to the main thread to call syncAaid again. getAaid
 * returns the cached field after a bounded wait on lock.
 */
package identity.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import platform.hms.analytics.core.common.log.Logger;
import platform.hms.concurrent.task.OnFailureListener;
import platform.hms.concurrent.task.OnSuccessListener;
import platform.hms.concurrent.task.Task;
import platform.hms.device.aaid.AaidClient;
import platform.hms.device.aaid.entity.AaidResult;

/**
 * AaidProcessor is the class responsible for processing AAID logic.
 */
public class AaidProcessor {

    /**
     * Attached in syncAaid; it only logs, so after a failure the cached aaid keeps its previous
     * value.
     */
    static class AaidFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            Logger.warn("AAIDProcessor", "get aaid failed");
        }
    }

    /**
     * AaidTaskWrapper wraps an AAID {Task} to be used by external clients.
     */
    static class AaidTaskWrapper extends Task {
        /**
         * The thing to be wrapped
         */
        Task<AaidResult> task;

        static class StringResultListener implements OnSuccessListener<AaidResult> {
            OnSuccessListener<String> listener;

            StringResultListener(OnSuccessListener<String> listener) {
                this.listener = listener;
            }

            @Override
            public void onSuccess(AaidResult aaidResult) {
                listener.onSuccess(aaidResult.getId());
            }
        }

        AaidTaskWrapper(Task<AaidResult> task) {
            this.task = task;
        }

        /**
         * Failures carry an Exception rather than a result, so the listener is passed through
         * unchanged; returning this keeps chained calls on the wrapper.
         */
        @Override
        public Task<String> addOnFailureListener(OnFailureListener listener) {
            task.addOnFailureListener(listener);
            return this;
        }

        @Override
        public Task addOnSuccessListener(OnSuccessListener successListener) {
            task.addOnSuccessListener(new StringResultListener(successListener));
            return this;
        }

        @Override
        public Task<String> addOnFailureListener(Executor executor, OnFailureListener listener) {
            task.addOnFailureListener(executor, listener);
            return this;
        }

        @Override
        public Task addOnSuccessListener(Executor executor, OnSuccessListener successListener) {
            task.addOnSuccessListener(executor, new StringResultListener(successListener));
            return this;
        }

        @Override
        public Exception getException() {
            return task.getException();
        }

        @Override
        public Object getResult() {
            return getAaidValue();
        }

        @Override
        public boolean isComplete() {
            return task.isComplete();
        }

        @Override
        public boolean isSuccessful() {
            return task.isSuccessful();
        }

        @Override
        public boolean isCanceled() {
            return task.isCanceled();
        }

        /**
         * Example: a result with id "abc" gives "abc"; a null result logs a warning and gives ""
         * instead of null.
         */
        public String getAaidValue() {
            // business logic: when the encapsulated result is null, the wrapper returns an empty string
            if (task.getResult() != null) {
                return task.getResult().getId();
            } else {
                Logger.warn("AAIDProcessor", "result is null");
                return "";
            }
        }
    }

    /**
     * Posts each command through a Handler bound to the main Looper, so DeleteAaidTask can hand
     * the re-sync back to the main thread.
     */
    static class MainThreadExecutor implements Executor {

        private MainThreadExecutor() {}

        @Override
        public final void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

    /**
     * One worker thread, so the DeleteAaidTask runs queued by fetchAaid execute one at a time, in
     * submission order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    final Executor mainExecutor = new MainThreadExecutor();

    private final Lock lock = new ReentrantLock();

    /**
     * an AAID Task returned by the HMS Core SDK.
     */
    private Task<AaidResult> aaidTask;

    private static AaidProcessor instance;

    /**
     * Lazy singleton: the unlocked null check skips synchronization once the instance is set, and
     * createInstance repeats the check under the class lock so only one instance is created.
     */
    public static AaidProcessor getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new AaidProcessor();
        }
    }

    /**
     * Package-private so AaidSuccessCallback can write into it; starts as "" and stays so until a
     * sync succeeds.
     */
    String aaid = "";

    public void syncAaid(Context context) {
        try {
            Logger.info("AAIDProcessor", "syncAAID()");

            lock.lock();
            aaidTask = AaidClient.getInstance(context).getAaid();
            // the task returned from the getAAID call gets two callbacks: a success callback and
            // a failure callback, implemented by AaidSuccessCallback and AaidFailureListener
            aaidTask.addOnSuccessListener(new AaidSuccessCallback(this)).addOnFailureListener(new AaidFailureListener());
        } catch (NoClassDefFoundError noClassDefFoundError) {
            // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch for
            // when the AAID client classes are absent at runtime.
            Logger.error("AAIDProcessor", "Please upgrade the hms version,get aaid failed");
        } catch (Exception aaidException) {
            Logger.error("AAIDProcessor", "syncAAID(): unknown exception on the HMS SDK.");
        } finally {
            try {
                // ReentrantLock throws IllegalMonitorStateException when the thread does not hold
                // it, as when code before lock() threw; that exception is only logged.
                lock.unlock();
            } catch (Exception e) {
                Logger.warn("AAIDProcessor", "unlock error");
            }

        }
    }

    /**
     * getAaid returns a cached AAID value.
     *
     * @return A cached AAID value.
     */
    public String getAaid() {
        try {
            // The wait ends after 1000 ms whether or not the lock was obtained; the result only
            // decides logging, and the cached aaid is returned either way.
            if (lock.tryLock(1000, TimeUnit.MILLISECONDS)) {
                Logger.info("AAIDProcessor", "read lock");
            }
        } catch (InterruptedException e) {
            Logger.warn("AAIDProcessor", "ReentrantLock interrupted exception");
        } finally {
            try {
                lock.unlock();
            } catch (Exception e2) {
                Logger.warn("AAIDProcessor", "unlock error");
            }
        }
        // AaidSuccessCallback writes this field without taking the lock, so the value is whatever
        // it last stored.
        return aaid;
    }

    /**
     * fetchAaid 先删除AAID,然后重新获取最新的AAID.
     */
    public void fetchAaid(Context context) {
        // The cached aaid is not cleared here, so getAaid keeps returning the old value until the
        // new sync's success callback runs.
        executor.execute(new DeleteAaidTask(this, context));
    }

    /**
     * This method returns an AaidTaskWrapper instance which can be consumed by external clients.
     *
     * @return An AaidTaskWrapper instance which can be consumed by external clients.
     */
    public Task<String> getTask2() {
        Task<AaidResult> task = aaidTask;
        if (task == null) {
            // No task exists until syncAaid has stored one.
            return null;
        }
        String errMsg = "getTask(): unknown exception on the HMS SDK.";
        try {
            return new AaidTaskWrapper(task);
        } catch (NoClassDefFoundError e) {
            errMsg = "getAppInstanceId failed,Please upgrade the hms version";
        } catch (Exception exp) {

        }
        Logger.error("AAIDProcessor", errMsg);

        return null;
    }
}
