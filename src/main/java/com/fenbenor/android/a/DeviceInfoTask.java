/*
 * Runs RxBeacon.collectDeviceInfo in the background; the pre- and post-execute hooks are
 * empty, so nothing reports completion.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.fenbenor.android_sdk.RxBeacon;

public final class DeviceInfoTask extends AsyncTask {
    public final RxBeacon beacon;

    @Override
    public final Object doInBackground(Object[] objects) {
        beacon.debugLog("RX_DEBUG", "doInBackground collect device info");
        RxBeacon.collectDeviceInfo(beacon);
        return null;
    }

    public DeviceInfoTask(RxBeacon rxBeacon) {
        super();
        this.beacon = rxBeacon;
    }

    @Override
    public final void onPostExecute(Object objects) {
    }

    @Override
    public final void onPreExecute() {
    }
}
