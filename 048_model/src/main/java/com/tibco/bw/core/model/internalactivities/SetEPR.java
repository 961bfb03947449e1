/*
 * Model object holding two string properties, mode and reference name, with setters.
 */
package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

public interface SetEPR extends EObject {
	String getMode();

	void setMode(String value);

	String getReferenceName();

	void setReferenceName(String value);

}
