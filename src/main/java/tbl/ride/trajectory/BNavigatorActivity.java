/*
 * Shows the BNavigator singleton's view for the route in the intent extras and forwards the
 * screen's events to it. Back handling belongs to the navigator, and destroying the screen tears
 * the navigator down and clears the route planner's observer.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.BNavigator;

/**
 * 描述：导航界面，显示导航器为extras中的路线给出的视图
 */
public class BNavigatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BNavigator.getInstance().init(this, getIntent().getExtras()));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNavigator.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the navigator; super.onBackPressed is never called, so this screen
        // does not finish itself here.
        BNavigator.getInstance().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Order matters: the navigator is destroyed first, then the planner's observer is set to
        // null, and the framework teardown runs last.
        BNavigator.destory();
        BNRoutePlaner.getInstance().setObserver(null);
        super.onDestroy();
    }
}
