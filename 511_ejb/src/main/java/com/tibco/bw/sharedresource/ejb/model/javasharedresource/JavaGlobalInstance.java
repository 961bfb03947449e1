/*
 * EMF model object describing a Java instance by class name and method name. It also holds lists
 * of constructor arguments and method parameters, and an optional cleanup method with a flag that
 * turns it on.
 */
package com.tibco.bw.sharedresource.ejb.model.javasharedresource;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface JavaGlobalInstance extends EObject {
	String getClassName();
	void setClassName(String value);

	String getMethodName();
	void setMethodName(String value);

	EList<JavaConstructorParameters> getJavaConstructorParameter();

	boolean isInvokeCleanupMethod();
	public void setInvokeCleanupMethod(boolean invokeCleanupMethod);
	String getCleanupMethodName();
	void setCleanupMethodName(String value);
	EList<MethodParameter> getMethodParameters();
}
