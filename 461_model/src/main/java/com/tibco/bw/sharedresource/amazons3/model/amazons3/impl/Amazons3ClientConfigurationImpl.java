package com.tibco.bw.sharedresource.amazons3.model.amazons3.impl;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3ClientConfiguration;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazons3.model.amazons3.IdpEnum;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Client Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getAccessKey <em>Access Key</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getSecretkey <em>Secretkey</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getClientExecutionTimeout <em>Client Execution Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getClientConnectionTimeout <em>Client Connection Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getMaxErrorRetry <em>Max Error Retry</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getNonProxyHosts <em>Non Proxy Hosts</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#isPreemptiveBasicProxyAuth <em>Preemptive Basic Proxy Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyDomain <em>Proxy Domain</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyHost <em>Proxy Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyUsername <em>Proxy Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyPassword <em>Proxy Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyPort <em>Proxy Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getProxyWorkstation <em>Proxy Workstation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getRequestTimeout <em>Request Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getClientType <em>Client Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#isUseGzip <em>Use Gzip</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#isUseProxy <em>Use Proxy</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getIdpName <em>Idp Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getIdpEntryURL <em>Idp Entry URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getIdpUsername <em>Idp Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getIdpPassword <em>Idp Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getAwsRole <em>Aws Role</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getTokenExpirationDuration <em>Token Expiration Duration</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#isIdpUseProxy <em>Idp Use Proxy</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#isUseCrossAccountAccess <em>Use Cross Account Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getRoleARN <em>Role ARN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getRoleSessionName <em>Role Session Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getExternalId <em>External Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getExpirationDuration <em>Expiration Duration</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3ClientConfigurationImpl#getRegion <em>Region</em>}</li>
 * </ul>
 */
