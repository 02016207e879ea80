/* Stand-in for the com.norrorex ad SDK: gets AdManager's banner url and starts the banner's web view on it. */
package com.norrorex.other;

import com.norrorex.AdBanner;
import com.norrorex.AdBannerListener;

public class AdBannerLoadListener {

	private final AdBanner banner;

	public AdBannerLoadListener(AdBanner banner) {
		this.banner = banner;
	}

	/** Main thread; url is null when the server has no banner. */
	void onLoaded(String url) {
		if (url == null) {
			AdBannerListener listener = AdBanner.getAdListener(banner);
			// the banner's listener may be unset
			if (listener != null) {
				listener.onReceiveFailed();
			}
			return;
		}
		AdBanner.setUrl(banner, url);
		AdBanner.showWebView(banner);
		AdBanner.getWebView(banner).loadUrl(url);
	}
}
