/* Stand-in for the com.norrorex ad SDK: registered by norrorexPackageChangedService. An installed
 * package is reported to the server as an award action; the AppActivatedListener hears the answer.
 */
package com.norrorex.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrorex.DianJinPlatform;
import com.norrorex.listener.AppActivatedListener;
import com.norrorex.other.AwardActionRequestTask;
import com.norrorex.other.AwardActionResponse;
import com.norrorex.other.WebServiceExecutor;
import com.norrorex.webservice.WebServiceListener;

public class PackageChangedBroadcastReceiver extends BroadcastReceiver {

    /** The award action for an installed (activated) app. */
    private static final int ACTION_ACTIVATE = 1;

    private static AppActivatedListener sAppActivatedListener;

    public static void setAppActivatedListener(AppActivatedListener listener) {
        sAppActivatedListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        WebServiceExecutor.execute(new AwardActionRequestTask(ACTION_ACTIVATE, packageName,
                new WebServiceListener<AwardActionResponse>() {
                    @Override
                    public void onResponse(int resultCode, AwardActionResponse data) {
                        // the listener may be unset
                        if (sAppActivatedListener != null) {
                            sAppActivatedListener.onAppActivatedResponse(
                                    resultCode == DianJinPlatform.DIANJIN_SUCCESS ? DianJinPlatform.APP_ACTIVATED_SUCESS
                                            : DianJinPlatform.APP_ACTIVATED_ERROR, data.packageName);
                        }
                    }
                }));
    }
}
