/*
 * Starts the beacon: DeviceIdTask picks the device id, then sends /startup and starts
 * DeviceInfoTask, which collects and sends the device info.
 */
package com.fenbenor.android_sdk;

import android.content.Context;

import com.fenbenor.android.a.DeviceIdTask;

public class FenbenorBeaconMain implements FenbenorBeaconMainInterface {
    private RxBeacon beacon;

    @Override
    public void startBeacon(String shopName, String sessionToken, Boolean debugInfo, Context context) {
        beacon = new RxBeacon(context.getApplicationContext(), shopName, sessionToken, debugInfo);
        new DeviceIdTask(beacon).execute();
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
        return RxBeacon.rCookie;
    }
}
