/*
 * Drives NavigationActivity through Robolectric as a rider would: a GPS fix arrives, a destination
 * is found by typed name or by category, and the trip is followed through RoudeNavigation's intent
 * to BNavigatorActivity's screen. Helpers hold the shared steps: open builds the screen and sends
 * one fix, search and pickCategory start the two kinds of lookup, and dialog, press and popup read
 * whatever Robolectric recorded last. Each helper that acts idles the main looper afterwards, so
 * assertions see the finished result. Further tests cover refusals, empty results, fixes before
 * and after navigation starts, a destroyed screen and recentring.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tbl.ride.trajectory.FakeServices.fix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 导航 tab as a rider uses it: search a place or a category, then navigate there. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Every fix is sent at this point unless noted, and route intents must return it unchanged as
     * the origin.
     */
    private static final double LAT = 39.9095, LON = 116.4040; // by 天安门广场, 北京市

    private NavigationActivity nav;
    private MapView map;

    /** Opens the tab and feeds it the first GPS fix. */
    private void open() {
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        map = nav.findViewById(R.id.mapView);
        fix(LAT, LON);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the centre in millionths of a degree, truncated by the int cast, so the match is
     * exact with no tolerance.
     */
    private void assertCentre(double lat, double lon) {
        GeoPoint centre = map.getMapCenter();
        assertEquals((int) (lat * 1e6), centre.getLatitudeE6());
        assertEquals((int) (lon * 1e6), centre.getLongitudeE6());
    }

    /**
     * Fills the address field, clicks the search icon and idles so a result dialog, if any, is
     * showing when the caller looks.
     */
    private void search(String text) {
        ((EditText) nav.findViewById(R.id.et_address)).setText(text);
        nav.findViewById(R.id.iv_search).performClick();
        idle();
    }

    /**
     * The newest alert dialog shown in the test, or null when none has been.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks a button on the newest dialog, then idles so the work its handler posts has run.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Reads the dialog's list through its adapter item by item, so the order is the order shown.
     */
    private static CharSequence[] items(AlertDialog dialog) {
        CharSequence[] items = new CharSequence[dialog.getListView().getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = (CharSequence) dialog.getListView().getAdapter().getItem(i);
        }
        return items;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens 周边 and picks a category in its grid; the grid is checked on the way. */
    private void pickCategory(int position) {
        nav.findViewById(R.id.bt_record).performClick();
        idle();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.myGridView);
        String[] shown = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString();
        }
        assertEquals(Arrays.asList("餐饮", "购物", "金融", "交通", "住宿", "生活", "休闲娱乐", "公共设施", "汽车服务", "政府机构"),
                Arrays.asList(shown));
        // The grid is passed as the clicked view; position doubles as the id, as the adapter's
        // getItemId returns.
        grid.performItemClick(grid, position, position);
        idle();
    }

    /**
     * Keeps only place-result overlays and skips markers and the rest, so an empty list means no
     * category results were drawn.
     */
    private List<NavigationActivity.PoiOverlay1> placeOverlays() {
        List<NavigationActivity.PoiOverlay1> found = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof NavigationActivity.PoiOverlay1) {
                found.add((NavigationActivity.PoiOverlay1) overlay);
            }
        }
        return found;
    }

    /**
     * Pops the next started intent, or null when nothing further was started.
     */
    private Intent nextStarted() {
        return shadowOf(nav).getNextStartedActivity();
    }

    @Test
    public void typedNameLeadsToTheNavigator() {
        open();
        assertCentre(LAT, LON);

        // Two matches come back, so a choice dialog appears rather than a direct jump.
        search("天安门");
        AlertDialog choice = dialog();
        assertEquals("请选择你的目的地", shadowOf(choice).getTitle());
        assertEquals(Arrays.asList("天安门广场", "天安门城楼"), Arrays.asList(items(choice)));
        // Selecting an item alone changes nothing visible; the choice takes effect when OK is
        // pressed next.
        shadowOf(choice).clickOnItem(1);
        press(DialogInterface.BUTTON_POSITIVE);

        // The chosen name replaces the typed text, and that text later goes out as toAddress.
        assertEquals("天安门城楼", ((EditText) nav.findViewById(R.id.et_address)).getText().toString());
        // The newest overlay must be a marker holding exactly one item, the chosen place.
        Overlay marker = map.getOverlays().get(map.getOverlays().size() - 1);
        assertTrue(marker instanceof ItemizedOverlay && ((ItemizedOverlay<?>) marker).size() == 1);
        assertCentre(39.915119, 116.403963);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("目标位置:"));

        nav.findViewById(R.id.iv_start).performClick();
        Intent toRoute = nextStarted();
        assertEquals(RoudeNavigation.class.getName(), toRoute.getComponent().getClassName());
        // The origin must equal the last fix exactly, with delta 0, while the destination allows
        // 1e-9.
        assertEquals(LAT, toRoute.getDoubleExtra("latitude", 0), 0);
        assertEquals(LON, toRoute.getDoubleExtra("longitude", 0), 0);
        assertEquals(39.915119, toRoute.getDoubleExtra("tolatitude", 0), 1e-9);
        assertEquals(116.403963, toRoute.getDoubleExtra("tolongitude", 0), 1e-9);
        assertEquals("天安门城楼", toRoute.getStringExtra("toAddress"));
        // address holds the rider's street, distinct from toAddress, the destination name.
        assertEquals("北京市东城区东长安街", toRoute.getStringExtra("address"));

        RoudeNavigation route = Robolectric.buildActivity(RoudeNavigation.class, toRoute).setup().get();
        // RoudeNavigation finishes right after setup, having started the navigator screen with the
        // trip.
        assertTrue(route.isFinishing());
        Intent toNavigator = shadowOf(route).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), toNavigator.getComponent().getClassName());
        assertEquals("天安门城楼", toNavigator.getStringExtra(BaiduNaviManager.END_NAME));
        // The navigator's latitude is only checked to within 0.01.
        assertEquals(39.915119, toNavigator.getDoubleExtra(BaiduNaviManager.END_LAT, 0), 0.01);

        BNavigatorActivity navigator = Robolectric.buildActivity(BNavigatorActivity.class, toNavigator).setup().get();
        ViewGroup content = navigator.findViewById(android.R.id.content);
        // The content's first child is the view BNavigator.init returned, a TextView starting with
        // the origin address and naming the destination after an arrow.
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("北京市东城区东长安街") && shown.contains("→ 天安门城楼"));
    }

    @Test
    public void tappedPlaceFromACategoryLeadsToItsNavigation() {
        open();
        pickCategory(0); // 餐饮
        assertEquals("查询", shadowOf(dialog()).getTitle());
        press(DialogInterface.BUTTON_POSITIVE); // 搜索 餐厅 within 5 km

        // The popup closes once the search runs.
        assertFalse(popup().isShowing());
        List<NavigationActivity.PoiOverlay1> found = placeOverlays();
        // A single overlay holds all the results of one category search.
        assertEquals(1, found.size());
        NavigationActivity.PoiOverlay1 places = found.get(0);
        assertEquals(2, places.size()); // 颐和园餐厅, ~16 km away, is left out
        // Results keep the order the search returned.
        assertEquals("全聚德餐厅", places.getPoi(0).name);
        assertEquals("东来顺餐厅", places.getPoi(1).name);
        // The map moves off the rider to a point set by the results.
        assertCentre(39.899420, 116.404020);

        int before = map.getChildCount();
        // onTap returns true and appends one child view to the map, so its index equals the old
        // child count.
        assertTrue(places.onTap(1));
        assertEquals(before + 1, map.getChildCount());
        ImageView go = (ImageView) map.getChildAt(before);
        // Clicking that image starts the route to the tapped place, item 1.
        go.performClick();

        Intent toRoute = nextStarted();
        assertEquals(RoudeNavigation.class.getName(), toRoute.getComponent().getClassName());
        // For a tapped place, toAddress is its street address rather than its name as in a typed
        // search.
        assertEquals("北京市东城区王府井大街198号", toRoute.getStringExtra("toAddress"));
        assertEquals(39.915670, toRoute.getDoubleExtra("tolatitude", 0), 1e-9);
        assertEquals(116.417150, toRoute.getDoubleExtra("tolongitude", 0), 1e-9);
        assertEquals(LAT, toRoute.getDoubleExtra("latitude", 0), 0);
    }

    @Test
    public void emptyDestinationIsRefused() {
        open();
        // Whitespace-only text counts as empty, and no search dialog appears.
        search("   ");
        assertEquals("请先确定目的地！", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        // Clearing toasts first shows that the start button raised its own refusal.
        ShadowToast.reset();

        nav.findViewById(R.id.iv_start).performClick();
        assertEquals("请先确定目的地！", ShadowToast.getTextOfLatestToast());
        // No route screen is started.
        assertNull(nextStarted());
    }

    @Test
    public void categoryWithNothingAroundSaysNotFound() {
        open();
        pickCategory(8); // 汽车服务: 加油站
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
        // Nothing found leaves no results overlay, and the map stays centred on the rider.
        assertTrue(placeOverlays().isEmpty());
        assertCentre(LAT, LON);
    }

    @Test
    public void unknownPlaceOffersNoChoice() {
        open();
        search("火星");
        // With no match there is no dialog at all, not an empty one.
        assertNull(dialog());
    }

    @Test
    public void fixAfterNavigationStartsStillCentresAndPlacesStillShow() {
        nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        map = nav.findViewById(R.id.mapView);
        ((EditText) nav.findViewById(R.id.et_address)).setText("天安门广场");
        nav.findViewById(R.id.iv_start).performClick(); // before the first fix
        // A typed destination is enough to start navigation before any location is known.
        assertEquals(RoudeNavigation.class.getName(), nextStarted().getComponent().getClassName());
        fix(LAT, LON);
        // The screen keeps taking fixes after the route screen was started.
        assertCentre(LAT, LON);
        pickCategory(0);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, placeOverlays().size());
        // Pressing start before any fix must leave no null in the overlay list.
        assertFalse(map.getOverlays().contains(null));
    }

    @Test
    public void closedScreenTakesNoMoreFixes() {
        ActivityController<NavigationActivity> closed = Robolectric.buildActivity(NavigationActivity.class).setup();
        map = closed.get().findViewById(R.id.mapView);
        closed.destroy();
        fix(LAT, LON);
        // After destroy the map reports no centre even though a fix arrives, so the fix caused no
        // map update.
        assertNull(map.getMapCenter());
    }

    @Test
    public void cancelledChoiceIsNotMixedIntoTheNextSearch() {
        open();
        search("天安门");
        assertEquals(2, items(dialog()).length);
        // Cancel dismisses without choosing.
        press(DialogInterface.BUTTON_NEGATIVE);

        search("故宫");
        // Only the new match is listed; the two earlier ones are gone.
        assertEquals(Arrays.asList("故宫博物院"), Arrays.asList(items(dialog())));
    }

    @Test
    public void mapComesBackToTheRider() {
        open();
        map.getController().setCenter(new GeoPoint(31240170, 121490060)); // panned away
        // bt_me recentres on the last fix, undoing the pan.
        nav.findViewById(R.id.bt_me).performClick();
        assertCentre(LAT, LON);

        fix(39.9153, 116.4172); // a later fix, after the one-shot location
        // Later fixes still move the map after the button's lookup.
        assertCentre(39.9153, 116.4172);
    }
}
