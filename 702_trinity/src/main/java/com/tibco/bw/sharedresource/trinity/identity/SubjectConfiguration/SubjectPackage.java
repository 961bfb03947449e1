package com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration;

import com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectPackageImpl;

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
 * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectFactory
 * @model kind="package"
 * @generated
 */
public interface SubjectPackage extends EPackage
{
	/**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNAME = "SubjectConfiguration";

	/**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject";

	/**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNS_PREFIX = "subject";

	/**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	SubjectPackage eINSTANCE = SubjectPackageImpl.init();

	/**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectConfigurationImpl <em>Configuration</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectConfigurationImpl
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectPackageImpl#getSubjectConfiguration()
   * @generated
   */
	int SUBJECT_CONFIGURATION = 0;

	/**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
   * The feature id for the '<em><b>Key Alias</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__KEY_ALIAS = 1;

	/**
   * The feature id for the '<em><b>Key Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__KEY_PASSWORD = 2;

	/**
   * The feature id for the '<em><b>Enable Credential Store Access</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 3;

	/**
   * The feature id for the '<em><b>Ssl Client Auth</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH = 4;

	/**
   * The feature id for the '<em><b>Wss Bsp Compliant</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT = 5;

	/**
   * The feature id for the '<em><b>Wss Time To Live</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE = 6;

	/**
   * The feature id for the '<em><b>Xml C14N Algorithm</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM = 7;

	/**
   * The feature id for the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = 8;

	/**
   * The feature id for the '<em><b>Wss Signature Algorithm</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM = 9;

	/**
   * The feature id for the '<em><b>Wss Key Type Specification</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = 10;

	/**
   * The feature id for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = 11;

	/**
   * The feature id for the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = 12;

	/**
   * The feature id for the '<em><b>Enable Trust Store Access</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 13;

	/**
   * The feature id for the '<em><b>Username</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__USERNAME = 14;

	/**
   * The feature id for the '<em><b>Userpassword</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION__USERPASSWORD = 15;

	/**
   * The number of structural features of the '<em>Configuration</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SUBJECT_CONFIGURATION_FEATURE_COUNT = 16;


	/**
   * Returns the meta object for class '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration <em>Configuration</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Configuration</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration
   * @generated
   */
	EClass getSubjectConfiguration();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Key Alias</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyAlias()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_KeyAlias();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyPassword <em>Key Password</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Key Password</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKeyPassword()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_KeyPassword();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Enable Credential Store Access</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableCredentialStoreAccess()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_EnableCredentialStoreAccess();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Ssl Client Auth</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getSslClientAuth()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_SslClientAuth();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssBspCompliant()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssBspCompliant();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Time To Live</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssTimeToLive()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssTimeToLive();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Xml C14N Algorithm</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getXmlC14NAlgorithm()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_XmlC14NAlgorithm();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssEncryptionAlgorithm()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssEncryptionAlgorithm();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Signature Algorithm</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssSignatureAlgorithm()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssSignatureAlgorithm();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getWssKeyTypeSpecification()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssKeyTypeSpecification();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isWssEnableSignatureConfirmation()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_WssEnableSignatureConfirmation();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getKerberosServicePrincipalName()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_KerberosServicePrincipalName();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#isEnableTrustStoreAccess()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_EnableTrustStoreAccess();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUsername <em>Username</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Username</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUsername()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_Username();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUserpassword <em>Userpassword</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Userpassword</em>'.
   * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.SubjectConfiguration#getUserpassword()
   * @see #getSubjectConfiguration()
   * @generated
   */
	EAttribute getSubjectConfiguration_Userpassword();

	/**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
	SubjectFactory getSubjectFactory();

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
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectConfigurationImpl <em>Configuration</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectConfigurationImpl
     * @see com.tibco.bw.sharedresource.trinity.identity.SubjectConfiguration.impl.SubjectPackageImpl#getSubjectConfiguration()
     * @generated
     */
		EClass SUBJECT_CONFIGURATION = eINSTANCE.getSubjectConfiguration();

		/**
     * The meta object literal for the '<em><b>Key Alias</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KEY_ALIAS = eINSTANCE.getSubjectConfiguration_KeyAlias();

		/**
     * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getSubjectConfiguration_KeyPassword();

		/**
     * The meta object literal for the '<em><b>Enable Credential Store Access</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = eINSTANCE.getSubjectConfiguration_EnableCredentialStoreAccess();

		/**
     * The meta object literal for the '<em><b>Ssl Client Auth</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH = eINSTANCE.getSubjectConfiguration_SslClientAuth();

		/**
     * The meta object literal for the '<em><b>Wss Bsp Compliant</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT = eINSTANCE.getSubjectConfiguration_WssBspCompliant();

		/**
     * The meta object literal for the '<em><b>Wss Time To Live</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE = eINSTANCE.getSubjectConfiguration_WssTimeToLive();

		/**
     * The meta object literal for the '<em><b>Xml C14N Algorithm</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM = eINSTANCE.getSubjectConfiguration_XmlC14NAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Encryption Algorithm</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = eINSTANCE.getSubjectConfiguration_WssEncryptionAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Signature Algorithm</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM = eINSTANCE.getSubjectConfiguration_WssSignatureAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Key Type Specification</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = eINSTANCE.getSubjectConfiguration_WssKeyTypeSpecification();

		/**
     * The meta object literal for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = eINSTANCE.getSubjectConfiguration_WssEnableSignatureConfirmation();

		/**
     * The meta object literal for the '<em><b>Kerberos Service Principal Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = eINSTANCE.getSubjectConfiguration_KerberosServicePrincipalName();

		/**
     * The meta object literal for the '<em><b>Enable Trust Store Access</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = eINSTANCE.getSubjectConfiguration_EnableTrustStoreAccess();

		/**
     * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__USERNAME = eINSTANCE.getSubjectConfiguration_Username();

		/**
     * The meta object literal for the '<em><b>Userpassword</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__USERPASSWORD = eINSTANCE.getSubjectConfiguration_Userpassword();

	}

} // SubjectPackage
