/*
 * Hosts a banner ad as a web view inside a relative layout sized to the screen's shorter side at a
 * 320-by-50 ratio. Attaching to a window starts the ad SDK when an app secret is configured,
 * creating a handler and a load listener that are both given this banner. Window focus gates
 * showing: a show message is posted only when a URL is set and loading has finished, and losing
 * focus clears the loaded flag. The static accessors at the bottom take the banner as an argument
 * and read or change its private fields or run its private steps. Detaching drops the banner's
 * references and marks the AdManager as destroyed.
 */
package com.norrorex;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.norrorex.widget.ad.AdWebView;
import com.norrorex.other.AdBannerHandler;
import com.norrorex.other.AdBannerLoadListener;
import com.norrorex.other.AdConfig;
import com.norrorex.other.AdManager;
import com.norrorex.other.AdWebViewCallback;
import com.norrorex.other.AdWebViewClientCallback;
import com.norrorex.other.AdWebViewClientHandler;
import com.norrorex.other.AdWebViewEventHandler;
import com.norrorex.other.DisplayUtils;

@SuppressWarnings("deprecation")
public class AdBanner extends RelativeLayout {

    /**
     * Set through setUrl and cleared on detach; a non-null value is one of the two conditions for
     * posting the show message when focus returns.
     */
    private String url;
    private AdBannerListener adListener;
    private Handler handler;
    private AdWebView webView;
    /**
     * Changed only through incrementCount and setCount.
     */
    private int count = 0;
    private boolean windowFocused = true;
    private AnimationSet animationSet;
    /**
     * Set through setLoaded and reset to false whenever window focus is lost.
     */
    private boolean loaded = false;

    public AdBanner(Context context) {
        super(context);
        applyParams();
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyParams();
    }

    /**
     * Width is the smaller screen dimension, so the banner fits in either orientation, and height
     * keeps a 320:50 ratio; for example a 720x1280 display gives 720 wide and 720*50/320 = 112
     * high after integer division.
     */
    protected ViewGroup.LayoutParams getParams() {
        Display display = DisplayUtils.getDisplay(getContext());
        int w = display.getWidth();
        int h = display.getHeight();
        w = w >= h ? h : w;
        int height = w * 50 / 320;
        return new ViewGroup.LayoutParams(w, height);
    }

    private void applyParams() {
        setLayoutParams(getParams());
    }

    /**
     * The null checks only skip assignments that would change nothing, and every field ends null.
     * The global destroyed flag is set even if startAd never created anything.
     */
    private void releaseResources() {
        if (url != null) {
            url = null;
        }
        if (handler != null) {
            handler = null;
        }
        if (webView != null) {
            webView = null;
        }
        if (animationSet != null) {
            animationSet = null;
        }
        AdManager.isDestroied = true;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The ad starts on every attach, so attaching again after a detach creates a fresh handler
        // and listener.
        startAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once this has run, sendShowMessage and sendHideMessage do nothing, because the handler
        // is null.
        releaseResources();
        super.onDetachedFromWindow();
    }

    private void startAd() {
        // Without an app secret in AdConfig nothing is created, so the handler stays null and
        // later show and hide messages are skipped.
        if (!TextUtils.isEmpty(AdConfig.getInstance().appSecret)) {
            createHandler();
            AdManager.getInstance().init(getContext(), AdConfig.getInstance().appSecret);
            AdManager.getInstance().setLoadListener(new AdBannerLoadListener(this));
        }
    }

    private void initWebView() {
        this.setBackgroundColor(Color.TRANSPARENT);
        // The web view starts invisible and is added at the same computed size as the banner.
        webView = createWebView();
        addView(webView, getParams());
    }

    private void createAnimation() {
        animationSet = new AnimationSet(true);
        // Scales from half size to 110% around the centre while fading in from half opacity, both
        // over 1000 ms.
        ScaleAnimation animationA = new ScaleAnimation(0.5f, 1.1f, 0.5f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationA.setDuration(1000);
        animationA.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.accelerate_interpolator));
        AlphaAnimation animationB = new AlphaAnimation(0.5f, 1.0f);
        animationB.setDuration(1000);
        animationSet.addAnimation(animationA);
        animationSet.addAnimation(animationB);
    }

    private AdWebViewClientCallback createClientCallback() {
        return new AdWebViewClientHandler(this);
    }

    private AdWebViewCallback createWebViewCallback() {
        return new AdWebViewEventHandler(this);
    }

    private AdWebView createWebView() {
        AdWebView adView = new AdWebView(getContext(), createWebViewCallback(), createClientCallback());
        adView.setVisibility(View.INVISIBLE);
        return adView;

    }

    private void createHandler() {
        handler = new AdBannerHandler(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.windowFocused = hasWindowFocus;
        if (windowFocused) {
            // 广告加载完成后才显示
            if (url != null && loaded) {
                sendShowMessage();
            }
        } else {
            // Losing focus clears loaded, so regaining focus alone does not show the ad again
            // until loading is reported through setLoaded.
            loaded = false;
        }
    }

    private void sendShowMessage() {
        // The handler is null when no app secret was configured or after detach, and the message
        // is then dropped.
        if (handler != null) {
            handler.sendEmptyMessage(101);
        }
    }

    private void sendHideMessage() {
        if (handler != null) {
            handler.sendEmptyMessage(103);
        }
    }

    public void setAdListener(AdBannerListener adListener) {
        this.adListener = adListener;
    }

    public static Handler getHandler(AdBanner adBanner) {
        return adBanner.handler;
    }

    public static String getUrl(AdBanner adBanner) {
        return adBanner.url;
    }

    public static AdWebView getWebView(AdBanner adBanner) {
        return adBanner.webView;
    }

    public static boolean isWindowFocused(AdBanner adBanner) {
        return adBanner.windowFocused;
    }

    public static int incrementCount(AdBanner adBanner) {
        // Post-increment returns the old count: the first call returns 0 and leaves the field at
        // 1.
        return adBanner.count++;
    }

    public static int setCount(AdBanner adBanner, int count) {
        adBanner.count = count;
        return count;
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression the way an
     * assignment can.
     */
    public static String setUrl(AdBanner adBanner, String url) {
        adBanner.url = url;
        return url;
    }

    /**
     * Builds and adds the web view, which starts invisible; this method does not change its
     * visibility.
     */
    public static void showWebView(AdBanner adBanner) {
        adBanner.initWebView();
    }

    /**
     * Only builds the animation set and does not start it.
     */
    public static void startAnimation(AdBanner adBanner) {
        adBanner.createAnimation();
    }

    public static void triggerHide(AdBanner adBanner) {
        adBanner.sendHideMessage();
    }

    public static AdBannerListener getAdListener(AdBanner adBanner) {
        return adBanner.adListener;
    }

    public static AnimationSet getAnimationSet(AdBanner adBanner) {
        return adBanner.animationSet;
    }

    public static int getCount(AdBanner adBanner) {
        return adBanner.count;
    }

    /**
     * Returns the new value of loaded.
     */
    public static boolean setLoaded(AdBanner adBanner, boolean loaded) {
        return adBanner.loaded = loaded;
    }

}
