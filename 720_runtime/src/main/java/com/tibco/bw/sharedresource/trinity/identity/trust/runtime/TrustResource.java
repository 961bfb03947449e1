/*
 * Holds a trust shared resource's SSL, Kerberos and WS-Security settings, which the setters and
 * bind call fill in before start, and publishes them as OSGi services. start copies each non-null
 * setting into a configuration map under a fixed key prefix and adds an OSGi filter naming the
 * bound trust key store. It then passes the map to registerOSGiServices, which looks up the
 * connector twice: once for a connection and once, with a factory-only flag, for a connection
 * factory. Both results are registered under the resource name and the deployment name and
 * version, and the registrations are kept in serviceReg so that stop can unregister them. The
 * bundle context comes from the activator's static field, so that bundle must have started first.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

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

@SuppressWarnings({ "nls", "rawtypes" })
public class TrustResource {

    // Used only by unget, which logs filter syntax errors here at debug level.
    private final Logger logger = LoggerFactory.getLogger(getClass());

    // Deployment unit name and version are filled in by start from the context, and stop reuses
    // them to rebuild its service filters.
    private String appName;
    private String appVersion;

    // Used as the name service property on both registrations and in stop's filters, so it must be
    // set before start and stay unchanged until stop.
    private String name;

    // A null setting is left out of the map built by start, so the provider's own default applies;
    // Boolean and Integer settings are passed as strings.
    private String sslProtocol;
    private String sslProvider;
    private String sslCipherStrength;
    private String sslExplicitCiphers;
    private String sslHostname;
    private Boolean sslVerifyHost;
    private String sslVendor;
    private Boolean sslExplicitlyTrustAllCAs;

    private Boolean preferStreamCiphers;
    private Boolean enableTrustStoreAccess;
    private String kerberosServicePrincipalName;

    private SymmEncryptAlgorEnum wssEncryptionAlgorithm;
    private KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm;
    private Boolean wssBspCompliant;
    private Boolean wssStrictTimeStamp;
    private String wssSoapActor;
    private Integer wssTimeStampTimeToLive;
    private Integer wssTimeStampFutureTimeToLive;
    private Boolean wssEnableSignatureConfirmation;
    private KeyTypeEnum wssKeyType;

    private IdentityTrust identityTrust;
    // Set by bindTrustKeyStoreResource; when present at start, its name goes into the trust-store
    // filter, and when null no trust-store key is added.
    private ResourceReference trustKeyStore;
    private ResourceReference kerberosServiceProvider;

    // Each registerOSGiServices call adds two registrations here; stop unregisters each one and
    // clears the list. This list is package-private and not synchronized.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSslProtocol() {
        return this.sslProtocol;
    }

    public void setSslProtocol(String sslProtocol) {
        this.sslProtocol = sslProtocol;
    }

    public String getSslProvider() {
        return sslProvider;
    }

    public void setSslProvider(String sslProvider) {
        this.sslProvider = sslProvider;
    }

    public String getSslCipherStrength() {
        return sslCipherStrength;
    }

    public void setSslCipherStrength(String sslCipherStrength) {
        this.sslCipherStrength = sslCipherStrength;
    }

    public String getSslExplicitCiphers() {
        return sslExplicitCiphers;
    }

    public void setSslExplicitCiphers(String sslExplicitCiphers) {
        this.sslExplicitCiphers = sslExplicitCiphers;
    }

    public String getSslHostname() {
        return sslHostname;
    }

    public void setSslHostname(String sslHostname) {
        this.sslHostname = sslHostname;
    }

    public Boolean getSslVerifyHost() {
        return sslVerifyHost;
    }

    public void setSslVerifyHost(Boolean sslVerifyHost) {
        this.sslVerifyHost = sslVerifyHost;
    }

    public String getSslVendor() {
        return sslVendor;
    }

    public void setSslVendor(String sslVendor) {
        this.sslVendor = sslVendor;
    }

    public Boolean getPreferStreamCiphers() {
        return preferStreamCiphers;
    }

    public void setPreferStreamCiphers(Boolean preferStreamCiphers) {
        this.preferStreamCiphers = preferStreamCiphers;
    }

    public Boolean getEnableTrustStoreAccess() {
        return enableTrustStoreAccess;
    }

    public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
        this.enableTrustStoreAccess = enableTrustStoreAccess;
    }

    public Boolean getSslExplicitlyTrustAllCAs() {
        return sslExplicitlyTrustAllCAs;
    }

    public void setSslExplicitlyTrustAllCAs(Boolean sslExplicitlyTrustAllCAs) {
        this.sslExplicitlyTrustAllCAs = sslExplicitlyTrustAllCAs;
    }

    public SymmEncryptAlgorEnum getWssEncryptionAlgorithm() {
        return wssEncryptionAlgorithm;
    }

    public void setWssEncryptionAlgorithm(SymmEncryptAlgorEnum wssEncryptionAlgorithm) {
        this.wssEncryptionAlgorithm = wssEncryptionAlgorithm;
    }

    public KeyEncryptAlgorEnum getWssKeyEncryptionAlgorithm() {
        return wssKeyEncryptionAlgorithm;
    }

    public void setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm) {
        this.wssKeyEncryptionAlgorithm = wssKeyEncryptionAlgorithm;
    }

    public Boolean getWssBspCompliant() {
        return wssBspCompliant;
    }

    public void setWssBspCompliant(Boolean wssBspCompliant) {
        // The stored value depends only on this property: it is false when the property equals
        // true in any case, and true when the property is unset or has any other value. For
        // example, passing false with the property unset stores true.
        String bspCompliant = System.getProperty("bw.governance.bspCompliant.disabled");

        if (bspCompliant != null && bspCompliant.equalsIgnoreCase("true")) {
            this.wssBspCompliant = false;
        } else {
            this.wssBspCompliant = true;
        }

    }

    public Boolean getWssStrictTimeStamp() {
        return wssStrictTimeStamp;
    }

    public void setWssStrictTimeStamp(Boolean wssStrictTimeStamp) {
        this.wssStrictTimeStamp = wssStrictTimeStamp;
    }

    public String getWssSoapActor() {
        return wssSoapActor;
    }

    public void setWssSoapActor(String wssSoapActor) {
        this.wssSoapActor = wssSoapActor;
    }

    public Integer getWssTimeStampTimeToLive() {
        return wssTimeStampTimeToLive;
    }

    public void setWssTimeStampTimeToLive(Integer wssTimeStampTimeToLive) {
        this.wssTimeStampTimeToLive = wssTimeStampTimeToLive;
    }

    public Integer getWssTimeStampFutureTimeToLive() {
        return wssTimeStampFutureTimeToLive;
    }

    public void setWssTimeStampFutureTimeToLive(Integer wssTimeStampFutureTimeToLive) {
        this.wssTimeStampFutureTimeToLive = wssTimeStampFutureTimeToLive;
    }

    public Boolean getWssEnableSignatureConfirmation() {
        return wssEnableSignatureConfirmation;
    }

    public void setWssEnableSignatureConfirmation(Boolean wssEnableSignatureConfirmation) {
        this.wssEnableSignatureConfirmation = wssEnableSignatureConfirmation;
    }

    public KeyTypeEnum getWssKeyType() {
        return wssKeyType;
    }

    public void setWssKeyType(KeyTypeEnum wssKeyType) {
        this.wssKeyType = wssKeyType;
    }

    public String getKerberosServicePrincipalName() {
        return kerberosServicePrincipalName;
    }

    public void setKerberosServicePrincipalName(String kerberosServicePrincipalName) {
        this.kerberosServicePrincipalName = kerberosServicePrincipalName;
    }

    // Must be called before start for the trust store to reach the configuration; unbinding
    // affects only a later start.
    public void bindTrustKeyStoreResource(ResourceReference trustKeyStore) {
        this.trustKeyStore = trustKeyStore;
    }

    public void unbindTrustKeyStoreResource() {
        this.trustKeyStore = null;
    }

    static final String TRUST_KEY_STORE_BIND_METHOD = "setTrustKeyStore";
    static final String TRUST_KEY_STORE_UNBIND_METHOD = "unsetTrustKeyStore";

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

    // Needs the activator started, because the bundle context comes from its static field. The
    // name and version are stored first because stop rebuilds its filters from them.
    public void start(SharedResourceContext sharedResourceContext) {
        setAppName(sharedResourceContext.getDeploymentUnitName());
        setAppVersion(sharedResourceContext.getDeploymentUnitVersion());

        // A raw map is used because the values mix strings and enum objects.
        HashMap cfg = new HashMap();
        if (this.trustKeyStore != null) {
            // The filter matches a ConnectorConnectionFactory registered with the key store's name
            // and this deployment; for example, key store ks in unit app version 1.0 gives
            // name=ks, .deployment.name=app, .deployment.version=1.0.
            cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.trustStoreServiceProvider", "osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name=" + this.trustKeyStore.getName() + ")(.deployment.name=" + sharedResourceContext.getDeploymentUnitName() + ")(.deployment.version=" + sharedResourceContext.getDeploymentUnitVersion() + "))");
        }

        // The null checks also guard the unboxing in Boolean.toString below; for example,
        // sslVerifyHost set to TRUE is stored as the string "true".
        if (sslProtocol != null) { cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslProtocol", sslProtocol);}
        if (sslProvider != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslProvider", sslProvider);}
        if (sslCipherStrength != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslCipherStrength", sslCipherStrength);}
        if (sslExplicitCiphers != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslExplicitCiphers", sslExplicitCiphers);}
        if (sslHostname != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslHostname", sslHostname); }
        if (sslVerifyHost != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslVerifyHost", Boolean.toString(sslVerifyHost));}
        if (sslVendor != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslVendor", sslVendor);}
        if (sslExplicitlyTrustAllCAs != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.sslExplicitlyTrustAllCAs",Boolean.toString(sslExplicitlyTrustAllCAs));}
        if (preferStreamCiphers != null) { cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.preferStreamCiphers",Boolean.toString(preferStreamCiphers));}
        if (enableTrustStoreAccess != null){cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.enableTrustStoreAccess", Boolean.toString(enableTrustStoreAccess));}
        if (kerberosServicePrincipalName != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.kerberosServicePrincipalName",kerberosServicePrincipalName);}

        // Unlike the other settings, the two algorithm enums and the key type below go into the
        // map as enum objects rather than strings.
        if (wssEncryptionAlgorithm != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssEncryptionAlgorithm",wssEncryptionAlgorithm);}
        if (wssKeyEncryptionAlgorithm != null){cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssKeyEncryptionAlgorithm",wssKeyEncryptionAlgorithm);}
        if (wssBspCompliant != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssBspCompliant",Boolean.toString(wssBspCompliant));}
        if (wssStrictTimeStamp != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssStrictTimeStamp", Boolean.toString(wssStrictTimeStamp));}
        if (wssSoapActor != null) { cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssSoapActor", wssSoapActor);}
        // Integers are passed as decimal strings; for example, a time-to-live of 300 becomes
        // "300".
        if (wssTimeStampTimeToLive != null){cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssTimeStampTimeToLive",Integer.toString(wssTimeStampTimeToLive));}
        if (wssTimeStampFutureTimeToLive != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssTimeStampFutureTimeToLive",Integer.toString(wssTimeStampFutureTimeToLive));}
        if (wssEnableSignatureConfirmation != null){cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssEnableSignatureConfirmation",Boolean.toString(wssEnableSignatureConfirmation));}
        if (wssKeyType != null) {cfg.put("com.tibco.trinity.runtime.core.provider.identity.trust.wssKeyType",wssKeyType);}

        // The lookup name carries the same service name that TrustResourceActivator registers its
        // ConnectorManagedConnectionFactoryImpl under.
        registerOSGiServices(TrustResourceActivator.getBundleContext(), cfg, "osgi:com.tibco.trinity.runtime.core.provider.identity.trust.ConnectorManagedConnectionFactoryImpl",sharedResourceContext);

    }

    // Looks up lookupName twice and registers both results with the same name and deployment
    // properties. The first result is registered as an IdentityTrustConnection. The second comes
    // from a copy of cfg with FactoryOnly set to "true" and is cast to ConnectorConnectionFactory,
    // so a result of another type throws ClassCastException after the first registration has
    // already been added.
    public void registerOSGiServices(BundleContext context, HashMap<String, Object> cfg, final String lookupName, SharedResourceContext sharedResourceContext) {
        // Hashtable rejects null values with NullPointerException, so the name and both deployment
        // fields must be non-null here.
        Hashtable<String, String> nameProps = new Hashtable();
        nameProps.put("name", getName());
        nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
        nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());

        Object connection = ConnectorUtils.lookup(lookupName, cfg);
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection",connection, nameProps));

        // Putting the flag in a copy leaves the caller's map, already used for the first lookup,
        // unchanged.
        HashMap<String, Object> cfgCopy = new HashMap(cfg);
        cfgCopy.put("com.tibco.trinity.FactoryOnly", "true");
        Object connectionFactory = ConnectorUtils.lookup(lookupName, cfgCopy);
        serviceReg.add(context.registerService("com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory",(ConnectorConnectionFactory) connectionFactory, nameProps));
    }


    public IdentityTrust getIdentityTrust() {
        return this.identityTrust;
    }

    // Undoes start. It first calls ungetService on each reference matching the filters for the two
    // services, rebuilt from the name and the app name and version that start stored, and then
    // unregisters each registration in serviceReg.
    public void stop() {
        BundleContext bundleContext = TrustResourceActivator.getBundleContext();
        unget(bundleContext, "(&(objectclass=com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection)(name=" + getName()
                + ")(.deployment.name=" + getAppName() + ")(.deployment.version=" + getAppVersion() + "))");

        unget(bundleContext, "(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name=" + getName()
                        + ")(.deployment.name=" + getAppName() + ")(.deployment.version=" + getAppVersion() + "))");

        for (ServiceRegistration<?> srReg : serviceReg) {
            srReg.unregister();
        }

        // Emptied so that a repeated stop does not unregister the same registrations again; OSGi
        // throws IllegalStateException on a second unregister.
        serviceReg.clear();
    }

    private void unget(BundleContext bundleContext, String query) {
        try {
            // A null class name leaves the filter alone to select services of any class, without
            // the class-space check. A null result means no match, so nothing is released.
            ServiceReference[] serviceReference = bundleContext.getAllServiceReferences(null, query);
            if (serviceReference != null)
                for (ServiceReference<?> sr : serviceReference) {
                    bundleContext.ungetService(sr);
                }
        } catch (InvalidSyntaxException ise) {
            // A malformed filter, such as one built from a name with an unescaped parenthesis, is
            // only logged, and stop continues.
            logger.debug(ise.getLocalizedMessage(), ise);
        }
    }

}
