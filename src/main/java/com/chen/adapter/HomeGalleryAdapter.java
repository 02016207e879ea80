/*
 * Supplies a Gallery with one image per bitmap in the given list, each drawn in a fixed-size cell.
 * The list reference is kept, so its size when getCount runs sets the item count.
 */
package com.chen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

public class HomeGalleryAdapter extends BaseAdapter {

	private Context ctx;
	private int img_width;
	private int img_height;
	 List<Bitmap> ad_img;
	public HomeGalleryAdapter(Context ctx, int width, int height,
			List<Bitmap> ad_img) {
		super();
		this.ctx = ctx;
		img_width = width;
		img_height = height;
		this.ad_img = ad_img;

	}

	@Override
	public int getCount() {

		return ad_img.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on every call instead of reusing convertView. FIT_CENTER scales
		// the bitmap to fit img_width by img_height and keeps its aspect ratio.
		ImageView iv = new ImageView(ctx);
		 iv.setImageBitmap(ad_img.get(position));
		iv.setLayoutParams(new Gallery.LayoutParams(img_width, img_height));
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return iv;
	}

}
