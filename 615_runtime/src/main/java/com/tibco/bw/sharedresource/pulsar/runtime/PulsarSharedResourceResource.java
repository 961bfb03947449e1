/*
 * Holds the settings of a Pulsar connection resource and lazily builds one shared Apache Pulsar
 * client from them. The container attaches SSL client, OAuth and schema registry resources through
 * the bind and unbind methods. Many getters read their values live from those bound resources
 * rather than from the matching fields, so a value is only available while its resource is bound.
 * getClient chooses TLS and authentication options from the broker URL, the SSL flag and the
 * authentication type, and decrypts secrets through getDecryptedPasswordValue. Store URLs inside
 * an OSGi bundle are turned into file-system paths, because the Pulsar builder takes store paths.
 */
package com.tibco.bw.sharedresource.pulsar.runtime;

import com.google.gson.Gson;
import com.tibco.bw.sharedresource.oauth.runtime.OauthConfigurationResource;
import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;
import com.tibco.bw.sharedresource.pulsar.model.helper.PulsarConstants;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.pulsar.client.api.Authentication;
import org.apache.pulsar.client.api.AuthenticationFactory;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.impl.auth.AuthenticationBasic;
import org.apache.pulsar.client.impl.auth.oauth2.AuthenticationOAuth2;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance serves one shared resource context. The client field is created inside the
 * synchronized getClient, so concurrent callers share a single client.
 */
public class PulsarSharedResourceResource {
	private final Logger logger = LoggerFactory.getLogger(PulsarSharedResourceResource.class);
	private String brokers;
	private String jwtToken;
	private Long connectionTimeoutSec;
	private Long operationTimeoutSec;
	private boolean AllowInsecureConnection;
	private String BrokerCA;

	private boolean SSL;
	private String trustStore;
	private String trustStorePassword;
	private boolean ClientAuthentication;
	private String keyStore;
	private String keyStorePassword;
	private String keyAliasName;
	private String keyAliasPassword;
	private ResourceReference SSLClientResource;
	private ResourceReference OAuthConfigResource;
	/**
	 * Filled only by bindOAuthResource. getClientId, getClientSecret and getAccessTokenUrl read it
	 * only while OAuthConfigResource is non-null.
	 */
	Map<String, ?> oauthConfigmap;

	private boolean authentication;
	private String authenticationType;
	private String clientId;
	private String clientSecret;
	private String accessTokenUrl;
	private String scope;
	private String grantType;
	private String resourceUsername;
	private String resourcePassword;
	//Basic Auth details
	private String basicAuth_username;
	private String basicAuth_password;

	private String schemaRegistryVendor;
	private String schemaRegistryURL;
	private String schemaRegistryUsername;
	private String schemaRegistryPassword;
	private boolean schemaRegistrySSL;
	private ResourceReference schemaRegistrySSLClientResource;

	private SharedResourceContext context;

	/**
	 * Cached client. It stays null until the first successful build and is rebuilt by getClient
	 * when it is found closed.
	 */
	private PulsarClient client;

