/*
 * Assembles the client settings for an OData connection from its design-time shared resource model
 * into one HttpClientParam. Nearly every setting follows the same rule: the value stored on the
 * connection is read first, then replaced by a module property when a substitution binding's
 * template names that setting's feature. getSharedResourceConfig drives the whole pass, calling
 * the per-setting readers on the connection and three resolvers that work from the section's named
 * resource: the HTTP proxy, the identity and the SSL client. The identity and the SSL trust both
 * follow the same first identity reference of the connection's named resource, while the proxy
 * identity comes from the proxy resource's own identity set. The class keeps no state apart from
 * its logger.
 */
package com.tibco.bw.sharedresource.odata.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;
import com.tibco.bw.odata.common.Utils;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.httpproxy.model.httpproxy.HttpProxyConfiguration;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.bw.sharedresource.odata.runtime.ODataSSLClient;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.bw.sharedresource.trinity.identity.subject.SubjectConfiguration;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds only static helpers, so it is never instantiated and callers share nothing between calls.
 */
public class ODataSRUtils {

	/**
	 * Used only at FINE level when proxy identity or SSL trust resolution fails, so those failures
	 * stay hidden at the default INFO level of java.util.logging.
	 */
	private static final Logger LOG = Logger.getLogger(ODataSRUtils.class.getName());

	/**
	 * Returns a fully populated parameter object, or a freshly constructed one with no settings
	 * applied when the section has no input. Each setter receives the resolved value from its
	 * helper, so module properties win over stored values. Integer settings go through
	 * Integer.parseInt, so a non-numeric module property throws NumberFormatException out of this
	 * method rather than being skipped.
	 */
	public static HttpClientParam getSharedResourceConfig(AbstractBWSharedResourceSection odataconnectionResource) {
		HttpClientParam param = new HttpClientParam();
		ODataConnection connection = (ODataConnection) odataconnectionResource.getInput();
		// The early return keeps every reader below from dereferencing a null connection.
		if(connection == null) return param;
		
		param.setMetaData(connection.getMetaData());
		param.setUrl(getSRURL(connection));
		param.setConnectionTimeout(getSRConnectionTimeout(connection));
		param.setVersion(connection.getVersion());
		param.setAcceptRedirect(isSRAcceptRedirect(connection));
		param.setRetryCount(getSRRetryCount(connection));
		param.setUseSingleCookieHeader(isSRUseSingleCookieHeader(connection));
		param.setDisableConnectionPooling(isDisableConnectionPooling(connection));
		param.setIdleConnectionTimeout(getSRIdleConnectionTimeout(connection));
		param.setMaxTotalConnectionPerHost(getSRMaxTotalConnectionsPerHost(connection));
		param.setMaxTotalConnections(getSRMaxTotalConnections(connection));
		param.setStaleCheck(isSRStaleCheck(connection));
		// Proxy, identity and SSL are resolved from the section rather than the connection because
		// they need its named resource and its references.
		param.setHttpProxy(getHTTPProxy(odataconnectionResource));
		param.setIdentity(getODataIdentity(odataconnectionResource));
		ODataSSLClient odataSSLClient=getSSLClient(odataconnectionResource);
		param.setSslClient(odataSSLClient);
		// getSSLClient hands back a client even when nothing is configured, so the SSL flag is
		// raised only when an identity trust was actually attached; otherwise the param keeps the
		// value it was constructed with.
		if(odataSSLClient!=null && odataSSLClient.getIdentityTrust()!=null)
		{
			param.setUseSSL(true);
		}
		
		// Credential fields for every scheme are copied whatever method is chosen; the two
		// password readers return decrypted text, while the token, key and secret readers return
		// the resolved text as is.
		param.setAuthenticationMethod(getSRAuthenticationMethod(connection));
		param.setUsername(getSRUserName(connection));
		param.setPassword(getSRPassword(connection));
		param.setAccessPosition(getSRAccessPosition(connection));
		param.setAccessTokenName(getSRAccessTokenName(connection));
		param.setAccessTokenValue(getSRAccessTokenValue(connection));
		param.setConsumerKey(getSRConsumerKey(connection));
		param.setConsumerSecret(getSRConsumerSecret(connection));
		param.setAccessToken_Auth1(getSRAccessToken_Auth1(connection));
		param.setAccessSecret_Auth1(getSRAccessSecret_Auth1(connection));
		param.setSignatureMethod(getSRSignatureMethod(connection));
		param.setDomain_NT(getSRNTDomain(connection));
		param.setUserName_NT(getSRNTUserName(connection));
		param.setPassword_NT(getSRNTPassword(connection));
		param.setWorkstation_NT(getSRNTWorkstation(connection));
		
		return param;
	}

