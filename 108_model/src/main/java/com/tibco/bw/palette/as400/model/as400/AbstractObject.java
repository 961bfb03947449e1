/*
 * Declares the properties that every model object extending it shares: a parameter string, a list
 * of SchemaObjectMetadata entries, a refresh flag and an input source.
 */
package com.tibco.bw.palette.as400.model.as400;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>AbstractObject</b></em>'. */
public interface AbstractObject extends EObject {
	String getParameter();

	void setParameter(String value);

	EList<SchemaObjectMetadata> getSchemaList();

	boolean isRefresh();

	void setRefresh(boolean value);

	InputSourceEnum getInputSource();

	void setInputSource(InputSourceEnum value);
}
