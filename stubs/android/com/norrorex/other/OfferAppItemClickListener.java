/* Stand-in for the com.norrorex ad SDK: a click on an app row shows a PromptDialog naming the app. */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

class OfferAppItemClickListener implements View.OnClickListener {

	private static final long DISMISS_DELAY = 2000;

	private final OfferAppListView view;
	private final AppListAdapter adapter;
	private final Handler handler = new Handler(Looper.getMainLooper());

	OfferAppItemClickListener(OfferAppListView view, AppListAdapter adapter) {
		this.view = view;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View row) {
		AppInfo app = (AppInfo) row.getTag();
		PromptDialog dialog = new PromptDialog(view.context, app.name + "\n" + app.packageName);
		dialog.dismissListener = new PromptDialog.DismissListener() {
			@Override
			public void onDismissed() {
				adapter.notifyDataSetChanged();
			}
		};
		dialog.show();
		handler.postDelayed(new DismissRunnable(dialog), DISMISS_DELAY);
	}
}
