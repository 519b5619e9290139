/*
 * Starts the beacon: class b picks the device id, then sends /startup and starts class c, which
 * collects and sends the device info.
 */
package com.fenbenor.android_sdk;

import android.content.Context;

import com.fenbenor.android.a.b;

public class FenbenorBeaconMain implements FenbenorBeaconMainInterface {
    private RxBeacon beacon;

    @Override
    public void startBeacon(String shopName, String sessionToken, Boolean debugInfo, Context context) {
        beacon = new RxBeacon(context.getApplicationContext(), shopName, sessionToken, debugInfo);
        RxBeacon.h = beacon;
        new b(beacon).execute((Object[]) new Void[0]);
    }

    @Override
    public void updateSessionToken(String sessionToken) {
        beacon.sessionToken = sessionToken;
    }

    @Override
    public void logRequest(String screenName) {
        beacon.logRequest(screenName);
    }

    @Override
    public String rCookie() {
        return RxBeacon.j;
    }
}
