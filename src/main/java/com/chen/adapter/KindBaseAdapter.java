/*
 * Feeds a list with exactly four fixed category rows built from zhangjie_item. getView reuses a
 * tagged holder or inflates a new row, then a switch on position fills in the title, online count,
 * motto and icon. The rows carry no data object, so getItem gives null and only the position
 * identifies a row.
 */
package com.chen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.comm.Comm;
import com.chen.tianya.R;

public class KindBaseAdapter extends BaseAdapter {

	LayoutInflater mInflater;

	public KindBaseAdapter(Context context) {

		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {

		// This count must match the four cases of the switch in getView, because that switch is
		// the only place row content is set.
		return 4;
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ListViewItem item;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.zhangjie_item, null);
			// 获取控件对象
			item = new ListViewItem();
			item.titleTxt = (TextView) convertView.findViewById(R.id.chapter_title);
			item.detailTxt = (TextView) convertView.findViewById(R.id.chapter_detail);
			item.numTxt = (TextView) convertView.findViewById(R.id.chapter_num);
			item.kindImg = (ImageView) convertView.findViewById(R.id.item_img);
			convertView.setTag(item);
		} else {

			item = (ListViewItem) convertView.getTag();
		}
		// 设置控件的数据
		switch (position) {
		case 0:
			item.titleTxt.setText("艳遇邂逅");
			// The online figure comes from Comm.getCount with a different argument pair for each
			// category. It is fetched again every time the row is bound, so a row scrolled back
			// into view requests it anew.
			item.numTxt.setText("在线："+Comm.getCount(8500, 6500)+"人");
			item.detailTxt.setText("只争朝夕不奢永久。");
			item.kindImg.setImageResource(R.drawable.yanyu);
			break;
		case 1:
			item.titleTxt.setText("恋爱感悟");
			item.numTxt.setText("在线："+Comm.getCount(2500, 1500)+"人");
			item.detailTxt.setText("你若不弃，我必相依。");
			item.kindImg.setImageResource(R.drawable.lianai);
			break;
		case 2:
			item.titleTxt.setText("婚姻家庭");
			item.numTxt.setText("在线："+Comm.getCount(4500, 3500)+"人");
			item.detailTxt.setText("执子之手，与子偕老。");
			item.kindImg.setImageResource(R.drawable.jiating);
			break;
		case 3:
			item.titleTxt.setText("孤男寡女");
			item.numTxt.setText("在线："+Comm.getCount(6500, 5500)+"人");
			item.detailTxt.setText("寻得一人，尝尝爱的滋味。");
			item.kindImg.setImageResource(R.drawable.danshen);
			break;
		}
		return convertView;
	}

	private class ListViewItem {

		TextView titleTxt;
		TextView detailTxt;
		TextView numTxt;
		ImageView kindImg;
	}

}
