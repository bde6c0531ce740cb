/*
 * Checks AboutActivity's five-row list: each click must start its page by class name, that page
 * must show the row's title, and its back view must finish it. A second test sends the Back key
 * and expects the list screen to keep running with its task moved behind.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The About list: each row opens its page, and Back keeps the list alive. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void eachRowOpensItsPageWhoseBackImageFinishesIt() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        ListView list = about.findViewById(R.id.ListView01);
        Class<?>[] pages = {About_one.class, About_two.class, About_three.class, About_four.class,
                About_five.class};
        String[] titles = {"功能介绍", "什么是骑行", "骑行的益处", "骑行必备", "关于我们"};
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            // The row's own child view is passed, with position and id both i; this relies on all
            // five rows being laid out after setup.
            list.performItemClick(list.getChildAt(i), i, i);
            // getNextStartedActivity consumes the intent, so each round reads only the page its
            // own click started.
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // The page is built from that same intent, so any extras the row adds reach it;
            // asSubclass checks the class is an Activity.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            page.findViewById(R.id.back).performClick();
            // The title is the failure message, naming the page whose back view did not finish it.
            assertTrue(titles[i], page.isFinishing());
        }
    }

    @Test
    public void backKeyMovesTheTaskBackInsteadOfFinishing() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // onKeyDown is called directly with only a key-down event, and the screen must move its
        // task back rather than finish.
        about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(about.isFinishing());
        assertTrue(shadowOf(about).isTaskMovedToBack());
    }
}
