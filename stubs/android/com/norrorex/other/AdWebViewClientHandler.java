/* Stand-in for the com.norrorex ad SDK: marks the banner loaded and asks to show it while its window is focused. */
package com.norrorex.other;

import android.os.Handler;

import com.norrorex.AdBanner;

public class AdWebViewClientHandler implements AdWebViewClientCallback {

	private final AdBanner banner;

	public AdWebViewClientHandler(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onPageFinished(String url) {
		AdBanner.setLoaded(banner, true);
		Handler handler = AdBanner.getHandler(banner);
		// the handler is gone once the banner is detached
		if (AdBanner.isWindowFocused(banner) && handler != null) {
			handler.sendEmptyMessage(101);
		}
	}
}
