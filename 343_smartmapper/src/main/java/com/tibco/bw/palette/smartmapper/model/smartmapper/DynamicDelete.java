/*
 * EMF model object with three string settings, input format, ermodel and criteria, each with its
 * own getter and setter.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface DynamicDelete extends EObject {

	String getInputFormat();

	void setInputFormat(String value);

	String getErmodel();

	void setErmodel(String value);

	String getCriteria();

	void setCriteria(String value);
}
