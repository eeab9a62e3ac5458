// Stand-in for the Amap search SDK's Inputtips (com.amap.api.services.help). Not the real library:
// no suggestion service can be had here. It suggests, from the tips that a run or a test gives it
// (addTip), those whose name contains the typed text, ignoring case; they come through the
// listener on the main thread after the call returns, with code 1000 (success).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Inputtips {

    public static final int CODE_SUCCESS = 1000;

    private static final List<Tip> TIPS = new ArrayList<>();

    /** For runs and tests: adds a tip that requests can find. */
    public static void addTip(Tip tip) {
        synchronized (TIPS) {
            TIPS.add(tip);
        }
    }

    /** For runs and tests: forgets every tip. */
    public static void clearTips() {
        synchronized (TIPS) {
            TIPS.clear();
        }
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> found = new ArrayList<>();
        String needle = query.keyword == null ? "" : query.keyword.toLowerCase(Locale.ROOT);
        synchronized (TIPS) {
            for (Tip tip : TIPS) {
                if (tip.getName() != null && tip.getName().toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(tip);
                }
            }
        }
        final InputtipsListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onGetInputtips(found, CODE_SUCCESS);
            }
        });
    }
}
