package com.tibco.bw.sharedresource.trinity.identity.trust;

import com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustPackageImpl;

import javax.xml.namespace.QName;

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
 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustFactory
 * @generated
 */
public interface TrustPackage extends EPackage {
    static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "trust";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "trust";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TrustPackage eINSTANCE = TrustPackageImpl.init();

	/**
	 * The qname of the '<em>Trust Configuration</em>' type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static final QName TRUST_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/trust", "TrustConfiguration", "trust");

	/**
	 * The namedref name for the key credential TrustStore ServiceProvider
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static final String NAMED_REF_KEY_CREDENTIAL_TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";
	/**
	 * The namedref name for the kerberos AuthenticationServiceprovider
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static final String NAMED_REF_KERBEROS_AUTHN_SERVICE_PROVIDER = "kerberosAuthenticationServiceProvider";

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl <em>Trust Configuration</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustPackageImpl#getTrustConfiguration()
	 * @generated
	 */
	int TRUST_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
    int TRUST_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

    /**
	 * The feature id for the '<em><b>Enable Trust Store Access</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

	/**
	 * The feature id for the '<em><b>Ssl Hostname</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__SSL_HOSTNAME = 2;

	/**
	 * The feature id for the '<em><b>Ssl Verify Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__SSL_VERIFY_HOST = 3;

	/**
	 * The feature id for the '<em><b>Wss Strict Time Stamp</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP = 4;

	/**
	 * The feature id for the '<em><b>Wss Bsp Compliant</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_BSP_COMPLIANT = 5;

	/**
	 * The feature id for the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = 6;

	/**
	 * The feature id for the '<em><b>Wss Soap Actor</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_SOAP_ACTOR = 7;

	/**
	 * The feature id for the '<em><b>Wss Key Encryption Algorithm</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM = 8;

	/**
	 * The feature id for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = 9;

	/**
	 * The feature id for the '<em><b>Wss Key Type Specification</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = 10;

	/**
	 * The feature id for the '<em><b>Ssl Explicitly Trust All CAs</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS = 11;

	/**
	 * The feature id for the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = 12;

	/**
	 * The feature id for the '<em><b>Wss Time Stamp TTL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL = 13;

	/**
	 * The feature id for the '<em><b>Wss Time Stamp Future TTL</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL = 14;

	/**
	 * The number of structural features of the '<em>Trust Configuration</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TRUST_CONFIGURATION_FEATURE_COUNT = 15;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration <em>Trust Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Trust Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration
	 * @generated
	 */
	EClass getTrustConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_EnableTrustStoreAccess();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Hostname</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getSslHostname()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_SslHostname();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Verify Host</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslVerifyHost()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_SslVerifyHost();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Strict Time Stamp</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssStrictTimeStamp();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssBspCompliant()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssBspCompliant();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssEncryptionAlgorithm();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssSoapActor <em>Wss Soap Actor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Soap Actor</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssSoapActor()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssSoapActor();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Key Encryption Algorithm</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssKeyEncryptionAlgorithm();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssEnableSignatureConfirmation();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssKeyTypeSpecification();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Explicitly Trust All CAs</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_SslExplicitlyTrustAllCAs();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_KerberosServicePrincipalName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Time Stamp TTL</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssTimeStampTTL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Time Stamp Future TTL</em>'.
	 * @see com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
	EAttribute getTrustConfiguration_WssTimeStampFutureTTL();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	TrustFactory getTrustFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl <em>Trust Configuration</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustConfigurationImpl
		 * @see com.tibco.bw.sharedresource.trinity.identity.trust.impl.TrustPackageImpl#getTrustConfiguration()
		 * @generated
		 */
        EClass TRUST_CONFIGURATION = TrustPackage.eINSTANCE.getTrustConfiguration();

        /**
		 * The meta object literal for the '<em><b>Enable Trust Store Access</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess();

		/**
		 * The meta object literal for the '<em><b>Ssl Hostname</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__SSL_HOSTNAME = TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname();

		/**
		 * The meta object literal for the '<em><b>Ssl Verify Host</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__SSL_VERIFY_HOST = TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost();

		/**
		 * The meta object literal for the '<em><b>Wss Strict Time Stamp</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP = TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp();

		/**
		 * The meta object literal for the '<em><b>Wss Bsp Compliant</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_BSP_COMPLIANT = TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant();

		/**
		 * The meta object literal for the '<em><b>Wss Encryption Algorithm</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm();

		/**
		 * The meta object literal for the '<em><b>Wss Soap Actor</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_SOAP_ACTOR = TrustPackage.eINSTANCE.getTrustConfiguration_WssSoapActor();

		/**
		 * The meta object literal for the '<em><b>Wss Key Encryption Algorithm</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM = TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm();

		/**
		 * The meta object literal for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation();

		/**
		 * The meta object literal for the '<em><b>Wss Key Type Specification</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification();

		/**
		 * The meta object literal for the '<em><b>Ssl Explicitly Trust All CAs</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS = TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs();

		/**
		 * The meta object literal for the '<em><b>Kerberos Service Principal Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName();

		/**
		 * The meta object literal for the '<em><b>Wss Time Stamp TTL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL = TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL();

		/**
		 * The meta object literal for the '<em><b>Wss Time Stamp Future TTL</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL = TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL();

	}

} //TrustPackage
