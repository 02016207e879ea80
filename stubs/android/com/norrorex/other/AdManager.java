/* Stand-in for the com.norrorex ad SDK: asks the server for the banner url and tells the load listener. */
package com.norrorex.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdManager {

	/** Set by a detached AdBanner; an answer that arrives afterwards is dropped. */
	public static boolean isDestroied;

	private static AdManager instance;

	public static synchronized AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/** The server needs neither the context nor the secret; a new banner is served again. */
	public void init(Context context, String appSecret) {
		isDestroied = false;
	}

	/** Starts the request; the listener hears the answer on the main thread. */
	public void setLoadListener(final AdBannerLoadListener listener) {
		TaskManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final String url = RequestApi.requestBannerUrl();
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (!isDestroied) {
							listener.onLoaded(url);
						}
					}
				});
			}
		});
	}
}
