/*
 * Adds the package names of installed non-system apps to the JSON that BaseInfo builds, under the
 * key app_list, after the base fields are written.
 */
package com.norrorex.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstalledAppsInfo extends BaseInfo {

    private Context context;

    public InstalledAppsInfo(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Keeps a package only when the FLAG_SYSTEM bit is clear in its application flags, so system
     * apps are left out. The order follows what getInstalledPackages returns.
     */
    private ArrayList<String> collectUserPackageNames(Context context) {
        ArrayList<String> userAppPackageList = new ArrayList<String>();
        PackageManager pm = context.getPackageManager(); 
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ((ApplicationInfo.FLAG_SYSTEM & info.applicationInfo.flags) == 0) {
                userAppPackageList.add(info.packageName);
            }
        }
        return userAppPackageList;
    }

    @Override
    protected void appendToJson(JSONObject json) throws JSONException {
        super.appendToJson(json);
        // The list is collected again on each call, so it matches the packages installed when the
        // JSON is built.
        json.put("app_list", new JSONArray(collectUserPackageNames(context)));
    }
}
