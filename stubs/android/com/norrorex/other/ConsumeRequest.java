/* Stand-in for the com.norrorex ad SDK: asks the server to take points off the balance. */
package com.norrorex.other;

import com.norrorex.webservice.WebServiceListener;

public class ConsumeRequest extends BaseRequestTask<Integer> {

	private final float amount;

	public ConsumeRequest(float amount, WebServiceListener<Integer> listener) {
		super(listener);
		this.amount = amount;
	}

	@Override
	public Object runRequest(Object... args) {
		return RequestApi.requestConsume(amount);
	}

	/** The listener gets the consume result both as the code and as the data. */
	@Override
	protected void deliverResult(int resultCode, ResponseData data) {
		getListener().onResponse(resultCode, resultCode);
	}
}
