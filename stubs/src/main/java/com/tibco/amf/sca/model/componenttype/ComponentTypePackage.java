// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

/** The features of the package that ComponentTypeFactory builds. */
public interface ComponentTypePackage {

	ComponentTypePackage eINSTANCE = new ComponentTypePackage() {
	};

	/** A binding adjunct's properties. */
	default EReference getBindingAdjunct_Properties() {
		return (EReference) ((EClass) ComponentTypeFactory.eINSTANCE.getEPackage().getEClassifier("BindingAdjunct"))
				.getEStructuralFeature("properties");
	}
}
