/*
 * Stand-in for Google Play services' SettingsClient: the settings are met when the gps or network
 * provider is on; otherwise the check fails with a ResolvableApiException whose resolution opens
 * the location settings screen.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final LocationManager locationManager;

    SettingsClient(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return new Task<>(new LocationSettingsResponse(), null);
        }
        return new Task<>(null, new ResolvableApiException("location is off",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
