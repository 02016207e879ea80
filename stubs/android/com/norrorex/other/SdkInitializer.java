/* Stand-in for the com.norrorex ad SDK: registers the app with the server at initialize. */
package com.norrorex.other;

import android.content.Context;

public class SdkInitializer {

	private static Registrar registrar;

	public static void init() {
		// a second initialize replaces the first registration and its retries
		if (registrar != null) {
			registrar.release();
		}
		registrar = new Registrar();
		registrar.register();
	}

	public static void release(Context context) {
		if (registrar != null) {
			registrar.release();
			registrar = null;
		}
	}
}
