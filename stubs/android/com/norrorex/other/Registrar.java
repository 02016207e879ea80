/* Stand-in for the com.norrorex ad SDK: sends the registration in the background and hands the
 * server's answer to RegisterCallback on the main thread; message 0 on the handler retries.
 */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class Registrar {

	int failureCount;
	byte[] registerData;
	private boolean released;

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			register();
		}
	};

	void register() {
		final AdConfig config = AdConfig.getInstance();
		final int appId = config.appId;
		final String appSecret = config.appSecret;
		final String channel = config.channel;
		final DataCallback callback = new RegisterCallback(this);
		TaskManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final byte[] answer = RequestApi.requestRegister(appId, appSecret, channel);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!released) {
							callback.onData(answer);
						}
					}
				});
			}
		});
	}

	void release() {
		released = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** Registration succeeded: the answer is the user id. */
	static void onRegistered(Registrar owner, byte[] data) {
		String userId = new String(data);
		LogUtil.debug("Registrar", "registered, user_id=" + userId);
		PreferenceStore.getInstance().putString("user_id", userId);
	}
}
