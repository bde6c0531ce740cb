/*
 * Runs a loopback HTTP server that every plain-http connection in the JVM reaches through the
 * proxy system properties, answering by host from a map and recording each URL. The constructor
 * also clears the record singletons so each test starts on a new database, and stop undoes the
 * proxy settings. The static helpers drive HomeActivity and NavigationActivity by hand: home
 * builds the screen with its timer cancelled, fix delivers a GPS fix one simulated second after
 * the last, tick runs the timer body on demand, and await polls for a condition while letting
 * background work post back.
 */
package tbl.ride.trajectory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import tbl.ride.trajectory.database.DbHelper;
import tbl.ride.trajectory.database.RecordDBUtil;
import tbl.ride.trajectory.manager.RecordManager;
import tbl.ride.trajectory.utils.AssetsCopy;
import tbl.ride.trajectory.utils.JsonParse;

/**
 * The weather, air-quality and elevation services as a local HTTP proxy (no request leaves the
 * machine), plus what the ride tests share: a fresh HomeActivity with its clock under test
 * control, GPS fixes and clock ticks.
 */
public class FakeServices {
    /**
     * Tests may replace or remove a host's body before the request; a host with no entry gets an
     * empty body and status 500.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>(); // host -> body
    /**
     * A host in this set gets 500 even though its body is still sent, so a test can make a known
     * service fail.
     */
    final Set<String> failing = ConcurrentHashMap.newKeySet();
    /**
     * Holds every URL served, in arrival order, so tests can check what was asked and how often.
     */
    final List<String> requests = new CopyOnWriteArrayList<>(); // full URLs
    private HttpServer server;

    FakeServices() throws Exception {
        answers.put("www.weather.com.cn",
                "{\"weatherinfo\":{\"weather\":\"多云\",\"temp1\":\"25℃\",\"temp2\":\"18℃\"}}");
        answers.put("www.pm25.in", "[{\"aqi\":\"42\",\"area\":\"北京\"}]");
        answers.put("maps.googleapis.com", "{\"results\":[{\"elevation\":43.6}]}");
        // The main looper's thread is captured once so the handler, on the server's own thread,
        // can inspect it per request.
        Thread main = Looper.getMainLooper().getThread();
        // Port 0 lets the system pick a free port, read back below for the proxy setting; backlog
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String url = ex.getRequestURI().toString();
            requests.add(url);
            String host = ex.getRequestURI().getHost();
            String body = answers.get(host);
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            // Android refuses a network call made on the main thread, so such a request fails here.
            boolean fromMain = Arrays.toString(main.getStackTrace()).contains(JsonParse.class.getName());
            // Any 500 makes readParse's getInputStream throw an IOException. For an empty body,
            // length 0 selects chunked mode, and closing the stream after writing nothing ends it.
            ex.sendResponseHeaders(body == null || failing.contains(host) || fromMain ? 500 : 200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // The proxy receives the absolute URL in the request line, which is why getRequestURI
        // carries the host used for the lookup above.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The record singletons outlive a test; drop them so each test gets its own database.
        DbHelper.instanceDbHelper = null;
        for (Class<?> c : new Class<?>[] {RecordManager.class, RecordDBUtil.class}) {
            // Each class must have a static field named exactly instance: set(null, null) needs it
            // static, and a renamed field makes getDeclaredField throw, failing the constructor.
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Clears the proxy properties so later connections in the JVM go direct, then stops the server
     * without waiting for exchanges in progress.
     */
    void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** The home screen as the app opens it, with the 1 s clock left to {@link #tick}. */
    static HomeActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        // The city database is copied before the activity is built, so the file is in place during
        // the whole lifecycle that setup runs.
        AssetsCopy.copy(context, "city.db", Environment.getExternalStorageDirectory() + "/city.db");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Cancelling right after setup means no tick happens unless tick calls the task; task is a
        // field the tests reach directly.
        home.task.cancel();
        return home;
    }

    /** One GPS fix, a second after the one before. */
    static void fix(double lat, double lon) {
        // Advancing the main looper's clock by one second first puts consecutive fixes one
        // simulated second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current times after that advance.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Idling runs whatever the location listeners posted, so the screen has reacted before fix
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tick(HomeActivity home, int times) {
        for (int i = 0; i < times; i++) {
            // run is called directly on the test thread, and each call is followed by idling so
            // results posted to the main looper apply before the next tick; times of 0 does
            // nothing.
            home.task.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper until the condition holds, for at most five seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep and a main-looper idle: the sleep lets background
        // threads, such as those fetching from the local server, finish and post back.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so one that turns true in the last
        // round still counts.
        return condition.getAsBoolean();
    }
}
