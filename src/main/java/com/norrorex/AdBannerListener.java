/*
 * Callbacks for banner events; only the two receive callbacks must be implemented.
 */
package com.norrorex;

public abstract class AdBannerListener {

    public void onPresentScreen() {}

    public abstract void onReceiveSucceed();

    public abstract void onReceiveFailed();

    public void onDismissScreen() {}

}
