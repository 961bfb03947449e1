package com.tibco.bw.binding.rest;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Status Line</b></em>': an HTTP status code, its
 * reason phrase and the data it carries.
 * @see com.tibco.bw.binding.rest.RestPackage#getStatusLine()
 * @model
 * @generated
 */
public interface StatusLine extends EObject {
	int getStatusCode();

	void setStatusCode(int value);

	String getReasonPhrase();

	void setReasonPhrase(String value);

	String getDataType();

	void setDataType(String value);

	QName getElementQName();

	void setElementQName(QName value);

	boolean isArray();

	void setArray(boolean value);

} // StatusLine
