/*
 * Holds one SAP SaaS connection's configuration and runtime state, and hands lifecycle work to a
 * product-specific handler. The map constructor copies settings keyed by model attribute names,
 * plus two plain keys for Ariba. start builds a handler from the product type, stores it in
 * productSpecificHandler and starts it. stop and requestAccessToken then reach that same stored
 * handler. The tokens, thread pool, SSL reference, context and SuccessFactors metadata are plain
 * fields set through accessors, so any code holding this object shares them.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.ariba.AribaHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.s4hana.S4HanaHandler;
import com.tibco.bw.sharedresource.sapsaasconnection.runtime.successfactors.SFHandler;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.eclipse.emf.ecore.EAttribute;

public class SapSaasConnectionResource{

	private String hubUserName;
	private String hubPassword;
	private String tenantType;
	private String tenantUrl;
	private String authType;
	private String tenantUserName;
	private String tenantPassword;
	private Integer threadNum;
	/**
	 * Starts false, but the map constructor overwrites it with whatever the map holds, which is
	 * null when the key is absent.
	 */
	private Boolean basicAuth=false;
	/**
	 * Set from outside through setThreadPool; nothing in this class creates it or shuts it down.
	 */
	private ExecutorService threadPool;
	private ResourceReference sslClient;
	private String keystoreUrl;
	private String keystorePassword;
	private String keystoreType;
	private String keyAliasName;
	private String keyAliasPassword;
	private String businessUserEmail;
	private String clientId;
	private String accessToken;
	private String refreshToken;
	private SharedResourceContext sharedResourceContext;
	private String productType;
	private String apiKey;
	private String userId;
	private String apiUrl;
	private String companyId;
	private String x509Certificate;
	private String uid;
	private String oauth2Url;
	private String realm;
	private String hubApiKey;
	/**
	 * SuccessFactors metadata buffer, reached only through its accessors; this class never fills
	 * it itself.
	 */
	private ByteArrayOutputStream sfMetadataByteArrayOutputSteam;
	/**
	 * Null until start or setProductSpecificHandler assigns it; stop and requestAccessToken check
	 * it before use.
	 */
	private ProductSpecificHandler productSpecificHandler;
	
	/**
	 * Leaves every field null except basicAuth, which stays false; values then come from the
	 * setters.
	 */
	public SapSaasConnectionResource() {
			super();
	}
	
	/**
	 * Each value is looked up by the name of its model attribute. A missing key gives null, and a
	 * value of another type throws ClassCastException at its cast. For example, a thread count
	 * stored as the String "4" fails at the Integer cast.
	 */
	public SapSaasConnectionResource(Map<String, ?> props) {
		EAttribute attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_USER_NAME;
	    hubUserName = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__HUB_PASSWORD;
	    hubPassword = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_TYPE;
	    tenantType = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_URL;
	    tenantUrl = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__AUTH_TYPE;
	    authType = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_USER_NAME;
	    tenantUserName = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__TENANT_PASSWORD;
	    tenantPassword = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__THREAD_NUM;
	    // Boxed Integer, so an absent key leaves it null rather than zero.
	    threadNum = ((Integer)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__BASIC_AUTH;
	    // Goes through the setter instead of the field; the Boolean is stored as is, so null is
	    // possible.
	    setBasicAuth((Boolean) props.get(attr.getName()));
	    	    
	    // Auth Type SSL
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_TYPE;
	    keystoreType = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_URL;
	    keystoreUrl = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEYSTORE_PASSWORD;
	    keystorePassword = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_NAME;
	    keyAliasName = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__KEY_ALIAS_PASSWORD;
	    keyAliasPassword = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__BUSINESS_USER_EMAIL;
	    businessUserEmail = ((String)props.get(attr.getName()));
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__CLIENT_ID;
	    clientId = ((String)props.get(attr.getName()));

	    // Product Type
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__PRODUCT_TYPE;
	    // Decides which handler start builds; see getProductSpecificHandlerObject for the accepted
	    // values.
	    productType = ((String)props.get(attr.getName()));
	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_KEY;
	    apiKey = ((String)props.get(attr.getName()));
	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__USER_ID;
	    userId = ((String)props.get(attr.getName()));
	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__API_URL;
	    apiUrl = ((String)props.get(attr.getName()));
	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__COMPANY_ID;
	    companyId = ((String)props.get(attr.getName()));
	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__X509_CERTIFICATE;
	    x509Certificate = ((String)props.get(attr.getName()));
	    	    
	    attr = SapSaasConnectionPackage.Literals.SAP_SAAS_CONNECTION__UID;
	    setUid(((String)props.get(attr.getName())));

	    // Ariba's token endpoint and realm, which the connection's model does not hold: read from the configuration as they are named
	    oauth2Url = (String) props.get("oauth2Url");
	    realm = (String) props.get("realm");

	}
	
	/**
	 * The handler is assigned before it is started. If start throws, stop() still reaches this
	 * handler. Product type must be one of the three known values. Otherwise the handler is null and
	 * start throws NullPointerException.
	 */
	public void start(SharedResourceContext sharedResourceContext) throws Exception {
		productSpecificHandler=getProductSpecificHandlerObject(sharedResourceContext);
		// The context passed here goes only to the handler; start does not set the
		// sharedResourceContext field.
		productSpecificHandler.start();
	}
	
	/**
	 * Exceptions from the handler are printed and swallowed, so stop never throws. The handler
	 * reference is kept, so a second stop calls the handler's stop again.
	 */
	public void stop() {
		if (productSpecificHandler!=null) {
			try {
				productSpecificHandler.stop();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Forwards only when the current handler is an S4HanaHandler. For the other products, or
	 * before start while the handler is null and instanceof is false, the call does nothing.
	 */
	public void requestAccessToken(boolean isFetchToken) throws Exception {
		if(productSpecificHandler instanceof S4HanaHandler) {
			((S4HanaHandler)productSpecificHandler).requestAccessToken(isFetchToken);
		}
	}

	public ExecutorService getThreadPool()
    {
        return this.threadPool;
    }

    public void setThreadPool(ExecutorService threadPool)
    {
        this.threadPool = threadPool;
    }
	
    public String getTenantType(){
		return tenantType;
	}

	public void setTenantType(String tenantType){
		this.tenantType = tenantType;
	}
	
	public String getTenantUrl(){
		return tenantUrl;
	}

	public void setTenantUrl(String tenantUrl){
		this.tenantUrl = tenantUrl;
	}
	
	public String getAuthType(){
		return authType;
	}

	public void setAuthType(String authType){
		this.authType = authType;
	}
	
	public String getTenantUserName(){
		return tenantUserName;
	}

	public void setTenantUserName(String tenantUserName){
		this.tenantUserName = tenantUserName;
	}
	
	public String getTenantPassword(){
		return tenantPassword;
    } 
	
	public void setTenantPassword(String tenantPassword)
    {
        this.tenantPassword = tenantPassword;
    }
	
	public String getHubUserName(){
		return hubUserName;
	}

	public void setHubUserName(String hubUserName){
		this.hubUserName = hubUserName;
	}

	public String getHubPassword() {
		return hubPassword;
	}

	public void setHubPassword(String hubPassword) {
		this.hubPassword = hubPassword;
	}

	public Integer getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(Integer threadNum) {
		this.threadNum = threadNum;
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
	
	/**
	 * Kept until unbindSSLResource clears it, so getSSLClient returns null before a bind or after
	 * an unbind.
	 */
	public void bindSSLResource(ResourceReference sslClient) {
        this.sslClient = sslClient;
    }

    public void unbindSSLResource() {
        this.sslClient = null;
    }
    
    public ResourceReference getSSLClient() {
    	return sslClient;
    }
    
    public String getAccessToken() {
		return accessToken;
	}


	
	public String getRefreshToken() {
		return refreshToken;
	}

	
	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}
	
	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getX509Certificate() {
		return x509Certificate;
	}

	public void setX509Certificate(String x509Certificate) {
		this.x509Certificate = x509Certificate;
	}
	
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	
    public Boolean getBasicAuth() {
		return basicAuth;
	}

	public void setBasicAuth(Boolean basicAuth) {
		this.basicAuth = basicAuth;
	}
    
   	public String getHubApiKey() {
		return hubApiKey;
	}

	public void setHubApiKey(String hubApiKey) {
		this.hubApiKey = hubApiKey;
	}

	public ByteArrayOutputStream getSfMetadataByteArrayOutputSteam() {
		return sfMetadataByteArrayOutputSteam;
	}

	public void setSfMetadataByteArrayOutputSteam(ByteArrayOutputStream sfMetadataByteArrayOutputSteam) {
		this.sfMetadataByteArrayOutputSteam = sfMetadataByteArrayOutputSteam;
	}
    
	public SharedResourceContext getSharedResourceContext() {
		return sharedResourceContext;
	}

	public void setSharedResourceContext(SharedResourceContext sharedResourceContext) {
		this.sharedResourceContext = sharedResourceContext;
	}
	
	/**
	 * Locks on this resource instance; getAccessToken and setRefreshToken take no lock.
	 */
	public synchronized void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public  void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
		
	/**
	 * Replaces the handler without stopping the old one, so a later stop reaches only the new one.
	 */
	public void setProductSpecificHandler(ProductSpecificHandler productSpecificHandler) {
		this.productSpecificHandler = productSpecificHandler;
	}

	public ProductSpecificHandler getProductSpecificHandler() {
		return productSpecificHandler;
	}

	public String getOauth2Url() {
		return oauth2Url;
	}

	public void setOauth2Url(String oauth2Url) {
		this.oauth2Url = oauth2Url;
	}

	public String getRealm() {
		return realm;
	}

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * Builds a new handler on every call. Returns null for a null product type or any value other
	 * than the three exact constants.
	 */
	public ProductSpecificHandler getProductSpecificHandlerObject(SharedResourceContext sharedResourceContext) {
		// Matching is exact and case-sensitive: "SAP Ariba" gives an AribaHandler, while "sap
		// ariba" or "SAP Ariba " falls through to null.
		if (productType!=null) {
			if (productType.equals(SapSaasConnectionConstants.SAP_S4HANA_CLOUD)) {
				// Each handler receives this resource and the context argument, not the
				// sharedResourceContext field.
				return new S4HanaHandler(this,sharedResourceContext);
			}else if (productType.equals(SapSaasConnectionConstants.SAP_SUCCESSFACTORS)) {
				return new SFHandler(this,sharedResourceContext);
			}else if (productType.equals(SapSaasConnectionConstants.SAP_ARIBA)) {
				return new AribaHandler(this,sharedResourceContext);
			}
		}
		
		return null;
		
	}
	
}
