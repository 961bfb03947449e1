// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A context parameter of a WSDL interface: a value carried beside the message of the operations it names. */
public interface Wsdl11InterfaceContextParameter extends EObject {

    default String getName() {
        return (String) eGet(eClass().getEStructuralFeature("name"));
    }

    default void setName(String name) {
        eSet(eClass().getEStructuralFeature("name"), name);
    }

    default ContextDirection getDirection() {
        return (ContextDirection) eGet(eClass().getEStructuralFeature("direction"));
    }

    default void setDirection(ContextDirection direction) {
        eSet(eClass().getEStructuralFeature("direction"), direction);
    }

    @SuppressWarnings("unchecked")
    default EList<String> getOperationNames() {
        return (EList<String>) eGet(eClass().getEStructuralFeature("operationNames"));
    }
}
