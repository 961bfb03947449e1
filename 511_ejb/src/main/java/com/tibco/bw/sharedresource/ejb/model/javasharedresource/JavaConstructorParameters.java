/*
 * EMF model object for one constructor argument, keeping its name, type and value as text.
 */
package com.tibco.bw.sharedresource.ejb.model.javasharedresource;

import org.eclipse.emf.ecore.EObject;

public interface JavaConstructorParameters extends EObject {
	String getParamName();
	void setParamName(String value);
	String getParamType();
	void setParamType(String value);
	String getParamValue();
	void setParamValue(String value);
}
