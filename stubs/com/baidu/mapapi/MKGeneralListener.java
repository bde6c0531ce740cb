// Stand-in for the map SDK's general listener interface (no registry serves the SDK).
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
