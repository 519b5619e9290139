/*
 * The device-tracking beacon of one app run. It sends the client info (shop, session token and
 * device id) with each request to the beacon server, as JSON posted from one background thread in
 * the order asked. The server's address is the system property "fenbenor.beacon.url".
 */
package com.fenbenor.android_sdk;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenbenor.android.a.DeviceInfoTask;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RxBeacon {
    public static final String SERVER_URL_PROPERTY = "fenbenor.beacon.url";

    /** The device id. */
    public static String rCookie;
    /** The device id's kind: "android_idfa" or "android_idfv". */
    public static String rCookieType;

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public final Context context;
    private final String shopName;
    private final boolean debug;
    volatile String sessionToken;

    RxBeacon(Context context, String shopName, String sessionToken, boolean debug) {
        this.context = context;
        this.shopName = shopName;
        this.sessionToken = sessionToken;
        this.debug = debug;
    }

    /** Logs only when the beacon was started with debug info on. */
    public final void debugLog(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /** Sends the client info to the server's path. */
    public final void sendClientInfo(String path) {
        send(path, clientInfo());
    }

    /** Starts collecting the device info. */
    public static void collectDeviceInfoInBackground(RxBeacon beacon) {
        new DeviceInfoTask(beacon).execute();
    }

    /** Collects the device info and sends it to /device. */
    public static void collectDeviceInfo(RxBeacon beacon) {
        DisplayMetrics display = beacon.context.getResources().getDisplayMetrics();
        Map<String, Object> info = beacon.clientInfo();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("display", display.widthPixels + "x" + display.heightPixels);
        info.put("locale", Locale.getDefault().toString());
        info.put("timeZone", TimeZone.getDefault().getID());
        beacon.send("/device", info);
    }

    void logRequest(String screenName) {
        Map<String, Object> info = clientInfo();
        info.put("screen", screenName);
        send("/log", info);
    }

    private Map<String, Object> clientInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("shop", shopName);
        info.put("sessionToken", sessionToken);
        info.put("rCookie", rCookie);
        info.put("rCookieType", rCookieType);
        return info;
    }

    private void send(String path, Map<String, Object> info) {
        byte[] body = new JSONObject(info).toString().getBytes(StandardCharsets.UTF_8);
        String url = System.getProperty(SERVER_URL_PROPERTY, "http://127.0.0.1:8765") + path;
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                debugLog("RX_DEBUG", path + " answered " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException ex) {
                debugLog("RX_DEBUG", path + " failed: " + ex);
            }
        });
    }
}
