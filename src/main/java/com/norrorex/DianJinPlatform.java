/*
 * Static facade for a points and offer-wall SDK that keeps the application context, stores
 * configuration in the AdConfig singleton, and forwards balance, consume, offer-wall and
 * floating-view calls to helper classes. initialize must run first, because several methods use
 * sContext, which is null until then. destroy reverses what initialize started: the package-change
 * service, the download receiver and the float view. Balance and consume requests are handed to
 * WebServiceExecutor, and their results come back through the listeners the caller supplies. The
 * public integer constants name success and error codes.
 */
package com.norrorex;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norrorex.activity.norrorexOfferAppActivity;
import com.norrorex.appdownload.DownloadReceiver;
import com.norrorex.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.norrorex.listener.AppActivatedListener;
import com.norrorex.listener.OfferWallStateListener;
import com.norrorex.other.AdConfig;
import com.norrorex.other.BalanceRequest;
import com.norrorex.other.ConsumeRequest;
import com.norrorex.other.FloatViewManager;
import com.norrorex.other.PathConfig;
import com.norrorex.other.PreferenceStore;
import com.norrorex.other.SdkInitializer;
import com.norrorex.other.SdkLogger;
import com.norrorex.other.StorageInitializer;
import com.norrorex.other.TaskManager;
import com.norrorex.other.WebServiceExecutor;
import com.norrorex.service.norrorexPackageChangedService;
import com.norrorex.webservice.WebServiceListener;

import java.io.File;

/**
 *积分平台API接口
 */
public class DianJinPlatform {

    /**
     * Set by initialize. destroy calls methods on it directly, so it throws NullPointerException
     * if initialize never ran.
     */
    public static Context sContext;

    /**
     * Sent to the offer wall as an ordinal, so a change affects only walls opened afterwards.
     */
    private static DefaultAppType sDefaultAppType = DefaultAppType.APPLICATION;

    public static final int DIANJIN_SUCCESS = 0;
    public static final int DIANJIN_ERROR_REQUES_CONSUNE = 6001;
    public static final int DIANJIN_ERROR_GET_BALANCE_FAILED = 5001;

    public static final int DIANJIN_ERROR_BALANCE_NO_ENOUGH = 6002;
    public static final int DIANJIN_ERROR_ACCOUNT_NO_EXIST = 6003;
    public static final int DIANJIN_ERROR_ORDER_SERIAL_REPEAT = 6004;
    public static final int DIANJIN_ERROR_BEYOND_LARGEST_AMOUNT = 6005;
    public static final int DIANJIN_RETURN_CONSUME_ID_NO_EXIST = 6006;

    public static final int DIANJIN_ERROR = -1;

    /** 软件列表 */
    public static final int REQUEST_SOFTWARE = 1;
    /** 游戏列表 */
    public static final int REQUEST_GAME = 2;
    /** 全部 */
    public static final int REQUEST_ALLAPP = 0;

    public final static byte DIANJIN_OFFERWALL_DESTROY = 0;
    public final static byte DIANJIN_OFFERWALL_START = 1;

    public final static short APP_ACTIVATED_SUCESS = 7;
    public final static short APP_ACTIVATED_ERROR = 8;

    /**
     * 界面风格
     */
    public static enum OfferWallStyle {
        BLUE,
        BROWN,
        PINK,
        ORANGE
    };


    /**初始化
     * @param appID
     */
    public static void initialize(Context context, int appID, String appSecret) {
        // The application context is kept instead of the caller's, so an activity passed here is
        // not held by this static field.
        sContext = context.getApplicationContext();
        StorageInitializer.initialize(sContext, appSecret, "dianjin_sdk");
        SdkLogger.log("initialize", "getFilesDir().getAbsolutePath()=" + sContext.getFilesDir().getParent());
        try {
            ApplicationInfo applicatioInfo = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // getInt yields 0 when the key is missing, so channel becomes "0" in that case. A null
            // metaData bundle throws, and the empty catch leaves the configured channel as it was.
            String channel = String.valueOf(applicatioInfo.metaData.getInt("dianjin_channel"));
            SdkLogger.log("channel", "channel=" + channel);
            if (!TextUtils.isEmpty(channel)) {
                AdConfig.getInstance().channel = channel;
            }
        } catch (Exception e) {

        }
        // These overwrite any earlier values, so calling initialize again replaces the ID and the
        // secret; AdBanner starts its ad only when appSecret is non-empty.
        AdConfig.getInstance().appId = appID;
        AdConfig.getInstance().appSecret = appSecret;

        SharedPreferences preferences = sContext.getSharedPreferences("publickey", Context.MODE_PRIVATE);
        // A value saved under "key" in the publickey preferences takes priority, and the built-in
        // hex string is used only when none is stored.
        AdConfig.getInstance().publicKey = preferences
                .getString(
                        "key",
                        "B60D4628BF8F98B4E85FA949DEDC393DD155F9115B59D4910E37116F4AB426F51E686701BD8B1509453A8485C40962AF05E5EECF11854675210432CA1ABBC305");

        // destroy stops or releases three things started here: this service, the receiver
        // registered below and the float view initialised last.
        sContext.startService(new Intent(sContext, norrorexPackageChangedService.class));
        PathConfig.packageName = sContext.getPackageName();
        // Placed in the parent of getFilesDir(), which is the app's data directory, not inside
        // files.
        PathConfig.favoriteFilePath = sContext.getFilesDir().getParent() + File.separator + "favrite.nd";
        SdkInitializer.init();
        registerDownLoadReceiver(sContext);
        FloatViewManager.getInstance(sContext).init();
    }

