/*
 * Shows a fixed congratulation message followed by the contact string that the launching Intent
 * passes in the "contact" extra.
 */
package com.chen.tianya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class ContactActivity extends Activity {
    private Intent mIntent;
    private String mContact;

    private TextView mWordInfo;
    private TextView mContactInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact);

        mIntent = getIntent();
        mContact = mIntent.getStringExtra("contact");

        mWordInfo = (TextView) findViewById(R.id.wedding_word);
        mContactInfo = (TextView) findViewById(R.id.contact_detail);

        String wedStr = "亲，恭喜你：\n" +
                "    距离成功又近一步了，TA可是很抢手的哦，机不可失，时不再来，赶快出手吧，勇敢追逐你的幸福，Ta的联系方式：";
        mWordInfo.setText(wedStr);

        // The value comes from field 10 of the profile record, which DetailActivity's button
        // passes in.
        mContactInfo.setText(mContact);
    }
}
