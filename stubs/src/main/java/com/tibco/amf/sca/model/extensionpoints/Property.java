// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): a property, an element policies can be attached to.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.ecore.EStructuralFeature;

public interface Property extends PolicyEnabled {

    /** The property's name: its feature "name", when its class has one. */
    default String getName() {
        EStructuralFeature f = eClass().getEStructuralFeature("name");
        return f == null ? null : (String) eGet(f);
    }

    /** The property's value as text: its feature "simpleValue", when its class has one. */
    default String getSimpleValue() {
        EStructuralFeature f = eClass().getEStructuralFeature("simpleValue");
        return f == null ? null : (String) eGet(f);
    }
    /** The property's XML type: its feature "type", when its class has one. */
    default javax.xml.namespace.QName getType() {
        EStructuralFeature f = eClass().getEStructuralFeature("type");
        return f == null ? null : (javax.xml.namespace.QName) eGet(f);
    }

    /** Sets its feature "name", when its class has one. */
    default void setName(String name) {
        EStructuralFeature f = eClass().getEStructuralFeature("name");
        if (f != null) {
            eSet(f, name);
        }
    }

    /** Sets its feature "type", when its class has one. */
    default void setType(javax.xml.namespace.QName type) {
        EStructuralFeature f = eClass().getEStructuralFeature("type");
        if (f != null) {
            eSet(f, type);
        }
    }

    /** Sets its feature "simpleValue", when its class has one. */
    default void setSimpleValue(String value) {
        EStructuralFeature f = eClass().getEStructuralFeature("simpleValue");
        if (f != null) {
            eSet(f, value);
        }
    }

    /** Sets its feature "mustSupply", when its class has one. */
    default void setMustSupply(boolean mustSupply) {
        EStructuralFeature f = eClass().getEStructuralFeature("mustSupply");
        if (f != null) {
            eSet(f, mustSupply);
        }
    }
}
