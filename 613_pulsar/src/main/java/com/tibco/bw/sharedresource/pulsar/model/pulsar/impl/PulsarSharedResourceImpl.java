/*
 * Holds the settings of a shared connection resource as an EMF model object: a broker list,
 * timeouts, TLS trust and key stores, several authentication schemes, schema registry settings and
 * a JWT, kept as thirty-one strings and six booleans. Each attribute has a protected field
 * initialised from a static default, a getter that returns the field, and a setter that swaps the
 * value and sends an EMF SET notification to attached adapters. The reflective methods eGet, eSet,
 * eUnset and eIsSet map the integer feature IDs 1 to 37 onto those same getters, setters and
 * defaults, and pass any other ID to the superclass. toString lists every attribute in the same ID
 * order.
 */
package com.tibco.bw.sharedresource.pulsar.model.pulsar.impl;

import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Every attribute keeps one contract: it is read through its getter or reflectively through eGet,
 * and written through its setter so adapters hear of the change. A subclass that assigns a
 * protected field directly changes the value without any notification, and eIsSet will still
 * report it correctly because it reads the field itself.
 */
public class PulsarSharedResourceImpl extends SubstitutableObjectImpl implements PulsarSharedResource {
	/**
	 * Protected, so only code in this package or a subclass can construct one. After super()
	 * returns, every field holds its static default, which means all strings are null and all six
	 * flags are false.
	 */
	protected PulsarSharedResourceImpl() {
		super();
	}

	/**
	 * EMF asks for this when no dynamic class has been set, and reflective callers then treat the
	 * returned literal as this object's class, so the feature numbering used in the switch
	 * statements below has to line up with it.
	 */
	@Override
	protected EClass eStaticClass() {
		return PulsarPackage.Literals.PULSAR_SHARED_RESOURCE;
	}

	/**
	 * A null default means a string attribute counts as unset until a non-null value is stored.
	 * eIsSet and eUnset both read this constant, so changing it changes what unset means for
	 * brokers.
	 */
	protected static final String BROKERS_EDEFAULT = null;
	protected String brokers = BROKERS_EDEFAULT;

	/**
	 * Static constants are initialised when the class loads, before any instance exists, so the
	 * connectionTimeoutSec field declared further down can use this default regardless of where it
	 * sits in the file.
	 */
	protected static final String CONNECTION_TIMEOUT_SEC_EDEFAULT = null;

	/**
	 * Returns the stored value as it is, null until first set. No default is substituted and
	 * nothing is parsed or trimmed, so callers must handle null themselves.
	 */
	@Override
	public String getBrokers() {
		return brokers;
	}

	/**
	 * Feature ID 1 in the notification must match case 1 in eGet, eSet, eUnset and eIsSet, because
	 * listeners use the number to tell which attribute changed. A new attribute would need its own
	 * number in all five places.
	 */
	@Override
	public void setBrokers(String newBrokers) {
		// The old value is captured before the assignment so the notification can carry both
		// values. No equality check is made, so setting the same value again still produces a
		// notification when adapters are attached.
		String oldBrokers = brokers;
		brokers = newBrokers;
		// eNotificationRequired is false when no adapters are attached or delivery is switched
		// off, which skips building the notification object entirely on that path.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBrokers, brokers));
	}

	/**
	 * Timeouts are kept as text. Nothing in this class parses or range-checks them, so a value
	 * such as "30" is stored and returned exactly as given, and a non-numeric string is accepted
	 * as well.
	 */
	protected String connectionTimeoutSec = CONNECTION_TIMEOUT_SEC_EDEFAULT;

	@Override
	public String getConnectionTimeoutSec() {
		return connectionTimeoutSec;
	}

