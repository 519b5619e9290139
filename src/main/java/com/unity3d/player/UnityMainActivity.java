/*
 * Bridges Android callbacks to Unity by turning them into string messages sent through
 * JalsaViaJava.SendSDKMessage. Permission replies and picker results are routed by their request
 * codes. The picker result is matched on READ_PHONE_STATE_requestCode. InitAIHelp registers this
 * activity as the AIHelp ready callback, and onAIHelpInitialized then starts unread-count polling.
 */
package com.unity3d.player;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.JalsaVia.Utils.JalsaViaJava;

import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

public class UnityMainActivity extends UnityPlayerActivity implements OnAIHelpInitializedCallback {
    public static final int POST_NOTIFICATIONS_requestCode = 10002;
    public static final int READ_EXTERNAL_STORAGE_requestCode = 10001;
    public static final int READ_PHONE_STATE_requestCode = 10000;

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        int i2 = 0;
        // Each branch scans the reply for one permission; a grant result of -1 (denied) sends "1",
        // anything else sends "0". If that permission is absent from the reply, no message is
        // sent.
        if (i == READ_EXTERNAL_STORAGE_requestCode) {
            while (i2 < strArr.length) {
                if (strArr[i2].equals(JalsaViaJava.GetAlbumPermission())) {
                    if (iArr[i2] == -1) {
                        JalsaViaJava.SendSDKMessage("OpenAlbum", "1");
                        return;
                    } else {
                        JalsaViaJava.SendSDKMessage("OpenAlbum", "0");
                        return;
                    }
                }
                i2++;
            }
        } else if (i == POST_NOTIFICATIONS_requestCode) {
            while (i2 < strArr.length) {
                if (strArr[i2].equals("android.permission.POST_NOTIFICATIONS")) {
                    if (iArr[i2] == -1) {
                        JalsaViaJava.SendSDKMessage("AskedNotification", "1");
                        ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
                        return;
                    } else {
                        JalsaViaJava.SendSDKMessage("AskedNotification", "0");
                        return;
                    }
                }
                i2++;
            }
        }
    }

    public String GetPhotoPath(Intent intent) {
        Uri data = intent.getData();
        // Only the "_data" column is requested, and only the cursor's first row is read.
        String[] strArr = {"_data"};
        String str = null;
        Cursor cursor = getContentResolver().query(data, strArr, null, null, null);
        // Without a cursor, a row or the column, the Uri's own path is returned instead.
        if (cursor == null) {
            str = data.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(strArr[0]);
                str = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : data.getPath();
            } finally {
                cursor.close();
            }
        }
        return str;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.d("Unity", "onActivityResult => resultCode: " + i2 + " requestCode: " + i);
        if (i != READ_PHONE_STATE_requestCode) {
            return;
        }
        // -1 is the OK result, so the path is sent; any other result code goes as its number, e.g.
        // a cancel sends "0".
        if (i2 == -1) {
            JalsaViaJava.SendSDKMessage("SelectPhoto", GetPhotoPath(intent));
        } else {
            JalsaViaJava.SendSDKMessage("SelectPhoto", Integer.toString(i2));
        }
    }

    public void InitAIHelp(String str, String str2, String str3, String str4) {
        // The four strings are passed to init in the order received, and registering this activity
        // makes onAIHelpInitialized fire once init completes.
        AIHelpSupport.init(this, str, str2, str3, str4);
        AIHelpSupport.setOnAIHelpInitializedCallback(this);
    }

    @Override // net.aihelp.ui.listener.OnAIHelpInitializedCallback
    public void onAIHelpInitialized() {
        Log.i("AIHelp", "onAIHelpInitialized: ");
        JalsaViaJava.SendSDKMessage("AIHelpInitialized", "0");
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int i) {
                // Each count is sent as a decimal string, e.g. 3 becomes "3".
                JalsaViaJava.SendSDKMessage("AIHelpUnreadMessage", "" + i);
            }
        });
    }
}
