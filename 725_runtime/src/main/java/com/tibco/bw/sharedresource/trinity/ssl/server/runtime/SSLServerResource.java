/*
 * Holds the settings of an SSL server shared resource, filled in through setters and bind calls,
 * and turns them into a connector configuration when start is called. start records the deployment
 * unit name and version and builds a map of identity-subject options. It passes that map to
 * registerOSGiServices, which looks up a connection and a factory-only connection factory and
 * registers both as OSGi services tagged with the resource name and deployment unit. The looked-up
 * connection is kept as identityTrust. stop releases it, unregisters everything collected in
 * serviceReg and empties the list, so start and stop pair up.
 */
package com.tibco.bw.sharedresource.trinity.ssl.server.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLServerResource {

	private String name;
	
	private Boolean enableTrustStoreAccess;
	
	private Boolean enableCredentialStoreAccess;
	
	private String keyAlias;
	
	private String keyPassword;
	
	private Boolean enableMutualAuthentication;
	
	private String sslProvider;
	
	private String sslProtocol;
	
	private String sslCipherStrength;
	
	/**
	 * Defaults to FALSE, so start adds the cipher options only when this is explicitly set to
	 * TRUE.
	 */
	private Boolean sslExplicitCiphers = Boolean.FALSE;
	
	/**
	 * Defaults to FALSE, so start passes expectedRemoteHostName only when this is explicitly set
	 * to TRUE.
	 */
	private Boolean verifyRemoteHostName = Boolean.FALSE;

	private String expectedRemoteHostName;
	
	private String clientAuthenticationMode;
	
	private IdentityTrust identityTrust;
	
	private ResourceReference trustKeyStore;
	
	private ResourceReference identityKeyStore;
	
	static final String TRUST_KEY_STORE_BIND_METHOD = "setTrustKeyStore";

	static final String TRUST_KEY_STORE_UNBIND_METHOD = "unsetTrustKeyStore";

	static final String IDENTITY_KEY_STORE_BIND_METHOD = "setIdentityKeyStore";

	static final String IDENTITY_KEY_STORE_UNBIND_METHOD = "unsetIdentityKeyStore";

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	private String appName;
	
	private String appVersion;
	
	/**
	 * Filled by registerOSGiServices, which adds two registrations per call, and emptied by stop
	 * after unregistering each one.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();

	public SSLServerResource() {
		super();
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
		this.enableTrustStoreAccess = enableTrustStoreAccess;
	}

	public Boolean getEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(Boolean enableCredentialStoreAccess) {
		this.enableCredentialStoreAccess = enableCredentialStoreAccess;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	public Boolean getEnableMutualAuthentication() {
		return enableMutualAuthentication;
	}

	public void setEnableMutualAuthentication(Boolean enableMutualAuthentication) {
		this.enableMutualAuthentication = enableMutualAuthentication;
	}

	public String getSSLProvider() {
		return sslProvider;
	}

	public void setSSLProvider(String sslProvider) {
		this.sslProvider = sslProvider;
	}

	public String getSSLProtocol() {
		return sslProtocol;
	}

	public void setSSLProtocol(String sslProtocol) {
		this.sslProtocol = sslProtocol;
	}

	public String getSSLCipherStrength() {
		return sslCipherStrength;
	}

	public void setSSLCipherStrength(String sslCipherStrength) {
		this.sslCipherStrength = sslCipherStrength;
	}

	public Boolean getSSLExplicitCiphers() {
		return sslExplicitCiphers;
	}

	public void setSSLExplicitCiphers(Boolean sslExplicitCiphers) {
		this.sslExplicitCiphers = sslExplicitCiphers;
	}

	public Boolean isExpectedRemoteHostName() {
		return verifyRemoteHostName;
	}

	public void setVerifyRemoteHostName(Boolean verifyRemoteHostName) {
		this.verifyRemoteHostName = verifyRemoteHostName;
	}

	public String getExpectedRemoteHostName() {
		return expectedRemoteHostName;
	}

	public void setExpectedRemoteHostName(String expectedRemoteHostName) {
		this.expectedRemoteHostName = expectedRemoteHostName;
	}

	public String getClientAuthenticationMode() {
		return clientAuthenticationMode;
	}

	public void setClientAuthenticationMode(String clientAuthenticationMode) {
		this.clientAuthenticationMode = clientAuthenticationMode;
	}

	/**
	 * start reads only the bound store's name, to build an OSGi filter, so binding must happen
	 * before start.
	 */
	public void bindTrustKeyStoreResource(ResourceReference trustKeyStore) {
		this.trustKeyStore = trustKeyStore;
	}

	public void unbindTrustKeyStoreResource() {
		this.trustKeyStore = null;
	}

	public void bindIdentityKeyStoreResource(ResourceReference identityKeyStore) {
		this.identityKeyStore = identityKeyStore;
	}

	public void unbindIdentityKeyStoreResource() {
		this.identityKeyStore = null;
	}
	
	/**
	 * Plain values without the encryption prefix come back unchanged. Prefixed values are
	 * decrypted. If decryption throws AXSecurityException, the prefixed input is returned as it
	 * is.
	 */
	private String decrypt(String password){
		try {
			if(!ObfuscationEngine.hasEncryptionPrefix(password)){
				return password;
			}
			return String.valueOf(ObfuscationEngine.decrypt(password));
        } catch (AXSecurityException e) {
        	return password;
        }
	}
	
	public void start(SharedResourceContext sharedResourceContext) {

		setAppName(sharedResourceContext.getDeploymentUnitName());
		setAppVersion(sharedResourceContext.getDeploymentUnitVersion());
		HashMap<String, Object> options = new HashMap<String, Object>();
		// A null or empty mode leaves the client-auth key out entirely; otherwise it is
		// lowercased, e.g. "Required" becomes "required".
		if (clientAuthenticationMode != null && !clientAuthenticationMode.equals("")) {
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslClientAuth",  clientAuthenticationMode.toLowerCase());
		}
		
		// Provider and protocol are always put, even when null, since HashMap accepts null values.
		options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslProvider",  sslProvider);
		options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslProtocol",  sslProtocol);
		// Cipher strength and the flag are passed together only when explicit ciphers is TRUE;
		// null or FALSE omits both.
		if (sslExplicitCiphers != null && (sslExplicitCiphers == true)) {
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslCipherStrength", sslCipherStrength);
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslExplicitCiphers", sslExplicitCiphers);
		}
		
		if (verifyRemoteHostName != null && (verifyRemoteHostName == true)) {
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslHostname",  expectedRemoteHostName);
		}
		
		if (trustKeyStore != null) {
			// For a trust store named "ts" in deployment "app" version "1.0", this gives
			// "osgi:(&(objectclass=...ConnectorConnectionFactory)(name=ts)(.deployment.name=app)(.deployment.version=1.0))".
			// That matches the properties registerOSGiServices attaches to a
			// ConnectorConnectionFactory, so the store must be registered by a resource in the
			// same deployment unit and version.
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.trustStoreServiceProvider",  "osgi:" + "(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)" + "(name=" + trustKeyStore.getName() + ")(.deployment.name=" + sharedResourceContext.getDeploymentUnitName() + ")(.deployment.version=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
		}
		else if (!options.containsKey("com.tibco.trinity.runtime.core.provider.identity.subject.trustStoreServiceProvider")) {
			// With no trust store bound, the key is still present, with a null value.
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.trustStoreServiceProvider",  null);
		}
		
		options.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyAlias",  keyAlias);
		options.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyPassword",  decrypt(keyPassword));
		
		// Unlike the trust store, an unbound identity store leaves its key absent from the map.
		if (identityKeyStore != null) {
			options.put("com.tibco.trinity.runtime.core.provider.identity.subject.identityStoreServiceProvider",  "osgi:" + "(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)" + "(name=" + identityKeyStore.getName() + ")(.deployment.name=" + sharedResourceContext.getDeploymentUnitName() + ")(.deployment.version=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
		}
		
		// This lookup name takes the identity-subject branch in registerOSGiServices.
		registerOSGiServices(SSLServerResourceActivator.getBundleContext(),options, "osgi:"  + "com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);
		
	}

	/**
	 * Looks up a connection with the given options and registers it under an interface name chosen
	 * from lookupName. It then repeats the lookup with a factory-only flag and registers the
	 * resulting connection factory. Both registrations carry the same name and deployment
	 * properties and are added to serviceReg.
	 */
	public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName,
			SharedResourceContext sharedResourceContext) {
		// These three properties are what other resources' filters, built as in start, match
		// against.
		Hashtable<String, String> nameProps = new Hashtable<String, String>();
		nameProps.put("name", getName());
		nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
		Object connection = ConnectorUtils.lookup(lookupName, cfg);

		// The subject lookup name and any unrecognised name both register
		// IdentitySubjectConnection; only the trust lookup name registers IdentityTrustConnection.
		if (lookupName.equals("osgi:"
				+ "com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl")) {
			serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection", connection, nameProps));
		} else if (lookupName.equals("osgi:"
				+ "com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl")) {
			serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection", connection, nameProps));
		} else {
			serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection", connection, nameProps));
		}
		
		// The looked-up connection must implement IdentityTrust, or this cast throws
		// ClassCastException.
		this.identityTrust = (IdentityTrust)connection;
		// Copying keeps the factory-only flag out of the caller's map, so the first lookup's
		// options stay as they were.
		HashMap<String, Object> cfgCopy = new HashMap<String, Object>(cfg);
		cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
		Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
		// This registration is the one that trust-store and identity-store filters in start look
		// for.
		serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory", (ConnectorConnectionFactory)connectionFactory, nameProps));
	}
	
	public IdentityTrust getIdentityTrust() {
		return identityTrust;
	}

	/**
	 * Reads "keystoreURL" from the bound trust store's configuration and returns null when that
	 * configuration map is null. A trust store must be bound, since trustKeyStore is dereferenced
	 * directly.
	 */
	public String getTrustKeyStoreURL(){
		Map<String, ?> conf = this.trustKeyStore.getConfiguration();
		if(conf!=null){
			String keyStoreURL = (String) conf.get("keystoreURL");
			return keyStoreURL;
		}
		return null;
	}
	
	/**
	 * Same lookup as getTrustKeyStoreURL, but reads "keystorePassword"; the value is returned as
	 * stored, without passing it through decrypt.
	 */
	public String getTrustStorePassword(){
		Map<String, ?> conf = this.trustKeyStore.getConfiguration();
		if(conf!=null){
			String keyStorePassword = (String) conf.get("keystorePassword");
			return keyStorePassword;
		}
		return null;
	}
	
	/**
	 * Reads "keystoreURL" from the bound identity store's configuration; it needs identityKeyStore
	 * to be bound.
	 */
	public String getIdentityKeyStoreURL(){
		Map<String, ?> conf = this.identityKeyStore.getConfiguration();
		if(conf!=null){
			String keyStoreURL = (String) conf.get("keystoreURL");
			return keyStoreURL;
		}
		return null;
	}
	
	public void stop(){
		BundleContext bundleContext = SSLServerResourceActivator.getBundleContext();

		try {
			if (identityTrust != null) {
				// The filter combines the connection's runtime class name with the resource name
				// and the deployment name and version recorded by start.
				ServiceReference[] serviceReference = bundleContext.getAllServiceReferences(null, "(&(objectclass="+identityTrust.getClass().getName()+")(name="+getName()+")(.deployment.name="+getAppName()+")(.deployment.version="+getAppVersion()+"))");		
				if(serviceReference != null && serviceReference.length >0){
					// Only the first matching reference is released.
					bundleContext.ungetService(serviceReference[0]);	
				}
			}
		}catch(InvalidSyntaxException ise){
			// A malformed filter is logged at debug level only, and the finally block clears
			// identityTrust in every case.
			logger.debug(ise.getLocalizedMessage(), ise);
		}finally{
			this.identityTrust=null;
		}
		
		for (ServiceRegistration<?> srReg : serviceReg) {
			srReg.unregister();
		}
		// Clearing the list keeps a later stop from unregistering the same registrations a second
		// time.
		serviceReg.clear();
		
	}

}
