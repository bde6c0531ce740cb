/*
 * Uses the RealTabs shadows so MainActivity's TabActivity runs framework code and each tab really
 * creates its activity. The online test lets the splash wait two seconds of looper time, then
 * builds MainActivity from the intent it started and switches through every tab. The offline test
 * clears the active network and steps through the dialog the splash shows instead.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start as a user has it: the splash, then MainActivity with its five tabs. Run alone
 * ({@code mvn -B test -Dtest=StartTest}) it prints the screens it goes through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealActivityGroup.class, RealTabs.RealTabActivity.class, RealTabs.RealTabHost.class,
        RealTabs.RealTabSpec.class, RealTabs.NoSdkSandbox.class})
public class StartTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // 720 x 1280 px
    public void onlineSplashOpensMainActivityWithEveryTab() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Right after setup the splash has started nothing; only once the main looper runs two
        // seconds on does it start MainActivity and finish itself.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("SplashActivity -> " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabHost = main.getTabHost();
        assertEquals(5, tabHost.getTabWidget().getTabCount());
        ImageView line = main.findViewById(R.id.line);
        float[] matrix = new float[9];
        line.getImageMatrix().getValues(matrix);
        // The underline's horizontal translation must be less than its view's width.
        assertTrue("the underline is drawn inside its view", matrix[Matrix.MTRANS_X] < line.getLayoutParams().width);
        Class<?>[] pages = {HomeActivity.class, NavigationActivity.class, Trajectory.class, SettingActivity.class,
                AboutActivity.class};
        for (int i = 0; i < pages.length; i++) {
            tabHost.setCurrentTab(i);
            // Tab i must hold pages[i], looked up in the LocalActivityManager by the current tab's
            // tag.
            Activity page = main.getLocalActivityManager().getActivity(tabHost.getCurrentTabTag());
            assertEquals(pages[i], page.getClass());
            if (i > 0) { // the underline slides on each tab change
                assertTrue(main.findViewById(R.id.line).getAnimation() instanceof TranslateAnimation);
            }
            System.out.println("  tab " + tabHost.getCurrentTabTag() + ": " + page.getClass().getSimpleName()
                    + " created");
        }
    }

    @Test
    public void offlineSplashAsksForTheNetworkSettings() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the splash shows a dialog instead of its timed start.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_exit_ok).performClick();
        // OK opens the system settings; three more seconds pass and MainActivity is still not
        // started.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Cancel finishes the splash.
        dialog.findViewById(R.id.bt_exit_cancle).performClick();
        assertTrue(splash.isFinishing());
    }
}
