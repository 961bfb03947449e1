/*
 * Holds the settings of one MongoDB connection as an EMF model object. The settings cover the host
 * and port or a full connection URL, the database, four timeouts, the pool size, credentials, SSL
 * key and trust stores, and several flags. Each of the 22 attributes has a default constant, a
 * field that starts at that default, a getter, and a setter that reports the change under a fixed
 * feature ID from 1 to 22. The reflective eGet, eSet, eUnset and eIsSet methods map those same IDs
 * onto the accessors and fields. They hand any other ID to SubstitutableObjectImpl, so a new
 * attribute needs a matching case in all four methods and in its setter's notification.
 */
package com.tibco.bw.sharedresource.mongodb.model.mongodb.impl;

import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs 1 to 22 belong to this class's own attributes, and each number is repeated by hand
 * in a setter's notification and in the four reflective switches. Any ID outside that range is
 * treated as belonging to the superclass.
 */
public class MongoDBConnectionImpl extends SubstitutableObjectImpl implements MongoDBConnection {
	/**
	 * Protected, so code outside the package or subclasses gets instances through
	 * MongodbFactoryImpl.createMongoDBConnection rather than calling new.
	 */
	protected MongoDBConnectionImpl() {
		super();
	}

	/**
	 * EMF uses this metaclass literal as the object's class unless a different EClass has been
	 * assigned, so reflective lookups resolve against MONGO_DB_CONNECTION.
	 */
	protected EClass eStaticClass() {
		return MongodbPackage.Literals.MONGO_DB_CONNECTION;
	}
	
	/**
	 * Each EDEFAULT constant plays three roles: it is the value its field starts with, the value
	 * eUnset writes back, and the baseline eIsSet compares against. Booleans default to false,
	 * ints to 0 and strings to null.
	 */
	protected static final boolean PLAIN_URL_EDEFAULT = false;
	protected boolean plainURL = PLAIN_URL_EDEFAULT;
	protected static final String HOST_PORT_EDEFAULT = null;
	protected String hostPort = HOST_PORT_EDEFAULT;
	protected static final String CONNECTION_URL_EDEFAULT = null;
	protected String connectionURL = CONNECTION_URL_EDEFAULT;
	protected static final String DATABASE_NAME_EDEFAULT = null;
	protected String databaseName = DATABASE_NAME_EDEFAULT;
	/**
	 * The four timeouts and the pool size all start at 0, and nothing in this class checks their
	 * sign or range, so any int is stored as given.
	 */
	protected static final int CONNECT_TIMEOUT_EDEFAULT = 0;
	protected int connectTimeout = CONNECT_TIMEOUT_EDEFAULT;
	protected static final int SOCKET_TIMEOUT_EDEFAULT = 0;
	protected int socketTimeout = SOCKET_TIMEOUT_EDEFAULT;
	protected static final int MAX_WAIT_TIME_EDEFAULT = 0;
	protected int maxWaitTime = MAX_WAIT_TIME_EDEFAULT;
	protected static final int MAX_POOL_SIZE_EDEFAULT = 0;
	protected int maxPoolSize = MAX_POOL_SIZE_EDEFAULT;
	protected static final boolean CR_CREDENTIAL_EDEFAULT = false;
	protected boolean crCredential = CR_CREDENTIAL_EDEFAULT;
	protected static final String USERNAME_EDEFAULT = null;
	protected String username = USERNAME_EDEFAULT;
	/**
	 * The password is kept as an ordinary String. toString prints only whether it is present, but
	 * getPassword, eGet and the setter's notification all expose the real value.
	 */
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final boolean SSL_EDEFAULT = false;
	protected boolean ssl = SSL_EDEFAULT;
	protected static final String TRUST_STORE_EDEFAULT = null;
	protected String trustStore = TRUST_STORE_EDEFAULT;
	protected static final String TRUST_STORE_PASSWORD_EDEFAULT = null;
	protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;
	protected static final String KEY_STORE_EDEFAULT = null;
	protected String keyStore = KEY_STORE_EDEFAULT;
	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;
	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;
	protected static final boolean X509_CREDENTIAL_EDEFAULT = false;
	protected boolean x509Credential = X509_CREDENTIAL_EDEFAULT;
	protected static final boolean INVALID_HOST_NAME_EDEFAULT = false;
	protected boolean invalidHostName = INVALID_HOST_NAME_EDEFAULT;
	protected static final String CREDENTIAL_TYPE_EDEFAULT = null;
	protected String credentialType = CREDENTIAL_TYPE_EDEFAULT;
	protected static final int SERVER_SELECT_TIMEOUT_EDEFAULT = 0;
	protected int serverSelectTimeout = SERVER_SELECT_TIMEOUT_EDEFAULT;
	protected static final String AUTHENTICATION_DATABASE_EDEFAULT = null;
	protected String authenticationDatabase = AUTHENTICATION_DATABASE_EDEFAULT;
	/**
	 * The last attribute, feature ID 22; the case lists in the reflective methods end here.
	 */
	protected static final boolean SRV_RECORD_EDEFAULT = false;
	protected boolean srvRecord = SRV_RECORD_EDEFAULT;
	
