// Stand-in for the map SDK's MyLocationOverlay (no registry serves the SDK): keeps the position.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    private LocationData data;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public LocationData getMyLocation() {
        return data;
    }

    /** No compass is drawn by the stand-in. */
    public boolean enableCompass() {
        return true;
    }

    /** The stand-in draws no position, so the mode changes nothing. */
    public void setLocationMode(LocationMode mode) {
    }

    protected boolean dispatchTap() {
        return false;
    }
}
