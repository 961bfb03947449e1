/*
 * Adds a mutable ServiceEndpoint slot to the generic binding model, specialised to ServiceBinding,
 * with a plain getter and setter.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.binding.runtime.ServiceBinding;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;

class ServiceBindingModel extends BindingModel<ServiceBinding> {
    /**
     * Package-private, so classes in this package can read or write it without the accessors. It
     * is null until setEndpoint is called.
     */
    ServiceEndpoint endpoint;

    ServiceEndpoint getEndpoint() {
        return endpoint;
    }

    void setEndpoint(ServiceEndpoint endpoint) {
        this.endpoint = endpoint;
    }
}
