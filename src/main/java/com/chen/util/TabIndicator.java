/*
 * Builds a tab header view that shows an icon and a text label, inflating a layout into itself and
 * keeping both child views for later updates.
 */
package com.chen.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chen.tianya.R;

public class TabIndicator extends RelativeLayout{
    private ImageView img;
    private TextView txt;
    public TabIndicator(Context context, String label,int imgid) {
        super(context);
        // Passing this as the root attaches the inflated layout to the indicator, so the returned
        // view is the indicator itself and the lookups below search its children.
        View indicator_content = LayoutInflater.from(context).inflate(
                R.layout.main_tab_indicator, this);
        img = (ImageView) indicator_content.findViewById(R.id.tab_icon);
        img.setImageResource(imgid);
        txt = (TextView) indicator_content.findViewById(R.id.tab_label);
        txt.setText(label);
    }
    public ImageView getImg() {
        return img;
    }

    public void setImage(int imgid) {
       img.setImageResource(imgid);
    }

    public TextView getTxt() {
        return txt;
    }

    public void setText(String label) {
        txt.setText(label);

    }


}
