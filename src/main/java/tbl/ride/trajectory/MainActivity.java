/*
 * Builds the tab host with one tab per page activity, each tab launching its activity through an
 * intent, and moves an underline image to the selected tab whenever the tab changes.
 */
package tbl.ride.trajectory;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;

import tbl.ride.trajectory.utils.LineSlideUtil;

/**
 * 描述：主界面，五个标签页：骑行、导航、轨迹、设置、关于；切换标签时下划线滑动到所选标签
 */
public class MainActivity extends TabActivity {
    /**
     * TITLES[i] serves as both id and label of the tab for PAGES[i]; the two arrays must stay the
     * same length and order.
     */
    private static final String[] TITLES = {"骑行", "导航", "轨迹", "设置", "关于"};
    private static final Class<?>[] PAGES = {HomeActivity.class, NavigationActivity.class, Trajectory.class,
            SettingActivity.class, AboutActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final TabHost tabHost = getTabHost();
        for (int i = 0; i < PAGES.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(TITLES[i]).setIndicator(TITLES[i])
                    .setContent(new Intent(this, PAGES[i])));
        }
        // The underline is split into PAGES.length slots, and on each change it slides to the
        // current tab's index, so tab positions and slots match one to one.
        final LineSlideUtil lineSlideUtil = new LineSlideUtil(this, (ImageView) findViewById(R.id.line), PAGES.length);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                lineSlideUtil.startSlide(tabHost.getCurrentTab());
            }
        });
    }
}