	/**
	 * Returns the cached client, or builds a new one under the instance lock when none exists or
	 * the current one is closed. Any exception during the build is caught, such as a null broker,
	 * a missing timeout or a failed decryption. The caller then gets the previous value: null on
	 * the first call, or the closed client if a rebuild failed.
	 */
	public synchronized PulsarClient getClient() {
		try {
			if (client == null || client.isClosed()) {
				// Create client object
				String brokers = getBrokers();
				boolean allowInsecureConn = isAllowInsecureConnection();
				// Both timeouts are later converted with Integer.valueOf(String.valueOf(x)), so
				// 30L becomes "30" and then 30. A null Long becomes "null", and a value above
				// Integer.MAX_VALUE also throws NumberFormatException; either one ends the build.
				Long operatioTimeout = getOperationTimeoutSec();
				Long connectionTimeout  = getConnectionTimeoutSec();
				logger.debug("Operation Timeout  =============== ["+operatioTimeout +"]");
				logger.debug("Connection Timeout =============== ["+connectionTimeout +"]");
				if(!allowInsecureConn) 
					getBrokerCA();
				// Resolved before the broker check. It is null when no SSL client resource is
				// bound, and resolving it may copy the store to a temporary file.
				String trustStoreUrl = getTrustStore();
				if (brokers == null) {
					throw new Exception("Please provide the valid broker. Broker cannot be null.");
				}else if (brokers.contains("ssl") || brokers.contains("https")) {
					if(isSSL()) {
						// Mutual TLS is checked first and takes precedence. When the bound SSL
						// client enables mutual authentication, the Basic, JWT and OAuth2 settings
						// are not used.
						if (isClientAuthentication()) {
							String keyStorePath  = this.getKeyStore();
							logger.debug("keyStore path from SSLClient ======== ["+keyStorePath +"]");
							logger.debug("trustStore path from SSLClient ======== ["+trustStoreUrl  +"]");
							// Key store TLS authentication is configured by plugin class name with
							// a comma-separated key:value parameter string. The store type is
							// fixed to JKS, and the key store path and password come from the
							// bound SSL client resource.
							client = PulsarClient.builder()
									.serviceUrl(brokers)
									.useKeyStoreTls(true)
									.tlsTrustStorePath(trustStoreUrl)
									.tlsTrustStorePassword(this.getTrustStorePassword())
									.allowTlsInsecureConnection(false)
									.enableTlsHostnameVerification(!allowInsecureConn)
									.connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
									.operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
									.authentication("org.apache.pulsar.client.impl.auth.AuthenticationKeyStoreTls", "keyStoreType:JKS,keyStorePath:"+keyStorePath+",keyStorePassword:"+this.getKeyStorePassword())
									.build();
						}else {		
							// getAuthenticationType() is dereferenced here, so enabling
							// authentication with a null type throws, and the catch below absorbs
							// it.
							if (isAuthentication() && getAuthenticationType().equals(Messages.Basic_Auth)) {			    
							    
							    // Basic credentials reach AuthenticationBasic.configure as a JSON
							    // object with the keys userId and password. Only the password
							    // passes through decryption.
							    Map basicMap = new HashMap();
							    basicMap.put("userId", this.getBasicAuth_username());
							    String decPassword = getDecryptedPasswordValue(this.getBasicAuth_password());
							    basicMap.put("password", decPassword);
							    Gson gson = new Gson();
							    String jsonBasicAuthString = gson.toJson(basicMap);
							    AuthenticationBasic auth = new AuthenticationBasic();
							    auth.configure(jsonBasicAuthString);
							    logger.debug("trustStore path  from SSLClient ========["+trustStoreUrl  +"]");
							    client = PulsarClient.builder()
								  .serviceUrl(brokers)
								  .authentication(auth)
								  .useKeyStoreTls(true)
								  .tlsTrustStoreType("JKS")
								  .tlsTrustStorePath(trustStoreUrl)
								  .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
								  .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
								  .tlsTrustStorePassword(this.getTrustStorePassword())
								  .enableTlsHostnameVerification(!allowInsecureConn)
								  .allowTlsInsecureConnection(false)
								  .build();
							    
							} else if (isAuthentication() && getAuthenticationType().equals("JWT")) {			    
							    logger.debug("trustStore path  from SSLClient ========["+trustStoreUrl  +"]");
							    // The stored token is decrypted only when it carries the
							    // encryption prefix; otherwise it is used as given.
							    String decPassword = getDecryptedPasswordValue(this.getJWT_Token());
							    client = PulsarClient.builder()
								  .serviceUrl(brokers)
								  .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
								  .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
								  .authentication(AuthenticationFactory.token(decPassword))
								  .useKeyStoreTls(true)
								  .tlsTrustStorePath(trustStoreUrl)
								  .tlsTrustStorePassword(this.getTrustStorePassword())
								  .enableTlsHostnameVerification(!allowInsecureConn)
								  .build();
							    
							} else if(isAuthentication() && getAuthenticationType().equals(Messages.Auth_OAuth2)) {
							    	// Client-credentials JSON with client_id, client_secret and
							    	// issuer_url. It is embedded below as the OAuth2 private key.
							    	HashMap<String, String> map = new HashMap<String, String>();
								map.put("type", "client_credentials");
								map.put("client_id", this.getClientId());
								map.put("client_secret", this.getClientSecret());
								map.put("issuer_url", this.getAccessTokenUrl());

								Gson gson = new Gson();
								String jsonString = gson.toJson(map);

								// Parameters for AuthenticationOAuth2. The credentials JSON goes
								// in as a data URL: data:application/json;base64, followed by the
								// Base64 of the map above, so no key file is read from disk. The
								// audience entry is added only when the audience system property
								// is set.
								HashMap<String, String> credMap = new HashMap<String, String>();
								credMap.put("type", "client_credentials");
								credMap.put("issuerUrl", this.getAccessTokenUrl());
								if(getAudienceURLFromProperty() != null)
								    credMap.put("audience", this.getAudienceURLFromProperty());
								credMap.put("privateKey",
								 "data:application/json;base64," + Base64.getEncoder().encodeToString(jsonString.getBytes()));
								
							   // Created by class name through AuthenticationFactory, with the
							   // parameter map encoded as JSON.
							   Authentication auth = AuthenticationFactory.create(AuthenticationOAuth2.class.getName(), gson.toJson(credMap));
							    
							    client = PulsarClient.builder()
									    .serviceUrl(brokers)
									    .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
									    .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
									    .authentication(auth)
									    .useKeyStoreTls(true)
									    .tlsTrustStorePath(trustStoreUrl)
									    .tlsTrustStorePassword(this.getTrustStorePassword())
									    .enableTlsHostnameVerification(!allowInsecureConn)
									    .build();
							   
							}else {
							    // TLS without client credentials. Server trust comes only from the
							    // bound trust store, and hostname checks follow the
							    // insecure-connection flag.
							    logger.debug("trustStore path [" + trustStoreUrl +"]");
								client = PulsarClient.builder()
										.serviceUrl(brokers)
										.useKeyStoreTls(true)
										.tlsTrustStoreType("JKS")
										.tlsTrustStorePath(trustStoreUrl)
										.connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
										.operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
										.tlsTrustStorePassword(this.getTrustStorePassword())
										.enableTlsHostnameVerification(!allowInsecureConn)
										.allowTlsInsecureConnection(false)
										.build();
								
								
							}							
						}
					}
				}else {
					
					// Non-TLS brokers take the same authentication choices, but no trust store or
					// hostname options are passed to the builder. OAuth2 is tested before Basic
					// and JWT here; the types are mutually exclusive strings, so the order does
					// not change the result.
					if (isAuthentication() && getAuthenticationType().equals(Messages.Auth_OAuth2)) {						
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("type", "client_credentials");
						map.put("client_id", this.getClientId());
						map.put("client_secret", this.getClientSecret());
						map.put("issuer_url", this.getAccessTokenUrl());

						Gson gson = new Gson();
						String jsonString = gson.toJson(map);

						HashMap<String, String> credMap = new HashMap<String, String>();
						credMap.put("type", "client_credentials");
						credMap.put("issuerUrl", this.getAccessTokenUrl());
						if(getAudienceURLFromProperty() != null)
						    credMap.put("audience", this.getAudienceURLFromProperty());
						credMap.put("privateKey",
						 "data:application/json;base64," + Base64.getEncoder().encodeToString(jsonString.getBytes()));
						
					   Authentication auth = AuthenticationFactory.create(AuthenticationOAuth2.class.getName(), gson.toJson(credMap));
					   
					   client = PulsarClient.builder()
							    .serviceUrl(brokers)
							    .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
							    .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
							    .authentication(auth)
							    .build();
				    
					}else if (isAuthentication() && getAuthenticationType().equals(Messages.Basic_Auth)) {			    
					
					    Map basicMap = new HashMap();
					    basicMap.put("userId", this.getBasicAuth_username());
					    String decPassword = getDecryptedPasswordValue(this.getBasicAuth_password());
					    basicMap.put("password", decPassword);
					    Gson gson = new Gson();
					    String jsonBasicAuthString = gson.toJson(basicMap);
					    AuthenticationBasic auth = new AuthenticationBasic();
					    auth.configure(jsonBasicAuthString);
					    client = PulsarClient.builder()
						  .serviceUrl(brokers)
						  .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
						  .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
						  .authentication(auth)
						  .build();
				
					} else if (isAuthentication() && getAuthenticationType().equals("JWT")) {
					    String decPassword = getDecryptedPasswordValue(this.getJWT_Token());
					    client = PulsarClient.builder()
						  .serviceUrl(brokers)
						  .connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
						  .operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
						  .authentication(AuthenticationFactory.token(decPassword))
						  .build();
					} else {
						// Used when authentication is off or the type matches none of the three: a
						// plain client with only the URL and the timeouts.
						client = PulsarClient.builder()
								.serviceUrl(brokers)
								.connectionTimeout(Integer.valueOf(String.valueOf(connectionTimeout)), TimeUnit.SECONDS)
								.operationTimeout(Integer.valueOf(String.valueOf(operatioTimeout)), TimeUnit.SECONDS)
								.build();
					}
				}
			}
		} catch (Exception e) {
			// Errors are ignored; the current client value is returned
		}
		// Runs after the try, so it also logs when the build failed and client is still null or
		// closed.
		logger.debug("PulsarClient =======================================[" + client +"]");

		return client;
	}

