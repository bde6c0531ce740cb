/*
 * Drives HomeActivity through FakeServices: fix() feeds a location in degrees and tick() moves the
 * screen's clock on by whole seconds. The tests then read the screen's TextViews, the map overlay,
 * and the file and record saved when the ride stops. A fresh FakeServices is made before each test
 * and stopped after it, so answers, failing hosts and requests never carry over. Track points are
 * compared as "lat,lon" microdegree strings.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tbl.ride.trajectory.FakeServices.tick;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tbl.ride.trajectory.entity.RideRecord;
import tbl.ride.trajectory.manager.RecordManager;

/** Recording a ride on the 骑行 screen: track, distance, clock, stop, record. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    // Fixes near 天安门, some hundred metres apart
    private static final double[] A = {39.909187, 116.403963}, B = {39.915119, 116.403963},
            C = {39.922278, 116.403959}, D = {39.914720, 116.417660};
    private FakeServices services;
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        services = new FakeServices();
        services.failing.add("www.weather.com.cn"); // no air-quality dialog in these tests
        home = FakeServices.home();
    }

    @After
    public void stopServices() {
        services.stop();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    private static void fix(double[] p) {
        FakeServices.fix(p[0], p[1]);
    }

    private static GeoPoint geo(double[] p) {
        // Converts degrees to the microdegree ints GeoPoint holds by truncating the product toward
        // zero.
        return new GeoPoint((int) (p[0] * 1e6), (int) (p[1] * 1e6));
    }

    private static double metres(double[] p, double[] q) {
        // Straight-line metres between two locations, measured on their microdegree GeoPoints;
        // expected distance and speed are built from it.
        return DistanceUtil.getDistance(geo(p), geo(q));
    }

    /** The red line on the map, as "lat,lon" in microdegrees. */
    private List<String> line() {
        MapView map = home.findViewById(R.id.bmapView);
        List<String> points = new ArrayList<>();
        // Every GraphicsOverlay is walked in overlay order, and each of its graphics' points in
        // order, so an empty result means no track is drawn at all.
        for (Object overlay : map.getOverlays()) {
            if (overlay instanceof GraphicsOverlay) {
                for (Graphic g : ((GraphicsOverlay) overlay).getAllGraphics()) {
                    for (GeoPoint p : g.getGeometry().getPoints()) {
                        points.add(p.getLatitudeE6() + "," + p.getLongitudeE6());
                    }
                }
            }
        }
        return points;
    }

    private static List<String> points(double[]... ps) {
        List<String> points = new ArrayList<>();
        for (double[] p : ps) {
            GeoPoint g = geo(p);
            points.add(g.getLatitudeE6() + "," + g.getLongitudeE6());
        }
        return points;
    }

    private double km() {
        // The distance text is read as a plain number of kilometres; non-numeric text throws
        // NumberFormatException and fails the test.
        return Double.parseDouble(text(R.id.distance));
    }

    @Test
    public void wholeRideIsShownStoredAndSaved() throws Exception {
        // Starting swaps the start button for the lock controls and raises the mark layer over the
        // screen.
        click(R.id.startLayout);
        assertTrue(!shown(R.id.startLayout) && shown(R.id.lockLayout) && shown(R.id.markLayer));
        fix(A);
        // The ticks total 5 seconds (1 + 2 + 2), which the duration check expects, while the last
        // location C arrives at second 3.
        tick(home, 1);
        fix(B);
        tick(home, 2);
        fix(C); // ride second 3
        tick(home, 2);
        assertEquals(points(A, B, C), line());
        double metres = metres(A, B) + metres(B, C);
        assertEquals(metres / 1000, km(), 0.005);
        // Speed is expected over the 3 seconds up to C, not the 5 on the clock: metres / 3 gives
        // m/s, and times 3.6 gives km/h.
        assertEquals(metres * 3.6 / 3, Double.parseDouble(text(R.id.speed)), 0.005);
        assertEquals("00:00:05", text(R.id.duration));
        assertTrue(FakeServices.await(() -> "44".equals(text(R.id.altitude)))); // fetched at second 0
        // Snapshot of what the screen shows before stopping; the record passed on, OverActivity
        // and the stored row must repeat these strings exactly.
        String[] shownValues = {text(R.id.speed), text(R.id.distance), "00:00:05", text(R.id.calorie), "44"};

        // Timestamps taken just before and after stopping bracket the file's name; the pattern
        // sorts like time, so plain string comparison works.
        String before = "record" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        click(R.id.over);
        File dir = new File(Environment.getExternalStorageDirectory(), "cycling");
        // Polls until the folder holds exactly one file whose content ends with </gpx>, so the
        // file is read only once it is completely written.
        assertTrue(FakeServices.await(() -> dir.list() != null && dir.list().length == 1
                && new String(read(dir.listFiles()[0])).endsWith("</gpx>")));
        String after = "record" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
        String name = dir.list()[0];
        // Appending "~" to the upper bound lets a name stamped in the same second pass: '.' sorts
        // before '~', so "...ss.xml" <= "...ss~".
        assertTrue(name, name.matches("record\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.xml")
                && name.compareTo(before) >= 0 && name.compareTo(after + "~") <= 0);
        Matcher trkpt = Pattern.compile("<trkpt lat=\"([^\"]+)\" lon=\"([^\"]+)\"")
                .matcher(new String(read(dir.listFiles()[0]), "UTF-8"));
        List<String> saved = new ArrayList<>();
        while (trkpt.find()) {
            saved.add(trkpt.group(1) + "," + trkpt.group(2));
        }
        // The file keeps the original degrees as Double.toString prints them, not microdegrees,
        // and in the order they arrived.
        assertEquals(List.of(A[0] + "," + A[1], B[0] + "," + B[1], C[0] + "," + C[1]), saved);

        // Stopping starts OverActivity with the ride serialised under "record".
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OverActivity.class.getName(), intent.getComponent().getClassName());
        RideRecord record = (RideRecord) intent.getSerializableExtra("record");
        String[] recorded = {record.getSpeed(), record.getDistance(), record.getDuration(), record.getCalorie(),
                record.getAltitude()};
        assertEquals(List.of(shownValues), List.of(recorded));
        Activity over = Robolectric.buildActivity(OverActivity.class, intent).setup().get();
        int[] ids = {R.id.speed, R.id.distance, R.id.duration, R.id.calorie, R.id.altitude};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shownValues[i], ((TextView) over.findViewById(ids[i])).getText().toString());
        }
        // One stored row per ride; only its distance and a non-null date are checked here.
        List<RideRecord> stored = RecordManager.getInstance(over).findAll();
        assertEquals(1, stored.size());
        assertEquals(shownValues[1], stored.get(0).getDistance());
        assertNotNull(stored.get(0).getDate());

        // After stopping, the screen is back in its idle state and the drawn track is cleared.
        assertTrue(shown(R.id.startLayout) && !shown(R.id.lockLayout) && !shown(R.id.markLayer));
        assertTrue(line().isEmpty());
    }

    /**
     * Any read failure yields an empty array, so a poll that runs before the file exists just
     * tries again instead of throwing.
     */
    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Test
    public void repeatedPointIsKeptOnce() {
        click(R.id.startLayout);
        fix(A);
        fix(A);
        assertEquals(points(A), line());
    }

    @Test
    public void pauseStopsClockAndTrackUntilResumed() {
        click(R.id.startLayout);
        fix(A);
        tick(home, 1);
        click(R.id.pause);
        // The pause button's label reads 恢复 while paused and 暂停 while riding.
        assertEquals("恢复", text(R.id.pause));
        tick(home, 2);
        fix(B);
        assertEquals("00:00:01", text(R.id.duration));
        assertEquals(points(A), line());

        click(R.id.pause);
        assertEquals("暂停", text(R.id.pause));
        tick(home, 1);
        fix(C);
        assertEquals("00:00:02", text(R.id.duration));
        assertEquals(points(A, C), line());
    }

    @Test
    public void beforeStartNothingIsRecorded() {
        fix(A);
        tick(home, 2);
        assertTrue(line().isEmpty());
        assertEquals("00:00:00", text(R.id.duration));
        click(R.id.startLayout);
        fix(B);
        assertEquals(points(B), line());
        assertEquals(0, km(), 0);
    }

    @Test
    public void secondRideMeasuresFromItsOwnFirstFix() {
        click(R.id.startLayout);
        fix(A);
        tick(home, 1);
        fix(B);
        click(R.id.over);
        click(R.id.startLayout);
        fix(D);
        tick(home, 1);
        assertEquals(0, km(), 0);
        fix(C);
        assertEquals(metres(D, C) / 1000, km(), 0.005);
    }

    @Test
    public void closedScreenTakesNoMoreFixes() {
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        MapView map = closed.get().findViewById(R.id.bmapView);
        closed.destroy();
        fix(A);
        assertNull(map.getMapCenter());
    }

    @Test
    public void lockCoversTheScreenAndATapUncoversIt() {
        click(R.id.startLayout);
        click(R.id.markLayer);
        assertTrue(!shown(R.id.markLayer));
        click(R.id.lock);
        assertTrue(shown(R.id.markLayer));
        click(R.id.markLayer);
        assertTrue(!shown(R.id.markLayer));
    }

    @Test
    public void musicButtonOpensTheMusicPlayer() {
        click(R.id.music);
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(home).getNextStartedActivity().getAction());
    }
}
