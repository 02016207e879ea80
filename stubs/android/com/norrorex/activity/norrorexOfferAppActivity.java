/* Stand-in for the com.norrorex ad SDK: the offer wall, opened by DianJinPlatform.showOfferWall.
 * One OfferAppListView page per channel in a ViewPager under a title indicator; the UI is built
 * in code.
 */
package com.norrorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norrorex.DianJinPlatform;
import com.norrorex.activity.pager.ViewPagerTitleIndicator;
import com.norrorex.appdownload.DownloadReceiver;
import com.norrorex.listener.OfferWallStateListener;
import com.norrorex.other.OfferAppListView;
import com.norrorex.other.PagerIndicatorListener;

public class norrorexOfferAppActivity extends Activity {

    /** Page order: index i shows CHANNELS[i] under TITLES[i]. */
    private static final int[] CHANNELS = { DianJinPlatform.REQUEST_ALLAPP, DianJinPlatform.REQUEST_SOFTWARE,
            DianJinPlatform.REQUEST_GAME };
    private static final String[] TITLES = { "全部", "软件", "游戏" };
    /** Indicator colour per OfferWallStyle ordinal: BLUE, BROWN, PINK, ORANGE. */
    private static final int[] STYLE_COLORS = { 0xFF2B7BD6, 0xFF8B5A2B, 0xFFE2619A, 0xFFF08A24 };
    /** Screen orientation per Oriention ordinal: LANDSCAPE, PORTRAIT, SENSOR. */
    private static final int[] ORIENTATIONS = { ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR };

    private static OfferWallStateListener sOfferWallStateListener;

    private final SparseArray<OfferAppListView> pageViews = new SparseArray<OfferAppListView>();
    private ViewPager viewPager;

    public static void setOfferWallStateListener(OfferWallStateListener listener) {
        sOfferWallStateListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setRequestedOrientation(ORIENTATIONS[intent.getIntExtra("oriention",
                DianJinPlatform.Oriention.PORTRAIT.ordinal())]);
        int color = STYLE_COLORS[intent.getIntExtra("style", DianJinPlatform.OfferWallStyle.ORANGE.ordinal())];
        boolean game = intent.getIntExtra("defaultAppType", 0) == DianJinPlatform.DefaultAppType.GAME.ordinal();
        int firstPage = game ? 2 : 1;

        ViewPagerTitleIndicator indicator = new ViewPagerTitleIndicator(this, TITLES, color);
        for (int i = 0; i < CHANNELS.length; i++) {
            pageViews.put(i, new OfferAppListView(this, CHANNELS[i], 0));
        }
        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pageViews.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // set before the listener, so the first page is loaded only by onResume
        viewPager.setCurrentItem(firstPage);
        indicator.onScrolled(firstPage, 0);
        viewPager.setOnPageChangeListener(new PagerIndicatorListener(pageViews, indicator));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // the listener may be unset
        if (sOfferWallStateListener != null) {
            sOfferWallStateListener.onOfferWallState(DianJinPlatform.DIANJIN_OFFERWALL_START);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageViews.get(viewPager.getCurrentItem()).onResume();
    }

    @Override
    protected void onDestroy() {
        for (int i = 0; i < pageViews.size(); i++) {
            DownloadReceiver.getInstance().unregister(pageViews.valueAt(i).getListView());
        }
        if (sOfferWallStateListener != null) {
            sOfferWallStateListener.onOfferWallState(DianJinPlatform.DIANJIN_OFFERWALL_DESTROY);
        }
        super.onDestroy();
    }
}
