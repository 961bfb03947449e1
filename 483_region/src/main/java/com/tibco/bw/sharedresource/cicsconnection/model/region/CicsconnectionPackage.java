package com.tibco.bw.sharedresource.cicsconnection.model.region;

import com.tibco.bw.sharedresource.cicsconnection.model.region.impl.CicsconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * Feature ids are the attribute positions within the Cics Connection class. The substitution
 * bindings feature takes 0, and Host through Ctg Ciphers take 1 to 21 in the same order as the
 * getters on CicsConnection. CICS_CONNECTION_FEATURE_COUNT is 22, which is 21 attributes plus that
 * first feature. Adding, removing or reordering an attribute means renumbering every id after it
 * and the count together with the metadata in CicsconnectionPackageImpl. CICS_CONNECTION = 0 and
 * CONNECTION_TYPE = 1 are classifier ids, numbered separately from the feature ids. Every field in
 * Literals is read from eINSTANCE, so the first use of Literals, as the validator does when
 * attaching an error to a feature, runs CicsconnectionPackageImpl.init(). eNS_URI is the key EMF
 * uses to register the package and is written into serialized models, so changing it stops
 * existing documents from resolving to this package.
 */
public interface CicsconnectionPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "region";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/cicsconfiguration";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "region";

	/**
	 * The singleton instance of the package.
	 */
	CicsconnectionPackage eINSTANCE = CicsconnectionPackageImpl.init();

	/**
	 * The meta object id for the '{@link CicsConnectionImpl <em>Cics Connection</em>}' class.
	 * 
	 * @see CicsConnectionImpl
	 * @see CicsconnectionPackageImpl#getCicsConnection()
	 */
	int CICS_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 */
	int CICS_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute.
	 */
	int CICS_CONNECTION__HOST = 1;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute.
	 */
	int CICS_CONNECTION__PORT = 2;

	/**
	 * The feature id for the '<em><b>Alternate Hosts</b></em>' attribute.
	 */
	int CICS_CONNECTION__ALTERNATE_HOSTS = 3;

	/**
	 * The feature id for the '<em><b>Userid</b></em>' attribute.
	 */
	int CICS_CONNECTION__USERID = 4;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 */
	int CICS_CONNECTION__PASSWORD = 5;

	/**
	 * The feature id for the '<em><b>Char Set</b></em>' attribute.
	 */
	int CICS_CONNECTION__CHAR_SET = 6;

	/**
	 * The feature id for the '<em><b>TLS</b></em>' attribute.
	 */
	int CICS_CONNECTION__TLS = 7;

	/**
	 * The feature id for the '<em><b>So Linger</b></em>' attribute.
	 */
	int CICS_CONNECTION__SO_LINGER = 8;

	/**
	 * The feature id for the '<em><b>Connection Pool</b></em>' attribute.
	 */
	int CICS_CONNECTION__CONNECTION_POOL = 9;

	/**
	 * The feature id for the '<em><b>Pool Size</b></em>' attribute.
	 */
	int CICS_CONNECTION__POOL_SIZE = 10;

	/**
	 * The feature id for the '<em><b>Connection Life Time</b></em>' attribute.
	 */
	int CICS_CONNECTION__CONNECTION_LIFE_TIME = 11;

	/**
	 * The feature id for the '<em><b>Max Wait Time</b></em>' attribute.
	 */
	int CICS_CONNECTION__MAX_WAIT_TIME = 12;

	/**
	 * The feature id for the '<em><b>Clear Cred</b></em>' attribute.
	 */
	int CICS_CONNECTION__CLEAR_CRED = 13;

	/**
	 * The feature id for the '<em><b>Tran Name</b></em>' attribute.
	 */
	int CICS_CONNECTION__TRAN_NAME = 14;

	/**
	 * The feature id for the '<em><b>Ssl Client</b></em>' attribute.
	 */
	int CICS_CONNECTION__SSL_CLIENT = 15;


	/**
	 * The feature id for the '<em><b>Ctg Server</b></em>' attribute.
	 */
	int CICS_CONNECTION__CTG_SERVER = 16;

	/**
	 * The feature id for the '<em><b>Con Type </b></em>' attribute.
	 */
	int CICS_CONNECTION__CON_TYPE = 17;

	/**
	 * The feature id for the '<em><b>Ctg Timeout</b></em>' attribute.
	 */
	int CICS_CONNECTION__CTG_TIMEOUT = 18;

	/**
	 * The feature id for the '<em><b>Ctg Key Store</b></em>' attribute.
	 */
	int CICS_CONNECTION__CTG_KEY_STORE = 19;

	/**
	 * The feature id for the '<em><b>Ctg Key Store Password</b></em>' attribute.
	 */
	int CICS_CONNECTION__CTG_KEY_STORE_PASSWORD = 20;

	/**
	 * The feature id for the '<em><b>Ctg Ciphers</b></em>' attribute.
	 */
	int CICS_CONNECTION__CTG_CIPHERS = 21;

	/**
	 * The number of structural features of the '<em>Cics Connection</em>' class.
	 */
	int CICS_CONNECTION_FEATURE_COUNT = 22;

	/**
	 * The meta object id for the '{@link ConnectionType <em>Connection Type</em>}' enum.
	 * 
	 * @see ConnectionType
	 * @see CicsconnectionPackageImpl#getConnectionType()
	 */
	int CONNECTION_TYPE = 1;

	/**
	 * Returns the meta object for class '{@link CicsConnection <em>Cics Connection</em>}'.
	 * 
	 * @return the meta object for class '<em>Cics Connection</em>'.
	 * @see CicsConnection
	 */
	EClass getCicsConnection();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getHost <em>Host</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see CicsConnection#getHost()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_Host();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getPort <em>Port</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see CicsConnection#getPort()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_Port();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getAlternateHosts <em>Alternate Hosts</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Alternate Hosts</em>'.
	 * @see CicsConnection#getAlternateHosts()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_AlternateHosts();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getUserid <em>Userid</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Userid</em>'.
	 * @see CicsConnection#getUserid()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_Userid();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getPassword <em>Password</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see CicsConnection#getPassword()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_Password();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCharSet <em>Char Set</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Char Set</em>'.
	 * @see CicsConnection#getCharSet()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CharSet();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#isTLS <em>TLS</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>TLS</em>'.
	 * @see CicsConnection#isTLS()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_TLS();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getSoLinger <em>So Linger</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>So Linger</em>'.
	 * @see CicsConnection#getSoLinger()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_SoLinger();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#isConnectionPool <em>Connection Pool</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Connection Pool</em>'.
	 * @see CicsConnection#isConnectionPool()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_ConnectionPool();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getPoolSize <em>Pool Size</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Pool Size</em>'.
	 * @see CicsConnection#getPoolSize()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_PoolSize();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getConnectionLifeTime <em>Connection Life Time</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Connection Life Time</em>'.
	 * @see CicsConnection#getConnectionLifeTime()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_ConnectionLifeTime();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getMaxWaitTime <em>Max Wait Time</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Max Wait Time</em>'.
	 * @see CicsConnection#getMaxWaitTime()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_MaxWaitTime();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#isClearCred <em>Clear Cred</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Clear Cred</em>'.
	 * @see CicsConnection#isClearCred()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_ClearCred();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getTranName <em>Tran Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Tran Name</em>'.
	 * @see CicsConnection#getTranName()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_TranName();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getSslClient <em>Ssl Client</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ssl Client</em>'.
	 * @see CicsConnection#getSslClient()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_SslClient();


	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCtgServer <em>Ctg Server</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ctg Server</em>'.
	 * @see CicsConnection#getCtgServer()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CtgServer();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getConType <em>Con Type </em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Con Type </em>'.
	 * @see CicsConnection#getConType()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_ConType();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCtgTimeout <em>Ctg Timeout</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ctg Timeout</em>'.
	 * @see CicsConnection#getCtgTimeout()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CtgTimeout();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCtgKeyStore <em>Ctg Key Store File</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ctg Key Store File</em>'.
	 * @see CicsConnection#getCtgKeyStore()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CtgKeyStore();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCtgKeyStorePassword <em>Ctg Key Store Password</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ctg Key Store Password</em>'.
	 * @see CicsConnection#getCtgKeyStorePassword()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CtgKeyStorePassword();

	/**
	 * Returns the meta object for the attribute '{@link CicsConnection#getCtgCiphers <em>Ctg Ciphers</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Ctg Ciphers</em>'.
	 * @see CicsConnection#getCtgCiphers()
	 * @see #getCicsConnection()
	 */
	EAttribute getCicsConnection_CtgCiphers();

	/**
	 * Returns the meta object for enum '{@link ConnectionType <em>Connection Type</em>}'.
	 * 
	 * @return the meta object for enum '<em>Connection Type</em>'.
	 * @see ConnectionType
	 */
	EEnum getConnectionType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	CicsconnectionFactory getCicsconnectionFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link CicsConnectionImpl <em>Cics Connection</em>}' class.
		 * 
		 * @see CicsConnectionImpl
		 * @see CicsconnectionPackageImpl#getCicsConnection()
		 */
		EClass CICS_CONNECTION = CicsconnectionPackage.eINSTANCE.getCicsConnection();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__HOST = CicsconnectionPackage.eINSTANCE.getCicsConnection_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__PORT = CicsconnectionPackage.eINSTANCE.getCicsConnection_Port();

		/**
		 * The meta object literal for the '<em><b>Alternate Hosts</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__ALTERNATE_HOSTS = CicsconnectionPackage.eINSTANCE.getCicsConnection_AlternateHosts();

		/**
		 * The meta object literal for the '<em><b>Userid</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__USERID = CicsconnectionPackage.eINSTANCE.getCicsConnection_Userid();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__PASSWORD = CicsconnectionPackage.eINSTANCE.getCicsConnection_Password();

		/**
		 * The meta object literal for the '<em><b>Char Set</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CHAR_SET = CicsconnectionPackage.eINSTANCE.getCicsConnection_CharSet();

		/**
		 * The meta object literal for the '<em><b>TLS</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__TLS = CicsconnectionPackage.eINSTANCE.getCicsConnection_TLS();

		/**
		 * The meta object literal for the '<em><b>So Linger</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__SO_LINGER = CicsconnectionPackage.eINSTANCE.getCicsConnection_SoLinger();

		/**
		 * The meta object literal for the '<em><b>Connection Pool</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CONNECTION_POOL = CicsconnectionPackage.eINSTANCE.getCicsConnection_ConnectionPool();

		/**
		 * The meta object literal for the '<em><b>Pool Size</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__POOL_SIZE = CicsconnectionPackage.eINSTANCE.getCicsConnection_PoolSize();

		/**
		 * The meta object literal for the '<em><b>Connection Life Time</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CONNECTION_LIFE_TIME = CicsconnectionPackage.eINSTANCE.getCicsConnection_ConnectionLifeTime();

		/**
		 * The meta object literal for the '<em><b>Max Wait Time</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__MAX_WAIT_TIME = CicsconnectionPackage.eINSTANCE.getCicsConnection_MaxWaitTime();

		/**
		 * The meta object literal for the '<em><b>Clear Cred</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CLEAR_CRED = CicsconnectionPackage.eINSTANCE.getCicsConnection_ClearCred();

		/**
		 * The meta object literal for the '<em><b>Tran Name</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__TRAN_NAME = CicsconnectionPackage.eINSTANCE.getCicsConnection_TranName();

		/**
		 * The meta object literal for the '<em><b>Ssl Client</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__SSL_CLIENT = CicsconnectionPackage.eINSTANCE.getCicsConnection_SslClient();

		/**
		 * The meta object literal for the '<em><b>Ctg Server</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CTG_SERVER = CicsconnectionPackage.eINSTANCE.getCicsConnection_CtgServer();

		/**
		 * The meta object literal for the '<em><b>Con Type </b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CON_TYPE = CicsconnectionPackage.eINSTANCE.getCicsConnection_ConType();

		/**
		 * The meta object literal for the '<em><b>Ctg Timeout</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CTG_TIMEOUT = CicsconnectionPackage.eINSTANCE.getCicsConnection_CtgTimeout();

		/**
		 * The meta object literal for the '<em><b>Ctg Key Store File</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CTG_KEY_STORE = CicsconnectionPackage.eINSTANCE.getCicsConnection_CtgKeyStore();

		/**
		 * The meta object literal for the '<em><b>Ctg Key Store Password</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CTG_KEY_STORE_PASSWORD = CicsconnectionPackage.eINSTANCE.getCicsConnection_CtgKeyStorePassword();

		/**
		 * The meta object literal for the '<em><b>Ctg Ciphers</b></em>' attribute feature.
		 */
		EAttribute CICS_CONNECTION__CTG_CIPHERS = CicsconnectionPackage.eINSTANCE.getCicsConnection_CtgCiphers();

		/**
		 * The meta object literal for the '{@link ConnectionType <em>Connection Type</em>}' enum.
		 * 
		 * @see ConnectionType
		 * @see CicsconnectionPackageImpl#getConnectionType()
		 */
		EEnum CONNECTION_TYPE = CicsconnectionPackage.eINSTANCE.getConnectionType();

	}

}
