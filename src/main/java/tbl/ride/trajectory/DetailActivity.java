/*
 * Reads the GPX file named in the intent into a list of points, then draws them as one red line
 * over the map and centres the map on the track. Parsing runs fully before drawing, both inside
 * onCreate on the main thread. A file that fails partway still yields a line from the points read
 * before the failure.
 */
package tbl.ride.trajectory;

import android.app.Activity;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.view.Window;

import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 描述：在地图上显示一条保存的轨迹（BuildXMLService写的GPX文件中的trkpt点）
 */
public class DetailActivity extends Activity {
    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_detail);
        mMapView = (MapView) findViewById(R.id.bmapView);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The file path comes from the "filename" extra and is read synchronously before the first
        // frame is drawn.
        drawTrack(readPoints(getIntent().getStringExtra("filename")));
    }

    /**
     * 读取GPX文件中每个trkpt的lat、lon
     */
    private List<GeoPoint> readPoints(String filename) {
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        // Any exception, from a missing or null filename to a trkpt without lat or a malformed
        // number, ends parsing in the catch below; points already added are kept and returned.
        try (InputStream is = new FileInputStream(filename)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            // Walks every event to the end of the document and reacts only to trkpt start tags,
            // whatever their nesting, so points keep file order.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("trkpt")) {
                    // Degrees are scaled to millionths and cast to int, which truncates toward
                    // zero: lat="30.5" becomes 30500000.
                    points.add(new GeoPoint((int) (Double.parseDouble(parser.getAttributeValue(null, "lat")) * 1E6),
                            (int) (Double.parseDouble(parser.getAttributeValue(null, "lon")) * 1E6)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    /**
     * 把轨迹画成一条红线（同HomeActivity.drawLine），地图以轨迹为中心
     */
    private void drawTrack(List<GeoPoint> points) {
        Geometry lineGeometry = new Geometry();
        // The line and its overlay are added even when no point was read; only the centring below
        // needs points.
        lineGeometry.setPolyLine(points.toArray(new GeoPoint[0]));
        Symbol lineSymbol = new Symbol();
        Symbol.Color lineColor = lineSymbol.new Color();
        // Only red and alpha are set, both to 255, and the line width is 5.
        lineColor.red = 255;
        lineColor.alpha = 255;
        lineSymbol.setLineSymbol(lineColor, 5);
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mMapView);
        graphicsOverlay.setData(new Graphic(lineGeometry, lineSymbol));
        mMapView.getOverlays().add(graphicsOverlay);
        if (!points.isEmpty()) {
            // Each bound starts at the opposite extreme, so the first point sets all four.
            int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE, minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
            for (GeoPoint p : points) {
                minLat = Math.min(minLat, p.getLatitudeE6());
                maxLat = Math.max(maxLat, p.getLatitudeE6());
                minLon = Math.min(minLon, p.getLongitudeE6());
                maxLon = Math.max(maxLon, p.getLongitudeE6());
            }
            // The centre is the middle of the bounding box, not the mean of the points: latitudes
            // 30000000 and 30020000 give 30010000 however many points cluster at either end. For
            // valid coordinates the sums stay within int.
            mMapView.getController().setCenter(new GeoPoint((minLat + maxLat) / 2, (minLon + maxLon) / 2));
        }
        // The map is redrawn once the overlay and the new centre are both in place.
        mMapView.refresh();
    }
}
