package com.tibco.bw.sharedresource.redis.model.redis.impl;

import com.tibco.bw.sharedresource.redis.model.redis.RedisPackage;
import com.tibco.bw.sharedresource.redis.model.redis.RedisSharedResource;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Holds the attributes of a Redis shared resource as an EMF object. Each attribute is a plain
 * field with a default, a setter that raises a change notification, and a numeric feature ID that
 * reflective access uses.
 */
public class RedisSharedResourceImpl extends SubstitutableObjectImpl implements RedisSharedResource {
	/**
	 * The default value of the '{@link #getHostName() <em>Host Name</em>}' attribute.
	 * @see #getHostName()
	 */
	protected static final String HOST_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHostName() <em>Host Name</em>}' attribute.
	 * @see #getHostName()
	 */
	protected String hostName = HOST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected static final String PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected String port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameter3() <em>Parameter3</em>}' attribute.
	 * @see #getParameter3()
	 */
	protected static final String PARAMETER3_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameter3() <em>Parameter3</em>}' attribute.
	 * @see #getParameter3()
	 */
	protected String parameter3 = PARAMETER3_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestConnection() <em>Test Connection</em>}' attribute.
	 * @see #getTestConnection()
	 */
	protected static final String TEST_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestConnection() <em>Test Connection</em>}' attribute.
	 * @see #getTestConnection()
	 */
	protected String testConnection = TEST_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSSL() <em>SSL</em>}' attribute.
	 * @see #isSSL()
	 */
	protected static final boolean SSL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSSL() <em>SSL</em>}' attribute.
	 * @see #isSSL()
	 */
	protected boolean ssl = SSL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrustStore() <em>Trust Store</em>}' attribute.
	 * @see #getTrustStore()
	 */
	protected static final String TRUST_STORE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTrustStore() <em>Trust Store</em>}' attribute.
	 * @see #getTrustStore()
	 */
	protected String trustStore = TRUST_STORE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTrustStorePassword() <em>Trust Store Password</em>}' attribute.
	 * @see #getTrustStorePassword()
	 */
	protected static final String TRUST_STORE_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTrustStorePassword() <em>Trust Store Password</em>}' attribute.
	 * @see #getTrustStorePassword()
	 */
	protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}' attribute.
	 * @see #isClientAuthentication()
	 */
	protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isClientAuthentication() <em>Client Authentication</em>}' attribute.
	 * @see #isClientAuthentication()
	 */
	protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyStore() <em>Key Store</em>}' attribute.
	 * @see #getKeyStore()
	 */
	protected static final String KEY_STORE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyStore() <em>Key Store</em>}' attribute.
	 * @see #getKeyStore()
	 */
	protected String keyStore = KEY_STORE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
	 * @see #getKeyStorePassword()
	 */
	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyStorePassword() <em>Key Store Password</em>}' attribute.
	 * @see #getKeyStorePassword()
	 */
	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * @see #getKeyAliasName()
	 */
	protected static final String KEY_ALIAS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * @see #getKeyAliasName()
	 */
	protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * @see #getKeyAliasPassword()
	 */
	protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * @see #getKeyAliasPassword()
	 */
	protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthenticationType() <em>Authentication Type</em>}' attribute.
	 * @see #getAuthenticationType()
	 */
	protected static final String AUTHENTICATION_TYPE_EDEFAULT = "None";

	/**
	 * The cached value of the '{@link #getAuthenticationType() <em>Authentication Type</em>}' attribute.
	 * @see #getAuthenticationType()
	 */
	protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTestConnectionBasicAuth() <em>Test Connection Basic Auth</em>}' attribute.
	 * @see #getTestConnectionBasicAuth()
	 */
	protected static final String TEST_CONNECTION_BASIC_AUTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTestConnectionBasicAuth() <em>Test Connection Basic Auth</em>}' attribute.
	 * @see #getTestConnectionBasicAuth()
	 */
	protected String testConnectionBasicAuth = TEST_CONNECTION_BASIC_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getBasicAuthUsername() <em>Basic Auth Username</em>}' attribute.
	 * @see #getBasicAuthUsername()
	 */
	protected static final String BASIC_AUTH_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBasicAuthUsername() <em>Basic Auth Username</em>}' attribute.
	 * @see #getBasicAuthUsername()
	 */
	protected String basicAuthUsername = BASIC_AUTH_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getBasicAuthPassword() <em>Basic Auth Password</em>}' attribute.
	 * @see #getBasicAuthPassword()
	 */
	protected static final String BASIC_AUTH_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBasicAuthPassword() <em>Basic Auth Password</em>}' attribute.
	 * @see #getBasicAuthPassword()
	 */
	protected String basicAuthPassword = BASIC_AUTH_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getRatToken() <em>Rat Token</em>}' attribute.
	 * @see #getRatToken()
	 */
	protected static final String RAT_TOKEN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRatToken() <em>Rat Token</em>}' attribute.
	 * @see #getRatToken()
	 */
	protected String ratToken = RAT_TOKEN_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * @see #getConnectionTimeout()
	 */
	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 60000;

	/**
	 * The cached value of the '{@link #getConnectionTimeout() <em>Connection Timeout</em>}' attribute.
	 * @see #getConnectionTimeout()
	 */
	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isInTransitEncryption() <em>In Transit Encryption</em>}' attribute.
	 * @see #isInTransitEncryption()
	 */
	protected static final boolean IN_TRANSIT_ENCRYPTION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isInTransitEncryption() <em>In Transit Encryption</em>}' attribute.
	 * @see #isInTransitEncryption()
	 */
	protected boolean inTransitEncryption = IN_TRANSIT_ENCRYPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseIndex() <em>Database Index</em>}' attribute.
	 * @see #getDatabaseIndex()
	 */
	protected static final int DATABASE_INDEX_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDatabaseIndex() <em>Database Index</em>}' attribute.
	 * @see #getDatabaseIndex()
	 */
	protected int databaseIndex = DATABASE_INDEX_EDEFAULT;

	/**
	 * The constructor is protected, so only subclasses and classes in this package can create
	 * instances directly. All fields start at their EDEFAULT values.
	 */
	protected RedisSharedResourceImpl() {
		super();
	}

	/**
	 * Returns the EClass literal that the feature IDs in this class are numbered against.
	 */
	@Override
	protected EClass eStaticClass() {
		return RedisPackage.Literals.REDIS_SHARED_RESOURCE;
	}

	@Override
	public String getHostName() {
		return hostName;
	}

	@Override
	public void setHostName(String newHostName) {
		// The old value is captured before the assignment so that the notification carries both
		// the previous and the new state. Every setter below follows this order. No equality check
		// is made, so assigning the current value still notifies.
		String oldHostName = hostName;
		hostName = newHostName;
		// eNotificationRequired skips building the notification object when nothing is listening.
		// The field is updated either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHostName, hostName));
	}

	@Override
	public String getPort() {
		return port;
	}

	@Override
	public void setPort(String newPort) {
		String oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPort, port));
	}

	@Override
	public String getParameter3() {
		return parameter3;
	}

	@Override
	public void setParameter3(String newParameter3) {
		String oldParameter3 = parameter3;
		parameter3 = newParameter3;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldParameter3, parameter3));
	}

	@Override
	public String getTestConnection() {
		return testConnection;
	}

	@Override
	public void setTestConnection(String newTestConnection) {
		String oldTestConnection = testConnection;
		testConnection = newTestConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTestConnection, testConnection));
	}

	@Override
	public boolean isSSL() {
		return ssl;
	}

	@Override
	public void setSSL(boolean newSSL) {
		boolean oldSSL = ssl;
		ssl = newSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSSL, ssl));
	}

	@Override
	public String getTrustStore() {
		return trustStore;
	}

	@Override
	public void setTrustStore(String newTrustStore) {
		String oldTrustStore = trustStore;
		trustStore = newTrustStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTrustStore, trustStore));
	}

	@Override
	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	@Override
	public void setTrustStorePassword(String newTrustStorePassword) {
		String oldTrustStorePassword = trustStorePassword;
		trustStorePassword = newTrustStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTrustStorePassword, trustStorePassword));
	}

	@Override
	public boolean isClientAuthentication() {
		return clientAuthentication;
	}

	@Override
	public void setClientAuthentication(boolean newClientAuthentication) {
		boolean oldClientAuthentication = clientAuthentication;
		clientAuthentication = newClientAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldClientAuthentication, clientAuthentication));
	}

	@Override
	public String getKeyStore() {
		return keyStore;
	}

	@Override
	public void setKeyStore(String newKeyStore) {
		String oldKeyStore = keyStore;
		keyStore = newKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldKeyStore, keyStore));
	}

	@Override
	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	@Override
	public void setKeyStorePassword(String newKeyStorePassword) {
		String oldKeyStorePassword = keyStorePassword;
		keyStorePassword = newKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldKeyStorePassword, keyStorePassword));
	}

	@Override
	public String getKeyAliasName() {
		return keyAliasName;
	}

	@Override
	public void setKeyAliasName(String newKeyAliasName) {
		String oldKeyAliasName = keyAliasName;
		keyAliasName = newKeyAliasName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldKeyAliasName, keyAliasName));
	}

	@Override
	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	@Override
	public void setKeyAliasPassword(String newKeyAliasPassword) {
		String oldKeyAliasPassword = keyAliasPassword;
		keyAliasPassword = newKeyAliasPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKeyAliasPassword, keyAliasPassword));
	}

	@Override
	public String getAuthenticationType() {
		return authenticationType;
	}

	@Override
	public void setAuthenticationType(String newAuthenticationType) {
		String oldAuthenticationType = authenticationType;
		authenticationType = newAuthenticationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAuthenticationType, authenticationType));
	}

	@Override
	public String getTestConnectionBasicAuth() {
		return testConnectionBasicAuth;
	}

	@Override
	public void setTestConnectionBasicAuth(String newTestConnectionBasicAuth) {
		String oldTestConnectionBasicAuth = testConnectionBasicAuth;
		testConnectionBasicAuth = newTestConnectionBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldTestConnectionBasicAuth, testConnectionBasicAuth));
	}

	@Override
	public String getBasicAuthUsername() {
		return basicAuthUsername;
	}

	@Override
	public void setBasicAuthUsername(String newBasicAuthUsername) {
		String oldBasicAuthUsername = basicAuthUsername;
		basicAuthUsername = newBasicAuthUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldBasicAuthUsername, basicAuthUsername));
	}

	@Override
	public String getBasicAuthPassword() {
		return basicAuthPassword;
	}

	@Override
	public void setBasicAuthPassword(String newBasicAuthPassword) {
		String oldBasicAuthPassword = basicAuthPassword;
		basicAuthPassword = newBasicAuthPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldBasicAuthPassword, basicAuthPassword));
	}

	@Override
	public String getRatToken() {
		return ratToken;
	}

	@Override
	public void setRatToken(String newRatToken) {
		String oldRatToken = ratToken;
		ratToken = newRatToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldRatToken, ratToken));
	}

	@Override
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	@Override
	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldConnectionTimeout, connectionTimeout));
	}

	@Override
	public boolean isInTransitEncryption() {
		return inTransitEncryption;
	}

	@Override
	public void setInTransitEncryption(boolean newInTransitEncryption) {
		boolean oldInTransitEncryption = inTransitEncryption;
		inTransitEncryption = newInTransitEncryption;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldInTransitEncryption, inTransitEncryption));
	}

	@Override
	public int getDatabaseIndex() {
		return databaseIndex;
	}

	@Override
	public void setDatabaseIndex(int newDatabaseIndex) {
		int oldDatabaseIndex = databaseIndex;
		databaseIndex = newDatabaseIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldDatabaseIndex, databaseIndex));
	}

	/**
	 * Primitive attributes come back boxed, as Boolean or Integer, so callers of this method
	 * receive an Object for every case.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 1 to 20 here must match the IDs each setter passes in its notification and
		// the cases in eSet, eUnset and eIsSet. If one place is renumbered alone, reflective reads
		// and notifications point at the wrong attribute. Any other ID falls through to the
		// superclass.
		switch (featureID) {
			case 1:
				return getHostName();
			case 2:
				return getPort();
			case 3:
				return getParameter3();
			case 4:
				return getTestConnection();
			case 5:
				return isSSL();
			case 6:
				return getTrustStore();
			case 7:
				return getTrustStorePassword();
			case 8:
				return isClientAuthentication();
			case 9:
				return getKeyStore();
			case 10:
				return getKeyStorePassword();
			case 11:
				return getKeyAliasName();
			case 12:
				return getKeyAliasPassword();
			case 13:
				return getAuthenticationType();
			case 14:
				return getTestConnectionBasicAuth();
			case 15:
				return getBasicAuthUsername();
			case 16:
				return getBasicAuthPassword();
			case 17:
				return getRatToken();
			case 18:
				return getConnectionTimeout();
			case 19:
				return isInTransitEncryption();
			case 20:
				return getDatabaseIndex();
		}
		// Feature IDs not handled above are resolved by the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Values arrive as Object and are cast to the attribute's type, so a value of the wrong
		// type throws ClassCastException. A null for SSL, ClientAuthentication,
		// InTransitEncryption, ConnectionTimeout or DatabaseIndex throws NullPointerException when
		// the wrapper is unboxed. Null is accepted for every String attribute.
		switch (featureID) {
			case 1:
				setHostName((String)newValue);
				return;
			case 2:
				setPort((String)newValue);
				return;
			case 3:
				setParameter3((String)newValue);
				return;
			case 4:
				setTestConnection((String)newValue);
				return;
			case 5:
				setSSL((Boolean)newValue);
				return;
			case 6:
				setTrustStore((String)newValue);
				return;
			case 7:
				setTrustStorePassword((String)newValue);
				return;
			case 8:
				setClientAuthentication((Boolean)newValue);
				return;
			case 9:
				setKeyStore((String)newValue);
				return;
			case 10:
				setKeyStorePassword((String)newValue);
				return;
			case 11:
				setKeyAliasName((String)newValue);
				return;
			case 12:
				setKeyAliasPassword((String)newValue);
				return;
			case 13:
				setAuthenticationType((String)newValue);
				return;
			case 14:
				setTestConnectionBasicAuth((String)newValue);
				return;
			case 15:
				setBasicAuthUsername((String)newValue);
				return;
			case 16:
				setBasicAuthPassword((String)newValue);
				return;
			case 17:
				setRatToken((String)newValue);
				return;
			case 18:
				setConnectionTimeout((Integer)newValue);
				return;
			case 19:
				setInTransitEncryption((Boolean)newValue);
				return;
			case 20:
				setDatabaseIndex((Integer)newValue);
				return;
		}
		// Feature IDs not handled above are passed to the superclass to be stored.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the public setters, so listeners receive the same SET
		// notification as for an explicit assignment. Afterwards, eIsSet returns false for that
		// ID. Any other ID falls through to the superclass.
		switch (featureID) {
			case 1:
				setHostName(HOST_NAME_EDEFAULT);
				return;
			case 2:
				setPort(PORT_EDEFAULT);
				return;
			case 3:
				setParameter3(PARAMETER3_EDEFAULT);
				return;
			case 4:
				setTestConnection(TEST_CONNECTION_EDEFAULT);
				return;
			case 5:
				setSSL(SSL_EDEFAULT);
				return;
			case 6:
				setTrustStore(TRUST_STORE_EDEFAULT);
				return;
			case 7:
				setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
				return;
			case 8:
				setClientAuthentication(CLIENT_AUTHENTICATION_EDEFAULT);
				return;
			case 9:
				setKeyStore(KEY_STORE_EDEFAULT);
				return;
			case 10:
				setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
				return;
			case 11:
				setKeyAliasName(KEY_ALIAS_NAME_EDEFAULT);
				return;
			case 12:
				setKeyAliasPassword(KEY_ALIAS_PASSWORD_EDEFAULT);
				return;
			case 13:
				setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
				return;
			case 14:
				setTestConnectionBasicAuth(TEST_CONNECTION_BASIC_AUTH_EDEFAULT);
				return;
			case 15:
				setBasicAuthUsername(BASIC_AUTH_USERNAME_EDEFAULT);
				return;
			case 16:
				setBasicAuthPassword(BASIC_AUTH_PASSWORD_EDEFAULT);
				return;
			case 17:
				setRatToken(RAT_TOKEN_EDEFAULT);
				return;
			case 18:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case 19:
				setInTransitEncryption(IN_TRANSIT_ENCRYPTION_EDEFAULT);
				return;
			case 20:
				setDatabaseIndex(DATABASE_INDEX_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// An attribute counts as set whenever its value differs from its default, whether or not
		// it was ever assigned. For the String attributes that default to null, any non-null value
		// counts as set, even an empty string.
		switch (featureID) {
			case 1:
				return HOST_NAME_EDEFAULT == null ? hostName != null : !HOST_NAME_EDEFAULT.equals(hostName);
			case 2:
				return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
			case 3:
				return PARAMETER3_EDEFAULT == null ? parameter3 != null : !PARAMETER3_EDEFAULT.equals(parameter3);
			case 4:
				return TEST_CONNECTION_EDEFAULT == null ? testConnection != null : !TEST_CONNECTION_EDEFAULT.equals(testConnection);
			case 5:
				return ssl != SSL_EDEFAULT;
			case 6:
				return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
			case 7:
				return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null : !TRUST_STORE_PASSWORD_EDEFAULT.equals(trustStorePassword);
			case 8:
				return clientAuthentication != CLIENT_AUTHENTICATION_EDEFAULT;
			case 9:
				return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
			case 10:
				return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
			case 11:
				return KEY_ALIAS_NAME_EDEFAULT == null ? keyAliasName != null : !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
			case 12:
				return KEY_ALIAS_PASSWORD_EDEFAULT == null ? keyAliasPassword != null : !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
			case 13:
				// AuthenticationType defaults to "None", so storing "None" reads as unset, while
				// storing null reads as set.
				return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
			case 14:
				return TEST_CONNECTION_BASIC_AUTH_EDEFAULT == null ? testConnectionBasicAuth != null : !TEST_CONNECTION_BASIC_AUTH_EDEFAULT.equals(testConnectionBasicAuth);
			case 15:
				return BASIC_AUTH_USERNAME_EDEFAULT == null ? basicAuthUsername != null : !BASIC_AUTH_USERNAME_EDEFAULT.equals(basicAuthUsername);
			case 16:
				return BASIC_AUTH_PASSWORD_EDEFAULT == null ? basicAuthPassword != null : !BASIC_AUTH_PASSWORD_EDEFAULT.equals(basicAuthPassword);
			case 17:
				return RAT_TOKEN_EDEFAULT == null ? ratToken != null : !RAT_TOKEN_EDEFAULT.equals(ratToken);
			case 18:
				// For example, a timeout of 60000 reports unset, while 59999 or 0 reports set.
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case 19:
				return inTransitEncryption != IN_TRANSIT_ENCRYPTION_EDEFAULT;
			case 20:
				return databaseIndex != DATABASE_INDEX_EDEFAULT;
		}
		// Feature IDs not handled above report their set state from the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy())
			return super.toString();

		// The labels are literal text, and some differ in case from the field names. Any change to
		// them changes the output string.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (hostName: ");
		result.append(hostName);
		result.append(", port: ");
		result.append(port);
		result.append(", parameter3: ");
		result.append(parameter3);
		result.append(", testConnection: ");
		result.append(testConnection);
		result.append(", SSL: ");
		result.append(ssl);
		result.append(", TrustStore: ");
		result.append(trustStore);
		result.append(", TrustStorePassword: ");
		result.append(trustStorePassword);
		result.append(", ClientAuthentication: ");
		result.append(clientAuthentication);
		result.append(", KeyStore: ");
		result.append(keyStore);
		result.append(", KeyStorePassword: ");
		result.append(keyStorePassword);
		result.append(", KeyAliasName: ");
		result.append(keyAliasName);
		result.append(", KeyAliasPassword: ");
		result.append(keyAliasPassword);
		result.append(", AuthenticationType: ");
		result.append(authenticationType);
		result.append(", testConnectionBasicAuth: ");
		result.append(testConnectionBasicAuth);
		result.append(", BasicAuthUsername: ");
		result.append(basicAuthUsername);
		result.append(", BasicAuthPassword: ");
		result.append(basicAuthPassword);
		result.append(", ratToken: ");
		result.append(ratToken);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", InTransitEncryption: ");
		result.append(inTransitEncryption);
		result.append(", databaseIndex: ");
		result.append(databaseIndex);
		result.append(')');
		return result.toString();
	}

} //RedisSharedResourceImpl
