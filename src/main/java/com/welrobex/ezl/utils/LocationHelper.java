/*
 * Picks a location provider and reports first the last known fix, then periodic updates, to one
 * registered callback. requestLocation chooses GPS when it is enabled, else network, else opens
 * the system location settings. The shared locationListener forwards each update to whichever
 * callback was passed last. stopLocation unregisters that listener and needs an earlier
 * requestLocation, since only that call sets locationManager.
 */
package com.welrobex.ezl.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

/**
 * Process-wide singleton. Only the application Context of the first getInstance call is kept; later
 * arguments are ignored.
 */
public class LocationHelper {
    private LocationManager locationManager;
    private Context context;
    private LocationCallback callback;
    private static LocationHelper instance;

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Always returns null. The caller must already hold location permission, because nothing is
     * checked before locations are read.
     */
    public String requestLocation(final LocationCallback callback) {
        this.callback = callback;
        String provider = null;
        // 获取定位服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);

        if (list.contains(LocationManager.GPS_PROVIDER)) {
            // 是否为GPS位置控制器
            provider = LocationManager.GPS_PROVIDER;

        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            // 是否为网络位置控制器
            provider = LocationManager.NETWORK_PROVIDER;

        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because context is the application context, not an
            // Activity. No updates are registered on this path.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return null;
        }
        // 获取上一次的地址信息
        Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
        if (lastKnownLocation != null) {
            if (callback != null)
                callback.onLastKnownLocation(lastKnownLocation);
        }
        // Asks for updates with a 60000 ms minimum interval and a 1 m minimum distance, all
        // delivered to locationListener.
        locationManager.requestLocationUpdates(provider, 60000, 1, locationListener);
        return null;
    }


    /**
     * Only onLocationChanged acts; provider enable, disable and status events are ignored.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                callback.onLocationChanged2(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    public interface LocationCallback {
        void onLastKnownLocation(Location last);

        void onLocationChanged2(Location last2);
    }

    public void stopLocation() {
        locationManager.removeUpdates(locationListener);
    }
}
