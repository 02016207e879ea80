/* Stand-in for the com.norrorex ad SDK: message 1 ends the list's refresh and stamps the refresh time. */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ListRefreshHandler extends Handler {

	private final OfferAppListView view;

	ListRefreshHandler(OfferAppListView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			view.stopRefreshing();
		}
	}
}
