/*
 * Loads a text item by category and name from the network and shows it, following the same flow as
 * AdContentActivity but with its own layout and server path. The extras "content" and "kind" are
 * read in onCreate. GetGirlDataTask then shows progress dialog 1, fetches the text off the UI
 * thread, and either fills the text view or shows a toast. mContent is reused, first as the file
 * name and then as the loaded text.
 */
package com.chen.tianya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.chen.comm.Comm;

import java.io.IOException;

public class ContentActivity extends Activity {
    private Intent mIntent;
    private String mContent;
    private String mTitleKind;
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content);

        mIntent = getIntent();
        // This is the file name without extension; it is replaced by the file's text once the
        // download succeeds.
        mContent = mIntent.getStringExtra("content");
        mTitleKind = mIntent.getStringExtra("kind");

        mTextView = (TextView) findViewById(R.id.contet_text);
        new GetGirlDataTask().execute((Void[]) null);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        super.onCreateDialog(id);
        switch (id) {
            case 1:
                // The indeterminate spinner stays up until onPostExecute dismisses id 1.
                return ProgressDialog.show(ContentActivity.this, "", "数据载入中……", true);
        }
        return null;
    }

    class GetGirlDataTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            ContentActivity.this.showDialog(1);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // The category is the directory and the name gets ".txt" added, so kind "k" and
            // content "3" ask for "/qinggan/k/3.txt".
            String contenturl = "http://site-two.example/tianya/qinggan/" + mTitleKind + "/" + mContent + ".txt";
            try {
                mContent = Comm.getTitleTxt(contenturl);
                // The server may answer with empty text, which is handled as a failure so the user
                // sees the toast instead of a blank screen.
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
            // Result 1 means non-empty text was stored in mContent; result 0 covers both an empty
            // reply and an IOException.
            if (result == 1) {
                ContentActivity.this.dismissDialog(1);
                mTextView.setText(mContent);
            } else if (result == 0) {
                ContentActivity.this.dismissDialog(1);
                Toast.makeText(getBaseContext(), "数据获取失败，数据不存在或者没网络！", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
