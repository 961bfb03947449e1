/*
 * A mutable holder for a reference's name, interface, promoted name, binding model and endpoint
 * wrapper. Every field starts null and is filled through package-private setters.
 * ReferenceEndpointConfigurationImpl reads the name, interface and promoted name from it.
 */
package com.tibco.bw.frwk;

import javax.xml.namespace.QName;

/** A reference of a process or component: its interface, its binding and the endpoint made from it. */
class ReferenceModel {
    private String name;
    private ReferenceBindingModel binding;
    private QName referenceInterface;
    private String promotedReferenceName;
    /**
     * Null until set. It holds the wrapper whose start registers the ReferenceEndpoint service.
     */
    private ReferenceEndpointWrapper referenceEndpoint;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    ReferenceBindingModel getBinding() {
        return binding;
    }

    void setBinding(ReferenceBindingModel binding) {
        this.binding = binding;
    }

    QName getReferenceInterface() {
        return referenceInterface;
    }

    void setReferenceInterface(QName referenceInterface) {
        this.referenceInterface = referenceInterface;
    }

    String getPromotedReferenceName() {
        return promotedReferenceName;
    }

    void setPromotedReferenceName(String promotedReferenceName) {
        this.promotedReferenceName = promotedReferenceName;
    }

    ReferenceEndpointWrapper getReferenceEndpoint() {
        return referenceEndpoint;
    }

    void setReferenceEndpoint(ReferenceEndpointWrapper referenceEndpoint) {
        this.referenceEndpoint = referenceEndpoint;
    }
}
