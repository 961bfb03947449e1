/*
 * EMF model object holding one entity string, set and read through an accessor pair.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface GenerateId extends EObject {

	String getEntity();

	void setEntity(String value);
}
