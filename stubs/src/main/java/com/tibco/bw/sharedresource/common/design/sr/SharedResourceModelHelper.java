// Stand-in for the designer's shared resource model helper: only what the project calls.
package com.tibco.bw.sharedresource.common.design.sr;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SharedResourceModelHelper {

	public static final SharedResourceModelHelper INSTANCE = new SharedResourceModelHelper();

	/** The name of the shared resource that a property's value names: the value names it by its qualified name. */
	public static String getResourceName(String propertyValue) {
		return propertyValue;
	}

	/** The object's name after the names of its named containers, joined by dots. */
	public String getFullyQualifiedName(EObject object) {
		String name = null;
		for (EObject o = object; o != null; o = o.eContainer()) {
			EStructuralFeature feature = o.eClass().getEStructuralFeature("name");
			Object value = feature == null ? null : o.eGet(feature);
			if (value != null) {
				name = name == null ? value.toString() : value + "." + name;
			}
		}
		return name;
	}
}
