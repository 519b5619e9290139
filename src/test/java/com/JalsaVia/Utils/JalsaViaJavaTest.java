/*
 * Checks the bridge's Android-only jobs under Robolectric. Each test builds a fresh
 * UnityMainActivity and calls JalsaViaJava's static methods as the game does. It then reads the
 * outcome from Robolectric's shadows (started intents, permission requests, toasts, alarms,
 * vibrations) or from Game.received(), which gathers the messages logged toward the game.
 * JalsaViaJava's static fields outlive a test, so tests that depend on one reset it through
 * Game.set first.
 */
package com.JalsaVia.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Process;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.unity3d.player.UnityMainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The bridge jobs that need only Android, called as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class JalsaViaJavaTest {
    private Application app;
    private UnityMainActivity activity;
    private ShadowActivity screen;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so permission requests and
        // startActivity behave as on a shown screen; screen, its shadow, records what it started
        // and requested.
        activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        screen = shadowOf(activity);
    }

    @Test
    public void sendSDKMessageReachesTheGame() {
        // The game gets the object name and the text joined by a bar.
        JalsaViaJava.SendSDKMessage("KYCSdk", "kyc_approved");
        assertEquals(Collections.singletonList("KYCSdk|kyc_approved"), Game.received());
    }

    @Test
    public void showToastShowsALongToast() {
        JalsaViaJava.showToast(activity, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void openAppSettingsOpensTheMatchingScreen() {
        // "Location" opens the app's own details screen, addressed by a package uri; "OpenGPS"
        // opens the system location settings.
        JalsaViaJava.openAppSettings(activity, "Location");
        Intent details = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.fensario.gp"), details.getData());

        JalsaViaJava.openAppSettings(activity, "OpenGPS");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, screen.getNextStartedActivity().getAction());

        JalsaViaJava.openAppNotificationSettings(activity);
        Intent notifications = screen.getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        assertEquals("com.fensario.gp", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // A kind the bridge does not know starts no activity, so the next started one is null.
        JalsaViaJava.openAppSettings(activity, "Other");
        assertNull(screen.getNextStartedActivity());
    }

    @Test
    public void notificationAnswerReachesTheGame() {
        // "Notification" opens no screen here; it asks for POST_NOTIFICATIONS with request code
        // 10002, and the answer comes back through the activity's onRequestPermissionsResult.
        JalsaViaJava.openAppSettings(activity, "Notification");
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(10002, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // A denial (-1) reaches the game as 1 and a grant (0) as 0; the third result names another
        // permission, and the assertion shows that it sends nothing.
        activity.onRequestPermissionsResult(10002, request.requestedPermissions, new int[] {-1});
        activity.onRequestPermissionsResult(10002, request.requestedPermissions, new int[] {0});
        activity.onRequestPermissionsResult(10002, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals(Arrays.asList("AskedNotification|1", "AskedNotification|0"), Game.received());
    }

    @Test
    public void notificationStatusFollowsTheGrant() {
        assertFalse(JalsaViaJava.getUserNotificationStatus(activity));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertTrue(JalsaViaJava.getUserNotificationStatus(activity));
    }

    @Test
    public void doVibrateLastsByItsKind() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Each pair is a kind and the milliseconds it should last: kinds 1, 2 and 3 give 5, 50 and
        // 100, and kind 10 gives 5, as kind 1 does.
        int[][] kindAndMillis = {{1, 5}, {2, 50}, {3, 100}, {10, 5}};
        for (int[] pair : kindAndMillis) {
            JalsaViaJava.DoVibrate(activity, pair[0]);
            assertEquals(pair[1], shadowOf(vibrator).getMilliseconds());
        }
        // Kind 2 first sets a known 50 ms, so the check after kind 4 shows the recorded duration
        // is still 50.
        JalsaViaJava.DoVibrate(activity, 2);
        JalsaViaJava.DoVibrate(activity, 4);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void openAlbumAsksForThePermissionFirst() {
        // Without READ_MEDIA_IMAGES granted, OpenAlbum asks for it with code 10001 instead of
        // opening the picker.
        JalsaViaJava.OpenAlbum(activity);
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(10001, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);

        // As with notifications, a grant (0) is reported as 0 and a denial (-1) as 1.
        activity.onRequestPermissionsResult(10001, request.requestedPermissions, new int[] {0});
        activity.onRequestPermissionsResult(10001, request.requestedPermissions, new int[] {-1});
        assertEquals(Arrays.asList("OpenAlbum|0", "OpenAlbum|1"), Game.received());
    }

    @Test
    public void pickedPhotoReachesTheGame() {
        // With the permission granted first, OpenAlbum skips the request and goes straight to the
        // photo picker, asking for images with request code 10000.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        JalsaViaJava.OpenAlbum(activity);
        ShadowActivity.IntentForResult picker = screen.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(10000, picker.requestCode);

        // A file uri sends its path to the game; a cancelled pick, with no data, sends 0.
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/cat.png")));
        screen.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // A picker row with no data path, and a picker cursor with no rows, fall back to the uri's path.
        Uri noPath = Uri.parse("content://media/picker/0/1");
        Uri noRows = Uri.parse("content://media/picker/0/2");
        // nameOnly is a cursor without a _data column, and empty has the column but no rows; the
        // resolver's shadow hands them out for the two picker uris.
        RoboCursor nameOnly = new RoboCursor();
        nameOnly.setColumnNames(Collections.singletonList("_display_name"));
        nameOnly.setResults(new Object[][] {{"1.jpg"}});
        RoboCursor empty = new RoboCursor();
        empty.setColumnNames(Collections.singletonList("_data"));
        empty.setResults(new Object[0][]);
        shadowOf(activity.getContentResolver()).setCursor(noPath, nameOnly);
        shadowOf(activity.getContentResolver()).setCursor(noRows, empty);
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(noPath));
        screen.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(noRows));
        // The last two expected paths are the content uris' own paths, /picker/0/1 and
        // /picker/0/2.
        assertEquals(Arrays.asList("SelectPhoto|/sdcard/DCIM/cat.png", "SelectPhoto|0",
                "SelectPhoto|/picker/0/1", "SelectPhoto|/picker/0/2"), Game.received());
    }

    @Test
    public void checkSelfPermissionRequestsOnlyWhenAsked() {
        // With the ask flag false, a missing permission only yields false; with it true, the
        // bridge also requests the permission using the caller's request code, here 7.
        assertFalse(JalsaViaJava.CheckSelfPermission(activity, Manifest.permission.CAMERA, false, 7));
        assertNull(screen.getLastRequestedPermission());
        assertFalse(JalsaViaJava.CheckSelfPermission(activity, Manifest.permission.CAMERA, true, 7));
        assertEquals(7, screen.getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the call returns true.
        assertTrue(JalsaViaJava.CheckSelfPermission(activity, Manifest.permission.CAMERA, true, 7));
    }

    /** Answers every Geocoder of the app with the places, or the error, that the test sets. */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        /**
         * Both fields are static, shared by every Geocoder and kept from one test to the next, so
         * the test using this shadow sets both before each call.
         */
        static List<Address> places = Collections.emptyList();
        static String error;

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            // A set error wins over places: the listener gets onError and no result.
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onGeocode(places);
            }
        }
    }

    @Test
    @Config(shadows = ShadowPlaces.class)
    public void getGPSInfoSendsTheAddressThenItsCache() throws Exception {
        // isGettedGPS is a static bridge field, so it is cleared here to make the first call below
        // do a real lookup rather than depend on an earlier test.
        Game.set("isGettedGPS", false);
        Address paris = new Address(Locale.ENGLISH);
        paris.setCountryName("France");
        paris.setCountryCode("FR");
        paris.setAdminArea("Ile-de-France");
        paris.setLocality("Paris");
        paris.setFeatureName("12");

        ShadowPlaces.places = Collections.emptyList();
        ShadowPlaces.error = null;
        // No addresses: the call returns "" and the game gets -2 with a fixed text; an error then
        // sends -1 with the error's text.
        assertEquals("", JalsaViaJava.GetGPSInfo(activity, 48.85, 2.35));
        ShadowPlaces.error = "offline";
        JalsaViaJava.GetGPSInfo(activity, 48.85, 2.35);
        ShadowPlaces.error = null;
        ShadowPlaces.places = Collections.singletonList(paris);
        // A found address is sent as 0, then country, country code, admin area, locality, a null
        // field and the feature name, all joined by @.
        JalsaViaJava.GetGPSInfo(activity, 48.85, 2.35);
        ShadowPlaces.places = Collections.emptyList();
        // This lookup would find nothing, yet the game gets the Paris line again, so after an
        // address is found the bridge sends that one instead of looking up.
        JalsaViaJava.GetGPSInfo(activity, 0, 0);
        // An address at sea has no country.
        Game.set("isGettedGPS", false);
        Address sea = new Address(Locale.ENGLISH);
        sea.setFeatureName("Atlantic Ocean");
        ShadowPlaces.places = Collections.singletonList(sea);
        // With the flag cleared, the sea address is sent instead of the cached one, and its
        // missing country and country code come out as null.
        JalsaViaJava.GetGPSInfo(activity, 30, -40);

        assertEquals(Arrays.asList(
                "AdnroidGPSInfo|-2@locationList == null 或者 locationList.size() <= 0 gps有误",
                "AdnroidGPSInfo|-1@offline",
                "AdnroidGPSInfo|0@France@FR@Ile-de-France@Paris@null@12",
                "AdnroidGPSInfo|0@France@FR@Ile-de-France@Paris@null@12",
                "AdnroidGPSInfo|0@null@null@Ile-de-France@Paris@null@Atlantic Ocean"), Game.received());
    }

    @Test
    public void getGPSStateReportsTheProviders() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Each row gives the GPS and network providers' states; states holds the code expected for
        // that row: both on 1, GPS only 2, network only 3, both off 100.
        boolean[][] gpsAndNetwork = {{true, true}, {true, false}, {false, true}, {false, false}};
        int[] states = {1, 2, 3, 100};
        for (int i = 0; i < states.length; i++) {
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsAndNetwork[i][0]);
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, gpsAndNetwork[i][1]);
            assertEquals(states[i], JalsaViaJava.GetGPSState(activity));
        }
    }

    @Test
    public void locationPermissionStatusTellsGrantAndRationale() {
        // Coarse location not granted and no rationale to show gives 2, a rationale to show gives
        // 3, and a grant gives 1 whatever the rationale.
        assertEquals(2, JalsaViaJava.GetLocationPermissionStatus(activity));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        assertEquals(3, JalsaViaJava.GetLocationPermissionStatus(activity));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(1, JalsaViaJava.GetLocationPermissionStatus(activity));
    }

    @Test
    public void simOperatorNameComesFromTelephony() {
        // The bridge reads the SIM operator name from TelephonyManager and returns it as is.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Orange");
        assertEquals("Orange", JalsaViaJava.GetTelephonySimOperatorName(activity));
    }

    @Test
    public void isAppExistIgnoresCase() {
        // The installed name has mixed case and the lookup differs in case, so a match shows the
        // comparison ignores case; an empty name matches nothing.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.Chess";
        shadowOf(app.getPackageManager()).installPackage(game);
        assertTrue(JalsaViaJava.IsAppExist(activity, "COM.EXAMPLE.chess"));
        assertFalse(JalsaViaJava.IsAppExist(activity, "com.example.checkers"));
        assertFalse(JalsaViaJava.IsAppExist(activity, ""));
    }

    @Test
    public void installAppOpensTheInstallerOnTheSharedApk() {
        // The apk's path under getFilesDir reaches the installer as a content uri of the app's
        // file provider, in the form checked below.
        JalsaViaJava.InstallApp(activity, new File(activity.getFilesDir(), "update.apk").getPath());
        Intent install = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.parse("content://com.fensario.gp.fileprovider/files/update.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only these two flags are masked out and compared, so any other flags the bridge adds do
        // not fail the test.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, install.getFlags() & flags);
    }

    @Test
    public void restartAppSchedulesTheLauncherThenEnds() {
        // The time is taken before the call and again after it, so a trigger of now plus 3000 ms
        // must fall between the two bounds.
        long now = System.currentTimeMillis();
        JalsaViaJava.RestartApp(activity, 3000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        assertTrue(alarm.triggerAtTime >= now + 3000 && alarm.triggerAtTime <= System.currentTimeMillis() + 3000);
        // The alarm's pending intent starts UnityMainActivity again once it fires.
        assertEquals(UnityMainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // RestartApp then kills its own process; Robolectric's ShadowProcess records the kill
        // instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
