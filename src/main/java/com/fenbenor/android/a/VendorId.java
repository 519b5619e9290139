/*
 * The vendor id: the device's ANDROID_ID, which Android keeps per app signing key, user and device.
 */
package com.fenbenor.android.a;

import android.content.Context;
import android.provider.Settings;

public final class VendorId {
    public static String get(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
