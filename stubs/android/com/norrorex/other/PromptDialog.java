/* Stand-in for the com.norrorex ad SDK: a small dialog showing one message. */
package com.norrorex.other;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class PromptDialog extends Dialog {

	public interface DismissListener {
		void onDismissed();
	}

	/** Told by DismissRunnable after it dismissed the dialog. */
	DismissListener dismissListener;

	public PromptDialog(Context context, CharSequence message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView text = new TextView(context);
		text.setPadding(40, 40, 40, 40);
		text.setText(message);
		setContentView(text);
	}
}
