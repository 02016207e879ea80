/* Stand-in for the com.norrorex ad SDK: a request run in the background, answered on the main thread. */
package com.norrorex.other;

import android.os.Handler;
import android.os.Looper;

import com.norrorex.webservice.WebServiceListener;

public abstract class BaseRequestTask<T> implements Runnable {

	private final WebServiceListener<T> listener;

	public BaseRequestTask(WebServiceListener<T> listener) {
		this.listener = listener;
	}

	public WebServiceListener<T> getListener() {
		return listener;
	}

	/** Runs on the background thread and returns the server's ResponseData. */
	public abstract Object runRequest(Object... args);

	/** Runs on the main thread. */
	protected abstract void deliverResult(int resultCode, ResponseData data);

	/** Called by the TaskManager's executor (see WebServiceExecutor). */
	@Override
	public void run() {
		final ResponseData data = (ResponseData) runRequest();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliverResult(data.resultCode, data);
			}
		});
	}
}
