/* Stand-in for the com.norrorex ad SDK: the row of page titles over the offer wall's pager. */
package com.norrorex.activity.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPagerTitleIndicator extends LinearLayout {

    private final TextView[] titles;

    /**
     * @param color the background, from the offer wall's style
     */
    public ViewPagerTitleIndicator(Context context, String[] titleTexts, int color) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(color);
        titles = new TextView[titleTexts.length];
        for (int i = 0; i < titleTexts.length; i++) {
            TextView title = new TextView(context);
            title.setText(titleTexts[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 16, 0, 16);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            titles[i] = title;
        }
    }

    /** Marks the title of the page mostly on screen: index, or the next one once offset passes half. */
    public void onScrolled(int index, float offset) {
        int marked = index + Math.round(offset);
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(i == marked ? Color.WHITE : 0x99FFFFFF);
            titles[i].setTypeface(null, i == marked ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
