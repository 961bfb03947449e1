/*
 * Model object holding a method parameter's name and type as two strings, each with its own getter
 * and setter.
 */
package com.tibco.bw.palette.java.model.java;

import org.eclipse.emf.ecore.EObject;

public interface MethodParameter extends EObject {

	String getParamName();

	void setParamName(String value);

	String getParamType();

	void setParamType(String value);

}
