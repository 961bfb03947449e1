/*
 * Holds the credential-server settings of one shared resource and publishes them as OSGi services.
 * On start, each non-null setting becomes an entry in an option map keyed by a provider property
 * name. ConnectorUtils then looks up a connection and a factory-only connector factory from that
 * map, and both are registered with the same name and deployment properties. stop rebuilds LDAP
 * filters from the name and the app name and version that start recorded, ungets the matching
 * references, then unregisters everything in serviceReg. The bundle context is read from
 * TrinityResourceActivator's static field, so that bundle must be started before start or stop
 * runs.
 */
package com.tibco.bw.sharedresource.trinity.credential.trinity.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.connector.ConnectorUtils;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;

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

public class TrinityResource {
    private String name;
    private String credentialServerHost;
    /**
     * Boxed so that null can mean "not configured"; start then leaves the port option out of the
     * map instead of writing a value.
     */
    private Integer credentialServerPort;
    private String credentialServerURLs;
    private String credentialProvider;
    private String keyAlias;
    private String keyPassword;
    private String credentialServerThumbprint;
    /**
     * Boxed for the same reason as the port: null omits the SSL option, while TRUE or FALSE is
     * written as the string "true" or "false".
     */
    private Boolean enableSSL;
    private String commonName;
    /**
     * Only reachable through its setter and getter; start registers its own lookup result as a
     * service and does not assign this field.
     */
    private CredentialConnection credentialConnection;
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Filled by start from the deployment unit name and read back by stop, whose filters must
     * match the ".deployment.name" property that registerOSGiServices used.
     */
    private String appName;
    private String appVersion;
    /**
     * Collects the two registrations made by each registerOSGiServices call, so that stop can
     * unregister them; stop empties it afterwards.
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


    /**
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * @return the credentialServerHost
     */
    public String getCredentialServerHost() {
        return credentialServerHost;
    }


    /**
     * @param credentialServerHost the credentialServerHost to set
     */
    public void setCredentialServerHost(String credentialServerHost) {
        this.credentialServerHost = credentialServerHost;
    }


    /**
     * @return the credentialServerPort
     */
    public Integer getCredentialServerPort() {
        return credentialServerPort;
    }


    /**
     * @param credentialServerPort the credentialServerPort to set
     */
    public void setCredentialServerPort(Integer credentialServerPort) {
        this.credentialServerPort = credentialServerPort;
    }


    /**
     * @return the credentialServerURLs
     */
    public String getCredentialServerURLs() {
        return credentialServerURLs;
    }


    /**
     * @param credentialServerURLs the credentialServerURLs to set
     */
    public void setCredentialServerURLs(String credentialServerURLs) {
        this.credentialServerURLs = credentialServerURLs;
    }


    /**
     * @return the credentialProvider
     */
    public String getCredentialProvider() {
        return credentialProvider;
    }


    /**
     * @param credentialProvider the credentialProvider to set
     */
    public void setCredentialProvider(String credentialProvider) {
        this.credentialProvider = credentialProvider;
    }


    /**
     * @return the keyAlias
     */
    public String getKeyAlias() {
        return keyAlias;
    }


    /**
     * @param keyAlias the keyAlias to set
     */
    public void setKeyAlias(String keyAlias) {
        this.keyAlias = keyAlias;
    }


    /**
     * @return the keyPassword
     */
    public String getKeyPassword() {
        return keyPassword;
    }


    /**
     * @param keyPassword the keyPassword to set
     */
    public void setKeyPassword(String keyPassword) {
        this.keyPassword = keyPassword;
    }


    /**
     * @return the credentialServerThumbprint
     */
    public String getCredentialServerThumbprint() {
        return credentialServerThumbprint;
    }


    /**
     * @param credentialServerThumbprint the credentialServerThumbprint to set
     */
    public void setCredentialServerThumbprint(String credentialServerThumbprint) {
        this.credentialServerThumbprint = credentialServerThumbprint;
    }


    /**
     * @return the enableSSL
     */
    public Boolean getEnableSSL() {
        return enableSSL;
    }


    /**
     * @param enableSSL the enableSSL to set
     */
    public void setEnableSSL(Boolean enableSSL) {
        this.enableSSL = enableSSL;
    }


    /**
     * @return the commonName
     */
    public String getCommonName() {
        return commonName;
    }


