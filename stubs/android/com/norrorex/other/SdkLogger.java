/* Stand-in for the com.norrorex ad SDK: logging through android.util.Log. */
package com.norrorex.other;

import android.util.Log;

public class SdkLogger {

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
