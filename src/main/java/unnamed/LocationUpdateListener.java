/*
 * Feeds location fixes into the app and uses early location events to start the content load. Each
 * fix is stored on the activity and copied to ServerConfig.location as latitude,longitude text.
 * While no app config exists, a network fix stops this listener's updates, and a load thread
 * starts unless one is already running. A disabled provider starts the load under the same two
 * checks, so the load is not held up by a provider that will not deliver. Status changes are only
 * logged.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.ralrotra.client163177.main;

/**
 * Listener for location provider updates (GPS or network). Stores the location,
 * and once a location is available before the content is loaded, stops network
 * updates and triggers content loading.
 */
public final class LocationUpdateListener implements LocationListener {
    private main activity;

    public LocationUpdateListener(final main activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        main.setLocation(this.activity, location);
        // For example, latitude 31.2 and longitude 121.5 give "31.2,121.5".
        ServerConfig.location = main.getLocation(this.activity)
                .getLatitude()
                + ","
                + main.getLocation(this.activity)
                .getLongitude();
        // Once an app config exists, fixes only update the stored location and start nothing.
        if (main.getAppConfig(this.activity) == null) {
            AlertUtil.log("locationManager.removeUpdates");
            if (LocationManager.NETWORK_PROVIDER.equals(location
                    .getProvider())) {
                // removeUpdates drops every registration of this listener, but it is called only
                // when the fix came from the network provider.
                main.getLocationManager(this.activity)
                        .removeUpdates(this);
            }
            // Prevents a second load thread when several fixes, or a fix and a provider-disabled
            // event, arrive before the load ends. setLoading runs before start so the next
            // callback sees the flag.
            if (!main.isLoading(this.activity)) {
                AlertUtil.log("loadContent 3");
                main.setLoading(this.activity, true);
                new Thread(
                        main.getLoadContentRunnable(this.activity))
                        .start();
            }
        }
    }

    @Override
    public final void onStatusChanged(final String provider, final int status,
                                final Bundle extras) {
        switch (status) { // GPS状态
            case LocationProvider.OUT_OF_SERVICE: // 服务区外状态
                AlertUtil.log("GPS",
                        "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE: // 暂停服务状态
                AlertUtil.log("GPS",
                        "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE: // 可见状态
                AlertUtil.log("GPS", "当前GPS状态为可见状态");
                break;
        }
    }

    /**
     * GPS开启时触发
     */
    @Override
    public final void onProviderEnabled(final String provider) {
    }

    /**
     * GPS禁用时触发
     */
    @Override
    public final void onProviderDisabled(final String provider) {
        if (main.getAppConfig(this.activity) == null) {
            if (!main.isLoading(this.activity)) {
                main.setLoading(this.activity, true);
                new Thread(
                        main.getLoadContentRunnable(this.activity))
                        .start();
            }
        }
    }
}
