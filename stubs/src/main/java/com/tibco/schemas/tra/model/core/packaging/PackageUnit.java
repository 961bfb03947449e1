// Stand-in for the platform's packaging model (an archive's TIBCO.xml): the deployment unit.
package com.tibco.schemas.tra.model.core.packaging;

import org.eclipse.emf.ecore.EObject;

public interface PackageUnit extends EObject {

	Modules getModules();

	Properties getProperties();

	/** Its description: its feature "description", or "" when it has none. */
	default String getDescription() {
		org.eclipse.emf.ecore.EStructuralFeature f = eClass().getEStructuralFeature("description");
		Object value = f == null ? null : eGet(f);
		return value == null ? "" : value.toString();
	}
}
