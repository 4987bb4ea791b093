// Stand-in for the AMap search SDK (a remote service, not served): keyword search over the stand-in's
// place list (com.amap.api.services.core.Places), paged, delivered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public Query(String query, String category) {
            this(query, category, "");
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) { this.query = query; }
    public Query getQuery() { return query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the local place list and never throws, unlike the real searchPOI, which makes a
     * network request and throws AMapException on failure.
     */
    public PoiResult searchPOI() {
        List<Places.Place> all = Places.search(query.getQueryString(), query.getCity());
        int size = Math.max(1, query.getPageSize());
        int from = Math.max(0, query.getPageNum() - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + size; i++) page.add(PoiItem.of(all.get(i), null));
        return new PoiResult(query, page, (all.size() + size - 1) / size);
    }

    /** The answer arrives after the caller's current work, so a listener set right after this call still gets it. */
    public void searchPOIAsyn() {
        // The search itself runs on the main thread inside the posted task, while the real SDK
        // runs it on a worker thread.
        handler.post(() -> {
            PoiResult result = searchPOI();
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
