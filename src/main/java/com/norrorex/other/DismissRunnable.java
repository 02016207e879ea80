/*
 * Dismisses the given PromptDialog first, then notifies that dialog's dismiss listener.
 */
package com.norrorex.other;

class DismissRunnable implements Runnable {

	final PromptDialog dialog;

	DismissRunnable(PromptDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		dialog.dismissListener.onDismissed();
	}
}
