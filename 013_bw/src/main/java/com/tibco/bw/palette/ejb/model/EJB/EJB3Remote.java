package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>EJB3Remote</b></em>'.
 * @model
 * @generated
 */
public interface EJB3Remote extends BaseJavaCleanup, BaseConstructAndCache, BaseMethodName {
	String getEJB3GlobalInstance();

	void setEJB3GlobalInstance(String value);

	boolean isIsCacheRemoteProxy();

	void setIsCacheRemoteProxy(boolean value);

	boolean isIsReleaseRemoteProxy();

	void setIsReleaseRemoteProxy(boolean value);

	String getEjb3cacheResource();

	void setEjb3cacheResource(String value);

	String getEjb3jndiName();

	void setEjb3jndiName(String value);

	String getEjb3RemoteClass();

	void setEjb3RemoteClass(String value);

	String getEjb3RemoteMethod();

	void setEjb3RemoteMethod(String value);

	String getEjb3RemotemethodReturn();

	void setEjb3RemotemethodReturn(String value);

	EList<MethodParameter> getEjb3RemotemethodParameter();

} // EJB3Remote
