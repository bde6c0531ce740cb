// Stand-in for the map SDK's MapController (no registry serves the SDK): keeps the centre and
// zoom of its MapView; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    GeoPoint center;
    float zoom;

    public float setZoom(float zoomLevel) {
        zoom = zoomLevel;
        return zoom;
    }

    /** Clicks on the stand-in map reach only the views it holds. */
    public void enableClick(boolean click) {
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void animateTo(GeoPoint point) {
        center = point;
    }
}
