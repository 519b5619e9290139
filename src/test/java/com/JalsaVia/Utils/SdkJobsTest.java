/*
 * Robolectric tests that run the game bridge's SDK jobs the way the game calls them, either
 * directly on JalsaViaJava or by name through Game.call. Before each test, startGame resets shared
 * Game values and builds a fresh UnityMainActivity with both location permissions and a fixed
 * ANDROID_ID. Each test then checks one of four things: a returned string, the messages collected
 * by Game.received(), the lines logged under an SDK tag via Game.logs, or the requests a local
 * BeaconServer prints. Work posted to the main looper is only observed after the looper is idled,
 * so the tests idle it before asserting.
 */
package com.JalsaVia.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.fenbenor.android_sdk.RxBeacon;
import com.fenbenor.stub.BeaconServer;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** The bridge jobs that go through the bundled SDKs, called as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private Application app;
    private UnityMainActivity activity;
    /**
     * The tests set provider states and fixes through this shadow and expect them back from
     * AutoGetLastLocation.
     */
    private ShadowLocationManager locations;

    @Before
    public void startGame() throws Exception {
        // These are set back to false and null before each test, so values left under these names
        // by an earlier test in the same run do not carry over.
        Game.set("location_requested", false);
        Game.set("fusedLocationClient", null);
        Game.set("RXBeacon", null);
        Game.set("forterSDKInstance", null);
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // Both location permissions are granted up front, so the location tests differ only in the
        // provider states they set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The Forter and beacon tests expect this value back as the device id and as rCookie.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "vendor-7");
    }

    /**
     * The fix is stamped with the current time because the location client stub keeps the newest
     * fix across enabled providers by getTime.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void lastKnownFixIsPolled() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(1.5, 2.5));
        JalsaViaJava.StartGetLastLocation(activity, 0);
        // Latitude and longitude come back joined by a bar: the fix (1.5, 2.5) polls as "1.5|2.5".
        assertEquals("1.5|2.5", JalsaViaJava.AutoGetLastLocation(activity));
    }

    @Test
    public void withoutAFixLiveUpdatesDeliverOne() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        JalsaViaJava.StartGetLastLocation(activity, 0);
        // With no fix yet, the poll gives an empty string, not null.
        assertEquals("", JalsaViaJava.AutoGetLastLocation(activity));

        locations.simulateLocation(fix(3.5, 4.5));
        // The simulated update is delivered through the main looper, so the looper must be idled
        // before the poll can see 3.5|4.5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.5|4.5", JalsaViaJava.AutoGetLastLocation(activity));
    }

    @Test
    public void withLocationOffTheSettingsAreAskedFor() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        JalsaViaJava.StartGetLastLocation(activity, 0);

        // With gps and network both off, the settings check fails, and its resolution opens the
        // location source settings screen for a result with request code 10001; no fix is ever
        // reported.
        ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
        assertEquals(10001, resolution.requestCode);
        assertEquals("", JalsaViaJava.AutoGetLastLocation(activity));
    }

    @Test
    public void initAIHelpTellsTheGameAndCountsUnread() throws Exception {
        JalsaViaJava.InitAIHelp(activity, "{\"appKey\":\"key\",\"domain\":\"help.example\",\"appId\":\"app\",\"language\":\"en\"}");
        // Idling delivers the posted callbacks; the game then receives the initialization message
        // first and an unread count of 0 second.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AIHelpInitialized|0", "AIHelpUnreadMessage|0"), Game.received());
        // A config without appKey, appId or language throws JSONException out of InitAIHelp
        // instead of sending a message.
        assertThrows(JSONException.class, () -> JalsaViaJava.InitAIHelp(activity, "{\"domain\":\"help.example\"}"));
    }

    @Test
    public void showConversationOpensByType() throws Exception {
        JalsaViaJava.ShowConversationAIHelp(activity, "{\"type\":1}");
        JalsaViaJava.ShowConversationAIHelp(activity, "{\"type\":2,\"welcome\":\"Hi\"}");
        JalsaViaJava.ShowConversationAIHelp(activity, "{\"type\":3}");
        // Type 1 opens bot support with the human support button; type 2 opens human support with
        // the given welcome; type 3 opens bot support without the button.
        assertEquals(Arrays.asList(
                "showConversation intent=BOT_SUPPORT, humanSupportButton=true, welcome=null",
                "showConversation intent=HUMAN_SUPPORT, humanSupportButton=false, welcome=Hi",
                "showConversation intent=BOT_SUPPORT, humanSupportButton=false, welcome=null"), Game.logs("AIHelp"));
    }

    @Test
    public void supportUserIsSetAndReset() throws Exception {
        // The second argument is custom data passed on as JSON text; reset is logged after the
        // update, in call order.
        JalsaViaJava.UpdateUserInfoAIHelp(activity, "{\"userId\":\"u1\",\"userName\":\"Ann\",\"tags\":\"vip\",\"syncCrm\":true}", "{\"level\":9}");
        JalsaViaJava.ResetUserInfoAIHelp(activity);
        assertEquals(Arrays.asList(
                "updateUserInfo id=u1, name=Ann, tags=vip, customData={\"level\":9}, syncCrm=true",
                "resetUserInfo"), Game.logs("AIHelp"));
    }

    @Test
    public void launchKYCSdkReportsTheVerification() throws Exception {
        JalsaViaJava.LaunchKYCSdk(activity, "{\"accessToken\":\"token-1\",\"language\":\"en\"}");
        JalsaViaJava.LaunchKYCSdk(activity, "{\"accessToken\":\"\",\"language\":\"en\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // A non-empty token yields noVerification then successTermination; an empty token yields
        // invalidToken twice and then abnormalTermination.
        assertEquals(Arrays.asList(
                "KYCSdk|kyc_noVerification", "KYCSdk|kyc_successTermination",
                "KYCSdk|kyc_invalidToken", "KYCSdk|kyc_invalidToken", "KYCSdk|kyc_abnormalTermination"), Game.received());
        // A config missing language throws JSONException.
        assertThrows(JSONException.class, () -> JalsaViaJava.LaunchKYCSdk(activity, "{\"accessToken\":\"token-1\"}"));
    }

    @Test
    public void beaconSendsStartupDeviceInfoAndScreens() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        HttpServer server = BeaconServer.start(0, new PrintStream(printed, true, "UTF-8"));
        System.setProperty(RxBeacon.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // This JSON lacks its closing brace, so this init has no effect: the device id stays
            // empty and no request reaches the server.
            Game.call("InitFenbenorSdk", activity, "{\"shopName\":\"fensario\"");
            assertEquals("", Game.call("GetFenbenorDeviceID", activity));

            Game.call("InitFenbenorSdk", activity, "{\"shopName\":\"fensario\",\"accessToken\":\"t1\",\"debugInfo\":true}");
            // Polls until the server has printed the device request, rather than asserting right
            // away.
            assertTrue(Game.idleUntil(() -> printed.toString().contains("POST /device")));
            assertEquals("vendor-7", Game.call("GetFenbenorDeviceID", activity));
            // The log request sent next must carry t2, not the t1 given at init.
            Game.call("UpdateFenbenorSessionToken", activity, "t2");
            Game.call("LogFenbenorRequest", activity, "Lobby");
            assertTrue(Game.idleUntil(() -> printed.toString().contains("POST /log")));
        } finally {
            // The server is stopped and the property cleared even when an assertion fails, so
            // later tests do not post to a closed port.
            server.stop(0);
            System.clearProperty(RxBeacon.SERVER_URL_PROPERTY);
        }
        String[] requests = printed.toString().split("\n");
        // Exactly three lines are printed, startup, device and log, which confirms the malformed
        // init sent nothing.
        assertEquals(3, requests.length);
        // Every request shares this prefix; the startup body is exactly this prefix, while device
        // and log append their own fields.
        String client = "{\"shop\":\"fensario\",\"sessionToken\":\"t1\",\"rCookie\":\"vendor-7\",\"rCookieType\":\"android_idfv\"";
        assertEquals("POST /startup " + client + "}", requests[0]);
        assertTrue(requests[1], requests[1].startsWith("POST /device " + client + ",\"manufacturer\":"));
        assertTrue(requests[2], requests[2].startsWith("POST /log {\"shop\":\"fensario\",\"sessionToken\":\"t2\""));
        assertTrue(requests[2], requests[2].endsWith(",\"screen\":\"Lobby\"}"));
    }

    @Test
    public void forterTracksFromItsInit() throws Exception {
        // This call comes before init and adds no log line; only the call after init logs
        // trackAction APP_ACTIVE.
        Game.call("ForterTrackAction", activity, 0);
        JalsaViaJava.InitForterSdk(activity, "site-3");
        // Creating a second activity fires the lifecycle callbacks registered at init, which logs
        // "created UnityMainActivity".
        Robolectric.buildActivity(UnityMainActivity.class).create();
        Game.call("ForterTrackAction", activity, 0);
        assertEquals("vendor-7", Game.call("GetForterDeviceUID", activity));
        assertEquals(Arrays.asList(
                "init site site-3, device vendor-7", "trackAction APP_ACTIVE",
                "created UnityMainActivity", "trackAction APP_ACTIVE"), Game.logs("Forter"));
    }
}
