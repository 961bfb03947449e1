package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Model object for a Snowflake JDBC shared resource. It holds connection, authentication and pool
 * attributes plus a contained list of Entity objects. Attributes are read and written both through
 * typed accessors and through the reflective feature numbers 1 to 30.
 */
public class SnowflakeJdbcImpl extends SubstitutableObjectImpl
    implements SnowflakeJdbc {
  /**
   * Unlike the other string attributes, this one and provider start from a non-null default. That
   * default is also what eUnset restores and what eIsSet treats as unset.
   */
  protected static final String AUTHENTICATION_TYPE_EDEFAULT =
      "Username/Password";

  protected String authenticationType =
      AUTHENTICATION_TYPE_EDEFAULT;

  protected static final String PRIVATE_KEY_FILE_EDEFAULT = null;

  protected String privateKeyFile =
      PRIVATE_KEY_FILE_EDEFAULT;

  protected static final String PRIVATE_KEY_PASSPHRASE_EDEFAULT = null;

  protected String privateKeyPassphrase =
      PRIVATE_KEY_PASSPHRASE_EDEFAULT;

  /**
   * A non-null default, like the authentication type, so eIsSet compares it with equals rather
   * than checking for null.
   */
  protected static final String PROVIDER_EDEFAULT =
      "Snowflake";

  protected String provider =
      PROVIDER_EDEFAULT;

  protected static final String USERNAME_EDEFAULT = null;

  protected String username =
      USERNAME_EDEFAULT;

  protected static final String PASSWORD_EDEFAULT = null;

  protected String password =
      PASSWORD_EDEFAULT;

  protected static final String OKTA_ENDPOINT_URL_EDEFAULT = null;

  protected String oktaEndpointUrl =
      OKTA_ENDPOINT_URL_EDEFAULT;

  protected static final String CLIENT_ID_EDEFAULT = null;

  protected String clientId =
      CLIENT_ID_EDEFAULT;

  protected static final String CLIENT_SECRET_EDEFAULT = null;

  protected String clientSecret =
      CLIENT_SECRET_EDEFAULT;

  protected static final String SCOPE_EDEFAULT = null;

  protected String scope =
      SCOPE_EDEFAULT;

  protected static final String AUTHORIZATION_CODE_EDEFAULT = null;

  protected String authorizationCode =
      AUTHORIZATION_CODE_EDEFAULT;

  protected static final String REDIRECT_URI_EDEFAULT = null;

  protected String redirectUri =
      REDIRECT_URI_EDEFAULT;

  protected static final String ACCESS_TOKEN_EDEFAULT = null;

  protected String accessToken =
      ACCESS_TOKEN_EDEFAULT;

  protected static final String OKTA_ACCESS_TOKEN_EDEFAULT = null;

  protected String oktaAccessToken =
      OKTA_ACCESS_TOKEN_EDEFAULT;

  protected static final String REFRESH_TOKEN_EDEFAULT = null;

  protected String refreshToken =
      REFRESH_TOKEN_EDEFAULT;

  /**
   * The expiry and timeout attributes start at 0, and 0 is also what eIsSet treats as "not set".
   */
  protected static final long REFRESH_TOKEN_EXPIRES_IN_EDEFAULT = 0L;

  protected long refreshTokenExpiresIn =
      REFRESH_TOKEN_EXPIRES_IN_EDEFAULT;

  protected static final long EXPIRES_IN_EDEFAULT = 0L;

  protected long expiresIn =
      EXPIRES_IN_EDEFAULT;

  protected static final long OKTA_EXPIRES_IN_EDEFAULT = 0L;

  protected long oktaExpiresIn =
      OKTA_EXPIRES_IN_EDEFAULT;

  protected static final String ACCOUNT_EDEFAULT = null;

  protected String account =
      ACCOUNT_EDEFAULT;

  protected static final String WAREHOUSE_EDEFAULT = null;

  protected String warehouse =
      WAREHOUSE_EDEFAULT;

  protected static final String ROLE_EDEFAULT = null;

  protected String role =
      ROLE_EDEFAULT;

  protected static final int LOGIN_TIMEOUT_EDEFAULT = 0;

  protected int loginTimeout =
      LOGIN_TIMEOUT_EDEFAULT;

  protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;

  protected int connectionTimeout =
      CONNECTION_TIMEOUT_EDEFAULT;

  protected static final int MIN_CONNECTIONS_EDEFAULT = 0;

  protected int minConnections =
      MIN_CONNECTIONS_EDEFAULT;

  protected static final int MAX_CONNECTIONS_EDEFAULT = 0;

  protected int maxConnections =
      MAX_CONNECTIONS_EDEFAULT;

  protected static final String DATABASE_EDEFAULT = null;

  protected String database =
      DATABASE_EDEFAULT;

  protected static final String SCHEMA_EDEFAULT = null;

  protected String schema =
      SCHEMA_EDEFAULT;

  protected static final String OTHER_PROPERTIES_EDEFAULT = null;

  protected String otherProperties =
      OTHER_PROPERTIES_EDEFAULT;

  protected static final int THREAD_NUM_EDEFAULT = 0;

  protected int threadNum = THREAD_NUM_EDEFAULT;

  /**
   * Holds the contained Entity objects. It stays null until getEntityList is first called.
   */
  protected EList<Entity> entityList;

  /**
   * Protected, so outside this package instances are not created with new.
   */
  protected SnowflakeJdbcImpl() {
    super();
  }

  /**
   * Supplies the metadata class used for reflective access and for resolving the feature numbers
   * below.
   */
  protected EClass eStaticClass() {
    return SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC;
  }

  public String getAuthenticationType() {
    return authenticationType;
  }

  /**
   * Each setter captures the old value before assigning so the notification carries both values.
   * The number passed to the notification is the feature number used by eGet, eSet, eUnset and
   * eIsSet, and must match them. A notification is sent even when the new value equals the old
   * one.
   */
  public void setAuthenticationType(
      String newAuthenticationType) {
    String oldAuthenticationType = authenticationType;
    authenticationType = newAuthenticationType;
    // The check avoids building a notification object when no adapter is listening.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAuthenticationType,
          authenticationType));
  }

  public String getPrivateKeyFile() {
    return privateKeyFile;
  }

  public void setPrivateKeyFile(String newPrivateKeyFile) {
    String oldPrivateKeyFile = privateKeyFile;
    privateKeyFile = newPrivateKeyFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPrivateKeyFile,
          privateKeyFile));
  }

  public String getPrivateKeyPassphrase() {
    return privateKeyPassphrase;
  }

  public void setPrivateKeyPassphrase(
      String newPrivateKeyPassphrase) {
    String oldPrivateKeyPassphrase = privateKeyPassphrase;
    privateKeyPassphrase = newPrivateKeyPassphrase;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPrivateKeyPassphrase,
          privateKeyPassphrase));
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String newProvider) {
    String oldProvider = provider;
    provider = newProvider;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldProvider, provider));
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String newUsername) {
    String oldUsername = username;
    username = newUsername;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUsername, username));
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String newPassword) {
    String oldPassword = password;
    password = newPassword;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPassword, password));
  }

  public String getOktaEndpointUrl() {
    return oktaEndpointUrl;
  }

  public void setOktaEndpointUrl(String newOktaEndpointUrl) {
    String oldOktaEndpointUrl = oktaEndpointUrl;
    oktaEndpointUrl = newOktaEndpointUrl;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOktaEndpointUrl,
          oktaEndpointUrl));
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String newClientId) {
    String oldClientId = clientId;
    clientId = newClientId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldClientId, clientId));
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public void setClientSecret(String newClientSecret) {
    String oldClientSecret = clientSecret;
    clientSecret = newClientSecret;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9, oldClientSecret, clientSecret));
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String newScope) {
    String oldScope = scope;
    scope = newScope;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10, oldScope, scope));
  }

  public String getAuthorizationCode() {
    return authorizationCode;
  }

  public void setAuthorizationCode(String newAuthorizationCode) {
    String oldAuthorizationCode = authorizationCode;
    authorizationCode = newAuthorizationCode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAuthorizationCode,
          authorizationCode));
  }

  public String getRedirectUri() {
    return redirectUri;
  }

  public void setRedirectUri(String newRedirectUri) {
    String oldRedirectUri = redirectUri;
    redirectUri = newRedirectUri;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRedirectUri, redirectUri));
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String newAccessToken) {
    String oldAccessToken = accessToken;
    accessToken = newAccessToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, oldAccessToken, accessToken));
  }

  public String getOktaAccessToken() {
    return oktaAccessToken;
  }

  public void setOktaAccessToken(String newOktaAccessToken) {
    String oldOktaAccessToken = oktaAccessToken;
    oktaAccessToken = newOktaAccessToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14, oldOktaAccessToken,
          oktaAccessToken));
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String newRefreshToken) {
    String oldRefreshToken = refreshToken;
    refreshToken = newRefreshToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRefreshToken, refreshToken));
  }

  public long getRefreshTokenExpiresIn() {
    return refreshTokenExpiresIn;
  }

  public void setRefreshTokenExpiresIn(long newRefreshTokenExpiresIn) {
    long oldRefreshTokenExpiresIn = refreshTokenExpiresIn;
    refreshTokenExpiresIn = newRefreshTokenExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 16, oldRefreshTokenExpiresIn,
          refreshTokenExpiresIn));
  }

  public long getExpiresIn() {
    return expiresIn;
  }

  public void setExpiresIn(long newExpiresIn) {
    long oldExpiresIn = expiresIn;
    expiresIn = newExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 17, oldExpiresIn, expiresIn));
  }

  public long getOktaExpiresIn() {
    return oktaExpiresIn;
  }

  public void setOktaExpiresIn(long newOktaExpiresIn) {
    long oldOktaExpiresIn = oktaExpiresIn;
    oktaExpiresIn = newOktaExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 18, oldOktaExpiresIn, oktaExpiresIn));
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String newAccount) {
    String oldAccount = account;
    account = newAccount;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAccount, account));
  }

  public String getWarehouse() {
    return warehouse;
  }

  public void setWarehouse(String newWarehouse) {
    String oldWarehouse = warehouse;
    warehouse = newWarehouse;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 20, oldWarehouse, warehouse));
  }

  public String getRole() {
    return role;
  }

  public void setRole(String newRole) {
    String oldRole = role;
    role = newRole;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 21, oldRole, role));
  }

  public int getLoginTimeout() {
    return loginTimeout;
  }

  public void setLoginTimeout(int newLoginTimeout) {
    int oldLoginTimeout = loginTimeout;
    loginTimeout = newLoginTimeout;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 22, oldLoginTimeout, loginTimeout));
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public void setConnectionTimeout(int newConnectionTimeout) {
    int oldConnectionTimeout = connectionTimeout;
    connectionTimeout = newConnectionTimeout;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 23, oldConnectionTimeout,
          connectionTimeout));
  }

  public int getMinConnections() {
    return minConnections;
  }

  public void setMinConnections(int newMinConnections) {
    int oldMinConnections = minConnections;
    minConnections = newMinConnections;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 24, oldMinConnections,
          minConnections));
  }

  public int getMaxConnections() {
    return maxConnections;
  }

  public void setMaxConnections(int newMaxConnections) {
    int oldMaxConnections = maxConnections;
    maxConnections = newMaxConnections;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 25, oldMaxConnections,
          maxConnections));
  }

  public String getDatabase() {
    return database;
  }

  public void setDatabase(String newDatabase) {
    String oldDatabase = database;
    database = newDatabase;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 26, oldDatabase, database));
  }

  public String getSchema() {
    return schema;
  }

  public void setSchema(String newSchema) {
    String oldSchema = schema;
    schema = newSchema;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSchema, schema));
  }

  public String getOtherProperties() {
    return otherProperties;
  }

  public void setOtherProperties(String newOtherProperties) {
    String oldOtherProperties = otherProperties;
    otherProperties = newOtherProperties;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 28, oldOtherProperties,
          otherProperties));
  }

  public int getThreadNum() {
    return threadNum;
  }

  public void setThreadNum(int newThreadNum) {
    int oldThreadNum = threadNum;
    threadNum = newThreadNum;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 29, oldThreadNum, threadNum));
  }

  /**
   * The list is created on first access so objects without entities do not carry an empty list.
   * Callers always get a non-null list, even though the field itself may still be null.
   */
  public EList<Entity> getEntityList() {
    if (entityList == null) {
      // The owner and feature number 30 tie each added Entity to this object as its container.
      // They also route inverse removals to eInverseRemove case 30.
      entityList = new EObjectContainmentEList<Entity>(Entity.class, this,
          30);
    }
    return entityList;
  }

  /**
   * Called on the container side when a contained Entity is removed or moved elsewhere. It must
   * use the same feature number 30 that the containment list was created with.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, NotificationChain msgs) {

    switch (featureID) {
      case 30:
        // basicRemove takes the element out without sending another inverse update back, which
        // would otherwise loop between the two ends.
        return ((InternalEList<?>) getEntityList()).basicRemove(otherEnd, msgs);
    }
    // Every other feature number is handled by the superclass.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Maps a feature number to its getter. The numbers 1 to 30 must stay in step with the setters'
   * notifications, eSet, eUnset and eIsSet. Anything else goes to the superclass. Primitive values
   * come back boxed as Long or Integer.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 1:
        return getAuthenticationType();
      case 2:
        return getPrivateKeyFile();
      case 3:
        return getPrivateKeyPassphrase();
      case 4:
        return getProvider();
      case 5:
        return getUsername();
      case 6:
        return getPassword();
      case 7:
        return getOktaEndpointUrl();
      case 8:
        return getClientId();
      case 9:
        return getClientSecret();
      case 10:
        return getScope();
      case 11:
        return getAuthorizationCode();
      case 12:
        return getRedirectUri();
      case 13:
        return getAccessToken();
      case 14:
        return getOktaAccessToken();
      case 15:
        return getRefreshToken();
      case 16:
        return getRefreshTokenExpiresIn();
      case 17:
        return getExpiresIn();
      case 18:
        return getOktaExpiresIn();
      case 19:
        return getAccount();
      case 20:
        return getWarehouse();
      case 21:
        return getRole();
      case 22:
        return getLoginTimeout();
      case 23:
        return getConnectionTimeout();
      case 24:
        return getMinConnections();
      case 25:
        return getMaxConnections();
      case 26:
        return getDatabase();
      case 27:
        return getSchema();
      case 28:
        return getOtherProperties();
      case 29:
        return getThreadNum();
      case 30:
        return getEntityList();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Dispatches a reflective write to the typed setter, so listeners get the same SET notification
   * as a direct call. The unboxing casts mean a null value for a long or int feature throws
   * NullPointerException. A value of the wrong wrapper type, such as an Integer for features 16 to
   * 18, throws ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 1:
        setAuthenticationType((String) newValue);
        return;
      case 2:
        setPrivateKeyFile((String) newValue);
        return;
      case 3:
        setPrivateKeyPassphrase((String) newValue);
        return;
      case 4:
        setProvider((String) newValue);
        return;
      case 5:
        setUsername((String) newValue);
        return;
      case 6:
        setPassword((String) newValue);
        return;
      case 7:
        setOktaEndpointUrl((String) newValue);
        return;
      case 8:
        setClientId((String) newValue);
        return;
      case 9:
        setClientSecret((String) newValue);
        return;
      case 10:
        setScope((String) newValue);
        return;
      case 11:
        setAuthorizationCode((String) newValue);
        return;
      case 12:
        setRedirectUri((String) newValue);
        return;
      case 13:
        setAccessToken((String) newValue);
        return;
      case 14:
        setOktaAccessToken((String) newValue);
        return;
      case 15:
        setRefreshToken((String) newValue);
        return;
      case 16:
        setRefreshTokenExpiresIn((Long) newValue);
        return;
      case 17:
        setExpiresIn((Long) newValue);
        return;
      case 18:
        setOktaExpiresIn((Long) newValue);
        return;
      case 19:
        setAccount((String) newValue);
        return;
      case 20:
        setWarehouse((String) newValue);
        return;
      case 21:
        setRole((String) newValue);
        return;
      case 22:
        setLoginTimeout((Integer) newValue);
        return;
      case 23:
        setConnectionTimeout((Integer) newValue);
        return;
      case 24:
        setMinConnections((Integer) newValue);
        return;
      case 25:
        setMaxConnections((Integer) newValue);
        return;
      case 26:
        setDatabase((String) newValue);
        return;
      case 27:
        setSchema((String) newValue);
        return;
      case 28:
        setOtherProperties((String) newValue);
        return;
      case 29:
        setThreadNum((Integer) newValue);
        return;
      // Replaces the whole contents: clear first, then add every element of the given collection,
      // which must hold Entity instances. Adding to the containment list makes this object the
      // container of each element.
      case 30:
        getEntityList().clear();
        getEntityList().addAll((Collection<? extends Entity>) newValue);
        return;
    }
    // Feature numbers not listed above belong to the superclass, so unknown IDs are passed on
    // rather than ignored.
    super.eSet(featureID, newValue);
  }

  /**
   * Restores each feature to its *_EDEFAULT constant through the setter, so a notification is
   * still sent. Afterwards eIsSet returns false for that feature.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case 1:
        setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
        return;
      case 2:
        setPrivateKeyFile(PRIVATE_KEY_FILE_EDEFAULT);
        return;
      case 3:
        setPrivateKeyPassphrase(PRIVATE_KEY_PASSPHRASE_EDEFAULT);
        return;
      case 4:
        setProvider(PROVIDER_EDEFAULT);
        return;
      case 5:
        setUsername(USERNAME_EDEFAULT);
        return;
      case 6:
        setPassword(PASSWORD_EDEFAULT);
        return;
      case 7:
        setOktaEndpointUrl(OKTA_ENDPOINT_URL_EDEFAULT);
        return;
      case 8:
        setClientId(CLIENT_ID_EDEFAULT);
        return;
      case 9:
        setClientSecret(CLIENT_SECRET_EDEFAULT);
        return;
      case 10:
        setScope(SCOPE_EDEFAULT);
        return;
      case 11:
        setAuthorizationCode(AUTHORIZATION_CODE_EDEFAULT);
        return;
      case 12:
        setRedirectUri(REDIRECT_URI_EDEFAULT);
        return;
      case 13:
        setAccessToken(ACCESS_TOKEN_EDEFAULT);
        return;
      case 14:
        setOktaAccessToken(OKTA_ACCESS_TOKEN_EDEFAULT);
        return;
      case 15:
        setRefreshToken(REFRESH_TOKEN_EDEFAULT);
        return;
      case 16:
        setRefreshTokenExpiresIn(REFRESH_TOKEN_EXPIRES_IN_EDEFAULT);
        return;
      case 17:
        setExpiresIn(EXPIRES_IN_EDEFAULT);
        return;
      case 18:
        setOktaExpiresIn(OKTA_EXPIRES_IN_EDEFAULT);
        return;
      case 19:
        setAccount(ACCOUNT_EDEFAULT);
        return;
      case 20:
        setWarehouse(WAREHOUSE_EDEFAULT);
        return;
      case 21:
        setRole(ROLE_EDEFAULT);
        return;
      case 22:
        setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
        return;
      case 23:
        setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
        return;
      case 24:
        setMinConnections(MIN_CONNECTIONS_EDEFAULT);
        return;
      case 25:
        setMaxConnections(MAX_CONNECTIONS_EDEFAULT);
        return;
      case 26:
        setDatabase(DATABASE_EDEFAULT);
        return;
      case 27:
        setSchema(SCHEMA_EDEFAULT);
        return;
      case 28:
        setOtherProperties(OTHER_PROPERTIES_EDEFAULT);
        return;
      case 29:
        setThreadNum(THREAD_NUM_EDEFAULT);
        return;
      // Calling the getter here creates the list if it did not exist yet. Unsetting therefore
      // leaves an empty list rather than null.
      case 30:
        getEntityList().clear();
        return;
    }
    // Feature numbers not handled here are reset by the superclass.
    super.eUnset(featureID);
  }

  /**
   * Reports whether each feature differs from its default, for the number used by the setters,
   * eGet, eSet and eUnset. A value equal to the default counts as unset even when it was set
   * explicitly, so a save or copy that skips unset features drops it.
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 1:
        // The default here is non-null, so both directions matter. Setting "Username/Password"
        // explicitly makes this return false, while setting null makes it return true because the
        // default's equals(null) is false.
        return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null
            : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
      case 2:
        return PRIVATE_KEY_FILE_EDEFAULT == null ? privateKeyFile != null
            : !PRIVATE_KEY_FILE_EDEFAULT.equals(privateKeyFile);
      case 3:
        return PRIVATE_KEY_PASSPHRASE_EDEFAULT == null
            ? privateKeyPassphrase != null
            : !PRIVATE_KEY_PASSPHRASE_EDEFAULT.equals(privateKeyPassphrase);
      case 4:
        // The default is the non-null "Snowflake", so the same rules hold: "Snowflake" reads as
        // unset and null reads as set.
        return PROVIDER_EDEFAULT == null ? provider != null
            : !PROVIDER_EDEFAULT.equals(provider);
      case 5:
        return USERNAME_EDEFAULT == null ? username != null
            : !USERNAME_EDEFAULT.equals(username);
      case 6:
        return PASSWORD_EDEFAULT == null ? password != null
            : !PASSWORD_EDEFAULT.equals(password);
      case 7:
        return OKTA_ENDPOINT_URL_EDEFAULT == null ? oktaEndpointUrl != null
            : !OKTA_ENDPOINT_URL_EDEFAULT.equals(oktaEndpointUrl);
      case 8:
        return CLIENT_ID_EDEFAULT == null ? clientId != null
            : !CLIENT_ID_EDEFAULT.equals(clientId);
      case 9:
        return CLIENT_SECRET_EDEFAULT == null ? clientSecret != null
            : !CLIENT_SECRET_EDEFAULT.equals(clientSecret);
      case 10:
        return SCOPE_EDEFAULT == null ? scope != null
            : !SCOPE_EDEFAULT.equals(scope);
      case 11:
        return AUTHORIZATION_CODE_EDEFAULT == null ? authorizationCode != null
            : !AUTHORIZATION_CODE_EDEFAULT.equals(authorizationCode);
      case 12:
        return REDIRECT_URI_EDEFAULT == null ? redirectUri != null
            : !REDIRECT_URI_EDEFAULT.equals(redirectUri);
      case 13:
        return ACCESS_TOKEN_EDEFAULT == null ? accessToken != null
            : !ACCESS_TOKEN_EDEFAULT.equals(accessToken);
      case 14:
        return OKTA_ACCESS_TOKEN_EDEFAULT == null ? oktaAccessToken != null
            : !OKTA_ACCESS_TOKEN_EDEFAULT.equals(oktaAccessToken);
      case 15:
        return REFRESH_TOKEN_EDEFAULT == null ? refreshToken != null
            : !REFRESH_TOKEN_EDEFAULT.equals(refreshToken);
      case 16:
        // For the numeric features the default is 0, so an explicit 0 cannot be told apart from
        // never having been set. For example, setRefreshTokenExpiresIn(0L) leaves this returning
        // false.
        return refreshTokenExpiresIn != REFRESH_TOKEN_EXPIRES_IN_EDEFAULT;
      case 17:
        return expiresIn != EXPIRES_IN_EDEFAULT;
      case 18:
        return oktaExpiresIn != OKTA_EXPIRES_IN_EDEFAULT;
      case 19:
        return ACCOUNT_EDEFAULT == null ? account != null
            : !ACCOUNT_EDEFAULT.equals(account);
      case 20:
        return WAREHOUSE_EDEFAULT == null ? warehouse != null
            : !WAREHOUSE_EDEFAULT.equals(warehouse);
      case 21:
        return ROLE_EDEFAULT == null ? role != null
            : !ROLE_EDEFAULT.equals(role);
      case 22:
        return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
      case 23:
        return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
      case 24:
        return minConnections != MIN_CONNECTIONS_EDEFAULT;
      case 25:
        return maxConnections != MAX_CONNECTIONS_EDEFAULT;
      case 26:
        return DATABASE_EDEFAULT == null ? database != null
            : !DATABASE_EDEFAULT.equals(database);
      case 27:
        return SCHEMA_EDEFAULT == null ? schema != null
            : !SCHEMA_EDEFAULT.equals(schema);
      case 28:
        return OTHER_PROPERTIES_EDEFAULT == null ? otherProperties != null
            : !OTHER_PROPERTIES_EDEFAULT.equals(otherProperties);
      case 29:
        return threadNum != THREAD_NUM_EDEFAULT;
      case 30:
        // A list that was never created and a list that is empty both count as unset. Checking the
        // field directly means this query never creates the list.
        return entityList != null && !entityList.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  /**
   * A proxy has not been resolved yet, so only the superclass form is returned and the attribute
   * fields are not printed.
   */
  public String toString() {
    if (eIsProxy())
      return super.toString();

    // Lists every attribute in declaration order after the superclass text. The entity list is not
    // included.
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (authenticationType: ");
    result.append(authenticationType);
    result.append(", privateKeyFile: ");
    result.append(privateKeyFile);
    result.append(", privateKeyPassphrase: ");
    result.append(privateKeyPassphrase);
    result.append(", provider: ");
    result.append(provider);
    result.append(", username: ");
    result.append(username);
    result.append(", password: ");
    result.append(password == null ? null : "********");
    result.append(", oktaEndpointUrl: ");
    result.append(oktaEndpointUrl);
    result.append(", clientId: ");
    result.append(clientId);
    result.append(", clientSecret: ");
    result.append(clientSecret);
    result.append(", scope: ");
    result.append(scope);
    result.append(", authorizationCode: ");
    result.append(authorizationCode);
    result.append(", redirectUri: ");
    result.append(redirectUri);
    result.append(", accessToken: ");
    result.append(accessToken);
    result.append(", oktaAccessToken: ");
    result.append(oktaAccessToken);
    result.append(", refreshToken: ");
    result.append(refreshToken);
    result.append(", refreshTokenExpiresIn: ");
    result.append(refreshTokenExpiresIn);
    result.append(", expiresIn: ");
    result.append(expiresIn);
    result.append(", oktaExpiresIn: ");
    result.append(oktaExpiresIn);
    result.append(", account: ");
    result.append(account);
    result.append(", warehouse: ");
    result.append(warehouse);
    result.append(", role: ");
    result.append(role);
    result.append(", loginTimeout: ");
    result.append(loginTimeout);
    result.append(", connectionTimeout: ");
    result.append(connectionTimeout);
    result.append(", minConnections: ");
    result.append(minConnections);
    result.append(", maxConnections: ");
    result.append(maxConnections);
    result.append(", database: ");
    result.append(database);
    result.append(", schema: ");
    result.append(schema);
    result.append(", otherProperties: ");
    result.append(otherProperties);
    result.append(", threadNum: ");
    result.append(threadNum);
    result.append(')');
    return result.toString();
  }
}
