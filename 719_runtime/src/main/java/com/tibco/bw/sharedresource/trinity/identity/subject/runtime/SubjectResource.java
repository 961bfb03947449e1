/*
 * Holds the settings of a subject shared resource and, on start, turns them into configuration
 * maps. Each map is passed to a ConnectorUtils lookup, and the result is published as OSGi
 * services tagged with the resource name and the deployment unit's name and version. When userName
 * is set, a credential connection carrying a username token is registered first, followed by an
 * identity/trust connection whose identity store filter points back at that credential
 * registration. Otherwise every non-null SSL, Kerberos, WS-Security and key setting, plus filters
 * for any bound trust and identity keystores, goes into one map for a single identity/trust
 * connection. Each registration pairs a connection with its connection factory, and stop releases
 * and unregisters everything start published.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.SSLClientAuth;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory;
import com.tibco.trinity.runtime.core.provider.credential.CredentialConnection;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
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

/**
 * Setters and bind methods must be called before start, because start reads the fields once to
 * build its maps. Changing a field afterwards does not affect services already registered until
 * stop and start run again.
 */
public class SubjectResource 
{
	private String name;
	private String userName;
	/**
	 * May hold text with an encryption prefix; getUserPassword decrypts it on each call, while
	 * start copies this stored text into the username token as it is.
	 */
	private String userPassword;
	private CredentialConnection userNamePasswordConfiguration;
    /**
     * These SSL, Kerberos and WS-Security settings are read only in the branch of start taken when
     * userName is null. Wrapper types let null mean "not configured": a null field leaves its key
     * out of the map entirely.
     */
    private String sslProtocol;
    private String sslProvider;
    private String sslCipherStrength;
    private String sslExplicitCiphers;
    private String sslHostname;
    private Boolean sslVerifyHost;
    private String sslVendor;
    private SSLClientAuth sslClientAuth;
    private Boolean preferStreamCiphers;
    private Boolean enableTrustStoreAccess;
    private Boolean enableCredentialStoreAccess;
    private Boolean sslExplicitlyTrustAllCAs;
    private String kerberosServicePrincipalName;
    private SymmEncryptAlgorEnum wssEncryptionAlgorithm;
    private KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm;
    private Boolean wssBspCompliant;
    private Boolean wssStrictTimeStamp;
    private Integer wssTimeStampTimeToLive;
    private String wssSoapActor;
    private Integer wssTimeStampFutureTimeToLive;
    private Boolean wssEnableSignatureConfirmation;
    private KeyTypeEnum wssKeyType;
    private SignAlgorEnum wssSignatureAlgorithm;
    private DigestAlgorEnum wssDigestAlgorithm;
    private CanonAlgorEnum wssCanonAlgorithm;
    private Integer wssTimeToLive;
    private String wssCertificateRevocationURL;
    private Integer wssCertificateRevocationReloadInterval;
    private Boolean wssEnableProtectToken;
    private String keyAlias;
    private String keyPassword;
    private String kerberosPrincipal;
	private String kerberosPrincipalPassword;
	/**
	 * Set by the bind methods and cleared by the unbind methods. start uses only the trust and
	 * identity references' names, each inside an OSGi filter.
	 */
	private ResourceReference trustKeyStore;
	private ResourceReference identityKeyStore;
	private ResourceReference kerberosServiceProvider;
	
	/**
	 * Used only by unget, to record filter syntax errors at debug level.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Copied from the SharedResourceContext in start and reused by stop to rebuild the filters
	 * that match this resource's services, so stop depends on start having run.
	 */
	private String appName;
	private String appVersion;
	