    /**
     * @param commonName the commonName to set
     */
    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }


    /**
     * @return the credentialConnection
     */
    public CredentialConnection getCredentialConnection() {
        return credentialConnection;
    }


    /**
     * @param credentialConnection the credentialConnection to set
     */
    public void setCredentialConnection(CredentialConnection credentialConnection) {
        this.credentialConnection = credentialConnection;
    }

    private String decrypt(String password) {
        try {
            if (ObfuscationEngine.hasEncryptionPrefix(password)) {
                return String.valueOf(ObfuscationEngine.decrypt(password));
            }
        } catch (AXSecurityException e) {
        }
        return password;
    }

    /**
     * The app name and version are recorded before anything else so that stop can rebuild the same
     * filters later.
     */
    public void start(SharedResourceContext sharedResourceContext) throws Exception {
        setAppName(sharedResourceContext.getDeploymentUnitName());
        setAppVersion(sharedResourceContext.getDeploymentUnitVersion());

        // Only non-null fields are put into the map, so an unset field leaves its key absent
        // rather than mapped to null. Numeric and boolean values are stored as strings; for
        // example, a port of 7070 becomes "7070".
        HashMap<String, Object> trinityOptions = new HashMap<String, Object>();
        if (credentialServerHost != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.credentialServerHost",
                    credentialServerHost);
        }
        if (credentialServerPort != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.credentialServerPort",
                    Integer.toString(credentialServerPort));
        }
        if (credentialServerURLs != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.credentialServerURLs",
                    credentialServerURLs);
        }
        if (credentialProvider != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.credentialProvider",
                    credentialProvider);
        }
        if (keyAlias != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.keyAlias",
                    keyAlias);
        }
        if (keyPassword != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.keyPassword",
                    keyPassword);
        }
        if (credentialServerThumbprint != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.credentialServerThumbprint",
                    credentialServerThumbprint);
        }
        if (enableSSL != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.enableSSL",
                    Boolean.toString(enableSSL));
        }
        if (commonName != null) {
            trinityOptions.put("com.tibco.trinity.runtime.core.provider.credential.trinity.commonName",
                    commonName);
        }
        // The "osgi:" prefixed name is the lookup name that registerOSGiServices passes to
        // ConnectorUtils for both of its lookups.
        registerOSGiServices(TrinityResourceActivator.getBundleContext(), trinityOptions,
                "osgi:com.tibco.trinity.runtime.core.provider.credential.trinity.ConnectorManagedConnectionFactoryImpl", sharedResourceContext);

    }

    /**
     * Performs two lookups with the same name. The first uses cfg unchanged and is registered as a
     * CredentialConnection service; the second adds the factory-only flag and is registered as a
     * ConnectorConnectionFactory. Both registrations use the same nameProps, which is what stop's
     * filters match.
     */
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, String lookupName, SharedResourceContext sharedResourceContext) {
        Hashtable<String, String> nameProps = new Hashtable<String, String>();
        // Hashtable rejects null values, so the resource name and the deployment unit name and
        // version must all be non-null here, or put throws NullPointerException.
        nameProps.put("name", getName());
        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
        Object connection = ConnectorUtils.lookup(lookupName, cfg);
        // The interface name given here is the same objectclass string that stop's first filter
        // searches for.
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.credential.CredentialConnection", connection, nameProps));
        // The flag is added to a copy, so the caller's map and the first lookup's options stay
        // without it.
        HashMap<String, Object> cfgCopy = new HashMap<String, Object>(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
        // The cast fails with ClassCastException if the factory-only lookup returns an object that
        // is not a ConnectorConnectionFactory.
        serviceReg.add(context.registerService(ConnectorConnectionFactory.class.getName(),
                (ConnectorConnectionFactory) connectionFactory, nameProps));
    }

    /**
     * The filter values are joined as plain text. For name "R1", app "A" and version "1.0", the
     * first filter ends in "(name=R1)(.deployment.name=A)(.deployment.version=1.0))".
     */
    public void stop() {
        BundleContext bundleContext = TrinityResourceActivator.getBundleContext();
        unget(bundleContext, "(&(objectclass=com.tibco.trinity.runtime.core.provider.credential.CredentialConnection)(name=" + getName() + ")(.deployment.name=" + getAppName() + ")(.deployment.version=" + getAppVersion() + "))");
        unget(bundleContext, "(&(objectclass=" + ConnectorConnectionFactory.class.getName() + ")(name=" + getName() + ")(.deployment.name=" + getAppName() + ")(.deployment.version=" + getAppVersion() + "))");
        // OSGi's unregister throws IllegalStateException for a registration that is already
        // unregistered, which ends the loop before clear is reached.
        for (ServiceRegistration<?> srReg : serviceReg) {
            srReg.unregister();
        }
        // After clearing, a second stop call finds nothing to unregister and only repeats the two
        // unget lookups.
        serviceReg.clear();
    }

    private void unget(BundleContext bundleContext, String query) {
        try {
            // A null class name matches on the filter alone, whatever the class; the call returns
            // null, not an empty array, when no service matches.
            ServiceReference<?>[] serviceReference = bundleContext.getAllServiceReferences(null, query);
            if (serviceReference != null) {
                for (ServiceReference<?> sr: serviceReference) {
                    // Releases this bundle's use of each matched service; the services stay
                    // registered until the unregister loop in stop.
                    bundleContext.ungetService(sr);
                }
            }
        } catch (InvalidSyntaxException ise) {
            // A malformed filter, for example one whose values contain parentheses, is only logged
            // at debug level, so stop still goes on to unregister.
            logger.debug(ise.getLocalizedMessage(), ise);
        }
    }
}