public class Amazons3ClientConfigurationImpl extends SubstitutableObjectImpl implements
		Amazons3ClientConfiguration {
	/**
	 * The default value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
	 * @see #getAccessKey()
	 */
	protected static final String ACCESS_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
	 * @see #getAccessKey()
	 */
	protected String accessKey = ACCESS_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 */
	protected static final String SECRETKEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 */
	protected String secretkey = SECRETKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientConnectionTimeout() <em>Client Connection Timeout</em>}' attribute.
	 * @see #getClientConnectionTimeout()
	 */
	protected static final int CLIENT_CONNECTION_TIMEOUT_EDEFAULT = 10000;

	/**
	 * The cached value of the '{@link #getClientConnectionTimeout() <em>Client Connection Timeout</em>}' attribute.
	 * @see #getClientConnectionTimeout()
	 */
	protected int clientConnectionTimeout = CLIENT_CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 */
	protected static final int CLIENT_EXECUTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 */
	protected int clientExecutionTimeout = CLIENT_EXECUTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 */
	protected static final int MAX_ERROR_RETRY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 */
	protected int maxErrorRetry = MAX_ERROR_RETRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getNonProxyHosts() <em>Non Proxy Hosts</em>}' attribute.
	 * @see #getNonProxyHosts()
	 */
	protected static final String NON_PROXY_HOSTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNonProxyHosts() <em>Non Proxy Hosts</em>}' attribute.
	 * @see #getNonProxyHosts()
	 */
	protected String nonProxyHosts = NON_PROXY_HOSTS_EDEFAULT;

	/**
	 * The default value of the '{@link #isPreemptiveBasicProxyAuth() <em>Preemptive Basic Proxy Auth</em>}' attribute.
	 * @see #isPreemptiveBasicProxyAuth()
	 */
	protected static final boolean PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPreemptiveBasicProxyAuth() <em>Preemptive Basic Proxy Auth</em>}' attribute.
	 * @see #isPreemptiveBasicProxyAuth()
	 */
	protected boolean preemptiveBasicProxyAuth = PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 */
	protected static final String PROXY_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 */
	protected String proxyDomain = PROXY_DOMAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 */
	protected static final String PROXY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 */
	protected String proxyHost = PROXY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 */
	protected static final String PROXY_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 */
	protected String proxyUsername = PROXY_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 */
	protected static final String PROXY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 */
	protected String proxyPassword = PROXY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected static final int PROXY_PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected int proxyPort = PROXY_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyWorkstation() <em>Proxy Workstation</em>}' attribute.
	 * @see #getProxyWorkstation()
	 */
	protected static final String PROXY_WORKSTATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyWorkstation() <em>Proxy Workstation</em>}' attribute.
	 * @see #getProxyWorkstation()
	 */
	protected String proxyWorkstation = PROXY_WORKSTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientType() <em>Client Type</em>}' attribute.
	 * @see #getClientType()
	 */
	protected static final CLIENT_TYPE CLIENT_TYPE_EDEFAULT = CLIENT_TYPE.BASIC;

	/**
	 * The cached value of the '{@link #getClientType() <em>Client Type</em>}' attribute.
	 * @see #getClientType()
	 */
	protected CLIENT_TYPE clientType = CLIENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseGzip() <em>Use Gzip</em>}' attribute.
	 * @see #isUseGzip()
	 */
	protected static final boolean USE_GZIP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseGzip() <em>Use Gzip</em>}' attribute.
	 * @see #isUseGzip()
	 */
	protected boolean useGzip = USE_GZIP_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 */
	protected static final boolean USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 */
	protected boolean useProxy = USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 */
	protected static final String AUTH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpName() <em>Idp Name</em>}' attribute.
	 * @see #getIdpName()
	 */
	protected static final IdpEnum IDP_NAME_EDEFAULT = IdpEnum.PING_FEDERATE;

	/**
	 * The cached value of the '{@link #getIdpName() <em>Idp Name</em>}' attribute.
	 * @see #getIdpName()
	 */
	protected IdpEnum idpName = IDP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpEntryURL() <em>Idp Entry URL</em>}' attribute.
	 * @see #getIdpEntryURL()
	 */
	protected static final String IDP_ENTRY_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpEntryURL() <em>Idp Entry URL</em>}' attribute.
	 * @see #getIdpEntryURL()
	 */
	protected String idpEntryURL = IDP_ENTRY_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpUsername() <em>Idp Username</em>}' attribute.
	 * @see #getIdpUsername()
	 */
	protected static final String IDP_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpUsername() <em>Idp Username</em>}' attribute.
	 * @see #getIdpUsername()
	 */
	protected String idpUsername = IDP_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpPassword() <em>Idp Password</em>}' attribute.
	 * @see #getIdpPassword()
	 */
	protected static final String IDP_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpPassword() <em>Idp Password</em>}' attribute.
	 * @see #getIdpPassword()
	 */
	protected String idpPassword = IDP_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getAwsRole() <em>Aws Role</em>}' attribute.
	 * @see #getAwsRole()
	 */
	protected static final String AWS_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAwsRole() <em>Aws Role</em>}' attribute.
	 * @see #getAwsRole()
	 */
	protected String awsRole = AWS_ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 */
	protected static final int TOKEN_EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 */
	protected int tokenExpirationDuration = TOKEN_EXPIRATION_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isIdpUseProxy() <em>Idp Use Proxy</em>}' attribute.
	 * @see #isIdpUseProxy()
	 */
	protected static final boolean IDP_USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIdpUseProxy() <em>Idp Use Proxy</em>}' attribute.
	 * @see #isIdpUseProxy()
	 */
	protected boolean idpUseProxy = IDP_USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 */
	protected static final boolean USE_CROSS_ACCOUNT_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 */
	protected boolean useCrossAccountAccess = USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRoleARN() <em>Role ARN</em>}' attribute.
	 * @see #getRoleARN()
	 */
	protected static final String ROLE_ARN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleARN() <em>Role ARN</em>}' attribute.
	 * @see #getRoleARN()
	 */
	protected String roleARN = ROLE_ARN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRoleSessionName() <em>Role Session Name</em>}' attribute.
	 * @see #getRoleSessionName()
	 */
	protected static final String ROLE_SESSION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleSessionName() <em>Role Session Name</em>}' attribute.
	 * @see #getRoleSessionName()
	 */
	protected String roleSessionName = ROLE_SESSION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExternalId() <em>External Id</em>}' attribute.
	 * @see #getExternalId()
	 */
	protected static final String EXTERNAL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExternalId() <em>External Id</em>}' attribute.
	 * @see #getExternalId()
	 */
	protected String externalId = EXTERNAL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 */
	protected static final int EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 */
	protected int expirationDuration = EXPIRATION_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 */
	protected static final String REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 */
	protected String region = REGION_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can construct it. Every attribute starts at
	 * its *_EDEFAULT value, which is also the value eIsSet treats as "not set".
	 */
	protected Amazons3ClientConfigurationImpl() {
		super();
	}

	/**
	 * The numeric feature IDs used throughout this class are expected to line up with the feature
	 * positions of the EClass returned here. Reflective access via eGet, eSet, eUnset and eIsSet
	 * works only while the two agree.
	 */
	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION;
	}

	public String getAccessKey() {
		// May return null, which is both the initial value and the default.
		return accessKey;
	}

	/**
	 * Every attribute's setter follows this pattern. It keeps the old value, assigns the new one,
	 * and then builds a notification only when eNotificationRequired() reports that someone is
	 * listening. There is no equality check, so storing the same value again still sends a SET
	 * notification whose old and new values are equal.
	 */
	public void setAccessKey(String newAccessKey) {
		// Read before the assignment so the notification can report the previous value.
		String oldAccessKey = accessKey;
		accessKey = newAccessKey;
		// Feature ID 1. Each setter's ID must equal the case that handles the same attribute in
		// eGet, eSet, eUnset and eIsSet. Otherwise listeners and reflective callers would see one
		// attribute's change reported under another's ID.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAccessKey, accessKey));
	}

	public String getSecretkey() {
		return secretkey;
	}

	public void setSecretkey(String newSecretkey) {
		String oldSecretkey = secretkey;
		secretkey = newSecretkey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSecretkey, secretkey));
	}

	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

	/**
	 * This setter uses ID 4 and the next one uses ID 3. The IDs follow the field declaration order
	 * (connection timeout is declared before execution timeout), not the order of these methods,
	 * so renumbering by method position would swap the two features.
	 */
	public void setClientExecutionTimeout(int newClientExecutionTimeout) {
		int oldClientExecutionTimeout = clientExecutionTimeout;
		clientExecutionTimeout = newClientExecutionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldClientExecutionTimeout, clientExecutionTimeout));
	}

	public int getClientConnectionTimeout() {
		return clientConnectionTimeout;
	}

	/**
	 * ID 3, matching case 3 in each reflective switch. Its default of 10000 makes it the only
	 * numeric attribute whose default is not 0.
	 */
	public void setClientConnectionTimeout(int newClientConnectionTimeout) {
		int oldClientConnectionTimeout = clientConnectionTimeout;
		clientConnectionTimeout = newClientConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldClientConnectionTimeout, clientConnectionTimeout));
	}

	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	/**
	 * No bounds are applied. Negative counts are stored as given, and 0 equals the default.
	 */
	public void setMaxErrorRetry(int newMaxErrorRetry) {
		int oldMaxErrorRetry = maxErrorRetry;
		maxErrorRetry = newMaxErrorRetry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMaxErrorRetry, maxErrorRetry));
	}

	public String getNonProxyHosts() {
		return nonProxyHosts;
	}

	public void setNonProxyHosts(String newNonProxyHosts) {
		String oldNonProxyHosts = nonProxyHosts;
		nonProxyHosts = newNonProxyHosts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNonProxyHosts, nonProxyHosts));
	}

	public boolean isPreemptiveBasicProxyAuth() {
		return preemptiveBasicProxyAuth;
	}

	public void setPreemptiveBasicProxyAuth(boolean newPreemptiveBasicProxyAuth) {
		boolean oldPreemptiveBasicProxyAuth = preemptiveBasicProxyAuth;
		preemptiveBasicProxyAuth = newPreemptiveBasicProxyAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldPreemptiveBasicProxyAuth, preemptiveBasicProxyAuth));
	}

	public String getProxyDomain() {
		return proxyDomain;
	}

	public void setProxyDomain(String newProxyDomain) {
		String oldProxyDomain = proxyDomain;
		proxyDomain = newProxyDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldProxyDomain, proxyDomain));
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldProxyHost, proxyHost));
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public void setProxyUsername(String newProxyUsername) {
		String oldProxyUsername = proxyUsername;
		proxyUsername = newProxyUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldProxyUsername, proxyUsername));
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldProxyPassword, proxyPassword));
	}

	public int getProxyPort() {
		return proxyPort;
	}

	/**
	 * No range check is made. Any int, including 0 (the default) and negative values, is stored as
	 * given.
	 */
	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldProxyPort, proxyPort));
	}

	public String getProxyWorkstation() {
		return proxyWorkstation;
	}

	public void setProxyWorkstation(String newProxyWorkstation) {
		String oldProxyWorkstation = proxyWorkstation;
		proxyWorkstation = newProxyWorkstation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldProxyWorkstation, proxyWorkstation));
	}

	public int getRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Stored without validation, and 0 is both the default and a value that eIsSet reports as
	 * unset.
	 */
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldRequestTimeout, requestTimeout));
	}

	/**
	 * Never null: the field starts at BASIC, and setClientType maps null to BASIC.
	 */
	public CLIENT_TYPE getClientType() {
		return clientType;
	}

	/**
	 * A null argument is replaced by CLIENT_TYPE_EDEFAULT (BASIC), so clientType is never null and
	 * getClientType never returns null. The notification reports BASIC as the new value, not null,
	 * so listeners never see a null client type.
	 */
	public void setClientType(CLIENT_TYPE newClientType) {
		CLIENT_TYPE oldClientType = clientType;
		clientType = newClientType == null ? CLIENT_TYPE_EDEFAULT : newClientType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldClientType, clientType));
	}

	public boolean isUseGzip() {
		return useGzip;
	}

	public void setUseGzip(boolean newUseGzip) {
		boolean oldUseGzip = useGzip;
		useGzip = newUseGzip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldUseGzip, useGzip));
	}

	public boolean isUseProxy() {
		return useProxy;
	}

	/**
	 * This flag does not clear or fill proxyHost, proxyPort or the proxy credentials. They keep
	 * their values whichever way it is set.
	 */
	public void setUseProxy(boolean newUseProxy) {
		boolean oldUseProxy = useProxy;
		useProxy = newUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldUseProxy, useProxy));
	}

	public String getAuthType() {
		return authType;
	}

	/**
	 * authType is a free-form String. Nothing here ties it to clientType or idpName, and no value
	 * is rejected.
	 */
	public void setAuthType(String newAuthType) {
		String oldAuthType = authType;
		authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldAuthType, authType));
	}

	/**
	 * Never null: the field starts at PING_FEDERATE, and setIdpName maps null to it.
	 */
	public IdpEnum getIdpName() {
		return idpName;
	}

	/**
	 * Same null rule as setClientType: null is stored as IDP_NAME_EDEFAULT (PING_FEDERATE), so
	 * idpName is never null and the notification carries PING_FEDERATE rather than null.
	 */
	public void setIdpName(IdpEnum newIdpName) {
		IdpEnum oldIdpName = idpName;
		idpName = newIdpName == null ? IDP_NAME_EDEFAULT : newIdpName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldIdpName, idpName));
	}

	public String getIdpEntryURL() {
		return idpEntryURL;
	}

	public void setIdpEntryURL(String newIdpEntryURL) {
		String oldIdpEntryURL = idpEntryURL;
		idpEntryURL = newIdpEntryURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldIdpEntryURL, idpEntryURL));
	}

	public String getIdpUsername() {
		return idpUsername;
	}

	public void setIdpUsername(String newIdpUsername) {
		String oldIdpUsername = idpUsername;
		idpUsername = newIdpUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldIdpUsername, idpUsername));
	}

	public String getIdpPassword() {
		return idpPassword;
	}

	public void setIdpPassword(String newIdpPassword) {
		String oldIdpPassword = idpPassword;
		idpPassword = newIdpPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldIdpPassword, idpPassword));
	}

	public String getAwsRole() {
		return awsRole;
	}

	public void setAwsRole(String newAwsRole) {
		String oldAwsRole = awsRole;
		awsRole = newAwsRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldAwsRole, awsRole));
	}

	public int getTokenExpirationDuration() {
		return tokenExpirationDuration;
	}

	/**
	 * This attribute is independent of expirationDuration (ID 30). Setting one never changes the
	 * other.
	 */
	public void setTokenExpirationDuration(int newTokenExpirationDuration) {
		int oldTokenExpirationDuration = tokenExpirationDuration;
		tokenExpirationDuration = newTokenExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldTokenExpirationDuration, tokenExpirationDuration));
	}

	public boolean isIdpUseProxy() {
		return idpUseProxy;
	}

	/**
	 * This flag is stored apart from useProxy (ID 17). Changing one does not change the other.
	 */
	public void setIdpUseProxy(boolean newIdpUseProxy) {
		boolean oldIdpUseProxy = idpUseProxy;
		idpUseProxy = newIdpUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldIdpUseProxy, idpUseProxy));
	}

	public boolean isUseCrossAccountAccess() {
		return useCrossAccountAccess;
	}

	/**
	 * Changing this flag does not clear or require roleARN, roleSessionName or externalId. Those
	 * keep whatever values they already had.
	 */
	public void setUseCrossAccountAccess(boolean newUseCrossAccountAccess) {
		boolean oldUseCrossAccountAccess = useCrossAccountAccess;
		useCrossAccountAccess = newUseCrossAccountAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldUseCrossAccountAccess, useCrossAccountAccess));
	}

	public String getRoleARN() {
		return roleARN;
	}

	public void setRoleARN(String newRoleARN) {
		String oldRoleARN = roleARN;
		roleARN = newRoleARN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldRoleARN, roleARN));
	}

	public String getRoleSessionName() {
		return roleSessionName;
	}

	public void setRoleSessionName(String newRoleSessionName) {
		String oldRoleSessionName = roleSessionName;
		roleSessionName = newRoleSessionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldRoleSessionName, roleSessionName));
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String newExternalId) {
		String oldExternalId = externalId;
		externalId = newExternalId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldExternalId, externalId));
	}

	public int getExpirationDuration() {
		return expirationDuration;
	}

	/**
	 * This attribute is independent of tokenExpirationDuration (ID 24). Setting one never changes
	 * the other.
	 */
	public void setExpirationDuration(int newExpirationDuration) {
		int oldExpirationDuration = expirationDuration;
		expirationDuration = newExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldExpirationDuration, expirationDuration));
	}

	public String getRegion() {
		return region;
	}

	/**
	 * Any string, including null and "", is stored without checking. Only a non-null value makes
	 * eIsSet report this feature as set.
	 */
	public void setRegion(String newRegion) {
		String oldRegion = region;
		region = newRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldRegion, region));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive attributes come back boxed as Integer or Boolean. The resolve and coreType
		// flags are not consulted, because every feature handled here is a plain attribute.
		switch (featureID) {
			case 1:
				return getAccessKey();
			case 2:
				return getSecretkey();
			case 3:
				return getClientConnectionTimeout();
			case 4:
				return getClientExecutionTimeout();
			case 5:
				return getMaxErrorRetry();
			case 6:
				return getNonProxyHosts();
			case 7:
				return isPreemptiveBasicProxyAuth();
			case 8:
				return getProxyDomain();
			case 9:
				return getProxyHost();
			case 10:
				return getProxyUsername();
			case 11:
				return getProxyPassword();
			case 12:
				return getProxyPort();
			case 13:
				return getProxyWorkstation();
			case 14:
				return getRequestTimeout();
			case 15:
				return getClientType();
			case 16:
				return isUseGzip();
			case 17:
				return isUseProxy();
			case 18:
				return getAuthType();
			case 19:
				return getIdpName();
			case 20:
				return getIdpEntryURL();
			case 21:
				return getIdpUsername();
			case 22:
				return getIdpPassword();
			case 23:
				return getAwsRole();
			case 24:
				return getTokenExpirationDuration();
			case 25:
				return isIdpUseProxy();
			case 26:
				return isUseCrossAccountAccess();
			case 27:
				return getRoleARN();
			case 28:
				return getRoleSessionName();
			case 29:
				return getExternalId();
			case 30:
				return getExpirationDuration();
			case 31:
				return getRegion();
		}
		// Any ID not listed here, including IDs of inherited features, is handled by
		// SubstitutableObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast must match the attribute's declared type. A value of another type throws
		// ClassCastException and leaves the attribute unchanged.
		switch (featureID) {
			case 1:
				setAccessKey((String)newValue);
				return;
			case 2:
				setSecretkey((String)newValue);
				return;
			case 3:
				// The cast unboxes the value. A null newValue for an int or boolean attribute
				// throws NullPointerException before the setter runs. To return such an attribute
				// to its default, call eUnset, which passes the *_EDEFAULT constant instead.
				setClientConnectionTimeout((Integer)newValue);
				return;
			case 4:
				setClientExecutionTimeout((Integer)newValue);
				return;
			case 5:
				setMaxErrorRetry((Integer)newValue);
				return;
			case 6:
				setNonProxyHosts((String)newValue);
				return;
			case 7:
				setPreemptiveBasicProxyAuth((Boolean)newValue);
				return;
			case 8:
				setProxyDomain((String)newValue);
				return;
			case 9:
				setProxyHost((String)newValue);
				return;
			case 10:
				setProxyUsername((String)newValue);
				return;
			case 11:
				setProxyPassword((String)newValue);
				return;
			case 12:
				setProxyPort((Integer)newValue);
				return;
			case 13:
				setProxyWorkstation((String)newValue);
				return;
			case 14:
				setRequestTimeout((Integer)newValue);
				return;
			case 15:
				// A null cast succeeds for an enum type, and setClientType then turns it into
				// BASIC. Case 19 does the same for idpName with PING_FEDERATE.
				setClientType((CLIENT_TYPE)newValue);
				return;
			case 16:
				setUseGzip((Boolean)newValue);
				return;
			case 17:
				setUseProxy((Boolean)newValue);
				return;
			case 18:
				setAuthType((String)newValue);
				return;
			case 19:
				setIdpName((IdpEnum)newValue);
				return;
			case 20:
				setIdpEntryURL((String)newValue);
				return;
			case 21:
				setIdpUsername((String)newValue);
				return;
			case 22:
				setIdpPassword((String)newValue);
				return;
			case 23:
				setAwsRole((String)newValue);
				return;
			case 24:
				setTokenExpirationDuration((Integer)newValue);
				return;
			case 25:
				setIdpUseProxy((Boolean)newValue);
				return;
			case 26:
				setUseCrossAccountAccess((Boolean)newValue);
				return;
			case 27:
				setRoleARN((String)newValue);
				return;
			case 28:
				setRoleSessionName((String)newValue);
				return;
			case 29:
				setExternalId((String)newValue);
				return;
			case 30:
				setExpirationDuration((Integer)newValue);
				return;
			case 31:
				setRegion((String)newValue);
				return;
		}
		// IDs not handled above are passed to SubstitutableObjectImpl unchanged. A new attribute
		// therefore needs its own case, or writes to it go to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case resets through the setter rather than the field, so listeners get a SET
		// notification for the reset. Afterwards eIsSet returns false for the same ID.
		switch (featureID) {
			case 1:
				setAccessKey(ACCESS_KEY_EDEFAULT);
				return;
			case 2:
				setSecretkey(SECRETKEY_EDEFAULT);
				return;
			case 3:
				setClientConnectionTimeout(CLIENT_CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 4:
				setClientExecutionTimeout(CLIENT_EXECUTION_TIMEOUT_EDEFAULT);
				return;
			case 5:
				setMaxErrorRetry(MAX_ERROR_RETRY_EDEFAULT);
				return;
			case 6:
				setNonProxyHosts(NON_PROXY_HOSTS_EDEFAULT);
				return;
			case 7:
				setPreemptiveBasicProxyAuth(PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT);
				return;
			case 8:
				setProxyDomain(PROXY_DOMAIN_EDEFAULT);
				return;
			case 9:
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case 10:
				setProxyUsername(PROXY_USERNAME_EDEFAULT);
				return;
			case 11:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
			case 12:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case 13:
				setProxyWorkstation(PROXY_WORKSTATION_EDEFAULT);
				return;
			case 14:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case 15:
				// This has the same effect as setClientType(null), because the setter maps null to
				// this same default.
				setClientType(CLIENT_TYPE_EDEFAULT);
				return;
			case 16:
				setUseGzip(USE_GZIP_EDEFAULT);
				return;
			case 17:
				setUseProxy(USE_PROXY_EDEFAULT);
				return;
			case 18:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case 19:
				setIdpName(IDP_NAME_EDEFAULT);
				return;
			case 20:
				setIdpEntryURL(IDP_ENTRY_URL_EDEFAULT);
				return;
			case 21:
				setIdpUsername(IDP_USERNAME_EDEFAULT);
				return;
			case 22:
				setIdpPassword(IDP_PASSWORD_EDEFAULT);
				return;
			case 23:
				setAwsRole(AWS_ROLE_EDEFAULT);
				return;
			case 24:
				setTokenExpirationDuration(TOKEN_EXPIRATION_DURATION_EDEFAULT);
				return;
			case 25:
				setIdpUseProxy(IDP_USE_PROXY_EDEFAULT);
				return;
			case 26:
				setUseCrossAccountAccess(USE_CROSS_ACCOUNT_ACCESS_EDEFAULT);
				return;
			case 27:
				setRoleARN(ROLE_ARN_EDEFAULT);
				return;
			case 28:
				setRoleSessionName(ROLE_SESSION_NAME_EDEFAULT);
				return;
			case 29:
				setExternalId(EXTERNAL_ID_EDEFAULT);
				return;
			case 30:
				setExpirationDuration(EXPIRATION_DURATION_EDEFAULT);
				return;
			case 31:
				setRegion(REGION_EDEFAULT);
				return;
		}
		// IDs without a case here are reset by the superclass.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Here "set" means "differs from the default", not "was ever assigned". Storing the
		// default value explicitly makes a feature report unset, exactly as if it had never been
		// touched.
		switch (featureID) {
			case 1:
				// With a null default, any non-null string counts as set, including the empty
				// string "". The equals branch only comes into play if the default becomes a
				// non-null string.
				return ACCESS_KEY_EDEFAULT == null ? accessKey != null : !ACCESS_KEY_EDEFAULT.equals(accessKey);
			case 2:
				return SECRETKEY_EDEFAULT == null ? secretkey != null : !SECRETKEY_EDEFAULT.equals(secretkey);
			case 3:
				// Example: a new object holds 10000 here, so this is false. After
				// setClientConnectionTimeout(0) it is true, and after
				// setClientConnectionTimeout(10000) it is false again.
				return clientConnectionTimeout != CLIENT_CONNECTION_TIMEOUT_EDEFAULT;
			case 4:
				return clientExecutionTimeout != CLIENT_EXECUTION_TIMEOUT_EDEFAULT;
			case 5:
				// A retry count of 0 equals the default, so an explicit 0 cannot be told apart
				// from no value here.
				return maxErrorRetry != MAX_ERROR_RETRY_EDEFAULT;
			case 6:
				return NON_PROXY_HOSTS_EDEFAULT == null ? nonProxyHosts != null : !NON_PROXY_HOSTS_EDEFAULT.equals(nonProxyHosts);
			case 7:
				return preemptiveBasicProxyAuth != PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;
			case 8:
				return PROXY_DOMAIN_EDEFAULT == null ? proxyDomain != null : !PROXY_DOMAIN_EDEFAULT.equals(proxyDomain);
			case 9:
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case 10:
				return PROXY_USERNAME_EDEFAULT == null ? proxyUsername != null : !PROXY_USERNAME_EDEFAULT.equals(proxyUsername);
			case 11:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
			case 12:
				return proxyPort != PROXY_PORT_EDEFAULT;
			case 13:
				return PROXY_WORKSTATION_EDEFAULT == null ? proxyWorkstation != null : !PROXY_WORKSTATION_EDEFAULT.equals(proxyWorkstation);
			case 14:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case 15:
				// Enum constants are compared by identity, which is exact for Java enums. The
				// setter never stores null, so this is false only while the value is BASIC.
				return clientType != CLIENT_TYPE_EDEFAULT;
			case 16:
				return useGzip != USE_GZIP_EDEFAULT;
			case 17:
				return useProxy != USE_PROXY_EDEFAULT;
			case 18:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case 19:
				// As with clientType, idpName is never null, so this is false only while the value
				// is PING_FEDERATE.
				return idpName != IDP_NAME_EDEFAULT;
			case 20:
				return IDP_ENTRY_URL_EDEFAULT == null ? idpEntryURL != null : !IDP_ENTRY_URL_EDEFAULT.equals(idpEntryURL);
			case 21:
				return IDP_USERNAME_EDEFAULT == null ? idpUsername != null : !IDP_USERNAME_EDEFAULT.equals(idpUsername);
			case 22:
				return IDP_PASSWORD_EDEFAULT == null ? idpPassword != null : !IDP_PASSWORD_EDEFAULT.equals(idpPassword);
			case 23:
				return AWS_ROLE_EDEFAULT == null ? awsRole != null : !AWS_ROLE_EDEFAULT.equals(awsRole);
			case 24:
				return tokenExpirationDuration != TOKEN_EXPIRATION_DURATION_EDEFAULT;
			case 25:
				return idpUseProxy != IDP_USE_PROXY_EDEFAULT;
			case 26:
				return useCrossAccountAccess != USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;
			case 27:
				return ROLE_ARN_EDEFAULT == null ? roleARN != null : !ROLE_ARN_EDEFAULT.equals(roleARN);
			case 28:
				return ROLE_SESSION_NAME_EDEFAULT == null ? roleSessionName != null : !ROLE_SESSION_NAME_EDEFAULT.equals(roleSessionName);
			case 29:
				return EXTERNAL_ID_EDEFAULT == null ? externalId != null : !EXTERNAL_ID_EDEFAULT.equals(externalId);
			case 30:
				return expirationDuration != EXPIRATION_DURATION_EDEFAULT;
			case 31:
				return REGION_EDEFAULT == null ? region != null : !REGION_EDEFAULT.equals(region);
		}
		// IDs without a case here are answered by the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass text, since its own attributes have not
		// been loaded.
		if (eIsProxy()) return super.toString();

		// Starts with the superclass text, then appends each attribute as "name: value" inside
		// parentheses. Null fields print as "null", and enums print their own toString.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (accessKey: ");
		result.append(accessKey);
		result.append(", secretkey: ");
		result.append(secretkey);
		result.append(", clientConnectionTimeout: ");
		result.append(clientConnectionTimeout);
		result.append(", clientExecutionTimeout: ");
		result.append(clientExecutionTimeout);
		result.append(", maxErrorRetry: ");
		result.append(maxErrorRetry);
		result.append(", nonProxyHosts: ");
		result.append(nonProxyHosts);
		result.append(", preemptiveBasicProxyAuth: ");
		result.append(preemptiveBasicProxyAuth);
		result.append(", proxyDomain: ");
		result.append(proxyDomain);
		result.append(", proxyHost: ");
		result.append(proxyHost);
		result.append(", proxyUsername: ");
		result.append(proxyUsername);
		result.append(", proxyPassword: ");
		result.append(proxyPassword);
		result.append(", proxyPort: ");
		result.append(proxyPort);
		result.append(", proxyWorkstation: ");
		result.append(proxyWorkstation);
		result.append(", requestTimeout: ");
		result.append(requestTimeout);
		result.append(", clientType: ");
		result.append(clientType);
		result.append(", useGzip: ");
		result.append(useGzip);
		result.append(", useProxy: ");
		result.append(useProxy);
		result.append(", AuthType: ");
		result.append(authType);
		result.append(", IdpName: ");
		result.append(idpName);
		result.append(", IdpEntryURL: ");
		result.append(idpEntryURL);
		result.append(", IdpUsername: ");
		result.append(idpUsername);
		result.append(", IdpPassword: ");
		result.append(idpPassword);
		result.append(", AwsRole: ");
		result.append(awsRole);
		result.append(", TokenExpirationDuration: ");
		result.append(tokenExpirationDuration);
		result.append(", IdpUseProxy: ");
		result.append(idpUseProxy);
		result.append(", useCrossAccountAccess: ");
		result.append(useCrossAccountAccess);
		result.append(", roleARN: ");
		result.append(roleARN);
		result.append(", roleSessionName: ");
		result.append(roleSessionName);
		result.append(", externalId: ");
		result.append(externalId);
		result.append(", expirationDuration: ");
		result.append(expirationDuration);
		result.append(", region: ");
		result.append(region);
		result.append(')');
		return result.toString();
	}

} // Amazons3ClientConfigurationImpl
