/*
 * Stand-in for Google Play services' LocationAvailability, the type of a LocationCallback method;
 * the stand-in client never reports one.
 */
package com.google.android.gms.location;

public final class LocationAvailability {
    private LocationAvailability() {
    }
}
