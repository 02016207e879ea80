/* Stand-in for the com.norrorex ad SDK: registered by DianJinPlatform for DOWNLOAD_ACTION. It keeps
 * the registered app lists and refreshes their adapters when the broadcast comes.
 */
package com.norrorex.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norrorex.other.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadReceiver extends BroadcastReceiver {

    public static final String DOWNLOAD_ACTION = "com.norrorex.appdownload.DOWNLOAD";

    private static DownloadReceiver instance;

    private final List<Entry> entries = new ArrayList<Entry>();

    private static class Entry {
        final ListView listView;
        final Runnable onRefreshed;

        Entry(ListView listView, Runnable onRefreshed) {
            this.listView = listView;
            this.onRefreshed = onRefreshed;
        }
    }

    public static synchronized DownloadReceiver getInstance() {
        if (instance == null) {
            instance = new DownloadReceiver();
        }
        return instance;
    }

    /**
     * @param onRefreshed run after the list's adapter is refreshed; may be null
     */
    public void register(ListView listView, Runnable onRefreshed, String tag) {
        LogUtil.debug("DownloadReceiver", "register list of " + tag);
        entries.add(new Entry(listView, onRefreshed));
    }

    public void unregister(ListView listView) {
        for (Iterator<Entry> it = entries.iterator(); it.hasNext();) {
            if (it.next().listView == listView) {
                it.remove();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (Entry entry : entries) {
            ListAdapter adapter = entry.listView.getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof BaseAdapter) {
                ((BaseAdapter) adapter).notifyDataSetChanged();
            }
            if (entry.onRefreshed != null) {
                entry.onRefreshed.run();
            }
        }
    }
}
