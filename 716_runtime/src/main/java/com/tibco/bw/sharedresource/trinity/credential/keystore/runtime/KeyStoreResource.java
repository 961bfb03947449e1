/*
 * Holds one keystore shared resource's settings, turns them into an option map at start, and
 * publishes two OSGi services built from that map, which stop later withdraws. start records the
 * deployment name and version, resolves where the keystore lives, decrypts the password when
 * needed and passes the map to registerOSGiServices. That method looks up the connector twice,
 * once plainly and once with a factory-only flag, and registers the results under the
 * CredentialConnection and ConnectorConnectionFactory class names, keeping both registrations in
 * serviceReg. stop rebuilds LDAP filters from the same name and deployment values, releases
 * matching references and unregisters every stored registration, so start must run before stop.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.connector.ConnectorUtils;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyStoreResource {

    private String name;
    private String keyStoreURL;
    private String keyStoreName;
    private String keyStoreType;
    private String keyStorePassword;
    private String keyStoreProvider;
    private String keyStoreCacheLocation;
    /**
     * When null, no refresh interval option is passed to the connector; otherwise it is sent as a
     * decimal string.
     */
    private Integer keyStoreRefreshInternal;
    private String appName;
    private String appVersion;
    /**
     * Filled by registerOSGiServices with two entries per call and emptied by stop, so repeated
     * stops do not unregister the same registration twice.
     */
    List<ServiceRegistration> serviceReg = new ArrayList<>();
    private Boolean hostInternally;
    private CredentialConnection credentialConnection;
    private final Logger logger = LoggerFactory.getLogger(getClass());
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public Boolean getHostInternally() {
        return hostInternally;
    }

    public void setHostInternally(Boolean hostInternally) {
        this.hostInternally = hostInternally;
    }  
    
    public String getKeystoreName() {
        return keyStoreName;
    }

    public void setKeystoreName(String keyStoreName) {
        this.keyStoreName = keyStoreName;
    }
    
	
	
	public String getKeyStoreCacheLocation() {
		return keyStoreCacheLocation;
	}

	public void setKeyStoreCacheLocation(String keyStoreCacheLocation) {
		this.keyStoreCacheLocation = keyStoreCacheLocation;
	}

	public String getKeyStorePassword() {
        return keyStorePassword;
    }
    
    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

	public String getKeystoreProvider() {
		return keyStoreProvider;
	}

	public void setKeystoreProvider(String keyStoreProvider) {
		this.keyStoreProvider = keyStoreProvider;
	}
	
	
	public Integer getKeyStoreRefreshInternal() {
		return keyStoreRefreshInternal;
	}

	public void setKeyStoreRefreshInternal(Integer keyStoreRefreshInternal) {
		this.keyStoreRefreshInternal = keyStoreRefreshInternal;
	}

	public String getKeyStoreType() {
        return keyStoreType;
    }
    
    public void setKeyStoreType(String keyStoreType) {
        this.keyStoreType = keyStoreType;
    }
    
    public String getKeyStoreURL() {
        return keyStoreURL;
    }
    
    public void setKeyStoreURL(String keyStoreURL) {
        this.keyStoreURL = keyStoreURL;
    }
    
    /**
     * Returns the input unchanged when it lacks the encryption prefix or when decryption throws
     * AXSecurityException; otherwise it returns the decrypted characters as a String. The field
     * itself keeps its stored form, and only the option map receives the decrypted value.
     */
    private String decrypt(String password) {
    	try {
            if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
               return password;
            }
            return String.valueOf(ObfuscationEngine.decrypt(password));
        } catch (AXSecurityException e) {
        	return password;
        }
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
	
    public void start(SharedResourceContext sharedResourceContext) throws Exception {
       
    	// These are stored on the instance because stop has no context argument and needs the same
    	// values to rebuild the service filters.
    	setAppName(sharedResourceContext.getDeploymentUnitName());
    	setAppVersion(sharedResourceContext.getDeploymentUnitVersion());

		HashMap<String, Object> keyStoreOptions = new HashMap<String, Object>();
		
		// keyStoreType must be non-null here, since equals is called on it. A PKCS11 store has no
		// file, so the location is set to "NONE" and the URL to null.
		if(keyStoreType.equals("PKCS11")){
			keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreLocation", "NONE");
			keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreURL", null);
		}
		else {
			ClassLoader moduleClassLoader = sharedResourceContext.getModuleClassLoader();
			// The path is first resolved as a resource of the module's class loader. If it is
			// found, the URL option is set and the location is null. If it is not found, the raw
			// string becomes the location and the URL is null, so only one of the two keys carries
			// a value.
			URL resource = moduleClassLoader.getResource(this.keyStoreURL);
			if(resource != null) {
				keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreURL", resource);
				keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreLocation", null);
			}
			else{
				keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreLocation", this.keyStoreURL);
				keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreURL", null);
			}
		}
		keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStorePassword", decrypt(this.keyStorePassword));
		keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreType", this.keyStoreType);
		keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreProvider", this.keyStoreProvider);
		
		// For example, a value of 30 is passed as the string "30".
		if(this.keyStoreRefreshInternal != null)
			keyStoreOptions.put("com.tibco.trinity.runtime.core.provider.credential.keystore.keyStoreRefreshInterval", Integer.toString(this.keyStoreRefreshInternal));
		
		
		// create the runtime object
		BundleContext context = KeyStoreResourceActivator.getBundleContext();
		// The "osgi:" lookup name selects the managed connection factory implementation, and the
		// option map becomes its configuration.
		registerOSGiServices(context, keyStoreOptions, "osgi:com.tibco.trinity.runtime.core.provider.credential.keystore.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);
	}
	
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName, SharedResourceContext sharedResourceContext) {
        Hashtable<String, String> nameProps = new Hashtable<String, String>();

        // These three properties are exactly what stop's filters match on, so any change here must
        // be mirrored there.
        nameProps.put("name", this.getName());
        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
        
        // Creates the CredentialConnection instance and registers it as an OSGi service.
        Object connection = ConnectorUtils.lookup(lookupName, cfg);
        ServiceRegistration serviceRegistration1 = context.registerService("com.tibco.trinity.runtime.core.provider.credential.CredentialConnection", connection, nameProps);
        this.serviceReg.add(serviceRegistration1);

        
        // Creates the ConnectorConnectionFactory instance and registers it as an OSGi service.
        HashMap<String, Object> cfgCopy = new HashMap<>(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
        ServiceRegistration serviceRegistration2 = context.registerService(ConnectorConnectionFactory.class.getName(),(ConnectorConnectionFactory) connectionFactory, nameProps);
        this.serviceReg.add(serviceRegistration2);
    }

	public void stop() {
		BundleContext bundleContext = KeyStoreResourceActivator.getBundleContext();
		// With the name KS, application app and version 1.0, the filter reads
		// (&(objectclass=...CredentialConnection)(name=KS)(.deployment.name=app)(.deployment.version=1.0)).
		String string = "(&(objectclass=com.tibco.trinity.runtime.core.provider.credential.CredentialConnection)(name="+getName()+")(.deployment.name="+getAppName()+")(.deployment.version="+getAppVersion()+"))";
		unget(bundleContext, string);
		 string = "(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name="+getName()+")(.deployment.name="+getAppName()+")(.deployment.version="+getAppVersion()+"))";
		unget(bundleContext, string);
		// Unregistering happens after the unget calls. Clearing the list afterwards leaves the
		// instance ready for another start.
		for (ServiceRegistration<?> srReg : serviceReg) {
			srReg.unregister();
		}
		serviceReg.clear();
	}
	
	/**
	 * Matches services of any class against the filter and ungets each one. A null result means
	 * nothing matched. Bad filter syntax is logged at debug level and otherwise ignored.
	 */
	private void unget(BundleContext bundleContext, String string) {
        try {
        ServiceReference[] serviceReference;
        if ((serviceReference = bundleContext.getAllServiceReferences(null, string)) != null) {
        	for (ServiceReference<?> sr : serviceReference) {
        		bundleContext.ungetService(sr);
        	}
        }
    	} catch (InvalidSyntaxException ise) {
    		logger.debug(ise.getLocalizedMessage(), ise);
    	}
	}

}
