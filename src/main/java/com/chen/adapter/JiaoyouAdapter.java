/*
 * Binds a list of '#'-joined profile strings to rows of jiaoyou_list_item. For each position,
 * getView splits the entry and then reuses or inflates a row. The row's views are cached in a
 * ListViewItem tag. It then fills in the nickname, sex, age, contact and wanted-partner text, plus
 * a sex icon.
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

import java.util.List;

public class JiaoyouAdapter extends BaseAdapter {

	LayoutInflater mInflater;
	List<String> mTitle;

	public JiaoyouAdapter(Context context, List<String> titleStr) {

		this.mInflater = LayoutInflater.from(context);
		this.mTitle = titleStr;
	}

	public int getCount() {

		return mTitle.size();
	}

	public Object getItem(int position) {

		return mTitle.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ListViewItem item;
		//拆分成数组
		String[] jiayouArray = mTitle.get(position).split("#");
		// Each entry needs five fields in the order nickname#sex#age#contact#conditions. split
		// drops trailing empty fields, so "a#男#20#x#" gives only four elements and reading index 4
		// throws.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.jiaoyou_list_item, null);
			// 获取控件对象
			item = new ListViewItem();
			item.sexImg = (ImageView) convertView.findViewById(R.id.jiaoyou_item_img);
			item.nameTxt = (TextView) convertView.findViewById(R.id.jiaoyou_name);
			item.sexTxt = (TextView) convertView.findViewById(R.id.jiaoyou_sex);
			item.ageTxt = (TextView) convertView.findViewById(R.id.jiaoyou_age);
			item.contactTxt = (TextView) convertView.findViewById(R.id.jiaoyou_contact);
			item.findTxt = (TextView) convertView.findViewById(R.id.jiaoyou_content);
			// The holder is stored as the tag so that recycled rows skip the findViewById lookups.
			// Any convertView passed back in must have been inflated by this adapter.
			convertView.setTag(item);
		} else {

			// Only the exact sex values 男 and 女 set an icon below; any other value sets none.
			item = (ListViewItem) convertView.getTag();
		}
		//设置性别图标
		if(jiayouArray[1].equals("男")){
			item.sexImg.setImageResource(R.drawable.male);
		}else if(jiayouArray[1].equals("女")){
			item.sexImg.setImageResource(R.drawable.female);
		}
		// 设置控件的数据
		item.nameTxt.setText("昵称："+jiayouArray[0]);
		item.sexTxt.setText("性别："+jiayouArray[1]);
		item.ageTxt.setText("年龄 "+jiayouArray[2]);
		item.contactTxt.setText("联系方式："+jiayouArray[3]);
		item.findTxt.setText("寻友条件："+jiayouArray[4]);

		return convertView;
	}

	private class ListViewItem {

		TextView nameTxt;
		TextView sexTxt;
		TextView ageTxt;
		TextView contactTxt;
		ImageView sexImg;
		TextView findTxt;
	}

}
