/*
 * Holds the settings of a Snowflake JDBC connection as an EMF model object: authentication choice,
 * credentials and tokens, token lifetimes, account, warehouse and role, timeouts, pool sizes,
 * database and schema, free-form extra properties, a thread count, and a contained list of Entity
 * children. Every attribute has a getter and a setter, and each setter raises an EMF SET
 * notification when listeners are attached. The reflective methods eGet, eSet, eUnset and eIsSet
 * map the package's feature IDs onto those same accessors and pass any other ID to the superclass.
 * This keeps editors, serializers and adapters in step with direct calls. The entity list is built
 * lazily, on first access.
 */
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
 * Each attribute follows the same shape: a static EDEFAULT constant, a protected field that starts
 * at that constant, a getter, and a notifying setter. eUnset writes the constant back, and eIsSet
 * compares the field against it, so changing a default changes the starting value, the reset value
 * and what counts as "set", all together.
 */
public class SnowflakeJdbcImpl extends SubstitutableObjectImpl
    implements SnowflakeJdbc {
  /**
   * This is one of only two attributes with a non-null string default. A fresh object therefore
   * already reports "Username/Password", and eIsSet compares with equals rather than against null.
   */
  protected static final String AUTHENTICATION_TYPE_EDEFAULT =
      "Username/Password";

  /**
   * Holds the selected authentication mode. Nothing in this class checks that the other credential
   * fields match the chosen mode; they are stored side by side.
   */
  protected String authenticationType =
      AUTHENTICATION_TYPE_EDEFAULT;

  /**
   * A null default means the private key file stays unset until something assigns it, and eUnset
   * returns it to null.
   */
  protected static final String PRIVATE_KEY_FILE_EDEFAULT = null;

  protected String privateKeyFile =
      PRIVATE_KEY_FILE_EDEFAULT;

  protected static final String PRIVATE_KEY_PASSPHRASE_EDEFAULT = null;

  protected String privateKeyPassphrase =
      PRIVATE_KEY_PASSPHRASE_EDEFAULT;

  /**
   * "Snowflake" is the other non-null string default, so resetting the provider through eUnset
   * gives this text back, not null.
   */
  protected static final String PROVIDER_EDEFAULT =
      "Snowflake";

  protected String provider =
      PROVIDER_EDEFAULT;

  /**
   * The login credentials default to null, so an object that was never filled in reports them as
   * not set.
   */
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

  /**
   * The token strings start as null and change only through their setters or eSet. This class
   * never fills them in by itself.
   */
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
   * The lifetime fields are longs that default to zero. Because eIsSet compares by value, a
   * lifetime explicitly set to 0 reads as unset, the same as one never touched.
   */
  protected static final long REFRESH_TOKEN_EXPIRES_IN_EDEFAULT = 0L;

  /**
   * Stores the refresh token lifetime exactly as given. No unit conversion or range check happens
   * here, so negative values are kept too.
   */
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

  /**
   * The timeout and pool-size ints all default to zero, and eIsSet treats zero as unset. Setting
   * loginTimeout to 30 makes it report set, and setting it back to 0 makes it report unset again.
   */
  protected static final int LOGIN_TIMEOUT_EDEFAULT = 0;

  protected int loginTimeout =
      LOGIN_TIMEOUT_EDEFAULT;

  protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;

  protected int connectionTimeout =
      CONNECTION_TIMEOUT_EDEFAULT;

  protected static final int MIN_CONNECTIONS_EDEFAULT = 0;

  /**
   * The minimum and maximum connection counts are stored separately, and nothing here checks that
   * the minimum does not exceed the maximum.
   */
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

  /**
   * Extra connection properties are kept as one string. This class does not parse them.
   */
  protected static final String OTHER_PROPERTIES_EDEFAULT = null;

  protected String otherProperties =
      OTHER_PROPERTIES_EDEFAULT;

  /**
   * threadNum follows the same zero-means-unset rule as the other int fields.
   */
  protected static final int THREAD_NUM_EDEFAULT = 0;

  protected int threadNum = THREAD_NUM_EDEFAULT;

  /**
   * Stays null until getEntityList, eSet or eUnset touches the entity-list feature. eIsSet reads
   * this field directly, so that a plain query does not create an empty list.
   */
  protected EList<Entity> entityList;

  /**
   * The constructor is protected, so only subclasses and classes in this package can call it. All
   * fields start at their EDEFAULT values through their initializers.
   */
  protected SnowflakeJdbcImpl() {
    super();
  }

  /**
   * Tells EMF which EClass this object belongs to. Reflective feature lookups and the feature IDs
   * used in the switches below are resolved against it.
   */
  protected EClass eStaticClass() {
    return SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC;
  }

  public String getAuthenticationType() {
    return authenticationType;
  }

  /**
   * Keeps the old value before assigning, so the notification can carry both old and new. A
   * notification is built even when the new value equals the old one, because nothing compares
   * them first.
   */
  public void setAuthenticationType(
      String newAuthenticationType) {
    String oldAuthenticationType = authenticationType;
    authenticationType = newAuthenticationType;
    // eNotificationRequired lets the setter skip building the notification object when no adapter
    // is listening.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE, oldAuthenticationType,
          authenticationType));
  }

  public String getPrivateKeyFile() {
    return privateKeyFile;
  }

  /**
   * Same pattern: assign first, then notify with the old and new path. Listeners therefore see the
   * field already updated when they read it back during the callback.
   */
  public void setPrivateKeyFile(String newPrivateKeyFile) {
    String oldPrivateKeyFile = privateKeyFile;
    privateKeyFile = newPrivateKeyFile;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE, oldPrivateKeyFile,
          privateKeyFile));
  }

  public String getPrivateKeyPassphrase() {
    return privateKeyPassphrase;
  }

  /**
   * Stores the passphrase unchanged. Pairing it with the key file is left to whatever reads this
   * model.
   */
  public void setPrivateKeyPassphrase(
      String newPrivateKeyPassphrase) {
    String oldPrivateKeyPassphrase = privateKeyPassphrase;
    privateKeyPassphrase = newPrivateKeyPassphrase;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE, oldPrivateKeyPassphrase,
          privateKeyPassphrase));
  }

  public String getProvider() {
    return provider;
  }

  /**
   * Setting the provider to null is allowed. eIsSet then reports it as set, because null differs
   * from the "Snowflake" default.
   */
  public void setProvider(String newProvider) {
    String oldProvider = provider;
    provider = newProvider;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PROVIDER, oldProvider, provider));
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String newUsername) {
    String oldUsername = username;
    username = newUsername;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__USERNAME, oldUsername, username));
  }

  public String getPassword() {
    return password;
  }

  /**
   * Notifies with the plain old and new password values. Only toString masks this field.
   */
  public void setPassword(String newPassword) {
    String oldPassword = password;
    password = newPassword;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PASSWORD, oldPassword, password));
  }

  public String getOktaEndpointUrl() {
    return oktaEndpointUrl;
  }

  /**
   * Like every string setter here, it accepts null, which matches this field's default and so
   * makes eIsSet report false.
   */
  public void setOktaEndpointUrl(String newOktaEndpointUrl) {
    String oldOktaEndpointUrl = oktaEndpointUrl;
    oktaEndpointUrl = newOktaEndpointUrl;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL, oldOktaEndpointUrl,
          oktaEndpointUrl));
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String newClientId) {
    String oldClientId = clientId;
    clientId = newClientId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_ID, oldClientId, clientId));
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public void setClientSecret(String newClientSecret) {
    String oldClientSecret = clientSecret;
    clientSecret = newClientSecret;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_SECRET, oldClientSecret, clientSecret));
  }

  public String getScope() {
    return scope;
  }

  public void setScope(String newScope) {
    String oldScope = scope;
    scope = newScope;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCOPE, oldScope, scope));
  }

  public String getAuthorizationCode() {
    return authorizationCode;
  }

  public void setAuthorizationCode(String newAuthorizationCode) {
    String oldAuthorizationCode = authorizationCode;
    authorizationCode = newAuthorizationCode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHORIZATION_CODE, oldAuthorizationCode,
          authorizationCode));
  }

  public String getRedirectUri() {
    return redirectUri;
  }

  public void setRedirectUri(String newRedirectUri) {
    String oldRedirectUri = redirectUri;
    redirectUri = newRedirectUri;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REDIRECT_URI, oldRedirectUri, redirectUri));
  }

  public String getAccessToken() {
    return accessToken;
  }

  /**
   * Token setters follow the same assign-then-notify order, so a listener reacting to a new access
   * token can read any token already assigned before it.
   */
  public void setAccessToken(String newAccessToken) {
    String oldAccessToken = accessToken;
    accessToken = newAccessToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCESS_TOKEN, oldAccessToken, accessToken));
  }

  public String getOktaAccessToken() {
    return oktaAccessToken;
  }

  public void setOktaAccessToken(String newOktaAccessToken) {
    String oldOktaAccessToken = oktaAccessToken;
    oktaAccessToken = newOktaAccessToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN, oldOktaAccessToken,
          oktaAccessToken));
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String newRefreshToken) {
    String oldRefreshToken = refreshToken;
    refreshToken = newRefreshToken;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN, oldRefreshToken, refreshToken));
  }

  public long getRefreshTokenExpiresIn() {
    return refreshTokenExpiresIn;
  }

  /**
   * The long setters pass primitive old and new values to ENotificationImpl, which has
   * constructors for primitive longs, so no boxing happens on this path.
   */
  public void setRefreshTokenExpiresIn(long newRefreshTokenExpiresIn) {
    long oldRefreshTokenExpiresIn = refreshTokenExpiresIn;
    refreshTokenExpiresIn = newRefreshTokenExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN, oldRefreshTokenExpiresIn,
          refreshTokenExpiresIn));
  }

  public long getExpiresIn() {
    return expiresIn;
  }

  /**
   * Replacing expiresIn does not touch the token fields. Callers must keep the two in step
   * themselves.
   */
  public void setExpiresIn(long newExpiresIn) {
    long oldExpiresIn = expiresIn;
    expiresIn = newExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__EXPIRES_IN, oldExpiresIn, expiresIn));
  }

  public long getOktaExpiresIn() {
    return oktaExpiresIn;
  }

  public void setOktaExpiresIn(long newOktaExpiresIn) {
    long oldOktaExpiresIn = oktaExpiresIn;
    oktaExpiresIn = newOktaExpiresIn;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN, oldOktaExpiresIn, oktaExpiresIn));
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String newAccount) {
    String oldAccount = account;
    account = newAccount;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCOUNT, oldAccount, account));
  }

  public String getWarehouse() {
    return warehouse;
  }

  public void setWarehouse(String newWarehouse) {
    String oldWarehouse = warehouse;
    warehouse = newWarehouse;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__WAREHOUSE, oldWarehouse, warehouse));
  }

  public String getRole() {
    return role;
  }

  public void setRole(String newRole) {
    String oldRole = role;
    role = newRole;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ROLE, oldRole, role));
  }

  public int getLoginTimeout() {
    return loginTimeout;
  }

  /**
   * The int setters use ENotificationImpl's int constructors in the same way. The value is stored
   * without a range check, so negatives pass through.
   */
  public void setLoginTimeout(int newLoginTimeout) {
    int oldLoginTimeout = loginTimeout;
    loginTimeout = newLoginTimeout;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__LOGIN_TIMEOUT, oldLoginTimeout, loginTimeout));
  }

  public int getConnectionTimeout() {
    return connectionTimeout;
  }

  public void setConnectionTimeout(int newConnectionTimeout) {
    int oldConnectionTimeout = connectionTimeout;
    connectionTimeout = newConnectionTimeout;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT, oldConnectionTimeout,
          connectionTimeout));
  }

  public int getMinConnections() {
    return minConnections;
  }

  /**
   * Setting the minimum does not look at maxConnections, so a minimum of 10 with a maximum of 5 is
   * stored as given.
   */
  public void setMinConnections(int newMinConnections) {
    int oldMinConnections = minConnections;
    minConnections = newMinConnections;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MIN_CONNECTIONS, oldMinConnections,
          minConnections));
  }

  public int getMaxConnections() {
    return maxConnections;
  }

  public void setMaxConnections(int newMaxConnections) {
    int oldMaxConnections = maxConnections;
    maxConnections = newMaxConnections;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MAX_CONNECTIONS, oldMaxConnections,
          maxConnections));
  }

  public String getDatabase() {
    return database;
  }

  public void setDatabase(String newDatabase) {
    String oldDatabase = database;
    database = newDatabase;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__DATABASE, oldDatabase, database));
  }

  public String getSchema() {
    return schema;
  }

  public void setSchema(String newSchema) {
    String oldSchema = schema;
    schema = newSchema;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCHEMA, oldSchema, schema));
  }

  public String getOtherProperties() {
    return otherProperties;
  }

  public void setOtherProperties(String newOtherProperties) {
    String oldOtherProperties = otherProperties;
    otherProperties = newOtherProperties;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OTHER_PROPERTIES, oldOtherProperties,
          otherProperties));
  }

  public int getThreadNum() {
    return threadNum;
  }

  /**
   * threadNum is stored and notified like any other int attribute. This class does not use it for
   * anything else.
   */
  public void setThreadNum(int newThreadNum) {
    int oldThreadNum = threadNum;
    threadNum = newThreadNum;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SnowflakeJdbcPackage.SNOWFLAKE_JDBC__THREAD_NUM, oldThreadNum, threadNum));
  }

  /**
   * Creates the list on first call and returns the same instance after that. Because it is a
   * containment list, adding an Entity makes this object its container; in EMF, adding an entity
   * that already sits in another container moves it out of that container. The number passed is
   * the feature ID the list attaches to its notifications and inverse calls.
   */
  public EList<Entity> getEntityList() {
    if (entityList == null) {
      entityList = new EObjectContainmentEList<Entity>(Entity.class, this,
          30);
    }
    return entityList;
  }

  /**
   * Called by EMF when a contained entity is being detached from this object, for example when it
   * is moved into another container. For the entity-list feature, the entity is removed from the
   * list without a second round of inverse calls; any other feature goes to the superclass.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, NotificationChain msgs) {

    switch (featureID) {
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ENTITY_LIST:
        // basicRemove adds its removal notification to msgs rather than sending it at once, so the
        // caller can dispatch the whole chain together.
        return ((InternalEList<?>) getEntityList()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Maps each feature ID to its getter. long and int values come back autoboxed as Long and
   * Integer. resolve and coreType matter only for the IDs passed to the superclass.
   */
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE:
        return getAuthenticationType();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE:
        return getPrivateKeyFile();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE:
        return getPrivateKeyPassphrase();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PROVIDER:
        return getProvider();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__USERNAME:
        return getUsername();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PASSWORD:
        return getPassword();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL:
        return getOktaEndpointUrl();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_ID:
        return getClientId();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_SECRET:
        return getClientSecret();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCOPE:
        return getScope();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHORIZATION_CODE:
        return getAuthorizationCode();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REDIRECT_URI:
        return getRedirectUri();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCESS_TOKEN:
        return getAccessToken();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN:
        return getOktaAccessToken();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN:
        return getRefreshToken();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN:
        return getRefreshTokenExpiresIn();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__EXPIRES_IN:
        return getExpiresIn();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN:
        return getOktaExpiresIn();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCOUNT:
        return getAccount();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__WAREHOUSE:
        return getWarehouse();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ROLE:
        return getRole();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__LOGIN_TIMEOUT:
        return getLoginTimeout();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT:
        return getConnectionTimeout();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MIN_CONNECTIONS:
        return getMinConnections();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MAX_CONNECTIONS:
        return getMaxConnections();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__DATABASE:
        return getDatabase();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCHEMA:
        return getSchema();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OTHER_PROPERTIES:
        return getOtherProperties();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__THREAD_NUM:
        return getThreadNum();
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ENTITY_LIST:
        // Returns the live list, not a copy, and creates it if it did not exist yet, so a
        // reflective read also sets entityList.
        return getEntityList();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Reflective writer. Each case casts newValue to the attribute's type and calls the normal
   * setter, so notifications fire exactly as on a direct call. A value of the wrong type throws
   * ClassCastException. The unchecked warning is suppressed for the collection cast in the
   * entity-list case.
   */
  @SuppressWarnings("unchecked")
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE:
        setAuthenticationType((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE:
        setPrivateKeyFile((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE:
        setPrivateKeyPassphrase((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PROVIDER:
        setProvider((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__USERNAME:
        setUsername((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PASSWORD:
        setPassword((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL:
        setOktaEndpointUrl((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_ID:
        setClientId((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_SECRET:
        setClientSecret((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCOPE:
        setScope((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHORIZATION_CODE:
        setAuthorizationCode((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REDIRECT_URI:
        setRedirectUri((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCESS_TOKEN:
        setAccessToken((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN:
        setOktaAccessToken((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN:
        setRefreshToken((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN:
        // The cast to Long is followed by unboxing into the setter's long parameter. A null
        // newValue therefore throws NullPointerException here, instead of resetting the field;
        // eUnset is the way to reset it.
        setRefreshTokenExpiresIn((Long) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__EXPIRES_IN:
        setExpiresIn((Long) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN:
        setOktaExpiresIn((Long) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCOUNT:
        setAccount((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__WAREHOUSE:
        setWarehouse((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ROLE:
        setRole((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__LOGIN_TIMEOUT:
        // Same unboxing rule for the int attributes: null fails. A Long passed where an Integer is
        // expected fails the cast even when the number would fit.
        setLoginTimeout((Integer) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT:
        setConnectionTimeout((Integer) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MIN_CONNECTIONS:
        setMinConnections((Integer) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MAX_CONNECTIONS:
        setMaxConnections((Integer) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__DATABASE:
        setDatabase((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCHEMA:
        setSchema((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OTHER_PROPERTIES:
        setOtherProperties((String) newValue);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__THREAD_NUM:
        setThreadNum((Integer) newValue);
        return;
      // Replaces the whole entity list: it empties the list first, then adds every element of the
      // given collection. Clearing releases the old entities from containment, and adding attaches
      // the new ones to this object.
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ENTITY_LIST:
        getEntityList().clear();
        getEntityList().addAll((Collection<? extends Entity>) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Returns a feature to its default through the normal setter, so listeners get a SET
   * notification with the old value and the default.
   */
  public void eUnset(int featureID) {
    switch (featureID) {
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE:
        // Unsetting the authentication type restores "Username/Password", not null, so afterwards
        // eIsSet reports false.
        setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE:
        setPrivateKeyFile(PRIVATE_KEY_FILE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE:
        setPrivateKeyPassphrase(PRIVATE_KEY_PASSPHRASE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PROVIDER:
        setProvider(PROVIDER_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__USERNAME:
        setUsername(USERNAME_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PASSWORD:
        setPassword(PASSWORD_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL:
        setOktaEndpointUrl(OKTA_ENDPOINT_URL_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_ID:
        setClientId(CLIENT_ID_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_SECRET:
        setClientSecret(CLIENT_SECRET_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCOPE:
        setScope(SCOPE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHORIZATION_CODE:
        setAuthorizationCode(AUTHORIZATION_CODE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REDIRECT_URI:
        setRedirectUri(REDIRECT_URI_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCESS_TOKEN:
        setAccessToken(ACCESS_TOKEN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN:
        setOktaAccessToken(OKTA_ACCESS_TOKEN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN:
        setRefreshToken(REFRESH_TOKEN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN:
        // The lifetime fields go back to 0L, which eIsSet reads as unset.
        setRefreshTokenExpiresIn(REFRESH_TOKEN_EXPIRES_IN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__EXPIRES_IN:
        setExpiresIn(EXPIRES_IN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN:
        setOktaExpiresIn(OKTA_EXPIRES_IN_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCOUNT:
        setAccount(ACCOUNT_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__WAREHOUSE:
        setWarehouse(WAREHOUSE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ROLE:
        setRole(ROLE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__LOGIN_TIMEOUT:
        setLoginTimeout(LOGIN_TIMEOUT_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT:
        setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MIN_CONNECTIONS:
        setMinConnections(MIN_CONNECTIONS_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MAX_CONNECTIONS:
        setMaxConnections(MAX_CONNECTIONS_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__DATABASE:
        setDatabase(DATABASE_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCHEMA:
        setSchema(SCHEMA_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OTHER_PROPERTIES:
        setOtherProperties(OTHER_PROPERTIES_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__THREAD_NUM:
        setThreadNum(THREAD_NUM_EDEFAULT);
        return;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ENTITY_LIST:
        // Clearing is enough to unset the list, because eIsSet treats an empty list the same as a
        // missing one. The list object itself remains.
        getEntityList().clear();
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Reports whether a feature differs from its default. For string attributes it first checks
   * whether the default is null, so that a null default never has equals called on it. Primitives
   * are compared with !=.
   */
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHENTICATION_TYPE:
        // Worked case: with the default "Username/Password", a value of "Key Pair" gives true,
        // "Username/Password" gives false, and null gives true, because equals(null) is false.
        return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null
            : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_FILE:
        // With a null default this reduces to a null check: assigning "key.p8" makes it true, and
        // assigning null makes it false again.
        return PRIVATE_KEY_FILE_EDEFAULT == null ? privateKeyFile != null
            : !PRIVATE_KEY_FILE_EDEFAULT.equals(privateKeyFile);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE:
        return PRIVATE_KEY_PASSPHRASE_EDEFAULT == null
            ? privateKeyPassphrase != null
            : !PRIVATE_KEY_PASSPHRASE_EDEFAULT.equals(privateKeyPassphrase);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PROVIDER:
        return PROVIDER_EDEFAULT == null ? provider != null
            : !PROVIDER_EDEFAULT.equals(provider);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__USERNAME:
        return USERNAME_EDEFAULT == null ? username != null
            : !USERNAME_EDEFAULT.equals(username);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__PASSWORD:
        return PASSWORD_EDEFAULT == null ? password != null
            : !PASSWORD_EDEFAULT.equals(password);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL:
        return OKTA_ENDPOINT_URL_EDEFAULT == null ? oktaEndpointUrl != null
            : !OKTA_ENDPOINT_URL_EDEFAULT.equals(oktaEndpointUrl);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_ID:
        return CLIENT_ID_EDEFAULT == null ? clientId != null
            : !CLIENT_ID_EDEFAULT.equals(clientId);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CLIENT_SECRET:
        return CLIENT_SECRET_EDEFAULT == null ? clientSecret != null
            : !CLIENT_SECRET_EDEFAULT.equals(clientSecret);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCOPE:
        return SCOPE_EDEFAULT == null ? scope != null
            : !SCOPE_EDEFAULT.equals(scope);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__AUTHORIZATION_CODE:
        return AUTHORIZATION_CODE_EDEFAULT == null ? authorizationCode != null
            : !AUTHORIZATION_CODE_EDEFAULT.equals(authorizationCode);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REDIRECT_URI:
        return REDIRECT_URI_EDEFAULT == null ? redirectUri != null
            : !REDIRECT_URI_EDEFAULT.equals(redirectUri);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCESS_TOKEN:
        return ACCESS_TOKEN_EDEFAULT == null ? accessToken != null
            : !ACCESS_TOKEN_EDEFAULT.equals(accessToken);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN:
        return OKTA_ACCESS_TOKEN_EDEFAULT == null ? oktaAccessToken != null
            : !OKTA_ACCESS_TOKEN_EDEFAULT.equals(oktaAccessToken);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN:
        return REFRESH_TOKEN_EDEFAULT == null ? refreshToken != null
            : !REFRESH_TOKEN_EDEFAULT.equals(refreshToken);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN:
        // Primitive case: a value of 3600 gives true, and 0 gives false, whether 0 was assigned on
        // purpose or never changed.
        return refreshTokenExpiresIn != REFRESH_TOKEN_EXPIRES_IN_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__EXPIRES_IN:
        return expiresIn != EXPIRES_IN_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OKTA_EXPIRES_IN:
        return oktaExpiresIn != OKTA_EXPIRES_IN_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ACCOUNT:
        return ACCOUNT_EDEFAULT == null ? account != null
            : !ACCOUNT_EDEFAULT.equals(account);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__WAREHOUSE:
        return WAREHOUSE_EDEFAULT == null ? warehouse != null
            : !WAREHOUSE_EDEFAULT.equals(warehouse);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ROLE:
        return ROLE_EDEFAULT == null ? role != null
            : !ROLE_EDEFAULT.equals(role);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__LOGIN_TIMEOUT:
        return loginTimeout != LOGIN_TIMEOUT_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT:
        return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MIN_CONNECTIONS:
        return minConnections != MIN_CONNECTIONS_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__MAX_CONNECTIONS:
        return maxConnections != MAX_CONNECTIONS_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__DATABASE:
        return DATABASE_EDEFAULT == null ? database != null
            : !DATABASE_EDEFAULT.equals(database);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__SCHEMA:
        return SCHEMA_EDEFAULT == null ? schema != null
            : !SCHEMA_EDEFAULT.equals(schema);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__OTHER_PROPERTIES:
        return OTHER_PROPERTIES_EDEFAULT == null ? otherProperties != null
            : !OTHER_PROPERTIES_EDEFAULT.equals(otherProperties);
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__THREAD_NUM:
        return threadNum != THREAD_NUM_EDEFAULT;
      case SnowflakeJdbcPackage.SNOWFLAKE_JDBC__ENTITY_LIST:
        // Checks the field directly instead of calling getEntityList, so asking about an untouched
        // object does not create a list. Both a null list and an empty list count as unset.
        return entityList != null && !entityList.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  /**
   * Builds a debugging string from the superclass text followed by each attribute, in declaration
   * order, inside parentheses. The entity list is left out.
   */
  public String toString() {
    // A proxy stands for an object that has not been resolved yet, so only the superclass text,
    // which includes the proxy URI in EMF, is returned.
    if (eIsProxy())
      return super.toString();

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
    // The password is replaced by a fixed mask when present. A null password still prints as
    // "null", so the output shows whether one was set without showing its value.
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
    // long and int fields are appended as numbers, so their zero defaults print as 0 instead of
    // null.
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
    // Closes the parenthesis opened before authenticationType, so the attribute block reads as one
    // unit after the superclass text.
    result.append(')');
    return result.toString();
  }
}
