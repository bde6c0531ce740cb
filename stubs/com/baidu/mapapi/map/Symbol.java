// Stand-in for the map SDK's Symbol (no registry serves the SDK): the style of a Graphic, kept for
// a renderer; the stand-in draws none.
package com.baidu.mapapi.map;

public class Symbol {
    public class Color {
        public int red;
        public int green;
        public int blue;
        public int alpha;
    }

    public Color color;
    public int lineWidth;

    public void setPointSymbol(Color color) {
        this.color = color;
    }

    public void setLineSymbol(Color color, int lineWidth) {
        this.color = color;
        this.lineWidth = lineWidth;
    }
}