	public String getBasicAuth_username() {
	    return basicAuth_username;
	}

	public void setBasicAuth_username(String basicAuth_username) {
	    this.basicAuth_username = basicAuth_username;
	}

	public String getBasicAuth_password() {
	    return basicAuth_password;
	}

	public void setBasicAuth_password(String basicAuth_password) {
	    this.basicAuth_password = basicAuth_password;
	}

	
    /**
     * Lets a caller inject a client. getClient keeps returning it as long as it stays open, and
     * replaces it once isClosed() is true.
     */
    public void setClient(PulsarClient client) {
        this.client = client;
    }

    /**
     * Only the context is stored here. Broker, timeouts and authentication settings arrive
     * afterwards through setters and bind calls, and they must be in place before getClient is
     * first called.
     */
    public PulsarSharedResourceResource(SharedResourceContext context) {
		this.context = context;
	}

	public String getBrokers() {
		return brokers;
	}

	public void setBrokers(String brokers) {
		this.brokers = brokers;
	}

	public String getJWT_Token() {
	    return jwtToken;
	}

	public void setJWT_Token(String jwtToken) {
	    this.jwtToken = jwtToken;
	}

	public Long getConnectionTimeoutSec() {
		return connectionTimeoutSec;
	}

	public void setConnectionTimeoutSec(Long connectionTimeoutSec) {
		this.connectionTimeoutSec = connectionTimeoutSec;
	}

