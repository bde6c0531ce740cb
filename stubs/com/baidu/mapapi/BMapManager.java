// Stand-in for the map SDK's BMapManager (no registry serves the SDK). There is no key service
// here: init checks no key and reports nothing to the listener.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(String strKey, MKGeneralListener listener) {
        return true;
    }
}