	/**
	 * Same swap-and-notify pattern as setBrokers, reported under feature ID 2 so it pairs with
	 * case 2 of the reflective methods.
	 */
	@Override
	public void setConnectionTimeoutSec(String newConnectionTimeoutSec) {
		String oldConnectionTimeoutSec = connectionTimeoutSec;
		connectionTimeoutSec = newConnectionTimeoutSec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldConnectionTimeoutSec,
					connectionTimeoutSec));
	}

	protected static final String OPERATION_TIMEOUT_SEC_EDEFAULT = null;
	/**
	 * Kept separate from connectionTimeoutSec; the two values are never compared or derived from
	 * each other in this class.
	 */
	protected String operationTimeoutSec = OPERATION_TIMEOUT_SEC_EDEFAULT;

	@Override
	public String getOperationTimeoutSec() {
		return operationTimeoutSec;
	}

	/**
	 * Reported under feature ID 3.
	 */
	@Override
	public void setOperationTimeoutSec(String newOperationTimeoutSec) {
		String oldOperationTimeoutSec = operationTimeoutSec;
		operationTimeoutSec = newOperationTimeoutSec;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOperationTimeoutSec,
					operationTimeoutSec));
	}

	protected static final String TEST_CONNECTION_EDEFAULT = null;
	/**
	 * Despite reading like an action, this is a plain string attribute with a null default, and it
	 * takes part in notification and reflection like any other string.
	 */
	protected String testConnection = TEST_CONNECTION_EDEFAULT;

	@Override
	public String getTestConnection() {
		return testConnection;
	}

	/**
	 * Reported under feature ID 4.
	 */
	@Override
	public void setTestConnection(String newTestConnection) {
		String oldTestConnection = testConnection;
		testConnection = newTestConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTestConnection, testConnection));
	}

	/**
	 * With a default of false, a flag explicitly set to false looks the same to eIsSet as one that
	 * was never touched. The same holds for all six boolean attributes in this class.
	 */
	protected static final boolean SSL_EDEFAULT = false;

	protected boolean ssl = SSL_EDEFAULT;

	@Override
	public boolean isSSL() {
		return ssl;
	}

	/**
	 * The boolean overload of ENotificationImpl carries the old and new flags as primitives.
	 * Feature ID 5 matches the SSL cases in eGet, eSet, eUnset and eIsSet.
	 */
	@Override
	public void setSSL(boolean newSSL) {
		boolean oldSSL = ssl;
		ssl = newSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSSL, ssl));
	}

	protected static final String TRUST_STORE_EDEFAULT = null;

	/**
	 * Stored as given; this class does not check that ssl is true before a trust store is set, so
	 * any combination of the two can be held.
	 */
	protected String trustStore = TRUST_STORE_EDEFAULT;

	@Override
	public String getTrustStore() {
		return trustStore;
	}

	/**
	 * Reported under feature ID 6.
	 */
	@Override
	public void setTrustStore(String newTrustStore) {
		String oldTrustStore = trustStore;
		trustStore = newTrustStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTrustStore, trustStore));
	}

	protected static final String TRUST_STORE_PASSWORD_EDEFAULT = null;
	/**
	 * Handled like every other string attribute: null by default, returned unchanged by its
	 * getter, and reset to null by eUnset(7).
	 */
	protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;

	@Override
	public String getTrustStorePassword() {
		return trustStorePassword;
	}

	/**
	 * Reported under feature ID 7.
	 */
	@Override
	public void setTrustStorePassword(String newTrustStorePassword) {
		String oldTrustStorePassword = trustStorePassword;
		trustStorePassword = newTrustStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldTrustStorePassword,
					trustStorePassword));
	}

	protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;

	/**
	 * Independent of ssl and of the key store fields: no setter here changes another attribute, so
	 * turning this flag on leaves keyStore null until it is set separately.
	 */
	protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

	@Override
	public boolean isClientAuthentication() {
		return clientAuthentication;
	}

	/**
	 * Reported under feature ID 8 through the boolean notification overload.
	 */
	@Override
	public void setClientAuthentication(boolean newClientAuthentication) {
		boolean oldClientAuthentication = clientAuthentication;
		clientAuthentication = newClientAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldClientAuthentication,
					clientAuthentication));
	}

	protected static final String KEY_STORE_EDEFAULT = null;

	/**
	 * Pairs by name with keyStorePassword, keyAliasName and keyAliasPassword, but each of the four
	 * is stored, notified and reset on its own.
	 */
	protected String keyStore = KEY_STORE_EDEFAULT;

	@Override
	public String getKeyStore() {
		return keyStore;
	}

	/**
	 * Reported under feature ID 9.
	 */
	@Override
	public void setKeyStore(String newKeyStore) {
		String oldKeyStore = keyStore;
		keyStore = newKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldKeyStore, keyStore));
	}

	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;

	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;

	@Override
	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	/**
	 * Reported under feature ID 10.
	 */
	@Override
	public void setKeyStorePassword(String newKeyStorePassword) {
		String oldKeyStorePassword = keyStorePassword;
		keyStorePassword = newKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldKeyStorePassword, keyStorePassword));
	}

	protected static final String KEY_ALIAS_NAME_EDEFAULT = null;

	protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

	@Override
	public String getKeyAliasName() {
		return keyAliasName;
	}

	/**
	 * Reported under feature ID 11.
	 */
	@Override
	public void setKeyAliasName(String newKeyAliasName) {
		String oldKeyAliasName = keyAliasName;
		keyAliasName = newKeyAliasName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldKeyAliasName, keyAliasName));
	}

	protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;

	protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

	@Override
	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	/**
	 * Reported under feature ID 12.
	 */
	@Override
	public void setKeyAliasPassword(String newKeyAliasPassword) {
		String oldKeyAliasPassword = keyAliasPassword;
		keyAliasPassword = newKeyAliasPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKeyAliasPassword, keyAliasPassword));
	}

	protected static final boolean AUTHENTICATION_EDEFAULT = false;
	/**
	 * The flag and authenticationType below are stored separately, so a type string may be present
	 * while this flag is false; nothing here keeps them consistent.
	 */
	protected boolean authentication = AUTHENTICATION_EDEFAULT;

	@Override
	public boolean isAuthentication() {
		return authentication;
	}

	/**
	 * Reported under feature ID 13.
	 */
	@Override
	public void setAuthentication(boolean newAuthentication) {
		boolean oldAuthentication = authentication;
		authentication = newAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAuthentication, authentication));
	}

	protected static final String AUTHENTICATION_TYPE_EDEFAULT = null;
	/**
	 * Free-form text: no set of allowed values is checked here, so any string, or null, can be
	 * stored.
	 */
	protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;

	@Override
	public String getAuthenticationType() {
		return authenticationType;
	}

	/**
	 * Reported under feature ID 14.
	 */
	@Override
	public void setAuthenticationType(String newAuthenticationType) {
		String oldAuthenticationType = authenticationType;
		authenticationType = newAuthenticationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldAuthenticationType,
					authenticationType));
	}

	protected static final String CLIENT_ID_EDEFAULT = null;
	/**
	 * clientId, clientSecret, accessTokenUrl, scope and grantType use feature IDs 15 to 19 in that
	 * order, and eGet, eSet, eUnset, eIsSet and toString all visit them in that same order.
	 */
	protected String clientId = CLIENT_ID_EDEFAULT;

	@Override
	public String getClientId() {
		return clientId;
	}

	/**
	 * Reported under feature ID 15.
	 */
	@Override
	public void setClientId(String newClientId) {
		String oldClientId = clientId;
		clientId = newClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldClientId, clientId));
	}

	protected static final String CLIENT_SECRET_EDEFAULT = null;
	protected String clientSecret = CLIENT_SECRET_EDEFAULT;

	@Override
	public String getClientSecret() {
		return clientSecret;
	}

	/**
	 * Reported under feature ID 16.
	 */
	@Override
	public void setClientSecret(String newClientSecret) {
		String oldClientSecret = clientSecret;
		clientSecret = newClientSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldClientSecret, clientSecret));
	}

	protected static final String ACCESS_TOKEN_URL_EDEFAULT = null;
	protected String accessTokenUrl = ACCESS_TOKEN_URL_EDEFAULT;

	@Override
	public String getAccessTokenUrl() {
		return accessTokenUrl;
	}

	/**
	 * Reported under feature ID 17.
	 */
	@Override
	public void setAccessTokenUrl(String newAccessTokenUrl) {
		String oldAccessTokenUrl = accessTokenUrl;
		accessTokenUrl = newAccessTokenUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldAccessTokenUrl, accessTokenUrl));
	}

	protected static final String SCOPE_EDEFAULT = null;
	protected String scope = SCOPE_EDEFAULT;

	@Override
	public String getScope() {
		return scope;
	}

	/**
	 * Reported under feature ID 18.
	 */
	@Override
	public void setScope(String newScope) {
		String oldScope = scope;
		scope = newScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldScope, scope));
	}

	protected static final String GRANT_TYPE_EDEFAULT = null;
	protected String grantType = GRANT_TYPE_EDEFAULT;

	@Override
	public String getGrantType() {
		return grantType;
	}

	/**
	 * Reported under feature ID 19.
	 */
	@Override
	public void setGrantType(String newGrantType) {
		String oldGrantType = grantType;
		grantType = newGrantType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldGrantType, grantType));
	}

	protected static final String RESOURCE_USERNAME_EDEFAULT = null;
	/**
	 * resourceUsername and resourcePassword take feature IDs 20 and 21; like the other credentials
	 * they are plain strings with a null default.
	 */
	protected String resourceUsername = RESOURCE_USERNAME_EDEFAULT;

	@Override
	public String getResourceUsername() {
		return resourceUsername;
	}

	/**
	 * Reported under feature ID 20.
	 */
	@Override
	public void setResourceUsername(String newResourceUsername) {
		String oldResourceUsername = resourceUsername;
		resourceUsername = newResourceUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldResourceUsername, resourceUsername));
	}

	protected static final String RESOURCE_PASSWORD_EDEFAULT = null;
	protected String resourcePassword = RESOURCE_PASSWORD_EDEFAULT;

	@Override
	public String getResourcePassword() {
		return resourcePassword;
	}

	/**
	 * Reported under feature ID 21.
	 */
	@Override
	public void setResourcePassword(String newResourcePassword) {
		String oldResourcePassword = resourcePassword;
		resourcePassword = newResourcePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldResourcePassword, resourcePassword));
	}

	protected static final String BROKER_CA_EDEFAULT = null;
	/**
	 * A string with a null default, separate from trustStore; the two are not linked by any code
	 * in this class.
	 */
	protected String brokerCA = BROKER_CA_EDEFAULT;

	@Override
	public String getBrokerCA() {
		return brokerCA;
	}

	/**
	 * Reported under feature ID 22.
	 */
	@Override
	public void setBrokerCA(String newBrokerCA) {
		String oldBrokerCA = brokerCA;
		brokerCA = newBrokerCA;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldBrokerCA, brokerCA));
	}

	protected static final boolean ALLOW_UNTRUSTED_SERVER_EDEFAULT = false;
	/**
	 * Defaults to false, so eIsSet(23) returns true only after the flag has been set to true.
	 */
	protected boolean allowUntrustedServer = ALLOW_UNTRUSTED_SERVER_EDEFAULT;

	@Override
	public boolean isAllowUntrustedServer() {
		return allowUntrustedServer;
	}

	/**
	 * Reported under feature ID 23.
	 */
	@Override
	public void setAllowUntrustedServer(boolean newAllowUntrustedServer) {
		boolean oldAllowUntrustedServer = allowUntrustedServer;
		allowUntrustedServer = newAllowUntrustedServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldAllowUntrustedServer,
					allowUntrustedServer));
	}

	protected static final String SCHEMA_REGISTRY_VENDOR_EDEFAULT = null;
	/**
	 * The schema registry attributes, IDs 24 to 33, repeat the connection's SSL, trust store,
	 * client authentication and key store settings with fields of their own, so changing one group
	 * never alters the other.
	 */
	protected String schemaRegistryVendor = SCHEMA_REGISTRY_VENDOR_EDEFAULT;

	@Override
	public String getSchemaRegistryVendor() {
		return schemaRegistryVendor;
	}

	/**
	 * Reported under feature ID 24.
	 */
	@Override
	public void setSchemaRegistryVendor(String newSchemaRegistryVendor) {
		String oldSchemaRegistryVendor = schemaRegistryVendor;
		schemaRegistryVendor = newSchemaRegistryVendor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldSchemaRegistryVendor,
					schemaRegistryVendor));
	}

	protected static final String SCHEMA_REGISTRY_URL_EDEFAULT = null;
	protected String schemaRegistryURL = SCHEMA_REGISTRY_URL_EDEFAULT;

	@Override
	public String getSchemaRegistryURL() {
		return schemaRegistryURL;
	}

	/**
	 * Reported under feature ID 25.
	 */
	@Override
	public void setSchemaRegistryURL(String newSchemaRegistryURL) {
		String oldSchemaRegistryURL = schemaRegistryURL;
		schemaRegistryURL = newSchemaRegistryURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldSchemaRegistryURL,
					schemaRegistryURL));
	}

	protected static final String SCHEMA_REGISTRY_USERNAME_EDEFAULT = null;
	protected String schemaRegistryUsername = SCHEMA_REGISTRY_USERNAME_EDEFAULT;

	@Override
	public String getSchemaRegistryUsername() {
		return schemaRegistryUsername;
	}

	/**
	 * Reported under feature ID 26.
	 */
	@Override
	public void setSchemaRegistryUsername(String newSchemaRegistryUsername) {
		String oldSchemaRegistryUsername = schemaRegistryUsername;
		schemaRegistryUsername = newSchemaRegistryUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldSchemaRegistryUsername,
					schemaRegistryUsername));
	}

	protected static final String SCHEMA_REGISTRY_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryPassword = SCHEMA_REGISTRY_PASSWORD_EDEFAULT;

	@Override
	public String getSchemaRegistryPassword() {
		return schemaRegistryPassword;
	}

	/**
	 * Reported under feature ID 27.
	 */
	@Override
	public void setSchemaRegistryPassword(String newSchemaRegistryPassword) {
		String oldSchemaRegistryPassword = schemaRegistryPassword;
		schemaRegistryPassword = newSchemaRegistryPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSchemaRegistryPassword,
					schemaRegistryPassword));
	}

	protected static final boolean SCHEMA_REGISTRY_SSL_EDEFAULT = false;
	/**
	 * Its own flag, distinct from ssl; setting one leaves the other as it was.
	 */
	protected boolean schemaRegistrySSL = SCHEMA_REGISTRY_SSL_EDEFAULT;

	@Override
	public boolean isSchemaRegistrySSL() {
		return schemaRegistrySSL;
	}

	/**
	 * Reported under feature ID 28.
	 */
	@Override
	public void setSchemaRegistrySSL(boolean newSchemaRegistrySSL) {
		boolean oldSchemaRegistrySSL = schemaRegistrySSL;
		schemaRegistrySSL = newSchemaRegistrySSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldSchemaRegistrySSL,
					schemaRegistrySSL));
	}

	protected static final String SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT = null;
	protected String schemaRegistryTrustStore = SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT;

	@Override
	public String getSchemaRegistryTrustStore() {
		return schemaRegistryTrustStore;
	}

	/**
	 * Reported under feature ID 29.
	 */
	@Override
	public void setSchemaRegistryTrustStore(String newSchemaRegistryTrustStore) {
		String oldSchemaRegistryTrustStore = schemaRegistryTrustStore;
		schemaRegistryTrustStore = newSchemaRegistryTrustStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldSchemaRegistryTrustStore,
					schemaRegistryTrustStore));
	}

	protected static final String SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryTrustStorePassword = SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT;

	@Override
	public String getSchemaRegistryTrustStorePassword() {
		return schemaRegistryTrustStorePassword;
	}

	/**
	 * Reported under feature ID 30.
	 */
	@Override
	public void setSchemaRegistryTrustStorePassword(String newSchemaRegistryTrustStorePassword) {
		String oldSchemaRegistryTrustStorePassword = schemaRegistryTrustStorePassword;
		schemaRegistryTrustStorePassword = newSchemaRegistryTrustStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30,
					oldSchemaRegistryTrustStorePassword, schemaRegistryTrustStorePassword));
	}

	protected static final boolean SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT = false;
	/**
	 * Distinct from clientAuthentication, with its own default of false and feature ID 31.
	 */
	protected boolean schemaRegistryClientAuth = SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT;

	@Override
	public boolean isSchemaRegistryClientAuth() {
		return schemaRegistryClientAuth;
	}

	/**
	 * Reported under feature ID 31.
	 */
	@Override
	public void setSchemaRegistryClientAuth(boolean newSchemaRegistryClientAuth) {
		boolean oldSchemaRegistryClientAuth = schemaRegistryClientAuth;
		schemaRegistryClientAuth = newSchemaRegistryClientAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldSchemaRegistryClientAuth,
					schemaRegistryClientAuth));
	}

	protected static final String SCHEMA_REGISTRY_KEY_STORE_EDEFAULT = null;
	protected String schemaRegistryKeyStore = SCHEMA_REGISTRY_KEY_STORE_EDEFAULT;

	@Override
	public String getSchemaRegistryKeyStore() {
		return schemaRegistryKeyStore;
	}

	/**
	 * Reported under feature ID 32.
	 */
	@Override
	public void setSchemaRegistryKeyStore(String newSchemaRegistryKeyStore) {
		String oldSchemaRegistryKeyStore = schemaRegistryKeyStore;
		schemaRegistryKeyStore = newSchemaRegistryKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldSchemaRegistryKeyStore,
					schemaRegistryKeyStore));
	}

	protected static final String SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryKeyStorePassword = SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT;

	@Override
	public String getSchemaRegistryKeyStorePassword() {
		return schemaRegistryKeyStorePassword;
	}

	/**
	 * Reported under feature ID 33.
	 */
	@Override
	public void setSchemaRegistryKeyStorePassword(String newSchemaRegistryKeyStorePassword) {
		String oldSchemaRegistryKeyStorePassword = schemaRegistryKeyStorePassword;
		schemaRegistryKeyStorePassword = newSchemaRegistryKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33,
					oldSchemaRegistryKeyStorePassword, schemaRegistryKeyStorePassword));
	}

	protected static final String TEST_CONNECTION_BASIC_AUTH_EDEFAULT = null;
	/**
	 * A string attribute with feature ID 34, unrelated in code to testConnection at ID 4.
	 */
	protected String testConnectionBasicAuth = TEST_CONNECTION_BASIC_AUTH_EDEFAULT;

	@Override
	public String getTestConnectionBasicAuth() {
		return testConnectionBasicAuth;
	}

	/**
	 * Reported under feature ID 34.
	 */
	@Override
	public void setTestConnectionBasicAuth(String newTestConnectionBasicAuth) {
		String oldTestConnectionBasicAuth = testConnectionBasicAuth;
		testConnectionBasicAuth = newTestConnectionBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldTestConnectionBasicAuth,
					testConnectionBasicAuth));
	}

	protected static final String BASIC_AUTH_USERNAME_EDEFAULT = null;
	protected String basicAuthUsername = BASIC_AUTH_USERNAME_EDEFAULT;

	@Override
	public String getBasicAuthUsername() {
		return basicAuthUsername;
	}

	/**
	 * Reported under feature ID 35.
	 */
	@Override
	public void setBasicAuthUsername(String newBasicAuthUsername) {
		String oldBasicAuthUsername = basicAuthUsername;
		basicAuthUsername = newBasicAuthUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldBasicAuthUsername, basicAuthUsername));
	}

	protected static final String BASIC_AUTH_PASSWORD_EDEFAULT = null;
	protected String basicAuthPassword = BASIC_AUTH_PASSWORD_EDEFAULT;

	@Override
	public String getBasicAuthPassword() {
		return basicAuthPassword;
	}

	@Override
	public void setBasicAuthPassword(String newBasicAuthPassword) {
		String oldBasicAuthPassword = basicAuthPassword;
		basicAuthPassword = newBasicAuthPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldBasicAuthPassword, basicAuthPassword));
	}

	protected static final String JWT_TOKEN_EDEFAULT = null;
	/**
	 * The last attribute, ID 37; a new attribute appended after it would take ID 38 and need a
	 * case in each reflective method and, if wanted, a label in toString.
	 */
	protected String jwtToken = JWT_TOKEN_EDEFAULT;

	@Override
	public String getJwtToken() {
		return jwtToken;
	}

	@Override
	public void setJwtToken(String newJwtToken) {
		String oldJwtToken = jwtToken;
		jwtToken = newJwtToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldJwtToken, jwtToken));
	}

	/**
	 * Reflective read: each case calls the matching getter rather than the field, so a subclass
	 * that overrides a getter also changes what eGet returns. The boolean cases are autoboxed, so
	 * eGet(5, true, true) on a new object yields Boolean.FALSE rather than null.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getBrokers();
		case 2:
			return getConnectionTimeoutSec();
		case 3:
			return getOperationTimeoutSec();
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
			return isAuthentication();
		case 14:
			return getAuthenticationType();
		case 15:
			return getClientId();
		case 16:
			return getClientSecret();
		case 17:
			return getAccessTokenUrl();
		case 18:
			return getScope();
		case 19:
			return getGrantType();
		case 20:
			return getResourceUsername();
		case 21:
			return getResourcePassword();
		case 22:
			return getBrokerCA();
		case 23:
			return isAllowUntrustedServer();
		case 24:
			return getSchemaRegistryVendor();
		case 25:
			return getSchemaRegistryURL();
		case 26:
			return getSchemaRegistryUsername();
		case 27:
			return getSchemaRegistryPassword();
		case 28:
			return isSchemaRegistrySSL();
		case 29:
			return getSchemaRegistryTrustStore();
		case 30:
			return getSchemaRegistryTrustStorePassword();
		case 31:
			return isSchemaRegistryClientAuth();
		case 32:
			return getSchemaRegistryKeyStore();
		case 33:
			return getSchemaRegistryKeyStorePassword();
		case 34:
			return getTestConnectionBasicAuth();
		case 35:
			return getBasicAuthUsername();
		case 36:
			return getBasicAuthPassword();
		case 37:
			return getJwtToken();
		}
		// Any ID outside 1 to 37, including 0 and negative values, goes to the superclass together
		// with the resolve and coreType flags, which the cases above never consult.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write routed through the setters, so it notifies exactly as a direct setter call
	 * would. A value of the wrong type fails with ClassCastException at the cast, before any field
	 * is changed.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setBrokers((String) newValue);
			return;
		case 2:
			setConnectionTimeoutSec((String) newValue);
			return;
		case 3:
			setOperationTimeoutSec((String) newValue);
			return;
		case 4:
			setTestConnection((String) newValue);
			return;
		case 5:
			// The Boolean cast is followed by unboxing for setSSL, so passing null here throws
			// NullPointerException and leaves ssl unchanged, whereas the string cases accept null
			// and store it.
			setSSL((Boolean) newValue);
			return;
		case 6:
			setTrustStore((String) newValue);
			return;
		case 7:
			setTrustStorePassword((String) newValue);
			return;
		case 8:
			setClientAuthentication((Boolean) newValue);
			return;
		case 9:
			setKeyStore((String) newValue);
			return;
		case 10:
			setKeyStorePassword((String) newValue);
			return;
		case 11:
			setKeyAliasName((String) newValue);
			return;
		case 12:
			setKeyAliasPassword((String) newValue);
			return;
		case 13:
			setAuthentication((Boolean) newValue);
			return;
		case 14:
			setAuthenticationType((String) newValue);
			return;
		case 15:
			setClientId((String) newValue);
			return;
		case 16:
			setClientSecret((String) newValue);
			return;
		case 17:
			setAccessTokenUrl((String) newValue);
			return;
		case 18:
			setScope((String) newValue);
			return;
		case 19:
			setGrantType((String) newValue);
			return;
		case 20:
			setResourceUsername((String) newValue);
			return;
		case 21:
			setResourcePassword((String) newValue);
			return;
		case 22:
			setBrokerCA((String) newValue);
			return;
		case 23:
			setAllowUntrustedServer((Boolean) newValue);
			return;
		case 24:
			setSchemaRegistryVendor((String) newValue);
			return;
		case 25:
			setSchemaRegistryURL((String) newValue);
			return;
		case 26:
			setSchemaRegistryUsername((String) newValue);
			return;
		case 27:
			setSchemaRegistryPassword((String) newValue);
			return;
		case 28:
			setSchemaRegistrySSL((Boolean) newValue);
			return;
		case 29:
			setSchemaRegistryTrustStore((String) newValue);
			return;
		case 30:
			setSchemaRegistryTrustStorePassword((String) newValue);
			return;
		case 31:
			setSchemaRegistryClientAuth((Boolean) newValue);
			return;
		case 32:
			setSchemaRegistryKeyStore((String) newValue);
			return;
		case 33:
			setSchemaRegistryKeyStorePassword((String) newValue);
			return;
		case 34:
			setTestConnectionBasicAuth((String) newValue);
			return;
		case 35:
			setBasicAuthUsername((String) newValue);
			return;
		case 36:
			setBasicAuthPassword((String) newValue);
			return;
		case 37:
			setJwtToken((String) newValue);
			return;
		}
		// IDs not matched above are handed to the superclass, which decides how an unknown ID is
		// treated.
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets by calling the setter with the default, so listeners receive a SET notification
	 * rather than an UNSET one. For example, after setBrokers("b1:1"), eUnset(1) calls
	 * setBrokers(null), adapters see old "b1:1" and new null, and eIsSet(1) then returns false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setBrokers(BROKERS_EDEFAULT);
			return;
		case 2:
			setConnectionTimeoutSec(CONNECTION_TIMEOUT_SEC_EDEFAULT);
			return;
		case 3:
			setOperationTimeoutSec(OPERATION_TIMEOUT_SEC_EDEFAULT);
			return;
		case 4:
			setTestConnection(TEST_CONNECTION_EDEFAULT);
			return;
		case 5:
			// For flags the default is false, so eUnset(5) on an object whose ssl is true sends a
			// notification with old true and new false.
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
			setAuthentication(AUTHENTICATION_EDEFAULT);
			return;
		case 14:
			setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
			return;
		case 15:
			setClientId(CLIENT_ID_EDEFAULT);
			return;
		case 16:
			setClientSecret(CLIENT_SECRET_EDEFAULT);
			return;
		case 17:
			setAccessTokenUrl(ACCESS_TOKEN_URL_EDEFAULT);
			return;
		case 18:
			setScope(SCOPE_EDEFAULT);
			return;
		case 19:
			setGrantType(GRANT_TYPE_EDEFAULT);
			return;
		case 20:
			setResourceUsername(RESOURCE_USERNAME_EDEFAULT);
			return;
		case 21:
			setResourcePassword(RESOURCE_PASSWORD_EDEFAULT);
			return;
		case 22:
			setBrokerCA(BROKER_CA_EDEFAULT);
			return;
		case 23:
			setAllowUntrustedServer(ALLOW_UNTRUSTED_SERVER_EDEFAULT);
			return;
		case 24:
			setSchemaRegistryVendor(SCHEMA_REGISTRY_VENDOR_EDEFAULT);
			return;
		case 25:
			setSchemaRegistryURL(SCHEMA_REGISTRY_URL_EDEFAULT);
			return;
		case 26:
			setSchemaRegistryUsername(SCHEMA_REGISTRY_USERNAME_EDEFAULT);
			return;
		case 27:
			setSchemaRegistryPassword(SCHEMA_REGISTRY_PASSWORD_EDEFAULT);
			return;
		case 28:
			setSchemaRegistrySSL(SCHEMA_REGISTRY_SSL_EDEFAULT);
			return;
		case 29:
			setSchemaRegistryTrustStore(SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT);
			return;
		case 30:
			setSchemaRegistryTrustStorePassword(SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT);
			return;
		case 31:
			setSchemaRegistryClientAuth(SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT);
			return;
		case 32:
			setSchemaRegistryKeyStore(SCHEMA_REGISTRY_KEY_STORE_EDEFAULT);
			return;
		case 33:
			setSchemaRegistryKeyStorePassword(SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT);
			return;
		case 34:
			setTestConnectionBasicAuth(TEST_CONNECTION_BASIC_AUTH_EDEFAULT);
			return;
		case 35:
			setBasicAuthUsername(BASIC_AUTH_USERNAME_EDEFAULT);
			return;
		case 36:
			setBasicAuthPassword(BASIC_AUTH_PASSWORD_EDEFAULT);
			return;
		case 37:
			setJwtToken(JWT_TOKEN_EDEFAULT);
			return;
		}
		// IDs not matched above are reset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether an attribute differs from its default, which is how reflective callers tell
	 * an explicitly set value from an untouched one. Each string case tests its default first so
	 * it stays correct if a non-null default is introduced; with the null defaults used here only
	 * the != null branch runs.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// Example: brokers "b1:1" gives true, and after eUnset(1) brokers is null, giving
			// false. Any non-null value counts as set.
			return BROKERS_EDEFAULT == null ? brokers != null : !BROKERS_EDEFAULT.equals(brokers);
		case 2:
			return CONNECTION_TIMEOUT_SEC_EDEFAULT == null ? connectionTimeoutSec != null
					: !CONNECTION_TIMEOUT_SEC_EDEFAULT.equals(connectionTimeoutSec);
		case 3:
			return OPERATION_TIMEOUT_SEC_EDEFAULT == null ? operationTimeoutSec != null
					: !OPERATION_TIMEOUT_SEC_EDEFAULT.equals(operationTimeoutSec);
		case 4:
			return TEST_CONNECTION_EDEFAULT == null ? testConnection != null
					: !TEST_CONNECTION_EDEFAULT.equals(testConnection);
		case 5:
			// Flags compare directly with their default: true reports as set, false as not set, so
			// explicitly storing false is invisible here.
			return ssl != SSL_EDEFAULT;
		case 6:
			return TRUST_STORE_EDEFAULT == null ? trustStore != null
					: !TRUST_STORE_EDEFAULT.equals(trustStore);
		case 7:
			return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null
					: !TRUST_STORE_PASSWORD_EDEFAULT.equals(trustStorePassword);
		case 8:
			return clientAuthentication != CLIENT_AUTHENTICATION_EDEFAULT;
		case 9:
			return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
		case 10:
			return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null
					: !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
		case 11:
			return KEY_ALIAS_NAME_EDEFAULT == null ? keyAliasName != null
					: !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
		case 12:
			return KEY_ALIAS_PASSWORD_EDEFAULT == null ? keyAliasPassword != null
					: !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
		case 13:
			return authentication != AUTHENTICATION_EDEFAULT;
		case 14:
			return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null
					: !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
		case 15:
			return CLIENT_ID_EDEFAULT == null ? clientId != null
					: !CLIENT_ID_EDEFAULT.equals(clientId);
		case 16:
			return CLIENT_SECRET_EDEFAULT == null ? clientSecret != null
					: !CLIENT_SECRET_EDEFAULT.equals(clientSecret);
		case 17:
			return ACCESS_TOKEN_URL_EDEFAULT == null ? accessTokenUrl != null
					: !ACCESS_TOKEN_URL_EDEFAULT.equals(accessTokenUrl);
		case 18:
			return SCOPE_EDEFAULT == null ? scope != null : !SCOPE_EDEFAULT.equals(scope);
		case 19:
			return GRANT_TYPE_EDEFAULT == null ? grantType != null
					: !GRANT_TYPE_EDEFAULT.equals(grantType);
		case 20:
			return RESOURCE_USERNAME_EDEFAULT == null ? resourceUsername != null
					: !RESOURCE_USERNAME_EDEFAULT.equals(resourceUsername);
		case 21:
			return RESOURCE_PASSWORD_EDEFAULT == null ? resourcePassword != null
					: !RESOURCE_PASSWORD_EDEFAULT.equals(resourcePassword);
		case 22:
			return BROKER_CA_EDEFAULT == null ? brokerCA != null : !BROKER_CA_EDEFAULT.equals(brokerCA);
		case 23:
			return allowUntrustedServer != ALLOW_UNTRUSTED_SERVER_EDEFAULT;
		case 24:
			return SCHEMA_REGISTRY_VENDOR_EDEFAULT == null ? schemaRegistryVendor != null
					: !SCHEMA_REGISTRY_VENDOR_EDEFAULT.equals(schemaRegistryVendor);
		case 25:
			return SCHEMA_REGISTRY_URL_EDEFAULT == null ? schemaRegistryURL != null
					: !SCHEMA_REGISTRY_URL_EDEFAULT.equals(schemaRegistryURL);
		case 26:
			return SCHEMA_REGISTRY_USERNAME_EDEFAULT == null ? schemaRegistryUsername != null
					: !SCHEMA_REGISTRY_USERNAME_EDEFAULT.equals(schemaRegistryUsername);
		case 27:
			return SCHEMA_REGISTRY_PASSWORD_EDEFAULT == null ? schemaRegistryPassword != null
					: !SCHEMA_REGISTRY_PASSWORD_EDEFAULT.equals(schemaRegistryPassword);
		case 28:
			return schemaRegistrySSL != SCHEMA_REGISTRY_SSL_EDEFAULT;
		case 29:
			return SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT == null ? schemaRegistryTrustStore != null
					: !SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT.equals(schemaRegistryTrustStore);
		case 30:
			return SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT == null ? schemaRegistryTrustStorePassword != null
					: !SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT.equals(schemaRegistryTrustStorePassword);
		case 31:
			return schemaRegistryClientAuth != SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT;
		case 32:
			return SCHEMA_REGISTRY_KEY_STORE_EDEFAULT == null ? schemaRegistryKeyStore != null
					: !SCHEMA_REGISTRY_KEY_STORE_EDEFAULT.equals(schemaRegistryKeyStore);
		case 33:
			return SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT == null ? schemaRegistryKeyStorePassword != null
					: !SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT.equals(schemaRegistryKeyStorePassword);
		case 34:
			return TEST_CONNECTION_BASIC_AUTH_EDEFAULT == null ? testConnectionBasicAuth != null
					: !TEST_CONNECTION_BASIC_AUTH_EDEFAULT.equals(testConnectionBasicAuth);
		case 35:
			return BASIC_AUTH_USERNAME_EDEFAULT == null ? basicAuthUsername != null
					: !BASIC_AUTH_USERNAME_EDEFAULT.equals(basicAuthUsername);
		case 36:
			return BASIC_AUTH_PASSWORD_EDEFAULT == null ? basicAuthPassword != null
					: !BASIC_AUTH_PASSWORD_EDEFAULT.equals(basicAuthPassword);
		case 37:
			// The last attribute case; eIsSet(38) would fall through to the superclass.
			return JWT_TOKEN_EDEFAULT == null ? jwtToken != null : !JWT_TOKEN_EDEFAULT.equals(jwtToken);
		}
		// IDs not matched above are answered by the superclass.
		return super.eIsSet(featureID);
	}

	/**
	 * Builds a debug string from the superclass text followed by every attribute, in feature-ID
	 * order, inside parentheses. A null string field is appended by StringBuilder as the word
	 * null, and a flag as true or false.
	 */
	@Override
	public String toString() {
		// For an unresolved proxy the fields have not been loaded from its target, so only the
		// superclass text is returned, without any attribute values.
		if (eIsProxy())
			return super.toString();

		// Starting from super.toString() keeps whatever the superclass prints ahead of the
		// attribute list.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (brokers: ");
		result.append(brokers);
		result.append(", connectionTimeoutSec: ");
		result.append(connectionTimeoutSec);
		result.append(", operationTimeoutSec: ");
		result.append(operationTimeoutSec);
		result.append(", testConnection: ");
		result.append(testConnection);
		// Labels are not uniform in case, for example brokers against SSL and TrustStore, so
		// anything matching on this text must use the exact spelling shown.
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
		result.append(", Authentication: ");
		result.append(authentication);
		result.append(", AuthenticationType: ");
		result.append(authenticationType);
		result.append(", ClientId: ");
		result.append(clientId);
		result.append(", ClientSecret: ");
		result.append(clientSecret);
		result.append(", AccessTokenUrl: ");
		result.append(accessTokenUrl);
		result.append(", Scope: ");
		result.append(scope);
		result.append(", GrantType: ");
		result.append(grantType);
		result.append(", ResourceUsername: ");
		result.append(resourceUsername);
		result.append(", ResourcePassword: ");
		result.append(resourcePassword);
		result.append(", BrokerCA: ");
		result.append(brokerCA);
		result.append(", AllowUntrustedServer: ");
		result.append(allowUntrustedServer);
		// Schema registry values follow the connection values, in the same order as feature IDs 24
		// to 33.
		result.append(", SchemaRegistryVendor: ");
		result.append(schemaRegistryVendor);
		result.append(", SchemaRegistryURL: ");
		result.append(schemaRegistryURL);
		result.append(", SchemaRegistryUsername: ");
		result.append(schemaRegistryUsername);
		result.append(", SchemaRegistryPassword: ");
		result.append(schemaRegistryPassword);
		result.append(", SchemaRegistrySSL: ");
		result.append(schemaRegistrySSL);
		result.append(", SchemaRegistryTrustStore: ");
		result.append(schemaRegistryTrustStore);
		result.append(", SchemaRegistryTrustStorePassword: ");
		result.append(schemaRegistryTrustStorePassword);
		result.append(", SchemaRegistryClientAuth: ");
		result.append(schemaRegistryClientAuth);
		result.append(", SchemaRegistryKeyStore: ");
		result.append(schemaRegistryKeyStore);
		result.append(", SchemaRegistryKeyStorePassword: ");
		result.append(schemaRegistryKeyStorePassword);
		result.append(", testConnectionBasicAuth: ");
		result.append(testConnectionBasicAuth);
		result.append(", BasicAuthUsername: ");
		result.append(basicAuthUsername);
		result.append(", BasicAuthPassword: ");
		result.append(basicAuthPassword);
		result.append(", jwtToken: ");
		result.append(jwtToken);
		// Closes the parenthesis opened with the first label, so the list ends after jwtToken.
		result.append(')');
		return result.toString();
	}

}
