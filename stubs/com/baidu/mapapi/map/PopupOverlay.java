// Stand-in for the map SDK's PopupOverlay (no registry serves the SDK): shows the popup's
// bitmaps as clickable views on the MapView; a click on bitmap i calls onClickedPopup(i).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    /**
     * Here yOffset is ignored and the views are not placed at the point, whereas the SDK draws its
     * popup that many pixels above the point.
     */
    public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
        for (int i = 0; i < bitmaps.length; i++) {
            final int index = i;
            ImageView view = new ImageView(mapView.getContext());
            view.setImageBitmap(bitmaps[i]);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onClickedPopup(index);
                }
            });
            mapView.addView(view);
        }
        mapView.getController().setCenter(point);
    }
}
