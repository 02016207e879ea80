/* Stand-in for the com.norrorex ad SDK: passes a click on the banner on as onPresentScreen. */
package com.norrorex.other;

import com.norrorex.AdBanner;
import com.norrorex.AdBannerListener;

public class AdWebViewEventHandler implements AdWebViewCallback {

	private final AdBanner banner;

	public AdWebViewEventHandler(AdBanner banner) {
		this.banner = banner;
	}

	@Override
	public void onAdClick() {
		AdBannerListener listener = AdBanner.getAdListener(banner);
		// the banner's listener may be unset
		if (listener != null) {
			listener.onPresentScreen();
		}
	}
}
