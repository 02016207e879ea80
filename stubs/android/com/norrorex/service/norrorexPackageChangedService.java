/* Stand-in for the com.norrorex ad SDK: started by DianJinPlatform.initialize. Each start sends the
 * installed-apps report to the server; while it runs, PackageChangedBroadcastReceiver hears
 * installed packages.
 */
package com.norrorex.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.norrorex.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.norrorex.other.ServiceResponseListener;
import com.norrorex.other.VoidRequestTask;
import com.norrorex.other.WebServiceExecutor;

public class norrorexPackageChangedService extends Service {

    private PackageChangedBroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new PackageChangedBroadcastReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WebServiceExecutor.execute(new VoidRequestTask(new ServiceResponseListener(this)));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
