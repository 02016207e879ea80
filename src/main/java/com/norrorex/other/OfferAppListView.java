/*
 * Shows one channel's app list in an XListView with pull-to-refresh and load-more, fetching
 * through AppWallService ten apps at a time. The adapter is built from AppListCache for the
 * channel, and the total count stored in the cache decides when load-more is switched off. Pull
 * gestures post RefreshRunnable or LoadMoreRunnable after 200 ms, and service results come back
 * through refreshListOnResponse, the static accessors and ListRefreshHandler. initView must run in
 * the constructor before setContentView, because it creates listView, registers it for download
 * updates and creates refreshHandler.
 */
package com.norrorex.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.norrorex.appdownload.DownloadReceiver;
import com.norrorex.ui.widget.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfferAppListView extends BasePageView implements XListView.XListViewListener {
	/**
	 * Number of apps asked for in each refresh or load-more request.
	 */
	private final int pageSize = 10;
	private final Handler handler = new Handler();
	int channelId;
	private int sourceType;
	private Handler refreshHandler;
	XListView listView;
	// --------各种监听--------------------------
	AppListListener listener;

	public interface AppListListener {
		void onAppListRefresh();

		void onAppListLoadMore();
	}

	public OfferAppListView(Context ctx, int channelId, int sourceType) {
		super(ctx);
		this.sourceType = sourceType;
		this.channelId = channelId;
		initView();
		setContentView(listView);
	}

	/**
	 * 刷新数据
	 */
	private void refreshAppList(final int channelId) {
		LogUtil.debug("norrorexOfferAppActivity", "refreshAppList");
		listView.setPullLoadEnable(false);
		// Load-more stays off during a refresh until refreshListOnResponse finds that fewer apps
		// are loaded than the total.
		AppWallService.refreshApps(pageSize, this.channelId, new NewAppsCallback(this));
	}

	/**
	 * 加载数据
	 * 
	 * @param catId
	 * @param startIndex
	 */
	private void loadAppList(final int catId, final int startIndex) {
		// Only the first page, at startIndex 0, shows the loading indicator.
		if (startIndex == 0) {
			listView.setPullRefreshEnable(false);
			showLoading();
		}
		listView.setPullRefreshEnable(false);
		// startIndex is the adapter's current count, so with 10 apps shown the next page is
		// requested from index 10.
		AppWallService.loadApps(startIndex, pageSize, catId,
				new SupplyAppRequestCallback(this, startIndex));
	}

	// Accessors for the callbacks and runnables that live in their own classes.
	static void refreshAppList(OfferAppListView view, int channelId) {
		view.refreshAppList(channelId);
	}

	static void notifyAdapterChanged(OfferAppListView view, AppListAdapter adapter) {
		view.notifyAdapterChanged(adapter);
	}

	/**
	 * 判断是列表是否为空，为空则读取加载
	 */
	public void loadIfEmpty() {
		// Requests data only when nothing is loading and the adapter is empty, so selecting a page
		// that is already filled sends no request.
		if (!isLoading()
				&& getListAdapter().getCount() == 0) {
			loadMore();
		}
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		if (listView.isLoadingMore()) {
			return;
		}
		final AppListAdapter listAdapter = getListAdapter();
		final int count = listAdapter.getCount();
		// A reload flagged by the cache, or an empty adapter, fetches from the current count.
		// Otherwise the cached items are reused.
		if (AppListCache.needsReload(channelId) || count == 0) {
			loadAppList(channelId, count);
		} else {// 数据不为空
			// When every item is shown, for example 30 of 30, load-more is turned off. Otherwise
			// only the refresh header is stopped.
			if (count == AppListCache.getTotalCount(channelId)) {
				listView.setPullLoadEnable(false);
			} else {
				stopRefreshing();
			}
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * refresh the list view according to the supplyApp response.
	 * 
	 * @param totalDataNum
	 * @param loadedAppListCount
	 */
	final void refreshListOnResponse(int totalDataNum, int loadedAppListCount) {
		// Stores the total so that loadMore can later tell whether every item is shown.
		AppListCache.setTotalCount(channelId, totalDataNum);
		final AppListAdapter adapter = getListAdapter();
		
		listView.setTotalItemCount(totalDataNum);
		listView.setCurrentItemCount(loadedAppListCount);
		LogUtil.debug("norrorexOfferAppActivity", "refreshListOnResponseSucceeded --loadedAppListCount="+loadedAppListCount+"----totalDataNum="+totalDataNum);
		// Load-more stays on only while items remain, for example 20 loaded of 35.
		if (loadedAppListCount == totalDataNum) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The list may wrap the adapter in a HeaderViewListAdapter when header or footer views are
	 * present, so the inner AppListAdapter is unwrapped before it is used.
	 */
	final AppListAdapter getListAdapter() {
		ListAdapter adapter = listView.getAdapter();
		boolean isHeader = (adapter instanceof HeaderViewListAdapter);
		return isHeader ? (AppListAdapter) ((HeaderViewListAdapter) adapter)
				.getWrappedAdapter() : (AppListAdapter) adapter;
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		updateRefreshTime();
	}

	final void updateRefreshTime() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("上次刷新：HH:mm:ss");
		listView.setRefreshTime(simpleDateFormat.format(date));
	}

	private XListView createListView() {
		XListView result = new XListView(context);
		AppListAdapter adapter = createAdapter(channelId);
		result.setAdapter(adapter);
		result.setDivider(new ColorDrawable(Color.TRANSPARENT));
		result.setPullLoadEnable(false);
		result.setCacheColorHint(Color.TRANSPARENT);
		result.setXListViewListener(this);
		LogUtil.debug("norrorexOfferAppActivity",
				"listAdapter.setOnAppItemClickListener");
		adapter.setOnAppItemClickListener(new OfferAppItemClickListener(this, adapter));
		return result;
	}

	private void notifyAdapterChanged(AppListAdapter adapter) {
		adapter.notifyDataSetChanged();
		// Sends message 1 to ListRefreshHandler after the adapter is told its data changed.
		refreshHandler.sendEmptyMessage(1);
	}

	private AppListAdapter createAdapter(int channelId) {
		return new AppListAdapter(context,
				AppListCache.getApps(channelId), sourceType);
	}

	private void initRefreshHandler() {
		refreshHandler = new ListRefreshHandler(this);
	}

	public void refreshAdapter() {
		// Does nothing if the list or its adapter has not been created yet.
		if (listView != null && listView.getAdapter() != null) {
			getListAdapter().notifyDataSetChanged();
		}
	}

	public void setListener(AppListListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRefreshStart() {
		// The work is posted with a 200 ms delay on the handler bound to the thread that built
		// this view, instead of running inside the gesture callback.
		handler.postDelayed(new RefreshRunnable(this), 200);
	}

	@Override
	public void onResume() {
	     // loadMore runs before the base class resumes, so a page with a reload pending in the
	     // cache fetches again.
	     loadMore();
	     super.onResume();
	}
	
	@Override
	public void onLoadMoreStart() {
		handler.postDelayed(new LoadMoreRunnable(this), 200);
	}

	public XListView getListView() {
		return listView;
	}

	protected void initView() {
		listView = createListView();
		registerDownloadReceiver();
		initRefreshHandler();
	}

	public void registerDownloadReceiver() {
		DownloadReceiver.getInstance().register(listView, null,
				"norrorexOfferAppActivity");
	}


}
