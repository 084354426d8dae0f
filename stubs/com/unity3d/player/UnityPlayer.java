// Stand-in for the Unity engine that hosts this library: it keeps the current activity
// and logs what the library sends to the game, instead of handing it to a scene.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
