package com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl;

import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LDAP Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getSslProtocol <em>Ssl Protocol</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getServerType <em>Server Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getServerName <em>Server Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getLdapPort <em>Ldap Port</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getAuthenticationMode <em>Authentication Mode</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#isAuthenticationEnabled <em>Authentication Enabled</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#isConfidentialEnabled <em>Confidential Enabled</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getTestButton <em>Test Button</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getTrustStore <em>Trust Store</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getTrustStorePassword <em>Trust Store Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getKeyStore <em>Key Store</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getKeyStorePassword <em>Key Store Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getKeyPassword <em>Key Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getUsername <em>Username</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getUserPassword <em>User Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getReconnectionTimes <em>Reconnection Times</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getReconnectionInterval <em>Reconnection Interval</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ldap.model.ldapconnection.impl.LDAPConnectionImpl#getConnectionTimeout <em>Connection Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class LDAPConnectionImpl extends SubstitutableObjectImpl implements LDAPConnection {
	/**
	 * The default value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
	 * 
	 * @see #getSslProtocol()
	 */
	protected static final String SSL_PROTOCOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
	 * 
	 * @see #getSslProtocol()
	 */
	protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * 
	 * @see #getServerType()
	 */
	protected static final String SERVER_TYPE_EDEFAULT = "--Select Server--";

	/**
	 * The cached value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * 
	 * @see #getServerType()
	 */
	protected String serverType = SERVER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * 
	 * @see #getServerName()
	 */
	protected static final String SERVER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * 
	 * @see #getServerName()
	 */
	protected String serverName = SERVER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLdapPort() <em>Ldap Port</em>}' attribute.
	 * 
	 * @see #getLdapPort()
	 */
	protected static final String LDAP_PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLdapPort() <em>Ldap Port</em>}' attribute.
	 * 
	 * @see #getLdapPort()
	 */
	protected String ldapPort = LDAP_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthenticationMode() <em>Authentication Mode</em>}' attribute.
	 * 
	 * @see #getAuthenticationMode()
	 */
	protected static final String AUTHENTICATION_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthenticationMode() <em>Authentication Mode</em>}' attribute.
	 * 
	 * @see #getAuthenticationMode()
	 */
	protected String authenticationMode = AUTHENTICATION_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isAuthenticationEnabled() <em>Authentication Enabled</em>}' attribute.
	 * 
	 * @see #isAuthenticationEnabled()
	 */
	protected static final boolean AUTHENTICATION_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAuthenticationEnabled() <em>Authentication Enabled</em>}' attribute.
	 * 
	 * @see #isAuthenticationEnabled()
	 */
	protected boolean authenticationEnabled = AUTHENTICATION_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #isConfidentialEnabled() <em>Confidential Enabled</em>}' attribute.
	 * 
	 * @see #isConfidentialEnabled()
	 */
	protected static final boolean CONFIDENTIAL_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isConfidentialEnabled() <em>Confidential Enabled</em>}' attribute.
	 * 
	 * @see #isConfidentialEnabled()
	 */
	protected boolean confidentialEnabled = CONFIDENTIAL_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestButton() <em>Test Button</em>}' attribute.
	 * 
	 * @see #getTestButton()
	 */
	protected static final String TEST_BUTTON_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getTestButton() <em>Test Button</em>}' attribute.
	 * 
	 * @see #getTestButton()
	 */
	protected String testButton = TEST_BUTTON_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrustStore() <em>Trust Store</em>}' attribute.
	 * 
	 * @see #getTrustStore()
	 */
	protected static final String TRUST_STORE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTrustStore() <em>Trust Store</em>}' attribute.
	 * 
	 * @see #getTrustStore()
	 */
	protected String trustStore = TRUST_STORE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrustStorePassword() <em>Trust Store Password</em>}' attribute.
	 * 
	 * @see #getTrustStorePassword()
	 */
	protected static final String TRUST_STORE_PASSWORD_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getTrustStorePassword() <em>Trust Store Password</em>}' attribute.
	 * 
	 * @see #getTrustStorePassword()
	 */
	protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyStore() <em>Key Store</em>}' attribute.
	 * 
	 * @see #getKeyStore()
	 */
	protected static final String KEY_STORE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyStore() <em>Key Store</em>}' attribute.
	 * 
	 * @see #getKeyStore()
	 */
	protected String keyStore = KEY_STORE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
	 * 
	 * @see #getKeyStorePassword()
	 */
	protected static final String KEY_STORE_PASSWORD_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
	 * 
	 * @see #getKeyStorePassword()
	 */
	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * 
	 * @see #getKeyPassword()
	 */
	protected static final String KEY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * 
	 * @see #getKeyPassword()
	 */
	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * 
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * 
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserPassword() <em>User Password</em>}' attribute.
	 * 
	 * @see #getUserPassword()
	 */
	protected static final String USER_PASSWORD_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getUserPassword() <em>User Password</em>}' attribute.
	 * 
	 * @see #getUserPassword()
	 */
	protected String userPassword = USER_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectionTimes() <em>Reconnection Times</em>}' attribute.
	 * 
	 * @see #getReconnectionTimes()
	 */
	protected static final int RECONNECTION_TIMES_EDEFAULT = 3;

	/**
	 * The cached value of the '{@link #getReconnectionTimes() <em>Reconnection Times</em>}' attribute.
	 * 
	 * @see #getReconnectionTimes()
	 */
	protected int reconnectionTimes = RECONNECTION_TIMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getReconnectionInterval() <em>Reconnection Interval</em>}' attribute.
	 * 
	 * @see #getReconnectionInterval()
	 */
	protected static final int RECONNECTION_INTERVAL_EDEFAULT = 3000;

	/**
	 * The cached value of the '{@link #getReconnectionInterval() <em>Reconnection Interval</em>}' attribute.
	 * 
	 * @see #getReconnectionInterval()
	 */
	protected int reconnectionInterval = RECONNECTION_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * 
	 * @see #getConnectionTimeout()
	 */
	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 30000;

	/**
	 * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * 
	 * @see #getConnectionTimeout()
	 */
	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The constructor is not public, so only this package or subclasses can create instances
	 * directly. The initial values come from the field initializers, not from this constructor.
	 */
	protected LDAPConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature ids used throughout this class are positions within this EClass. The literal
		// returned here must be the class whose attribute order matches ids 1 to 18.
		return LDAPConnectionPackage.Literals.LDAP_CONNECTION;
	}

	@Override
	public String getSslProtocol() {
		return sslProtocol;
	}

	@Override
	public void setSslProtocol(final String newSslProtocol) {
		// The old value is read before the assignment so that the notification can carry both the
		// old and the new value.
		final String oldSslProtocol = sslProtocol;
		sslProtocol = newSslProtocol;
		// A notification object is built only when some adapter needs it, which avoids an
		// allocation on every set. There is no equality check, so storing the same value again
		// still notifies.
		if (eNotificationRequired()) {
			// Each setter passes a fixed feature id: 1 here, counting up through 18 for connection
			// timeout in the order the attributes are listed above. eGet, eSet, eUnset and eIsSet
			// use the same numbers. Renumbering one place without the others would report or apply
			// changes against the wrong attribute.
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldSslProtocol, sslProtocol));
		}
	}

	@Override
	public String getServerType() {
		return serverType;
	}

	@Override
	public void setServerType(final String newServerType) {
		final String oldServerType = serverType;
		serverType = newServerType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldServerType, serverType));
		}
	}

	@Override
	public String getServerName() {
		return serverName;
	}

	@Override
	public void setServerName(final String newServerName) {
		final String oldServerName = serverName;
		serverName = newServerName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldServerName, serverName));
		}
	}

	@Override
	public String getLdapPort() {
		return ldapPort;
	}

	/**
	 * The port is kept as text, so no numeric or range check happens here. Any text, including
	 * null, is stored as given.
	 */
	@Override
	public void setLdapPort(final String newLdapPort) {
		final String oldLdapPort = ldapPort;
		ldapPort = newLdapPort;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldLdapPort, ldapPort));
		}
	}

	@Override
	public String getAuthenticationMode() {
		return authenticationMode;
	}

	@Override
	public void setAuthenticationMode(final String newAuthenticationMode) {
		final String oldAuthenticationMode = authenticationMode;
		authenticationMode = newAuthenticationMode;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldAuthenticationMode, authenticationMode));
		}
	}

	@Override
	public boolean isAuthenticationEnabled() {
		return authenticationEnabled;
	}

	@Override
	public void setAuthenticationEnabled(final boolean newAuthenticationEnabled) {
		final boolean oldAuthenticationEnabled = authenticationEnabled;
		authenticationEnabled = newAuthenticationEnabled;
		if (eNotificationRequired()) {
			// The boolean old and new values are passed directly, so listeners see them as
			// primitives rather than as Boolean objects.
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldAuthenticationEnabled, authenticationEnabled));
		}
	}

	@Override
	public boolean isConfidentialEnabled() {
		return confidentialEnabled;
	}

	@Override
	public void setConfidentialEnabled(final boolean newConfidentialEnabled) {
		final boolean oldConfidentialEnabled = confidentialEnabled;
		confidentialEnabled = newConfidentialEnabled;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldConfidentialEnabled, confidentialEnabled));
		}
	}

	@Override
	public String getTestButton() {
		return testButton;
	}

	/**
	 * The test button default is a non-null string, so a null value here counts as set in eIsSet.
	 */
	@Override
	public void setTestButton(final String newTestButton) {
		final String oldTestButton = testButton;
		testButton = newTestButton;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldTestButton, testButton));
		}
	}

	@Override
	public String getTrustStore() {
		return trustStore;
	}

	@Override
	public void setTrustStore(final String newTrustStore) {
		final String oldTrustStore = trustStore;
		trustStore = newTrustStore;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldTrustStore, trustStore));
		}
	}

	@Override
	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	/**
	 * This attribute has a non-null default. Clearing it through eUnset restores that default
	 * rather than null, and a null value counts as set.
	 */
	@Override
	public void setTrustStorePassword(final String newTrustStorePassword) {
		final String oldTrustStorePassword = trustStorePassword;
		trustStorePassword = newTrustStorePassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldTrustStorePassword, trustStorePassword));
		}
	}

	@Override
	public String getKeyStore() {
		return keyStore;
	}

	@Override
	public void setKeyStore(final String newKeyStore) {
		final String oldKeyStore = keyStore;
		keyStore = newKeyStore;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldKeyStore, keyStore));
		}
	}

	@Override
	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	@Override
	public void setKeyStorePassword(final String newKeyStorePassword) {
		final String oldKeyStorePassword = keyStorePassword;
		keyStorePassword = newKeyStorePassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldKeyStorePassword, keyStorePassword));
		}
	}

	@Override
	public String getKeyPassword() {
		return keyPassword;
	}

	/**
	 * Unlike the trust store and key store passwords, this attribute defaults to null. Any
	 * non-null value, whatever its content, counts as set.
	 */
	@Override
	public void setKeyPassword(final String newKeyPassword) {
		final String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
					oldKeyPassword, keyPassword));
		}
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(final String newUsername) {
		final String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					oldUsername, username));
		}
	}

	@Override
	public String getUserPassword() {
		return userPassword;
	}

	@Override
	public void setUserPassword(final String newUserPassword) {
		final String oldUserPassword = userPassword;
		userPassword = newUserPassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
					oldUserPassword, userPassword));
		}
	}

	@Override
	public int getReconnectionTimes() {
		return reconnectionTimes;
	}

	/**
	 * No range check is applied: zero or negative counts are stored and reported unchanged.
	 */
	@Override
	public void setReconnectionTimes(final int newReconnectionTimes) {
		final int oldReconnectionTimes = reconnectionTimes;
		reconnectionTimes = newReconnectionTimes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldReconnectionTimes, reconnectionTimes));
		}
	}

	@Override
	public int getReconnectionInterval() {
		return reconnectionInterval;
	}

	/**
	 * The interval is stored without validation. Zero and negative values are kept as given.
	 */
	@Override
	public void setReconnectionInterval(final int newReconnectionInterval) {
		final int oldReconnectionInterval = reconnectionInterval;
		reconnectionInterval = newReconnectionInterval;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 17,
					oldReconnectionInterval, reconnectionInterval));
		}
	}

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * The timeout is stored without validation. Zero and negative values are kept as given.
	 */
	@Override
	public void setConnectionTimeout(final int newConnectionTimeout) {
		final int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
					oldConnectionTimeout, connectionTimeout));
		}
	}

	/**
	 * Reflective read by feature id. Boolean and int attributes are autoboxed on return. For these
	 * plain attributes, resolve and coreType do not change the result.
	 */
	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case 1:
				return getSslProtocol();
			case 2:
				return getServerType();
			case 3:
				return getServerName();
			case 4:
				return getLdapPort();
			case 5:
				return getAuthenticationMode();
			case 6:
				return isAuthenticationEnabled();
			case 7:
				return isConfidentialEnabled();
			case 8:
				return getTestButton();
			case 9:
				return getTrustStore();
			case 10:
				return getTrustStorePassword();
			case 11:
				return getKeyStore();
			case 12:
				return getKeyStorePassword();
			case 13:
				return getKeyPassword();
			case 14:
				return getUsername();
			case 15:
				return getUserPassword();
			case 16:
				return getReconnectionTimes();
			case 17:
				return getReconnectionInterval();
			case 18:
				return getConnectionTimeout();
		}
		// Ids not matched above, including those of inherited features, are answered by the
		// superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the untyped value to the attribute's Java type. A value of any other type throws
	 * ClassCastException, so callers must pass a String, Boolean or Integer that matches the
	 * feature id.
	 */
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case 1:
				setSslProtocol((String) newValue);
				return;
			case 2:
				setServerType((String) newValue);
				return;
			case 3:
				setServerName((String) newValue);
				return;
			case 4:
				setLdapPort((String) newValue);
				return;
			case 5:
				setAuthenticationMode((String) newValue);
				return;
			case 6:
				// The Boolean is unboxed for the primitive setter, so a null value throws
				// NullPointerException. Use eUnset to return this attribute to its default.
				setAuthenticationEnabled((Boolean) newValue);
				return;
			case 7:
				setConfidentialEnabled((Boolean) newValue);
				return;
			case 8:
				setTestButton((String) newValue);
				return;
			case 9:
				setTrustStore((String) newValue);
				return;
			case 10:
				setTrustStorePassword((String) newValue);
				return;
			case 11:
				setKeyStore((String) newValue);
				return;
			case 12:
				setKeyStorePassword((String) newValue);
				return;
			case 13:
				setKeyPassword((String) newValue);
				return;
			case 14:
				setUsername((String) newValue);
				return;
			case 15:
				setUserPassword((String) newValue);
				return;
			case 16:
				// The Integer is unboxed for the primitive setter, so a null value throws
				// NullPointerException. The same holds for the two int cases below.
				setReconnectionTimes((Integer) newValue);
				return;
			case 17:
				setReconnectionInterval((Integer) newValue);
				return;
			case 18:
				setConnectionTimeout((Integer) newValue);
				return;
		}
		// Ids outside 1 to 18 are passed to the superclass, which handles the inherited features.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores the default through the public setter, so listeners receive the same SET
	 * notification as for an ordinary change. Afterwards eIsSet returns false for that id.
	 */
	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
			case 1:
				setSslProtocol(SSL_PROTOCOL_EDEFAULT);
				return;
			case 2:
				setServerType(SERVER_TYPE_EDEFAULT);
				return;
			case 3:
				setServerName(SERVER_NAME_EDEFAULT);
				return;
			case 4:
				setLdapPort(LDAP_PORT_EDEFAULT);
				return;
			case 5:
				setAuthenticationMode(AUTHENTICATION_MODE_EDEFAULT);
				return;
			case 6:
				setAuthenticationEnabled(AUTHENTICATION_ENABLED_EDEFAULT);
				return;
			case 7:
				setConfidentialEnabled(CONFIDENTIAL_ENABLED_EDEFAULT);
				return;
			case 8:
				setTestButton(TEST_BUTTON_EDEFAULT);
				return;
			case 9:
				setTrustStore(TRUST_STORE_EDEFAULT);
				return;
			case 10:
				setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
				return;
			case 11:
				setKeyStore(KEY_STORE_EDEFAULT);
				return;
			case 12:
				setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
				return;
			case 13:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case 14:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 15:
				setUserPassword(USER_PASSWORD_EDEFAULT);
				return;
			case 16:
				setReconnectionTimes(RECONNECTION_TIMES_EDEFAULT);
				return;
			case 17:
				setReconnectionInterval(RECONNECTION_INTERVAL_EDEFAULT);
				return;
			case 18:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reports whether each attribute differs from its default, not whether a setter was ever
	 * called. A value set back to its default counts as unset, so anything relying on eIsSet
	 * treats it as absent.
	 */
	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case 1:
				// When the default is null, any non-null value counts as set. Otherwise equals is
				// called on the default, so a null value also counts as set. Testing the constant
				// for null keeps the same expression correct if a default is later changed to or
				// from null.
				return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
			case 2:
				// The default here is the "--Select Server--" placeholder rather than null. A
				// server type still holding that placeholder is reported as unset, while a null
				// server type is reported as set.
				return SERVER_TYPE_EDEFAULT == null ? serverType != null : !SERVER_TYPE_EDEFAULT.equals(serverType);
			case 3:
				return SERVER_NAME_EDEFAULT == null ? serverName != null : !SERVER_NAME_EDEFAULT.equals(serverName);
			case 4:
				return LDAP_PORT_EDEFAULT == null ? ldapPort != null : !LDAP_PORT_EDEFAULT.equals(ldapPort);
			case 5:
				return AUTHENTICATION_MODE_EDEFAULT == null ? authenticationMode != null
						: !AUTHENTICATION_MODE_EDEFAULT.equals(authenticationMode);
			case 6:
				// Primitive attributes compare by value. With a default of false, only true counts
				// as set.
				return authenticationEnabled != AUTHENTICATION_ENABLED_EDEFAULT;
			case 7:
				return confidentialEnabled != CONFIDENTIAL_ENABLED_EDEFAULT;
			case 8:
				return TEST_BUTTON_EDEFAULT == null ? testButton != null : !TEST_BUTTON_EDEFAULT.equals(testButton);
			case 9:
				return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
			case 10:
				return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null
						: !TRUST_STORE_PASSWORD_EDEFAULT.equals(trustStorePassword);
			case 11:
				return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
			case 12:
				return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null
						: !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
			case 13:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case 14:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 15:
				return USER_PASSWORD_EDEFAULT == null ? userPassword != null : !USER_PASSWORD_EDEFAULT.equals(userPassword);
			case 16:
				// Only values other than the defaults of 3, 3000 and 30000 count as set for these
				// three int attributes. Explicitly storing one of those numbers is
				// indistinguishable from never setting it.
				return reconnectionTimes != RECONNECTION_TIMES_EDEFAULT;
			case 17:
				return reconnectionInterval != RECONNECTION_INTERVAL_EDEFAULT;
			case 18:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// The fields of an unresolved proxy do not reflect the object it refers to, so only the
		// superclass text is printed.
		if (eIsProxy()) {
			return super.toString();
		}

		// Appends every attribute in declaration order after the superclass text. Null strings
		// appear as "null", since StringBuffer.append prints them that way.
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sslProtocol: ");
		result.append(sslProtocol);
		result.append(", serverType: ");
		result.append(serverType);
		result.append(", serverName: ");
		result.append(serverName);
		result.append(", ldapPort: ");
		result.append(ldapPort);
		result.append(", authenticationMode: ");
		result.append(authenticationMode);
		result.append(", authenticationEnabled: ");
		result.append(authenticationEnabled);
		result.append(", confidentialEnabled: ");
		result.append(confidentialEnabled);
		result.append(", testButton: ");
		result.append(testButton);
		result.append(", trustStore: ");
		result.append(trustStore);
		result.append(", trustStorePassword: ");
		result.append(trustStorePassword);
		result.append(", keyStore: ");
		result.append(keyStore);
		result.append(", keyStorePassword: ");
		result.append(keyStorePassword);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", username: ");
		result.append(username);
		result.append(", userPassword: ");
		result.append(userPassword);
		result.append(", reconnectionTimes: ");
		result.append(reconnectionTimes);
		result.append(", reconnectionInterval: ");
		result.append(reconnectionInterval);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(')');
		return result.toString();
	}

} //LDAPConnectionImpl
