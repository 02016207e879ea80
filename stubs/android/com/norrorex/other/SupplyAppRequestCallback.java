/* Stand-in for the com.norrorex ad SDK: stores a loaded page in AppListCache and updates the list. */
package com.norrorex.other;

import java.util.List;

class SupplyAppRequestCallback implements AppWallService.AppsCallback {

	private final OfferAppListView view;
	private final int startIndex;

	SupplyAppRequestCallback(OfferAppListView view, int startIndex) {
		this.view = view;
		this.startIndex = startIndex;
	}

	@Override
	public void onApps(List<AppInfo> apps, int total) {
		AppListCache.putApps(view.channelId, startIndex, apps);
		view.showContent();
		view.listView.stopLoadMore();
		view.listView.setPullRefreshEnable(true);
		view.refreshListOnResponse(total, AppListCache.getApps(view.channelId).size());
	}
}
