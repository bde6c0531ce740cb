/*
 * Checks HomeActivity's weather, air quality and altitude against FakeServices. Before creating
 * the screen, each test may change its per-host answers and failing hosts; its requests list shows
 * which URLs were asked. The air-quality value leaves HomeActivity as the "pm" extra of a DialogPm
 * started for result, and DialogPm is also built directly from such an intent to test its text.
 */
package tbl.ride.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tbl.ride.trajectory.FakeServices.fix;
import static tbl.ride.trajectory.FakeServices.tick;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.baidu.location.BDLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import tbl.ride.trajectory.view.DialogPm;

/** Weather, air quality and altitude on the 骑行 screen, from the (local fake) services. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    private FakeServices services;

    @Before
    public void startServices() throws Exception {
        services = new FakeServices();
    }

    @After
    public void stopServices() {
        services.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first fix near 天安门 looks up 北京 in city.db and asks its services. */
    private Intent airQualityIntentAfterFirstFix(HomeActivity home) throws Exception {
        fix(39.9151, 116.4039);
        // Waits until the weather text fills in; the next activity started for result must then be
        // DialogPm.
        assertTrue(FakeServices.await(() -> !text(home, R.id.tianqi).isEmpty()));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DialogPm.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    private static DialogPm dialog(Intent intent) {
        return Robolectric.buildActivity(DialogPm.class, intent).setup().get();
    }

    @Test
    public void firstFixShowsWeatherOfTheCityAndItsAirQuality() throws Exception {
        HomeActivity home = FakeServices.home();
        Intent pm = airQualityIntentAfterFirstFix(home);
        // The default answers give 多云, 18℃ to 25℃ and a pm of 42; city code 101010100 and
        // city=beijing show which city was looked up.
        assertEquals("多云", text(home, R.id.tianqi));
        assertEquals("18℃~25℃", text(home, R.id.temp));
        assertEquals("42", pm.getStringExtra("pm"));
        assertTrue(services.requests.contains("http://www.weather.com.cn/data/cityinfo/101010100.html"));
        assertTrue(services.requests.stream().anyMatch(u -> u.startsWith("http://www.pm25.in/")
                && u.contains("city=beijing")));
    }

    @Test
    public void missingAqiShowsNoneAndTemperaturesStillReadLowToHigh() throws Exception {
        // Answers are overridden before the screen exists; this pm25 answer carries no aqi field.
        services.answers.put("www.weather.com.cn",
                "{\"weatherinfo\":{\"weather\":\"晴\",\"temp1\":\"18℃\",\"temp2\":\"25℃\"}}");
        services.answers.put("www.pm25.in", "[{\"area\":\"北京\",\"pm2_5\":\"30\"}]");
        HomeActivity home = FakeServices.home();
        Intent pm = airQualityIntentAfterFirstFix(home);
        assertEquals("18℃~25℃", text(home, R.id.temp));
        // A missing aqi is passed as -9999, which the dialog shows as 无 with a blank advice line.
        assertEquals("-9999", pm.getStringExtra("pm"));
        DialogPm dialog = dialog(pm);
        assertEquals("无", text(dialog, R.id.dialogpm));
        assertEquals(" ", text(dialog, R.id.dosport));
    }

    @Test
    public void airQualityBandsAdviseOnSport() {
        // Each pair sits on a band edge, so 50 and 51, and 150 and 151, fall on different sides.
        String[][] bands = {{"50", "尽情运动吧！"}, {"51", "较适宜运动。"}, {"150", "不适宜运动。"},
                {"151", "禁止户外运动！"}};
        for (String[] band : bands) {
            DialogPm dialog = dialog(new Intent().putExtra("pm", band[0]));
            assertEquals(band[0], text(dialog, R.id.dialogpm));
            assertEquals(band[0], band[1], text(dialog, R.id.dosport));
        }
    }

    @Test
    public void returnButtonClosesTheDialogWithOk() {
        DialogPm dialog = dialog(new Intent().putExtra("pm", "42"));
        dialog.findViewById(R.id.returnButton).performClick();
        assertTrue(dialog.isFinishing());
        // Return finishes DialogPm with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void altitudeIsFetchedEveryThirtyRideSeconds() throws Exception {
        HomeActivity home = FakeServices.home();
        home.findViewById(R.id.startLayout).performClick();
        fix(39.9151, 116.4039); // ride second 0
        assertTrue(FakeServices.await(() -> "44".equals(text(home, R.id.altitude))));

        // From here the altitude host fails. At second 1 no fetch is due, so 44 stays; at second
        // 30 (1 + 29) the fetch fails and the screen shows 无法获取海拔.
        services.failing.add("maps.googleapis.com");
        tick(home, 1);
        fix(39.9160, 116.4039); // second 1: the last altitude stays
        assertEquals("44", text(home, R.id.altitude));
        tick(home, 29);
        fix(39.9170, 116.4039); // second 30
        assertTrue(FakeServices.await(() -> "无法获取海拔".equals(text(home, R.id.altitude))));
    }

    @Test
    public void fixWithoutAddressWaitsForOneWithACity() throws Exception {
        HomeActivity home = FakeServices.home();
        // A location with no address sends no request; the following location with a city then
        // triggers the usual lookups.
        home.new MyLocationListener().onReceiveLocation(new BDLocation()); // the SDK found no address
        assertTrue(services.requests.isEmpty());
        assertEquals("42", airQualityIntentAfterFirstFix(home).getStringExtra("pm"));
    }

    @Test
    public void missingCityDbLeavesTheWeatherBlank() throws Exception {
        HomeActivity home = FakeServices.home();
        // Without city.db the weather stays blank and no service is asked.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "city.db").delete());
        fix(39.9151, 116.4039);
        assertEquals("", text(home, R.id.tianqi));
        assertTrue(services.requests.isEmpty());
    }
}