	/**
	 * Builds the HTTP proxy from the referenced proxy shared resource, including
	 * the proxy identity when one is configured.
	 */
	@SuppressWarnings("unchecked")
	public static ODataHttpProxy getHTTPProxy(AbstractBWSharedResourceSection odataconnectionResource) {
		ODataConnection connection = (ODataConnection) odataconnectionResource.getInput();
		NamedResource nameResource = odataconnectionResource.getNamedResource();
		// A missing proxy reference, an empty reference name or an unresolved proxy resource each
		// yield null, which the param then carries as no proxy.
		if (nameResource.getReference("proxyConfigurationName")==null)
			return null;
		
		String hdfsconneconRef=nameResource.getReference("proxyConfigurationName").getValue();
		if(Utils.isEmpty(hdfsconneconRef)) return null;
		
		
		// The proxy name is resolved relative to the connection model.
		NamedResource httpProxyResource=(NamedResource) ModelHelper.INSTANCE.getNamedResource(connection,hdfsconneconRef);
		if(httpProxyResource==null) return null;
		// The resolved resource must hold an HttpProxyConfiguration; any other configuration type
		// throws ClassCastException here, outside the try block below.
		HttpProxyConfiguration httpProxyConfiguration = (HttpProxyConfiguration) httpProxyResource.getConfiguration();
		ODataIdentity identity = null;
		if(httpProxyResource == null) {
			identity = null;
		}
		else {
			// Walks the first identity set, then its first group entry, then the first qualifier
			// and its first group entry to reach the identity URI. A missing element or an
			// unexpected type throws and is logged. The proxy is then still built, only without
			// credentials.
			try {
				
				IdentitySet set = httpProxyResource.getIdentitySet().get(0);
				IntentMap intentMap = (IntentMap)set.getGroup().get(0).getValue();
				IdentityReferenceType idRef = (IdentityReferenceType)intentMap.getQualifier().get(0).getGroup().get(0).getValue(); 
				String identityRef = idRef.getURI();
	            // Unlike the connection identity, this URI is resolved against the proxy
	            // configuration, not the connection.
	            NamedResource identityResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(httpProxyConfiguration, identityRef);
	            if(identityResource!=null)
	            {
		            IdentitySecurityProvider provide = (IdentitySecurityProvider) identityResource.getConfiguration();
		            SubjectConfiguration identityConfiguration = (SubjectConfiguration)provide.getConfiguration();
		    		// The stored password is decrypted before it reaches the identity; an
		    		// unresolved identity resource leaves the identity null without raising.
		    		identity = new ODataIdentity(identityConfiguration.getUsername(), EncryptionService.INSTANCE.getEncryptor().decrypt(identityConfiguration.getUserpassword()));
	            }
			}catch(Exception exception){
				LOG.log(Level.FINE, "Proxy identity could not be resolved", exception);
			}
		}
		
		
		// Host and port come straight from the proxy configuration, with no substitution-binding
		// lookup, so module properties cannot override them here.
		ODataHttpProxy httpProxy=new ODataHttpProxy(httpProxyConfiguration.getProxyHost(), httpProxyConfiguration.getProxyPort(),
						identity);
		return httpProxy;
	}
	
