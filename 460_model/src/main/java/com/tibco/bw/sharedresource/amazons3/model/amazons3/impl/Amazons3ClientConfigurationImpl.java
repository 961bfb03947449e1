/*
 * Holds the settings for an Amazon S3 client as attributes of one EMF object whose metaclass is
 * AMAZONS3_CLIENT_CONFIGURATION. The settings cover credentials, timeouts, a retry count, proxy
 * details, identity-provider login, a cross-account role, region, endpoint and several flags. Each
 * attribute lives in a protected field that starts at a matching static default, and a typed
 * getter and setter pair reads and writes it; each setter keeps the old value, stores the new one
 * and, when EMF reports observers, sends a SET notification. The reflective methods eGet, eSet,
 * eUnset and eIsSet map the package's feature IDs onto those same accessors and defaults, so
 * generic EMF code sees what the typed API sees. eUnset works by calling a setter with the
 * default, and eIsSet reports a feature as set only while its field differs from that default.
 */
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
 *AmazonS3Client config model
 * 
 */
public class Amazons3ClientConfigurationImpl extends SubstitutableObjectImpl implements Amazons3ClientConfiguration {

	/**
	 * The default value of the '{@link #getAccessKey() <em>AccessKey</em>}' attribute.
	 */
	protected static final String ACCESS_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessKey() <em>AccessKey</em>}' attribute.
	 */
	protected String accessKey = ACCESS_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 */
	protected static final String SECRETKEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 */
	protected String secretkey = SECRETKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientConnectionTimeout() <em>ClientConnectionTimeout</em>}' attribute.
	 */
	protected static final int CLIENT_CONNECTION_TIMEOUT_EDEFAULT = 10000;

	/**
	 * The cached value of the '{@link #getClientConnectionTimeout() <em>ClientConnectionTimeout</em>}' attribute.
	 */
	protected int clientConnectionTimeout = CLIENT_CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientExecutionTimeout() <em>ClientExecutionTimeout</em>}' attribute.
	 */
	protected static final int CLIENT_EXECUTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getClientExecutionTimeout() <em>ClientExecutionTimeout</em>}' attribute.
	 */
	protected int clientExecutionTimeout = CLIENT_EXECUTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxErrorRetry() <em>MaxErrorRetry</em>}' attribute.
	 */
	protected static final int MAX_ERROR_RETRY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxErrorRetry() <em>MaxErrorRetry</em>}' attribute.
	 */
	protected int maxErrorRetry = MAX_ERROR_RETRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getNonProxyHosts() <em>NonProxyHosts</em>}' attribute.
	 */
	protected static final String NON_PROXY_HOSTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNonProxyHosts() <em>NonProxyHosts</em>}' attribute.
	 */
	protected String nonProxyHosts = NON_PROXY_HOSTS_EDEFAULT;

	/**
	 * The default value of the '{@link #isPreemptiveBasicProxyAuth() <em>PreemptiveBasicProxyAuth</em>}' attribute.
	 */
	protected static final boolean PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPreemptiveBasicProxyAuth() <em>PreemptiveBasicProxyAuth</em>}' attribute.
	 */
	protected boolean preemptiveBasicProxyAuth = PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyDomain() <em>ProxyDomain</em>}' attribute.
	 */
	protected static final String PROXY_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyDomain() <em>ProxyDomain</em>}' attribute.
	 */
	protected String proxyDomain = PROXY_DOMAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyHost() <em>ProxyHost</em>}' attribute.
	 */
	protected static final String PROXY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyHost() <em>ProxyHost</em>}' attribute.
	 */
	protected String proxyHost = PROXY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyUsername() <em>ProxyUsername</em>}' attribute.
	 */
	protected static final String PROXY_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyUsername() <em>ProxyUsername</em>}' attribute.
	 */
	protected String proxyUsername = PROXY_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPassword() <em>ProxyPassword</em>}' attribute.
	 */
	protected static final String PROXY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyPassword() <em>ProxyPassword</em>}' attribute.
	 */
	protected String proxyPassword = PROXY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPort() <em>ProxyPort</em>}' attribute.
	 */
	protected static final int PROXY_PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getProxyPort() <em>ProxyPort</em>}' attribute.
	 */
	protected int proxyPort = PROXY_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyWorkstation() <em>ProxyWorkstation</em>}' attribute.
	 */
	protected static final String PROXY_WORKSTATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyWorkstation() <em>ProxyWorkstation</em>}' attribute.
	 */
	protected String proxyWorkstation = PROXY_WORKSTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>RequestTimeout</em>}' attribute.
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>RequestTimeout</em>}' attribute.
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientType() <em>ClientType</em>}' attribute.
	 */
	protected static final CLIENT_TYPE CLIENT_TYPE_EDEFAULT = CLIENT_TYPE.BASIC;

	/**
	 * The cached value of the '{@link #getClientType() <em>ClientType</em>}' attribute.
	 */
	protected CLIENT_TYPE clientType = CLIENT_TYPE_EDEFAULT;
	/**
	 * The default value of the '{@link #isUseGzip() <em>UseGzip</em>}' attribute.
	 */
	protected static final boolean USE_GZIP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseGzip() <em>UseGzip</em>}' attribute.
	 */
	protected boolean useGzip = USE_GZIP_EDEFAULT;
	/**
	 * The default value of the '{@link #isUseProxy() <em>UseProxy</em>}' attribute.
	 */
	protected static final boolean USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProxy() <em>UseProxy</em>}' attribute.
	 */
	protected boolean useProxy = USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>AuthType</em>}' attribute.
	 */
	protected static final String AUTH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthType() <em>AuthType</em>}' attribute.
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpName() <em>IdpName</em>}' attribute.
	 */
	protected static final IdpEnum IDP_NAME_EDEFAULT = IdpEnum.PING_FEDERATE;

	/**
	 * The cached value of the '{@link #getIdpName() <em>IdpName</em>}' attribute.
	 */
	protected IdpEnum idpName = IDP_NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getIdpEntryURL() <em>IdpEntryURL</em>}' attribute.
	 */
	protected static final String IDP_ENTRY_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpEntryURL() <em>IdpEntryURL</em>}' attribute.
	 */
	protected String idpEntryURL = IDP_ENTRY_URL_EDEFAULT;
	/**
	 * The default value of the '{@link #getIdpUsername() <em>IdpUsername</em>}' attribute.
	 */
	protected static final String IDP_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpUsername() <em>IdpUsername</em>}' attribute.
	 */
	protected String idpUsername = IDP_USERNAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getIdpPassword() <em>IdpPassword</em>}' attribute.
	 */
	protected static final String IDP_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpPassword() <em>IdpPassword</em>}' attribute.
	 */
	protected String idpPassword = IDP_PASSWORD_EDEFAULT;
	/**
	 * The default value of the '{@link #getAwsRole() <em>AwsRole</em>}' attribute.
	 */
	protected static final String AWS_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAwsRole() <em>AwsRole</em>}' attribute.
	 */
	protected String awsRole = AWS_ROLE_EDEFAULT;
	/**
	 * The default value of the '{@link #getTokenExpirationDuration() <em>TokenExpirationDuration</em>}' attribute.
	 */
	protected static final int TOKEN_EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTokenExpirationDuration() <em>TokenExpirationDuration</em>}' attribute.
	 */
	protected int tokenExpirationDuration = TOKEN_EXPIRATION_DURATION_EDEFAULT;
	/**
	 * The default value of the '{@link #isIdpUseProxy() <em>IdpUseProxy</em>}' attribute.
	 */
	protected static final boolean IDP_USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIdpUseProxy() <em>IdpUseProxy</em>}' attribute.
	 */
	protected boolean idpUseProxy = IDP_USE_PROXY_EDEFAULT;
	/**
	 * The default value of the '{@link #isUseCrossAccountAccess() <em>UseCrossAccountAccess</em>}' attribute.
	 */
	protected static final boolean USE_CROSS_ACCOUNT_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCrossAccountAccess() <em>UseCrossAccountAccess</em>}' attribute.
	 */
	protected boolean useCrossAccountAccess = USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;
	/**
	 * The default value of the '{@link #getRoleARN() <em>RoleARN</em>}' attribute.
	 */
	protected static final String ROLE_ARN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleARN() <em>RoleARN</em>}' attribute.
	 */
	protected String roleARN = ROLE_ARN_EDEFAULT;
	/**
	 * The default value of the '{@link #getRoleSessionName() <em>RoleSessionName</em>}' attribute.
	 */
	protected static final String ROLE_SESSION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleSessionName() <em>RoleSessionName</em>}' attribute.
	 */
	protected String roleSessionName = ROLE_SESSION_NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getExternalId() <em>ExternalId</em>}' attribute.
	 */
	protected static final String EXTERNAL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExternalId() <em>ExternalId</em>}' attribute.
	 */
	protected String externalId = EXTERNAL_ID_EDEFAULT;
	/**
	 * The default value of the '{@link #getExpirationDuration() <em>ExpirationDuration</em>}' attribute.
	 */
	protected static final int EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExpirationDuration() <em>ExpirationDuration</em>}' attribute.
	 */
	protected int expirationDuration = EXPIRATION_DURATION_EDEFAULT;
	/**
	 * The default value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 */
	protected static final String REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 */
	protected String region = REGION_EDEFAULT;
	/**
	 * The default value of the '{@link #getSessionToken() <em>SessionToken</em>}' attribute.
	 */
	protected static final String SESSION_TOKEN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSessionToken() <em>SessionToken</em>}' attribute.
	 */
	protected String sessionToken = SESSION_TOKEN_EDEFAULT;
	/**
	 * The default value of the '{@link #getCustomEndpoint() <em>CustomEndpoint</em>}' attribute.
	 */
	protected static final String CUSTOM_ENDPOINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomEndpoint() <em>CustomEndpoint</em>}' attribute.
	 */
	protected String customEndpoint = CUSTOM_ENDPOINT_EDEFAULT;
	
	/**
	 * The default value of the '{@link #isUsePathStyleAccess() <em>UsePathStyleAccess</em>}' attribute.
	 */
	protected static final boolean USE_PATH_STYLE_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUsePathStyleAccess() <em>UsePathStyleAccess</em>}' attribute.
	 */
	protected boolean usePathStyleAccess = USE_PATH_STYLE_ACCESS_EDEFAULT;
	
	/**
	 * The constructor is protected, so code outside this package and its subclasses cannot create
	 * an instance with new. Every field starts at its static default, so a fresh instance reports
	 * each of this class's features as not set through eIsSet until a setter stores a different
	 * value.
	 */
	protected Amazons3ClientConfigurationImpl() {
		super();
	}

	/**
	 * Ties this instance to its metaclass. EMF reads the feature list and feature IDs from this
	 * EClass, and the AMAZONS3_CLIENT_CONFIGURATION__* constants used in the switches below index
	 * those same features, so both must come from the same package.
	 */
	@Override
	protected EClass eStaticClass() {
		return Amazons3Package.Literals.AMAZONS3_CLIENT_CONFIGURATION;
	}

	/**
	 * Returns the stored reference with no defaulting or copying. It is null until a key is set,
	 * because ACCESS_KEY_EDEFAULT is null.
	 */
	@Override
	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * Shared setter pattern for every attribute below. Read the old value, assign the new one,
	 * then build a notification only if eNotificationRequired() reports listeners, so an
	 * unobserved instance allocates nothing. The notification is sent even when the new value
	 * equals the old one, and EMF then treats that SET as a touch rather than a change.
	 */
	@Override
	public void setAccessKey(String newAccessKey) {
		// The old value must be captured before the assignment. Otherwise the notification would
		// carry the new key as both its old and its new value, and listeners could not see what
		// changed.
		String oldAccessKey = accessKey;
		accessKey = newAccessKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY, oldAccessKey, accessKey));
	}

	/**
	 * Null until set. SECRETKEY_EDEFAULT is null, so eIsSet treats any non-null value as set.
	 */
	@Override
	public String getSecretkey() {
		return secretkey;
	}

	/**
	 * Stores the value exactly as given, with no trimming or validation. Passing null returns the
	 * attribute to its default, and eIsSet then reports it as unset.
	 */
	@Override
	public void setSecretkey(String newSecretkey) {
		String oldSecretkey = secretkey;
		secretkey = newSecretkey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY, oldSecretkey, secretkey));
	}

	/**
	 * Starts at CLIENT_EXECUTION_TIMEOUT_EDEFAULT, which is 0, and is returned unchanged. Nothing
	 * in this class converts it or adds a unit to it.
	 */
	@Override
	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

	/**
	 * Accepts any int, including 0 and negatives. No range check is applied here, so whatever
	 * reaches this setter, directly or through eSet, is stored as is.
	 */
	@Override
	public void setClientExecutionTimeout(int newClientExecutionTimeout) {
		// Because the old and new values are primitive ints, this selects ENotificationImpl's int
		// constructor. Listeners can then read them with getOldIntValue and getNewIntValue without
		// unboxing.
		int oldClientExecutionTimeout = clientExecutionTimeout;
		clientExecutionTimeout = newClientExecutionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT, oldClientExecutionTimeout, clientExecutionTimeout));
	}

	/**
	 * This is the only numeric setting whose default is not 0. It starts at 10000, from
	 * CLIENT_CONNECTION_TIMEOUT_EDEFAULT.
	 */
	@Override
	public int getClientConnectionTimeout() {
		return clientConnectionTimeout;
	}

	/**
	 * eIsSet compares this field with 10000 and does not track whether the setter was called.
	 * Setting 5000 and then 10000 therefore leaves eIsSet false, just as if the attribute had
	 * never been touched.
	 */
	@Override
	public void setClientConnectionTimeout(int newClientConnectionTimeout) {
		int oldClientConnectionTimeout = clientConnectionTimeout;
		clientConnectionTimeout = newClientConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT, oldClientConnectionTimeout, clientConnectionTimeout));
	}

	/**
	 * Starts at 0. The getter returns the stored count with no adjustment.
	 */
	@Override
	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	/**
	 * Stores the count unchanged, with no upper or lower bound. As far as eIsSet is concerned, a
	 * value of 0 cannot be told apart from never having been set.
	 */
	@Override
	public void setMaxErrorRetry(int newMaxErrorRetry) {
		int oldMaxErrorRetry = maxErrorRetry;
		maxErrorRetry = newMaxErrorRetry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY, oldMaxErrorRetry, maxErrorRetry));
	}

	/**
	 * The value is held as one String and is not split or parsed in this class; null is the
	 * default.
	 */
	@Override
	public String getNonProxyHosts() {
		return nonProxyHosts;
	}

	/**
	 * Replacing the string replaces the whole value. There is no method that adds or removes a
	 * single entry.
	 */
	@Override
	public void setNonProxyHosts(String newNonProxyHosts) {
		String oldNonProxyHosts = nonProxyHosts;
		nonProxyHosts = newNonProxyHosts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS, oldNonProxyHosts, nonProxyHosts));
	}

	/**
	 * Boolean attributes use the is- prefix. eGet returns this value boxed as a Boolean.
	 */
	@Override
	public boolean isPreemptiveBasicProxyAuth() {
		return preemptiveBasicProxyAuth;
	}

	/**
	 * Uses ENotificationImpl's boolean constructor. Listeners read the values with
	 * getOldBooleanValue and getNewBooleanValue.
	 */
	@Override
	public void setPreemptiveBasicProxyAuth(boolean newPreemptiveBasicProxyAuth) {
		boolean oldPreemptiveBasicProxyAuth = preemptiveBasicProxyAuth;
		preemptiveBasicProxyAuth = newPreemptiveBasicProxyAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH, oldPreemptiveBasicProxyAuth, preemptiveBasicProxyAuth));
	}

	/**
	 * Defaults to null. It is returned whether or not useProxy is true; this class does not hide
	 * proxy values when the flag is off.
	 */
	@Override
	public String getProxyDomain() {
		return proxyDomain;
	}

	/**
	 * Each proxy setting is stored on its own. No setter here checks or changes useProxy or the
	 * other proxy fields, so a consistent combination is the caller's job.
	 */
	@Override
	public void setProxyDomain(String newProxyDomain) {
		String oldProxyDomain = proxyDomain;
		proxyDomain = newProxyDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN, oldProxyDomain, proxyDomain));
	}

	/**
	 * Null until set. eIsSet reports it as set for any non-null value.
	 */
	@Override
	public String getProxyHost() {
		return proxyHost;
	}

	/**
	 * The host is stored without any check on its format. Clearing it through eUnset sets it back
	 * to null through this same method, which also sends a notification.
	 */
	@Override
	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST, oldProxyHost, proxyHost));
	}

	/**
	 * Returns the stored user name. Null is the default.
	 */
	@Override
	public String getProxyUsername() {
		return proxyUsername;
	}

	/**
	 * Stored independently of proxyPassword. Setting one does not clear or require the other.
	 */
	@Override
	public void setProxyUsername(String newProxyUsername) {
		String oldProxyUsername = proxyUsername;
		proxyUsername = newProxyUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME, oldProxyUsername, proxyUsername));
	}

	/**
	 * The value is kept as a plain String field and is returned as stored.
	 */
	@Override
	public String getProxyPassword() {
		return proxyPassword;
	}

	/**
	 * Follows the shared setter pattern. The old and new values both travel in the notification to
	 * any listeners.
	 */
	@Override
	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD, oldProxyPassword, proxyPassword));
	}

	/**
	 * Starts at 0, and eIsSet reports the port as set only for a non-zero value.
	 */
	@Override
	public int getProxyPort() {
		return proxyPort;
	}

	/**
	 * Any int is stored as given. There is no check against the valid port range, so for example
	 * -1 or 70000 are kept unchanged.
	 */
	@Override
	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	/**
	 * Null until set. The value is not parsed in this class.
	 */
	@Override
	public String getProxyWorkstation() {
		return proxyWorkstation;
	}

	/**
	 * Follows the shared setter pattern. eUnset calls this with null.
	 */
	@Override
	public void setProxyWorkstation(String newProxyWorkstation) {
		String oldProxyWorkstation = proxyWorkstation;
		proxyWorkstation = newProxyWorkstation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION, oldProxyWorkstation, proxyWorkstation));
	}

	/**
	 * Starts at REQUEST_TIMEOUT_EDEFAULT, which is 0. This is separate from the connection and
	 * execution timeouts, and no setter relates the three.
	 */
	@Override
	public int getRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Accepts any int. Resetting it to 0 makes eIsSet report it as unset.
	 */
	@Override
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT, oldRequestTimeout, requestTimeout));
	}

	/**
	 * Never returns null. The field starts at BASIC, and setClientType replaces a null argument
	 * with BASIC.
	 */
	@Override
	public CLIENT_TYPE getClientType() {
		return clientType;
	}

	@Override
	public void setClientType(CLIENT_TYPE newClientType) {
		CLIENT_TYPE oldClientType = clientType;
		// Null is mapped to the default, so the enum field can never hold null. Example: with
		// clientType at some other constant X, setClientType(null) stores BASIC and notifies old X
		// and new BASIC, not null.
		clientType = newClientType == null ? CLIENT_TYPE_EDEFAULT : newClientType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE, oldClientType, clientType));
	}

	/**
	 * Defaults to false. Returned as stored.
	 */
	@Override
	public boolean isUseGzip() {
		return useGzip;
	}

	/**
	 * Follows the boolean setter pattern. eUnset restores false.
	 */
	@Override
	public void setUseGzip(boolean newUseGzip) {
		boolean oldUseGzip = useGzip;
		useGzip = newUseGzip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP, oldUseGzip, useGzip));
	}

	/**
	 * Defaults to false. This flag is stored separately from idpUseProxy; neither setter changes
	 * the other.
	 */
	@Override
	public boolean isUseProxy() {
		return useProxy;
	}

	/**
	 * Changing this flag leaves proxyHost, proxyPort and the other proxy fields as they are.
	 * Turning it off does not clear them.
	 */
	@Override
	public void setUseProxy(boolean newUseProxy) {
		boolean oldUseProxy = useProxy;
		useProxy = newUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY, oldUseProxy, useProxy));
	}

	/**
	 * Held as a free-form String, not an enum, so any value, null included, is accepted. Nothing
	 * here checks it against idpName or the role fields.
	 */
	@Override
	public String getAuthType() {
		return authType;
	}

	/**
	 * Stores the value with no validation. Unlike the enum attributes, null stays null here.
	 */
	@Override
	public void setAuthType(String newAuthType) {
		String oldAuthType = authType;
		authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE, oldAuthType, authType));
	}

	/**
	 * Never returns null. The field starts at PING_FEDERATE, and the setter maps null back to that
	 * constant.
	 */
	@Override
	public IdpEnum getIdpName() {
		return idpName;
	}

	@Override
	public void setIdpName(IdpEnum newIdpName) {
		IdpEnum oldIdpName = idpName;
		// The same null-to-default mapping as setClientType. A null argument stores PING_FEDERATE,
		// and listeners see PING_FEDERATE as the new value.
		idpName = newIdpName == null ? IDP_NAME_EDEFAULT : newIdpName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME, oldIdpName, idpName));
	}

	/**
	 * Null until set. The value is not checked as a URL in this class.
	 */
	@Override
	public String getIdpEntryURL() {
		return idpEntryURL;
	}

	/**
	 * Stored exactly as given. No parsing or normalisation takes place.
	 */
	@Override
	public void setIdpEntryURL(String newIdpEntryURL) {
		String oldIdpEntryURL = idpEntryURL;
		idpEntryURL = newIdpEntryURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL, oldIdpEntryURL, idpEntryURL));
	}

	/**
	 * Returns the stored user name. Null is the default.
	 */
	@Override
	public String getIdpUsername() {
		return idpUsername;
	}

	/**
	 * Stored independently of idpPassword and idpEntryURL. No setter here requires the others to
	 * be present.
	 */
	@Override
	public void setIdpUsername(String newIdpUsername) {
		String oldIdpUsername = idpUsername;
		idpUsername = newIdpUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME, oldIdpUsername, idpUsername));
	}

	/**
	 * The value is returned as stored, from a plain String field.
	 */
	@Override
	public String getIdpPassword() {
		return idpPassword;
	}

	/**
	 * Follows the shared setter pattern. The old and new values are both carried in the
	 * notification.
	 */
	@Override
	public void setIdpPassword(String newIdpPassword) {
		String oldIdpPassword = idpPassword;
		idpPassword = newIdpPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD, oldIdpPassword, idpPassword));
	}

	/**
	 * Null until set. It is stored separately from roleARN, and no code here links the two.
	 */
	@Override
	public String getAwsRole() {
		return awsRole;
	}

	/**
	 * Stores the value as given. eUnset restores null.
	 */
	@Override
	public void setAwsRole(String newAwsRole) {
		String oldAwsRole = awsRole;
		awsRole = newAwsRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE, oldAwsRole, awsRole));
	}

	/**
	 * Starts at 0. It is separate from expirationDuration, which has its own field and default.
	 */
	@Override
	public int getTokenExpirationDuration() {
		return tokenExpirationDuration;
	}

	/**
	 * Any int is stored, including 0 and negatives. Setting 0 makes eIsSet report it as unset.
	 */
	@Override
	public void setTokenExpirationDuration(int newTokenExpirationDuration) {
		int oldTokenExpirationDuration = tokenExpirationDuration;
		tokenExpirationDuration = newTokenExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION, oldTokenExpirationDuration, tokenExpirationDuration));
	}

	/**
	 * Defaults to false. It is independent of useProxy: either flag can be true while the other is
	 * false.
	 */
	@Override
	public boolean isIdpUseProxy() {
		return idpUseProxy;
	}

	/**
	 * Follows the boolean setter pattern. It does not read or change any proxy field.
	 */
	@Override
	public void setIdpUseProxy(boolean newIdpUseProxy) {
		boolean oldIdpUseProxy = idpUseProxy;
		idpUseProxy = newIdpUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY, oldIdpUseProxy, idpUseProxy));
	}

	/**
	 * Defaults to false. Turning it on does not require or clear roleARN, roleSessionName or
	 * externalId.
	 */
	@Override
	public boolean isUseCrossAccountAccess() {
		return useCrossAccountAccess;
	}

	/**
	 * Only the flag is stored. The three role fields keep whatever values they already had.
	 */
	@Override
	public void setUseCrossAccountAccess(boolean newUseCrossAccountAccess) {
		boolean oldUseCrossAccountAccess = useCrossAccountAccess;
		useCrossAccountAccess = newUseCrossAccountAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS, oldUseCrossAccountAccess, useCrossAccountAccess));
	}

	/**
	 * Null until set. eIsSet reports it as set for any non-null value.
	 */
	@Override
	public String getRoleARN() {
		return roleARN;
	}

	/**
	 * Stored without format checks. eUnset restores null through this setter.
	 */
	@Override
	public void setRoleARN(String newRoleARN) {
		String oldRoleARN = roleARN;
		roleARN = newRoleARN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN, oldRoleARN, roleARN));
	}

	/**
	 * Returns the stored name. Null is the default.
	 */
	@Override
	public String getRoleSessionName() {
		return roleSessionName;
	}

	/**
	 * Follows the shared setter pattern, with no validation on the value.
	 */
	@Override
	public void setRoleSessionName(String newRoleSessionName) {
		String oldRoleSessionName = roleSessionName;
		roleSessionName = newRoleSessionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME, oldRoleSessionName, roleSessionName));
	}

	/**
	 * Null until set. It is returned as stored.
	 */
	@Override
	public String getExternalId() {
		return externalId;
	}

	/**
	 * Stored exactly as given. It is independent of the other role fields.
	 */
	@Override
	public void setExternalId(String newExternalId) {
		String oldExternalId = externalId;
		externalId = newExternalId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID, oldExternalId, externalId));
	}

	/**
	 * Starts at 0. It is kept apart from tokenExpirationDuration; the two are never synchronised.
	 */
	@Override
	public int getExpirationDuration() {
		return expirationDuration;
	}

	/**
	 * Any int is accepted. For example, setting 3600 and then 0 ends with eIsSet false for this
	 * feature.
	 */
	@Override
	public void setExpirationDuration(int newExpirationDuration) {
		int oldExpirationDuration = expirationDuration;
		expirationDuration = newExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION, oldExpirationDuration, expirationDuration));
	}

	/**
	 * Null until set. The string is not checked against any list of regions here.
	 */
	@Override
	public String getRegion() {
		return region;
	}

	/**
	 * Stores the value as given. It is independent of customEndpoint; setting one does not clear
	 * the other.
	 */
	@Override
	public void setRegion(String newRegion) {
		String oldRegion = region;
		region = newRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REGION, oldRegion, region));
	}

	/**
	 * Null by default. It is returned as stored, like the other credential strings.
	 */
	@Override
	public String getSessionToken() {
		return sessionToken;
	}

	/**
	 * Follows the shared setter pattern. It does not touch accessKey or secretkey.
	 */
	@Override
	public void setSessionToken(String newSessionToken) {
		String oldSessionToken = sessionToken;
		sessionToken = newSessionToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN, oldSessionToken, sessionToken));
	}

	/**
	 * Null until set. The value is not parsed as a URL in this class.
	 */
	@Override
	public String getCustomEndpoint() {
		return customEndpoint;
	}

	/**
	 * Stored without validation. eUnset restores null.
	 */
	@Override
	public void setCustomEndpoint(String newCustomEndpoint) {
		String oldCustomEndpoint = customEndpoint;
		customEndpoint = newCustomEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT, oldCustomEndpoint, customEndpoint));
	}

	/**
	 * Defaults to false. Returned as stored.
	 */
	@Override
	public boolean isUsePathStyleAccess() {
		return usePathStyleAccess;
	}

	/**
	 * Follows the boolean setter pattern. It is the last attribute handled by the reflective
	 * switches below.
	 */
	@Override
	public void setUsePathStyleAccess(boolean newUsePathStyleAccess) {
		boolean oldUsePathStyleAccess = usePathStyleAccess;
		usePathStyleAccess = newUsePathStyleAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS, oldUsePathStyleAccess, usePathStyleAccess));
	}

	/**
	 * Reflective read used by generic EMF code. It dispatches on the feature ID to the matching
	 * typed getter, so any override of a getter also changes what eGet returns. Int and boolean
	 * results are autoboxed to Integer and Boolean. The resolve and coreType arguments do not
	 * affect these attributes; they are only passed on for IDs not listed here.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY:
				return getAccessKey();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY:
				return getSecretkey();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				return getClientConnectionTimeout();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				return getClientExecutionTimeout();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				return getMaxErrorRetry();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				return getNonProxyHosts();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				return isPreemptiveBasicProxyAuth();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				return getProxyDomain();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST:
				return getProxyHost();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME:
				return getProxyUsername();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				return getProxyPassword();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT:
				return getProxyPort();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				return getProxyWorkstation();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				return getRequestTimeout();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE:
				return getClientType();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP:
				return isUseGzip();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY:
				return isUseProxy();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE:
				return getAuthType();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME:
				return getIdpName();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				return getIdpEntryURL();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME:
				return getIdpUsername();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD:
				return getIdpPassword();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE:
				return getAwsRole();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				return getTokenExpirationDuration();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				return isIdpUseProxy();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				return isUseCrossAccountAccess();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN:
				return getRoleARN();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				return getRoleSessionName();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID:
				return getExternalId();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				return getExpirationDuration();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REGION:
				return getRegion();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN:
				return getSessionToken();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT:
				return getCustomEndpoint();
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS:
				return isUsePathStyleAccess();
		}
		// Reached only for feature IDs that match none of the cases above. Those IDs are handed
		// unchanged to SubstitutableObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. It casts the Object to the attribute's type and routes it through the
	 * typed setter, so notifications and the null-to-default mapping of the two enum features
	 * still apply. A value of the wrong type throws ClassCastException, and null for an int or
	 * boolean feature throws NullPointerException when the wrapper is unboxed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY:
				setAccessKey((String)newValue);
				// Each case returns at once, so control never falls into the next case or reaches
				// super.eSet.
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY:
				setSecretkey((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				// Cast to Integer, then unboxed to int. Example: on a fresh instance, eSet with
				// this ID and 5000 stores 5000 and, if observed, notifies old 10000 and new 5000.
				setClientConnectionTimeout((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				setMaxErrorRetry((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				setNonProxyHosts((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				// Cast to Boolean, then unboxed. Boolean.TRUE stores true, and a null value fails
				// during unboxing before the setter runs.
				setPreemptiveBasicProxyAuth((Boolean)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				setProxyDomain((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST:
				setProxyHost((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME:
				setProxyUsername((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				setProxyPassword((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT:
				// Any Integer is accepted, with no port-range check, as in setProxyPort.
				setProxyPort((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				setProxyWorkstation((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				setRequestTimeout((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE:
				// A null value passes the cast and is turned into BASIC by setClientType.
				setClientType((CLIENT_TYPE)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP:
				setUseGzip((Boolean)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY:
				setUseProxy((Boolean)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE:
				setAuthType((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME:
				// As with CLIENT_TYPE, a null value becomes PING_FEDERATE inside setIdpName.
				setIdpName((IdpEnum)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				setIdpEntryURL((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME:
				setIdpUsername((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD:
				setIdpPassword((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE:
				setAwsRole((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				setTokenExpirationDuration((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				setIdpUseProxy((Boolean)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess((Boolean)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN:
				setRoleARN((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				setRoleSessionName((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID:
				setExternalId((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				setExpirationDuration((Integer)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REGION:
				setRegion((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN:
				setSessionToken((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT:
				setCustomEndpoint((String)newValue);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS:
				setUsePathStyleAccess((Boolean)newValue);
				return;
		}
		// Only IDs not handled above reach this line. The superclass decides what to do with them.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores a feature by passing its static default to the typed setter. An unset therefore
	 * sends a SET notification, not UNSET, with the default as the new value, and eIsSet returns
	 * false afterwards.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY:
				// Passes null, so the key field becomes null and eIsSet reports it as unset.
				setAccessKey(ACCESS_KEY_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY:
				setSecretkey(SECRETKEY_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				// Restores 10000, not 0, to match CLIENT_CONNECTION_TIMEOUT_EDEFAULT.
				setClientConnectionTimeout(CLIENT_CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout(CLIENT_EXECUTION_TIMEOUT_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				setMaxErrorRetry(MAX_ERROR_RETRY_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				setNonProxyHosts(NON_PROXY_HOSTS_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				setPreemptiveBasicProxyAuth(PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				setProxyDomain(PROXY_DOMAIN_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST:
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME:
				setProxyUsername(PROXY_USERNAME_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT:
				// Restores 0. Because eIsSet compares with that same value, the port then reads as
				// unset.
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				setProxyWorkstation(PROXY_WORKSTATION_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE:
				// Restores BASIC. Passing null would give the same result, because of the mapping
				// in setClientType.
				setClientType(CLIENT_TYPE_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP:
				setUseGzip(USE_GZIP_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY:
				setUseProxy(USE_PROXY_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME:
				// Restores PING_FEDERATE, the same value that setIdpName would store for null.
				setIdpName(IDP_NAME_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				setIdpEntryURL(IDP_ENTRY_URL_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME:
				setIdpUsername(IDP_USERNAME_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD:
				setIdpPassword(IDP_PASSWORD_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE:
				setAwsRole(AWS_ROLE_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				setTokenExpirationDuration(TOKEN_EXPIRATION_DURATION_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				setIdpUseProxy(IDP_USE_PROXY_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess(USE_CROSS_ACCOUNT_ACCESS_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN:
				setRoleARN(ROLE_ARN_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				setRoleSessionName(ROLE_SESSION_NAME_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID:
				setExternalId(EXTERNAL_ID_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				setExpirationDuration(EXPIRATION_DURATION_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REGION:
				setRegion(REGION_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN:
				setSessionToken(SESSION_TOKEN_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT:
				setCustomEndpoint(CUSTOM_ENDPOINT_EDEFAULT);
				return;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS:
				setUsePathStyleAccess(USE_PATH_STYLE_ACCESS_EDEFAULT);
				return;
		}
		// Unlisted feature IDs are passed to the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Decides whether a feature is set by comparing each field with its default, not by a separate
	 * flag. A feature set explicitly to its default therefore reads as unset to any generic code
	 * that consults eIsSet.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ACCESS_KEY:
				// All the String defaults are null, so this check reduces to "field is non-null".
				// The equals branch would only run if a non-null default were used.
				return ACCESS_KEY_EDEFAULT == null ? accessKey != null : !ACCESS_KEY_EDEFAULT.equals(accessKey);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SECRETKEY:
				return SECRETKEY_EDEFAULT == null ? secretkey != null : !SECRETKEY_EDEFAULT.equals(secretkey);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				// The default here is 10000. Example: a field value of 10000 gives false, and 0
				// gives true.
				return clientConnectionTimeout != CLIENT_CONNECTION_TIMEOUT_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				return clientExecutionTimeout != CLIENT_EXECUTION_TIMEOUT_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				// A retry count of 0 reads as unset, and any other value, negative included, reads
				// as set.
				return maxErrorRetry != MAX_ERROR_RETRY_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				return NON_PROXY_HOSTS_EDEFAULT == null ? nonProxyHosts != null : !NON_PROXY_HOSTS_EDEFAULT.equals(nonProxyHosts);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				return preemptiveBasicProxyAuth != PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				return PROXY_DOMAIN_EDEFAULT == null ? proxyDomain != null : !PROXY_DOMAIN_EDEFAULT.equals(proxyDomain);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_HOST:
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_USERNAME:
				return PROXY_USERNAME_EDEFAULT == null ? proxyUsername != null : !PROXY_USERNAME_EDEFAULT.equals(proxyUsername);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_PORT:
				// The port is set for any non-zero value. For example, 8080 gives true and 0 gives
				// false.
				return proxyPort != PROXY_PORT_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				return PROXY_WORKSTATION_EDEFAULT == null ? proxyWorkstation != null : !PROXY_WORKSTATION_EDEFAULT.equals(proxyWorkstation);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CLIENT_TYPE:
				// Enum constants are singletons, so != is an exact comparison. Because
				// setClientType turns null into BASIC, this reads as set only when a constant
				// other than BASIC is held.
				return clientType != CLIENT_TYPE_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_GZIP:
				return useGzip != USE_GZIP_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PROXY:
				return useProxy != USE_PROXY_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_NAME:
				// Same identity check as for clientType. The feature is set only when idpName
				// holds a constant other than PING_FEDERATE.
				return idpName != IDP_NAME_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				return IDP_ENTRY_URL_EDEFAULT == null ? idpEntryURL != null : !IDP_ENTRY_URL_EDEFAULT.equals(idpEntryURL);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USERNAME:
				return IDP_USERNAME_EDEFAULT == null ? idpUsername != null : !IDP_USERNAME_EDEFAULT.equals(idpUsername);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_PASSWORD:
				return IDP_PASSWORD_EDEFAULT == null ? idpPassword != null : !IDP_PASSWORD_EDEFAULT.equals(idpPassword);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__AWS_ROLE:
				return AWS_ROLE_EDEFAULT == null ? awsRole != null : !AWS_ROLE_EDEFAULT.equals(awsRole);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				return tokenExpirationDuration != TOKEN_EXPIRATION_DURATION_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				return idpUseProxy != IDP_USE_PROXY_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				return useCrossAccountAccess != USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_ARN:
				return ROLE_ARN_EDEFAULT == null ? roleARN != null : !ROLE_ARN_EDEFAULT.equals(roleARN);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				return ROLE_SESSION_NAME_EDEFAULT == null ? roleSessionName != null : !ROLE_SESSION_NAME_EDEFAULT.equals(roleSessionName);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXTERNAL_ID:
				return EXTERNAL_ID_EDEFAULT == null ? externalId != null : !EXTERNAL_ID_EDEFAULT.equals(externalId);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				return expirationDuration != EXPIRATION_DURATION_EDEFAULT;
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__REGION:
				return REGION_EDEFAULT == null ? region != null : !REGION_EDEFAULT.equals(region);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__SESSION_TOKEN:
				return SESSION_TOKEN_EDEFAULT == null ? sessionToken != null : !SESSION_TOKEN_EDEFAULT.equals(sessionToken);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__CUSTOM_ENDPOINT:
				return CUSTOM_ENDPOINT_EDEFAULT == null ? customEndpoint != null : !CUSTOM_ENDPOINT_EDEFAULT.equals(customEndpoint);
			case Amazons3Package.AMAZONS3_CLIENT_CONFIGURATION__USE_PATH_STYLE_ACCESS:
				// For boolean features, set means true, because every boolean default in this
				// class is false.
				return usePathStyleAccess != USE_PATH_STYLE_ACCESS_EDEFAULT;
		}
		// Superclass features are answered by SubstitutableObjectImpl.
		return super.eIsSet(featureID);
	}

	/**
	 * For a proxy object, where eIsProxy() is true, only the superclass text is returned and no
	 * attribute is listed. Otherwise every attribute of this class is added in field order.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Starts from super.toString(), so the superclass text comes first and the attribute list
		// follows in parentheses.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (accessKey: ");
		// Values are appended as stored. A null field appears as the text null, and an int or
		// boolean field appears as its plain value.
		result.append(accessKey);
		result.append(", secretkey: ");
		result.append(secretkey);
		result.append(", clientConnectionTimeout: ");
		// An int is appended in decimal. For example, a fresh instance shows
		// clientConnectionTimeout: 10000.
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
		// Enum fields are appended through their toString, so the text depends on CLIENT_TYPE and
		// IdpEnum.
		result.append(clientType);
		result.append(", useGzip: ");
		result.append(useGzip);
		result.append(", useProxy: ");
		result.append(useProxy);
		// The labels from AuthType through IdpUseProxy begin with a capital letter, and the others
		// do not. Any code that reads this text must match each label exactly.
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
		result.append(", sessionToken: ");
		result.append(sessionToken);
		result.append(", customEndpoint: ");
		result.append(customEndpoint);
		result.append(", usePathStyleAccess: ");
		result.append(usePathStyleAccess);
		// Closes the parenthesised list that was opened after the superclass text.
		result.append(')');
		return result.toString();
	}

} //Amazons3ClientConfigurationImpl
