/*
 * Connects a Unity game to Android services through static methods. Unity passes in a Context,
 * which most methods cast to an Activity, and results that arrive later are sent back through
 * SendSDKMessage as "sdkName|msg" strings to MainGameObject.OnReceiveMessage. The methods cover
 * settings and permission screens, vibration, photo picking, reverse geocoding, fused location, a
 * support chat, identity verification and device-tracking SDKs. Geocoding and location keep their
 * results in static fields that act as one-shot caches: once a field is filled, later calls answer
 * from it instead of querying again. Some asynchronous results are pushed as messages, and others
 * are polled, as AutoGetLastLocation does after StartGetLastLocation.
 */
package com.JalsaVia.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.TrackType;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.fenbenor.android_sdk.FenbenorBeaconMain;
import com.fenbenor.android_sdk.FenbenorBeaconMainInterface;
import com.safedk.android.utils.Logger;
import com.ixrevan.sns.core.SNSActionResult;
import com.ixrevan.sns.core.SNSMobileSDK;
import com.ixrevan.sns.core.data.listener.SNSActionResultHandler;
import com.ixrevan.sns.core.data.listener.SNSCompleteHandler;
import com.ixrevan.sns.core.data.listener.SNSErrorHandler;
import com.ixrevan.sns.core.data.listener.SNSEvent;
import com.ixrevan.sns.core.data.listener.SNSEventHandler;
import com.ixrevan.sns.core.data.listener.SNSStateChangedHandler;
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler;
import com.ixrevan.sns.core.data.model.SNSCompletionResult;
import com.ixrevan.sns.core.data.model.SNSSDKState;
import com.unity3d.player.UnityMainActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.init.AIHelpSupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so all state is shared by every caller for the life of the process.
 */
public class JalsaViaJava {

	private static final String LOG_TAG = "JalsaViaJava";
	private static final String SumSubLogTag = "SumSubLogTag";

	/**
	 * Message bodies sent under the "KYCSdk" name. Several SDK states can map to one body: for
	 * example, both Initial and Incomplete send kyc_noVerification.
	 */
	private static final String kyc_exception = "kyc_exception";
	private static final String kyc_invalidToken = "kyc_invalidToken";
	private static final String kyc_pending = "kyc_pending";
	private static final String kyc_approved = "kyc_approved";
	private static final String kyc_noVerification = "kyc_noVerification";
	private static final String kyc_finallyRejected = "kyc_finallyRejected";
	private static final String kyc_declinedTemporarily = "kyc_declinedTemporarily";
	private static final String kyc_abnormalTermination = "kyc_abnormalTermination";
	private static final String kyc_successTermination = "kyc_successTermination";
	private static final String kyc_unknownError = "kyc_unknownError";

	/**
	 * Joins the name and body with a pipe, so SendSDKMessage("KYCSdk", kyc_approved) delivers
	 * "KYCSdk|kyc_approved". The Unity side has to split on the first '|'.
	 */
	public static void SendSDKMessage(String sdkName, String msg){
		UnityPlayer.UnitySendMessage("MainGameObject", "OnReceiveMessage", sdkName + "|" + msg);
	}

	/**
	 * Handed to SNSMobileSDK together with the access token. It returns the same constant on every
	 * call and fetches nothing.
	 */
	private final static TokenExpirationHandler sdkActionAccessTokeExpirationHandler = () -> "";

	/**
	 * Uses LENGTH_LONG. As with any Toast, this needs to run on a thread with a Looper.
	 */
	public static void showToast(Context context, String message){
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG );

