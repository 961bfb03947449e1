// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

/** A context parameter carried in a part of a WSDL message (a SOAP header). */
public interface MessageContextParameter extends Wsdl11InterfaceContextParameter {

    default QName getMessage() {
        return (QName) eGet(eClass().getEStructuralFeature("message"));
    }

    default void setMessage(QName message) {
        eSet(eClass().getEStructuralFeature("message"), message);
    }

    default String getPart() {
        return (String) eGet(eClass().getEStructuralFeature("part"));
    }

    default void setPart(String part) {
        eSet(eClass().getEStructuralFeature("part"), part);
    }

    default String getPartName() {
        return (String) eGet(eClass().getEStructuralFeature("partName"));
    }

    default void setPartName(String partName) {
        eSet(eClass().getEStructuralFeature("partName"), partName);
    }
}
