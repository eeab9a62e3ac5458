// Stand-in for the Amap search SDK's PoiSearch (com.amap.api.services.poisearch). Not the real
// library: no place-search service can be had here. It searches the places that a run or a test
// gives it (addPlace): a place matches when its title or address contains the keyword, ignoring
// case. Results come one page at a time (page numbers from 0) through the listener, on the main
// thread after the call returns, with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public static final int CODE_SUCCESS = 1000;

    private static final List<PoiItem> PLACES = new ArrayList<>();

    /** For runs and tests: adds a place that searches can find. */
    public static void addPlace(PoiItem place) {
        synchronized (PLACES) {
            PLACES.add(place);
        }
    }

    /** For runs and tests: forgets every place. */
    public static void clearPlaces() {
        synchronized (PLACES) {
            PLACES.clear();
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {

        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search(query.keyword, Math.max(1, query.pageSize), Math.max(0, query.pageNum));
        final OnPoiSearchListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private PoiResult search(String keyword, int pageSize, int pageNum) {
        List<PoiItem> matches = new ArrayList<>();
        String needle = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        synchronized (PLACES) {
            for (PoiItem place : PLACES) {
                if (contains(place.getTitle(), needle) || contains(place.getSnippet(), needle)) {
                    matches.add(place);
                }
            }
        }
        int pageCount = (matches.size() + pageSize - 1) / pageSize;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = pageNum * pageSize; i < matches.size() && i < (pageNum + 1) * pageSize; i++) {
            page.add(matches.get(i));
        }
        return new PoiResult(query, page, pageCount);
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }
}
