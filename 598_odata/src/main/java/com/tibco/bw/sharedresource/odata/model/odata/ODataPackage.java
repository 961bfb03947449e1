package com.tibco.bw.sharedresource.odata.model.odata;

import com.tibco.bw.sharedresource.odata.model.odata.impl.ODataPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface ODataPackage extends EPackage {

	/**
	 * The package name.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "odata";

	/**
	 * The package namespace URI.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/odata";

	/**
	 * The package namespace name.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "odata";

	/**
	 * The singleton instance of the package.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ODataPackage eINSTANCE = ODataPackageImpl.init();
	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.odata.model.odata.impl.ODataConnectionImpl <em>ODataConnection</em>}' class.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.odata.model.odata.impl.ODataConnectionImpl
	 * @see com.tibco.bw.sharedresource.odata.model.odata.impl.ODataPackageImpl#getODataConnection()
	 * @generated
	 */
	int ODATA_CONNECTION = 0;
	
	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__SUBSTITUTION_BINDINGS = 0;
	/**
	 * The feature id for the '<em><b>Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__URL = 1;
	/**
	 * The feature id for the '<em><b>Meta Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__META_DATA = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Use ssl</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__USE_SSL = 4;

	/**
	 * The feature id for the '<em><b>Signature</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__SIGNATURE = 5;

	// Configurations for client
	int ODATA_CONNECTION__ACCEPT_REDIRECT = 6;
	int ODATA_CONNECTION__RETRY_COUNT = 7;
	int ODATA_CONNECTION__USE_SINGLE_COOKIE_HEADER = 8;
	int ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER = 9;
	int ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS = 10;
	int ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS_PER_HOST = 11;

	// Configurations for connection
	int ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT = 12;
	int ODATA_CONNECTION__STALE_CHECK = 13;
	int ODATA_CONNECTION__THREADPOOL = 14;
	int ODATA_CONNECTION__HTTPPROXY = 15;

	// for Authentication Method
	int ODATA_CONNECTION__AUTHENTICATION_METHOD = 16;

	// Basic Authentication
	int ODATA_CONNECTION__USER_NAME = 17;
	int ODATA_CONNECTION__PASSWORD = 18;

	// for OAuth2.0
	int ODATA_CONNECTION__ACCESS_TOKEN_POSITION = 19;
	int ODATA_CONNECTION__ACCESS_TOKEN_NAME = 20;
	int ODATA_CONNECTION__ACCESS_TOKEN_VALUE = 21;

	// for OAuth1.0
	int ODATA_CONNECTION__CONSUMER_KEY = 22;
	int ODATA_CONNECTION__CONSUMER_SECRET = 23;
	int ODATA_CONNECTION__ACCESS_TOKEN_OAUTH1 = 24;
	int ODATA_CONNECTION__ACCESS_SECRET_OAUTH1 = 25;
	int ODATA_CONNECTION__SIGNATURE_METHOD = 26;

	int ODATA_CONNECTION__SCHEMA_PATH = 27;

	// for NT Auth
	int ODATA_CONNECTION__NT_USER_NAME = 28;
	int ODATA_CONNECTION__NT_PASSWORD = 29;
	int ODATA_CONNECTION__WORKSTATION = 30;
	int ODATA_CONNECTION__DOMAIN = 31;

	// connection timeout
	int ODATA_CONNECTION__CONNECTION_TIMEOUT = 32;

	/**
	 * The feature id for the '<em><b>Use CSRF Protection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION__USE_CSRF_PROTECTION = 33;


	/**
	 * The number of structural features of the '<em>ODataConnection</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int ODATA_CONNECTION_FEATURE_COUNT = 34;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection
	 * <em>ODataConnection</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for class '<em>ODataConnection</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection
	 * @generated
	 */
	EClass getODataConnection();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUrl
	 * <em>Url</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUrl()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Url();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMetaData
	 * <em>Meta Data</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Meta Data</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMetaData()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_MetaData();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getVersion
	 * <em>Version</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getVersion()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Version();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUse_ssl
	 * <em>Use ssl</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use ssl</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUse_ssl()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Use_ssl();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSignature
	 * <em>Signature</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Signature</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSignature()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Signature();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isAcceptRedirect
	 * <em>AcceptRedirect</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AcceptRedirect</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isAcceptRedirect()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AcceptRedirect();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getRetryCount
	 * <em>RetryCount</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>RetryCount</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getRetryCount()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_RetryCount();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUseSingleCookieHeader
	 * <em>UseSingleCookieHeader</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>UseSingleCookieHeader</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUseSingleCookieHeader()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_UseSingleCookieHeader();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUseSingleThreadConnectionManager
	 * <em>UseSingleThreadConnectionManager</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>UseSingleThreadConnectionManager</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isUseSingleThreadConnectionManager()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_UseSingleThreadConnectionManager();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMaxTotalConnections
	 * <em>MaxTotalConnections</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>MaxTotalConnections</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMaxTotalConnections()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_MaxTotalConnections();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMaxTotalConnectionsPerHost
	 * <em>MaxTotalConnectionsPerHost</em>}'. <!-- begin-user-doc
	 * -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>MaxTotalConnectionsPerHost</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getMaxTotalConnectionsPerHost()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_MaxTotalConnectionsPerHost();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getIdleConnectionTimeout
	 * <em>IdleConnectionTimeout</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>IdleConnectionTimeout</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getIdleConnectionTimeout()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_IdleConnectionTimeout();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isStaleCheck
	 * <em>StaleCheck</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>StaleCheck</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#isStaleCheck()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_StaleCheck();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getThreadpool
	 * <em>Threadpool</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Threadpool</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getThreadpool()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Threadpool();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getHttpproxy
	 * <em>Httpproxy</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Httpproxy</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getHttpproxy()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Httpproxy();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAuthenticationMethod
	 * <em>AuthenticationMethod</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AuthenticationMethod</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAuthenticationMethod()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AuthenticationMethod();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUserName
	 * <em>UserName</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>UserName</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUserName()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_UserName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getPassword
	 * <em>Password</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getPassword()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Password();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenPosition
	 * <em>AccessTokenPosition</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AccessTokenPosition</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenPosition()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AccessTokenPosition();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenName
	 * <em>AccessTokenName</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AccessTokenName</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenName()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AccessTokenName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenValue
	 * <em>AccessTokenValue</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AccessTokenValue</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessTokenValue()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AccessTokenValue();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConsumerKey
	 * <em>ConsumerKey</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>ConsumerKey</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConsumerKey()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_ConsumerKey();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConsumerSecret
	 * <em>ConsumerSecret</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>ConsumerSecret</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConsumerSecret()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_ConsumerSecret();

	/**
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AccessToken_OAuth1</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessToken_OAuth1()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AccessToken_OAuth1();

	/**
	 * 
	 * @return the meta object for the attribute '
	 *         <em>AccessSecret_OAuth1</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getAccessSecret_OAuth1()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_AccessSecret_OAuth1();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSignatureMethod
	 * <em>SignatureMethod</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>SignatureMethod</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSignatureMethod()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_SignatureMethod();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSchemaPath
	 * <em>SchemaPath</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>SchemaPath</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getSchemaPath()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_SchemaPath();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getNT_userName
	 * <em>UserName</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>UserName</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getNT_userName()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_NT_userName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getNT_password
	 * <em>Password</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getNT_password()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_NT_password();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getWorkstation
	 * <em>Workstation</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Workstation</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getWorkstation()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Workstation();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getDomain
	 * <em>Domain</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Domain</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getDomain()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_Domain();
	
	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConnectionTimeout
	 * <em>ConnectionTimeout</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '
	 *         <em>ConnectionTimeout</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getConnectionTimeout()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_ConnectionTimeout();

	/**
	 * Returns the meta object for the attribute ' {@link
	 * com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUseCSRFProtection
	 * <em>Use CSRF Protection</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Use CSRF Protection</em>'.
	 * @see com.tibco.bw.sharedresource.odata.model.odata.ODataConnection#getUseCSRFProtection()
	 * @see #getODataConnection()
	 * @generated
	 */
	EAttribute getODataConnection_UseCSRFProtection();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ODataFactory getODataFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.odata.model.odata.impl.ODataConnectionImpl <em>ODataConnection</em>}' class.
		 * <!--
		 * begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.odata.model.odata.impl.ODataConnectionImpl
		 * @see com.tibco.bw.sharedresource.odata.model.odata.impl.ODataPackageImpl#getODataConnection()
		 * @generated
		 */
		EClass ODATA_CONNECTION = eINSTANCE.getODataConnection();

		/**
		 * The meta object literal for the '<em><b>Url</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__URL = eINSTANCE.getODataConnection_Url();

		/**
		 * The meta object literal for the '<em><b>Meta Data</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__META_DATA = eINSTANCE.getODataConnection_MetaData();

		/**
		 * The meta object literal for the '<em><b>Version</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__VERSION = eINSTANCE.getODataConnection_Version();

		/**
		 * The meta object literal for the '<em><b>Use ssl</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__USE_SSL = eINSTANCE.getODataConnection_Use_ssl();

		/**
		 * The meta object literal for the '<em><b>Signature</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__SIGNATURE = eINSTANCE.getODataConnection_Signature();

		/**
		 * The meta object literal for the '<em><b>AcceptRedirect</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__ACCEPT_REDIRECT = eINSTANCE.getODataConnection_AcceptRedirect();

		/**
		 * The meta object literal for the '<em><b>RetryCount</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__RETRY_COUNT = eINSTANCE.getODataConnection_RetryCount();

		/**
		 * The meta object literal for the '<em><b>UseSingleCookieHeader</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__USE_SINGLE_COOKIE_HEADER = eINSTANCE.getODataConnection_UseSingleCookieHeader();

		/**
		 * The meta object literal for the '<em><b>UseSingleThreadConnectionManager</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__USE_SINGLE_THREAD_CONNECTION_MANAGER = eINSTANCE
				.getODataConnection_UseSingleThreadConnectionManager();

		/**
		 * The meta object literal for the '<em><b>MaxTotalConnections</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS = eINSTANCE.getODataConnection_MaxTotalConnections();

		/**
		 * The meta object literal for the '<em><b>MaxTotalConnectionsPerHost</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__MAX_TOTAL_CONNECTIONS_PER_HOST = eINSTANCE
				.getODataConnection_MaxTotalConnectionsPerHost();

		/**
		 * The meta object literal for the '<em><b>IdleConnectionTimeout</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__IDLE_CONNECTION_TIMEOUT = eINSTANCE.getODataConnection_IdleConnectionTimeout();

		/**
		 * The meta object literal for the '<em><b>StaleCheck</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__STALE_CHECK = eINSTANCE.getODataConnection_StaleCheck();

		/**
		 * The meta object literal for the '<em><b>Threadpool</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__THREADPOOL = eINSTANCE.getODataConnection_Threadpool();

		/**
		 * The meta object literal for the '<em><b>Httpproxy</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__HTTPPROXY = eINSTANCE.getODataConnection_Httpproxy();

		/**
		 * The meta object literal for the '<em><b>AuthenticationMethod</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__AUTHENTICATION_METHOD = eINSTANCE.getODataConnection_AuthenticationMethod();
		/**
		 * The meta object literal for the '<em><b>UserName</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__USER_NAME = eINSTANCE.getODataConnection_UserName();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__PASSWORD = eINSTANCE.getODataConnection_Password();

		/**
		 * The meta object literal for the '<em><b>AccessTokenPosition</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__ACCESS_TOKEN_POSITION = eINSTANCE.getODataConnection_AccessTokenPosition();

		/**
		 * The meta object literal for the '<em><b>AccessTokenName</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__ACCESS_TOKEN_NAME = eINSTANCE.getODataConnection_AccessTokenName();

		/**
		 * The meta object literal for the '<em><b>AccessTokenValue</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__ACCESS_TOKEN_VALUE = eINSTANCE.getODataConnection_AccessTokenValue();

		/**
		 * The meta object literal for the '<em><b>ConsumerKey</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__CONSUMER_KEY = eINSTANCE.getODataConnection_ConsumerKey();

		/**
		 * The meta object literal for the '<em><b>ConsumerSecret</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__CONSUMER_SECRET = eINSTANCE.getODataConnection_ConsumerSecret();

		EAttribute ODATA_CONNECTION__ACCESS_TOKEN_OAUTH1 = eINSTANCE.getODataConnection_AccessToken_OAuth1();

		EAttribute ODATA_CONNECTION__ACCESS_SECRET_OAUTH1 = eINSTANCE.getODataConnection_AccessSecret_OAuth1();

		/**
		 * The meta object literal for the '<em><b>SignatureMethod</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__SIGNATURE_METHOD = eINSTANCE.getODataConnection_SignatureMethod();

		/**
		 * The meta object literal for the '<em><b>SchemaPath</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__SCHEMA_PATH = eINSTANCE.getODataConnection_SchemaPath();

		/**
		 * The meta object literal for the '<em><b>UserName</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__NT_USER_NAME = eINSTANCE.getODataConnection_NT_userName();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__NT_PASSWORD = eINSTANCE.getODataConnection_NT_password();

		EAttribute ODATA_CONNECTION__WORKSTATION = eINSTANCE.getODataConnection_Workstation();

		EAttribute ODATA_CONNECTION__DOMAIN = eINSTANCE.getODataConnection_Domain();

		/**
		 * The meta object literal for the '<em><b>ConnectionTimeout</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__CONNECTION_TIMEOUT = eINSTANCE.getODataConnection_ConnectionTimeout();
		
		/**
		 * The meta object literal for the '<em><b>Use CSRF Protection</b></em>' attribute feature.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute ODATA_CONNECTION__USE_CSRF_PROTECTION = eINSTANCE.getODataConnection_UseCSRFProtection();
		
	}

} //ODataPackage
