/* Stand-in for the com.norrorex ad SDK: the answer of one request, delivered on the main thread. */
package com.norrorex.webservice;

public abstract class WebServiceListener<T> {

    /**
     * @param resultCode DianJinPlatform.DIANJIN_SUCCESS or one of its error codes
     */
    public abstract void onResponse(int resultCode, T data);
}
