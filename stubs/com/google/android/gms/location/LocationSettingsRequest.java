/*
 * Stand-in for Google Play services' LocationSettingsRequest. The stand-in settings check asks only
 * whether the gps or network provider is on, so the requests are not kept.
 */
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    private LocationSettingsRequest() {
    }

    public static final class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
