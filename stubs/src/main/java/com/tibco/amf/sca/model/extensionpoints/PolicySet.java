// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** A named set of policies that provides intents, for the elements that it applies to. */
public interface PolicySet extends EObject {

    default void setName(String name) {
        eSet(eClass().getEStructuralFeature("name"), name);
    }

    @SuppressWarnings("unchecked")
    default EList<QName> getProvides() {
        return (EList<QName>) eGet(eClass().getEStructuralFeature("provides"));
    }

    /** What it applies to, as an XPath of the elements (e.g. "sca:binding.sca.service"). */
    default void setAppliesTo(String appliesTo) {
        eSet(eClass().getEStructuralFeature("appliesTo"), appliesTo);
    }

    @SuppressWarnings("unchecked")
    default EList<Policy> getPolicies() {
        return (EList<Policy>) eGet(eClass().getEStructuralFeature("policies"));
    }
}
