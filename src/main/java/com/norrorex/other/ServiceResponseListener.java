/*
 * A web-service listener whose onResponse does nothing. It keeps a reference to the
 * package-changed service passed to its constructor.
 */
package com.norrorex.other;

import com.norrorex.service.norrorexPackageChangedService;
import com.norrorex.webservice.WebServiceListener;

/**
 * Listener that ignores the response.
 */
public class ServiceResponseListener extends WebServiceListener<Void> {

    final norrorexPackageChangedService service;

    public ServiceResponseListener(norrorexPackageChangedService service) {
        super();
        this.service = service;
    }

    @Override
    public void onResponse(int resultCode, Void data) {
        
    }

}
