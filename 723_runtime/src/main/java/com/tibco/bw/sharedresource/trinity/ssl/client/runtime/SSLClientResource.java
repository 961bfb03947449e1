/*
 * Holds the settings of an SSL client shared resource and, on start, turns them into
 * identity-provider options. It then publishes the resulting connection and connection factory as
 * OSGi services. The keystore references must be bound before start, because start reads them to
 * build the options. Whether an identity keystore is bound picks the "subject" or "trust" segment
 * of every option key and of the lookup name. The bundle context comes from the static field that
 * SSLClientResourceActivator sets, so that activator must have started first. stop releases the
 * identity trust service reference, then unregisters each service that registerOSGiServices added
 * and empties the list.
 */
package com.tibco.bw.sharedresource.trinity.ssl.client.runtime;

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

public class SSLClientResource {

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
     * Defaults to false, so start leaves out cipher strength and the explicit-ciphers flag unless
     * this is set to true.
     */
    private Boolean sslExplicitCiphers = Boolean.valueOf(false);
    /**
     * Defaults to false; start adds the expected host name option only when this is true, and
     * isExpectedRemoteHostName returns this flag.
     */
    private Boolean verifyRemoteHostName = Boolean.valueOf(false);
    private String expectedRemoteHostName;
    private String clientAuthenticationMode;
	
	/**
	 * Set by registerOSGiServices from the looked-up connection; stop uses its runtime class to
	 * find the service reference and then sets it back to null.
	 */
	private IdentityTrust identityTrust;

    /**
     * A null value means no trust keystore is configured, and start then adds no trust store
     * provider option.
     */
    private ResourceReference trustKeyStore;
    /**
     * A non-null value makes start use the "subject" key segment and the subject lookup name.
     */
    private ResourceReference identityKeyStore;
    
	private final Logger logger			= LoggerFactory.getLogger(this.getClass());
    
	/**
	 * Captured in start from the deployment unit, so stop can rebuild the same name and version
	 * filter used when registering.
	 */
	private String appName;
    private String appVersion;
    
    /**
     * Gets two entries per start, the connection and then the factory; stop unregisters and clears
     * them.
     */
    List<ServiceRegistration> serviceReg = new ArrayList<ServiceRegistration>();
    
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
    

    public String getName()
    {
      return this.name;
    }


