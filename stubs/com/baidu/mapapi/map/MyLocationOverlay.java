// Stand-in for the map SDK's MyLocationOverlay (no registry serves the SDK): draws no position.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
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
