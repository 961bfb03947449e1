/*
 * EMF model object holding a relationship string and a show-nonkeys boolean, each through its own
 * getter and setter.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface CreateRelationshipInstance extends EObject {

	String getRelationship();

	void setRelationship(String value);

	boolean isShowNonkeys();

	void setShowNonkeys(boolean value);
}
