/*
 * Shows one dating profile and its photo, taken from a '#'-separated record passed in the "detail"
 * extra and an image name in the "filename" extra. onCreate splits the record, starts bitmapThread
 * to download the photo, and fills three text views from fixed field positions. The thread stores
 * the image in mBitmap and posts message 111 to uiHandler, which sets it on the image view on the
 * UI thread. The contact button passes field 10 on to ContactActivity.
 */
package com.chen.tianya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.comm.Comm;

public class DetailActivity extends Activity {
    private Intent mIntent;
    private String mDetail;
    private String mFilename;
    /**
     * This 19-slot array is replaced by the result of the split in onCreate, so its size has no
     * effect.
     */
    private String[] array = new String[19];

    private TextView mHisInfo;
    private TextView mMyInfo0;
    private TextView mMyInfo;

    private ImageView mImageview;
    private Bitmap mBitmap;

    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        mIntent = getIntent();
        mDetail = mIntent.getStringExtra("detail");
        mFilename = mIntent.getStringExtra("filename");
        // keep trailing empty fields so every index stays present
        array = mDetail.split("#", -1);

        mImageview = (ImageView) findViewById(R.id.detailphoto);
        mMyInfo0 = (TextView) findViewById(R.id.detail0);
        mMyInfo = (TextView) findViewById(R.id.myDetail);
        mHisInfo = (TextView) findViewById(R.id.findDetail);
        mButton = (Button) findViewById(R.id.lianxibtn);

        // The photo download runs on its own thread, so the text below is filled at once and the
        // image appears later.
        new bitmapThread(uiHandler).start();

        // The record needs at least 19 fields: 0 to 9 and 11 describe the person, 10 is the
        // contact, and 12 to 18 describe the partner they want. For example, "a#b#" split with
        // limit -1 gives ["a", "b", ""], so empty trailing fields still take up slots.
        String myStr0 = "姓名：" + array[0] +
                "\n性别：" + array[1] +
                "\n年龄：" + array[2];

        String myStr = "身高：" + array[3] +
                "\n婚姻状况：" + array[4] +
                "\n月收入：" + array[5] +
                "\n兴趣爱好：" + array[6] +
                "\n工作类型：" + array[7] +
                "\n学历：" + array[8] +
                "\n所在地区：" + array[9] +
                "\n心里独白：" + array[11];

        String findStr = "年龄：" + array[12] +
                "\n身高：" + array[13] +
                "\n月收入：" + array[14] +
                "\n学历：" + array[15] +
                "\n婚姻状况：" + array[16] +
                "\n所在地区：" + array[17] +
                "\n工作类型：" + array[18];


        mMyInfo0.setText(myStr0);
        mMyInfo.setText(myStr);
        mHisInfo.setText(findStr);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent();
                // The contact is kept off this screen and shown only on ContactActivity after the
                // button is pressed.
                detailIntent.putExtra("contact", array[10]);
                detailIntent.setClass(DetailActivity.this, ContactActivity.class);
                DetailActivity.this.startActivity(detailIntent);
            }
        });
    }


    /**
     * The Handler is created on the UI thread, so handleMessage runs there and may touch views.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 111:
                    // A null bitmap leaves the image view showing whatever the layout set.
                    if (mBitmap != null) {
                        mImageview.setImageBitmap(mBitmap);
                    }
                    break;
                default:
                    super.handleMessage(message);
            }

        }
    };


    public class bitmapThread extends Thread {
        Handler mHandler;

        public bitmapThread(Handler h) {
            this.mHandler = h;
        }

        public void run() {
            // The image name from the extra becomes the file name, with ".jpg" added.
            String filepath = "http://site-two.example/xiangqin/image/" + mFilename + ".jpg";

            mBitmap = Comm.returnBitMap(filepath);
            // The message is sent even if returnBitMap gave null; the handler checks for that.
            mHandler.sendEmptyMessage(111);
        }
    }
}
