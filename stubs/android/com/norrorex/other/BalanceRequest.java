/* Stand-in for the com.norrorex ad SDK: asks the server for the points balance. */
package com.norrorex.other;

import com.norrorex.webservice.WebServiceListener;

public class BalanceRequest extends BaseRequestTask<Float> {

	public BalanceRequest(WebServiceListener<Float> listener) {
		super(listener);
	}

	@Override
	public Object runRequest(Object... args) {
		return RequestApi.requestBalance();
	}

	@Override
	protected void deliverResult(int resultCode, ResponseData data) {
		getListener().onResponse(resultCode, ((BalanceResponse) data).balance);
	}
}
