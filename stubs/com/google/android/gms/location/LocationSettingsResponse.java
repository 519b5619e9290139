/*
 * Stand-in for Google Play services' LocationSettingsResponse: the answer that the settings are met.
 */
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
