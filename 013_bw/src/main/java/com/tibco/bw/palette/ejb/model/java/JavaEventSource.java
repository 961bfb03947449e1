package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>JavaEventSource</b></em>'.
 * @model
 * @generated
 */
public interface JavaEventSource extends BaseClassName, BaseMethodName {
	EList<JavaInitParameter> getJavaInitParameter();

	EList<MethodParameter> getMethodParameters();

	boolean isEnableInitParam();

	void setEnableInitParam(boolean value);

	String getConvertJavaObjectToXML();

	void setConvertJavaObjectToXML(String value);

	String getJavaGlobalInstance();

	void setJavaGlobalInstance(String value);

} // JavaEventSource
