/*
 * Stand-in for the AIHelp support-chat SDK (the served one does not fit these calls). No support
 * agent is here: init tells the registered callback on the main thread, polling reports 0 unread
 * messages, and the other calls log what they received under the tag "AIHelp".
 */
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

public class AIHelpSupport {
    private static final String TAG = "AIHelp";
    private static OnAIHelpInitializedCallback initializedCallback;

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        Log.i(TAG, "init appKey " + appKey + ", domain " + domain + ", appId " + appId + ", language " + language);
        onMainThread(() -> {
            if (initializedCallback != null) {
                initializedCallback.onAIHelpInitialized();
            }
        });
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
    }

    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        onMainThread(() -> callback.onMessageCountArrived(0));
    }

    public static void showConversation(ConversationConfig config) {
        Log.i(TAG, "showConversation " + config);
    }

    public static void updateUserInfo(UserConfig config) {
        Log.i(TAG, "updateUserInfo " + config);
    }

    public static void resetUserInfo() {
        Log.i(TAG, "resetUserInfo");
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