    public void setName(String name)
    {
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

    
    static final String TRUST_KEY_STORE_BIND_METHOD = "setTrustKeyStore";

    static final String TRUST_KEY_STORE_UNBIND_METHOD = "unsetTrustKeyStore";

    static final String IDENTITY_KEY_STORE_BIND_METHOD = "setIdentityKeyStore";

    static final String IDENTITY_KEY_STORE_UNBIND_METHOD = "unsetIdentityKeyStore";

    public String getClientAuthenticationMode() 
    {
      return this.clientAuthenticationMode;
    }

    public void setClientAuthenticationMode(String clientAuthenticationMode) 
    {
      this.clientAuthenticationMode = clientAuthenticationMode;
    }

    public void bindTrustKeyStoreResource(ResourceReference trustKeyStore) 
    {
      this.trustKeyStore = trustKeyStore;
    }

    public void unbindTrustKeyStoreResource() 
    {
      this.trustKeyStore = null;
    }

    public void bindIdentityKeyStoreResource(ResourceReference identityKeyStore) 
    {
      this.identityKeyStore = identityKeyStore;
    }

    /**
     * Reads "keystorePassword" from the bound trust keystore's configuration and returns null when
     * that map is null; trustKeyStore must be bound before this is called.
     */
    public String getTrustPassword()
    {
      Map conf = this.trustKeyStore.getConfiguration();
      if (conf != null) {
        String trustPassword = (String)conf.get("keystorePassword");
        return trustPassword;
      }
      return null;
    }

    public void unbindIdentityKeyStoreResource() 
    {
      this.identityKeyStore = null;
    }

	    
    
	/**
	 * Decrypts an obfuscated password; returns it unchanged if it is not
	 * obfuscated or cannot be decrypted.
	 * 
	 * @param password
	 * @return plain password
	 */
	
	private String decrypt(String password) {
		try {
			// A value without the encryption prefix is returned unchanged, so plain-text passwords
			// pass straight through.
			if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
				return password;
			}
			return String.valueOf(ObfuscationEngine.decrypt(password));
		} catch (AXSecurityException e) {

			// If decryption fails, the stored string is returned as it is, so start still goes on
			// with the original value.
			return password;
		}
	}
    /**
     * This method is invoked on start of SharedResource
     * 
     * @param sharedResourceContext
     */
    public void start(SharedResourceContext sharedResourceContext) {

    	//Set application name and version
    	setAppName(sharedResourceContext.getDeploymentUnitName());
		setAppVersion(sharedResourceContext.getDeploymentUnitVersion());
    	
    	//Create the configuration properties for the new connection object
    	boolean mutualAuth = false;
        
        // Becomes the configuration passed to ConnectorUtils.lookup; keys not added here are
        // simply absent.
        HashMap<String, Object> options = new HashMap<String, Object>();
        
        //setting the values to managed connection factory properties
        if(identityKeyStore != null){
        	// Builds an OSGi filter for the connection factory that the identity keystore resource
        	// registered in the same deployment. For example, keystore "ks" in deployment "a"
        	// version "1.0" yields "(name=ks)(.deployment.name=a)(.deployment.version=1.0)" inside
        	// the objectclass clause.
        	options.put("com.tibco.trinity.runtime.core.provider.identity.subject.identityStoreServiceProvider",
        			"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)" +
        			"(name="+identityKeyStore.getName()+")"+
					"(.deployment.name="+ sharedResourceContext.getDeploymentUnitName()+")" +
        			"(.deployment.version="+sharedResourceContext.getDeploymentUnitVersion()+"))");
        	// From here on, every prefixed key and the lookup name use "subject" instead of
        	// "trust".
        	mutualAuth = true;
        }
        if(trustKeyStore != null){
            // Takes the "subject" prefix when an identity keystore is also bound, and the "trust"
            // prefix otherwise.
            options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".trustStoreServiceProvider", 
            		"osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)" +
            		"(name="+trustKeyStore.getName()+")"+
					"(.deployment.name="+ sharedResourceContext.getDeploymentUnitName()+")" +
        			"(.deployment.version="+sharedResourceContext.getDeploymentUnitVersion()+"))");
        }
        // Key alias and key password always go under the "subject" prefix, whatever mode was
        // chosen above.
        options.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyAlias", keyAlias);
        // The password is decrypted here, so the provider receives the plain value.
        options.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyPassword", decrypt(keyPassword));
        options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".sslProvider", sslProvider);
        options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".sslProtocol", sslProtocol);
        options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".enableTrustStoreAccess", enableTrustStoreAccess);
        options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".enableCredentialStoreAccess", enableCredentialStoreAccess);
        
        // A null flag counts as false, and neither cipher option is added.
        if(sslExplicitCiphers != null && sslExplicitCiphers.booleanValue()){
        	options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".sslCipherStrength", sslCipherStrength);
        	options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".sslExplicitCiphers", sslExplicitCiphers);
        }
        
        // A null flag counts as false; the expected host name is added only when verification is
        // on.
        if(verifyRemoteHostName != null && verifyRemoteHostName.booleanValue()){
        	options.put("com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".sslHostname", expectedRemoteHostName);
        }
    	
        // The lookup name ends in the subject or the trust ConnectorManagedConnectionFactoryImpl,
        // and registerOSGiServices picks the service interface from that exact string.
        registerOSGiServices(SSLClientResourceActivator.getBundleContext(), options, "osgi:com.tibco.trinity.runtime.core.provider.identity." + (mutualAuth ? "subject" : "trust") + ".ConnectorManagedConnectionFactoryImpl", sharedResourceContext);
    }
    
    /**
     * This method registers the connection and connection factory as an OSGi service
     * 
     * @param context
     * @param cfg
     * @param lookupName
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName, SharedResourceContext sharedResourceContext) {
    	// These three properties are the ones that stop's filter and the keystore filters built in
    	// start match on.
    	Hashtable<String, String> nameProps = new Hashtable<String, String>();

        nameProps.put("name", this.getName());
        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
        
        
        // The first lookup, with the full configuration, yields the connection object.
        Object connection =  ConnectorUtils.lookup(lookupName, cfg);
        // Only the exact subject lookup name registers as IdentitySubjectConnection; every other
        // name registers as IdentityTrustConnection.
        if(lookupName.equals("osgi:com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl")){
        	serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection", connection, nameProps));
        }
        else if(lookupName.equals("osgi:com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl")){
        	serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection", connection, nameProps));
        }
        else{
        	serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection", connection, nameProps));
        }
     
        // The connection must implement IdentityTrust, or this cast throws ClassCastException
        // after the connection has already been registered.
        identityTrust = (IdentityTrust)connection;

        // The configuration is copied so that adding the FactoryOnly flag leaves the caller's map
        // unchanged; the second lookup with this flag returns the factory.
        HashMap cfgCopy = new HashMap(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");

        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);

        // Registered under ConnectorConnectionFactory with the same properties, which is the
        // objectclass other resources' filters, like those built in start, search for.
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory", (ConnectorConnectionFactory)connectionFactory, nameProps));
      }
    
	public IdentityTrust getIdentityTrust(){
    	return identityTrust;
    }
    
    
    /**
     * Returns the "keystoreURL" entry, or null when the configuration or the entry is missing;
     * trustKeyStore must be bound before this is called.
     */
    public String getTrustKeyStoreURL() {
        Map conf = this.trustKeyStore.getConfiguration();
        if (conf != null) {
          String trustKeyStoreURL = (String)conf.get("keystoreURL");
          trustKeyStoreURL = trustKeyStoreURL != null ? trustKeyStoreURL : null;
          return trustKeyStoreURL;
        }
        return null;
      }

    /**
     * Same lookup as for the trust keystore; identityKeyStore must be bound before this is called.
     */
    public String getIdentityKeyStoreURL() {
        Map conf = this.identityKeyStore.getConfiguration();
        if (conf != null) {
          String identityKeyStoreURL = (String)conf.get("keystoreURL");
          identityKeyStoreURL = identityKeyStoreURL != null ? identityKeyStoreURL : null;
          return identityKeyStoreURL;
        }
        return null;
      }

      /**
       * Returns null when no trust keystore is bound; otherwise returns the type of the reference.
       */
      public String getTrustStoreType() {
        if (this.trustKeyStore != null) {
          return this.trustKeyStore.getType();
        }
        return null;
      }

    
    /**
     * Releases the identity trust service reference and unregisters all
     * services registered by this resource.
     */
    public void stop() {
    	
    	// This is the static context from the activator and is null until the activator has
    	// started.
    	BundleContext bundleContext = SSLClientResourceActivator.getBundleContext();
		try {
			if(identityTrust != null){

				// Matches on the runtime class of identityTrust and this resource's name,
				// application name and version; only the first match is released.
				ServiceReference<?>[] serviceReference = bundleContext.getAllServiceReferences(
						null, "(&(objectclass=" + identityTrust.getClass().getName() 
						+ ")(name=" + this.getName() + ")(.deployment.name=" 
						+ this.getAppName() + ")(.deployment.version=" + this.getAppVersion() +"))");
				if(serviceReference != null && serviceReference.length > 0){
					bundleContext.ungetService(serviceReference[0]);
				}
			}
		} catch (InvalidSyntaxException ise) {
			
			// A bad filter is only logged at debug level, and stop carries on to unregister the
			// services.
			logger.debug(ise.getLocalizedMessage(), ise);
		} finally {
			// The field is cleared whether or not the lookup succeeded.
			identityTrust = null;
		}
		// Services are unregistered in the order they were registered, the connection before the
		// factory.
		for(ServiceRegistration<?> srReg: serviceReg){
			srReg.unregister();
		}
		// The list is emptied so that a later start begins with no stale registrations.
		serviceReg.clear();
    }
}
