package com.ixlazo.wakeuprecog.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.util.LongLogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the user's avatar and header images from their URL: the download and decode run on
 * OkHttp's thread, the view is set on the main thread. The view keeps its placeholder until the
 * image arrives, and keeps it for good when the URL is empty or the download fails.
 */
public class ImageLoader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The latest URL asked for each view (main thread only), so a recycled row never shows an
    // older image.
    private static final Map<View, String> pending = new WeakHashMap<>();

    public static MyUser getCurrentUser() {
        return UserPresenter.getCurrentUser();
    }

    public static void load(Context context, String url, ImageView imageView) {
        fetch(context, url, imageView, false);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        fetch(context, url, imageView, false);
    }

    /**
     * The image becomes the view's background, e.g. the header behind the avatar.
     */
    public static void loadBackground(Context context, String url, View view) {
        fetch(context, url, view, true);
    }

    private static void fetch(final Context context, final String url, final View view, final boolean background) {
        pending.put(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LongLogUtil.logLongMessage("ImageLoader", "bad url " + url);
            return;
        }
        HttpUtil.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LongLogUtil.logLongMessage("ImageLoader", url + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final Bitmap bitmap;
                try {
                    bitmap = response.isSuccessful() && response.body() != null
                            ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                } finally {
                    response.close();
                }
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        if (context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        if (background) {
                            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        } else {
                            ((ImageView) view).setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
