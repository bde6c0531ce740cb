// Stand-in for the search SDK's MKSearch (no registry serves the SDK): answers from the places
// file (see Places) instead of the SDK's servers. Results reach the listener on the main thread.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
    /** Error code when nothing matches. */
    public static final int RESULT_NOT_FOUND = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /** Names of the city's places that contain the key; as in the other searches, an error has no result. */
    public int suggestionSearch(String key, String city) {
        final MKSuggestionResult result = new MKSuggestionResult();
        for (MKPoiInfo place : Places.all()) {
            if (inCity(place, city) && place.name.contains(key)) {
                MKSuggestionInfo info = new MKSuggestionInfo();
                info.key = place.name;
                result.getAllSuggestions().add(info);
            }
        }
        final int error = result.getAllSuggestions().isEmpty() ? RESULT_NOT_FOUND : 0;
        handler.post(new Runnable() {
            public void run() {
                listener.onGetSuggestionResult(error == 0 ? result : null, error);
            }
        });
        return 0;
    }

    /** The point of the place with that name, or RESULT_NOT_FOUND. */
    public int geocode(String address, String city) {
        MKAddrInfo found = null;
        for (MKPoiInfo place : Places.all()) {
            if (inCity(place, city) && place.name.equals(address)) {
                found = new MKAddrInfo();
                found.type = 0;
                found.geoPt = place.pt;
                break;
            }
        }
        final MKAddrInfo result = found;
        handler.post(new Runnable() {
            public void run() {
                listener.onGetAddrResult(result, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    /** Places whose names contain the key within radius metres of the point. */
    public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
        MKPoiResult found = new MKPoiResult();
        for (MKPoiInfo place : Places.all()) {
            if (place.name.contains(key) && DistanceUtil.getDistance(pt, place.pt) <= radius) {
                found.getAllPoi().add(place);
            }
        }
        final MKPoiResult result = found.getAllPoi().isEmpty() ? null : found;
        handler.post(new Runnable() {
            public void run() {
                listener.onGetPoiResult(result, 0, result == null ? RESULT_NOT_FOUND : 0);
            }
        });
        return 0;
    }

    /** Results still pending are dropped, and the listener is let go. */
    public void destory() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private static boolean inCity(MKPoiInfo place, String city) {
        return city == null || city.equals(place.city);
    }
}
