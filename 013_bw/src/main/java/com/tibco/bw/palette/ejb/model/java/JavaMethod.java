package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>JavaMethod</b></em>'.
 * @model
 * @generated
 */
public interface JavaMethod extends BaseJavaCleanup, BaseConstructAndCache, BaseMethodName {
	String getJavaGlobalInstance();

	void setJavaGlobalInstance(String value);

	String getMethodReturn();

	void setMethodReturn(String value);

	boolean isIsConstructor();

	void setIsConstructor(boolean value);

	boolean isIsStaticMethod();

	void setIsStaticMethod(boolean value);

	EList<MethodParameter> getMethodParameter();

	EList<JavaActivityParameter> getJavaActivityParameter();

	boolean isIsMultipleOutput();

	void setIsMultipleOutput(boolean value);

} // JavaMethod
