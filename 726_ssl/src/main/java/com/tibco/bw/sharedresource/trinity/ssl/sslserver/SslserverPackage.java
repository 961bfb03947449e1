package com.tibco.bw.sharedresource.trinity.ssl.sslserver;

import com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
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
 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SslserverFactory
 * @model kind="package"
 * @generated
 */
public interface SslserverPackage extends EPackage {
	public static final String copyright = "Example Vendor 2009";

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "sslserver";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "sslserver";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SslserverPackage eINSTANCE = SslserverPackageImpl.init();

	/**
	 * The qualified names of element or attribute or type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	QName SSL_SERVER_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslserver","SSLServerConfiguration","sslserver");
	String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	String NAMED_REF_KEY_KEYSTORE_IDENTITY_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";
	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl <em>SSLServer Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverPackageImpl#getSSLServerConfiguration()
	 * @generated
	 */
	int SSL_SERVER_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Enable Trust Store Access</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

	/**
	 * The feature id for the '<em><b>Enable Credential Store Access</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 2;

	/**
	 * The feature id for the '<em><b>Key Alias</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__KEY_ALIAS = 3;

	/**
	 * The feature id for the '<em><b>Key Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__KEY_PASSWORD = 4;

	/**
	 * The feature id for the '<em><b>Enable Mutual Authentication</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = 5;

	/**
	 * The feature id for the '<em><b>Ssl Provider</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__SSL_PROVIDER = 6;

	/**
	 * The feature id for the '<em><b>Ssl Protocol</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__SSL_PROTOCOL = 7;

	/**
	 * The feature id for the '<em><b>Ssl Cipher Strength</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH = 8;

	/**
	 * The feature id for the '<em><b>Ssl Explicit Ciphers</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS = 9;

	/**
	 * The feature id for the '<em><b>Verify Remote Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = 10;

	/**
	 * The feature id for the '<em><b>Expected Remote Host Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = 11;

	/**
	 * The feature id for the '<em><b>Client Authentication Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE = 12;

	/**
	 * The number of structural features of the '<em>SSLServer Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SSL_SERVER_CONFIGURATION_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType <em>Make Client Auth Type</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverPackageImpl#getMakeClientAuthType()
	 * @generated
	 */
	int MAKE_CLIENT_AUTH_TYPE = 1;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration <em>SSLServer Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>SSLServer Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration
	 * @generated
	 */
	EClass getSSLServerConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableTrustStoreAccess()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_EnableTrustStoreAccess();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Credential Store Access</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableCredentialStoreAccess()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_EnableCredentialStoreAccess();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyAlias <em>Key Alias</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Alias</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyAlias()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_KeyAlias();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyPassword <em>Key Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Password</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getKeyPassword()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_KeyPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableMutualAuthentication <em>Enable Mutual Authentication</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Mutual Authentication</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isEnableMutualAuthentication()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_EnableMutualAuthentication();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProvider <em>Ssl Provider</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Provider</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProvider()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_SslProvider();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProtocol <em>Ssl Protocol</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Protocol</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslProtocol()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_SslProtocol();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslCipherStrength <em>Ssl Cipher Strength</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Cipher Strength</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslCipherStrength()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_SslCipherStrength();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Explicit Ciphers</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getSslExplicitCiphers()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_SslExplicitCiphers();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isVerifyRemoteHostName <em>Verify Remote Host Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Verify Remote Host Name</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#isVerifyRemoteHostName()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_VerifyRemoteHostName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getExpectedRemoteHostName <em>Expected Remote Host Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Expected Remote Host Name</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getExpectedRemoteHostName()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_ExpectedRemoteHostName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getClientAuthenticationMode <em>Client Authentication Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Client Authentication Mode</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.SSLServerConfiguration#getClientAuthenticationMode()
	 * @see #getSSLServerConfiguration()
	 * @generated
	 */
	EAttribute getSSLServerConfiguration_ClientAuthenticationMode();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType <em>Make Client Auth Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Make Client Auth Type</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType
	 * @generated
	 */
	EEnum getMakeClientAuthType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	SslserverFactory getSslserverFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl <em>SSLServer Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SSLServerConfigurationImpl
		 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverPackageImpl#getSSLServerConfiguration()
		 * @generated
		 */
		EClass SSL_SERVER_CONFIGURATION = eINSTANCE.getSSLServerConfiguration();

		/**
		 * The meta object literal for the '<em><b>Enable Trust Store Access</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = eINSTANCE.getSSLServerConfiguration_EnableTrustStoreAccess();

		/**
		 * The meta object literal for the '<em><b>Enable Credential Store Access</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = eINSTANCE.getSSLServerConfiguration_EnableCredentialStoreAccess();

		/**
		 * The meta object literal for the '<em><b>Key Alias</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__KEY_ALIAS = eINSTANCE.getSSLServerConfiguration_KeyAlias();

		/**
		 * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getSSLServerConfiguration_KeyPassword();

		/**
		 * The meta object literal for the '<em><b>Enable Mutual Authentication</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = eINSTANCE.getSSLServerConfiguration_EnableMutualAuthentication();

		/**
		 * The meta object literal for the '<em><b>Ssl Provider</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__SSL_PROVIDER = eINSTANCE.getSSLServerConfiguration_SslProvider();

		/**
		 * The meta object literal for the '<em><b>Ssl Protocol</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__SSL_PROTOCOL = eINSTANCE.getSSLServerConfiguration_SslProtocol();

		/**
		 * The meta object literal for the '<em><b>Ssl Cipher Strength</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH = eINSTANCE.getSSLServerConfiguration_SslCipherStrength();

		/**
		 * The meta object literal for the '<em><b>Ssl Explicit Ciphers</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS = eINSTANCE.getSSLServerConfiguration_SslExplicitCiphers();

		/**
		 * The meta object literal for the '<em><b>Verify Remote Host Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = eINSTANCE.getSSLServerConfiguration_VerifyRemoteHostName();

		/**
		 * The meta object literal for the '<em><b>Expected Remote Host Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = eINSTANCE.getSSLServerConfiguration_ExpectedRemoteHostName();

		/**
		 * The meta object literal for the '<em><b>Client Authentication Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE = eINSTANCE.getSSLServerConfiguration_ClientAuthenticationMode();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType <em>Make Client Auth Type</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.MakeClientAuthType
		 * @see com.tibco.bw.sharedresource.trinity.ssl.sslserver.impl.SslserverPackageImpl#getMakeClientAuthType()
		 * @generated
		 */
		EEnum MAKE_CLIENT_AUTH_TYPE = eINSTANCE.getMakeClientAuthType();

	}

} //SslserverPackage
