/*
 * The configuration of the Get Shared Variable activity: a single string naming its shared
 * variable resource property.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>GetSharedVariable</b></em>'. */
public interface GetSharedVariable extends EObject {
	String getSharedVariableResourceProperty();

	void setSharedVariableResourceProperty(String newSharedVariableResourceProperty);
}
