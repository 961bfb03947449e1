/*
 * EMF model object for one method parameter, holding its name and type as text, with no value.
 */
package com.tibco.bw.sharedresource.ejb.model.javasharedresource;

import org.eclipse.emf.ecore.EObject;

public interface MethodParameter extends EObject {
	String getParamName();
	void setParamName(String value);
	String getParamType();
	void setParamType(String value);
}
