package com.tibco.bw.sharedresource.mongodb.model.mongodb;

import com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongodbPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbFactory
 * @model kind="package"
 * @generated
 */
public interface MongodbPackage extends EPackage{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "mongodb";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/mongodb";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "mongodb";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MongodbPackage eINSTANCE = MongodbPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl <em>Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongodbPackageImpl#getMongoDBConnection()
	 * @generated
	 */
	int MONGO_DB_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Plain URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__PLAIN_URL = 1;

	/**
	 * The feature id for the '<em><b>Host Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__HOST_PORT = 2;

	/**
	 * The feature id for the '<em><b>Connection URL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__CONNECTION_URL = 3;

	/**
	 * The feature id for the '<em><b>Database Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__DATABASE_NAME = 4;

	/**
	 * The feature id for the '<em><b>Connect Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__CONNECT_TIMEOUT = 5;

	/**
	 * The feature id for the '<em><b>Socket Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__SOCKET_TIMEOUT = 6;

	/**
	 * The feature id for the '<em><b>Max Wait Time</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__MAX_WAIT_TIME = 7;

	/**
	 * The feature id for the '<em><b>Max Pool Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__MAX_POOL_SIZE = 8;

	/**
	 * The feature id for the '<em><b>CR Credential</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__CR_CREDENTIAL = 9;

	/**
	 * The feature id for the '<em><b>Username</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__USERNAME = 10;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__PASSWORD = 11;

	/**
	 * The feature id for the '<em><b>SSL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__SSL = 12;

	/**
	 * The feature id for the '<em><b>Trust Store</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__TRUST_STORE = 13;

	/**
	 * The feature id for the '<em><b>Trust Store Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD = 14;

	/**
	 * The feature id for the '<em><b>Key Store</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__KEY_STORE = 15;

	/**
	 * The feature id for the '<em><b>Key Store Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__KEY_STORE_PASSWORD = 16;

	/**
	 * The feature id for the '<em><b>X509 Credential</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__X509_CREDENTIAL = 17;

	/**
	 * The feature id for the '<em><b>Invalid Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__INVALID_HOST_NAME = 18;

	/**
	 * The feature id for the '<em><b>Credential Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__CREDENTIAL_TYPE = 19;

	/**
	 * The feature id for the '<em><b>Server Select Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT = 20;

	/**
	 * The feature id for the '<em><b>Authentication Database</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE = 21;

	/**
	 * The feature id for the '<em><b>SRV Record</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION__SRV_RECORD = 22;

	/**
	 * The number of structural features of the '<em>Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MONGO_DB_CONNECTION_FEATURE_COUNT = 23;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection <em>Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Connection</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection
	 * @generated
	 */
	EClass getMongoDBConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getPlainURL <em>Plain URL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Plain URL</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getPlainURL()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_PlainURL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getHostPort <em>Host Port</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Host Port</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getHostPort()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_HostPort();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getConnectionURL <em>Connection URL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connection URL</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getConnectionURL()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_ConnectionURL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getDatabaseName <em>Database Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Database Name</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getDatabaseName()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_DatabaseName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getConnectTimeout <em>Connect Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Connect Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getConnectTimeout()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_ConnectTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSocketTimeout <em>Socket Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Socket Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSocketTimeout()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_SocketTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getMaxWaitTime <em>Max Wait Time</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Wait Time</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getMaxWaitTime()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_MaxWaitTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getMaxPoolSize <em>Max Pool Size</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Max Pool Size</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getMaxPoolSize()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_MaxPoolSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getCRCredential <em>CR Credential</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>CR Credential</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getCRCredential()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_CRCredential();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getUsername <em>Username</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Username</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getUsername()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_Username();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getPassword <em>Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getPassword()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSSL <em>SSL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>SSL</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSSL()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_SSL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getTrustStore <em>Trust Store</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Trust Store</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getTrustStore()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_TrustStore();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getTrustStorePassword <em>Trust Store Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Trust Store Password</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getTrustStorePassword()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_TrustStorePassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getKeyStore <em>Key Store</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Store</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getKeyStore()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_KeyStore();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getKeyStorePassword <em>Key Store Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Store Password</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getKeyStorePassword()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_KeyStorePassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getX509Credential <em>X509 Credential</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>X509 Credential</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getX509Credential()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_X509Credential();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getInvalidHostName <em>Invalid Host Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Invalid Host Name</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getInvalidHostName()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_InvalidHostName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getCredentialType <em>Credential Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Credential Type</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getCredentialType()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_CredentialType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getServerSelectTimeout <em>Server Select Timeout</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Server Select Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getServerSelectTimeout()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_ServerSelectTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getAuthenticationDatabase <em>Authentication Database</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Authentication Database</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getAuthenticationDatabase()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_AuthenticationDatabase();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSRVRecord <em>SRV Record</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>SRV Record</em>'.
	 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection#getSRVRecord()
	 * @see #getMongoDBConnection()
	 * @generated
	 */
	EAttribute getMongoDBConnection_SRVRecord();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	MongodbFactory getMongodbFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl <em>Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongoDBConnectionImpl
		 * @see com.tibco.bw.sharedresource.mongodb.model.mongodb.impl.MongodbPackageImpl#getMongoDBConnection()
		 * @generated
		 */
		EClass MONGO_DB_CONNECTION = eINSTANCE.getMongoDBConnection();

