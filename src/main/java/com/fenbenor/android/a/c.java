/*
 * Runs RxBeacon.b on a background thread for the given beacon; the pre- and post-execute hooks are
 * empty, so nothing reports completion.
 */
package com.fenbenor.android.a;

import android.os.AsyncTask;

import com.fenbenor.android_sdk.RxBeacon;

public final class c extends AsyncTask {
    public final RxBeacon a;

    @Override
    public final Object doInBackground(Object[] objects) {
        Void[] voidArr;
        voidArr = (Void[]) objects;
        a.a("RX_DEBUG", "doInBackground collect device info");
        RxBeacon.b(a);
        return null;
    }

    public c(RxBeacon rxBeacon) {
        super();
        this.a = rxBeacon;
    }

    @Override
    public final void onPostExecute(Object objects) {
        Void result = (Void) objects;
    }

    @Override
    public final void onPreExecute() {
    }
}
