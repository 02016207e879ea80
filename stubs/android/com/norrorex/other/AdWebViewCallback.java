/* Stand-in for the com.norrorex ad SDK: told when the banner's web view is clicked. */
package com.norrorex.other;

public interface AdWebViewCallback {

	void onAdClick();
}
