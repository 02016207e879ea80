/*
 * Connects a ViewPager to a title indicator and to the list pages. Scrolling moves the indicator
 * by page index and offset, and selecting a page asks that page's OfferAppListView to load if it
 * is empty.
 */
package com.norrorex.other;

import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.norrorex.activity.pager.ViewPagerTitleIndicator;

/**
 * 页面滚动时，引导条跟着滚动
 * 
 */
public class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    private SparseArray<OfferAppListView> pageViews = new SparseArray<OfferAppListView>();
	 private ViewPagerTitleIndicator indicator;

     public PagerIndicatorListener(SparseArray<OfferAppListView> pageViews,
	    		ViewPagerTitleIndicator indicator) {
		this.pageViews = pageViews;
		this.indicator = indicator;
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int index, float offset, int widthOffset) {
		indicator.onScrolled(index , offset);
	}

	@Override
	public void onPageSelected(int index) {
		OfferAppListView view = pageViews.get(index);
		// The view from the shared SparseArray is used without a null check, so every index that
		// can be selected needs a page stored under it.
		view.loadIfEmpty();
	}

}
