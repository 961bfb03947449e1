/*
 * EMF model object with two settings: a participant string and a show-non-keys boolean flag.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface AddtoRelationshipInstance extends EObject {

	String getParticipant();

	void setParticipant(String value);

	boolean isShowNonKeys();

	void setShowNonKeys(boolean value);
}
