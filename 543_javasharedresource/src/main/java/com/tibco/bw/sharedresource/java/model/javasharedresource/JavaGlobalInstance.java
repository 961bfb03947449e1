package com.tibco.bw.sharedresource.java.model.javasharedresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * Configuration of a shared Java instance: class name, method name, constructor arguments and
 * method parameters as contained lists, and an optional cleanup method. The validator reports an
 * error only when class name or method name is null, so an empty name is not flagged. Only
 * constructor parameters are type-checked. Method parameters carry no value and are not checked.
 */
public interface JavaGlobalInstance extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Class Name</b></em>' attribute.
	 */
	String getClassName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getClassName()
	 * <em>Class Name</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Class Name</em>' attribute.
	 */
	void setClassName(String value);

	/**
	 * Returns the value of the '<em><b>Method Name</b></em>' attribute.
	 */
	String getMethodName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getMethodName()
	 * <em>Method Name</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Method Name</em>' attribute.
	 */
	void setMethodName(String value);

	/**
	 * Returns the value of the '<em><b>Java Constructor Parameter</b></em>' containment reference list.
	 */
	EList<JavaConstructorParameters> getJavaConstructorParameter();

	/**
	 * Returns the value of the '<em><b>Invoke Cleanup Method</b></em>' attribute.
	 */
	boolean isInvokeCleanupMethod();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#isInvokeCleanupMethod()
	 * <em>Invoke Cleanup Method</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Invoke Cleanup Method</em>' attribute.
	 */
	void setInvokeCleanupMethod(boolean value);

	/**
	 * Returns the value of the '<em><b>Cleanup Method Name</b></em>' attribute.
	 */
	String getCleanupMethodName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#getCleanupMethodName()
	 * <em>Cleanup Method Name</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Cleanup Method Name</em>' attribute.
	 */
	void setCleanupMethodName(String value);

	/**
	 * Returns the value of the '<em><b>Method Parameters</b></em>' containment reference list.
	 */
	EList<MethodParameter> getMethodParameters();

	/**
	 * Returns the value of the '<em><b>Is New Shared</b></em>' attribute.
	 */
	boolean isIsNewShared();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaGlobalInstance#isIsNewShared()
	 * <em>Is New Shared</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Is New Shared</em>' attribute.
	 */
	void setIsNewShared(boolean value);

} // JavaGlobalInstance
