/*
 * Stand-in for the file-downloader library's task (package c.e.a), written for
 * this project from the calls the app makes; it is NOT the real library. start() downloads
 * the URL with OkHttp on a background thread into "<path>.temp", renames it to the path when
 * complete, and reports to the listener on the main thread.
 */
package c.e.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseDownloadTask {

    /** Least time between two progress reports, in milliseconds. */
    static final long PROGRESS_INTERVAL = 200;

    private final FileDownloader downloader;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private FileDownloadListener listener;
    private volatile boolean started;

    BaseDownloadTask(FileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    /** Where the file goes; the download is written to path + ".temp" until complete. */
    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download on a background thread; a task starts only once. */
    public void start() {
        if (started) return;
        started = true;
        if (path == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.error(BaseDownloadTask.this, new IllegalStateException("no path set"));
                }
            });
            return;
        }
        if (!downloader.claim(path)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.warn(BaseDownloadTask.this);
                }
            });
            return;
        }
        pending(0, -1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.error(BaseDownloadTask.this, e);
                        }
                    });
                } finally {
                    downloader.release(path);
                }
            }
        }, "download " + url).start();
    }

    private void download() throws IOException {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.started(BaseDownloadTask.this);
            }
        });
        Request request = new Request.Builder().url(url).build();
        Response response = downloader.client.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) throw new IOException("no body for " + url);
            final int total = (int) body.contentLength();
            final String etag = response.header("ETag");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.connected(BaseDownloadTask.this, etag, false, 0, total);
                }
            });
            File target = new File(path);
            File temp = new File(path + ".temp");
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            int soFar = 0;
            long lastReport = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        progress(soFar, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (soFar > 0) progress(soFar, total);
            if (target.exists() && !target.delete()) throw new IOException("cannot replace " + target);
            if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp + " to " + target);
        } finally {
            response.close();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.completed(BaseDownloadTask.this);
            }
        });
    }

    private void pending(final int soFar, final int total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.pending(BaseDownloadTask.this, soFar, total);
            }
        });
    }

    private void progress(final int soFar, final int total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.progress(BaseDownloadTask.this, soFar, total);
            }
        });
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
