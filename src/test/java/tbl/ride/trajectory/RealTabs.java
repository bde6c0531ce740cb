/*
 * Each nested class registers an empty Robolectric shadow for one framework class. None adds an
 * @Implementation, so calls on TabActivity, ActivityGroup, TabHost and TabSpec run the real
 * Android code instead of Robolectric's stock shadows. NoSdkSandbox instead replaces one hidden
 * platform method.
 */
package tbl.ride.trajectory;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows that let Robolectric run the framework's own TabActivity, ActivityGroup and TabHost, so
 * MainActivity's tabs create their activities as on a phone. Used with
 * {@code @Config(shadows = {RealTabs.RealActivityGroup.class, ...})}.
 */
public class RealTabs {
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivityGroup {
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * isInAndroidSdk = false lets Robolectric bind this shadow by class name although the class is
     * not in the public SDK jar; its one method answers false for every context and intent.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
            return false;
        }
    }
}
