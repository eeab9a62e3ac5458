// Stand-in for the HMS task API (platform.hms.*); not the real library.
package platform.hms.concurrent.task;

import java.util.concurrent.Executor;

/**
 * Listener methods return the task for chaining; getters report its outcome.
 */
public abstract class Task<T> {

    public abstract Task<T> addOnSuccessListener(OnSuccessListener<T> listener);

    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);

    public abstract Task<T> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Exception getException();

    public abstract T getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();
}
