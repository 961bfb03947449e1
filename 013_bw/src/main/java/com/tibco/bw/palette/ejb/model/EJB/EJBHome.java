package com.tibco.bw.palette.ejb.model.EJB;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>EJBHome</b></em>'.
 * @model
 * @generated
 */
public interface EJBHome extends BaseJavaCleanup, BaseConstructAndCache, BaseMethodName {
	String getEJBGlobalInstance();

	void setEJBGlobalInstance(String value);

	String getJndiName();

	void setJndiName(String value);

	String getHomeClassName();

	void setHomeClassName(String value);

	String getHomeMethodName();

	void setHomeMethodName(String value);

	String getHomemethodReturn();

	void setHomemethodReturn(String value);

	EList<MethodParameter> getHomemethodParameter();

	boolean isCacheHome();

	void setCacheHome(boolean value);

	boolean isCacheStatelessRemote();

	void setCacheStatelessRemote(boolean value);

} // EJBHome
