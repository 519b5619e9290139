/*
 * Bridges Android callbacks to Unity by turning them into string messages sent through
 * JalsaViaJava.SendSDKMessage. Permission replies and picker results are routed by their request
 * codes. The picker result is matched on JalsaViaJava.SelectPhotoRequestCode. InitAIHelp registers
 * this activity as the AIHelp ready callback, and onAIHelpInitialized then starts unread-count
 * polling.
 */
package com.unity3d.player;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = 0;
        // Each branch scans the reply for one permission; a denied grant result sends "1",
        // anything else sends "0". If that permission is absent from the reply, no message is
        // sent.
        if (requestCode == READ_EXTERNAL_STORAGE_requestCode) {
            while (index < permissions.length) {
                if (permissions[index].equals(JalsaViaJava.GetAlbumPermission())) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        JalsaViaJava.SendSDKMessage("OpenAlbum", "1");
                        return;
                    } else {
                        JalsaViaJava.SendSDKMessage("OpenAlbum", "0");
                        return;
                    }
                }
                index++;
            }
        } else if (requestCode == POST_NOTIFICATIONS_requestCode) {
            while (index < permissions.length) {
                if (permissions[index].equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        JalsaViaJava.SendSDKMessage("AskedNotification", "1");
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                        return;
                    } else {
                        JalsaViaJava.SendSDKMessage("AskedNotification", "0");
                        return;
                    }
                }
                index++;
            }
        }
    }

    public String GetPhotoPath(Intent intent) {
        Uri data = intent.getData();
        // Only the "_data" column is requested, and only the cursor's first row is read.
        String[] projection = {MediaStore.MediaColumns.DATA};
        String path = null;
        Cursor cursor = getContentResolver().query(data, projection, null, null, null);
        // Without a cursor, a row or the column, the Uri's own path is returned instead.
        if (cursor == null) {
            path = data.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(projection[0]);
                path = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : data.getPath();
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("Unity", "onActivityResult => resultCode: " + resultCode + " requestCode: " + requestCode);
        if (requestCode != JalsaViaJava.SelectPhotoRequestCode) {
            return;
        }
        // On the OK result the path is sent; any other result code goes as its number, e.g. a
        // cancel sends "0".
        if (resultCode == RESULT_OK) {
            JalsaViaJava.SendSDKMessage("SelectPhoto", GetPhotoPath(intent));
        } else {
            JalsaViaJava.SendSDKMessage("SelectPhoto", Integer.toString(resultCode));
        }
    }

    public void InitAIHelp(String appKey, String domain, String appId, String language) {
        // The four strings are passed to init in the order received, and registering this activity
        // makes onAIHelpInitialized fire once init completes.
        AIHelpSupport.init(this, appKey, domain, appId, language);
        AIHelpSupport.setOnAIHelpInitializedCallback(this);
    }

    @Override // net.aihelp.ui.listener.OnAIHelpInitializedCallback
    public void onAIHelpInitialized() {
        Log.i("AIHelp", "onAIHelpInitialized: ");
        JalsaViaJava.SendSDKMessage("AIHelpInitialized", "0");
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int unreadCount) {
                // Each count is sent as a decimal string, e.g. 3 becomes "3".
                JalsaViaJava.SendSDKMessage("AIHelpUnreadMessage", "" + unreadCount);
            }
        });
    }
}
