/*
 * Shows a fixed "关于我们" (about us) text in a floating window without a title bar. It reports resume
 * and pause to MobclickAgent so that sessions on this screen are counted.
 */
package com.chen.tianya;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

public class GuanyuActivity extends Activity {
	private TextView more;
	private TextView editor;
	private TextView content;
    private TextView title;
    private TextView title1;
	private Button bt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏 ,在setContentView之前调用
		setContentView(R.layout.float_activity);
		content = (TextView) this.findViewById(R.id.content);
		title1 = (TextView)findViewById(R.id.textViewTitle);
		title1.setText("关于我们");
		String s1="示例工作室创建于2010年8月，自创立以来，以其开放、包容、充满人文关怀的特色受到众多网友的支持，致力于以人文情感为核心的综合性情感交流平台。“诚信、真实、专业、和谐”是我公司的服务宗旨，“倾诉吧”是示例工作室根据国内需求开发的一款面向移动互联网的情感倾诉软件。该款应用界面简约、内容真实，为众多白领阶层人士提供一个情感倾诉交流的平台。可以倾听可以倾诉，互相体验最纯真的情感传递，同时也为单身男女提供一种新的交友方式。我们一直致力于为广大用户提供最优质的服务。";
		content.setText(s1);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause are called as a pair so the agent sees the time this screen was in
		// the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Finishes the activity when clicked, so the user returns to the previous screen.
	 */
	class btListener implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0) {
			GuanyuActivity.this.finish();
		}
	}
}
