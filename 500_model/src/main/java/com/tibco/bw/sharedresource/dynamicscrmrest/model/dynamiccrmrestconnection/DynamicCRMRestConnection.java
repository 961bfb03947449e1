package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * The Dynamics CRM REST connection shared resource: one attribute of the model for each getter and
 * setter pair, see {@link DynamiccrmrestconnectionPackage#getDynamicCRMRestConnection()}.
 *
 * @model
 * @generated
 */
public interface DynamicCRMRestConnection extends SubstitutableObject {
	String getServerType();

	void setServerType(String value);

	String getAuthType();

	void setAuthType(String value);

	String getServiceURL();

	void setServiceURL(String value);

	String getServiceRootURL();

	void setServiceRootURL(String value);

	String getUsername();

	void setUsername(String value);

	String getPassword();

	void setPassword(String value);

	String getOrganizationUniqueName();

	void setOrganizationUniqueName(String value);

	int getTimeout();

	void setTimeout(int value);

	String getLoginModuleFilePath();

	void setLoginModuleFilePath(String value);

	String getKrb5FilePath();

	void setKrb5FilePath(String value);

	String getKrb5JaasClient();

	void setKrb5JaasClient(String value);

	String getKrb5SPN();

	void setKrb5SPN(String value);

	String getProxyServer();

	void setProxyServer(String value);

	int getProxyPort();

	void setProxyPort(int value);

	String getProxyUsername();

	void setProxyUsername(String value);

	String getProxyPassword();

	void setProxyPassword(String value);

	boolean isUseProxy();

	void setUseProxy(boolean value);

	String getTenantID();

	void setTenantID(String value);

	String getClientID();

	void setClientID(String value);

	String getGrantType();

	void setGrantType(String value);

	String getClientSecret();

	void setClientSecret(String value);

	String getProxyAuthType();

	void setProxyAuthType(String value);

	String getProxyDomain();

	void setProxyDomain(String value);

	/**
	 * The Kerberos login configuration name. Not a model attribute, so it is neither saved nor notified.
	 */
	String getKrb5LoginName();

	void setKrb5LoginName(String name);

} // DynamicCRMRestConnection
