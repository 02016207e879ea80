/*
 * Shows the text of one item fetched from the network, given an item name and category passed in
 * the launching Intent. onCreate reads both extras and starts GetGirlDataTask, which shows
 * progress dialog 1, downloads the text on a background thread and, back on the UI thread,
 * dismisses the dialog and shows either the text or a failure toast. mContent is shared between
 * these steps: it first holds the item name and is then overwritten with the downloaded text.
 */
package com.chen.tianya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chen.comm.Comm;

import java.io.IOException;

public class AdContentActivity extends Activity {
    private Intent mIntent;
    private String mContent;
    private String mTitleKind;
    private TextView mTextView;

    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.adcontent);

        mIntent = getIntent();
        // Holds the item name only until doInBackground replaces it with the fetched text.
        mContent = mIntent.getStringExtra("content");
        mTitleKind = mIntent.getStringExtra("kind");

        mTextView = (TextView) findViewById(R.id.adcontet_text);
        // The download must not run on the UI thread, so it goes through an AsyncTask instead of
        // being done here.
        new GetGirlDataTask().execute((Void[]) null);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 1:
                // Id 1 is the only dialog this activity creates, shown in onPreExecute and
                // dismissed in onPostExecute.
                return ProgressDialog.show(AdContentActivity.this, "", "数据载入中……", true);
        }
        return null;
    }

    class GetGirlDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            AdContentActivity.this.showDialog(1);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // For example, kind "x" and content "7" give a path ending in "/qinggan/x/7.txt".
            String contenturl = "http://site-one.example/tianya/qinggan/" + mTitleKind + "/" + mContent + ".txt";
            try {
                mContent = Comm.getTitleTxt(contenturl);
                // An empty download counts as failure, just like an IOException.
                if( mContent.equals("") ) {
                    return 0;
                } else {
                    return 1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Both branches dismiss dialog 1, so the progress dialog closes whether the load
            // worked or not.
            if (result == 1) {
                AdContentActivity.this.dismissDialog(1);
                mTextView.setText(mContent);
            } else if (result == 0) {
                AdContentActivity.this.dismissDialog(1);
                Toast.makeText(getBaseContext(), "数据获取失败，数据不存在或者没网络！", Toast.LENGTH_SHORT).show();
            }

        }
    }

    
}
