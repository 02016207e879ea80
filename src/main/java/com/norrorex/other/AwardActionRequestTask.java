/*
 * Runs an award-action request for one package and action type and hands the response to the
 * listener given at construction. runRequest passes the stored values to RequestApi, and
 * deliverResult casts the ResponseData to AwardActionResponse before passing it on.
 */
package com.norrorex.other;

import com.norrorex.webservice.WebServiceListener;

public class AwardActionRequestTask extends BaseRequestTask<AwardActionResponse> {

	private int mActionType;

	// 应用的包名
	private String mPackageName;

	private boolean cancelled;

	public AwardActionRequestTask(int actionType, String packageName,
			WebServiceListener<AwardActionResponse> listener) {
		super(listener);
		mActionType = actionType;
		mPackageName = packageName;
		cancelled = false;
	}

	@Override
	public Object runRequest(Object... args) {
		LogUtil.debug("AwardActionRequestTask", "mPackageName=" + mPackageName);
		return RequestApi.requestAwardAction(mActionType, mPackageName);
	}

	@Override
	protected void deliverResult(int resultCode, ResponseData data) {
		// The listener is called only while cancelled is false, as the constructor sets it.
		if (!cancelled) {
			// The cast relies on the data for this task being an AwardActionResponse.
			getListener().onResponse(resultCode, (AwardActionResponse) data);
		}
	}

}
