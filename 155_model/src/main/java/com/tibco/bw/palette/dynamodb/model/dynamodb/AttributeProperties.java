/*
 * Model object for one attribute entry, holding its name, attribute type and key type, each as a
 * plain string.
 */
package com.tibco.bw.palette.dynamodb.model.dynamodb;

import org.eclipse.emf.ecore.EObject;

public interface AttributeProperties extends EObject {

	String getAttributeName();
	void setAttributeName(String value);
	String getAttributeType();
	void setAttributeType(String value);
	String getKeyType();
	void setKeyType(String value);
}