		toast.show();
	}

	/**
	 * Puts the package name under both the plain "app_package" key and the provider extra key,
	 * along with the app uid, so the notification settings screen can identify this app.
	 */
	public static void openAppNotificationSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
		intent.putExtra("app_package", context.getPackageName());
		intent.putExtra("app_uid", context.getApplicationInfo().uid);
		intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
	}

	/**
	 * Opens this app's details page, built from a "package:<name>" Uri.
	 */
	public static void openAppDetailsSettings(Context context) {
		Uri packageURI = Uri.parse("package:" + context.getPackageName());
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI));
	}

	public static void openGPSSettings(Context context) {
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
	}

	/**
	 * Accepts only "Location", "Notification" and "OpenGPS", and any other string does nothing. A
	 * null permission throws at the first equals call.
	 */
	public static void openAppSettings(Context context, String permission) {
		if (permission.equals("Location")) {
			openAppDetailsSettings(context);
		} else if (permission.equals("Notification")) {
			// 在 Android 13 中，打开通知权限的方式有所变化，需要使用 requestPermissions() 方法
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// On API 33 and above this shows the runtime permission dialog instead of opening
				// settings. The answer goes to the Activity's onRequestPermissionsResult with code
				// 10002, so the context must be an Activity.
				ActivityCompat.requestPermissions(
						(Activity) context,
						new String[] { Manifest.permission.POST_NOTIFICATIONS },
						UnityMainActivity.POST_NOTIFICATIONS_requestCode
				);
			} else {
				openAppNotificationSettings(context);
			}
		} else if (permission.equals("OpenGPS")) {
			openGPSSettings(context);
		}
	}

	/**
	 * On API 33 and above only the POST_NOTIFICATIONS grant is checked. Below that, the per-app
	 * notification switch decides the result.
	 */
	public static boolean getUserNotificationStatus(Context context) {
		// 在 Android 13 中，通知权限已更改为运行时权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
		}
		// 其他版本的 Android 中，可以使用 NotificationManagerCompat 类来检查通知权限
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	/**
	 * The vibration strength is 100 of the 1–255 range in every case. Only the duration changes: 1
	 * and 10 give 5 ms, 2 gives 50 ms and 3 gives 100 ms, and other values do nothing. Below API
	 * 26 no vibration happens at all.
	 */
	public static void DoVibrate(Context context, int type){
		Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		if(vibrator==null || !vibrator.hasVibrator()){
			return;
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			if(type==1){
				vibrator.vibrate(VibrationEffect.createOneShot(5,100));
			}else if(type==2){
				vibrator.vibrate(VibrationEffect.createOneShot(50,100));
			}else if(type==3){
				vibrator.vibrate(VibrationEffect.createOneShot(100,100));
			}else if(type==10){
				vibrator.vibrate(VibrationEffect.createOneShot(5,100));
			}
		}
	}

	/**
	 * The picked image comes back to the Activity's onActivityResult with this code.
	 */
	public static final int SelectPhotoRequestCode = 10000;

	/**
	 * Uses the system photo picker on API 33 and above and the generic ACTION_PICK otherwise. Both
	 * are limited to image MIME types.
	 */
	private static void _OpenAlbum(Context context){
		Log.d("unity", "打开相册");
		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
		} else {
			intent = new Intent(Intent.ACTION_PICK);
		}

		intent.setType("image/*");
		safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221((Activity) context, intent, SelectPhotoRequestCode);
	}

	/**
	 * Matches the media permission model: READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE
	 * before that.
	 */
	public static String GetAlbumPermission(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			return Manifest.permission.READ_MEDIA_IMAGES;
		} else {
			return Manifest.permission.READ_EXTERNAL_STORAGE;
		}
	}

	/**
	 * Opens the album only if the permission is already granted. Otherwise it only requests the
	 * permission with code 10001 and returns, so Unity must call this again once the grant
	 * arrives.
	 */
	public static void OpenAlbum(Context context){

		Log.d("unity", "Build.VERSION.SDK_INT = "+Build.VERSION.SDK_INT);

		String strPermission = GetAlbumPermission();

		if (ContextCompat.checkSelfPermission(context,strPermission) == PackageManager.PERMISSION_DENIED) {

			// 检查用户是否拒绝权限
			ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, strPermission);
			// 申请权限
			ActivityCompat.requestPermissions((Activity)context,new String[]{strPermission},UnityMainActivity.READ_EXTERNAL_STORAGE_requestCode);

		}else{

			_OpenAlbum(context);

		}
	}

	/**
	 * Returns false whenever the permission is not granted, even when a request is started. The
	 * user's answer reaches the Activity later with request_code, never through this return value.
	 */
	public static boolean CheckSelfPermission(Context context,String permission, boolean requestPermission, int request_code){

		if (ContextCompat.checkSelfPermission(context,permission) != PackageManager.PERMISSION_GRANTED) {
			if(requestPermission){
				ActivityCompat.requestPermissions((Activity)context,new String[]{permission},request_code);
			}
			return false;
		}

		return true;
	}

	/**
	 * Request code used when the location-settings resolution dialog is shown. Its result arrives
	 * in the Activity's onActivityResult.
	 */
	public static final int REQUEST_CHECK_SETTINGS = 10001;
	public static final String Location_Country_TAG = "UnityLocation.Country";
	public static final String Location_GPS_TAG = "UnityLocation.GPS";

	/**
	 * Geocoding cache. Fields start as the literal text "null" so the message string always has
	 * seven '@'-separated fields. isGettedGPS is set only after a successful lookup and is never
	 * cleared in this class.
	 */
	private static boolean isGettedGPS = false;
	private static String countryName = "null";
	private static String countryCode = "null";
	private static String adminArea = "null";
	private static String locality = "null";
	private static String subLocality = "null";
	private static String featureName = "null";

	/**
	 * Builds a reply with status 0 and six fields. For an address in Paris it could read
	 * "0@France@FR@Île-de-France@Paris@null@12".
	 */
	private static String _GetGPSInfo() {
		return "0@" + countryName + "@" + countryCode + "@" + adminArea + "@" + locality + "@" + subLocality + "@" + featureName;
	}

	/**
	 * Always returns an empty string, and the real answer arrives as an "AdnroidGPSInfo" message.
	 * After the first success, later calls resend the cached address and ignore the new
	 * coordinates.
	 */
	public static String GetGPSInfo(Context context, double latitude, double longitude) {

		if(isGettedGPS) {
			SendSDKMessage("AdnroidGPSInfo", _GetGPSInfo());
			return "";
		}

		// Uses an English locale so country names come back in English, which the "China"
		// comparison in onGeocodeGPSInfo depends on.
		Geocoder gc = new Geocoder(context, new Locale("en"));

		Log.d(Location_GPS_TAG, "latitude=" + String.valueOf(latitude) + " , longitude=" + String.valueOf(longitude));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

			// On API 33 and above the listener form is used, so the lookup does not block the
			// caller. The result arrives later in onGeocode or onError.
			gc.getFromLocation(latitude, longitude, 1, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> list) {
					onGeocodeGPSInfo(list);
				}

				@Override
				public void onError(String errorMessage) {
					// Failures are reported as "-1@<message>", with status -1 instead of 0.
					Geocoder.GeocodeListener.super.onError(errorMessage);
					SendSDKMessage("AdnroidGPSInfo", "-1@" + errorMessage);
					Log.d(Location_GPS_TAG, "ASync.onError: " + errorMessage);
				}
			});

		} else {

			// Below API 33 the blocking getFromLocation is run on an AsyncTask background thread.
			// An IOException is reported as "-1@<message>".
			AsyncTask<Void, Void, Void> ASync = new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... voids) {

					try {
						List<Address> locationList = gc.getFromLocation(latitude, longitude, 1);
						onGeocodeGPSInfo(locationList);

					} catch (IOException e) {
						SendSDKMessage("AdnroidGPSInfo", "-1@" + e.getMessage());
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void unused) {
					super.onPostExecute(unused);
				}
			};

			ASync.execute();

		}

		return "";
	}

	/**
	 * Reads only the first Address. Status -2 signals an empty or null result list.
	 */
	private static void onGeocodeGPSInfo(List<Address> locationList){

		if (locationList != null && locationList.size() > 0) {
			//get first value to display
			Address address = locationList.get(0);

			countryName = address.getCountryName();
			// This comparison works because the Geocoder was created with an English locale. A
			// match forces the code to "cn"; otherwise the Geocoder's own country code is kept.
			if("China".equals(countryName))
			{
				countryCode = "cn";
			}
			else
			{
				countryCode = address.getCountryCode();
			}

			// Admin area and locality keep their previous values when the new address lacks them.
			// Sub-locality and feature name are overwritten even with null, and concatenation then
			// prints them as "null".
			if(address.getAdminArea()!=null)
				adminArea = address.getAdminArea();
			if(address.getLocality()!=null)
				locality = address.getLocality();
			subLocality = address.getSubLocality();
			featureName = address.getFeatureName(); // 详细地址信息，有可能是空，尽量从上面信息组合地址


			Log.d(Location_Country_TAG, "countryName=" + countryName + " , countryCode=" + countryCode + " , adminArea=" + adminArea + " , locality=" + locality + " , subLocality=" + subLocality + " , featureName=" + featureName);

			// The flag is set before sending, so any call to GetGPSInfo after this point answers
			// from the cache.
			isGettedGPS = true;
			SendSDKMessage("AdnroidGPSInfo", _GetGPSInfo());

		} else {
			SendSDKMessage("AdnroidGPSInfo", "-2@locationList == null 或者 locationList.size() <= 0 gps有误");
		}

	}


	// 返回gps开启状态
	// 1：gps和网络都开启
	// 2：只开gps
	// 3：只开网络
	// 100：都没打开或出错
	public static int GetGPSState(Context context) {
		// Any exception, such as a missing LocationManager, falls through to 100, the same code as
		// both providers being off.
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean isGps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetwork = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (isGps && isNetwork) {
				return 1;
			} else if (isGps) {
				return 2;
			} else if (isNetwork) {
				return 3;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 100;
	}

	// 返回定位权限状态
	// 1：允许定位
	// 2：禁止，无需向用户说明理由
	// 3：禁止，需要向用户说明理由
	public static int GetLocationPermissionStatus(Context context) {
		// Checks only ACCESS_COARSE_LOCATION, so a fine-location grant alone is not reported. The
		// rationale check needs an Activity and returns true after an earlier denial that was not
		// marked "don't ask again".
		int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
		if(result == PackageManager.PERMISSION_DENIED)
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION))
			{
				return 3;
			}
			else{
				return 2;
			}
		}
		return 1;	// 权限 允许
	}

	/**
	 * Shared location cache. location_requested turns true once coordinates are stored, and
	 * nothing in this class sets it back to false.
	 */
	private static volatile boolean location_requested = false;
	private static double location_latitude;
	private static double location_longitude;
	private static int location_requeste_state = 0;


	static FusedLocationProviderClient fusedLocationClient;
	/**
	 * Receives the repeated updates started in StartLocationUpdates. Only the latest fix is kept,
	 * and each fix overwrites the previous one.
	 */
	static LocationCallback mLocationCallback = new LocationCallback() {

		@Override
		public void onLocationResult(LocationResult locationResult) {
			Log.d("Location", "OnLocationResult entered");
			if (locationResult != null) {
				Location location = locationResult.getLastLocation();
				if (location != null) {
					SetGettedLocations(location);
				}
			}
		}

		@Override
		public void onLocationAvailability(LocationAvailability locationAvailability) {
			Log.d("Location", "OnLocationAvailability entered");
			super.onLocationAvailability(locationAvailability);
		}
	};

	/**
	 * The coordinates are written before the volatile flag, so AutoGetLastLocation, on any
	 * thread, never sees the flag without the coordinates.
	 */
	static void SetGettedLocations(Location location) {
		Log.d("Location", "SetGettedLocations " + "Location changed : " + "Lat: " + location.getLatitude() + " " + "Lng: " + location.getLongitude());

		location_latitude = location.getLatitude();
		location_longitude = location.getLongitude();

		location_requested = true;
	}

	/**
	 * Asks for updates every 1000 ms at balanced power. The request is checked against the device
	 * location settings first, and updates start only if they are satisfied.
	 */
	private static void StartLocationUpdates(Context context, int access_location) {

		Log.d("Location", "StartLocationUpdates entered");

		// Create the location request to start receiving updates
		LocationRequest mLocationRequest = LocationRequest.create();
		mLocationRequest.setInterval(1000);
		mLocationRequest.setFastestInterval(1000);
		mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		// Create LocationSettingsRequest object using location request
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(mLocationRequest);
		LocationSettingsRequest locationSettingsRequest = builder.build();

		// Check whether location settings are satisfied
		SettingsClient settingsClient = LocationServices.getSettingsClient(context);
		Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

		task.addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
			@Override
			public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
				// 在这里处理定位打开状态成功的情况
				Log.d("Location", "task.addOnFailureListener onSuccess");
				// Relies on fusedLocationClient already being set, which StartGetLastLocation
				// ensures before it can reach this path. Updates are delivered on the main looper.
				fusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.getMainLooper());
			}
		});
		task.addOnFailureListener((Activity) context, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				// 在这里处理定位打开状态失败的情况
				Log.d("Location", "task.addOnFailureListener onFailure");
				// When the settings can be fixed by the user, a dialog is shown with
				// REQUEST_CHECK_SETTINGS. Updates are not started from here, so
				// StartGetLastLocation must be called again after the user agrees. Other failures
				// are only logged.
				if (e instanceof ResolvableApiException) {
					// 定位状态不满足，但可以弹窗要求用户去打开
					ResolvableApiException resolvable = (ResolvableApiException) e;
					try {
						resolvable.startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
					} catch (IntentSender.SendIntentException sendEx) {
						// Ignore the error.
					}
				}
			}
		});

	}

	private static void StopLocationUpdates() {
		if (fusedLocationClient != null && mLocationCallback != null) {
			fusedLocationClient.removeLocationUpdates(mLocationCallback);
		}
	}

	// 开始获取上次缓存的定位
	public static void StartGetLastLocation(Context context, int access_location){

		// Does nothing once coordinates are cached. The first call creates the client, and later
		// calls remove any running update callback first so that it is never registered twice.
		if(location_requested)
			return;

		if (fusedLocationClient == null) {
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
		} else {
			StopLocationUpdates();
		}

		// Tries the cached last fix first. Only when there is none does it fall back to live
		// updates. The listener is tied to the Activity, so the Tasks API drops it when that
		// Activity stops.
		fusedLocationClient.getLastLocation().addOnSuccessListener((Activity)context, new OnSuccessListener<Location>() {

			@Override
			public void onSuccess(Location location) {
				if (location != null) {
					SetGettedLocations(location);
				} else {
					StartLocationUpdates(context, access_location);
				}
			}
		});
	}

	// 自动获取上次缓存的定位，返回空是无数据，不空返回经纬度数据
	public static String AutoGetLastLocation(Context context){

		// Meant to be polled: it returns "" until a fix arrives, then returns "lat|lng", for
		// example "48.85|2.35", and stops the live updates each time it is called.
		if(location_requested) {
			StopLocationUpdates();
			return location_latitude+"|"+location_longitude;
		}

		return "";
	}

	/**
	 * Expects JSON with the keys appKey, domain, appId and language. A missing key throws
	 * JSONException to the caller, and the context must be a UnityMainActivity.
	 */
	public static void InitAIHelp(Context context, String info) throws JSONException {
		JSONObject infoObj = new JSONObject(info);
		UnityMainActivity mainActivity = (UnityMainActivity) context;
		mainActivity.InitAIHelp(infoObj.getString("appKey"), infoObj.getString("domain"), infoObj.getString("appId"), infoObj.getString("language"));
	}

	/**
	 * A type of 1 keeps the human-support button visible on the bot page. A type of 2 opens human
	 * support directly and then also needs a "welcome" key. Any other type uses the default
	 * conversation.
	 */
	public static void ShowConversationAIHelp(Context context, String info) throws JSONException {
		JSONObject infoObj = new JSONObject(info);
		ConversationConfig.Builder builder = new ConversationConfig.Builder();
		int type = infoObj.getInt("type");
		if(type == 1){
			//在BOT页面显示"转人工客服"的按钮
			builder.setAlwaysShowHumanSupportButtonInBotPage(true);
		}
		else if(type == 2){
			//直接进入人工客服聊天
			builder.setConversationIntent(ConversationIntent.HUMAN_SUPPORT);
			builder.setWelcomeMessage(infoObj.getString("welcome"));
		}
		AIHelpSupport.showConversation(builder.build());
	}

	/**
	 * Reads the keys userId, userName, tags and syncCrm from info. customData is passed through as
	 * given.
	 */
	public static void UpdateUserInfoAIHelp(Context context, String info, String customData) throws JSONException {

		JSONObject infoObj = new JSONObject(info);

		UserConfig userConfig = new UserConfig.Builder()
				.setUserId(infoObj.getString("userId"))
				.setUserName(infoObj.getString("userName"))
				.setUserTags(infoObj.getString("tags"))
				.setCustomData(customData)
				.setSyncCrmInfo(infoObj.getBoolean("syncCrm"))
				.build();

		AIHelpSupport.updateUserInfo(userConfig);
	}

	public static void ResetUserInfoAIHelp(Context context) {

		AIHelpSupport.resetUserInfo();
	}

	/**
	 * Returns the SIM operator name, or an empty string when no telephony service is available.
	 */
	public static String GetTelephonySimOperatorName(Context context){
		TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		if(telephonyManager != null)
		{
			return telephonyManager.getSimOperatorName();//返回SIM卡运营商名称
		}
		else
		{
			return "";
		}
	}

	/**
	 * Reads accessToken and language from the JSON on the calling thread, then builds and launches
	 * the verification SDK on the UI thread through runOnUiThread.
	 */
	public static void LaunchKYCSdk(Context context, String kycinfo) throws JSONException {

		UnityMainActivity mContext = (UnityMainActivity) context;

		JSONObject infoObj = new JSONObject(kycinfo);
		final String accessToken = infoObj.getString("accessToken");
		final String language = infoObj.getString("language");

		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DoLaunchKYCSdk(mContext, accessToken, language);
			}
		});

	}

	/**
	 * Every outcome is reported to Unity as a "KYCSdk" message carrying one of the kyc_ constants.
	 * These come from the state handler, the completion handler, the error handler, and the catch
	 * block when building or launching fails.
	 */
	private static void DoLaunchKYCSdk(UnityMainActivity mContext, String accessToken, String language) {

		Log.i(SumSubLogTag, "language = " + language);

		SNSErrorHandler onError = exception -> {
			Log.d(SumSubLogTag, "The SDK throws an exception.");
			SendSDKMessage("KYCSdk", kyc_exception);
		};

		// The Ready and ActionCompleted states send no message, and Initial and Incomplete send
		// the same body.
		SNSStateChangedHandler onStateChanged = (prevState, newState) -> {
			Log.i(SumSubLogTag, "The SDK state was changed: " + prevState + " -> " + newState);

			if (newState instanceof SNSSDKState.Ready) {
				Log.i(SumSubLogTag, "SDK is ready");
			} else if (newState instanceof SNSSDKState.Failed.Unauthorized) {
				Log.i(SumSubLogTag, ((SNSSDKState.Failed.Unauthorized) newState).getException().toString() + "Invalid token or a token can't be refreshed by the SDK. Please, check your token expiration handler");
				SendSDKMessage("KYCSdk", kyc_invalidToken);

			} else if (newState instanceof SNSSDKState.Failed.Unknown) {
				Log.i(SumSubLogTag, ((SNSSDKState.Failed.Unknown) newState).getException().toString() + "Unknown error");
				SendSDKMessage("KYCSdk", kyc_unknownError);

			} else if (newState instanceof SNSSDKState.Initial) {
				Log.i(SumSubLogTag, "No verification steps are passed yet");
				SendSDKMessage("KYCSdk", kyc_noVerification);

			} else if (newState instanceof SNSSDKState.Incomplete) {
				Log.i(SumSubLogTag, "Some but not all verification steps are passed over");
				SendSDKMessage("KYCSdk", kyc_noVerification);

			} else if (newState instanceof SNSSDKState.Pending) {
				Log.i(SumSubLogTag, "Verification is in pending state");
				SendSDKMessage("KYCSdk", kyc_pending);

			} else if (newState instanceof SNSSDKState.FinallyRejected) {
				Log.i(SumSubLogTag, "Applicant has been finally rejected");
				SendSDKMessage("KYCSdk", kyc_finallyRejected);

			} else if (newState instanceof SNSSDKState.TemporarilyDeclined) {
				Log.i(SumSubLogTag, "Applicant has been declined temporarily");
				SendSDKMessage("KYCSdk", kyc_declinedTemporarily);

			} else if (newState instanceof SNSSDKState.Approved) {
				Log.i(SumSubLogTag, "Applicant has been approved");
				SendSDKMessage("KYCSdk", kyc_approved);
			}

			if (newState instanceof SNSSDKState.ActionCompleted) {
				SNSSDKState.ActionCompleted actionCompleted = (SNSSDKState.ActionCompleted) newState;
				actionCompleted.getActionId();
				actionCompleted.getType();
				actionCompleted.getAnswer();
				actionCompleted.getPayload();
			}
		};

		// Only SuccessTermination and AbnormalTermination are reported, and other result types are
		// only logged.
		SNSCompleteHandler onComplete = (result, snsSDKState) -> {
			Log.i(SumSubLogTag, "The SDK is finished. Result: " + result + " , State: " + snsSDKState);

			if (result instanceof SNSCompletionResult.SuccessTermination) {
				Log.i(SumSubLogTag, result.toString());
				SendSDKMessage("KYCSdk", kyc_successTermination);

			} else if (result instanceof SNSCompletionResult.AbnormalTermination) {
				String resultStr = ((SNSCompletionResult.AbnormalTermination) result).getException().toString();
				Log.i(SumSubLogTag, resultStr);
				// When the abnormal-termination text mentions an invalid token, two messages are
				// sent in order: kyc_invalidToken, then kyc_abnormalTermination.
				if (resultStr.contains("Token is invalid")){
					SendSDKMessage("KYCSdk", kyc_invalidToken);
				}
				SendSDKMessage("KYCSdk", kyc_abnormalTermination);
			}
		};

		// Always lets the flow continue, whatever the action result is.
		SNSActionResultHandler onAction = (actionId, actionType, answer, allowContinuing) -> {
			Log.i(SumSubLogTag, "Action Result: actionId: " + actionId + ", answer: " + answer);
			return SNSActionResult.Continue;
		};

		SNSEventHandler onEvent = (event) -> {
			if (event instanceof SNSEvent.SNSEventStepInitiated) {
				Log.i(SumSubLogTag, "onEvent: step initiated");
			} else if (event instanceof SNSEvent.SNSEventStepCompleted) {
				Log.i(SumSubLogTag, "onEvent: step completed");
			}
		};


		// Any exception while building or launching is reported as kyc_abnormalTermination. Debug
		// logging is always on for this SDK instance.
		try {
			// Config
			SNSMobileSDK snsMobileSDK = new SNSMobileSDK.Builder(mContext)
					.withAccessToken(accessToken, sdkActionAccessTokeExpirationHandler)
					.withLocale(new Locale(language))
					.withDebug(true)
					.withCompleteHandler(onComplete)
					.withErrorHandler(onError)
					.withStateChangedHandler(onStateChanged)
					.withActionResultHandler(onAction)
					.withEventHandler(onEvent)
					.build();

			snsMobileSDK.launch();
		} catch (Exception e)
		{
			Log.e(SumSubLogTag, "DoLaunchKYCSdk Exception = " + e.getMessage());
			SendSDKMessage("KYCSdk", kyc_abnormalTermination);
		}
	}

	/**
	 * Null until InitFenbenorSdk succeeds, and reset to null when it fails. Every other Fenbenor
	 * method checks it first and becomes a no-op, or returns an empty string, while it is null.
	 */
	private static FenbenorBeaconMainInterface RXBeacon;

	private static void InitFenbenorSdk(Context context, String InitFenbenorSdkInfo) {
		try {
			// 尝试获取 JSONObject 并取出里面的属性
			JSONObject jsonObject = new JSONObject(InitFenbenorSdkInfo);

			String ShopName = jsonObject.getString("shopName");
			String AccessToken = jsonObject.getString("accessToken");
			Boolean DebugInfo = jsonObject.getBoolean("debugInfo");

			// A repeat call only replaces the session token. The shop name and debug flag from the
			// new JSON are ignored.
			if (RXBeacon != null) {
				// 已经初始化过了，更新就行
				UpdateFenbenorSessionToken(context, AccessToken);
				return;
			}

			RXBeacon = new FenbenorBeaconMain();
			RXBeacon.startBeacon(ShopName, AccessToken, DebugInfo, context);

		} catch (Exception e) {
			// Any failure, including bad JSON, leaves the beacon uninitialised.
			RXBeacon = null;
		}

	}

	private static void UpdateFenbenorSessionToken(Context context, String SessionToken) {
		if (RXBeacon == null) {
			return;
		}

		RXBeacon.updateSessionToken(SessionToken);
	}

	private static void LogFenbenorRequest(Context context, String ScreenName) {
		if (RXBeacon == null) {
			return;
		}

		RXBeacon.logRequest(ScreenName);
	}

	private static String GetFenbenorDeviceID(Context context) {
		if (RXBeacon == null) {
			return "";
		}

		return RXBeacon.rCookie();
	}



	/**
	 * Null until InitForterSdk succeeds, and reset to null on failure, which makes
	 * ForterTrackAction a no-op.
	 */
	private static IForterSDK forterSDKInstance;

	public static void InitForterSdk(Context context, String SiteID)
	{
		try
		{
			Application app = (Application) context.getApplicationContext();
			String uid = ForterIntegrationUtils.getDeviceUID(context.getApplicationContext());
			forterSDKInstance = ForterSDK.getInstance();
			forterSDKInstance.init(app, SiteID, uid);
			// Registers the SDK's lifecycle callbacks so it can follow later Activity changes. The
			// APP_ACTIVE event is then tracked once, immediately after initialisation.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				app.registerActivityLifecycleCallbacks(forterSDKInstance.getActivityLifecycleCallbacks());
			}
			forterSDKInstance.trackAction(TrackType.APP_ACTIVE);
		} catch (Exception e)
		{
			forterSDKInstance = null;
		}
	}

	private static void ForterTrackAction(Context context, int trackType)
	{
		if (forterSDKInstance == null)
		{
			return;
		}

		// trackType is used as an index into the enum's declaration order. A value outside that
		// range throws ArrayIndexOutOfBoundsException.
		forterSDKInstance.trackAction(TrackType.values()[trackType]);
	}

	private static String GetForterDeviceUID(Context context)
	{
		// Computed on every call, whether or not InitForterSdk ran.
		return ForterIntegrationUtils.getDeviceUID(context.getApplicationContext());
	}
	/**
	 * Compares package names case-insensitively against the installed-package list and stops at
	 * the first match. An empty or null name returns false.
	 */
	public static boolean IsAppExist(Context context, String packageName) {
		boolean isExist = false;

		Log.d(LOG_TAG, "IsAppExit Check packageName = " + packageName);

		if (TextUtils.isEmpty(packageName)) {
			return false;
		}

		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		for(PackageInfo info : pinfo){

			Log.d(LOG_TAG, "IsAppExit Get packageName = " + info.packageName);

			if(info.packageName.equalsIgnoreCase(packageName)) {
				isExist = true;
				break;
			}

		}

		return isExist;
	}

	/**
	 * Opens the system installer on the APK at filePath, shared through the app's FileProvider.
	 */
	public static void InstallApp(Context context, String filePath){
		Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
	}

	/**
	 * Schedules the app's launch intent after waitMilliseconds, then ends this process.
	 */
	public static void RestartApp(Context context, int waitMilliseconds){
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + waitMilliseconds, pendingIntent);
		Process.killProcess(Process.myPid());
	}

	public static void Test(Context context, String info){

	}

	/**
	 * Logs the call, then returns without starting anything if the intent is null.
	 */
	public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int code){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null)
			return;

		activity.startActivityForResult(intent, code);
	}


	/**
	 * Logs the call, then returns without starting anything if the intent is null.
	 */
	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent){
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
			return;

		context.startActivity(intent);
	}
}
