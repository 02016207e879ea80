/*
 * Binds a grid to a list of maps, one map per cell. Each map holds a Bitmap under "ItemImage" and
 * a caption under "ItemText". getView reuses a tagged GridViewItem holder or inflates new_item,
 * then sizes the image and fills in the image and caption.
 */
package com.chen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.tianya.MainActivity;
import com.chen.tianya.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NewAdapter extends BaseAdapter {
	LayoutInflater mInflater;
	private ArrayList<HashMap<String, Object>> mLstImageItem;
	Context context;

	public NewAdapter(Context context,
			ArrayList<HashMap<String, Object>> lstImageItem) {

		this.mInflater = LayoutInflater.from(context);
		this.mLstImageItem = lstImageItem;
		this.context = context;
	}

	public int getCount() {

		return mLstImageItem.size();
	}

	public Object getItem(int position) {

		return mLstImageItem.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewItem item;
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.new_item, null);
			// 获取控件对象
			item = new GridViewItem();
			item.image = (ImageView) convertView.findViewById(R.id.ItemImage);
			item.name = (TextView) convertView.findViewById(R.id.ItemText);
			convertView.setTag(item);
		} else {

			item = (GridViewItem) convertView.getTag();
		}
		// 设置控件的数据
		item.image.setMinimumHeight(MainActivity.mPhotoWidth / 3);
		item.image.setMinimumWidth(MainActivity.mPhotoWidth / 3);
		item.image.setImageBitmap((Bitmap) mLstImageItem.get(position).get(
				"ItemImage"));
		// toString is called on the caption, so a map with no "ItemText" value throws
		// NullPointerException.
		item.name.setText(mLstImageItem.get(position).get("ItemText")
				.toString());

		return convertView;
	}

	// 存放控件
	private class GridViewItem {

		ImageView image;
		TextView name;
	}

}