	public boolean isPlainURL() {
		return plainURL;
	}

	/**
	 * The old value is captured before assignment so that the notification can carry both values.
	 * The notification object is built only when eNotificationRequired says listeners exist. No
	 * equality check is made, so setPlainURL(false) on a false field still notifies with old false
	 * and new false.
	 */
	public void setPlainURL(boolean newPlainURL) {
		boolean oldPlainURL = plainURL;
		plainURL = newPlainURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPlainURL, plainURL));
	}

	public String getHostPort() {
		return hostPort;
	}

	/**
	 * Null is accepted and stored as is. Because the string default is null, a null hostPort later
	 * counts as unset in eIsSet.
	 */
	public void setHostPort(String newHostPort) {
		String oldHostPort = hostPort;
		hostPort = newHostPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHostPort,
					hostPort));
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	/**
	 * Same pattern as setHostPort under feature ID 3. Setting this URL neither clears nor checks
	 * hostPort, so both can hold values at once.
	 */
	public void setConnectionURL(String newConnectionURL) {
		String oldConnectionURL = connectionURL;
		connectionURL = newConnectionURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldConnectionURL,
					connectionURL));
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String newDatabaseName) {
		String oldDatabaseName = databaseName;
		databaseName = newDatabaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDatabaseName,
					databaseName));
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * The int setters follow the boolean pattern, with no validation. A value such as -5 is stored
	 * and announced as given.
	 */
	public void setConnectTimeout(int newConnectTimeout) {
		int oldConnectTimeout = connectTimeout;
		connectTimeout = newConnectTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldConnectTimeout,
					connectTimeout));
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public void setSocketTimeout(int newSocketTimeout) {
		int oldSocketTimeout = socketTimeout;
		socketTimeout = newSocketTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSocketTimeout,
					socketTimeout));
	}

	public int getMaxWaitTime() {
		return maxWaitTime;
	}

	public void setMaxWaitTime(int newMaxWaitTime) {
		int oldMaxWaitTime = maxWaitTime;
		maxWaitTime = newMaxWaitTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMaxWaitTime,
					maxWaitTime));
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int newMaxPoolSize) {
		int oldMaxPoolSize = maxPoolSize;
		maxPoolSize = newMaxPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMaxPoolSize,
					maxPoolSize));
	}

	public boolean isCRCredential() {
		return crCredential;
	}

	/**
	 * Each credential flag is independent: setting crCredential does not change x509Credential or
	 * credentialType, so the fields can disagree.
	 */
	public void setCRCredential(boolean newCRCredential) {
		boolean oldCRCredential = crCredential;
		crCredential = newCRCredential;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCRCredential,
					crCredential));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldUsername,
					username));
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The notification passes both the previous and the new password to every listener attached at
	 * that moment.
	 */
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPassword,
					password));
	}

	public boolean isSSL() {
		return ssl;
	}

	public void setSSL(boolean newSSL) {
		boolean oldSSL = ssl;
		ssl = newSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSSL, ssl));
	}

	public String getTrustStore() {
		return trustStore;
	}

	public void setTrustStore(String newTrustStore) {
		String oldTrustStore = trustStore;
		trustStore = newTrustStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTrustStore,
					trustStore));
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	public void setTrustStorePassword(String newTrustStorePassword) {
		String oldTrustStorePassword = trustStorePassword;
		trustStorePassword = newTrustStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					oldTrustStorePassword, trustStorePassword));
	}

	public String getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(String newKeyStore) {
		String oldKeyStore = keyStore;
		keyStore = newKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldKeyStore,
					keyStore));
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	/**
	 * Uses feature ID 16; the key store password pairs with keyStore (15) just as
	 * trustStorePassword (14) pairs with trustStore (13).
	 */
	public void setKeyStorePassword(String newKeyStorePassword) {
		String oldKeyStorePassword = keyStorePassword;
		keyStorePassword = newKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16,
					oldKeyStorePassword, keyStorePassword));
	}

	public boolean isX509Credential() {
		return x509Credential;
	}

	public void setX509Credential(boolean newX509Credential) {
		boolean oldX509Credential = x509Credential;
		x509Credential = newX509Credential;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldX509Credential,
					x509Credential));
	}

	public boolean isInvalidHostName() {
		return invalidHostName;
	}

	public void setInvalidHostName(boolean newInvalidHostName) {
		boolean oldInvalidHostName = invalidHostName;
		invalidHostName = newInvalidHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18,
					oldInvalidHostName, invalidHostName));
	}

	public String getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(String newCredentialType) {
		String oldCredentialType = credentialType;
		credentialType = newCredentialType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldCredentialType,
					credentialType));
	}

	public int getServerSelectTimeout() {
		return serverSelectTimeout;
	}

	/**
	 * Feature ID 20, wrapped across lines like the others. The number must stay equal to the case
	 * labels for this attribute in the reflective methods.
	 */
	public void setServerSelectTimeout(int newServerSelectTimeout) {
		int oldServerSelectTimeout = serverSelectTimeout;
		serverSelectTimeout = newServerSelectTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					20, oldServerSelectTimeout, serverSelectTimeout));
	}

	public String getAuthenticationDatabase() {
		return authenticationDatabase;
	}

	public void setAuthenticationDatabase(String newAuthenticationDatabase) {
		String oldAuthenticationDatabase = authenticationDatabase;
		authenticationDatabase = newAuthenticationDatabase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldAuthenticationDatabase, authenticationDatabase));
	}

	public boolean isSRVRecord() {
		return srvRecord;
	}

	public void setSRVRecord(boolean newSRVRecord) {
		boolean oldSRVRecord = srvRecord;
		srvRecord = newSRVRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22,
					oldSRVRecord, srvRecord));
	}

	
	/**
	 * For IDs 1 to 22, the resolve and coreType flags are ignored because every feature here is a
	 * plain attribute. Booleans and ints come back boxed, for example Integer 0 for connectTimeout
	 * when it has never been set.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return isPlainURL();
			case 2:
				return getHostPort();
			case 3:
				return getConnectionURL();
			case 4:
				return getDatabaseName();
			case 5:
				return getConnectTimeout();
			case 6:
				return getSocketTimeout();
			case 7:
				return getMaxWaitTime();
			case 8:
				return getMaxPoolSize();
			case 9:
				return isCRCredential();
			case 10:
				return getUsername();
			case 11:
				return getPassword();
			case 12:
				return isSSL();
			case 13:
				return getTrustStore();
			case 14:
				return getTrustStorePassword();
			case 15:
				return getKeyStore();
			case 16:
				return getKeyStorePassword();
			case 17:
				return isX509Credential();
			case 18:
				return isInvalidHostName();
			case 19:
				return getCredentialType();
			case 20:
				return getServerSelectTimeout();
			case 21:
				return getAuthenticationDatabase();
			case 22:
				return isSRVRecord();
		}
		return super.eGet(featureID, resolve, coreType);
	}


	/**
	 * The casts decide what each feature accepts. Passing a String for feature 5 throws
	 * ClassCastException, and a null Boolean or Integer throws NullPointerException when it is
	 * unboxed. Null is accepted only for the String features.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setPlainURL((Boolean)newValue);
				return;
			case 2:
				setHostPort((String)newValue);
				return;
			case 3:
				setConnectionURL((String)newValue);
				return;
			case 4:
				setDatabaseName((String)newValue);
				return;
			case 5:
				setConnectTimeout((Integer)newValue);
				return;
			case 6:
				setSocketTimeout((Integer)newValue);
				return;
			case 7:
				setMaxWaitTime((Integer)newValue);
				return;
			case 8:
				setMaxPoolSize((Integer)newValue);
				return;
			case 9:
				setCRCredential((Boolean)newValue);
				return;
			case 10:
				setUsername((String)newValue);
				return;
			case 11:
				setPassword((String)newValue);
				return;
			case 12:
				setSSL((Boolean)newValue);
				return;
			case 13:
				setTrustStore((String)newValue);
				return;
			case 14:
				setTrustStorePassword((String)newValue);
				return;
			case 15:
				setKeyStore((String)newValue);
				return;
			case 16:
				setKeyStorePassword((String)newValue);
				return;
			case 17:
				setX509Credential((Boolean)newValue);
				return;
			case 18:
				setInvalidHostName((Boolean)newValue);
				return;
			case 19:
				setCredentialType((String)newValue);
				return;
			case 20:
				setServerSelectTimeout((Integer)newValue);
				return;
			case 21:
				setAuthenticationDatabase((String)newValue);
				return;
			case 22:
				setSRVRecord((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Defaults are restored through the setters, so listeners receive an ordinary SET notification
	 * carrying the default as the new value rather than a separate unset event.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setPlainURL(PLAIN_URL_EDEFAULT);
				return;
			case 2:
				setHostPort(HOST_PORT_EDEFAULT);
				return;
			case 3:
				setConnectionURL(CONNECTION_URL_EDEFAULT);
				return;
			case 4:
				setDatabaseName(DATABASE_NAME_EDEFAULT);
				return;
			case 5:
				setConnectTimeout(CONNECT_TIMEOUT_EDEFAULT);
				return;
			case 6:
				setSocketTimeout(SOCKET_TIMEOUT_EDEFAULT);
				return;
			case 7:
				setMaxWaitTime(MAX_WAIT_TIME_EDEFAULT);
				return;
			case 8:
				setMaxPoolSize(MAX_POOL_SIZE_EDEFAULT);
				return;
			case 9:
				setCRCredential(CR_CREDENTIAL_EDEFAULT);
				return;
			case 10:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 11:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 12:
				setSSL(SSL_EDEFAULT);
				return;
			case 13:
				setTrustStore(TRUST_STORE_EDEFAULT);
				return;
			case 14:
				setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
				return;
			case 15:
				setKeyStore(KEY_STORE_EDEFAULT);
				return;
			case 16:
				setKeyStorePassword(KEY_STORE_PASSWORD_EDEFAULT);
				return;
			case 17:
				setX509Credential(X509_CREDENTIAL_EDEFAULT);
				return;
			case 18:
				setInvalidHostName(INVALID_HOST_NAME_EDEFAULT);
				return;
			case 19:
				setCredentialType(CREDENTIAL_TYPE_EDEFAULT);
				return;
			case 20:
				setServerSelectTimeout(SERVER_SELECT_TIMEOUT_EDEFAULT);
				return;
			case 21:
				setAuthenticationDatabase(AUTHENTICATION_DATABASE_EDEFAULT);
				return;
			case 22:
				setSRVRecord(SRV_RECORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. A field explicitly set to its
	 * default therefore reports false; after setConnectTimeout(0), case 5 compares 0 with 0 and
	 * returns false.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return plainURL != PLAIN_URL_EDEFAULT;
			case 2:
				// Every string default is null, so the first branch is always taken and the test
				// reduces to hostPort != null. For example, hostPort "db:27017" gives true, while
				// null gives false.
				return HOST_PORT_EDEFAULT == null ? hostPort != null : !HOST_PORT_EDEFAULT.equals(hostPort);
			case 3:
				return CONNECTION_URL_EDEFAULT == null ? connectionURL != null : !CONNECTION_URL_EDEFAULT.equals(connectionURL);
			case 4:
				return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT.equals(databaseName);
			case 5:
				return connectTimeout != CONNECT_TIMEOUT_EDEFAULT;
			case 6:
				return socketTimeout != SOCKET_TIMEOUT_EDEFAULT;
			case 7:
				return maxWaitTime != MAX_WAIT_TIME_EDEFAULT;
			case 8:
				return maxPoolSize != MAX_POOL_SIZE_EDEFAULT;
			case 9:
				return crCredential != CR_CREDENTIAL_EDEFAULT;
			case 10:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 11:
				// As with the other strings, any non-null password, whatever its content, makes
				// this feature count as set.
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 12:
				return ssl != SSL_EDEFAULT;
			case 13:
				return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
			case 14:
				return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null : !TRUST_STORE_PASSWORD_EDEFAULT.equals(trustStorePassword);
			case 15:
				return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
			case 16:
				return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
			case 17:
				return x509Credential != X509_CREDENTIAL_EDEFAULT;
			case 18:
				return invalidHostName != INVALID_HOST_NAME_EDEFAULT;
			case 19:
				return CREDENTIAL_TYPE_EDEFAULT == null ? credentialType != null : !CREDENTIAL_TYPE_EDEFAULT.equals(credentialType);
			case 20:
				return serverSelectTimeout != SERVER_SELECT_TIMEOUT_EDEFAULT;
			case 21:
				return AUTHENTICATION_DATABASE_EDEFAULT == null ? authenticationDatabase != null : !AUTHENTICATION_DATABASE_EDEFAULT.equals(authenticationDatabase);
			case 22:
				return srvRecord != SRV_RECORD_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy has no loaded attributes, so only the inherited description is returned for it.
	 * Otherwise all 22 attributes follow in feature-ID order, with password values masked, and
	 * null strings print as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The output starts from the superclass description, and the attributes are then appended
		// inside parentheses as "Name: value" pairs separated by commas.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (PlainURL: ");
		result.append(plainURL);
		result.append(", HostPort: ");
		result.append(hostPort);
		result.append(", ConnectionURL: ");
		result.append(connectionURL);
		result.append(", DatabaseName: ");
		result.append(databaseName);
		result.append(", ConnectTimeout: ");
		result.append(connectTimeout);
		result.append(", SocketTimeout: ");
		result.append(socketTimeout);
		result.append(", MaxWaitTime: ");
		result.append(maxWaitTime);
		result.append(", MaxPoolSize: ");
		result.append(maxPoolSize);
		result.append(", CRCredential: ");
		result.append(crCredential);
		result.append(", Username: ");
		result.append(username);
		result.append(", Password: ");
		// The mask is always eight asterisks, so the length of a stored password is not revealed.
		// A null password appends the text "null" instead, which shows that none is configured.
		result.append(password == null ? null : "********");
		result.append(", SSL: ");
		result.append(ssl);
		result.append(", TrustStore: ");
		result.append(trustStore);
		result.append(", TrustStorePassword: ");
		// The trust store and key store passwords get the same fixed mask; the store paths before
		// them are printed in full.
		result.append(trustStorePassword == null ? null : "********");
		result.append(", KeyStore: ");
		result.append(keyStore);
		result.append(", KeyStorePassword: ");
		result.append(keyStorePassword == null ? null : "********");
		result.append(", X509Credential: ");
		result.append(x509Credential);
		result.append(", InvalidHostName: ");
		result.append(invalidHostName);
		result.append(", CredentialType: ");
		result.append(credentialType);
		result.append(", ServerSelectTimeout: ");
		result.append(serverSelectTimeout);
		result.append(", AuthenticationDatabase: ");
		result.append(authenticationDatabase);
		result.append(", SRVRecord: ");
		result.append(srvRecord);
		// The closing parenthesis pairs with the " (" appended before PlainURL.
		result.append(')');
		return result.toString();
	}

} //MongoDBConnectionImpl
