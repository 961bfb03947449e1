/*
 * Gathers in one mutable object the settings and per-call state of an OData request: the target
 * service, node, operation and navigation property; URLs and credentials; the authentication type
 * with its SAML, OAuth token and keystore inputs; the SSL socket factory or context; the
 * private-cloud host, port, URI and auth type; the output element's namespace and local name; and
 * the CSRF token and cookies. Apart from field defaults it has no logic. Each setter stores
 * exactly the reference it receives, so values read back as set, and nothing is checked, copied or
 * combined here.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Service info for OData requests.
 */
public class ServiceInfo {
	/**
	 * The hub credentials are separate fields from userName and password further down, and this
	 * class does not relate the two pairs.
	 */
	private String hubUserName;
	private String hubPassword;
	private String tenantType;
	private String service;
	private String serviceNode;
	/**
	 * Starts as an empty string rather than null, so a reader can append or compare it without a
	 * null check unless a caller sets null explicitly.
	 */
	private String navigationProperty = "";
	private String operation;
	private String prodUrl;
	/**
	 * Starts as an empty LinkedList, and the getter hands out this same list, so keys added
	 * through the getter change this object.
	 */
	private List<String> parameterKeyList = new LinkedList<String>();
	/**
	 * The socket factory and the SSL context are independent fields; setting one leaves the other
	 * unchanged.
	 */
	private SSLSocketFactory sslSocketFactory = null;
	private SSLContext sslContext = null;
	/**
	 * These authentication inputs all start as null, meaning not set, and this class does not pick
	 * among them by authenticationType.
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
	//these belong to private cloud
	private String systemType = null;
	private String privateHostName = null;
	/**
	 * The port is held as text and is not parsed or range-checked here.
	 */
	private String privatePort = null;
	private String privateRequestUri = null;
	private String privateAuthType = null;
	
	
	/**
	 * No default; these three stay null until a caller sets them.
	 */
	private String serviceRoot = null;
	private String targetNamespace = null;
	private String localName = null;
	
	/**
	 * The CSRF token starts as null, and the cookie list starts as an empty ArrayList that
	 * getCookies returns directly, so cookies added through it are kept in this object.
	 */
	private String csrfToken = null;
	private List<String> cookies = new ArrayList<String>();
	private ActivityContext activityContext = null;
	private String apiKey = null;
	private String authValue = null;
	
	/**
	 * False unless setODataV4 is called with true.
	 */
	private boolean isODataV4 = false;
	private S4ConnectionResource resource = null;
	private String userName = null;
	private String password = null;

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
	 * Returns the live list, not a copy; after setParameterKeyList(null) this returns null.
	 */
	public List<String> getParameterKeyList() {
		return parameterKeyList;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes to that list show here
	 * too.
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

	public String getTenantType() {
		return tenantType;
	}

	/**
	 * The argument is named mode but is stored as the tenant type.
	 */
	public void setTenantType(String mode) {
		this.tenantType = mode;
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

	public String getPrivateRequestUri() {
		return privateRequestUri;
	}

	/**
	 * The argument is named requestUri and is stored as the private-cloud request URI.
	 */
	public void setPrivateRequestUri(String requestUri) {
		this.privateRequestUri = requestUri;
	}

	public String getServiceRoot() {
		return serviceRoot;
	}

	public void setServiceRoot(String serviceRoot) {
		this.serviceRoot = serviceRoot;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getCsrfToken() {
		return csrfToken;
	}

	public void setCsrfToken(String csrfToken) {
		this.csrfToken = csrfToken;
	}

	/**
	 * Returns the live cookie list, so appending to it updates this object.
	 */
	public List<String> getCookies() {
		return cookies;
	}

	/**
	 * Replaces the list reference with the caller's list; a null argument makes getCookies return
	 * null.
	 */
	public void setCookies(List<String> cookies) {
		this.cookies = cookies;
	}

	public ActivityContext getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext activityContext) {
		this.activityContext = activityContext;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getAuthValue() {
		return authValue;
	}

	public void setAuthValue(String authValue) {
		this.authValue = authValue;
	}
	
	/**
	 * The boolean accessors follow JavaBean naming, isODataV4 and setODataV4, for the field of the
	 * same name.
	 */
	public boolean isODataV4() {
		return isODataV4;
	}

	
	public void setODataV4(boolean isODataV4) {
		this.isODataV4 = isODataV4;
	}

	
	/**
	 * Holds the connection resource as given; nothing in this class reads from it.
	 */
	public S4ConnectionResource getResource() {
		return resource;
	}

	
	public void setResource(S4ConnectionResource resource) {
		this.resource = resource;
	}

	
	public String getUserName() {
		return userName;
	}

	
	public void setUserName(String userName) {
		this.userName = userName;
	}

	
	public String getPassword() {
		return password;
	}

	
	public void setPassword(String password) {
		this.password = password;
	}

	
	/**
	 * The context is returned as stored; it is independent of getSslSocketFactory.
	 */
	public SSLContext getSslContext() {
		return sslContext;
	}

	
	public void setSslContext(SSLContext sslContext) {
		this.sslContext = sslContext;
	}
}
