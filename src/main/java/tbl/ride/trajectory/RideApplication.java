/*
 * Application object that carries a public map-manager field and a listener class that logs the
 * map manager's network and permission error codes.
 */
package tbl.ride.trajectory;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * The application object; it holds the map manager that NavigationActivity creates once.
 */
public class RideApplication extends Application {
    private static final String TAG = "RideApplication";
    /**
     * Public so other components can reach it; it starts null.
     */
    public BMapManager mBMapManager = null;

    /**
     * Logs the map manager's network and permission errors.
     */
    static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetNetworkState(int iError) {
            // The SDK's error code is logged raw, without translating it.
            Log.w(TAG, "网络出错：" + iError);
        }

        @Override
        public void onGetPermissionState(int iError) {
            Log.w(TAG, "授权出错：" + iError);
        }
    }
}
