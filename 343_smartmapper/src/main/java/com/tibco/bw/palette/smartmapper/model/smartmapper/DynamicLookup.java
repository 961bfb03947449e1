/*
 * EMF model object holding input format, ermodel and criteria strings plus a show-timestamp flag,
 * the same strings DynamicDelete holds with one boolean added.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface DynamicLookup extends EObject {

	String getInputFormat();

	void setInputFormat(String value);

	String getErmodel();

	void setErmodel(String value);

	String getCriteria();

	void setCriteria(String value);

	boolean isShowTimestamp();

	void setShowTimestamp(boolean value);
}
