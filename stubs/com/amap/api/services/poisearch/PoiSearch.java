/* Stand-in for the AMap search SDK (needs AMap's servers): compiles and finds nothing. */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

/**
 * All bodies are empty, so searchPOIAsyn never answers its listener, unlike the real SDK.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
    }

    public static class Query {
        public Query(String keyword, String types, String city) {
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int page) {
        }
    }

    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radius, boolean sortByDistance) {
        }
    }

    public PoiSearch(Context context, Query query) {
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
    }

    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
    }
}
