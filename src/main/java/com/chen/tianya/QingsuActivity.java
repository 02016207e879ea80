/*
 * Lets the user submit two text values as one record. On a tap, both fields are trimmed and must
 * be non-empty. '#' and '&' are then stripped, and the values are joined with a timestamp from
 * Comm.getTimeStr into mString. AddQingsuDataTask sends mString through Comm.addQingsu while
 * progress dialog 1 is shown, then reports the outcome in a toast.
 */
package com.chen.tianya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.chen.comm.Comm;

public class QingsuActivity extends Activity {

	private EditText mName;
	private EditText mFriend;
	private Button mSendbtn;
	private String mNameStr;
	private String mFriendStr;
	private String mString;
	private String mTimeStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qingsu);
		
		mName = (EditText) findViewById(R.id.qingsunichengEdit);
		mFriend = (EditText) findViewById(R.id.qingsuEdit);
		
		mSendbtn = (Button) findViewById(R.id.findbtn);
		
		mSendbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The fields are trimmed before the emptiness check, so whitespace-only input is
				// rejected. Stripping happens after the check, so an input of "#" passes the check
				// and then becomes empty.
				mNameStr = mName.getText().toString().trim();
				mFriendStr = mFriend.getText().toString().trim();
				if(!mNameStr.equals("")&&!mFriendStr.equals("")){
					mNameStr = mNameStr.replace("#", "");
					mNameStr = mNameStr.replace("&", "");
					mFriendStr = mFriendStr.replace("#", "");
					mFriendStr = mFriendStr.replace("&", "");
					mTimeStr = Comm.getTimeStr();
					// '&' starts the record and '#' separates its fields, which is why both are
					// removed from the user's values. For example, "Li" and "hi" give "&Li#hi#"
					// followed by the time string.
					mString = "&"+mNameStr+"#"+mFriendStr+"#"+mTimeStr;
					new AddQingsuDataTask().execute((Void[]) null);
				}else{
					Toast.makeText(getBaseContext(), "提交信息项不能为空！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = ProgressDialog.show(this, "", "正在提交……", true);
		}
		return dialog;
	}
	
	class AddQingsuDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			showDialog(1);
		}

		@Override
		protected Integer doInBackground(Void... arg0) {

			return Comm.addQingsu(QingsuActivity.this, mString);
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			// The result comes straight from Comm.addQingsu; only 1 and 0 dismiss the dialog and
			// show a toast, so any other value leaves the dialog showing.
			if (resultCode == 1) {
				dismissDialog(1);
				Toast.makeText(getBaseContext(), "提交成功！",
						Toast.LENGTH_SHORT).show();
			} else if (resultCode == 0) {
				dismissDialog(1);
				Toast.makeText(getBaseContext(), "提交失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