	/**
	 * Resolves the identity referenced by the first identity set of the shared resource.
	 */
	@SuppressWarnings("unchecked")
	public static ODataIdentity getODataIdentity(AbstractBWSharedResourceSection odataconnectionResource) {
		ODataConnection connection = (ODataConnection) odataconnectionResource.getInput();
		NamedResource nameResource = odataconnectionResource.getNamedResource();
		ODataIdentity identity = null;
		// A null named resource, a break anywhere in the identity chain or an unresolved identity
		// resource all return null; exceptions in this path are discarded without logging, unlike
		// the proxy and SSL paths.
		if(nameResource == null) {
			identity = null;
		}
		else {
			try {
				
				IdentitySet set = nameResource.getIdentitySet().get(0);
				IntentMap intentMap = (IntentMap)set.getGroup().get(0).getValue();
				IdentityReferenceType idRef = (IdentityReferenceType)intentMap.getQualifier().get(0).getGroup().get(0).getValue(); 
				String identityRef = idRef.getURI();
	            // The URI is resolved relative to the connection model, and the decrypted password
	            // is paired with the stored username.
	            NamedResource identityResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(connection, identityRef);
	            if(identityResource!=null)
	            {
		            IdentitySecurityProvider provide = (IdentitySecurityProvider) identityResource.getConfiguration();
		            SubjectConfiguration identityConfiguration = (SubjectConfiguration)provide.getConfiguration();
		    		identity = new ODataIdentity(identityConfiguration.getUsername(), EncryptionService.INSTANCE.getEncryptor().decrypt(identityConfiguration.getUserpassword()));
	            }
			}catch(Exception exception){
			}
		}
		return identity;
	}
	
	@SuppressWarnings({ "unchecked", "resource" })
	public static ODataSSLClient getSSLClient(AbstractBWSharedResourceSection odataconnectionResource) {
		ODataConnection connection = (ODataConnection) odataconnectionResource.getInput();
		NamedResource nameResource = odataconnectionResource.getNamedResource();
		// Created up front so callers always receive a non-null client, even with no named
		// resource or a failed lookup.
		ODataSSLClient sslClient=new ODataSSLClient();
		String sslClientResourceName = null;
		if(nameResource != null) {
			try {
				// Any break in the identity set, group or qualifier chain is logged and leaves
				// the trust unset.
				IdentitySet set = nameResource.getIdentitySet().get(0);
				IntentMap intentMap = (IntentMap)set.getGroup().get(0).getValue();
				IdentityReferenceType idRef = (IdentityReferenceType)intentMap.getQualifier().get(0).getGroup().get(0).getValue(); 
				// This is the same identity reference getODataIdentity follows, so one reference
				// supplies both the credentials and the SSL trust.
				sslClientResourceName = idRef.getURI();
				if(sslClientResourceName!=null)
				{
					// The URI is resolved relative to the connection's named resource. If no trust
					// can be created, the client keeps no trust.
					IdentityTrust trust=SSLUtils.createIdentityTrust(nameResource,sslClientResourceName);
					if(trust!=null)
					{
						sslClient.setIdentityTrust(trust);
					}
				}
			}catch(Exception exception){
				LOG.log(Level.FINE, "SSL client trust could not be created", exception);
			}
		}
		return sslClient;
	}
	
