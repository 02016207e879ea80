/* Stand-in for the com.norrorex ad SDK: reloads the list's first page. */
package com.norrorex.other;

class RefreshRunnable implements Runnable {

	private final OfferAppListView view;

	RefreshRunnable(OfferAppListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.listener != null) {
			view.listener.onAppListRefresh();
		}
		OfferAppListView.refreshAppList(view, view.channelId);
	}
}
