/*
 * Holds the settings AbstractServiceBase reads to pick and configure its HTTP client: server and
 * authentication type, user credentials, proxy, Kerberos file paths and login config name, plus
 * tenant, client ID and secret and discovery values.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.ServerType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;

public interface ConnectionConfiguration {
    public ServerType getServerType();
    public void setServerType(ServerType serverType);
    public AuthenticationType getAuthType();
    public void setAuthType(AuthenticationType authType);
    public GrantType getGrantType();
    public void setGrantType(GrantType grantType);
    public String getUsername();
    public void setUsername(String username);
    public String getPassword();
    public void setPassword(String password);
    public String getDiscoveryWebAPIURL();
    public void setDiscoveryWebAPIURL(String discoveryWebAPIURL);
    public String getServiceRootURL();
    public void setServiceRootURL(String serviceRootURL);
    public String getOrganizationName();
    public void setOrganizationName(String organizationName);
    public ProxySetting getProxySetting();
    public void setProxySetting(ProxySetting proxySetting);
    public String getLoginModuleFilePath();
    public void setLoginModuleFilePath(String loginModuleFilePath);
    public String getKrb5FilePath();
    public void setKrb5FilePath(String krb5FilePath);
    public int getTimeout();
    public void setTimeout(int timeout);
    public boolean validate();
    /**
     * AbstractServiceBase's constructor requires this to return true and, when the builder is
     * non-empty, appends its text to the exception message.
     */
    public boolean validate(StringBuilder errors);
    public String getHashKey();
    public void setContextProperty(String key, Object value);
    public Object getContextProperty(String key);
    public String getTenantID();
    public void setTenantID(String tenantID) ;

    public String getClientID();
    public void setClientID(String clientID);

    public String getClientSecret() ;
    public void setClientSecret(String clientSecret);

    public boolean isDiscoveryService();
    public void setIsDiscoveryService(boolean isDiscoveryService) ;
    
    /**
     * When this name is null, executeKerberos reads the login config name from the login module
     * file instead.
     */
    public void setKerberosLoginConfigName(String kerberosLoginConfigName);

    public String getKerberosLoginConfigName();
}
