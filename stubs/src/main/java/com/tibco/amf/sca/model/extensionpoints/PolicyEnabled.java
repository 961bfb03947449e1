// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** An element that policy sets and intents can be attached to. */
public interface PolicyEnabled extends EObject {
    default EList<QName> getPolicySetNames() {
        return list("policySetNames");
    }

    default EList<QName> getIntents() {
        return list("intents");
    }

    default EList<String> getPolicySetLocations() {
        return list("policySetLocations");
    }

    default EList<QName> getPolicySets() {
        return list("policySets");
    }

    @SuppressWarnings("unchecked")
    private <T> EList<T> list(String feature) {
        return (EList<T>) eGet(eClass().getEStructuralFeature(feature));
    }
}
