/* Stand-in for the com.norrorex ad SDK: asks the server for pages of a channel's offered apps. */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AppWallService {

	/** Called on the main thread with the page and the channel's total. */
	interface AppsCallback {
		void onApps(List<AppInfo> apps, int total);
	}

	/** At most size apps of the channel from start. */
	public static void loadApps(final int start, final int size, final int channel, final AppsCallback callback) {
		TaskManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final AppPageResponse page = RequestApi.requestApps(channel, start, size);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onApps(page.apps, page.total);
					}
				});
			}
		});
	}

	/** The first page again. */
	public static void refreshApps(int size, int channel, AppsCallback callback) {
		loadApps(0, size, channel, callback);
	}
}
