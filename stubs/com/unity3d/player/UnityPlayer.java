/*
 * Stand-in for the Unity engine's UnityPlayer: the game is not here, so a message for it is only
 * logged under the tag "Unity" as "gameObject.method: message", which is where the start example
 * and the tests read what the game receives.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
