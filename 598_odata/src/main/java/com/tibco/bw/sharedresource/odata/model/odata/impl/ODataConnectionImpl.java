/*
 * Holds the settings of an OData connection as an EMF model object: endpoint and metadata
 * location, TLS and redirect flags, HTTP connection-pool limits, proxy and thread-pool references,
 * and several kinds of credentials such as user name and password, access token, OAuth 1 keys and
 * NT user, workstation and domain. Each setting is a plain field that starts from a matching
 * *_EDEFAULT constant. Each setter stores the new value and, when listeners are attached, sends a
 * SET notification that carries a fixed feature number with the old and new values. The reflective
 * eGet, eSet, eUnset and eIsSet methods map the same numbers onto the typed accessors, so the
 * numbers in the setters and in the four switches must stay in step. toString prints every field
 * but shows a fixed mask in place of secret values.
 */
package com.tibco.bw.sharedresource.odata.model.odata.impl;

import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;
import com.tibco.bw.sharedresource.odata.model.odata.ODataPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Any feature number outside 1 to 33 is passed to SubstitutableObjectImpl in each of the four
 * reflective methods, so the parent's features remain reachable through this class.
 */
public class ODataConnectionImpl extends SubstitutableObjectImpl implements ODataConnection {
	/**
	 * Protected, so code outside this package and its subclasses cannot call new on it directly;
	 * the parent constructor sets up the inherited object state.
	 */
	protected ODataConnectionImpl() {
		super();
	}

	/**
	 * EMF uses the returned EClass as this object's metadata, and the feature numbers used below
	 * index the features described there.
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ODATA_CONNECTION;
	}

	/**
	 * Every String default here is null, every int default is 0 and every boolean default is
	 * false. eUnset writes these constants back, and eIsSet compares the fields against them.
	 */
	protected static final String URL_EDEFAULT = null;
	protected String url = URL_EDEFAULT;
	protected static final String META_DATA_EDEFAULT = null;
	protected String metaData = META_DATA_EDEFAULT;
	protected static final String VERSION_EDEFAULT = null;
	protected String version = VERSION_EDEFAULT;
	/**
	 * For a primitive boolean with default false, "differs from default" is the same as "is true".
	 * eIsSet relies on this and returns the field itself.
	 */
	protected static final boolean USE_SSL_EDEFAULT = false;
	protected boolean use_ssl = USE_SSL_EDEFAULT;
	protected static final String SIGNATURE_EDEFAULT = null;
	protected String signature = SIGNATURE_EDEFAULT;
	protected static final boolean ACCEPT_REDIRECT_EDEFAULT = false;
	protected boolean acceptRedirect = ACCEPT_REDIRECT_EDEFAULT;

	/**
	 * A retry count of 0 cannot be told apart from one that was never set, because eIsSet only
	 * checks whether the value differs from this default.
	 */
	protected static final int RETRY_COUNT_EDEFAULT = 0;
	protected int retryCount = RETRY_COUNT_EDEFAULT;
	
	protected static final boolean USE_SINGLE_COOKIE_HEADER_EDEFAULT = false;
	protected boolean useSingleCookieHeader = USE_SINGLE_COOKIE_HEADER_EDEFAULT;
	
	protected static final boolean USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT = false;
	protected boolean useSingleThreadConnectionManager = USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT;
	
	/**
	 * Both pool limits default to 0, and neither setter checks the per-host limit against the
	 * total, so any pair of ints can be stored.
	 */
	protected static final int MAX_TOTAL_CONNECTIONS_EDEFAULT = 0;
	protected int maxTotalConnections = MAX_TOTAL_CONNECTIONS_EDEFAULT;

	protected static final int MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT = 0;
	protected int maxTotalConnectionsPerHost = MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT;
	
	protected static final int IDLE_CONNECTION_TIMEOUT_EDEFAULT = 0;
	protected int idleConnectionTimeout = IDLE_CONNECTION_TIMEOUT_EDEFAULT;
	
	protected static final boolean STALE_CHECK_EDEFAULT = false;
	protected boolean staleCheck = STALE_CHECK_EDEFAULT;
	
