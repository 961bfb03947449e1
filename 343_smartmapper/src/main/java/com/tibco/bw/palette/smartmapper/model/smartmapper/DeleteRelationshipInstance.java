/*
 * EMF model object whose only setting is a relationship string with a getter and setter.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface DeleteRelationshipInstance extends EObject {

	String getRelationship();

	void setRelationship(String value);
}
