/*
 * Lists forum-thread summaries from an array of '&'-joined strings in title_list_item rows.
 * getView recycles a tagged holder, splits the entry, and writes the title, poster and post date.
 */
package com.chen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.tianya.R;

public class TitleAdapter extends BaseAdapter{
	
	LayoutInflater mInflater;
	String[] mTitle;
	String[] mTitleContent;

	public TitleAdapter(Context context, String[] titleStr) {

		this.mInflater = LayoutInflater.from(context); 
		this.mTitle = titleStr;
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

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.title_list_item, null); 
			// 获取控件对象
			item = new ListViewItem();
			item.titleTxt = (TextView)convertView.findViewById(R.id.chapter_title);
			item.dateTxt = (TextView)convertView.findViewById(R.id.title_date);
			item.editorTxt = (TextView)convertView.findViewById(R.id.title_editor);
			item.kindImg = (ImageView)convertView.findViewById(R.id.title_item_img);
			// Because of tag caching, findViewById runs only when a row is first inflated;
			// recycled rows take their views from the tag.
			convertView.setTag(item);
		} else { 
			
			item = (ListViewItem) convertView.getTag();
		}
		//拆分成数组
		mTitleContent = mTitle[position].split("&");
		// 设置控件的数据
		item.titleTxt.setText(mTitleContent[0]);
		// mTitleContent is overwritten on every bind and holds only the most recent split. Entries
		// need title&poster&date, so "T&u&d" shows T, 楼主:u and 发帖日期:d, and an entry missing its
		// third field throws.
		item.editorTxt.setText("楼主:"+mTitleContent[1]);
		item.dateTxt.setText("发帖日期:"+mTitleContent[2]);
		
		return convertView;
	}

	private class ListViewItem {

		TextView titleTxt;
		TextView dateTxt;
		TextView editorTxt; 
		ImageView kindImg;
	}

}
