/*
 * Holds one service's name, interface QName, promoted service name and its list of service binding
 * models. Three fields use setters and start as null. The binding list is created once and filled
 * by callers through getBindings.
 */
package com.tibco.bw.frwk;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

class ServiceModel {
    private String name;
    /**
     * Final and created in the constructor, so it is never null; it starts empty.
     */
    private final List<ServiceBindingModel> bindings;
    private QName serviceInterface;
    private String promotedServiceName;

    ServiceModel() {
        super();
        this.bindings = new ArrayList<ServiceBindingModel>();
    }

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    QName getServiceInterface() {
        return serviceInterface;
    }

    void setServiceInterface(QName serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    /**
     * Returns the live internal list, not a copy, so callers add or remove bindings by changing it
     * directly.
     */
    List<ServiceBindingModel> getBindings() {
        return this.bindings;
    }

    String getPromotedServiceName() {
        return promotedServiceName;
    }

    void setPromotedServiceName(String promotedServiceName) {
        this.promotedServiceName = promotedServiceName;
    }
}
