/*
 * EMF model object holding a single entity string, read and set through one accessor pair.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface CreateEntityInstance extends EObject {

	String getEntity();

	void setEntity(String value);
}
