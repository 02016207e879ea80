/*
 * Shows an array of '#'-joined message strings as rows of qingsu_list_item. Each row's three text
 * views are cached in a ListViewItem tag when the row is first inflated.
 */
package com.chen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chen.tianya.R;

public class QingsuAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	String[] mTitle;

	public QingsuAdapter(Context context, String[] mNewTitles) {

		this.mInflater = LayoutInflater.from(context);
		this.mTitle = mNewTitles;
	}

	public int getCount() {

		return mTitle.length;
	}

	public Object getItem(int position) {

		return mTitle[position];
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ListViewItem item;
		//拆分成数组
		String[] jiayouArray = mTitle[position].split("#");
		// Fields are author#content#time, so "A#hi#9:00" shows "A说：", "hi" and "9:00". An entry
		// with fewer than three fields throws at index 2, and so does one whose time part is
		// empty, because split drops trailing empty strings.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.qingsu_list_item, null);
			// 获取控件对象
			item = new ListViewItem();
			item.nameTxt = (TextView) convertView
					.findViewById(R.id.qingsu_name);
			item.contentTxt = (TextView) convertView
					.findViewById(R.id.qingsu_content);
			item.timeTxt = (TextView) convertView
					.findViewById(R.id.qingsu_time);
			convertView.setTag(item);
		} else {

			item = (ListViewItem) convertView.getTag();
		}
		// 设置控件的数据
		item.nameTxt.setText(jiayouArray[0] + "说：");
		item.contentTxt.setText(jiayouArray[1]);
		item.timeTxt.setText(jiayouArray[2]);
		return convertView;
	}

	private class ListViewItem {

		TextView nameTxt;
		TextView contentTxt;
		TextView timeTxt;
	}

}
