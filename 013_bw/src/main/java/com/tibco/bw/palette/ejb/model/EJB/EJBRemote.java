package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>EJBRemote</b></em>'.
 * @model
 * @generated
 */
public interface EJBRemote extends BaseJavaCleanup, BaseConstructAndCache, BaseMethodName {
	String getEjbHomeActivity();

	void setEjbHomeActivity(String value);

	String getRemoteClass();

	void setRemoteClass(String value);

	String getRemoteMethod();

	void setRemoteMethod(String value);

	String getEjbRemotemethodReturn();

	void setEjbRemotemethodReturn(String value);

	EList<MethodParameter> getEjbRemotemethodParameter();

	boolean isReleaseEjb2Remote();

	void setReleaseEjb2Remote(boolean value);

} // EJBRemote
