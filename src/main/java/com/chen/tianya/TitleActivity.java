/*
 * Shows the '#'-separated titles from the launching Intent as a list and opens ContentActivity for
 * the tapped row. The row's 1-based position goes as "content" and the received "titleKind" goes
 * as "kind".
 */
package com.chen.tianya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chen.adapter.TitleAdapter;

public class TitleActivity extends Activity {
	private TitleAdapter mTitleApdapter;
	
	private ListView mListView;
	private Intent mIntent;
	private String mTitleKind;
	
	private  String mContent ="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title);
		mIntent = getIntent();
		String titleStr = mIntent.getStringExtra("titleStr");
		mTitleKind = mIntent.getStringExtra("titleKind");
		// The "titleStr" extra must be present. For example, "a#b#c" gives three rows, and split
		// drops trailing empty pieces.
		String [] titles =titleStr.split("#");
		mTitleApdapter = new TitleAdapter(this,titles);
		mListView = (ListView) findViewById(R.id.titlelist);
		mListView.setAdapter(mTitleApdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// chapter numbers are 1-based
				TitleActivity.this.mContent=position+1+"";
				// This local Intent shadows the field, which still holds the launching Intent.
				Intent mIntent = new Intent();
				mIntent.putExtra("content",mContent);
				mIntent.putExtra("kind", mTitleKind);
				mIntent.setClass(TitleActivity.this, ContentActivity.class);
				startActivity(mIntent);
			}
		});
	}
	
	
}
