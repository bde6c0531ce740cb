// Stand-in for the map SDK's popup click interface (no registry serves the SDK).
package com.baidu.mapapi.map;

public interface PopupClickListener {
    void onClickedPopup(int index);
}
