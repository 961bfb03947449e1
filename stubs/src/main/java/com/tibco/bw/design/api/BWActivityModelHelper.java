// Stand-in for the designer's activity model helper interface: creates an activity's model object.
package com.tibco.bw.design.api;

import org.eclipse.emf.ecore.EObject;

public interface BWActivityModelHelper {

	EObject createInstance();

	/** The labels of the activity's objects; none where the helper gives none. */
	default org.eclipse.jface.viewers.ILabelProvider getLabelProvider() {
		return null;
	}
}
