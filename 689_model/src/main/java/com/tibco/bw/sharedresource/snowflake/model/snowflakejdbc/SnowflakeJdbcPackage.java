package com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc;

import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SnowflakeJdbcPackage extends EPackage {
    /**
     * The package name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNAME = "snowflakejdbc";

    /**
     * The package namespace URI.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/snowflakejdbc";

    /**
     * The package namespace name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    String eNS_PREFIX = "snowflakejdbc";

    /**
     * The singleton instance of the package.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    SnowflakeJdbcPackage eINSTANCE = SnowflakeJdbcPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl <em>SnowflakeJdbc</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getSnowflakeJdbc()
     * @generated
     */
    int SNOWFLAKE_JDBC = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Authentication Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__AUTHENTICATION_TYPE = 1;

    /**
     * The feature id for the '<em><b>Private Key File</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__PRIVATE_KEY_FILE = 2;

    /**
     * The feature id for the '<em><b>Private Key Passphrase</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE = 3;

    /**
     * The feature id for the '<em><b>Provider</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__PROVIDER = 4;

    /**
     * The feature id for the '<em><b>Username</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__USERNAME = 5;

    /**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__PASSWORD = 6;

    /**
     * The feature id for the '<em><b>Okta Endpoint Url</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL = 7;

    /**
     * The feature id for the '<em><b>Client Id</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__CLIENT_ID = 8;

    /**
     * The feature id for the '<em><b>Client Secret</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__CLIENT_SECRET = 9;

    /**
     * The feature id for the '<em><b>Scope</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__SCOPE = 10;

    /**
     * The feature id for the '<em><b>Authorization Code</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__AUTHORIZATION_CODE = 11;

    /**
     * The feature id for the '<em><b>Redirect Uri</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__REDIRECT_URI = 12;

    /**
     * The feature id for the '<em><b>Access Token</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__ACCESS_TOKEN = 13;

    /**
     * The feature id for the '<em><b>Okta Access Token</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN = 14;

    /**
     * The feature id for the '<em><b>Refresh Token</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__REFRESH_TOKEN = 15;

    /**
     * The feature id for the '<em><b>Refresh Token Expires In</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN = 16;

    /**
     * The feature id for the '<em><b>Expires In</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__EXPIRES_IN = 17;

    /**
     * The feature id for the '<em><b>Okta Expires In</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__OKTA_EXPIRES_IN = 18;

    /**
     * The feature id for the '<em><b>Account</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__ACCOUNT = 19;

    /**
     * The feature id for the '<em><b>Warehouse</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__WAREHOUSE = 20;

    /**
     * The feature id for the '<em><b>Role</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__ROLE = 21;

    /**
     * The feature id for the '<em><b>Login Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__LOGIN_TIMEOUT = 22;

    /**
     * The feature id for the '<em><b>Connection Timeout</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__CONNECTION_TIMEOUT = 23;

    /**
     * The feature id for the '<em><b>Min Connections</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__MIN_CONNECTIONS = 24;

    /**
     * The feature id for the '<em><b>Max Connections</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__MAX_CONNECTIONS = 25;

    /**
     * The feature id for the '<em><b>Database</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__DATABASE = 26;

    /**
     * The feature id for the '<em><b>Schema</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__SCHEMA = 27;

    /**
     * The feature id for the '<em><b>Other Properties</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__OTHER_PROPERTIES = 28;

    /**
     * The feature id for the '<em><b>Thread Num</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__THREAD_NUM = 29;

    /**
     * The feature id for the '<em><b>Entity List</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC__ENTITY_LIST = 30;

    /**
     * The number of structural features of the '<em>SnowflakeJdbc</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int SNOWFLAKE_JDBC_FEATURE_COUNT = 31;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl <em>Entity</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getEntity()
     * @generated
     */
    int ENTITY = 1;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Database Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__DATABASE_NAME = 1;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__SCHEMA_NAME = 2;

    /**
     * The feature id for the '<em><b>Entity Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__ENTITY_NAME = 3;

    /**
     * The feature id for the '<em><b>Entity Type</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__ENTITY_TYPE = 4;

    /**
     * The feature id for the '<em><b>Column List</b></em>' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__COLUMN_LIST = 5;

    /**
     * The feature id for the '<em><b>Table DDL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY__TABLE_DDL = 6;

    /**
     * The number of structural features of the '<em>Entity</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int ENTITY_FEATURE_COUNT = 7;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl <em>Column</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getColumn()
     * @generated
     */
    int COLUMN = 2;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__NAME = 1;

    /**
     * The feature id for the '<em><b>Datatype</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__DATATYPE = 2;

    /**
     * The feature id for the '<em><b>Datatype Int Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__DATATYPE_INT_VALUE = 3;

    /**
     * The feature id for the '<em><b>Primarykey</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__PRIMARYKEY = 4;

    /**
     * The feature id for the '<em><b>Not Null</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__NOT_NULL = 5;

    /**
     * The feature id for the '<em><b>Dimension</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__DIMENSION = 6;

    /**
     * The feature id for the '<em><b>Dimension2</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN__DIMENSION2 = 7;

    /**
     * The number of structural features of the '<em>Column</em>' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    int COLUMN_FEATURE_COUNT = 8;

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc <em>SnowflakeJdbc</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>SnowflakeJdbc</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc
     * @generated
     */
    EClass getSnowflakeJdbc();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAuthenticationType <em>Authentication Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Authentication Type</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAuthenticationType()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_AuthenticationType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPrivateKeyFile <em>Private Key File</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Private Key File</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPrivateKeyFile()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_PrivateKeyFile();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPrivateKeyPassphrase <em>Private Key Passphrase</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Private Key Passphrase</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPrivateKeyPassphrase()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_PrivateKeyPassphrase();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getProvider <em>Provider</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Provider</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getProvider()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Provider();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getUsername <em>Username</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getUsername()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Username();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPassword <em>Password</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getPassword()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Password();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaEndpointUrl <em>Okta Endpoint Url</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Okta Endpoint Url</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaEndpointUrl()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_OktaEndpointUrl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getClientId <em>Client Id</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Client Id</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getClientId()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_ClientId();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getClientSecret <em>Client Secret</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Client Secret</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getClientSecret()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_ClientSecret();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getScope <em>Scope</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Scope</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getScope()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Scope();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAuthorizationCode <em>Authorization Code</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Authorization Code</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAuthorizationCode()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_AuthorizationCode();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRedirectUri <em>Redirect Uri</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Redirect Uri</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRedirectUri()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_RedirectUri();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccessToken <em>Access Token</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Access Token</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccessToken()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_AccessToken();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaAccessToken <em>Okta Access Token</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Okta Access Token</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaAccessToken()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_OktaAccessToken();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRefreshToken <em>Refresh Token</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Refresh Token</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRefreshToken()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_RefreshToken();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRefreshTokenExpiresIn <em>Refresh Token Expires In</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Refresh Token Expires In</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRefreshTokenExpiresIn()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_RefreshTokenExpiresIn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getExpiresIn <em>Expires In</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Expires In</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getExpiresIn()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_ExpiresIn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaExpiresIn <em>Okta Expires In</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Okta Expires In</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOktaExpiresIn()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_OktaExpiresIn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccount <em>Account</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Account</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getAccount()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Account();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getWarehouse <em>Warehouse</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Warehouse</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getWarehouse()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Warehouse();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRole <em>Role</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Role</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getRole()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Role();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getLoginTimeout <em>Login Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Login Timeout</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getLoginTimeout()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_LoginTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getConnectionTimeout <em>Connection Timeout</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Connection Timeout</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getConnectionTimeout()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_ConnectionTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMinConnections <em>Min Connections</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Min Connections</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMinConnections()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_MinConnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMaxConnections <em>Max Connections</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Connections</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getMaxConnections()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_MaxConnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getDatabase <em>Database</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Database</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getDatabase()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Database();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getSchema <em>Schema</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getSchema()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_Schema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOtherProperties <em>Other Properties</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Other Properties</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getOtherProperties()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_OtherProperties();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getThreadNum <em>Thread Num</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Thread Num</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getThreadNum()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EAttribute getSnowflakeJdbc_ThreadNum();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getEntityList <em>Entity List</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Entity List</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc#getEntityList()
     * @see #getSnowflakeJdbc()
     * @generated
     */
    EReference getSnowflakeJdbc_EntityList();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity <em>Entity</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Entity</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity
     * @generated
     */
    EClass getEntity();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getDatabaseName <em>Database Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Database Name</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getDatabaseName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_DatabaseName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getSchemaName <em>Schema Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema Name</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getSchemaName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_SchemaName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityName <em>Entity Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Entity Name</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_EntityName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityType <em>Entity Type</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Entity Type</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getEntityType()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_EntityType();

    /**
     * Returns the meta object for the containment reference list '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getColumnList <em>Column List</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the containment reference list '<em>Column List</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getColumnList()
     * @see #getEntity()
     * @generated
     */
    EReference getEntity_ColumnList();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getTableDDL <em>Table DDL</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Table DDL</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Entity#getTableDDL()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_TableDDL();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column <em>Column</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Column</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column
     * @generated
     */
    EClass getColumn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getName <em>Name</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getName()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatype <em>Datatype</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Datatype</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatype()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Datatype();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatypeIntValue <em>Datatype Int Value</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDatatypeIntValue()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_DatatypeIntValue();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getPrimarykey <em>Primarykey</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Primarykey</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getPrimarykey()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Primarykey();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getNotNull <em>Not Null</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Not Null</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getNotNull()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_NotNull();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension <em>Dimension</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dimension</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Dimension();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension2 <em>Dimension2</em>}'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dimension2</em>'.
     * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.Column#getDimension2()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Dimension2();

    /**
     * Returns the factory that creates the instances of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    SnowflakeJdbcFactory getSnowflakeJdbcFactory();

    /**
     * <!-- begin-user-doc -->
     * Defines literals for the meta objects that represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl <em>SnowflakeJdbc</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcImpl
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getSnowflakeJdbc()
         * @generated
         */
        EClass SNOWFLAKE_JDBC = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc();

        /**
         * The meta object literal for the '<em><b>Authentication Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__AUTHENTICATION_TYPE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_AuthenticationType();

        /**
         * The meta object literal for the '<em><b>Private Key File</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__PRIVATE_KEY_FILE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_PrivateKeyFile();

        /**
         * The meta object literal for the '<em><b>Private Key Passphrase</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__PRIVATE_KEY_PASSPHRASE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_PrivateKeyPassphrase();

        /**
         * The meta object literal for the '<em><b>Provider</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__PROVIDER = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Provider();

        /**
         * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__USERNAME = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Username();

        /**
         * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__PASSWORD = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Password();

        /**
         * The meta object literal for the '<em><b>Okta Endpoint Url</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__OKTA_ENDPOINT_URL = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_OktaEndpointUrl();

        /**
         * The meta object literal for the '<em><b>Client Id</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__CLIENT_ID = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ClientId();

        /**
         * The meta object literal for the '<em><b>Client Secret</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__CLIENT_SECRET = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ClientSecret();

        /**
         * The meta object literal for the '<em><b>Scope</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__SCOPE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Scope();

        /**
         * The meta object literal for the '<em><b>Authorization Code</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__AUTHORIZATION_CODE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_AuthorizationCode();

        /**
         * The meta object literal for the '<em><b>Redirect Uri</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__REDIRECT_URI = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_RedirectUri();

        /**
         * The meta object literal for the '<em><b>Access Token</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__ACCESS_TOKEN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_AccessToken();

        /**
         * The meta object literal for the '<em><b>Okta Access Token</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__OKTA_ACCESS_TOKEN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_OktaAccessToken();

        /**
         * The meta object literal for the '<em><b>Refresh Token</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__REFRESH_TOKEN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_RefreshToken();

        /**
         * The meta object literal for the '<em><b>Refresh Token Expires In</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__REFRESH_TOKEN_EXPIRES_IN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_RefreshTokenExpiresIn();

        /**
         * The meta object literal for the '<em><b>Expires In</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__EXPIRES_IN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ExpiresIn();

        /**
         * The meta object literal for the '<em><b>Okta Expires In</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__OKTA_EXPIRES_IN = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_OktaExpiresIn();

        /**
         * The meta object literal for the '<em><b>Account</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__ACCOUNT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Account();

        /**
         * The meta object literal for the '<em><b>Warehouse</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__WAREHOUSE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Warehouse();

        /**
         * The meta object literal for the '<em><b>Role</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__ROLE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Role();

        /**
         * The meta object literal for the '<em><b>Login Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__LOGIN_TIMEOUT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_LoginTimeout();

        /**
         * The meta object literal for the '<em><b>Connection Timeout</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__CONNECTION_TIMEOUT = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ConnectionTimeout();

        /**
         * The meta object literal for the '<em><b>Min Connections</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__MIN_CONNECTIONS = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_MinConnections();

        /**
         * The meta object literal for the '<em><b>Max Connections</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__MAX_CONNECTIONS = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_MaxConnections();

        /**
         * The meta object literal for the '<em><b>Database</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__DATABASE = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Database();

        /**
         * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__SCHEMA = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_Schema();

        /**
         * The meta object literal for the '<em><b>Other Properties</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__OTHER_PROPERTIES = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_OtherProperties();

        /**
         * The meta object literal for the '<em><b>Thread Num</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute SNOWFLAKE_JDBC__THREAD_NUM = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_ThreadNum();

        /**
         * The meta object literal for the '<em><b>Entity List</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference SNOWFLAKE_JDBC__ENTITY_LIST = SnowflakeJdbcPackage.eINSTANCE.getSnowflakeJdbc_EntityList();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl <em>Entity</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.EntityImpl
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getEntity()
         * @generated
         */
        EClass ENTITY = SnowflakeJdbcPackage.eINSTANCE.getEntity();

        /**
         * The meta object literal for the '<em><b>Database Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__DATABASE_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_DatabaseName();

        /**
         * The meta object literal for the '<em><b>Schema Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__SCHEMA_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_SchemaName();

        /**
         * The meta object literal for the '<em><b>Entity Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__ENTITY_NAME = SnowflakeJdbcPackage.eINSTANCE.getEntity_EntityName();

        /**
         * The meta object literal for the '<em><b>Entity Type</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__ENTITY_TYPE = SnowflakeJdbcPackage.eINSTANCE.getEntity_EntityType();

        /**
         * The meta object literal for the '<em><b>Column List</b></em>' containment reference list feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference ENTITY__COLUMN_LIST = SnowflakeJdbcPackage.eINSTANCE.getEntity_ColumnList();

        /**
         * The meta object literal for the '<em><b>Table DDL</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__TABLE_DDL = SnowflakeJdbcPackage.eINSTANCE.getEntity_TableDDL();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl <em>Column</em>}' class.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.ColumnImpl
         * @see com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.impl.SnowflakeJdbcPackageImpl#getColumn()
         * @generated
         */
        EClass COLUMN = SnowflakeJdbcPackage.eINSTANCE.getColumn();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__NAME = SnowflakeJdbcPackage.eINSTANCE.getColumn_Name();

        /**
         * The meta object literal for the '<em><b>Datatype</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DATATYPE = SnowflakeJdbcPackage.eINSTANCE.getColumn_Datatype();

        /**
         * The meta object literal for the '<em><b>Datatype Int Value</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DATATYPE_INT_VALUE = SnowflakeJdbcPackage.eINSTANCE.getColumn_DatatypeIntValue();

        /**
         * The meta object literal for the '<em><b>Primarykey</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__PRIMARYKEY = SnowflakeJdbcPackage.eINSTANCE.getColumn_Primarykey();

        /**
         * The meta object literal for the '<em><b>Not Null</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__NOT_NULL = SnowflakeJdbcPackage.eINSTANCE.getColumn_NotNull();

        /**
         * The meta object literal for the '<em><b>Dimension</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DIMENSION = SnowflakeJdbcPackage.eINSTANCE.getColumn_Dimension();

        /**
         * The meta object literal for the '<em><b>Dimension2</b></em>' attribute feature.
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DIMENSION2 = SnowflakeJdbcPackage.eINSTANCE.getColumn_Dimension2();

    }

}
