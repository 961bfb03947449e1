package com.tibco.bw.palette.successfactors.runtime.ui;

import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/**
 * Mutable holder for one activity's connection, service and authentication settings, filled by
 * ReadUI.readUIFields and read by the operations. It has only plain getters and setters, so each
 * field keeps its initial value until set: null for objects, 0 for batchSize, an empty string for
 * navigationProperty and an empty LinkedList for parameterKeyList. readUIFields does not set the
 * fields from saml2Assertion to audience, so they stay null unless a setter is called.
 */
public class UIFields {
	private String hubUserName;
	/**
	 * Holds the decrypted hub password, or null when the stored value was null or lacked the
	 * encryption prefix; tenantPassword follows the same rule.
	 */
	private String hubPassword;
	private String tenantUserName;
	private String tenantPassword;
	
	private String tenantType;
	private String service;
	/**
	 * serviceNode is the configured node cut at the first underscore found from index 2 on, while
	 * rootServiceNode is the node PutOperation appends to the service URL.
	 */
	private String serviceNode;
	private String rootServiceNode;
	/**
	 * Defaults to an empty string, so a service node without "_slash_" yields no navigation
	 * property rather than null.
	 */
	private String navigationProperty = "";
	/**
	 * Holds the full configured operation; httpMethod keeps only the part after its last
	 * underscore.
	 */
	private String operation;
	
	private String prodUrl;
	/**
	 * getParameterKeyList returns this same list object, so changes a caller makes to it show up
	 * here.
	 */
	private List<String> parameterKeyList = new LinkedList<String>();
	
	/**
	 * Set only when ReadUI finds the SSL authentication type together with an SSL client
	 * reference.
	 */
	private SSLSocketFactory sslSocketFactory = null;
	/**
	 * ReadUI stores "Basic Authentication", "SSL" or "OAuth 2.0" here, or leaves null when SSL has
	 * no client reference.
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
	
	private String httpMethod;
	/**
	 * Service node minus its last character, with each "UNDERSCORE" replaced by "_".
	 */
	private String serviceDisplayName;
	private String companyId;
	
	/**
	 * Values above 1 select batch mode in PutOperation; 0, the default, and 1 select single-entry
	 * mode.
	 */
	private int batchSize;
	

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

	public List<String> getParameterKeyList() {
		return parameterKeyList;
	}

	/**
	 * Replaces the list reference itself; passing null makes getParameterKeyList return null.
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

	public String getRootServiceNode() {
		return rootServiceNode;
	}

	public void setRootServiceNode(String rootServiceNode) {
		this.rootServiceNode = rootServiceNode;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getServiceDisplayName() {
		return serviceDisplayName;
	}

	public void setServiceDisplayName(String serviceDisplayName) {
		this.serviceDisplayName = serviceDisplayName;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(int batchSize) {
		this.batchSize = batchSize;
	}
}