	/**
	 * Every registration made by registerOSGiServices is appended here, two per call, so that stop
	 * can unregister them all.
	 */
	List<ServiceRegistration> serviceReg = new ArrayList<>();
	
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
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		// Passes the stored value through decrypt, so callers get plain text whether or not an
		// encrypted value was set.
		return decrypt(this.userPassword);
	}
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

    public String getSslProtocol() {
		return sslProtocol;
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
	public SSLClientAuth getSslClientAuth() {
		return sslClientAuth;
	}
	public void setSslClientAuth(SSLClientAuth sslClientAuth) {
		this.sslClientAuth = sslClientAuth;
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
	public Boolean getEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}
	public void setEnableCredentialStoreAccess(Boolean enableCredentialStoreAccess) {
		this.enableCredentialStoreAccess = enableCredentialStoreAccess;
	}
	public Boolean getSslExplicitlyTrustAllCAs() {
		return sslExplicitlyTrustAllCAs;
	}
	public void setSslExplicitlyTrustAllCAs(Boolean sslExplicitlyTrustAllCAs) {
		this.sslExplicitlyTrustAllCAs = sslExplicitlyTrustAllCAs;
	}
	public String getKerberosServicePrincipalName() {
		return kerberosServicePrincipalName;
	}
	public void setKerberosServicePrincipalName(String kerberosServicePrincipalName) {
		this.kerberosServicePrincipalName = kerberosServicePrincipalName;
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
	/**
	 * The stored value depends only on the system property, not on the argument. The text "true"
	 * in any case stores false, and any other value or an absent property stores true. Because the
	 * field is then never null, start always puts this key in the map in the non-username branch.
	 */
	public void setWssBspCompliant(Boolean wssBspCompliant) {
		String bspCompliant=System.getProperty("bw.governance.bspCompliant.disabled");
		if(bspCompliant != null && bspCompliant.equalsIgnoreCase("true")){
			this.wssBspCompliant = false;
		}
		else{	
			this.wssBspCompliant = true;
		}
	}
	public Boolean getWssStrictTimeStamp() {
		return wssStrictTimeStamp;
	}
	public void setWssStrictTimeStamp(Boolean wssStrictTimeStamp) {
		this.wssStrictTimeStamp = wssStrictTimeStamp;
	}
	public Integer getWssTimeStampTimeToLive() {
		return wssTimeStampTimeToLive;
	}
	public void setWssTimeStampTimeToLive(Integer wssTimeStampTimeToLive) {
		this.wssTimeStampTimeToLive = wssTimeStampTimeToLive;
	}
	public String getWssSoapActor() {
		return wssSoapActor;
	}
	public void setWssSoapActor(String wssSoapActor) {
		this.wssSoapActor = wssSoapActor;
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
	public SignAlgorEnum getWssSignatureAlgorithm() {
		return wssSignatureAlgorithm;
	}
	public void setWssSignatureAlgorithm(SignAlgorEnum wssSignatureAlgorithm) {
		this.wssSignatureAlgorithm = wssSignatureAlgorithm;
	}
	public DigestAlgorEnum getWssDigestAlgorithm() {
		return wssDigestAlgorithm;
	}
	public void setWssDigestAlgorithm(DigestAlgorEnum wssDigestAlgorithm) {
		this.wssDigestAlgorithm = wssDigestAlgorithm;
	}
	public CanonAlgorEnum getWssCanonAlgorithm() {
		return wssCanonAlgorithm;
	}
	public void setWssCanonAlgorithm(CanonAlgorEnum wssCanonAlgorithm) {
		this.wssCanonAlgorithm = wssCanonAlgorithm;
	}
	public Integer getWssTimeToLive() {
		return wssTimeToLive;
	}
	public void setWssTimeToLive(Integer wssTimeToLive) {
		this.wssTimeToLive = wssTimeToLive;
	}
	public String getWssCertificateRevocationURL() {
		return wssCertificateRevocationURL;
	}
	public void setWssCertificateRevocationURL(String wssCertificateRevocationURL) {
		this.wssCertificateRevocationURL = wssCertificateRevocationURL;
	}
	public Integer getWssCertificateRevocationReloadInterval() {
		return wssCertificateRevocationReloadInterval;
	}
	public void setWssCertificateRevocationReloadInterval(Integer wssCertificateRevocationReloadInterval) {
		this.wssCertificateRevocationReloadInterval = wssCertificateRevocationReloadInterval;
	}
	public Boolean getWssEnableProtectToken() {
		return wssEnableProtectToken;
	}
	public void setWssEnableProtectToken(Boolean wssEnableProtectToken) {
		this.wssEnableProtectToken = wssEnableProtectToken;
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
	public String getKerberosPrincipal() {
		return kerberosPrincipal;
	}
	public void setKerberosPrincipal(String kerberosPrincipal) {
		this.kerberosPrincipal = kerberosPrincipal;
	}
	public String getKerberosPrincipalPassword() {
		return kerberosPrincipalPassword;
	}
	public void setKerberosPrincipalPassword(String kerberosPrincipalPassword) {
		this.kerberosPrincipalPassword = kerberosPrincipalPassword;
	}
	public ResourceReference getKerberosServiceProvider() {
		return kerberosServiceProvider;
	}


    /**
     * Binds the given resource to the shared resource.
     *
     * @param refResource
     *            the service being obtained which satisfies the reference.
     */
	public void bindTrustKeyStoreResource(ResourceReference refResource) {
		// Only this reference's name is read, in start's trust store filter. Binding after start
		// has no effect on services already registered.
		this.trustKeyStore = refResource;
	}

	public void unbindTrustKeyStoreResource() {
		// With the reference cleared, start leaves out the trust store filter key.
		trustKeyStore = null;
	}
	

    /**
     * Binds the given resource to the shared resource.
     *
     * @param refResource
     *            the service being obtained which satisfies the reference.
     */
	public void bindIdentityKeyStoreResource(ResourceReference refResource) {
		// Only this reference's name is read, in start's identity store filter when userName is
		// null.
		this.identityKeyStore = refResource;
	}

	public void unbindIdentityKeyStoreResource() {
		identityKeyStore = null;
	}
	
    /**
     * Binds the given resource to the shared resource.
     *
     * @param refResource
     *            the service being obtained which satisfies the reference.
     */
	public void bindKerberosServiceProvider(ResourceReference refResource) {
		// Stored for getKerberosServiceProvider; start does not read this reference.
		this.kerberosServiceProvider = refResource;
	}

	public void unbindKerberosServiceProvider() {
		kerberosServiceProvider = null;
	}
	
	
	/**
	 * Returns plain text for values carrying the encryption prefix and passes all other values
	 * through, so callers can use the result either way.
	 */
	private String decrypt(String password) {
		try {
			if (!ObfuscationEngine.hasEncryptionPrefix(password)) {
				// A value without the prefix is taken to be plain text already.
				return password;
			}

			return String.valueOf(ObfuscationEngine.decrypt(password));
		} catch (AXSecurityException e) {
			return password;
		}
	}
	
	/**
	 * Publishes this resource's services for the given deployment unit. Which path runs depends
	 * only on whether userName is null; each path ends in registerOSGiServices, which records its
	 * registrations for stop.
	 */
	public void start(SharedResourceContext sharedResourceContext) {
		// These are recorded before branching so that stop can rebuild the same name and version
		// filters later.
		this.setAppName(sharedResourceContext.getDeploymentUnitName());
		this.setAppVersion(sharedResourceContext.getDeploymentUnitVersion());
		if (userName != null) {
			HashMap<String, Object> cfg;
			String protectionParameter = encode(getName() + ":" + sharedResourceContext.getDeploymentUnitName() + ":" + sharedResourceContext.getDeploymentUnitVersion());
			// Commas in the user name are escaped with a backslash before the separating comma, so
			// user "a,b" with password "p" gives "a\,b,p"; the password itself is not escaped.
			String usernameToken = this.userName.replace(",", "\\,") + ","
					+ this.userPassword;

			// A fresh map keeps the credential keys out of the second registration.
			cfg = new HashMap<String, Object>();
			cfg.put(
					"com.tibco.trinity.runtime.core.provider.credential.password.usernameToken",
					usernameToken);
			cfg.put(
					"com.tibco.trinity.runtime.core.provider.credential.password.protectionParameter",
					protectionParameter);
			// This registration must come first: it publishes a CredentialConnection and a
			// ConnectorConnectionFactory under this resource's name and deployment properties,
			// which the identity store filter built below is written to match.
			registerOSGiServices(SubjectResourceActivator.getBundleContext(), cfg,
					"osgi:com.tibco.trinity.runtime.core.provider.credential.password.ConnectorManagedConnectionFactoryImpl", sharedResourceContext,CredentialConnection.class.getName());

			cfg = new HashMap<String, Object>();
			// With the example values the filter reads
			// osgi:(&(objectclass=com.tibco.trinity.runtime.core.connector.j2ee.ConnectorConnectionFactory)(name=Subj)(.deployment.name=App)(.deployment.version=1.0)),
			// pointing at the factory registered just above.
			cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.identityStoreServiceProvider",
					"osgi"
							+ ":(&(objectclass="+ConnectorConnectionFactory.class.getName()+")(name="
							+ getName()
							+ ")(.deployment.name="+ sharedResourceContext.getDeploymentUnitName()+")(.deployment.version="+ sharedResourceContext.getDeploymentUnitVersion()+"))");
			cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.enableCredentialStoreAccess", "true");
			// The alias is the raw userName, without the comma escaping applied in the token.
			cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyAlias", userName);
			cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyPassword", protectionParameter);
			registerOSGiServices(SubjectResourceActivator.getBundleContext(), cfg,
					"osgi:com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl", sharedResourceContext,"com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection");
		} else {
			// Without a user name, only settings that were actually set are forwarded. Strings,
			// enums and SSLClientAuth go in as objects, while Boolean and Integer values go in as
			// their toString text, for example "true" or "300".
			HashMap<String, Object> cfg = new HashMap<String, Object>();
			if (this.sslProtocol != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslProtocol", this.sslProtocol);
			if (this.sslProvider != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslProvider", this.sslProvider);
			if (this.sslCipherStrength != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslCipherStrength", this.sslCipherStrength);
			if (this.sslExplicitCiphers != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslExplicitCiphers", this.sslExplicitCiphers);
			if (this.sslHostname != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslHostname", this.sslHostname);
			if (this.sslVerifyHost != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslVerifyHost", Boolean.toString(this.sslVerifyHost.booleanValue()));
			if (this.sslVendor != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslVendor", this.sslVendor);
			if (this.preferStreamCiphers != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.preferStreamCiphers", Boolean.toString(this.preferStreamCiphers.booleanValue()));
			if (this.enableTrustStoreAccess != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.enableTrustStoreAccess", Boolean.toString(this.enableTrustStoreAccess.booleanValue()));
			if (this.enableCredentialStoreAccess != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.enableCredentialStoreAccess", Boolean.toString(this.enableCredentialStoreAccess.booleanValue()));
			if (this.sslExplicitlyTrustAllCAs != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslExplicitlyTrustAllCAs", Boolean.toString(this.sslExplicitlyTrustAllCAs.booleanValue()));
			if (this.sslClientAuth != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.sslClientAuth", this.sslClientAuth);
			if (this.kerberosServicePrincipalName != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.kerberosServicePrincipalName", this.kerberosServicePrincipalName);
			if (this.wssEncryptionAlgorithm != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssEncryptionAlgorithm", this.wssEncryptionAlgorithm);
			if (this.wssKeyEncryptionAlgorithm != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssKeyEncryptionAlgorithm", this.wssKeyEncryptionAlgorithm);
			if (this.wssBspCompliant != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssBspCompliant", Boolean.toString(this.wssBspCompliant.booleanValue()));
			if (this.wssStrictTimeStamp != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssStrictTimeStamp", Boolean.toString(this.wssStrictTimeStamp.booleanValue()));
			if (this.wssTimeStampTimeToLive != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssTimeStampTimeToLive", Integer.toString(this.wssTimeStampTimeToLive.intValue()));
			if (this.wssSoapActor != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssSoapActor", this.wssSoapActor);
			if (this.wssTimeStampFutureTimeToLive != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssTimeStampFutureTimeToLive", Integer.toString(this.wssTimeStampFutureTimeToLive.intValue()));
			if (this.wssEnableSignatureConfirmation != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssEnableSignatureConfirmation", Boolean.toString(this.wssEnableSignatureConfirmation.booleanValue()));
			if (this.wssKeyType != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssKeyType", this.wssKeyType);
			if (this.wssSignatureAlgorithm != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssSignatureAlgorithm", this.wssSignatureAlgorithm);
			if (this.wssDigestAlgorithm != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssDigestAlgorithm", this.wssDigestAlgorithm);
			if (this.wssCanonAlgorithm != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssCanonAlgorithm", this.wssCanonAlgorithm);
			if (this.wssTimeToLive != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssTimeToLive", Integer.toString(this.wssTimeToLive.intValue()));
			if (this.wssCertificateRevocationURL != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssCertificateRevocationURL", this.wssCertificateRevocationURL);
			if (this.wssCertificateRevocationReloadInterval != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssCertificateRevocationReloadInterval", Integer.toString(this.wssCertificateRevocationReloadInterval.intValue()));
			if (this.wssEnableProtectToken != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.wssEnableProtectToken", Boolean.toString(this.wssEnableProtectToken.booleanValue()));
			if (this.keyAlias != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyAlias", this.keyAlias);
			if (this.keyPassword != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.keyPassword", this.keyPassword);
			if (this.kerberosPrincipal != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.kerberosPrincipal", this.kerberosPrincipal);
			if (this.kerberosPrincipalPassword != null)
				cfg.put("com.tibco.trinity.runtime.core.provider.identity.subject.kerberosPrincipalPassword", this.kerberosPrincipalPassword);
			// The trust store key is added only while a keystore is bound, and its filter uses the
			// bound reference's name in place of this resource's name.
			if (trustKeyStore != null)
			cfg.put(
					"com.tibco.trinity.runtime.core.provider.identity.subject.trustStoreServiceProvider",
					"osgi"
							+ ":(&(objectclass="+ConnectorConnectionFactory.class.getName()+")(name="
							+ trustKeyStore.getName()
							+ ")(.deployment.name="+ sharedResourceContext.getDeploymentUnitName()+")(.deployment.version="+ sharedResourceContext.getDeploymentUnitVersion()+"))");
			// In this branch the identity store filter names the bound keystore, whereas the
			// username branch points it at this resource's own credential factory.
			if (identityKeyStore != null)
				cfg.put(
						"com.tibco.trinity.runtime.core.provider.identity.subject.identityStoreServiceProvider",
						"osgi"
								+ ":(&(objectclass="+ConnectorConnectionFactory.class.getName()+")(name="
								+ identityKeyStore.getName()
								+ ")(.deployment.name="+ sharedResourceContext.getDeploymentUnitName()+")(.deployment.version="+ sharedResourceContext.getDeploymentUnitVersion()+"))");

			// This branch makes a single registerOSGiServices call, adding two entries to
			// serviceReg; the username branch makes two calls and adds four.
			registerOSGiServices(SubjectResourceActivator.getBundleContext(), cfg,
					"osgi:com.tibco.trinity.runtime.core.provider.identity.subject.ConnectorManagedConnectionFactoryImpl", sharedResourceContext,"com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection");
		}
	}
	

	/**
	 * Looks up a connection for cfg and registers it under serviceType, then looks up its factory
	 * and registers that as a ConnectorConnectionFactory. Both services share the same name and
	 * deployment properties, and both registrations are kept for stop.
	 */
	public void registerOSGiServices(BundleContext context,
			HashMap<String, Object> cfg, String lookupName, 
			SharedResourceContext sharedResourceContext, String serviceType) {
		// These three properties are what stop's filters and the store-provider filters built in
		// start match on.
		Hashtable<String, String> nameProps = new Hashtable<String,String>();
		nameProps.put("name", getName());
		nameProps.put(".deployment.version", sharedResourceContext.getDeploymentUnitVersion());
		nameProps.put(".deployment.name", sharedResourceContext.getDeploymentUnitName());
		// The lookup name selects the provider, and cfg supplies its settings.
		Object connection = ConnectorUtils.lookup(lookupName,cfg);
		serviceReg.add(context.registerService(serviceType, connection, nameProps));
		
		// a second lookup with the factory-only flag yields the connection factory itself
		HashMap<String, Object> cfg2 = new HashMap<String, Object>(cfg);
		// The flag goes into a copy so that the map given to the first lookup is never altered.
		cfg2.put("com.tibco.trinity.FactoryOnly", "true");
		Object connectionFactory = ConnectorUtils.lookup(lookupName,cfg2);
		// The cast throws ClassCastException if the factory-only lookup returns another type. In
		// that case the connection registered above is already in serviceReg and is still
		// unregistered by stop.
		serviceReg.add(context.registerService(ConnectorConnectionFactory.class.getName(), (ConnectorConnectionFactory)connectionFactory, nameProps));
	}
	
	/**
	 * Releases every service matching this resource's name and the recorded deployment unit for
	 * the three published types, then unregisters each registration this instance made.
	 */
	public void stop() {
        BundleContext bundleContext = SubjectResourceActivator.getBundleContext();
        
        // With the example values this matches
        // (&(objectclass=...IdentityTrustConnection)(name=Subj)(.deployment.name=App)(.deployment.version=1.0)).
        // If start never ran, appName and appVersion are null and appear as the text "null".
        String query = "(&(objectclass=" +
        		"com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection" +
        		")(name=" + getName() + ")(.deployment.name="+ getAppName()+")(.deployment.version="+ getAppVersion()+"))";
        // References are released for all three types before any registration is removed.
        unget(bundleContext, query);
        
		query = "(&(objectclass=" +
				CredentialConnection.class.getName() +
				")(name=" + getName() + ")(.deployment.name="+ getAppName()+")(.deployment.version="+ getAppVersion()+"))";
		unget(bundleContext, query);
        
		query = "(&(objectclass=" +
				ConnectorConnectionFactory.class.getName() +
				")(name=" + getName() + ")(.deployment.name="+ getAppName()+")(.deployment.version="+ getAppVersion()+"))";
		unget(bundleContext, query);
        
        // Clearing the list afterwards makes a second stop loop over nothing, since OSGi throws
        // IllegalStateException when a registration is unregistered twice.
        for (ServiceRegistration srReg : this.serviceReg)
        	srReg.unregister();
        this.serviceReg.clear();
	}
	
    /**
     * Escapes characters outside printable ASCII as \\uXXXX sequences.
     */
    public static String encode(String s) {
        // The buffer is created only at the first character that needs escaping. If none does, the
        // original string instance is returned with no copy.
        StringBuffer sb = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            // Only 0x20 (space) through 0x7e (tilde) are kept as they are; control characters such
            // as tab and newline, 0x7f and all non-ASCII characters are escaped.
            if (c < 0x20 || c > 0x7e) {
                if (sb == null) {
                    sb = new StringBuffer();
                    // Copies the printable prefix that was skipped while no buffer existed.
                    sb.append(s.subSequence(0, i));
                }
                sb.append("\\u");
                // toHexString gives lowercase digits with no leading zeros; é (0xe9) gives "e9",
                // which the loop pads to "00e9". A char never exceeds 0xffff, so the padding count
                // is never negative, and characters beyond that range appear as two surrogate
                // escapes.
                String hex = Integer.toHexString(c);
                for (int padding = 4 - hex.length(); padding > 0; padding--) {
                    sb.append('0');
                }
                sb.append(hex);
            } else if (sb != null) {
                // Once escaping has begun, later printable characters must be copied explicitly or
                // they would be lost.
                sb.append(c);
            }
        }
        return (sb == null) ? s : sb.toString();
    }
    
	/**
	 * Releases this bundle's use of every service matching the query, and does nothing when none
	 * match.
	 */
	private void unget(BundleContext bundleContext, String query) {
		try {
			// A null class name lets the filter alone select services of any class; OSGi returns
			// null rather than an empty array when nothing matches.
			ServiceReference<?>[] serviceReference = bundleContext
					.getAllServiceReferences(null, query);
			if (serviceReference != null) {
				for (ServiceReference<?> sr : serviceReference)
					bundleContext.ungetService(sr);
			}
		} catch (InvalidSyntaxException ise) {
			logger.debug(ise.getLocalizedMessage(), ise);
		}
	}

}
