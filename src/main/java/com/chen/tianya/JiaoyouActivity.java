/*
 * Builds a profile record from the form and submits it together with a photo. Tapping mPhoto opens
 * an image picker that asks for a square crop. The returned bitmap is scaled to 150×150 if needed,
 * saved as a JPEG on external storage under mFileName, and kept in mBitmap. Tapping mSendBtn
 * checks that a photo exists and that the required fields are filled, joins all fields into
 * mString, and starts AddFindDataTask. That task shows progress dialog 1 and calls
 * Comm.addxiangqin, uploadFile and Comm.addInfo in turn, all using mFileName. A photo must be
 * picked before a submit can start.
 */
package com.chen.tianya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.chen.comm.Comm;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JiaoyouActivity extends Activity {

	/**
	 * Serves both as the photo preview and as the control that launches the picker; the shared
	 * listener in onCreate tells it apart from mSendBtn.
	 */
	private ImageView mPhoto;
	private EditText mName;
	private EditText mSex;
	private EditText mAge;
	private EditText mHigh;
	private EditText mHunyun;
	private EditText mShouru;
	private EditText mAihao;
	private EditText mGongzuo;
	private EditText mXueli;
	private EditText mDiqu;
	private EditText mLianxi;
	private EditText mDubai;
	private EditText mFindAge;
	private EditText mFindHigh;
	private EditText mFindShouru;
	private EditText mFindXueli;
	private EditText mFindHunyun;
	private EditText mFindDiqu;
	private EditText mFindJob;
	
	private Button mSendBtn;
	/**
	 * Stays null until a picked image has been saved, so the submit handler uses it to require a
	 * photo first.
	 */
	private Bitmap mBitmap;
	/**
	 * Base name without extension; the saved file is mFileName + ".jpg" in the external storage
	 * root, and uploadFile and both Comm calls reuse the same name.
	 */
	private String mFileName;
	private String mString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find);
		
		mPhoto = (ImageView) findViewById(R.id.myphoto);
		
		mName = (EditText) findViewById(R.id.nameEdit);
		mSex = (EditText) findViewById(R.id.sexEdit);
		mAge = (EditText) findViewById(R.id.ageEdit);
		mHigh = (EditText) findViewById(R.id.highEdit);
		mHunyun = (EditText) findViewById(R.id.hunyinEdit);
		mShouru = (EditText) findViewById(R.id.shouruEdit);
		mAihao = (EditText) findViewById(R.id.xingquEdit);
		mGongzuo = (EditText) findViewById(R.id.jobEdit);
		mXueli = (EditText) findViewById(R.id.xueliEdit);
		mDiqu = (EditText) findViewById(R.id.dizhiEdit);
		mLianxi = (EditText) findViewById(R.id.lianxiEdit);
		mDubai = (EditText) findViewById(R.id.dubaiEdit);
		
		mFindAge = (EditText) findViewById(R.id.ageEdit_find);
		mFindHigh = (EditText) findViewById(R.id.highEdit_find);
		mFindShouru = (EditText) findViewById(R.id.shouruEdit_find);
		mFindXueli = (EditText) findViewById(R.id.xueliEdit_find);
		mFindHunyun = (EditText) findViewById(R.id.hunyinEdit_find);
		mFindDiqu = (EditText) findViewById(R.id.dizhiEdit_find);
		mFindJob = (EditText) findViewById(R.id.jobEdit_find);
		
		mSendBtn = (Button) findViewById(R.id.findbtn);
		
		// One listener handles both views, comparing the clicked view with each field to pick the
		// branch.
		View.OnClickListener ocl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v.equals(mPhoto)){
					Intent mIntent = new Intent();

					mIntent.setType("image/*");

					mIntent.setAction("android.intent.action.GET_CONTENT");

					// These extras ask the picker for a 1:1 crop of 150×150 returned inline;
					// onActivityResult reads it from the "data" extra under request code 1.
					mIntent.putExtra("crop", "true");

					mIntent.putExtra("aspectX", 1);// 裁剪框比例

					mIntent.putExtra("aspectY", 1);

					mIntent.putExtra("return-data", true);

					mIntent.putExtra("outputX", 150);// 输出图片大小

					mIntent.putExtra("outputY", 150);

					startActivityForResult(mIntent, 1);
				}
				if(v.equals(mSendBtn)){
					// '#' is removed from every value because " #" separates the fields in
					// mString; a stray '#' would otherwise split one value into two.
					String name = mName.getText().toString().replace("#", "");
					String sex = mSex.getText().toString().replace("#", "");
					String age = mAge.getText().toString().replace("#", "");
					String high = mHigh.getText().toString().replace("#", "");
					String hunyin = mHunyun.getText().toString().replace("#", "");
					String shouru = mShouru.getText().toString().replace("#", "");
					String aihao = mAihao.getText().toString().replace("#", "");
					String gongzuo = mGongzuo.getText().toString().replace("#", "");
					String xueli = mXueli.getText().toString().replace("#", "");
					String diqu = mDiqu.getText().toString().replace("#", "");
					String lianxi = mLianxi.getText().toString().replace("#", "");
					String dubai = mDubai.getText().toString().replace("#", "");
					
					String fage = mFindAge.getText().toString().replace("#", "");
					String fhigh = mFindHigh.getText().toString().replace("#", "");
					String fshouru = mFindShouru.getText().toString().replace("#", "");
					String fxueli = mFindXueli.getText().toString().replace("#", "");
					String fhunyin = mFindHunyun.getText().toString().replace("#", "");
					String fdiqu = mFindDiqu.getText().toString().replace("#", "");
					String fjob = mFindJob.getText().toString().replace("#", "");
					
					// The photo is checked first; after that only the values from mName, mSex,
					// mAge, mLianxi and mDubai must be non-empty, and all other fields may be
					// blank.
					if(mBitmap==null){
						Toast.makeText(JiaoyouActivity.this, "请先选择照片！", Toast.LENGTH_LONG).show();
					}else if(!name.equals("") && !sex.equals("") && !age.equals("")&&!lianxi.equals("")&&!dubai.equals("")){
						// Every value is followed by " #" except the last, which is followed by "
						// ", giving 19 fields. For example, name "A", sex "B", age "30" and the
						// rest blank start as "A #B #30 # #…".
						mString = name +" #"+sex+" #"+age+" #"+high+" #"+hunyin+" #"+shouru+" #"+aihao+" #"+gongzuo+" #"+xueli+" #"+diqu+" #"+lianxi+" #"+dubai+" #"+fage+" #"+
								fhigh+" #"+fshouru+" #"+fxueli+" #"+fhunyin+" #"+fdiqu+" #"+fjob+" ";
						new AddFindDataTask().execute((Void[]) null);
					}else{
						Toast.makeText(JiaoyouActivity.this, "红色项不能为空，请检查是否漏填！", Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		
		mPhoto.setOnClickListener(ocl);
		mSendBtn.setOnClickListener(ocl);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		super.onCreateDialog(id);
		Dialog dialog = null;
		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			dialog = ProgressDialog.show(this, "", "正在提交……", true);
		}
		return dialog;
	}
	
	/**
	 * Returns 1 only if every step, including reading the response, finishes without an exception;
	 * any failure returns 0. The name is used both in the query string and to find the saved JPEG.
	 */
	private int uploadFile(String filename) {
		int flag = 0;
		try {
			String newName = "*****";
			URL url = new URL("http://server.example/xiangqin/test.php?content="+filename);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(5000);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("enctype", "multipart/form-data;boundary=" + newName);
			// The body is the JPEG file's raw bytes, copied in 1024-byte chunks.
			DataOutputStream ds = new DataOutputStream(con.getOutputStream());
			FileInputStream fStream = new FileInputStream(new File(Environment.getExternalStorageDirectory(), filename+".jpg"));
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			while ((length = fStream.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}

			fStream.close();
			ds.flush();
			// Getting the input stream completes the exchange; an error status or a network
			// failure throws here, and the method then returns 0.
			InputStream is = con.getInputStream();
			int ch;
			StringBuffer b = new StringBuffer();
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			ds.close();
			is.close();
			con.disconnect();

			flag = 1;
		} catch (Exception e) {
			// any failure leaves the result at 0
		}
		return flag;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result for request code 1, the picker launched from mPhoto, is
		// handled; a cancel leaves mBitmap and the preview as they were.
		if (resultCode == RESULT_OK && requestCode == 1 && null != data) {

			Bundle bundle = data.getExtras();

			if (bundle != null) {

				Bitmap bitmap = (Bitmap) bundle.get("data");
				if (bitmap != null) {
					// The name is set before saving so that the file on disk, the upload and the
					// Comm calls all refer to the same base name.
					mFileName = Comm.getFileName();
					int realSize = bitmap.getWidth();
					// Only the width is checked. An image of any other width, such as 300×300, is
					// rescaled from the original extra to 150×150 before it is saved.
					if (realSize != 150) {
						// 将Bitmap大小转换成150 * 150
						bitmap = Bitmap.createScaledBitmap(
								(Bitmap) bundle.get("data"), 150, 150, true);
						if (bitmap != null) {

							saveBitmapToSDCard(bitmap, mFileName
									+ ".jpg");

							mBitmap = bitmap;

							mPhoto.setImageBitmap(bitmap);
						}

					} else {

						saveBitmapToSDCard(bitmap, mFileName
								+ ".jpg");

						mBitmap = bitmap;

						mPhoto.setImageBitmap(bitmap);
					}
				}

			}

		}

	}

	/**
	 * Writes the bitmap as a JPEG at quality 100. If the file cannot be created or opened, the
	 * method only prints the stack trace and returns, and nothing is written.
	 */
	public void saveBitmapToSDCard(Bitmap bitmap, String fname) {

		File f = new File(Environment.getExternalStorageDirectory(), fname);

		FileOutputStream fOut = null;

		try {

			f.createNewFile();

			fOut = new FileOutputStream(f);

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

		try {

			fOut.flush();

			fOut.close();

		} catch (IOException e) {

			e.printStackTrace();

		}

	}
	
	class AddFindDataTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			showDialog(1);
		}

		@Override
		protected Integer doInBackground(Void... arg0) {

			// All three calls run one after another even when an earlier one fails; the record
			// name gets a leading "&".
			int resultCode1 = Comm.addxiangqin(JiaoyouActivity.this, "&"+mFileName);
			int resultCode2 = uploadFile(mFileName);
			int resultCode3 = Comm.addInfo(JiaoyouActivity.this, mFileName, mString);
			// The task returns 1 only when all three calls returned 1; for example, results 1, 0,
			// 1 give 0.
			if (resultCode1 == 1 && resultCode2 == 1 && resultCode3 == 1) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		protected void onPostExecute(Integer resultCode) {
			// doInBackground returns only 0 or 1, so one of these branches always dismisses dialog
			// 1.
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
