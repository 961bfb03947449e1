package com.tibco.bw.sharedresource.amazonredshift.model.redshift;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface RedshiftPackage extends EPackage
{

    /**
     * The package name.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    String eNAME = "redshift";

    /**
     * The package namespace URI.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    String eNS_URI = "http://ns.tibco.com/bw/sharedresource/redshift";

    /**
     * The package namespace name.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    String eNS_PREFIX = "redshift";

    /**
     * The singleton instance of the package.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    RedshiftPackage eINSTANCE = RedshiftPackageImpl.init();

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl <em>Connection</em>}' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getRedshiftConnection()
     */
    int REDSHIFT_CONNECTION = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Authentication Type</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__AUTHENTICATION_TYPE = 1;

    /**
     * The feature id for the '<em><b>Provider</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__PROVIDER = 2;

    /**
     * The feature id for the '<em><b>Jdbcurl</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__JDBCURL = 3;

    /**
     * The feature id for the '<em><b>Cluster Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__CLUSTER_NAME = 4;

    /**
     * The feature id for the '<em><b>Aws Region</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__AWS_REGION = 5;

    /**
     * The feature id for the '<em><b>Username</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__USERNAME = 6;

    /**
     * The feature id for the '<em><b>Password</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__PASSWORD = 7;

    /**
     * The feature id for the '<em><b>Okta Endpoint Url</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL = 8;

    /**
     * The feature id for the '<em><b>Principal Arn</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__PRINCIPAL_ARN = 9;

    /**
     * The feature id for the '<em><b>Token Expiration Duration</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION = 10;

    /**
     * The feature id for the '<em><b>Accesskey</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__ACCESSKEY = 11;

    /**
     * The feature id for the '<em><b>Secretkey</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__SECRETKEY = 12;

    /**
     * The feature id for the '<em><b>Use Cross Account Access</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS = 13;

    /**
     * The feature id for the '<em><b>Rolearn</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__ROLEARN = 14;

    /**
     * The feature id for the '<em><b>Redshift Session Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME = 15;

    /**
     * The feature id for the '<em><b>Expiration Duration</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__EXPIRATION_DURATION = 16;

    /**
     * The feature id for the '<em><b>Usessl</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__USESSL = 17;

    /**
     * The feature id for the '<em><b>Logintimeout</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__LOGINTIMEOUT = 18;

    /**
     * The feature id for the '<em><b>Connectiontimeout</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__CONNECTIONTIMEOUT = 19;

    /**
     * The feature id for the '<em><b>Client Execution Timeout</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT = 20;

    /**
     * The feature id for the '<em><b>Maximumconnections</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS = 21;

    /**
     * The feature id for the '<em><b>Request Timeout</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__REQUEST_TIMEOUT = 22;

    /**
     * The feature id for the '<em><b>Max Error Retry</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__MAX_ERROR_RETRY = 23;

    /**
     * The feature id for the '<em><b>Schema</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__SCHEMA = 24;

    /**
     * The feature id for the '<em><b>Threads</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__THREADS = 25;

    /**
     * The feature id for the '<em><b>Entity List</b></em>' reference.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__ENTITY_LIST = 26;

    /**
     * The number of structural features of the '<em>Connection</em>' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int REDSHIFT_CONNECTION__MINIMUMCONNECTIONS = 27;

    /**
     * The number of structural features of the '<em>Connection</em>' class.
     */
    int REDSHIFT_CONNECTION_FEATURE_COUNT = 28;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.EntityImpl <em>Entity</em>}' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.EntityImpl
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getEntity()
     */
    int ENTITY = 1;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Database Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY__DATABASE_NAME = 1;

    /**
     * The feature id for the '<em><b>Schema Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY__SCHEMA_NAME = 2;

    /**
     * The feature id for the '<em><b>Entity Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY__ENTITY_NAME = 3;

    /**
     * The feature id for the '<em><b>Column List</b></em>' reference.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY__COLUMN_LIST = 4;

    /**
     * The number of structural features of the '<em>Entity</em>' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int ENTITY_FEATURE_COUNT = 5;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.ColumnImpl <em>Column</em>}' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.ColumnImpl
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getColumn()
     */
    int COLUMN = 2;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Name</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__NAME = 1;

    /**
     * The feature id for the '<em><b>Datatype</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__DATATYPE = 2;

    /**
     * The feature id for the '<em><b>Datatype Int Value</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__DATATYPE_INT_VALUE = 3;

    /**
     * The feature id for the '<em><b>Primarykey</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__PRIMARYKEY = 4;

    /**
     * The feature id for the '<em><b>Not Null</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__NOT_NULL = 5;

    /**
     * The feature id for the '<em><b>Dimension</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__DIMENSION = 6;

    /**
     * The feature id for the '<em><b>Default Value</b></em>' attribute.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN__DEFAULT_VALUE = 7;

    /**
     * The number of structural features of the '<em>Column</em>' class.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @ordered
     */
    int COLUMN_FEATURE_COUNT = 8;

    /**
     * The meta object id for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum <em>Auth Type Enum</em>}' enum.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getAuthTypeEnum()
     */
    int AUTH_TYPE_ENUM = 3;


    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection <em>Connection</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Connection</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection
     * @generated
     */
    EClass getRedshiftConnection();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAuthenticationType <em>Authentication Type</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Authentication Type</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAuthenticationType()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_AuthenticationType();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getProvider <em>Provider</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Provider</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getProvider()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Provider();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getJdbcurl <em>Jdbcurl</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Jdbcurl</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getJdbcurl()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Jdbcurl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getClusterName <em>Cluster Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Cluster Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getClusterName()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_ClusterName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAwsRegion <em>Aws Region</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Aws Region</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAwsRegion()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_AwsRegion();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUsername <em>Username</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Username</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUsername()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Username();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getPassword <em>Password</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Password</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getPassword()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Password();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getOktaEndpointUrl <em>Okta Endpoint Url</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Okta Endpoint Url</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getOktaEndpointUrl()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_OktaEndpointUrl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getPrincipalArn <em>Principal Arn</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Principal Arn</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getPrincipalArn()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_PrincipalArn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getTokenExpirationDuration <em>Token Expiration Duration</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Token Expiration Duration</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getTokenExpirationDuration()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_TokenExpirationDuration();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAccesskey <em>Accesskey</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Accesskey</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getAccesskey()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Accesskey();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getSecretkey <em>Secretkey</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Secretkey</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getSecretkey()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Secretkey();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUseCrossAccountAccess <em>Use Cross Account Access</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Use Cross Account Access</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUseCrossAccountAccess()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_UseCrossAccountAccess();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRolearn <em>Rolearn</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Rolearn</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRolearn()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Rolearn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRedshiftSessionName <em>Redshift Session Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Redshift Session Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRedshiftSessionName()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_RedshiftSessionName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getExpirationDuration <em>Expiration Duration</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Expiration Duration</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getExpirationDuration()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_ExpirationDuration();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUsessl <em>Usessl</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Usessl</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getUsessl()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Usessl();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getLogintimeout <em>Logintimeout</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Logintimeout</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getLogintimeout()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Logintimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getConnectiontimeout <em>Connectiontimeout</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Connectiontimeout</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getConnectiontimeout()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Connectiontimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getClientExecutionTimeout <em>Client Execution Timeout</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Client Execution Timeout</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getClientExecutionTimeout()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_ClientExecutionTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getMaximumconnections <em>Maximumconnections</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Maximumconnections</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getMaximumconnections()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Maximumconnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getMinimumconnections <em>Minimumconnections</em>}'.
     */
    EAttribute getRedshiftConnection_Minimumconnections();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRequestTimeout <em>Request Timeout</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Request Timeout</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getRequestTimeout()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_RequestTimeout();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getMaxErrorRetry <em>Max Error Retry</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Max Error Retry</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getMaxErrorRetry()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_MaxErrorRetry();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getSchema <em>Schema</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getSchema()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Schema();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getThreads <em>Threads</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Threads</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getThreads()
     * @see #getRedshiftConnection()
     * @generated
     */
    EAttribute getRedshiftConnection_Threads();

    /**
     * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getEntityList <em>Entity List</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Entity List</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection#getEntityList()
     * @see #getRedshiftConnection()
     * @generated
     */
    EReference getRedshiftConnection_EntityList();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity <em>Entity</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Entity</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity
     * @generated
     */
    EClass getEntity();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getDatabaseName <em>Database Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Database Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getDatabaseName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_DatabaseName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getSchemaName <em>Schema Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Schema Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getSchemaName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_SchemaName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getEntityName <em>Entity Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Entity Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getEntityName()
     * @see #getEntity()
     * @generated
     */
    EAttribute getEntity_EntityName();

    /**
     * Returns the meta object for the reference '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getColumnList <em>Column List</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the reference '<em>Column List</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity#getColumnList()
     * @see #getEntity()
     * @generated
     */
    EReference getEntity_ColumnList();

    /**
     * Returns the meta object for class '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column <em>Column</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for class '<em>Column</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column
     * @generated
     */
    EClass getColumn();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getName <em>Name</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Name</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getName()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Name();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDatatype <em>Datatype</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Datatype</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDatatype()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Datatype();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDatatypeIntValue <em>Datatype Int Value</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Datatype Int Value</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDatatypeIntValue()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_DatatypeIntValue();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getPrimarykey <em>Primarykey</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Primarykey</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getPrimarykey()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Primarykey();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getNotNull <em>Not Null</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Not Null</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getNotNull()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_NotNull();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDimension <em>Dimension</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Dimension</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDimension()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_Dimension();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDefaultValue <em>Default Value</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for the attribute '<em>Default Value</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column#getDefaultValue()
     * @see #getColumn()
     * @generated
     */
    EAttribute getColumn_DefaultValue();

    /**
     * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum <em>Auth Type Enum</em>}'.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the meta object for enum '<em>Auth Type Enum</em>'.
     * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum
     * @generated
     */
    EEnum getAuthTypeEnum();

    /**
     * Returns the factory that creates the instances of the model.
     *
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the factory that creates the instances of the model.
     * @generated
     */
    RedshiftFactory getRedshiftFactory();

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
    interface Literals
    {
        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl <em>Connection</em>}' class.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftConnectionImpl
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getRedshiftConnection()
         * @generated
         */
        EClass REDSHIFT_CONNECTION = eINSTANCE.getRedshiftConnection();

        /**
         * The meta object literal for the '<em><b>Authentication Type</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__AUTHENTICATION_TYPE = eINSTANCE.getRedshiftConnection_AuthenticationType();

        /**
         * The meta object literal for the '<em><b>Provider</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__PROVIDER = eINSTANCE.getRedshiftConnection_Provider();

        /**
         * The meta object literal for the '<em><b>Jdbcurl</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__JDBCURL = eINSTANCE.getRedshiftConnection_Jdbcurl();

        /**
         * The meta object literal for the '<em><b>Cluster Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__CLUSTER_NAME = eINSTANCE.getRedshiftConnection_ClusterName();

        /**
         * The meta object literal for the '<em><b>Aws Region</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__AWS_REGION = eINSTANCE.getRedshiftConnection_AwsRegion();

        /**
         * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__USERNAME = eINSTANCE.getRedshiftConnection_Username();

        /**
         * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__PASSWORD = eINSTANCE.getRedshiftConnection_Password();

        /**
         * The meta object literal for the '<em><b>Okta Endpoint Url</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL = eINSTANCE.getRedshiftConnection_OktaEndpointUrl();

        /**
         * The meta object literal for the '<em><b>Principal Arn</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__PRINCIPAL_ARN = eINSTANCE.getRedshiftConnection_PrincipalArn();

        /**
         * The meta object literal for the '<em><b>Token Expiration Duration</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION = eINSTANCE.getRedshiftConnection_TokenExpirationDuration();

        /**
         * The meta object literal for the '<em><b>Accesskey</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__ACCESSKEY = eINSTANCE.getRedshiftConnection_Accesskey();

        /**
         * The meta object literal for the '<em><b>Secretkey</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__SECRETKEY = eINSTANCE.getRedshiftConnection_Secretkey();

        /**
         * The meta object literal for the '<em><b>Use Cross Account Access</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__USE_CROSS_ACCOUNT_ACCESS = eINSTANCE.getRedshiftConnection_UseCrossAccountAccess();

        /**
         * The meta object literal for the '<em><b>Rolearn</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__ROLEARN = eINSTANCE.getRedshiftConnection_Rolearn();

        /**
         * The meta object literal for the '<em><b>Redshift Session Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME = eINSTANCE.getRedshiftConnection_RedshiftSessionName();

        /**
         * The meta object literal for the '<em><b>Expiration Duration</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__EXPIRATION_DURATION = eINSTANCE.getRedshiftConnection_ExpirationDuration();

        /**
         * The meta object literal for the '<em><b>Usessl</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__USESSL = eINSTANCE.getRedshiftConnection_Usessl();

        /**
         * The meta object literal for the '<em><b>Logintimeout</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__LOGINTIMEOUT = eINSTANCE.getRedshiftConnection_Logintimeout();

        /**
         * The meta object literal for the '<em><b>Connectiontimeout</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__CONNECTIONTIMEOUT = eINSTANCE.getRedshiftConnection_Connectiontimeout();

        /**
         * The meta object literal for the '<em><b>Client Execution Timeout</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__CLIENT_EXECUTION_TIMEOUT = eINSTANCE.getRedshiftConnection_ClientExecutionTimeout();

        /**
         * The meta object literal for the '<em><b>Maximumconnections</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__MAXIMUMCONNECTIONS = eINSTANCE.getRedshiftConnection_Maximumconnections();

        /**
         * The meta object literal for the '<em><b>Minimumconnections</b></em>' attribute feature.
         */
        EAttribute REDSHIFT_CONNECTION__MINIMUMCONNECTIONS = eINSTANCE.getRedshiftConnection_Minimumconnections();

        /**
         * The meta object literal for the '<em><b>Request Timeout</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__REQUEST_TIMEOUT = eINSTANCE.getRedshiftConnection_RequestTimeout();

        /**
         * The meta object literal for the '<em><b>Max Error Retry</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__MAX_ERROR_RETRY = eINSTANCE.getRedshiftConnection_MaxErrorRetry();

        /**
         * The meta object literal for the '<em><b>Schema</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__SCHEMA = eINSTANCE.getRedshiftConnection_Schema();

        /**
         * The meta object literal for the '<em><b>Threads</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute REDSHIFT_CONNECTION__THREADS = eINSTANCE.getRedshiftConnection_Threads();

        /**
         * The meta object literal for the '<em><b>Entity List</b></em>' reference feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference REDSHIFT_CONNECTION__ENTITY_LIST = eINSTANCE.getRedshiftConnection_EntityList();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.EntityImpl <em>Entity</em>}' class.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.EntityImpl
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getEntity()
         * @generated
         */
        EClass ENTITY = eINSTANCE.getEntity();

        /**
         * The meta object literal for the '<em><b>Database Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__DATABASE_NAME = eINSTANCE.getEntity_DatabaseName();

        /**
         * The meta object literal for the '<em><b>Schema Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__SCHEMA_NAME = eINSTANCE.getEntity_SchemaName();

        /**
         * The meta object literal for the '<em><b>Entity Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute ENTITY__ENTITY_NAME = eINSTANCE.getEntity_EntityName();

        /**
         * The meta object literal for the '<em><b>Column List</b></em>' reference feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EReference ENTITY__COLUMN_LIST = eINSTANCE.getEntity_ColumnList();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.ColumnImpl <em>Column</em>}' class.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.ColumnImpl
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getColumn()
         * @generated
         */
        EClass COLUMN = eINSTANCE.getColumn();

        /**
         * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__NAME = eINSTANCE.getColumn_Name();

        /**
         * The meta object literal for the '<em><b>Datatype</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DATATYPE = eINSTANCE.getColumn_Datatype();

        /**
         * The meta object literal for the '<em><b>Datatype Int Value</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DATATYPE_INT_VALUE = eINSTANCE.getColumn_DatatypeIntValue();

        /**
         * The meta object literal for the '<em><b>Primarykey</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__PRIMARYKEY = eINSTANCE.getColumn_Primarykey();

        /**
         * The meta object literal for the '<em><b>Not Null</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__NOT_NULL = eINSTANCE.getColumn_NotNull();

        /**
         * The meta object literal for the '<em><b>Dimension</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DIMENSION = eINSTANCE.getColumn_Dimension();

        /**
         * The meta object literal for the '<em><b>Default Value</b></em>' attribute feature.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @generated
         */
        EAttribute COLUMN__DEFAULT_VALUE = eINSTANCE.getColumn_DefaultValue();

        /**
         * The meta object literal for the '{@link com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum <em>Auth Type Enum</em>}' enum.
         *
         * <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.AuthTypeEnum
         * @see com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl.RedshiftPackageImpl#getAuthTypeEnum()
         * @generated
         */
        EEnum AUTH_TYPE_ENUM = eINSTANCE.getAuthTypeEnum();

    }

}
