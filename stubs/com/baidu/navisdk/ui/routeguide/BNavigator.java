// Stand-in for the navigation SDK's guidance UI (no registry serves the SDK; the SDK is an
// engine): a plain view naming the route's start and destination, no guidance beyond that.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;

public class BNavigator {
    private static BNavigator instance;
    private Activity activity;

    public static synchronized BNavigator getInstance() {
        if (instance == null) {
            instance = new BNavigator();
        }
        return instance;
    }

    public static synchronized void destory() {
        instance = null;
    }

    /** The guidance view for the route in configParams, shown by the given activity. */
    public View init(Activity activity, Bundle configParams) {
        this.activity = activity;
        TextView view = new TextView(activity);
        view.setText(String.format("%s (%.6f, %.6f) → %s (%.6f, %.6f)",
                configParams.getString(BaiduNaviManager.START_NAME),
                configParams.getDouble(BaiduNaviManager.START_LAT),
                configParams.getDouble(BaiduNaviManager.START_LON),
                configParams.getString(BaiduNaviManager.END_NAME),
                configParams.getDouble(BaiduNaviManager.END_LAT),
                configParams.getDouble(BaiduNaviManager.END_LON)));
        return view;
    }

    /** Back leaves the guidance. */
    public void onBackPressed() {
        if (activity != null) {
            activity.finish();
        }
    }

    /** The plain view needs nothing on a configuration change. */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
