/* Stand-in for the com.norrorex ad SDK: a page with its content and a loading view shown in its place. */
package com.norrorex.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BasePageView extends FrameLayout {

	protected Context context;
	private final View loadingView;
	private View contentView;
	private boolean loading;

	public BasePageView(Context context) {
		super(context);
		this.context = context;
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("正在加载...");
		layout.addView(text);
		loadingView = layout;
		loadingView.setVisibility(View.GONE);
		addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected void setContentView(View view) {
		contentView = view;
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showLoading() {
		loading = true;
		contentView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	/** Hides the loading view again; called when the page's apps arrive. */
	void showContent() {
		loading = false;
		loadingView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
	}

	public boolean isLoading() {
		return loading;
	}

	public void onResume() {
	}
}
