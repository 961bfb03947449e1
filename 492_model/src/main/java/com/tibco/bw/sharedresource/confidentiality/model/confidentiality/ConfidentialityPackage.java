package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityFactory
 * @model kind="package"
 * @generated
 */
public interface ConfidentialityPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "confidentiality";

	/**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/confidentiality";

	/**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "confidentiality";

	/**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	ConfidentialityPackage eINSTANCE = ConfidentialityPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityConfigurationImpl
	 * <em>Configuration</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityConfigurationImpl
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getConfidentialityConfiguration()
	 * @generated
	 */
	int CONFIDENTIALITY_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Key Store Url</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL = 1;

	/**
	 * The feature id for the '<em><b>Key Store Password</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD = 2;

	/**
	 * The feature id for the '<em><b>Key Store Type</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Key Alias Name</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME = 4;

	/**
	 * The feature id for the '<em><b>Key Alias Password</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD = 5;

	/**
	 * The feature id for the '<em><b>Provider</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__PROVIDER = 6;

	/**
	 * The feature id for the '<em><b>Dual Encryption</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION = 7;

	/**
	 * The feature id for the '<em><b>Encryption Type</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE = 8;

	/**
	 * The feature id for the '<em><b>Data Key Len</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN = 9;

	/**
	 * The number of structural features of the '<em>Configuration</em>' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	int CONFIDENTIALITY_CONFIGURATION_FEATURE_COUNT = 10;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration
	 * <em>Configuration</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>Configuration</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration
	 * @generated
	 */
	EClass getConfidentialityConfiguration();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreUrl <em>KeyStore
	 * Url</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>KeyStore Url</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreUrl()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_KeyStoreUrl();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStorePassword <em>KeyStore
	 * Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>KeyStore Password</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStorePassword()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_KeyStorePassword();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreType <em>KeyStore
	 * Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>KeyStore Type</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyStoreType()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_KeyStoreType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasName <em>Key Alias
	 * Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Key Alias Name</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasName()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_KeyAliasName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasPassword <em>Key Alias
	 * Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Key Alias Password</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getKeyAliasPassword()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_KeyAliasPassword();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getProvider <em>Provider</em>}'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Provider</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getProvider()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_Provider();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#isDualEncryption <em>Dual
	 * Encryption</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Dual Encryption</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#isDualEncryption()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_DualEncryption();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getEncryptionType
	 * <em>Encryption Type</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Encryption Type</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getEncryptionType()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_EncryptionType();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getDataKeyLen <em>Data Key
	 * Len</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the meta object for the attribute '<em>Data Key Len</em>'.
	 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration#getDataKeyLen()
	 * @see #getConfidentialityConfiguration()
	 * @generated
	 */
	EAttribute getConfidentialityConfiguration_DataKeyLen();

	/**
	 * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ConfidentialityFactory getConfidentialityFactory();

	/**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each operation of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityConfigurationImpl
		 * <em>Configuration</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityConfigurationImpl
		 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getConfidentialityConfiguration()
		 * @generated
		 */
		EClass CONFIDENTIALITY_CONFIGURATION = eINSTANCE.getConfidentialityConfiguration();

		/**
		 * The meta object literal for the '<em><b>KeyStore Url</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__KEY_STORE_URL = eINSTANCE.getConfidentialityConfiguration_KeyStoreUrl();

		/**
		 * The meta object literal for the '<em><b>KeyStore Password</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__KEY_STORE_PASSWORD = eINSTANCE
				.getConfidentialityConfiguration_KeyStorePassword();

		/**
		 * The meta object literal for the '<em><b>KeyStore Type</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__KEY_STORE_TYPE = eINSTANCE
				.getConfidentialityConfiguration_KeyStoreType();

		/**
		 * The meta object literal for the '<em><b>Key Alias Name</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_NAME = eINSTANCE
				.getConfidentialityConfiguration_KeyAliasName();

		/**
		 * The meta object literal for the '<em><b>Key Alias Password</b></em>' attribute feature. <!-- begin-user-doc
		 * --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__KEY_ALIAS_PASSWORD = eINSTANCE
				.getConfidentialityConfiguration_KeyAliasPassword();

		/**
		 * The meta object literal for the '<em><b>Provider</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__PROVIDER = eINSTANCE.getConfidentialityConfiguration_Provider();

		/**
		 * The meta object literal for the '<em><b>Dual Encryption</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__DUAL_ENCRYPTION = eINSTANCE
				.getConfidentialityConfiguration_DualEncryption();

		/**
		 * The meta object literal for the '<em><b>Encryption Type</b></em>' attribute feature. <!-- begin-user-doc
		 * --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__ENCRYPTION_TYPE = eINSTANCE
				.getConfidentialityConfiguration_EncryptionType();

		/**
		 * The meta object literal for the '<em><b>Data Key Len</b></em>' attribute feature. <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * 
		 * @generated
		 */
		EAttribute CONFIDENTIALITY_CONFIGURATION__DATA_KEY_LEN = eINSTANCE
				.getConfidentialityConfiguration_DataKeyLen();

	}

}
