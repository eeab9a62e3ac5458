/*
 * Stand-in for the obfuscated file-downloader library's entry point (package c.e.a, class v),
 * written for this project from the calls the app makes; it is NOT the real library.
 * v.b() is the downloader; a(url) creates a task for that URL.
 */
package c.e.a;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

public class v {

    private static v instance;

    final OkHttpClient client = new OkHttpClient();
    private final Set<String> runningPaths = new HashSet<>();

    public static synchronized v b() {
        if (instance == null) instance = new v();
        return instance;
    }

    /** A new task downloading {@code url}; set its path and listener, then start() it. */
    public a_2 a(String url) {
        return new a_2(this, url);
    }

    synchronized boolean claim(String path) {
        return runningPaths.add(path);
    }

    synchronized void release(String path) {
        runningPaths.remove(path);
    }
}
