// Stand-in for the location SDK's LocationClient (no registry serves the SDK; the SDK stands for
// a device). It hands on to Android's LocationManager (GPS provider) and turns each
// android.location.Location into a BDLocation for its listeners. With setIsNeedAddress(true) the
// city and address are those of the nearest entry of the places file, in place of the SDK's
// reverse-geocoding service. Like the SDK, a scan span under 1000 ms locates once.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.Places;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener androidListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = new BDLocation();
            bdLocation.latitude = location.getLatitude();
            bdLocation.longitude = location.getLongitude();
            bdLocation.radius = location.getAccuracy();
            if (option.needDeviceDirect) {
                bdLocation.direction = location.getBearing();
            }
            if (option.isNeedAddress) {
                MKPoiInfo place = Places.nearest(new GeoPoint((int) (location.getLatitude() * 1e6),
                        (int) (location.getLongitude() * 1e6)));
                bdLocation.city = place.city;
                bdLocation.addrStr = place.address;
            }
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (option.scanSpan >= 1000) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, androidListener,
                    Looper.getMainLooper());
        } else {
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, androidListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(androidListener);
    }
}
