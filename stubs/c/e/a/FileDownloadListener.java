/*
 * Stand-in for the file-downloader library's listener (package c.e.a), written for
 * this project from the calls the app makes; it is NOT the real library. The downloader calls
 * these on the main thread; callers override them all.
 */
package c.e.a;

public abstract class FileDownloadListener {

    /** Queued, before the request is sent; totalBytes is -1 while unknown. */
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The request is about to be sent. */
    protected abstract void started(BaseDownloadTask task);

    /** The server answered; etag is its ETag header (or null), isContinue whether a partial file is resumed. */
    protected abstract void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes);

    /** Bytes arrived. totalBytes is -1 when the server sent no length. */
    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** A failed attempt is being retried (this stand-in does not retry, so it is never called). */
    protected abstract void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes);

    /** The file is complete at the task's path. */
    protected abstract void completed(BaseDownloadTask task);

    /** The task was paused (this stand-in has no pause, so it is never called). */
    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The download failed. */
    protected abstract void error(BaseDownloadTask task, Throwable e);

    /** The task was not started because another task is already downloading to the same path. */
    protected abstract void warn(BaseDownloadTask task);
}
