// Stand-in for the HMS task API (platform.hms.*); not the real library.
// A task that already holds its result or its failure. Listeners get it through the executor they give,
// or on the main thread.
package platform.hms.concurrent.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * A task fixed at construction: a listener for the matching outcome is posted once through the
 * given executor, or the main looper when none is given, while the other kind is dropped.
 */
public class CompletedTask<T> extends Task<T> {

    private static final Executor MAIN = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final T result;
    private final Exception exception;

    public CompletedTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        return addOnSuccessListener(MAIN, listener);
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, final OnSuccessListener<T> listener) {
        if (exception == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(MAIN, listener);
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, final OnFailureListener listener) {
        if (exception != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(exception);
                }
            });
        }
        return this;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public T getResult() {
        return result;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }
}
