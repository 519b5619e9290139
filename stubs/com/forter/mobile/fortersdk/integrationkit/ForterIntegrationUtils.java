/*
 * Stand-in for the Forter SDK's integration helpers: the device uid is the device's ANDROID_ID.
 */
package com.forter.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

public class ForterIntegrationUtils {
    public static String getDeviceUID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