	public Long getOperationTimeoutSec() {
		return operationTimeoutSec;
	}

	public void setOperationTimeoutSec(Long operationTimeoutSec) {
		this.operationTimeoutSec = operationTimeoutSec;
	}

	public boolean isAllowInsecureConnection() {
		return AllowInsecureConnection;
	}

	public void setAllowInsecureConnection(boolean allowInsecureConnection) {
		this.AllowInsecureConnection = allowInsecureConnection;
	}

	public String getBrokerCA() {
		return BrokerCA;
	}

	public void setBrokerCA(String brokerCA) {
		BrokerCA = brokerCA;
	}

	public boolean isSSL() {
		return SSL;
	}

	public void setSSL(boolean sSL) {
		SSL = sSL;
	}
	/**
	 * Once bound, the trust store, key store, their passwords and the mutual-authentication flag
	 * are all read from this reference on every call, not cached.
	 */
	public void bindSslClientResource(final ResourceReference SSLClientResource) {
		this.SSLClientResource = SSLClientResource;
	}

	public void unbindSslClientResource() {
		this.SSLClientResource = null;
	}
	/**
	 * Takes the bundle id stored under .bundle.id in the reference configuration and resolves the
	 * SSL client's trust store URL against that bundle. A missing id fails when the Long is
	 * unboxed into the long parameter.
	 */
	public String getTrustStore() {
		if(SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) SSLClientResource.getResource();
			String trustStoreURL = getAbsoluteFilePath((Long) SSLClientResource.getConfiguration().get(".bundle.id"), sslClient.getTrustKeyStoreURL());
			logger.debug("trustStore path [" + trustStoreURL +"]");
			return  trustStoreURL;
		}
		return null;

	}

	public void setTrustStore(String trustStore) {
		this.trustStore = trustStore;
	}

	/**
	 * Decrypts the trust password on each call; a value without the encryption prefix is returned
	 * unchanged.
	 */
	public String getTrustStorePassword() {
		if(SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) SSLClientResource.getResource();
			return getDecryptedPasswordValue(sslClient.getTrustPassword());
		}
		return null;
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}

	/**
	 * Reads mutual authentication from the bound SSL client resource. It is false when none is
	 * bound, which sends getClient to the one-way TLS branches.
	 */
	public boolean isClientAuthentication() {
		if(SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) SSLClientResource.getResource();
			return  sslClient.getEnableMutualAuthentication();
		}
		return false;
	}

	public void setClientAuthentication(boolean clientAuthentication) {
		ClientAuthentication = clientAuthentication;
	}

	/**
	 * Uses the same bundle-relative resolution as getTrustStore, applied to the identity key store
	 * URL.
	 */
	public String getKeyStore() {
		if(SSLClientResource != null) {
			String keyStoreURL = null;
			SSLClientResource sslClient = (SSLClientResource) SSLClientResource.getResource();
			keyStoreURL = getAbsoluteFilePath((Long) SSLClientResource.getConfiguration().get(".bundle.id"), sslClient.getIdentityKeyStoreURL());
			logger.debug("keyStore path [" + keyStoreURL +"]");
			return  keyStoreURL;
		}
		return null;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getKeyStorePassword() {
		if(SSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) SSLClientResource.getResource();
			return  getDecryptedPasswordValue(sslClient.getKeyPassword());
		}
		return null;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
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
	public ResourceReference getSSLClientResource() {
		return SSLClientResource;
	}

	public void setSSLClientResource(ResourceReference sSLClientResource) {
		SSLClientResource = sSLClientResource;
	}
	public ResourceReference getOAuthConfigResource() {
		return OAuthConfigResource;
	}

	public void setOAuthConfigResource(ResourceReference oAuthConfigResource) {
		OAuthConfigResource = oAuthConfigResource;
	}

	public boolean isAuthentication() {
		return authentication;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}
	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	/**
	 * Captures the configuration map at bind time so the OAuth getters can read clientID,
	 * clientSecret and accessTokenURL from it.
	 */
	public void bindOAuthResource(final ResourceReference OAuthConfigResource) {
		this.OAuthConfigResource = OAuthConfigResource;
		oauthConfigmap = OAuthConfigResource.getConfiguration();
	}
	
	/**
	 * Clears only the reference. The OAuth getters then return null because they test the
	 * reference, not the map.
	 */
	public void unbindOAuthResource() {
		this.OAuthConfigResource = null;
	}

	/**
	 * Throws NullPointerException if the bound configuration has no clientID entry, since
	 * toString() is called on the looked-up value.
	 */
	public String getClientId() {
		if(OAuthConfigResource != null) {
			return oauthConfigmap.get("clientID").toString();
		}
		return null;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * The secret is decrypted when it carries the encryption prefix and passed through as it is
	 * otherwise.
	 */
	public String getClientSecret() {
		if(OAuthConfigResource != null) {
			return getDecryptedPasswordValue(oauthConfigmap.get("clientSecret").toString());
		}
		return null;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public String getAccessTokenUrl() {
		if(OAuthConfigResource != null) {
			return oauthConfigmap.get("accessTokenURL").toString();
		}
		return null;
	}
		
	/**
	 * Returns the audience system property, or null when it is unset. getClient uses that null to
	 * skip the audience entry.
	 */
	public String getAudienceURLFromProperty(){
	    if (System.getProperty("com.tibco.bw.pulsar.oauth.audience") != null)
		return System.getProperty("com.tibco.bw.pulsar.oauth.audience");
	    
	    return null;
	}
	

	public void setAccessTokenUrl(String accessTokenUrl) {
		this.accessTokenUrl = accessTokenUrl;
	}
	/**
	 * Scope, grant type, username and password come from the bound OAuth resource object itself,
	 * not from the captured configuration map.
	 */
	public String getScope() {
		if(OAuthConfigResource != null) {
			OauthConfigurationResource oauthClient = (OauthConfigurationResource) OAuthConfigResource.getResource();
			return oauthClient.getScope();
		}
		return null;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getGrantType() {
		if(OAuthConfigResource != null) {
			OauthConfigurationResource oauthClient = (OauthConfigurationResource) OAuthConfigResource.getResource();
			return oauthClient.getGrantType();
		}
		return null;
	}

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}
	public String getResourceUsername() {
		if(OAuthConfigResource != null) {
			OauthConfigurationResource oauthClient = (OauthConfigurationResource) OAuthConfigResource.getResource();
			return oauthClient.getUsername();
		}
		return null;
	}

	public void setResourceUsername(String resourceUsername) {
		this.resourceUsername = resourceUsername;
	}

	public String getResourcePassword() {
		if(OAuthConfigResource != null) {
			OauthConfigurationResource oauthClient = (OauthConfigurationResource) OAuthConfigResource.getResource();
			return oauthClient.getPassword();
		}
		return null;
	}

	public void setResourcePassword(String resourcePassword) {
		this.resourcePassword = resourcePassword;
	}
	public String getSchemaRegistryVendor() {
		return schemaRegistryVendor;
	}

	public void setSchemaRegistryVendor(String schemaRegistryVendor) {
		this.schemaRegistryVendor = schemaRegistryVendor;
	}
	public String getSchemaRegistryURL() {
		return schemaRegistryURL;
	}

	public void setSchemaRegistryURL(String schemaRegistryURL) {
		this.schemaRegistryURL = schemaRegistryURL;
	}

	public String getSchemaRegistryUsername() {
		return schemaRegistryUsername;
	}

	public void setSchemaRegistryUsername(String schemaRegistryUsername) {
		this.schemaRegistryUsername = schemaRegistryUsername;
	}

	public String getSchemaRegistryPassword() {
		return schemaRegistryPassword;
	}

	public void setSchemaRegistryPassword(String schemaRegistryPassword) {
		this.schemaRegistryPassword = schemaRegistryPassword;
	}

	public boolean isSchemaRegistrySSL() {
		return schemaRegistrySSL;
	}

	public void setSchemaRegistrySSL(boolean schemaRegistrySSL) {
		this.schemaRegistrySSL = schemaRegistrySSL;
	}

	public void bindSchemaRegistrySslClientResource(final ResourceReference schemaRegistrySSLClientResource) {
		this.schemaRegistrySSLClientResource = schemaRegistrySSLClientResource;
	}

	public void unbindSchemaRegistrySslClientResource() {
		this.schemaRegistrySSLClientResource = null;
	}
	/**
	 * Schema registry TLS objects come from the identity-trust of the separately bound schema
	 * registry SSL client, which is independent of the broker SSL client. The result is null while
	 * that resource is unbound.
	 */
	public SSLContext getSchemaRegistrySSLContext() {
		if(schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getSSLContext();
		}
		return null;
	}

	public KeyStore getSchemaRegistryTrustStoreObject() {
		if(schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getTrustStore();
		}
		return null;
	}
	public HostnameVerifier getSchemaRegistryHostNameVerifier() {
		if(schemaRegistrySSLClientResource != null) {
			SSLClientResource sslClient = (SSLClientResource) schemaRegistrySSLClientResource.getResource();
			return sslClient.getIdentityTrust().getHostnameVerifier();
		}
		return null;
	}
	public ResourceReference getSchemaRegistrySSLClientResource() {
		return schemaRegistrySSLClientResource;
	}

	public void setSchemaRegistrySSLClientResource(ResourceReference schemaRegistrySSLClientResource) {
		this.schemaRegistrySSLClientResource = schemaRegistrySSLClientResource;
	}

	/**
	 * Turns a store URL inside the given bundle into a file-system path. If the bundle has no such
	 * resource, the URL is returned unchanged and treated as a path already. A FileInputStream
	 * exposes its file location through its private path field, read by reflection; any other
	 * stream is copied to a temporary file. Failures become a RuntimeException carrying the
	 * localized create-failed message.
	 */
	private synchronized String getAbsoluteFilePath(long bundleID ,String storeURL) {
		String filePath = null;
		// Depends on the activator's static bundleContext having been set. getBundle returns null
		// for an id with no installed bundle.
		Bundle bundle = PulsarSharedResourceBundleActivator.bundleContext.getBundle(bundleID);
        URL url = bundle.getResource(storeURL);
        if (url == null) {
            return storeURL;
        }
		InputStream returnedInputStream = null;
		try {
			returnedInputStream = url.openStream();
			if (returnedInputStream instanceof FileInputStream) {
				// Reusing the stream's own path avoids a copy for resources that are already
				// stored as plain files.
				Field pathField = returnedInputStream.getClass().getDeclaredField("path");
				pathField.setAccessible(true);
				filePath = (String) pathField.get(returnedInputStream);
			}
			else {
				filePath = getTempFilePath(returnedInputStream);
			}
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
		} finally {
			// The stream is closed here in every case, including after getTempFilePath has copied
			// it, because that method does not close its input.
			if (returnedInputStream != null) {
				try {
					returnedInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return filePath;
	}

	/**
	 * Copies the whole stream into a new temporary file and returns that file's path. The caller
	 * owns and closes the input stream.
	 */
	private synchronized String getTempFilePath(InputStream is) {
		FileOutputStream fos = null;
		File tmpFile = null;
		String tempFilePath = null;
		try {
			// With a null suffix, Java gives the file a .tmp ending. deleteOnExit removes it only
			// at JVM shutdown, so each call leaves one file until then.
			tmpFile = File.createTempFile("tib-bw-plsr", null);
			tmpFile.deleteOnExit();
			fos = new FileOutputStream(tmpFile);
			int read = 0;
			byte[] bytes = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte store
			// takes reads of 1024, 1024 and 452 bytes.
			while ((read = is.read(bytes)) != -1) {
				fos.write(bytes, 0, read);
			}
			// Set only after the full copy succeeds, so a failed copy never returns a partial
			// file's path.
			tempFilePath = tmpFile.getPath();
		} catch (Exception e) {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
					new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
			throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
		} finally {
			if (fos != null) {
				try {
					// A failure to flush or close is reported as the same create-failed
					// RuntimeException. Thrown from finally, it replaces any exception already
					// raised in the try.
					fos.flush();
					fos.close();
				} catch (IOException e) {
					LocalizedMessage message = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED,
							new String[] { PulsarConstants.PULSARSHAREDRESOURCE_QNAME.toString() });
					throw new RuntimeException(message.getLocalizedMessage(Locale.getDefault()), e);
				}
			}
		}
		return tempFilePath;
	}
	
	/**
	 * Returns null and values without the encryption prefix unchanged, so plain passwords work as
	 * well. Only prefixed values are decrypted, and a decryption failure becomes an unchecked
	 * exception with the shared decrypt-error message.
	 */
	public String getDecryptedPasswordValue(String encryptedPassword) {
		try {
			if (encryptedPassword == null || !ObfuscationEngine.hasEncryptionPrefix(encryptedPassword)) {
				return encryptedPassword;
			}
			char[] decryptedText = ObfuscationEngine.decrypt(encryptedPassword);
			return String.valueOf(decryptedText);
		} catch (AXSecurityException e) {
			throw new RuntimeException(com.tibco.bw.sharedresource.runtime.Messages.ERROR_DECRYPTING_PASSWORD.format(), e);
		}
	}

}
