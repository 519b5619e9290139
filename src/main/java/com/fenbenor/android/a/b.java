/*
 * Picks a device identifier and a label for its kind, off the main thread, and stores both in the
 * static RxBeacon.j and RxBeacon.k; the advertising id and "android_idfa" are used unless tracking
 * is limited or the lookup fails, in which case d.a's value and "android_idfv" are used. AsyncTask
 * runs onPostExecute only after doInBackground returns, so the logged value and RxBeacon.a(a)
 * always see j and k already set.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenbenor.android_sdk.RxBeacon;

public final class b extends AsyncTask {
    public final RxBeacon a;

    @Override
    public final Object doInBackground(Object[] objects) {
        Void[] voidArr = (Void[]) objects;
        a.a("RX_DEBUG", "doInBackground");
        try {
            RxBeacon rxBeacon = RxBeacon.h;
            // This lookup blocks, which is why it runs in doInBackground rather than on the main
            // thread.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(a.e);
            // With limited ad tracking the vendor id is used instead of the advertising id
            if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                RxBeacon.j = d.a(a.e);
                RxBeacon.k = "android_idfv";
            } else {
                RxBeacon.j = advertisingIdInfo.getId();
                RxBeacon.k = "android_idfa";
            }
        } catch (Exception e) {
            // Any failure falls back to the same pair as limited tracking, so j and k are never
            // left unset.
            a.a("RX_DEBUG", e.toString());
            RxBeacon.j = d.a(a.e);
            RxBeacon.k = "android_idfv";
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object objects) {
        Void result = (Void) objects;
        a.a("RX_DEBUG", "Sending /startup client info after getting rCookie " + RxBeacon.j);
        a.a("/startup");
        RxBeacon.a(a);
    }

    public b(RxBeacon rxBeacon) {
        super();
        this.a = rxBeacon;
    }
}
