/*
 * Stand-in for Google Play services' LocationServices: its clients hand on to Android's
 * LocationManager, since the Play services app that does this work is not on the device.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(locationManager(context));
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(locationManager(context));
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
