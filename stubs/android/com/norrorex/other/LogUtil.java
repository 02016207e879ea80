/* Stand-in for the com.norrorex ad SDK: logging through android.util.Log. */
package com.norrorex.other;

import android.util.Log;

public class LogUtil {

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
