/*
 * Holds the settings of one Kafka connection as an EMF model object: 33 features, mostly strings,
 * plus one int and several boolean flags, each stored in a plain field that starts at its matching
 * _EDEFAULT constant. Each setter saves the old value, writes the new one, and sends a SET
 * notification carrying a fixed feature ID from 1 to 33, but only when EMF reports that listeners
 * need it. The reflective methods eGet, eSet, eUnset and eIsSet switch on those same IDs and call
 * the typed getters and setters, so reflective changes notify just like direct calls. IDs outside
 * 1 to 33 are passed up to SubstitutableObjectImpl. toString lists every field's current value
 * after the superclass text.
 */
package com.tibco.bw.sharedresource.kafka.model.kafka.impl;

import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Each feature uses its _EDEFAULT constant in three places: as the field initializer, as the value
 * eUnset writes back, and as the baseline eIsSet compares against. Changing one constant therefore
 * changes the starting value, the reset value and the meaning of "set" for that feature all at
 * once, while the literal feature IDs in the setters and in the four switches must stay in step
 * with each other.
 */
public class KafkaConnectionImpl extends SubstitutableObjectImpl implements KafkaConnection {
	/**
	 * Every String default here is null, so a fresh object returns null from each string getter,
	 * and eIsSet reports false for that feature until a non-null value is stored.
	 */
	protected static final String BOOTSTRAP_SERVERS_EDEFAULT = null;
	protected String bootstrapServers = BOOTSTRAP_SERVERS_EDEFAULT;
	/**
	 * Backoff and metadata-age values are kept as String, not as numbers. Nothing in this class
	 * parses or range-checks them, so any text, including an empty or non-numeric string, is
	 * stored and returned exactly as given.
	 */
	protected static final String RECONNECT_BACKOFF_MS_EDEFAULT = null;
	protected String reconnectBackoffMs = RECONNECT_BACKOFF_MS_EDEFAULT;
	protected static final String RETRY_BACKOFF_MS_EDEFAULT = null;
	protected String retryBackoffMs = RETRY_BACKOFF_MS_EDEFAULT;
	/**
	 * requestTimeout is the only int feature. Its default of 0 doubles as the "unset" marker, so a
	 * timeout explicitly set to 0 can't be told apart from one never set: eIsSet(4) returns false
	 * in both cases.
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;
	protected static final String METADATA_MAX_AGE_EDEFAULT = null;
	protected String metadataMaxAge = METADATA_MAX_AGE_EDEFAULT;
	/**
	 * validationBootstrapServers is stored separately from bootstrapServers. No code in this class
	 * copies one into the other or falls back from one to the other, so each must be set on its
	 * own.
	 */
	protected static final String VALIDATION_BOOTSTRAP_SERVERS_EDEFAULT = null;
	protected String validationBootstrapServers = VALIDATION_BOOTSTRAP_SERVERS_EDEFAULT;
	/**
	 * All boolean flags default to false. eIsSet reports a flag as set only while it holds true,
	 * and eUnset puts it back to false.
	 */
	protected static final boolean SSL_EDEFAULT = false;
	protected boolean ssl = SSL_EDEFAULT;
	protected static final String TRUST_STORE_EDEFAULT = null;
	protected String trustStore = TRUST_STORE_EDEFAULT;
	/**
	 * Password-like values are held as ordinary String fields with no transformation, and toString
	 * appends them as stored, the same as every other field.
	 */
	protected static final String TRUST_STORE_PASSWORD_EDEFAULT = null;
	protected String trustStorePassword = TRUST_STORE_PASSWORD_EDEFAULT;
	/**
	 * Flags and the fields related to them are independent. No setter checks or clears another
	 * feature, so setting ssl or clientAuthentication to false leaves trustStore, keyStore and
	 * their passwords exactly as they were.
	 */
	protected static final boolean CLIENT_AUTHENTICATION_EDEFAULT = false;
	protected boolean clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;
	protected static final String KEY_STORE_EDEFAULT = null;
	protected String keyStore = KEY_STORE_EDEFAULT;
	protected static final String KEY_STORE_PASSWORD_EDEFAULT = null;
	protected String keyStorePassword = KEY_STORE_PASSWORD_EDEFAULT;
	protected static final String KEY_PASSWORD_EDEFAULT = null;
	protected String keyPassword = KEY_PASSWORD_EDEFAULT;
	/**
	 * The authentication flag, authenticationType, the username and password, and the keytab and
	 * principal fields are all kept side by side. Which of them matter for a given
	 * authenticationType is not decided anywhere in this class.
	 */
	protected static final boolean AUTHENTICATION_EDEFAULT = false;
	protected boolean authentication = AUTHENTICATION_EDEFAULT;
	protected static final String AUTHENTICATION_TYPE_EDEFAULT = null;
	protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;
	protected static final String AUTH_USERNAME_EDEFAULT = null;
	protected String authUsername = AUTH_USERNAME_EDEFAULT;
	protected static final String AUTH_PASSWORD_EDEFAULT = null;
	protected String authPassword = AUTH_PASSWORD_EDEFAULT;
	protected static final String KEYTAB_FILE_EDEFAULT = null;
	protected String keytabFile = KEYTAB_FILE_EDEFAULT;
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;
	protected String principalName = PRINCIPAL_NAME_EDEFAULT;
	protected static final boolean USE_TICKET_CACHE_EDEFAULT = false;
	protected boolean useTicketCache = USE_TICKET_CACHE_EDEFAULT;
	/**
	 * The schema-registry group (IDs 21 to 31) repeats the connection's own SSL and client-auth
	 * fields with separate storage. Editing the connection trust store or key store has no effect
	 * on the schema-registry ones, and the reverse holds too.
	 */
	protected static final String SCHEMA_REGISTRY_VENDOR_EDEFAULT = null;
	protected String schemaRegistryVendor = SCHEMA_REGISTRY_VENDOR_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_URL_EDEFAULT = null;
	protected String schemaRegistryURL = SCHEMA_REGISTRY_URL_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_USERNAME_EDEFAULT = null;
	protected String schemaRegistryUsername = SCHEMA_REGISTRY_USERNAME_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryPassword = SCHEMA_REGISTRY_PASSWORD_EDEFAULT;
	protected static final boolean SCHEMA_REGISTRY_SSL_EDEFAULT = false;
	protected boolean schemaRegistrySSL = SCHEMA_REGISTRY_SSL_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT = null;
	protected String schemaRegistryTrustStore = SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryTrustStorePassword = SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT;
	protected static final boolean SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT = false;
	protected boolean schemaRegistryClientAuth = SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_KEY_STORE_EDEFAULT = null;
	protected String schemaRegistryKeyStore = SCHEMA_REGISTRY_KEY_STORE_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryKeyStorePassword = SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT;
	protected static final String SCHEMA_REGISTRY_KEY_PASSWORD_EDEFAULT = null;
	protected String schemaRegistryKeyPassword = SCHEMA_REGISTRY_KEY_PASSWORD_EDEFAULT;
	/**
	 * The last two features, the JAAS file path and the SASL callback handler class name, take IDs
	 * 32 and 33. They are plain strings, and no file is opened and no class is loaded here.
	 */
	protected static final String JAAS_CONFIG_FILE_PATH_EDEFAULT = null;
	protected String jaasConfigFilePath = JAAS_CONFIG_FILE_PATH_EDEFAULT;
	protected static final String SASL_LOGIN_CALLBACK_HANDLER_CLASS_EDEFAULT = null;
	protected String saslLoginCallbackHandlerClass = SASL_LOGIN_CALLBACK_HANDLER_CLASS_EDEFAULT;
	/**
	 * Runs only the superclass constructor. Every feature field already holds its _EDEFAULT value
	 * from its initializer, so a new instance has no feature set.
	 */
	protected KafkaConnectionImpl() {
		super();
	}
	@Override
	protected EClass eStaticClass() {
		return KafkaPackage.Literals.KAFKA_CONNECTION;
	}
	@Override
	public String getBootstrapServers() {
		return bootstrapServers;
	}
	@Override
	public void setBootstrapServers(String newBootstrapServers) {
		String oldBootstrapServers = bootstrapServers;
		bootstrapServers = newBootstrapServers;
		// The guard skips building the notification object when no listener wants it. A
		// notification is still sent when the new value equals the old one, because the code never
		// compares them.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBootstrapServers, bootstrapServers));
	}
	@Override
	public String getReconnectBackoffMs() {
		return reconnectBackoffMs;
	}
	@Override
	public void setReconnectBackoffMs(String newReconnectBackoffMs) {
		String oldReconnectBackoffMs = reconnectBackoffMs;
		reconnectBackoffMs = newReconnectBackoffMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReconnectBackoffMs, reconnectBackoffMs));
	}
	@Override
	public String getRetryBackoffMs() {
		return retryBackoffMs;
	}
	@Override
	public void setRetryBackoffMs(String newRetryBackoffMs) {
		String oldRetryBackoffMs = retryBackoffMs;
		retryBackoffMs = newRetryBackoffMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRetryBackoffMs, retryBackoffMs));
	}
	@Override
	public int getRequestTimeout() {
		return requestTimeout;
	}
	@Override
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRequestTimeout, requestTimeout));
	}
	@Override
	public String getMetadataMaxAge() {
		return metadataMaxAge;
	}
	@Override
	public void setMetadataMaxAge(String newMetadataMaxAge) {
		String oldMetadataMaxAge = metadataMaxAge;
		metadataMaxAge = newMetadataMaxAge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMetadataMaxAge, metadataMaxAge));
	}
	@Override
	public String getValidationBootstrapServers() {
		return validationBootstrapServers;
	}
	@Override
	public void setValidationBootstrapServers(String newValidationBootstrapServers) {
		String oldValidationBootstrapServers = validationBootstrapServers;
		validationBootstrapServers = newValidationBootstrapServers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldValidationBootstrapServers, validationBootstrapServers));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSSL, ssl));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTrustStore, trustStore));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldTrustStorePassword, trustStorePassword));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldClientAuthentication, clientAuthentication));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldKeyStore, keyStore));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKeyStorePassword, keyStorePassword));
	}
	@Override
	public String getKeyPassword() {
		return keyPassword;
	}
	@Override
	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldKeyPassword, keyPassword));
	}
	@Override
	public boolean isAuthentication() {
		return authentication;
	}
	@Override
	public void setAuthentication(boolean newAuthentication) {
		boolean oldAuthentication = authentication;
		authentication = newAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldAuthentication, authentication));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAuthenticationType, authenticationType));
	}
	@Override
	public String getAuthUsername() {
		return authUsername;
	}
	@Override
	public void setAuthUsername(String newAuthUsername) {
		String oldAuthUsername = authUsername;
		authUsername = newAuthUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAuthUsername, authUsername));
	}
	@Override
	public String getAuthPassword() {
		return authPassword;
	}
	@Override
	public void setAuthPassword(String newAuthPassword) {
		String oldAuthPassword = authPassword;
		authPassword = newAuthPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldAuthPassword, authPassword));
	}
	@Override
	public String getKeytabFile() {
		return keytabFile;
	}
	@Override
	public void setKeytabFile(String newKeytabFile) {
		String oldKeytabFile = keytabFile;
		keytabFile = newKeytabFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldKeytabFile, keytabFile));
	}
	@Override
	public String getPrincipalName() {
		return principalName;
	}
	@Override
	public void setPrincipalName(String newPrincipalName) {
		String oldPrincipalName = principalName;
		principalName = newPrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldPrincipalName, principalName));
	}
	@Override
	public boolean isUseTicketCache() {
		return useTicketCache;
	}
	@Override
	public void setUseTicketCache(boolean newUseTicketCache) {
		boolean oldUseTicketCache = useTicketCache;
		useTicketCache = newUseTicketCache;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldUseTicketCache, useTicketCache));
	}
	@Override
	public String getSchemaRegistryVendor() {
		return schemaRegistryVendor;
	}
	@Override
	public void setSchemaRegistryVendor(String newSchemaRegistryVendor) {
		String oldSchemaRegistryVendor = schemaRegistryVendor;
		schemaRegistryVendor = newSchemaRegistryVendor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSchemaRegistryVendor, schemaRegistryVendor));
	}
	@Override
	public String getSchemaRegistryURL() {
		return schemaRegistryURL;
	}
	@Override
	public void setSchemaRegistryURL(String newSchemaRegistryURL) {
		String oldSchemaRegistryURL = schemaRegistryURL;
		schemaRegistryURL = newSchemaRegistryURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldSchemaRegistryURL, schemaRegistryURL));
	}
	@Override
	public String getSchemaRegistryUsername() {
		return schemaRegistryUsername;
	}
	@Override
	public void setSchemaRegistryUsername(String newSchemaRegistryUsername) {
		String oldSchemaRegistryUsername = schemaRegistryUsername;
		schemaRegistryUsername = newSchemaRegistryUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldSchemaRegistryUsername, schemaRegistryUsername));
	}
	@Override
	public String getSchemaRegistryPassword() {
		return schemaRegistryPassword;
	}
	@Override
	public void setSchemaRegistryPassword(String newSchemaRegistryPassword) {
		String oldSchemaRegistryPassword = schemaRegistryPassword;
		schemaRegistryPassword = newSchemaRegistryPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldSchemaRegistryPassword, schemaRegistryPassword));
	}
	@Override
	public boolean isSchemaRegistrySSL() {
		return schemaRegistrySSL;
	}
	@Override
	public void setSchemaRegistrySSL(boolean newSchemaRegistrySSL) {
		boolean oldSchemaRegistrySSL = schemaRegistrySSL;
		schemaRegistrySSL = newSchemaRegistrySSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldSchemaRegistrySSL, schemaRegistrySSL));
	}
	@Override
	public String getSchemaRegistryTrustStore() {
		return schemaRegistryTrustStore;
	}
	@Override
	public void setSchemaRegistryTrustStore(String newSchemaRegistryTrustStore) {
		String oldSchemaRegistryTrustStore = schemaRegistryTrustStore;
		schemaRegistryTrustStore = newSchemaRegistryTrustStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldSchemaRegistryTrustStore, schemaRegistryTrustStore));
	}
	@Override
	public String getSchemaRegistryTrustStorePassword() {
		return schemaRegistryTrustStorePassword;
	}
	@Override
	public void setSchemaRegistryTrustStorePassword(String newSchemaRegistryTrustStorePassword) {
		String oldSchemaRegistryTrustStorePassword = schemaRegistryTrustStorePassword;
		schemaRegistryTrustStorePassword = newSchemaRegistryTrustStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSchemaRegistryTrustStorePassword, schemaRegistryTrustStorePassword));
	}
	@Override
	public boolean isSchemaRegistryClientAuth() {
		return schemaRegistryClientAuth;
	}
	@Override
	public void setSchemaRegistryClientAuth(boolean newSchemaRegistryClientAuth) {
		boolean oldSchemaRegistryClientAuth = schemaRegistryClientAuth;
		schemaRegistryClientAuth = newSchemaRegistryClientAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldSchemaRegistryClientAuth, schemaRegistryClientAuth));
	}
	@Override
	public String getSchemaRegistryKeyStore() {
		return schemaRegistryKeyStore;
	}
	@Override
	public void setSchemaRegistryKeyStore(String newSchemaRegistryKeyStore) {
		String oldSchemaRegistryKeyStore = schemaRegistryKeyStore;
		schemaRegistryKeyStore = newSchemaRegistryKeyStore;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldSchemaRegistryKeyStore, schemaRegistryKeyStore));
	}
	@Override
	public String getSchemaRegistryKeyStorePassword() {
		return schemaRegistryKeyStorePassword;
	}
	@Override
	public void setSchemaRegistryKeyStorePassword(String newSchemaRegistryKeyStorePassword) {
		String oldSchemaRegistryKeyStorePassword = schemaRegistryKeyStorePassword;
		schemaRegistryKeyStorePassword = newSchemaRegistryKeyStorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldSchemaRegistryKeyStorePassword, schemaRegistryKeyStorePassword));
	}
	@Override
	public String getSchemaRegistryKeyPassword() {
		return schemaRegistryKeyPassword;
	}
	@Override
	public void setSchemaRegistryKeyPassword(String newSchemaRegistryKeyPassword) {
		String oldSchemaRegistryKeyPassword = schemaRegistryKeyPassword;
		schemaRegistryKeyPassword = newSchemaRegistryKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldSchemaRegistryKeyPassword, schemaRegistryKeyPassword));
	}
	@Override
	public String getJaasConfigFilePath() {
		return jaasConfigFilePath;
	}
	@Override
	public void setJaasConfigFilePath(String newJaasConfigFilePath) {
		String oldJaasConfigFilePath = jaasConfigFilePath;
		jaasConfigFilePath = newJaasConfigFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldJaasConfigFilePath, jaasConfigFilePath));
	}
	@Override
	public String getSASLLoginCallbackHandlerClass() {
		return saslLoginCallbackHandlerClass;
	}
	@Override
	public void setSASLLoginCallbackHandlerClass(String newSASLLoginCallbackHandlerClass) {
		String oldSASLLoginCallbackHandlerClass = saslLoginCallbackHandlerClass;
		saslLoginCallbackHandlerClass = newSASLLoginCallbackHandlerClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldSASLLoginCallbackHandlerClass, saslLoginCallbackHandlerClass));
	}
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getBootstrapServers();
			case 2:
				return getReconnectBackoffMs();
			case 3:
				return getRetryBackoffMs();
			case 4:
				// The int from getRequestTimeout is autoboxed, so callers receive an Integer,
				// never null, and 0 when unset.
				return getRequestTimeout();
			case 5:
				return getMetadataMaxAge();
			case 6:
				return getValidationBootstrapServers();
			case 7:
				// Boolean getters are autoboxed the same way, so reflective reads of flags return
				// Boolean.TRUE or Boolean.FALSE.
				return isSSL();
			case 8:
				return getTrustStore();
			case 9:
				return getTrustStorePassword();
			case 10:
				return isClientAuthentication();
			case 11:
				return getKeyStore();
			case 12:
				return getKeyStorePassword();
			case 13:
				return getKeyPassword();
			case 14:
				return isAuthentication();
			case 15:
				return getAuthenticationType();
			case 16:
				return getAuthUsername();
			case 17:
				return getAuthPassword();
			case 18:
				return getKeytabFile();
			case 19:
				return getPrincipalName();
			case 20:
				return isUseTicketCache();
			case 21:
				return getSchemaRegistryVendor();
			case 22:
				return getSchemaRegistryURL();
			case 23:
				return getSchemaRegistryUsername();
			case 24:
				return getSchemaRegistryPassword();
			case 25:
				return isSchemaRegistrySSL();
			case 26:
				return getSchemaRegistryTrustStore();
			case 27:
				return getSchemaRegistryTrustStorePassword();
			case 28:
				return isSchemaRegistryClientAuth();
			case 29:
				return getSchemaRegistryKeyStore();
			case 30:
				return getSchemaRegistryKeyStorePassword();
			case 31:
				return getSchemaRegistryKeyPassword();
			case 32:
				return getJaasConfigFilePath();
			case 33:
				return getSASLLoginCallbackHandlerClass();
		}
		// Reached only for IDs outside 1 to 33. The superclass decides what those IDs mean, or how
		// to fail for them.
		return super.eGet(featureID, resolve, coreType);
	}
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				// String cases accept null, because a cast of null succeeds, and a null value
				// resets the feature to its default.
				setBootstrapServers((String)newValue);
				return;
			case 2:
				setReconnectBackoffMs((String)newValue);
				return;
			case 3:
				setRetryBackoffMs((String)newValue);
				return;
			case 4:
				// The cast to Integer is unboxed for the int setter. A null value throws
				// NullPointerException, and a value of another type, such as a String or a Long,
				// throws ClassCastException before the field changes.
				setRequestTimeout((Integer)newValue);
				return;
			case 5:
				setMetadataMaxAge((String)newValue);
				return;
			case 6:
				setValidationBootstrapServers((String)newValue);
				return;
			case 7:
				// Boolean features follow the same rule: a null value fails when it is unboxed, so
				// reflective callers must pass Boolean.TRUE or Boolean.FALSE.
				setSSL((Boolean)newValue);
				return;
			case 8:
				setTrustStore((String)newValue);
				return;
			case 9:
				setTrustStorePassword((String)newValue);
				return;
			case 10:
				setClientAuthentication((Boolean)newValue);
				return;
			case 11:
				setKeyStore((String)newValue);
				return;
			case 12:
				setKeyStorePassword((String)newValue);
				return;
			case 13:
				setKeyPassword((String)newValue);
				return;
			case 14:
				setAuthentication((Boolean)newValue);
				return;
			case 15:
				setAuthenticationType((String)newValue);
				return;
			case 16:
				setAuthUsername((String)newValue);
				return;
			case 17:
				setAuthPassword((String)newValue);
				return;
			case 18:
				setKeytabFile((String)newValue);
				return;
			case 19:
				setPrincipalName((String)newValue);
				return;
			case 20:
				setUseTicketCache((Boolean)newValue);
				return;
			case 21:
				setSchemaRegistryVendor((String)newValue);
				return;
			case 22:
				setSchemaRegistryURL((String)newValue);
				return;
			case 23:
				setSchemaRegistryUsername((String)newValue);
				return;
			case 24:
				setSchemaRegistryPassword((String)newValue);
				return;
			case 25:
				setSchemaRegistrySSL((Boolean)newValue);
				return;
			case 26:
				setSchemaRegistryTrustStore((String)newValue);
				return;
			case 27:
				setSchemaRegistryTrustStorePassword((String)newValue);
				return;
			case 28:
				setSchemaRegistryClientAuth((Boolean)newValue);
				return;
			case 29:
				setSchemaRegistryKeyStore((String)newValue);
				return;
			case 30:
				setSchemaRegistryKeyStorePassword((String)newValue);
				return;
			case 31:
				setSchemaRegistryKeyPassword((String)newValue);
				return;
			case 32:
				setJaasConfigFilePath((String)newValue);
				return;
			case 33:
				setSASLLoginCallbackHandlerClass((String)newValue);
				return;
		}
		// Unknown IDs go to the superclass, which owns any features not declared in this class.
		super.eSet(featureID, newValue);
	}
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Resetting a string feature sends a SET notification with the old text and null.
				// For example, a bootstrapServers value of "host:9092" yields old "host:9092" and
				// new null.
				setBootstrapServers(BOOTSTRAP_SERVERS_EDEFAULT);
				return;
			case 2:
				setReconnectBackoffMs(RECONNECT_BACKOFF_MS_EDEFAULT);
				return;
			case 3:
				setRetryBackoffMs(RETRY_BACKOFF_MS_EDEFAULT);
				return;
			case 4:
				// The timeout goes back to 0, which eIsSet treats as unset.
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case 5:
				setMetadataMaxAge(METADATA_MAX_AGE_EDEFAULT);
				return;
			case 6:
				setValidationBootstrapServers(VALIDATION_BOOTSTRAP_SERVERS_EDEFAULT);
				return;
			case 7:
				setSSL(SSL_EDEFAULT);
				return;
			case 8:
				setTrustStore(TRUST_STORE_EDEFAULT);
				return;
			case 9:
				setTrustStorePassword(TRUST_STORE_PASSWORD_EDEFAULT);
				return;
			case 10:
				setClientAuthentication(CLIENT_AUTHENTICATION_EDEFAULT);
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
				setAuthentication(AUTHENTICATION_EDEFAULT);
				return;
			case 15:
				setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
				return;
			case 16:
				setAuthUsername(AUTH_USERNAME_EDEFAULT);
				return;
			case 17:
				setAuthPassword(AUTH_PASSWORD_EDEFAULT);
				return;
			case 18:
				setKeytabFile(KEYTAB_FILE_EDEFAULT);
				return;
			case 19:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 20:
				setUseTicketCache(USE_TICKET_CACHE_EDEFAULT);
				return;
			case 21:
				setSchemaRegistryVendor(SCHEMA_REGISTRY_VENDOR_EDEFAULT);
				return;
			case 22:
				setSchemaRegistryURL(SCHEMA_REGISTRY_URL_EDEFAULT);
				return;
			case 23:
				setSchemaRegistryUsername(SCHEMA_REGISTRY_USERNAME_EDEFAULT);
				return;
			case 24:
				setSchemaRegistryPassword(SCHEMA_REGISTRY_PASSWORD_EDEFAULT);
				return;
			case 25:
				setSchemaRegistrySSL(SCHEMA_REGISTRY_SSL_EDEFAULT);
				return;
			case 26:
				setSchemaRegistryTrustStore(SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT);
				return;
			case 27:
				setSchemaRegistryTrustStorePassword(SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT);
				return;
			case 28:
				setSchemaRegistryClientAuth(SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT);
				return;
			case 29:
				setSchemaRegistryKeyStore(SCHEMA_REGISTRY_KEY_STORE_EDEFAULT);
				return;
			case 30:
				setSchemaRegistryKeyStorePassword(SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT);
				return;
			case 31:
				setSchemaRegistryKeyPassword(SCHEMA_REGISTRY_KEY_PASSWORD_EDEFAULT);
				return;
			case 32:
				setJaasConfigFilePath(JAAS_CONFIG_FILE_PATH_EDEFAULT);
				return;
			case 33:
				setSASLLoginCallbackHandlerClass(SASL_LOGIN_CALLBACK_HANDLER_CLASS_EDEFAULT);
				return;
		}
		// Unknown IDs are reset by the superclass.
		super.eUnset(featureID);
	}
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default, this check reduces to a non-null test, so an empty string
				// "" counts as set. The equals branch would only run if the default constant
				// became non-null.
				return BOOTSTRAP_SERVERS_EDEFAULT == null ? bootstrapServers != null : !BOOTSTRAP_SERVERS_EDEFAULT.equals(bootstrapServers);
			case 2:
				return RECONNECT_BACKOFF_MS_EDEFAULT == null ? reconnectBackoffMs != null : !RECONNECT_BACKOFF_MS_EDEFAULT.equals(reconnectBackoffMs);
			case 3:
				return RETRY_BACKOFF_MS_EDEFAULT == null ? retryBackoffMs != null : !RETRY_BACKOFF_MS_EDEFAULT.equals(retryBackoffMs);
			case 4:
				// Primitive features compare by value. A timeout of -1 or 5000 reads as set, and
				// only 0 reads as unset.
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case 5:
				return METADATA_MAX_AGE_EDEFAULT == null ? metadataMaxAge != null : !METADATA_MAX_AGE_EDEFAULT.equals(metadataMaxAge);
			case 6:
				return VALIDATION_BOOTSTRAP_SERVERS_EDEFAULT == null ? validationBootstrapServers != null : !VALIDATION_BOOTSTRAP_SERVERS_EDEFAULT.equals(validationBootstrapServers);
			case 7:
				// The flag counts as set only while it is true, because the default is false.
				return ssl != SSL_EDEFAULT;
			case 8:
				return TRUST_STORE_EDEFAULT == null ? trustStore != null : !TRUST_STORE_EDEFAULT.equals(trustStore);
			case 9:
				return TRUST_STORE_PASSWORD_EDEFAULT == null ? trustStorePassword != null : !TRUST_STORE_PASSWORD_EDEFAULT.equals(trustStorePassword);
			case 10:
				return clientAuthentication != CLIENT_AUTHENTICATION_EDEFAULT;
			case 11:
				return KEY_STORE_EDEFAULT == null ? keyStore != null : !KEY_STORE_EDEFAULT.equals(keyStore);
			case 12:
				return KEY_STORE_PASSWORD_EDEFAULT == null ? keyStorePassword != null : !KEY_STORE_PASSWORD_EDEFAULT.equals(keyStorePassword);
			case 13:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case 14:
				return authentication != AUTHENTICATION_EDEFAULT;
			case 15:
				return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
			case 16:
				return AUTH_USERNAME_EDEFAULT == null ? authUsername != null : !AUTH_USERNAME_EDEFAULT.equals(authUsername);
			case 17:
				return AUTH_PASSWORD_EDEFAULT == null ? authPassword != null : !AUTH_PASSWORD_EDEFAULT.equals(authPassword);
			case 18:
				return KEYTAB_FILE_EDEFAULT == null ? keytabFile != null : !KEYTAB_FILE_EDEFAULT.equals(keytabFile);
			case 19:
				return PRINCIPAL_NAME_EDEFAULT == null ? principalName != null : !PRINCIPAL_NAME_EDEFAULT.equals(principalName);
			case 20:
				return useTicketCache != USE_TICKET_CACHE_EDEFAULT;
			case 21:
				return SCHEMA_REGISTRY_VENDOR_EDEFAULT == null ? schemaRegistryVendor != null : !SCHEMA_REGISTRY_VENDOR_EDEFAULT.equals(schemaRegistryVendor);
			case 22:
				return SCHEMA_REGISTRY_URL_EDEFAULT == null ? schemaRegistryURL != null : !SCHEMA_REGISTRY_URL_EDEFAULT.equals(schemaRegistryURL);
			case 23:
				return SCHEMA_REGISTRY_USERNAME_EDEFAULT == null ? schemaRegistryUsername != null : !SCHEMA_REGISTRY_USERNAME_EDEFAULT.equals(schemaRegistryUsername);
			case 24:
				return SCHEMA_REGISTRY_PASSWORD_EDEFAULT == null ? schemaRegistryPassword != null : !SCHEMA_REGISTRY_PASSWORD_EDEFAULT.equals(schemaRegistryPassword);
			case 25:
				return schemaRegistrySSL != SCHEMA_REGISTRY_SSL_EDEFAULT;
			case 26:
				return SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT == null ? schemaRegistryTrustStore != null : !SCHEMA_REGISTRY_TRUST_STORE_EDEFAULT.equals(schemaRegistryTrustStore);
			case 27:
				return SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT == null ? schemaRegistryTrustStorePassword != null : !SCHEMA_REGISTRY_TRUST_STORE_PASSWORD_EDEFAULT.equals(schemaRegistryTrustStorePassword);
			case 28:
				return schemaRegistryClientAuth != SCHEMA_REGISTRY_CLIENT_AUTH_EDEFAULT;
			case 29:
				return SCHEMA_REGISTRY_KEY_STORE_EDEFAULT == null ? schemaRegistryKeyStore != null : !SCHEMA_REGISTRY_KEY_STORE_EDEFAULT.equals(schemaRegistryKeyStore);
			case 30:
				return SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT == null ? schemaRegistryKeyStorePassword != null : !SCHEMA_REGISTRY_KEY_STORE_PASSWORD_EDEFAULT.equals(schemaRegistryKeyStorePassword);
			case 31:
				return SCHEMA_REGISTRY_KEY_PASSWORD_EDEFAULT == null ? schemaRegistryKeyPassword != null : !SCHEMA_REGISTRY_KEY_PASSWORD_EDEFAULT.equals(schemaRegistryKeyPassword);
			case 32:
				return JAAS_CONFIG_FILE_PATH_EDEFAULT == null ? jaasConfigFilePath != null : !JAAS_CONFIG_FILE_PATH_EDEFAULT.equals(jaasConfigFilePath);
			case 33:
				return SASL_LOGIN_CALLBACK_HANDLER_CLASS_EDEFAULT == null ? saslLoginCallbackHandlerClass != null : !SASL_LOGIN_CALLBACK_HANDLER_CLASS_EDEFAULT.equals(saslLoginCallbackHandlerClass);
		}
		// Unknown IDs are answered by the superclass.
		return super.eIsSet(featureID);
	}
	@Override
	public String toString() {
		// For an unresolved proxy the field values are not meaningful, so only the superclass
		// text, which describes the proxy, is returned.
		if (eIsProxy())
			return super.toString();
		// The superclass text comes first, then the feature values in declaration order inside
		// parentheses.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bootstrapServers: ");
		// A null string field is appended as the literal text "null", so unset values stay visible
		// in the output.
		result.append(bootstrapServers);
		result.append(", reconnectBackoffMs: ");
		result.append(reconnectBackoffMs);
		result.append(", retryBackoffMs: ");
		result.append(retryBackoffMs);
		result.append(", requestTimeout: ");
		result.append(requestTimeout);
		result.append(", metadataMaxAge: ");
		result.append(metadataMaxAge);
		result.append(", validationBootstrapServers: ");
		result.append(validationBootstrapServers);
		// From the SSL feature onward the labels are capitalized, unlike the first six. Anything
		// that parses this output must expect both label styles.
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
		result.append(", KeyPassword: ");
		result.append(keyPassword);
		result.append(", Authentication: ");
		result.append(authentication);
		result.append(", AuthenticationType: ");
		result.append(authenticationType);
		result.append(", AuthUsername: ");
		result.append(authUsername);
		result.append(", AuthPassword: ");
		result.append(authPassword);
		result.append(", KeytabFile: ");
		result.append(keytabFile);
		result.append(", PrincipalName: ");
		result.append(principalName);
		result.append(", UseTicketCache: ");
		result.append(useTicketCache);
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
		result.append(", SchemaRegistryKeyPassword: ");
		result.append(schemaRegistryKeyPassword);
		result.append(", JaasConfigFilePath: ");
		result.append(jaasConfigFilePath);
		result.append(", SASLLoginCallbackHandlerClass: ");
		result.append(saslLoginCallbackHandlerClass);
		// The closing parenthesis ends the list. A fresh object therefore ends with
		// "SASLLoginCallbackHandlerClass: null)", after "requestTimeout: 0" and "SSL: false"
		// earlier in the text.
		result.append(')');
		return result.toString();
	}
} //KafkaConnectionImpl
