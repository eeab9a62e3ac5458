/*
 * Stand-in for the file-downloader library's entry point (package c.e.a), written
 * for this project from the calls the app makes; it is NOT the real library.
 * FileDownloader.getImpl() is the downloader; create(url) makes a task for that URL.
 */
package c.e.a;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class FileDownloader {

    private static FileDownloader instance;

    final OkHttpClient client = new OkHttpClient();
    private final Set<String> runningPaths = new HashSet<>();

    public static synchronized FileDownloader getImpl() {
        if (instance == null) instance = new FileDownloader();
        return instance;
    }

    /** A new task downloading {@code url}; set its path and listener, then start() it. */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(this, url);
    }

    synchronized boolean claim(String path) {
        return runningPaths.add(path);
    }

    synchronized void release(String path) {
        runningPaths.remove(path);
    }
}
