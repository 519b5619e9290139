/*
 * Picks a device identifier and a label for its kind, off the main thread, and stores both in the
 * static RxBeacon.rCookie and rCookieType; the advertising id and "android_idfa" are used unless
 * tracking is limited or the lookup fails, in which case the vendor id and "android_idfv" are used.
 * AsyncTask runs onPostExecute only after doInBackground returns, so the logged value and the
 * requests sent after it always see both already set.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenbenor.android_sdk.RxBeacon;

public final class DeviceIdTask extends AsyncTask {
    public final RxBeacon beacon;

    @Override
    public final Object doInBackground(Object[] objects) {
        beacon.debugLog("RX_DEBUG", "doInBackground");
        try {
            // This lookup blocks, which is why it runs in doInBackground rather than on the main
            // thread.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(beacon.context);
            // With limited ad tracking the vendor id is used instead of the advertising id
            if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                RxBeacon.rCookie = VendorId.get(beacon.context);
                RxBeacon.rCookieType = "android_idfv";
            } else {
                RxBeacon.rCookie = advertisingIdInfo.getId();
                RxBeacon.rCookieType = "android_idfa";
            }
        } catch (Exception e) {
            // Any failure falls back to the same pair as limited tracking, so neither is ever
            // left unset.
            beacon.debugLog("RX_DEBUG", e.toString());
            RxBeacon.rCookie = VendorId.get(beacon.context);
            RxBeacon.rCookieType = "android_idfv";
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object objects) {
        beacon.debugLog("RX_DEBUG", "Sending /startup client info after getting rCookie " + RxBeacon.rCookie);
        beacon.sendClientInfo("/startup");
        RxBeacon.collectDeviceInfoInBackground(beacon);
    }

    public DeviceIdTask(RxBeacon rxBeacon) {
        super();
        this.beacon = rxBeacon;
    }
}
