/* Stand-in for the com.norrorex ad SDK: told whether an installed app earned its award. */
package com.norrorex.listener;

public interface AppActivatedListener {

    /**
     * @param responseCode DianJinPlatform.APP_ACTIVATED_SUCESS or APP_ACTIVATED_ERROR
     * @param packageName the installed package
     */
    void onAppActivatedResponse(int responseCode, String packageName);
}
