// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/** A context parameter of an XML type, with the parameters of its direction. */
public interface XmlContextParameter extends Wsdl11InterfaceContextParameter {

    default QName getType() {
        return (QName) eGet(eClass().getEStructuralFeature("type"));
    }

    default void setType(QName type) {
        eSet(eClass().getEStructuralFeature("type"), type);
    }

    @SuppressWarnings("unchecked")
    default EList<String> getDirectionParameters() {
        return (EList<String>) eGet(eClass().getEStructuralFeature("directionParameters"));
    }
}
