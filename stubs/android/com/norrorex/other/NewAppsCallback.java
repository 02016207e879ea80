/* Stand-in for the com.norrorex ad SDK: replaces the cached apps with the refreshed first page. */
package com.norrorex.other;

import java.util.List;

class NewAppsCallback implements AppWallService.AppsCallback {

	private final OfferAppListView view;

	NewAppsCallback(OfferAppListView view) {
		this.view = view;
	}

	@Override
	public void onApps(List<AppInfo> apps, int total) {
		AppListCache.putApps(view.channelId, 0, apps);
		view.refreshListOnResponse(total, AppListCache.getApps(view.channelId).size());
		// ends the refresh through ListRefreshHandler
		OfferAppListView.notifyAdapterChanged(view, view.getListAdapter());
	}
}
