package com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection;

import com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SftpconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SftpconnectionFactory
 * @model kind="package"
 * @generated
 */
public interface SftpconnectionPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "sftpconnection";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sftpconnection";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "sftpconnection";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	SftpconnectionPackage eINSTANCE = SftpconnectionPackageImpl
			.init();

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SFTPConnectionImpl
	 * <em>SFTP Connection</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SFTPConnectionImpl
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SftpconnectionPackageImpl#getSFTPConnection()
	 * @generated
	 */
	int SFTP_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__HOST = 1;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PORT = 2;

	/**
	 * The feature id for the '<em><b>User Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__USER_NAME = 3;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PASSWORD = 4;

	/**
	 * The feature id for the '<em><b>Priv Key Auth</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PRIV_KEY_AUTH = 5;

	/**
	 * The feature id for the '<em><b>Priv Key</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PRIV_KEY = 6;

	/**
	 * The feature id for the '<em><b>Priv Keypassword</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PRIV_KEYPASSWORD = 7;

	/**
	 * The feature id for the '<em><b>Strict Host Key Check</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__STRICT_HOST_KEY_CHECK = 8;

	/**
	 * The feature id for the '<em><b>Known Host File</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__KNOWN_HOST_FILE = 9;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__TIMEOUT = 10;
	
	/**
	 * The feature id for the '<em><b>Firewall</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__FIREWALL = 11;
	
	/**
	 * The feature id for the '<em><b>Proxy Host</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PROXY_HOST = 12;
	
	/**
	 * The feature id for the '<em><b>Proxy Port</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PROXY_PORT = 13;
	
	/**
	 * The feature id for the '<em><b>Proxy User Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PROXY_USER_NAME = 14;
	
	/**
	 * The feature id for the '<em><b>Proxy Password</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__PROXY_PASSWORD = 15;
	
	/**
	 * The feature id for the '<em><b>Two Step Authentication</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION__TWO_STEP_AUTHENTICATION = 16;
	
	
	/**
	 * The number of structural features of the '<em>SFTP Connection</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int SFTP_CONNECTION_FEATURE_COUNT = 17;
	

	/**
	 * Returns the meta object for class
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection
	 * <em>SFTP Connection</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>SFTP Connection</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection
	 * @generated
	 */
	EClass getSFTPConnection();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getHost
	 * <em>Host</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Host</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getHost()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_Host();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPort
	 * <em>Port</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Port</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPort()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_Port();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getUserName
	 * <em>User Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>User Name</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getUserName()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_UserName();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPassword
	 * <em>Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPassword()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_Password();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isPrivKeyAuth
	 * <em>Priv Key Auth</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Priv Key Auth</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isPrivKeyAuth()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_PrivKeyAuth();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKey
	 * <em>Priv Key</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Priv Key</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKey()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_PrivKey();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeypassword
	 * <em>Priv Keypassword</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Priv Keypassword</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getPrivKeypassword()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_PrivKeypassword();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isStrictHostKeyCheck
	 * <em>Strict Host Key Check</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Strict Host Key Check</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isStrictHostKeyCheck()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_StrictHostKeyCheck();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getKnownHostFile
	 * <em>Known Host File</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Known Host File</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getKnownHostFile()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_KnownHostFile();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTimeout
	 * <em>Timeout</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Timeout</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getTimeout()
	 * @see #getSFTPConnection()
	 * @generated
	 */
	EAttribute getSFTPConnection_Timeout();
	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isFirewall
	 * <em>Firewall</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Firewall</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isFirewall()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_Firewall();
	
	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyHost
	 * <em>Proxy Host</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Proxy Host</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyHost()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_ProxyHost();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPort
	 * <em>Proxy Port</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Proxy Port</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPort()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_ProxyPort();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyUserName
	 * <em>Proxy User Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Proxy User Name</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyUserName()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_ProxyUserName();

	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPassword
	 * <em>Proxy Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the meta object for the attribute '<em>Proxy Password</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#getProxyPassword()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_ProxyPassword();
	
	/**
	 * Returns the meta object for the attribute
	 * '{@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isTwoStepAuthentication <em>Two Step Authentication</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Two Step Authentication</em>'.
	 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.SFTPConnection#isTwoStepAuthentication()
	 * @see #getSFTPConnection()
	 */
	EAttribute getSFTPConnection_TwoStepAuthentication();
	
	/**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SftpconnectionFactory getSftpconnectionFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SFTPConnectionImpl
		 * <em>SFTP Connection</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SFTPConnectionImpl
		 * @see com.tibco.bw.sharedresource.sftpconnection.model.sftpconnection.impl.SftpconnectionPackageImpl#getSFTPConnection()
		 * @generated
		 */
		EClass SFTP_CONNECTION = eINSTANCE.getSFTPConnection();

		/**
		 * The meta object literal for the '<em><b>Host</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__HOST = eINSTANCE.getSFTPConnection_Host();

		/**
		 * The meta object literal for the '<em><b>Port</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PORT = eINSTANCE.getSFTPConnection_Port();

		/**
		 * The meta object literal for the '<em><b>User Name</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__USER_NAME = eINSTANCE
				.getSFTPConnection_UserName();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PASSWORD = eINSTANCE
				.getSFTPConnection_Password();

		/**
		 * The meta object literal for the '<em><b>Priv Key Auth</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PRIV_KEY_AUTH = eINSTANCE
				.getSFTPConnection_PrivKeyAuth();

		/**
		 * The meta object literal for the '<em><b>Priv Key</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PRIV_KEY = eINSTANCE
				.getSFTPConnection_PrivKey();

		/**
		 * The meta object literal for the '<em><b>Priv Keypassword</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PRIV_KEYPASSWORD = eINSTANCE
				.getSFTPConnection_PrivKeypassword();

		/**
		 * The meta object literal for the '<em><b>Strict Host Key Check</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__STRICT_HOST_KEY_CHECK = eINSTANCE
				.getSFTPConnection_StrictHostKeyCheck();

		/**
		 * The meta object literal for the '<em><b>Known Host File</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__KNOWN_HOST_FILE = eINSTANCE
				.getSFTPConnection_KnownHostFile();

		/**
		 * The meta object literal for the '<em><b>Timeout</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__TIMEOUT = eINSTANCE
				.getSFTPConnection_Timeout();
		
		/**
		 * The meta object literal for the '<em><b>Firewall</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__FIREWALL = eINSTANCE
				.getSFTPConnection_Firewall();
		
		/**
		 * The meta object literal for the '<em><b>Proxy Host</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PROXY_HOST = eINSTANCE
				.getSFTPConnection_ProxyHost();
		
		/**
		 * The meta object literal for the '<em><b>Proxy Port</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PROXY_PORT = eINSTANCE
				.getSFTPConnection_ProxyPort();
		
		/**
		 * The meta object literal for the '<em><b>Proxy User Name</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PROXY_USER_NAME = eINSTANCE
				.getSFTPConnection_ProxyUserName();
		
		/**
		 * The meta object literal for the '<em><b>Proxy Password</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__PROXY_PASSWORD = eINSTANCE
				.getSFTPConnection_ProxyPassword();
		
		/**
		 * The meta object literal for the '<em><b>Two Step Authentication</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SFTP_CONNECTION__TWO_STEP_AUTHENTICATION = eINSTANCE.getSFTPConnection_TwoStepAuthentication();
		

	}

} // SftpconnectionPackage
