/*
 * Runs the app's launcher activity under Robolectric and drives the Java bridge as the game would,
 * printing each value returned and, at the end, every message the game received. It asserts
 * nothing, so it only shows the calls working and never fails on their results.
 */
package com.JalsaVia.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Android (Robolectric) starts the manifest's launcher activity, then this plays
 * the game's part with a few bridge calls and prints what the game receives. Run by name:
 * mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The launcher comes from the manifest rather than being named here;
        // getLaunchIntentForPackage returns null when no launcher is declared, and the next line
        // would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Android started " + activity.getClass().getName());

        // With the network provider turned off, GetGPSState depends only on the GPS provider,
        // using the codes checked in getGPSStateReportsTheProviders.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        System.out.println("GetGPSState -> " + JalsaViaJava.GetGPSState(activity));
        System.out.println("GetLocationPermissionStatus -> " + JalsaViaJava.GetLocationPermissionStatus(activity));
        System.out.println("IsAppExist(" + app.getPackageName() + ") -> " + JalsaViaJava.IsAppExist(activity, app.getPackageName()));
        JalsaViaJava.InitAIHelp(activity, "{\"appKey\":\"key\",\"domain\":\"help.example\",\"appId\":\"app\",\"language\":\"en\"}");
        JalsaViaJava.LaunchKYCSdk(activity, "{\"accessToken\":\"\",\"language\":\"en\"}");
        JalsaViaJava.openAppSettings(activity, "Notification");
        // Answers the POST_NOTIFICATIONS request that "Notification" makes with code 10002 as
        // granted (0), so a reply reaches the game.
        activity.onRequestPermissionsResult(10002, new String[] {"android.permission.POST_NOTIFICATIONS"}, new int[] {0});
        // Runs the main-thread work queued so far, so the messages read below are complete.
        shadowOf(Looper.getMainLooper()).idle();

        for (String message : Game.received()) {
            System.out.println("game received " + message);
        }
    }
}
