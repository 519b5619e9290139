/*
 * Stand-in for the Forter SDK's interface (see ForterSDK).
 */
package com.forter.mobile.fortersdk.interfaces;

import android.app.Application;

import com.forter.mobile.fortersdk.models.TrackType;

public interface IForterSDK {
    void init(Application application, String siteId, String deviceUid);

    void trackAction(TrackType trackType);

    Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks();
}
