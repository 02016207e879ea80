/* Stand-in for the com.norrorex ad SDK: the loaded apps and the server's total, per channel. */
package com.norrorex.other;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class AppListCache {

	private static final SparseArray<List<AppInfo>> apps = new SparseArray<List<AppInfo>>();
	private static final SparseIntArray totals = new SparseIntArray();

	/** The same list object for a channel every time; adapters show it directly. */
	static List<AppInfo> getApps(int channel) {
		List<AppInfo> list = apps.get(channel);
		if (list == null) {
			list = new ArrayList<AppInfo>();
			apps.put(channel, list);
		}
		return list;
	}

	/** The page replaces whatever was cached from start on. */
	static void putApps(int channel, int start, List<AppInfo> page) {
		List<AppInfo> list = getApps(channel);
		list.subList(Math.min(start, list.size()), list.size()).clear();
		list.addAll(page);
	}

	static int getTotalCount(int channel) {
		return totals.get(channel);
	}

	static void setTotalCount(int channel, int total) {
		totals.put(channel, total);
	}

	/** True until the server has answered for the channel. */
	static boolean needsReload(int channel) {
		return totals.indexOfKey(channel) < 0;
	}

	/** Called by RequestApi.reset(). */
	static void clear() {
		for (int i = 0; i < apps.size(); i++) {
			apps.valueAt(i).clear();
		}
		totals.clear();
	}
}
