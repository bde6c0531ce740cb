// Stand-in for the map SDK's GraphicsOverlay (no registry serves the SDK): keeps the graphic
// that its callers hand it; setData replaces the one shown before.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class GraphicsOverlay extends Overlay {
    private final List<Graphic> graphics = new ArrayList<Graphic>();

    public GraphicsOverlay(MapView mapView) {
    }

    public void setData(Graphic graphic) {
        graphics.clear();
        graphics.add(graphic);
    }

    public List<Graphic> getAllGraphics() {
        return graphics;
    }

    public void removeAll() {
        graphics.clear();
    }
}
