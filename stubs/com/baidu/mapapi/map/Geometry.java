// Stand-in for the map SDK's Geometry (no registry serves the SDK): a point or a polyline.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Geometry {
    private GeoPoint[] points = new GeoPoint[0];

    /**
     * The pixel size is ignored, while the SDK draws the point at that size.
     */
    public void setPoint(GeoPoint point, int pixel) {
        points = new GeoPoint[] {point};
    }

    public void setPolyLine(GeoPoint[] points) {
        this.points = points;
    }

    public GeoPoint[] getPoints() {
        return points;
    }
}
