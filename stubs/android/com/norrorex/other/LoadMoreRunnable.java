/* Stand-in for the com.norrorex ad SDK: loads the page after the apps the list shows. */
package com.norrorex.other;

class LoadMoreRunnable implements Runnable {

	/** The same as OfferAppListView's page size. */
	private static final int PAGE_SIZE = 10;

	private final OfferAppListView view;

	LoadMoreRunnable(OfferAppListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.listener != null) {
			view.listener.onAppListLoadMore();
		}
		int start = view.getListAdapter().getCount();
		AppWallService.loadApps(start, PAGE_SIZE, view.channelId, new SupplyAppRequestCallback(view, start));
	}
}
