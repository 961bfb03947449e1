/*
 * Holds the settings one service call needs: credentials, the target service and operation, query
 * parameter keys, the SSL socket factory and the fields for each authentication mode. It is a
 * plain mutable bean with no checks: every setter accepts null and every getter returns the stored
 * reference. HttpHelper reads systemType first. When it equals "Public", HttpHelper takes
 * authenticationType and tenantType; otherwise it takes privateAuthType. Those fields must
 * therefore be set before a connection is opened. Only navigationProperty and parameterKeyList
 * start out non-null.
 */
package com.tibco.bw.palette.s4hana.runtime;

import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class ServiceInfo {

    //Hub

    private String hubUserName;

    private String hubPassword;


    //Tenant

    private String tenantUserName;

    private String tenantPassword;

    /**
     * Read by HttpHelper only when systemType is "Public". The exact value "Sandbox" switches the
     * request to API-key mode and skips Basic, SSL and OAuth handling.
     */
    private String tenantType;

    private String service;
    private String serviceNode;

    /**
     * Starts as an empty string rather than null, but setNavigationProperty can still store null.
     */
    private String navigationProperty = "";

    private String operation;

    private String prodUrl;

    /**
     * Starts as an empty LinkedList, so getParameterKeyList returns null only after the setter has
     * stored null.
     */
    private List<String> parameterKeyList = new LinkedList<>();

    /**
     * HttpHelper applies this to the connection only when the chosen authentication type is "SSL";
     * with any other type it is ignored.
     */
    private SSLSocketFactory sslSocketFactory = null;

    /**
     * Authentication mode for a "Public" system. HttpHelper recognizes "Basic Authentication",
     * "SSL" and "OAuth 2.0". Any other value, including null, produces a request with no
     * credentials added unless the tenant is a sandbox.
     */
    private String authenticationType = null;
    private String saml2Assertion = null;
    private String accessToken = null;
    private String refreshToken = null;
    private String keystoreUrl = null;
    private String keystorePassword = null;
    private String keystoreType = null;
    private String keyAliasName = null;
    private String keyAliasPassword = null;
    private String businessUserEmail = null;
    private String clientId = null;
    private String tokenEndpoint = null;
    private String audience = null;
    /**
     * HttpHelper calls equals("Public") on this value, so it must be non-null before
     * openHttpsConnection runs. Any value other than "Public" selects privateAuthType.
     */
    private String systemType = null;
    private String privateHostName = null;
    private String privatePort = null;
    private String privateRequestUri = null;
    /**
     * Counterpart of authenticationType, used when systemType is not "Public". The same three mode
     * strings apply, and sandbox mode is never chosen for it.
     */
    private String privateAuthType = null;
    private String privateUserName = null;
    private String privatePassword = null;

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getPrivateAuthType() {
        return privateAuthType;
    }

    public void setPrivateAuthType(String privateAuthType) {
        this.privateAuthType = privateAuthType;
    }

    public String getTokenEndpoint() {
        return tokenEndpoint;
    }

    public void setTokenEndpoint(String tokenEndpoint) {
        this.tokenEndpoint = tokenEndpoint;
    }

    public String getAudience() {
        return audience;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public String getBusinessUserEmail() {
        return businessUserEmail;
    }


    public void setBusinessUserEmail(String businessUserEmail) {
        this.businessUserEmail = businessUserEmail;
    }


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public String getKeystoreUrl() {
        return keystoreUrl;
    }

    public void setKeystoreUrl(String keystoreUrl) {
        this.keystoreUrl = keystoreUrl;
    }

    public String getKeystorePassword() {
        return keystorePassword;
    }

    public void setKeystorePassword(String keystorePassword) {
        this.keystorePassword = keystorePassword;
    }

    public String getKeystoreType() {
        return keystoreType;
    }

    public void setKeystoreType(String keystoreType) {
        this.keystoreType = keystoreType;
    }

    public String getKeyAliasName() {
        return keyAliasName;
    }

    public void setKeyAliasName(String keyAliasName) {
        this.keyAliasName = keyAliasName;
    }

    public String getKeyAliasPassword() {
        return keyAliasPassword;
    }

    public void setKeyAliasPassword(String keyAliasPassword) {
        this.keyAliasPassword = keyAliasPassword;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSaml2Assertion() {
        return saml2Assertion;
    }

    public void setSaml2Assertion(String saml2Assertion) {
        this.saml2Assertion = saml2Assertion;
    }

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    /**
     * Returns null until set. For "SSL" mode HttpHelper passes this value straight to
     * HttpsURLConnection.setSSLSocketFactory, which rejects null, so SSL mode needs it set first.
     */
    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public String getNavigationProperty() {
        return navigationProperty;
    }

    public void setNavigationProperty(String navigationProperty) {
        this.navigationProperty = navigationProperty;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing keys through the result
     * changes this object's state.
     */
    public List<String> getParameterKeyList() {
        return parameterKeyList;
    }

    /**
     * Replaces the list reference and discards the default empty list; passing null makes the
     * getter return null.
     */
    public void setParameterKeyList(List<String> parameterKeyList) {
        this.parameterKeyList = parameterKeyList;
    }

    public String getProdUrl() {
        return prodUrl;
    }

    public void setProdUrl(String prodUrl) {
        this.prodUrl = prodUrl;
    }

    public String getHubUserName() {
        return hubUserName;
    }

    public void setHubUserName(String hubUserName) {
        this.hubUserName = hubUserName;
    }

    public String getHubPassword() {
        return hubPassword;
    }

    public void setHubPassword(String hubPassword) {
        this.hubPassword = hubPassword;
    }

    public String getTenantUserName() {
        return tenantUserName;
    }

    public void setTenantUserName(String tenantUserName) {
        this.tenantUserName = tenantUserName;
    }

    public String getTenantPassword() {
        return tenantPassword;
    }

    public void setTenantPassword(String tenantPassword) {
        this.tenantPassword = tenantPassword;
    }

    public String getTenantType() {
        return tenantType;
    }

    public void setTenantType(String tenantType) {
        this.tenantType = tenantType;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceNode() {
        return serviceNode;
    }

    public void setServiceNode(String serviceNode) {
        this.serviceNode = serviceNode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPrivateHostName() {
        return privateHostName;
    }

    public void setPrivateHostName(String privateHostName) {
        this.privateHostName = privateHostName;
    }

    public String getPrivatePort() {
        return privatePort;
    }

    public void setPrivatePort(String privatePort) {
        this.privatePort = privatePort;
    }

    public String getPrivateUserName() {
        return privateUserName;
    }

    public String getPrivateRequestUri() {
        return privateRequestUri;
    }

    public void setPrivateRequestUri(String privateRequestUri) {
        this.privateRequestUri = privateRequestUri;
    }

    public void setPrivateUserName(String privateUserName) {
        this.privateUserName = privateUserName;
    }

    public String getPrivatePassword() {
        return privatePassword;
    }

    public void setPrivatePassword(String privatePassword) {
        this.privatePassword = privatePassword;
    }
}
