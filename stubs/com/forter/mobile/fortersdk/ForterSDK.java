/*
 * Stand-in for the Forter device-tracking SDK, which is not served: what it would track, and the
 * activity changes it follows, are logged under the tag "Forter".
 */
package com.forter.mobile.fortersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;

public final class ForterSDK implements IForterSDK {
    private static final String TAG = "Forter";
    private static final ForterSDK instance = new ForterSDK();

    public static IForterSDK getInstance() {
        return instance;
    }

    @Override
    public void init(Application application, String siteId, String deviceUid) {
        Log.i(TAG, "init site " + siteId + ", device " + deviceUid);
    }

    @Override
    public void trackAction(TrackType trackType) {
        Log.i(TAG, "trackAction " + trackType);
    }

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            private void log(String change, Activity activity) {
                Log.i(TAG, change + " " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                log("created", activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                log("started", activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                log("resumed", activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                log("paused", activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                log("stopped", activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                log("saved", activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log("destroyed", activity);
            }
        };
    }
}
