/* Stand-in for the com.norrorex ad SDK: the default display. */
package com.norrorex.other;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	@SuppressWarnings("deprecation")
	public static Display getDisplay(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
}
