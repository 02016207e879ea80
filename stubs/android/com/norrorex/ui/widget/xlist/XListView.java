/* Stand-in for the com.norrorex ad SDK: a ListView with a header that starts a refresh and shows
 * the last refresh time, and a footer that starts loading more. Each works only while enabled
 * (a disabled header or footer is hidden).
 */
package com.norrorex.ui.widget.xlist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    public interface XListViewListener {
        void onRefreshStart();

        void onLoadMoreStart();
    }

    private final TextView headerText;
    private final TextView footerText;
    private XListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loadingMore;
    private String refreshTime = "";
    private int totalItemCount;
    private int currentItemCount;

    public XListView(Context context) {
        super(context);
        headerText = createText(context);
        footerText = createText(context);
        LinearLayout header = wrap(context, headerText);
        // In this stub a tap on the header starts a refresh and a tap on the footer starts loading
        // more, whereas the pull-to-refresh XListView starts these when the list is pulled down or
        // up and then let go.
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullRefreshEnable && !refreshing) {
                    refreshing = true;
                    updateHeader();
                    listener.onRefreshStart();
                }
            }
        });
        LinearLayout footer = wrap(context, footerText);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pullLoadEnable && !loadingMore) {
                    loadingMore = true;
                    updateFooter();
                    listener.onLoadMoreStart();
                }
            }
        });
        // added before setAdapter, so getAdapter() is a HeaderViewListAdapter
        addHeaderView(header);
        addFooterView(footer);
        updateHeader();
        updateFooter();
    }

    private static TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 20, 0, 20);
        return text;
    }

    /** A hidden (GONE) text leaves its wrapper with no height. */
    private static LinearLayout wrap(Context context, TextView text) {
        LinearLayout layout = new LinearLayout(context);
        layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void updateHeader() {
        headerText.setVisibility(pullRefreshEnable ? View.VISIBLE : View.GONE);
        headerText.setText(refreshing ? "正在刷新..." : refreshTime.length() == 0 ? "点击刷新" : "点击刷新\n" + refreshTime);
    }

    private void updateFooter() {
        footerText.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
        footerText.setText(loadingMore ? "正在加载..." : "点击加载更多 (" + currentItemCount + "/" + totalItemCount + ")");
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        updateHeader();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void stopRefresh() {
        refreshing = false;
        updateHeader();
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
        updateHeader();
    }

    public void setTotalItemCount(int count) {
        totalItemCount = count;
        updateFooter();
    }

    public void setCurrentItemCount(int count) {
        currentItemCount = count;
        updateFooter();
    }
}
