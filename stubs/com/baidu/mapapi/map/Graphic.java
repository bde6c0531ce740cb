// Stand-in for the map SDK's Graphic (no registry serves the SDK).
package com.baidu.mapapi.map;

public class Graphic {
    private final Geometry geometry;

    /**
     * The symbol is dropped here, so no style is kept, unlike the SDK's Graphic, which draws with
     * it.
     */
    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