	/**
	 * The thread pool and HTTP proxy are kept only as strings; nothing in this class resolves
	 * them.
	 */
	protected static final String THREADPOOL_EDEFAULT = null;
	protected String threadpool = THREADPOOL_EDEFAULT;
	
	protected static final String HTTPPROXY_EDEFAULT = null;
	protected String httpproxy = HTTPPROXY_EDEFAULT;
	
	/**
	 * The authentication method is a free string. No code here ties it to the credential fields
	 * that follow, so all of those fields can be set at the same time whatever method is chosen.
	 */
	protected static final String AUTHENTICATION_METHOD_EDEFAULT = null;
	protected String authenticationMethod = AUTHENTICATION_METHOD_EDEFAULT;
	
	protected static final String USER_NAME_EDEFAULT = null;
	protected String userName = USER_NAME_EDEFAULT;
	
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	
	protected static final String ACCESS_TOKEN_POSITION_EDEFAULT = null;
	protected String accessTokenPosition = ACCESS_TOKEN_POSITION_EDEFAULT;
	
	protected static final String ACCESS_TOKEN_NAME_EDEFAULT = null;
	protected String accessTokenName = ACCESS_TOKEN_NAME_EDEFAULT;
	
	protected static final String ACCESS_TOKEN_VALUE_EDEFAULT = null;
	protected String accessTokenValue = ACCESS_TOKEN_VALUE_EDEFAULT;
	
	protected static final String CONSUMER_KEY_EDEFAULT = null;
	protected String consumerKey = CONSUMER_KEY_EDEFAULT;
	
	protected static final String CONSUMER_SECRET_EDEFAULT = null;
	protected String consumerSecret = CONSUMER_SECRET_EDEFAULT;
	
	protected static final String ACCESS_TOKEN_OAUTH1_EDEFAULT = null;
	protected String accessToken_OAuth1 = ACCESS_TOKEN_OAUTH1_EDEFAULT;
	
	protected static final String ACCESS_SECRET_OAUTH1_EDEFAULT = null;
	protected String accessSecret_OAuth1 = ACCESS_SECRET_OAUTH1_EDEFAULT;
	
	protected static final String SIGNATURE_METHOD_EDEFAULT = null;
	protected String signatureMethod = SIGNATURE_METHOD_EDEFAULT;
	
	protected static final String SCHEMA_PATH_EDEFAULT = null;
	protected String schemaPath = SCHEMA_PATH_EDEFAULT;
	
	protected static final String NT_USER_NAME_EDEFAULT = null;
	protected String nT_userName = NT_USER_NAME_EDEFAULT;
	
	protected static final String NT_PASSWORD_EDEFAULT = null;
	protected String nT_password = NT_PASSWORD_EDEFAULT;
	
	protected static final String WORKSTATION_EDEFAULT = null;
	protected String workstation = WORKSTATION_EDEFAULT;
	
	protected static final String DOMAIN_EDEFAULT = null;
	protected String domain = DOMAIN_EDEFAULT;
	
	/**
	 * Unlike idleConnectionTimeout, which is an int, this timeout is a String. eSet casts the
	 * value to String, so passing an Integer for feature 32 throws ClassCastException.
	 */
	protected static final String CONNECTION_TIMEOUT_EDEFAULT = null;
	protected String connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;
	
	/**
	 * This field uses the Boolean wrapper, so it can hold null as well as true or false. Its
	 * default is an autoboxed false, not null, which changes how eIsSet treats it.
	 */
	protected static final Boolean USE_CSRF_PROTECTION_EDEFAULT = false;
	protected Boolean useCSRFProtection = USE_CSRF_PROTECTION_EDEFAULT;

	// Feature IDs run from 1 (url) to 33 (useCSRFProtection) in declaration order.
	public String getUrl() {
		return url;
	}

