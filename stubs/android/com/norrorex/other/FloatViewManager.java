/* Stand-in for the com.norrorex ad SDK: a small floating button over other windows that opens the
 * offer wall.
 */
package com.norrorex.other;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.norrorex.DianJinPlatform;

public class FloatViewManager {

	private static FloatViewManager instance;

	private final Context context;
	private WindowManager windowManager;
	private Button button;
	private boolean shown;
	private int x;
	private int y;
	private DianJinPlatform.OfferWallStyle style = DianJinPlatform.OfferWallStyle.ORANGE;

	private FloatViewManager(Context context) {
		this.context = context;
	}

	public static synchronized FloatViewManager getInstance(Context context) {
		if (instance == null) {
			instance = new FloatViewManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Makes the button (not shown yet); a second init keeps the first button. */
	public void init() {
		if (button != null) {
			return;
		}
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		button = new Button(context);
		button.setText("积分墙");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DianJinPlatform.showOfferWall(context, DianJinPlatform.Oriention.PORTRAIT, style);
			}
		});
	}

	/** Does nothing before init or after release. */
	public void setVisible(boolean visible) {
		if (button == null || visible == shown) {
			return;
		}
		if (visible) {
			windowManager.addView(button, createParams());
		} else {
			windowManager.removeView(button);
		}
		shown = visible;
	}

	/** Used the next time the button is shown. */
	public void setInitialPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setOfferWallStyle(DianJinPlatform.OfferWallStyle style) {
		this.style = style;
	}

	/** The next getInstance() makes a new manager. */
	public void release() {
		setVisible(false);
		button = null;
		synchronized (FloatViewManager.class) {
			instance = null;
		}
	}

	@SuppressWarnings("deprecation")
	private WindowManager.LayoutParams createParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.x = x;
		params.y = y;
		return params;
	}
}
