// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

/** A context parameter of a simple XML type. */
public interface BasicContextParameter extends Wsdl11InterfaceContextParameter {

    default QName getType() {
        return (QName) eGet(eClass().getEStructuralFeature("type"));
    }

    default void setType(QName type) {
        eSet(eClass().getEStructuralFeature("type"), type);
    }
}
