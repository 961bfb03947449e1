/*
 * Model element linking one argument's IN_OUT string to the Attribute that describes its value.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import org.eclipse.emf.ecore.EObject;

public interface APIArgument extends EObject {
	String getIN_OUT();

	void setIN_OUT(String value);

	Attribute getAttributeRef();

	void setAttributeRef(Attribute value);
}
