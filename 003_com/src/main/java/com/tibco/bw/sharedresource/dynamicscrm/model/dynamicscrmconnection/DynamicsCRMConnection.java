/*
 * Model contract for a shared CRM connection: getter and setter pairs for server and auth type
 * strings, service URLs, credentials, timeout, Kerberos and proxy settings, extending
 * SubstitutableObject so properties can carry substitution bindings.
 */
package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface DynamicsCRMConnection extends SubstitutableObject {

    /**
     * Only the exact string "Online" is treated as online by ServiceFactoryWrap; anything else
     * means on-premise.
     */
    public String getServerType();
    public void setServerType(String serverType);
    
    /**
     * Recognized values are "OnlineFederation", "Federation", "NTLM" and "Kerberos"; the Kerberos
     * fields are validated only for "Kerberos".
     */
    public String getAuthType();
    public void setAuthType(String authType);
    
	public String getServiceUrl();
	public void setServiceUrl(String serviceUrl);
	
	public String getOrganizationService();
	public void setOrganizationService(String organizationService);
	
	public String getUsername();
	public void setUsername(String username);
	
	public String getPassword();
	public void setPassword(String password);
	
	public String getOrganizationUniqueName();
	public void setOrganizationUniqueName(String organizationUniqueName);
	
	/**
	 * Labelled in seconds in validation messages; negative values are rejected.
	 */
	public int getTimeout();
	public void setTimeout(int timeout);
	
	public String getLoginModuleFilePath();
	public void setLoginModuleFilePath(String loginModuleFilePath);
	public String getKrb5FilePath();
	public void setKrb5FilePath(String krb5FilePath);
	

	/**
	 * When blank, ServiceFactoryWrap substitutes a default entry name.
	 */
	public String getKrb5JaasClient();
	public void setKrb5JaasClient(String krb5JaasClient);
	
	public String getKrb5SPN();
	public void setKrb5SPN(String krb5SPN);
	
	public String getProxyserver();
	public void setProxyserver(String proxyserver);
	
	/**
	 * Values of 0 or less are not passed on to the proxy setting.
	 */
	public int getProxyport();
	public void setProxyport(int proxyport);
	
	public String getProxyusername();
	public void setProxyusername(String proxyusername);
	
	public String getProxypassword();
	public void setProxypassword(String proxypassword);
	
	/**
	 * Gates every proxy field: when false they are neither validated nor used.
	 */
	public boolean isUseproxy();
	public void setUseproxy(boolean useproxy);

}
