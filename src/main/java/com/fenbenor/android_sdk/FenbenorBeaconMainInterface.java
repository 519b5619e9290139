/*
 * What the app asks of the device-tracking beacon.
 */
package com.fenbenor.android_sdk;

import android.content.Context;

public interface FenbenorBeaconMainInterface {
    void startBeacon(String shopName, String sessionToken, Boolean debugInfo, Context context);

    void updateSessionToken(String sessionToken);

    void logRequest(String screenName);

    /** The device id that the beacon reports, or null until it is picked. */
    String rCookie();
}
