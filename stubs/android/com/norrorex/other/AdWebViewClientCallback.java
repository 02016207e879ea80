/* Stand-in for the com.norrorex ad SDK: told when the banner's web view finished loading its page. */
package com.norrorex.other;

public interface AdWebViewClientCallback {

	void onPageFinished(String url);
}
