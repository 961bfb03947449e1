// Stand-in for the SCA composite model of the platform (com.tibco.amf.sca.model.composite): a wire of a composite.
package com.tibco.amf.sca.model.composite;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/** A wire from a component's reference ("component/reference") to a service. */
public interface Wire extends EObject {

	/** Its source: its feature "source". */
	default String getSourceValue() {
		EStructuralFeature f = eClass().getEStructuralFeature("source");
		return f == null ? null : String.valueOf(eGet(f));
	}

	/** Its target: its feature "target". */
	default String getTargetValue() {
		EStructuralFeature f = eClass().getEStructuralFeature("target");
		return f == null ? null : String.valueOf(eGet(f));
	}
}
