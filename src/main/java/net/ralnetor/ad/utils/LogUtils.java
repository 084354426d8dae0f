/*
 * Debug and info messages are written only while D is true, which it is not by default; error
 * messages are always written.
 */
package net.ralnetor.ad.utils;

import android.util.Log;

public class LogUtils {

	public static boolean D = false;

	public static void d(String tag, String msg) {
		if (D) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (D) Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
