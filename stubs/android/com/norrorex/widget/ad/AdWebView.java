/* Stand-in for the com.norrorex ad SDK: the banner's web view. A finished page is passed to the
 * AdWebViewClientCallback, a touch (on release) to the AdWebViewCallback.
 */
package com.norrorex.widget.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrorex.other.AdWebViewCallback;
import com.norrorex.other.AdWebViewClientCallback;

@SuppressLint("ClickableViewAccessibility")
public class AdWebView extends WebView {

    public AdWebView(Context context, final AdWebViewCallback callback, final AdWebViewClientCallback clientCallback) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                clientCallback.onPageFinished(url);
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    callback.onAdClick();
                }
                // the web view still handles the touch
                return false;
            }
        });
    }
}
