// Stand-in for the navigation SDK's BaiduNaviManager (no registry serves the SDK; the SDK is an
// engine): the engine starts at once, and launching hands the route's ends to the listener in a
// Bundle for the guidance screen (see BNavigator).
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Bundle;

public class BaiduNaviManager {
    public static final String START_LAT = "start_lat";
    public static final String START_LON = "start_lon";
    public static final String START_NAME = "start_name";
    public static final String END_LAT = "end_lat";
    public static final String END_LON = "end_lon";
    public static final String END_NAME = "end_name";

    public interface OnStartNavigationListener {
        void onJumpToNavigator(Bundle configParams);

        void onJumpToDownloader();
    }

    private static final BaiduNaviManager instance = new BaiduNaviManager();

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    /** No key is checked; the engine reports its start, then success. */
    public void initEngine(Activity activity, String sdcardDir, BNaviEngineManager.NaviEngineInitListener listener,
            String key, Object authListener) {
        listener.engineInitStart();
        listener.engineInitSuccess();
    }

    /**
     * Here calcMode, isGPSNav and strategy are ignored and no route is planned: the listener gets
     * the Bundle at once, on the caller's thread.
     */
    public void launchNavigator(Activity activity, double startLatitude, double startLongitude, String startName,
            double endLatitude, double endLongitude, String endName, int calcMode, boolean isGPSNav, int strategy,
            OnStartNavigationListener listener) {
        Bundle config = new Bundle();
        config.putDouble(START_LAT, startLatitude);
        config.putDouble(START_LON, startLongitude);
        config.putString(START_NAME, startName);
        config.putDouble(END_LAT, endLatitude);
        config.putDouble(END_LON, endLongitude);
        config.putString(END_NAME, endName);
        listener.onJumpToNavigator(config);
    }
}