	/**
	 * Starts from the stored flag and lets a module property override it when a binding's template
	 * equals the accept-redirect feature name. Boolean.parseBoolean treats anything but a
	 * case-insensitive "true" as false, so "TRUE" turns redirects on and "yes" turns them off.
	 */
	public static boolean isSRAcceptRedirect(ODataConnection connection) {
		boolean isAcceptRedirect = connection.isAcceptRedirect();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		// All bindings are scanned without breaking, so when two bindings target the same feature
		// the last one wins.
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// Each binding must carry a template, since equals is called on it directly.
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCEPT_REDIRECT
					.getName())) {
				isAcceptRedirect = Boolean.parseBoolean(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return isAcceptRedirect;
	}

	/**
	 * Same override rule as the boolean readers, but the property is parsed with Integer.parseInt:
	 * "3" gives 3, while a blank or non-numeric value throws NumberFormatException instead of
	 * falling back to the stored count.
	 */
	public static int getSRRetryCount(ODataConnection connection) {
		int retryCount = connection.getRetryCount();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__RETRY_COUNT
					.getName())) {
				retryCount = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return retryCount;
	}
	
	/**
	 * Resolves the single-cookie-header flag with the stored-value-then-binding rule; text other
	 * than "true" in any case yields false.
	 */
	public static boolean isSRUseSingleCookieHeader(ODataConnection connection) {
		boolean singleCookieHeader = connection.isUseSingleCookieHeader();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__USE_SINGLE_COOKIE_HEADER
					.getName())) {
				singleCookieHeader = Boolean.parseBoolean(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return singleCookieHeader;
	}
	
	/**
	 * The pooling flag is read from the single-thread connection manager feature, so a binding
	 * must target that feature to change it; a true result means pooling is disabled.
	 */
	public static boolean isDisableConnectionPooling(ODataConnection connection) {
		boolean isDisableConnectionPooling = connection.isUseSingleThreadConnectionManager();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER
					.getName())) {
				isDisableConnectionPooling = Boolean.parseBoolean(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return isDisableConnectionPooling;
	}

	/**
	 * Integer override like getSRRetryCount; a non-numeric property throws rather than keeping the
	 * stored limit.
	 */
	public static int getSRMaxTotalConnections(ODataConnection connection) {
		int maxConnections = connection.getMaxTotalConnections();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS
					.getName())) {
				maxConnections = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return maxConnections;
	}
	
	/**
	 * Integer override for the idle timeout; the value is passed on unconverted and a non-numeric
	 * property throws NumberFormatException.
	 */
	public static int getSRIdleConnectionTimeout(ODataConnection connection) {
		int timeout = connection.getIdleConnectionTimeout();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT
					.getName())) {
				timeout = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return timeout;
	}
	
	/**
	 * Integer override for the per-host limit, independent of the total limit; nothing here checks
	 * that it stays at or below getSRMaxTotalConnections.
	 */
	public static int getSRMaxTotalConnectionsPerHost(ODataConnection connection) {
		int maxConnectionPerHost = connection.getMaxTotalConnectionsPerHost();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS_PER_HOST
					.getName())) {
				maxConnectionPerHost = Integer.parseInt(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return maxConnectionPerHost;
	}

	/**
	 * Resolves the stale-check flag with the same parseBoolean rule as the other boolean readers.
	 */
	public static boolean isSRStaleCheck(ODataConnection connection) {
		boolean staleCheck = connection.isStaleCheck();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__STALE_CHECK
					.getName())) {
				staleCheck = Boolean.parseBoolean(ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName));
			}
		}
		return staleCheck;
	}

	/**
	 * Resolves the URL with the usual override, then trims it: a property value with leading or
	 * trailing spaces comes back trimmed, and a null value stays null.
	 */
	public static String getSRURL(ODataConnection connection) {

		String URL = connection.getUrl();
		EList<SubstitutionBinding> ds_substvars = connection
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__URL
					.getName())) {
				URL = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			}
		}
		if(URL!=null)
		URL = URL.trim();
		return URL;
	}

	
	/**
	 * Unlike the integer readers, this never throws on bad input: the stored value is a string,
	 * and if the final text is null, blank or not a long, the result falls back to 30000. For
	 * example "45000" yields 45000 and "abc" yields 30000.
	 */
	public static long getSRConnectionTimeout(ODataConnection model) {

		String connectionTimeout = model.getConnectionTimeout();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__CONNECTION_TIMEOUT
					.getName())) {
				connectionTimeout = ModelHelper.INSTANCE.getModulePropertyValue(
						model, propName);
			}
		}
		// Kept as the result whenever parsing fails.
		long longConnectionTimeout = 30000;
		try {
			longConnectionTimeout = Long.parseLong(connectionTimeout);
		} catch (NumberFormatException e) {
			/* ...to default value, above */
		}
		return longConnectionTimeout;
		
	}

	/**
	 * Reports only whether some binding targets the URL feature, without reading the property
	 * value; it stops at the first match and returns false for a connection with no bindings.
	 */
	public static boolean isURLEnableModelProperty(ODataConnection model) {

		boolean isURLEnable = false;
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__URL
					.getName())) {
				isURLEnable = true;
				break;
			}
		}

		return isURLEnable;
	}
	
	/**
	 * The resolved text is returned unchanged; no check against known method names is made here.
	 */
	public static String getSRAuthenticationMethod(ODataConnection model) {
		String authenticationMethod = model.getAuthenticationMethod();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__AUTHENTICATION_METHOD
					.getName())) {
				authenticationMethod = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return authenticationMethod;
	}
	
	/**
	 * Resolves the basic-authentication username with the stored-value-then-binding rule.
	 */
	public static String getSRUserName(ODataConnection model) {
		String userName = model.getUserName();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__USER_NAME
					.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return userName;
	}
	
	/**
	 * Decryption is applied to the final value, so both a stored password and a module property
	 * value pass through the encryptor.
	 */
	public static String getSRPassword(ODataConnection model) {
		String password = model.getPassword();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__PASSWORD
					.getName())) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return EncryptionService.INSTANCE.getEncryptor().decrypt(password);
	}
	
	
	/**
	 * Resolves where the access token is placed, as text, with the usual override.
	 */
	public static String getSRAccessPosition(ODataConnection model) {
		String posititon = model.getAccessTokenPosition();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_POSITION
					.getName())) {
				posititon = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return posititon;
	}
	
	/**
	 * Resolves the access token name with the usual override; the last matching binding wins.
	 */
	public static String getSRAccessTokenName(ODataConnection model) {
		String accessTokenName = model.getAccessTokenName();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_NAME.getName())) {
				accessTokenName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return accessTokenName;
	}
	
	/**
	 * Resolves the access token value with the usual override and returns it without decryption.
	 */
	public static String getSRAccessTokenValue(ODataConnection model) {
		String accessTokenValue = model.getAccessTokenValue();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_VALUE
					.getName())) {
				accessTokenValue = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return accessTokenValue;
	}

	/**
	 * Resolves the consumer key with the usual override.
	 */
	public static String getSRConsumerKey(ODataConnection model) {
		String consumerKey = model.getConsumerKey();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__CONSUMER_KEY
					.getName())) {
				consumerKey = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return consumerKey;
	}
	
	/**
	 * Resolves the consumer secret with the usual override; unlike the password readers it is not
	 * decrypted here.
	 */
	public static String getSRConsumerSecret(ODataConnection model) {
		String consumerSecret = model.getConsumerSecret();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__CONSUMER_SECRET
					.getName())) {
				consumerSecret = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return consumerSecret;
	}
	
	/**
	 * Resolves the OAuth1 access token with the usual override.
	 */
	public static String getSRAccessToken_Auth1(ODataConnection model) {
		String auth1Token = model.getAccessToken_OAuth1();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCESS_TOKEN_OAUTH1.getName())) {
				auth1Token = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return auth1Token;
	}
	
	/**
	 * Resolves the OAuth1 access secret with the usual override and returns it without decryption.
	 */
	public static String getSRAccessSecret_Auth1(ODataConnection model) {
		String secretAuth1 = model.getAccessSecret_OAuth1();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__ACCESS_SECRET_OAUTH1
					.getName())) {
				secretAuth1 = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return secretAuth1;
	}
	
	/**
	 * Resolves the signature method name as text with the usual override.
	 */
	public static String getSRSignatureMethod(ODataConnection model) {
		String signature = model.getSignatureMethod();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__SIGNATURE_METHOD
					.getName())) {
				signature = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return signature;
	}
	
	/**
	 * Private, as only getSharedResourceConfig reads the NT settings; the username follows the
	 * usual override.
	 */
	private static String getSRNTUserName(ODataConnection model) {
		String userName = model.getNT_userName();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__NT_USER_NAME
					.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return userName;
	}
	
	/**
	 * Decrypts the final value, as getSRPassword does, whether it came from the model or a module
	 * property.
	 */
	private static String getSRNTPassword(ODataConnection model) {
		String password = model.getNT_password();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__NT_PASSWORD
					.getName())) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return EncryptionService.INSTANCE.getEncryptor().decrypt(password);
	}

	/**
	 * Resolves the NT workstation name with the usual override.
	 */
	private static String getSRNTWorkstation(ODataConnection model) {
		String workstation = model.getWorkstation();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__WORKSTATION
					.getName())) {
				workstation = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return workstation;
	}
	
	/**
	 * Resolves the NT domain with the usual override.
	 */
	private static String getSRNTDomain(ODataConnection model) {
		String domain = model.getDomain();
		EList<SubstitutionBinding> ds_substvars = model
				.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(ODataPackage.Literals.ODATA_CONNECTION__DOMAIN
					.getName())) {
				domain = ModelHelper.INSTANCE.getModulePropertyValue(model, propName);
			}
		}
		return domain;
	}
}
