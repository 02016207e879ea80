/* Stand-in for the com.norrorex ad SDK: one row per app, showing its name. */
package com.norrorex.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

	private final Context context;
	private final List<AppInfo> apps;
	private View.OnClickListener itemClickListener;

	/** The sourceType is not used by this stand-in. */
	public AppListAdapter(Context context, List<AppInfo> apps, int sourceType) {
		this.context = context;
		this.apps = apps;
	}

	void setOnAppItemClickListener(OfferAppItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public AppInfo getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = new TextView(context);
			row.setPadding(20, 24, 20, 24);
			row.setTextSize(16);
		}
		AppInfo app = apps.get(position);
		row.setText(app.name);
		// the click listener finds the app in the tag
		row.setTag(app);
		row.setOnClickListener(itemClickListener);
		return row;
	}
}
