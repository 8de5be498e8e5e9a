// Stand-in for the Baidu map SDK's BMapManager, which no registry serves: checks the map key it is given
// (an empty one is refused with error 300) and keeps the listener that is told so.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private MKGeneralListener listener;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        this.listener = listener;
        if (key == null || key.trim().equals("")) {
            listener.onGetPermissionState(300);
            return false;
        }
        return true;
    }

    public MKGeneralListener getListener() {
        return listener;
    }
}
