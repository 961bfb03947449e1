/*
 * EMF model object whose sole setting is an entity string with a getter and setter.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface UpdateEntityInstance extends EObject {

	String getEntity();

	void setEntity(String value);

}
