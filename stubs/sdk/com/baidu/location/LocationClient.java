// Stand-in for the Baidu location SDK's LocationClient, which no registry serves: only whether it is started
// and how often a location was asked for; the app reads the location the system gave it.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private boolean started;
    private int requests;

    public LocationClient(Context context) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when asked while started, 6 otherwise (as the SDK answers). */
    public int requestLocation() {
        if (!started) {
            return 6;
        }
        requests++;
        return 0;
    }

    public int getRequestCount() {
        return requests;
    }
}