		/**
		 * The meta object literal for the '<em><b>Plain URL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__PLAIN_URL = eINSTANCE.getMongoDBConnection_PlainURL();

		/**
		 * The meta object literal for the '<em><b>Host Port</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__HOST_PORT = eINSTANCE.getMongoDBConnection_HostPort();

		/**
		 * The meta object literal for the '<em><b>Connection URL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__CONNECTION_URL = eINSTANCE.getMongoDBConnection_ConnectionURL();

		/**
		 * The meta object literal for the '<em><b>Database Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__DATABASE_NAME = eINSTANCE.getMongoDBConnection_DatabaseName();

		/**
		 * The meta object literal for the '<em><b>Connect Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__CONNECT_TIMEOUT = eINSTANCE.getMongoDBConnection_ConnectTimeout();

		/**
		 * The meta object literal for the '<em><b>Socket Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__SOCKET_TIMEOUT = eINSTANCE.getMongoDBConnection_SocketTimeout();

		/**
		 * The meta object literal for the '<em><b>Max Wait Time</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__MAX_WAIT_TIME = eINSTANCE.getMongoDBConnection_MaxWaitTime();

		/**
		 * The meta object literal for the '<em><b>Max Pool Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__MAX_POOL_SIZE = eINSTANCE.getMongoDBConnection_MaxPoolSize();

		/**
		 * The meta object literal for the '<em><b>CR Credential</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__CR_CREDENTIAL = eINSTANCE.getMongoDBConnection_CRCredential();

		/**
		 * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__USERNAME = eINSTANCE.getMongoDBConnection_Username();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__PASSWORD = eINSTANCE.getMongoDBConnection_Password();

		/**
		 * The meta object literal for the '<em><b>SSL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__SSL = eINSTANCE.getMongoDBConnection_SSL();

		/**
		 * The meta object literal for the '<em><b>Trust Store</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__TRUST_STORE = eINSTANCE.getMongoDBConnection_TrustStore();

		/**
		 * The meta object literal for the '<em><b>Trust Store Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__TRUST_STORE_PASSWORD = eINSTANCE.getMongoDBConnection_TrustStorePassword();

		/**
		 * The meta object literal for the '<em><b>Key Store</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__KEY_STORE = eINSTANCE.getMongoDBConnection_KeyStore();

		/**
		 * The meta object literal for the '<em><b>Key Store Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__KEY_STORE_PASSWORD = eINSTANCE.getMongoDBConnection_KeyStorePassword();

		/**
		 * The meta object literal for the '<em><b>X509 Credential</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__X509_CREDENTIAL = eINSTANCE.getMongoDBConnection_X509Credential();

		/**
		 * The meta object literal for the '<em><b>Invalid Host Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__INVALID_HOST_NAME = eINSTANCE.getMongoDBConnection_InvalidHostName();

		/**
		 * The meta object literal for the '<em><b>Credential Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__CREDENTIAL_TYPE = eINSTANCE.getMongoDBConnection_CredentialType();

		/**
		 * The meta object literal for the '<em><b>Server Select Timeout</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__SERVER_SELECT_TIMEOUT = eINSTANCE.getMongoDBConnection_ServerSelectTimeout();

		/**
		 * The meta object literal for the '<em><b>Authentication Database</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__AUTHENTICATION_DATABASE = eINSTANCE.getMongoDBConnection_AuthenticationDatabase();

		/**
		 * The meta object literal for the '<em><b>SRV Record</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MONGO_DB_CONNECTION__SRV_RECORD = eINSTANCE.getMongoDBConnection_SRVRecord();

	}

} //MongodbPackage