     public static void setDefaultAppType(DefaultAppType defaultAppType) {
         sDefaultAppType = defaultAppType;
     }

    private static void registerDownLoadReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadReceiver.DOWNLOAD_ACTION);
        // The shared instance is registered so that destroy unregisters the same object.
        context.registerReceiver(DownloadReceiver.getInstance(), intentFilter);
    }

    /** 获取虚拟币余额
     * @param context
     * @param requestListener 获取过程状态改变的监听器
     */
    public static void getBalance(Context context, WebServiceListener<Float> requestListener) {
        // The request is queued on WebServiceExecutor, and the balance reaches the caller only
        // through requestListener.
        WebServiceExecutor.execute(new BalanceRequest(requestListener));
    }

    /** 正常消费接口
     * @param amount 需要消费的数量
     * @param requestListener 获取过程状态改变的监听器
     */
    public static void consume(Context context, float amount,WebServiceListener<Integer> requestListener) {
        // amount is passed unchanged to ConsumeRequest, with no range check here, and the result
        // arrives through requestListener.
        WebServiceExecutor.execute(new ConsumeRequest(amount, requestListener));
    }


    /** 显示广告墙
     * @param options
     */
    public static void showOfferWall(Context context, final Oriention options) {
        // Uses ORANGE as the default style.
        showOfferWall(context, options, OfferWallStyle.ORANGE);
    }


    /**显示广告墙浮窗
     * @param context
     */
    public static void showDianJinFloatView(Context context) {
        FloatViewManager.getInstance(context).setVisible(true);
    }

    /**隐藏广告墙浮窗
     * @param context
     */
    public static void hideDianJinFloatView(Context context) {
        FloatViewManager.getInstance(context).setVisible(false);
    }

    /**设置浮窗初始位置坐标
     * @param x
     * @param y
     */
    public static void setFloatViewInitialPosition(int x,int y) {
        // Uses the stored application context instead of a caller's, so it depends on initialize
        // having run.
        FloatViewManager.getInstance(sContext).setInitialPosition(x,y);
    }

    /**设置广告墙浮窗显示的样式
     * @param offerWallStyle
     */
    public static void setFloatViewOfferWallStyle(OfferWallStyle offerWallStyle) {
        FloatViewManager.getInstance(sContext).setOfferWallStyle(offerWallStyle);
    }

    /** 显示广告墙
     * @param context
     * @param options
     * @param style 显示风格
     */
    public static void showOfferWall(Context context, final Oriention options, OfferWallStyle style) {
        // Orientation, style and app type are sent as enum ordinals, so reordering any of these
        // enums changes the values the activity receives.
        Intent intent = new Intent(context, norrorexOfferAppActivity.class);
        intent.putExtra("oriention", options.ordinal());
        intent.putExtra("style", style.ordinal());
        intent.putExtra("defaultAppType", sDefaultAppType.ordinal());
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**设置观察者
     * @param offerWallStateListener
     */
    public static void setOfferWallStateListener(OfferWallStateListener offerWallStateListener) {
        norrorexOfferAppActivity.setOfferWallStateListener(offerWallStateListener);
    }

    /**应用激活结果监听
     * @param appActivatedListener
     */
    public static void setAppActivatedListener(AppActivatedListener appActivatedListener) {
        PackageChangedBroadcastReceiver.setAppActivatedListener(appActivatedListener);
    }

    /**结束积分相关工作
     *
     */
    public static void destroy() {
        // Teardown stops the service, shuts down background tasks, releases SDK state and saves
        // preferences, then unregisters the download receiver and releases the float view.
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered.
        sContext.stopService(new Intent(sContext, norrorexPackageChangedService.class));
        TaskManager.getInstance().shutdown();
        SdkInitializer.release(sContext);
        PreferenceStore.getInstance().save();
        sContext.unregisterReceiver(DownloadReceiver.getInstance());
        FloatViewManager.getInstance(sContext).release();
    }

    /**对手机支持的方向
     *
     */
    public static enum Oriention {

        /**
         * showOfferWall sends these ordinals, 0 to 2, as the "oriention" extra.
         */
        LANDSCAPE, //横屏
        PORTRAIT, //竖屏
        SENSOR//有传感器方向
    }

    /**
     * 推广应用类型数据
     */
    public static enum DefaultAppType {
        /**
         * APPLICATION, ordinal 0, is the default value sent as defaultAppType.
         */
        APPLICATION, GAME
    }
}
