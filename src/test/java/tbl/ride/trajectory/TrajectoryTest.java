/*
 * Before each test, two GPX-style files are put in the cycling folder on external storage. The
 * tests then check the Trajectory list built from that folder, DetailActivity's drawing of one
 * file, and deletion by long press. writeTwoTracks() needs recorded to be null and no other track
 * file in the folder, since it waits for exactly one file to appear. The restart test relies on
 * this: it empties the folder and resets recorded before calling it again.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import tbl.ride.trajectory.entity.TrkptBean;
import tbl.ride.trajectory.utils.BuildXMLService;

/** The saved tracks list, its map view of one track, and deleting a track. */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryTest {
    /**
     * Named with an early date; the list shows it first, ahead of the newly recorded file.
     */
    private static final String OLD = "record2000-01-01 08-00-00.xml";
    private File dir;
    /**
     * Name of the file BuildXMLService wrote; null until the wait loop finds it.
     */
    private String recorded;

    /** One track written by the app's BuildXMLService, one older track written here in its format. */
    @Before
    public void writeTwoTracks() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), "cycling");
        // Building the service is enough to start writing; the file appears later, hence the loop
        // below.
        new BuildXMLService(Arrays.asList(new TrkptBean(30.5, 120.25), new TrkptBean(31.75, 121.5),
                new TrkptBean(31.0, 120.0)));
        // Polls every 20 ms for up to 30 s until exactly one file exists and ends with </gpx>;
        // past the deadline the assert fails the setup.
        for (long end = System.currentTimeMillis() + 30000; recorded == null; Thread.sleep(20)) {
            assertTrue("BuildXMLService wrote no file", System.currentTimeMillis() < end);
            String[] names = dir.list();
            if (names != null && names.length == 1 && read(names[0]).endsWith("</gpx>")) {
                recorded = names[0];
            }
        }
        // The older track is written only after the wait, since the loop needs the recorded file
        // to be the only one.
        Files.write(new File(dir, OLD).toPath(), ("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>"
                + "<gpx><name>" + OLD + "</name><trkpt lat=\"1.5\" lon=\"2.5\" /></gpx>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        // Trimmed so that trailing whitespace cannot hide the closing </gpx>.
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8).trim();
    }

    private static String row(ListView list, int position, int id) {
        // Asks the adapter for a fresh row view with nothing to recycle, so the text comes from
        // the adapter's data rather than from what is laid out.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTracksAndTapOpensTheTrackOnTheMap() {
        assertTrue(recorded.matches("record\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.xml"));
        Trajectory trajectory = Robolectric.setupActivity(Trajectory.class);
        ListView list = trajectory.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are numbered from 1 in tv_id.
        assertEquals("1", row(list, 0, R.id.tv_id));
        assertEquals(OLD, row(list, 0, R.id.tv_name));
        assertEquals("2", row(list, 1, R.id.tv_id));
        assertEquals(recorded, row(list, 1, R.id.tv_name));

        // Tapping row 1 passes the file's full path, not just its name, as "filename".
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(trajectory).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, recorded).getPath(), intent.getStringExtra("filename"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        MapView map = detail.findViewById(R.id.bmapView);
        GeoPoint[] line = ((GraphicsOverlay) map.getOverlays().get(0)).getAllGraphics().get(0).getGeometry()
                .getPoints();
        // The three trkpts appear in microdegrees, in file order: 30.5 becomes 30500000.
        assertArrayEquals(new int[] {30500000, 120250000, 31750000, 121500000, 31000000, 120000000}, flat(line));
        // The centre is the middle of the bounding box, not the mean: latitude (30.5 + 31.75) / 2
        // = 31.125 and longitude (120.0 + 121.5) / 2 = 120.75, where the mean latitude would be
        // about 31.083.
        assertArrayEquals(new int[] {31125000, 120750000}, flat(map.getMapCenter()));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    private static int[] flat(GeoPoint... points) {
        int[] out = new int[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            out[2 * i] = points[i].getLatitudeE6();
            out[2 * i + 1] = points[i].getLongitudeE6();
        }
        return out;
    }

    @Test
    public void longPressAsksThenCancelKeepsAndConfirmDeletes() {
        Trajectory trajectory = Robolectric.setupActivity(Trajectory.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = trajectory.findViewById(R.id.listview);
        // Touches the middle of the first row and holds it for one second of looper time so a long
        // press fires, then lifts; this must open the dialog, not the track.
        float x = list.getWidth() / 2f, y = list.getChildAt(0).getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // held down
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗？", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(trajectory).getNextStartedActivity()); // the track is not opened
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(dir, OLD).exists());
        assertEquals(2, list.getAdapter().getCount());

        // performLongClick reaches the same dialog; confirming removes OLD's file and its row.
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, OLD).exists());
        assertEquals(1, list.getAdapter().getCount());
        // The remaining row is renumbered from 1.
        assertEquals("1", row(list, 0, R.id.tv_id));
        assertEquals(recorded, row(list, 0, R.id.tv_name));
    }

    @Test
    public void trackWrittenAfterOpeningWithNoFolderShowsOnRestart() throws Exception {
        // The folder itself is removed too, so the list opens empty.
        for (File f : dir.listFiles()) {
            assertTrue(f.delete());
        }
        assertTrue(dir.delete());
        ActivityController<Trajectory> controller = Robolectric.buildActivity(Trajectory.class).setup();
        ListView list = controller.get().findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());

        recorded = null;
        writeTwoTracks();
        // A full stop-and-restart cycle makes the list read the folder again and show both new
        // files.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(recorded, row(list, 1, R.id.tv_name));
    }

    @Test
    public void tapOnTheBackWordFinishes() {
        Trajectory trajectory = Robolectric.setupActivity(Trajectory.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The touch goes to the back view's parent, so a tap on that container must finish the
        // activity.
        ViewGroup back = (ViewGroup) trajectory.findViewById(R.id.back).getParent();
        float x = back.getWidth() / 2f, y = back.getHeight() / 2f;
        back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(trajectory.isFinishing());
    }
}
