/*
 * Sends a request through RequestApi that returns no result, then calls the listener with the
 * result code.
 */
package com.norrorex.other;

import com.norrorex.webservice.WebServiceListener;

/**
 * A request task whose listener receives no result data.
 */
public class VoidRequestTask extends BaseRequestTask<Void> {

    public VoidRequestTask(WebServiceListener<Void> listener) {
        super(listener);
    }

    @Override
    public Object runRequest(Object... args) {
        return RequestApi.requestWithoutResult();
    }

    @Override
    protected void deliverResult(int resultCode, ResponseData data) {
        // Any ResponseData is discarded, and the listener always receives null.
        getListener().onResponse(resultCode, null);
    }

}
