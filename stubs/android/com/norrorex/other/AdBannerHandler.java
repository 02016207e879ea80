/* Stand-in for the com.norrorex ad SDK: message 101 shows the banner's ad, 103 hides it. */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.norrorex.AdBanner;
import com.norrorex.AdBannerListener;
import com.norrorex.widget.ad.AdWebView;

public class AdBannerHandler extends Handler {

	private final AdBanner banner;

	public AdBannerHandler(AdBanner banner) {
		super(Looper.getMainLooper());
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		AdWebView webView = AdBanner.getWebView(banner);
		// no web view yet, or the banner was detached
		if (webView == null) {
			return;
		}
		// the banner's listener may be unset
		AdBannerListener listener = AdBanner.getAdListener(banner);
		if (msg.what == 101) {
			webView.setVisibility(View.VISIBLE);
			AdBanner.startAnimation(banner);
			webView.startAnimation(AdBanner.getAnimationSet(banner));
			if (listener != null) {
				listener.onReceiveSucceed();
			}
		} else if (msg.what == 103) {
			webView.setVisibility(View.INVISIBLE);
			if (listener != null) {
				listener.onDismissScreen();
			}
		}
	}
}