	/**
	 * The old value is read before the field is overwritten, so the notification carries both
	 * values. The setter does not compare them, so setting an equal value still sends a SET
	 * notification. The notification object is built only when eNotificationRequired is true,
	 * which avoids the allocation when there are no listeners.
	 */
	public void setUrl(String newUrl) {
		String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUrl, url));
	}
	public String getMetaData() {
		return metaData;
	}

	/**
	 * The parameter name differs from the field name, but the value goes into metaData and the
	 * notification uses feature 2, the same number eGet and eSet use for it.
	 */
	public void setMetaData(String newMetaId) {
		String oldMetaId = metaData;
		metaData = newMetaId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMetaId, metaData));
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVersion, version));
	}

	public boolean isUse_ssl() {
		return use_ssl;
	}

	/**
	 * The old and new booleans are passed as primitives, so the notification keeps them as boolean
	 * values rather than boxed objects.
	 */
	public void setUse_ssl(boolean newUse_ssl) {
		boolean oldUse_ssl = use_ssl;
		use_ssl = newUse_ssl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUse_ssl, use_ssl));
	}
	
	public String getSignature() {
		return signature;
	}

	public void setSignature(String newSignature) {
		String oldSignature = signature;
		signature = newSignature;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSignature, signature));
	}
	
	public boolean isAcceptRedirect() {
		return acceptRedirect;
	}

	public void setAcceptRedirect(boolean newAcceptRedirect) {
		boolean oldAcceptRedirect = acceptRedirect;
		acceptRedirect = newAcceptRedirect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAcceptRedirect, acceptRedirect));
	}
	
	public int getRetryCount() {
		return this.retryCount;
	}

	/**
	 * Any int is stored as given, including a negative one, because there is no range check. The
	 * old value is captured first so listeners see the change, for example from 0 to 3.
	 */
	public void setRetryCount(int newRetryCount) {
		int oldRetryCount = this.retryCount;
		this.retryCount = newRetryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldRetryCount, this.retryCount));
	}
	
	public boolean isUseSingleCookieHeader() {
		return this.useSingleCookieHeader;
	}

	public void setUseSingleCookieHeader(boolean newUseSingleCookieHeader) {
		boolean oldUseSingleCookieHeader = this.useSingleCookieHeader;
		this.useSingleCookieHeader = newUseSingleCookieHeader;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldUseSingleCookieHeader, this.useSingleCookieHeader));
	}
	
	public boolean isUseSingleThreadConnectionManager() {
		return this.useSingleThreadConnectionManager;
	}

	public void setUseSingleThreadConnectionManager(boolean newUseSingleThreadConnectionManager) {
		boolean oldUseSingleThreadConnectionManager = this.useSingleThreadConnectionManager;
		this.useSingleThreadConnectionManager = newUseSingleThreadConnectionManager;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldUseSingleThreadConnectionManager, this.useSingleThreadConnectionManager));
	}
	
	public int getMaxTotalConnections() {
		return this.maxTotalConnections;
	}

	/**
	 * The new total is stored as given; nothing here checks it against the per-host limit.
	 */
	public void setMaxTotalConnections(int newMaxTotalConnections) {
		int oldMaxTotalConnections = this.maxTotalConnections;
		this.maxTotalConnections = newMaxTotalConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldMaxTotalConnections, this.maxTotalConnections));
	}
	
	public int getMaxTotalConnectionsPerHost() {
		return this.maxTotalConnectionsPerHost;
	}

	public void setMaxTotalConnectionsPerHost(int newMaxTotalConnectionsPerHost) {
		int oldMaxTotalConnectionsPerHost = this.maxTotalConnectionsPerHost;
		this.maxTotalConnectionsPerHost = newMaxTotalConnectionsPerHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldMaxTotalConnectionsPerHost, this.maxTotalConnectionsPerHost));
	}
	
	public int getIdleConnectionTimeout() {
		return this.idleConnectionTimeout;
	}

	/**
	 * The idle timeout is an int with default 0; no unit or range is enforced here.
	 */
	public void setIdleConnectionTimeout(int newIdleConnectionTimeout) {
		int oldIdleConnectionTimeout = this.idleConnectionTimeout;
		this.idleConnectionTimeout = newIdleConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldIdleConnectionTimeout, this.idleConnectionTimeout));
	}
	
	public boolean isStaleCheck() {
		return this.staleCheck;
	}

	public void setStaleCheck(boolean newStaleCheck) {
		boolean oldStaleCheck = this.staleCheck;
		this.staleCheck = newStaleCheck;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
					oldStaleCheck, this.staleCheck));
	}
	
	public String getThreadpool() {
		return threadpool;
	}

	/**
	 * Feature 14 must match case 14 in eGet, eSet, eUnset and eIsSet. A mismatch would make
	 * listeners and reflective callers disagree about which setting changed.
	 */
	public void setThreadpool(String newThreadpool) {
		String oldThreadpool = threadpool;
		threadpool = newThreadpool;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldThreadpool, threadpool));
	}
	
	public String getHttpproxy() {
		return httpproxy;
	}

	public void setHttpproxy(String newHttpproxy) {
		String oldHttpproxy = httpproxy;
		httpproxy = newHttpproxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldHttpproxy, httpproxy));
	}
	
	public String getAuthenticationMethod() {
		return authenticationMethod;
	}

	public void setAuthenticationMethod(String newAuthenticationMethod) {
		String oldAuthenticationMethod = authenticationMethod;
		authenticationMethod = newAuthenticationMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAuthenticationMethod, authenticationMethod));
	}
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldUserName, userName));
	}
	
	public String getPassword() {
		return password;
	}

	/**
	 * The password is kept as given in the field and in the notification; only toString masks it.
	 */
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPassword, password));
	}
	
	public String getAccessTokenPosition() {
		return accessTokenPosition;
	}

	public void setAccessTokenPosition(String newAccessTokenPosition) {
		String oldAccessTokenPosition = accessTokenPosition;
		accessTokenPosition = newAccessTokenPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAccessTokenPosition, accessTokenPosition));
	}
	
	public String getAccessTokenName() {
		return accessTokenName;
	}

	public void setAccessTokenName(String newAccessTokenName) {
		String oldAccessTokenName = accessTokenName;
		accessTokenName = newAccessTokenName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldAccessTokenName, accessTokenName));
	}
	
	public String getAccessTokenValue() {
		return accessTokenValue;
	}

	/**
	 * The token value is sent in clear to listeners through the SET notification, like every other
	 * field here.
	 */
	public void setAccessTokenValue(String newAccessTokenValue) {
		String oldAccessTokenValue = accessTokenValue;
		accessTokenValue = newAccessTokenValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldAccessTokenValue, accessTokenValue));
	}
	
	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String newConsumerKey) {
		String oldConsumerKey = consumerKey;
		consumerKey = newConsumerKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldConsumerKey, consumerKey));
	}
	
	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String newConsumerSecret) {
		String oldConsumerSecret = consumerSecret;
		consumerSecret = newConsumerSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldConsumerSecret, consumerSecret));
	}
	
	public String getAccessToken_OAuth1() {
		return accessToken_OAuth1;
	}

	public void setAccessToken_OAuth1(String newAccessToken_OAuth1) {
		String oldAccessToken_OAuth1 = accessToken_OAuth1;
		accessToken_OAuth1 = newAccessToken_OAuth1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldAccessToken_OAuth1, accessToken_OAuth1));
	}
	
	public String getAccessSecret_OAuth1() {
		return accessSecret_OAuth1;
	}

	public void setAccessSecret_OAuth1(String newAccessSecret_OAuth1) {
		String oldAccessSecret_OAuth1 = accessSecret_OAuth1;
		accessSecret_OAuth1 = newAccessSecret_OAuth1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldAccessSecret_OAuth1, accessSecret_OAuth1));
	}
	
	public String getSignatureMethod() {
		return signatureMethod;
	}

	public void setSignatureMethod(String newSignatureMethod) {
		String oldSignatureMethod = signatureMethod;
		signatureMethod = newSignatureMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldSignatureMethod, signatureMethod));
	}
	
	public String getSchemaPath() {
		return schemaPath;
	}

	public void setSchemaPath(String newSchemaPath) {
		String oldSchemaPath = schemaPath;
		schemaPath = newSchemaPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSchemaPath, schemaPath));
	}
	
	public String getNT_userName() {
		return nT_userName;
	}

	/**
	 * The field name begins with a lowercase n, but toString labels it "NT_userName". Anything
	 * that parses that output should use the label.
	 */
	public void setNT_userName(String newNT_userName) {
		String oldNT_userName = nT_userName;
		nT_userName = newNT_userName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldNT_userName, nT_userName));
	}
	
	public String getNT_password() {
		return nT_password;
	}

	public void setNT_password(String newNT_password) {
		String oldNT_password = nT_password;
		nT_password = newNT_password;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldNT_password, nT_password));
	}
	
	public String getWorkstation() {
		return workstation;
	}

	public void setWorkstation(String newWorkstation) {
		String oldWorkstation = workstation;
		workstation = newWorkstation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldWorkstation, workstation));
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String newDomain) {
		String oldDomain = domain;
		domain = newDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldDomain, domain));
	}
	
	public String getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Any string, including null, is accepted. Converting it to a number is left to whoever reads
	 * it.
	 */
	public void setConnectionTimeout(String newConnectionTimeout) {
		String oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldConnectionTimeout, connectionTimeout));
	}
	
	public Boolean getUseCSRFProtection() {
		return useCSRFProtection;
	}

	/**
	 * Null is accepted here. eIsSet then reports feature 33 as set, because it compares the value
	 * against a default of false and not against null.
	 */
	public void setUseCSRFProtection(Boolean newUseCSRFProtection) {
		Boolean oldUseCSRFProtection = useCSRFProtection;
		useCSRFProtection = newUseCSRFProtection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldUseCSRFProtection, useCSRFProtection));
	}

	/**
	 * Primitive values are autoboxed on return; for example, with retryCount 3, eGet(7, ...)
	 * returns Integer 3. The resolve and coreType flags affect only the fall-through call to the
	 * parent.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getUrl();
			case 2:
				return getMetaData();
			case 3:
				return getVersion();
			case 4:
				return isUse_ssl();
			case 5:
				return getSignature();
			case 6:
				return isAcceptRedirect();
			case 7:
				return getRetryCount();
			case 8:
				return isUseSingleCookieHeader();
			case 9:
				return isUseSingleThreadConnectionManager();
			case 10:
				return getMaxTotalConnections();
			case 11:
				return getMaxTotalConnectionsPerHost();
			case 12:
				return getIdleConnectionTimeout();
			case 13:
				return isStaleCheck();
			case 14:
				return getThreadpool();
			case 15:
				return getHttpproxy();
			case 16:
				return getAuthenticationMethod();
			case 17:
				return getUserName();
			case 18:
				return getPassword();
			case 19:
				return getAccessTokenPosition();
			case 20:
				return getAccessTokenName();
			case 21:
				return getAccessTokenValue();
			case 22:
				return getConsumerKey();
			case 23:
				return getConsumerSecret();
			case 24:
				return getAccessToken_OAuth1();
			case 25:
				return getAccessSecret_OAuth1();
			case 26:
				return getSignatureMethod();
			case 27:
				return getSchemaPath();
			case 28:
				return getNT_userName();
			case 29:
				return getNT_password();
			case 30:
				return getWorkstation();
			case 31:
				return getDomain();
			case 32:
				return getConnectionTimeout();
			case 33:
				return getUseCSRFProtection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to the setter's type, and the setter fires its own notification.
	 * For int and boolean features a null newValue fails during unboxing with
	 * NullPointerException, and a value of the wrong type fails with ClassCastException. For
	 * example, eSet(10, Integer.valueOf(20)) stores 20 and notifies old 0 and new 20.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setUrl((String)newValue);
				return;
			case 2:
				setMetaData((String)newValue);
				return;
			case 3:
				setVersion((String)newValue);
				return;
			case 4:
				// The cast to Boolean is unboxed for the primitive setter, so null here throws
				// NullPointerException. Feature 33 differs, because its setter takes the wrapper.
				setUse_ssl((Boolean)newValue);
				return;
			case 5:
				setSignature((String)newValue);
				return;
			case 6:
				setAcceptRedirect((Boolean)newValue);
				return;
			case 7:
				setRetryCount((Integer)newValue);
				return;
			case 8:
				setUseSingleCookieHeader((Boolean)newValue);
				return;
			case 9:
				setUseSingleThreadConnectionManager((Boolean)newValue);
				return;
			case 10:
				setMaxTotalConnections((Integer)newValue);
				return;
			case 11:
				setMaxTotalConnectionsPerHost((Integer)newValue);
				return;
			case 12:
				setIdleConnectionTimeout((Integer)newValue);
				return;
			case 13:
				setStaleCheck((Boolean)newValue);
				return;
			case 14:
				setThreadpool((String)newValue);
				return;
			case 15:
				setHttpproxy((String)newValue);
				return;
			case 16:
				setAuthenticationMethod((String)newValue);
				return;
			case 17:
				setUserName((String)newValue);
				return;
			case 18:
				setPassword((String)newValue);
				return;
			case 19:
				setAccessTokenPosition((String)newValue);
				return;
			case 20:
				setAccessTokenName((String)newValue);
				return;
			case 21:
				setAccessTokenValue((String)newValue);
				return;
			case 22:
				setConsumerKey((String)newValue);
				return;
			case 23:
				setConsumerSecret((String)newValue);
				return;
			case 24:
				setAccessToken_OAuth1((String)newValue);
				return;
			case 25:
				setAccessSecret_OAuth1((String)newValue);
				return;
			case 26:
				setSignatureMethod((String)newValue);
				return;
			case 27:
				setSchemaPath((String)newValue);
				return;
			case 28:
				setNT_userName((String)newValue);
				return;
			case 29:
				setNT_password((String)newValue);
				return;
			case 30:
				setWorkstation((String)newValue);
				return;
			case 31:
				setDomain((String)newValue);
				return;
			case 32:
				setConnectionTimeout((String)newValue);
				return;
			case 33:
				setUseCSRFProtection((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Defaults are restored through the public setters rather than by writing the fields, so
	 * listeners receive a SET notification for an unset too. Afterwards eIsSet returns false for
	 * that feature.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setUrl(URL_EDEFAULT);
				return;
			case 2:
				setMetaData(META_DATA_EDEFAULT);
				return;
			case 3:
				setVersion(VERSION_EDEFAULT);
				return;
			case 4:
				setUse_ssl(USE_SSL_EDEFAULT);
				return;
			case 5:
				setSignature(SIGNATURE_EDEFAULT);
				return;
			case 6:
				setAcceptRedirect(ACCEPT_REDIRECT_EDEFAULT);
				return;
			case 7:
				setRetryCount(RETRY_COUNT_EDEFAULT);
				return;
			case 8:
				setUseSingleCookieHeader(USE_SINGLE_COOKIE_HEADER_EDEFAULT);
				return;
			case 9:
				setUseSingleThreadConnectionManager(USE_SINGLE_THREAD_CONNECTION_MANAGER_EDEFAULT);
				return;
			case 10:
				setMaxTotalConnections(MAX_TOTAL_CONNECTIONS_EDEFAULT);
				return;
			case 11:
				setMaxTotalConnectionsPerHost(MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT);
				return;
			case 12:
				setIdleConnectionTimeout(IDLE_CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 13:
				setStaleCheck(STALE_CHECK_EDEFAULT);
				return;
			case 14:
				setThreadpool(THREADPOOL_EDEFAULT);
				return;
			case 15:
				setHttpproxy(HTTPPROXY_EDEFAULT);
				return;
			case 16:
				setAuthenticationMethod(AUTHENTICATION_METHOD_EDEFAULT);
				return;
			case 17:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 18:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 19:
				setAccessTokenPosition(ACCESS_TOKEN_POSITION_EDEFAULT);
				return;
			case 20:
				setAccessTokenName(ACCESS_TOKEN_NAME_EDEFAULT);
				return;
			case 21:
				setAccessTokenValue(ACCESS_TOKEN_VALUE_EDEFAULT);
				return;
			case 22:
				setConsumerKey(CONSUMER_KEY_EDEFAULT);
				return;
			case 23:
				setConsumerSecret(CONSUMER_SECRET_EDEFAULT);
				return;
			case 24:
				setAccessToken_OAuth1(ACCESS_TOKEN_OAUTH1_EDEFAULT);
				return;
			case 25:
				setAccessSecret_OAuth1(ACCESS_SECRET_OAUTH1_EDEFAULT);
				return;
			case 26:
				setSignatureMethod(SIGNATURE_METHOD_EDEFAULT);
				return;
			case 27:
				setSchemaPath(SCHEMA_PATH_EDEFAULT);
				return;
			case 28:
				setNT_userName(NT_USER_NAME_EDEFAULT);
				return;
			case 29:
				setNT_password(NT_PASSWORD_EDEFAULT);
				return;
			case 30:
				setWorkstation(WORKSTATION_EDEFAULT);
				return;
			case 31:
				setDomain(DOMAIN_EDEFAULT);
				return;
			case 32:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 33:
				setUseCSRFProtection(USE_CSRF_PROTECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each case answers whether the field differs from its default. Because the defaults are
	 * constants, most branches reduce to a simple test: string features to a null check, int
	 * features to a comparison with 0, and boolean features to the value itself.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// URL_EDEFAULT is null, so the first branch is always taken and the result is
				// simply url != null. The equals branch would matter only if the default became
				// non-null.
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
			case 2:
				return META_DATA_EDEFAULT == null ? metaData != null : !META_DATA_EDEFAULT.equals(metaData);
			case 3:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case 4:
				return use_ssl;
			case 5:
				return SIGNATURE_EDEFAULT == null ? signature != null : !SIGNATURE_EDEFAULT.equals(signature);
			case 6:
				return acceptRedirect;
			case 7:
				// For example, retryCount 0 gives false and retryCount 5 gives true, even when 0
				// was assigned explicitly through setRetryCount.
				return retryCount != RETRY_COUNT_EDEFAULT;
			case 8:
				return useSingleCookieHeader;
			case 9:
				return useSingleThreadConnectionManager;
			case 10:
				return maxTotalConnections != MAX_TOTAL_CONNECTIONS_EDEFAULT;
			case 11:
				return maxTotalConnectionsPerHost != MAX_TOTAL_CONNECTIONS_PER_HOST_EDEFAULT;
			case 12:
				return idleConnectionTimeout != IDLE_CONNECTION_TIMEOUT_EDEFAULT;
			case 13:
				return staleCheck;
			case 14:
				return THREADPOOL_EDEFAULT == null ? threadpool != null : !THREADPOOL_EDEFAULT.equals(threadpool);
			case 15:
				return HTTPPROXY_EDEFAULT == null ? httpproxy != null : !HTTPPROXY_EDEFAULT.equals(httpproxy);
			case 16:
				return AUTHENTICATION_METHOD_EDEFAULT == null ? authenticationMethod != null : !AUTHENTICATION_METHOD_EDEFAULT.equals(authenticationMethod);
			case 17:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case 18:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 19:
				return ACCESS_TOKEN_POSITION_EDEFAULT == null ? accessTokenPosition != null : !ACCESS_TOKEN_POSITION_EDEFAULT.equals(accessTokenPosition);
			case 20:
				return ACCESS_TOKEN_NAME_EDEFAULT == null ? accessTokenName != null : !ACCESS_TOKEN_NAME_EDEFAULT.equals(accessTokenName);
			case 21:
				return ACCESS_TOKEN_VALUE_EDEFAULT == null ? accessTokenValue != null : !ACCESS_TOKEN_VALUE_EDEFAULT.equals(accessTokenValue);
			case 22:
				return CONSUMER_KEY_EDEFAULT == null ? consumerKey != null : !CONSUMER_KEY_EDEFAULT.equals(consumerKey);
			case 23:
				return CONSUMER_SECRET_EDEFAULT == null ? consumerSecret != null : !CONSUMER_SECRET_EDEFAULT.equals(consumerSecret);
			case 24:
				return ACCESS_TOKEN_OAUTH1_EDEFAULT == null ? accessToken_OAuth1 != null : !ACCESS_TOKEN_OAUTH1_EDEFAULT.equals(accessToken_OAuth1);
			case 25:
				return ACCESS_SECRET_OAUTH1_EDEFAULT == null ? accessSecret_OAuth1 != null : !ACCESS_SECRET_OAUTH1_EDEFAULT.equals(accessSecret_OAuth1);
			case 26:
				return SIGNATURE_METHOD_EDEFAULT == null ? signatureMethod != null : !SIGNATURE_METHOD_EDEFAULT.equals(signatureMethod);
			case 27:
				return SCHEMA_PATH_EDEFAULT == null ? schemaPath != null : !SCHEMA_PATH_EDEFAULT.equals(schemaPath);
			case 28:
				return NT_USER_NAME_EDEFAULT == null ? nT_userName != null : !NT_USER_NAME_EDEFAULT.equals(nT_userName);
			case 29:
				return NT_PASSWORD_EDEFAULT == null ? nT_password != null : !NT_PASSWORD_EDEFAULT.equals(nT_password);
			case 30:
				return WORKSTATION_EDEFAULT == null ? workstation != null : !WORKSTATION_EDEFAULT.equals(workstation);
			case 31:
				return DOMAIN_EDEFAULT == null ? domain != null : !DOMAIN_EDEFAULT.equals(domain);
			case 32:
				return CONNECTION_TIMEOUT_EDEFAULT == null ? connectionTimeout != null : !CONNECTION_TIMEOUT_EDEFAULT.equals(connectionTimeout);
			case 33:
				// The default here is a non-null false, so the equals branch runs. Stored false
				// gives false, stored true gives true, and stored null gives !false.equals(null),
				// which is true.
				return USE_CSRF_PROTECTION_EDEFAULT == null ? useCSRFProtection != null : !USE_CSRF_PROTECTION_EDEFAULT.equals(useCSRFProtection);
		}
		// Features outside 1 to 33 are judged by the parent class.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy, only the parent's text is returned, without any field values.
		if (eIsProxy())
			return super.toString();

		// The parent's text comes first and the field list is appended in parentheses after it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(", metaData: ");
		result.append(metaData);
		result.append(", version: ");
		result.append(version);
		result.append(", use_ssl: ");
		result.append(use_ssl);
		result.append(", signature: ");
		result.append(signature);
		result.append(", acceptRedirect: ");
		result.append(acceptRedirect);
		result.append(", retryCount: ");
		result.append(retryCount);
		result.append(", useSingleCookieHeader: ");
		result.append(useSingleCookieHeader);
		result.append(", useSingleThreadConnectionManager: ");
		result.append(useSingleThreadConnectionManager);
		result.append(", maxTotalConnections: ");
		result.append(maxTotalConnections);
		result.append(", maxTotalConnectionsPerHost: ");
		result.append(maxTotalConnectionsPerHost);
		result.append(", idleConnectionTimeout: ");
		result.append(idleConnectionTimeout);
		result.append(", staleCheck: ");
		result.append(staleCheck);
		result.append(", threadpool: ");
		result.append(threadpool);
		result.append(", httpproxy: ");
		result.append(httpproxy);
		result.append(", authenticationMethod: ");
		result.append(authenticationMethod);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		// The conditional has type String, so a null password appends the text "null" while any
		// other value appends the same eight asterisks. The output therefore shows whether a
		// password is present but reveals neither its content nor its length.
		result.append(password == null ? null : "********");
		result.append(", accessTokenPosition: ");
		result.append(accessTokenPosition);
		result.append(", accessTokenName: ");
		result.append(accessTokenName);
		result.append(", accessTokenValue: ");
		// The access token value gets the same mask. accessTokenName and accessTokenPosition above
		// are printed in full.
		result.append(accessTokenValue == null ? null : "********");
		result.append(", consumerKey: ");
		// consumerKey is printed unmasked, while the consumer secret on the next line is masked.
		result.append(consumerKey);
		result.append(", consumerSecret: ");
		result.append(consumerSecret == null ? null : "********");
		result.append(", accessToken_OAuth1: ");
		// Both OAuth 1 token fields are masked in the same way as the password.
		result.append(accessToken_OAuth1 == null ? null : "********");
		result.append(", accessSecret_OAuth1: ");
		result.append(accessSecret_OAuth1 == null ? null : "********");
		result.append(", signatureMethod: ");
		result.append(signatureMethod);
		result.append(", schemaPath: ");
		result.append(schemaPath);
		result.append(", NT_userName: ");
		result.append(nT_userName);
		result.append(", NT_password: ");
		// The NT password is masked; the NT user name, workstation and domain around it are
		// printed as they are.
		result.append(nT_password == null ? null : "********");
		result.append(", workstation: ");
		result.append(workstation);
		result.append(", domain: ");
		result.append(domain);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", useCSRFProtection: ");
		result.append(useCSRFProtection);
		// The closing parenthesis pairs with the " (" written before the first field, so the field
		// list stays bracketed after the parent's text.
		result.append(')');
		return result.toString();
	}

}
