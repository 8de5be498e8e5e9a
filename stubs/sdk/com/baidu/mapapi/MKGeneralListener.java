// Stand-in for the Baidu map SDK's MKGeneralListener, which no registry serves: told of network and key errors.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
