/*
 * Stand-in for Google Play services' AdvertisingIdClient. Ad services are not rebuilt here: it
 * always answers that ad tracking is limited, with no advertising id.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            return true;
        }
    }
}
