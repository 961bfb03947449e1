package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface ConfidentialityPackage extends EPackage {
	/**
	 * The package name.
	 * 
	 * @generated
	 */
	String eNAME = "confidentiality";

	/**
	 * The package namespace URI.
	 * 
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/confidentiality";

	/**
	 * The package namespace name.
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "confidentiality";

	/**
	 * The singleton instance of the package.
	 * 
	 * @generated
	 */
	ConfidentialityPackage eINSTANCE = ConfidentialityPackageImpl
			.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateStringImpl <em>Obfuscate String</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateStringImpl
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getObfuscateString()
	 * @generated
	 */
	int OBFUSCATE_STRING = 0;

	/**
	 * The feature id for the '<em><b>Chars To Leave</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_STRING__CHARS_TO_LEAVE = 0;

	/**
	 * The number of structural features of the '<em>Obfuscate String</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_STRING_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl <em>Obfuscate Document</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getObfuscateDocument()
	 * @generated
	 */
	int OBFUSCATE_DOCUMENT = 1;

	/**
	 * The feature id for the '<em><b>Input Type</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_DOCUMENT__INPUT_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Fields To Obfuscate</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE = 1;

	/**
	 * The feature id for the '<em><b>Chars To Leave</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE = 2;

	/**
	 * The number of structural features of the '<em>Obfuscate Document</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int OBFUSCATE_DOCUMENT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.EncryptImpl <em>Encrypt</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.EncryptImpl
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getEncrypt()
	 * @generated
	 */
	int ENCRYPT = 2;

	/**
	 * The feature id for the '<em><b>Encryption Type</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int ENCRYPT__ENCRYPTION_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int ENCRYPT__KEY = 1;

	/**
	 * The number of structural features of the '<em>Encrypt</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int ENCRYPT_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.DecryptImpl <em>Decrypt</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.DecryptImpl
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getDecrypt()
	 * @generated
	 */
	int DECRYPT = 3;

	/**
	 * The feature id for the '<em><b>Decyption Type</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int DECRYPT__DECYPTION_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * 
	 * @generated
	 * @ordered
	 */
	int DECRYPT__KEY = 1;

	/**
	 * The number of structural features of the '<em>Decrypt</em>' class.
	 * 
	 * @generated
	 * @ordered
	 */
	int DECRYPT_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString <em>Obfuscate String</em>}'.
	 * 
	 * @return the meta object for class '<em>Obfuscate String</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString
	 * @generated
	 */
	EClass getObfuscateString();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString#getCharsToLeave <em>Chars To Leave</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Chars To Leave</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString#getCharsToLeave()
	 * @see #getObfuscateString()
	 * @generated
	 */
	EAttribute getObfuscateString_CharsToLeave();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument <em>Obfuscate Document</em>}'.
	 * 
	 * @return the meta object for class '<em>Obfuscate Document</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument
	 * @generated
	 */
	EClass getObfuscateDocument();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getInputType <em>Input Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Input Type</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getInputType()
	 * @see #getObfuscateDocument()
	 * @generated
	 */
	EAttribute getObfuscateDocument_InputType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getFieldsToObfuscate <em>Fields To Obfuscate</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Fields To Obfuscate</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getFieldsToObfuscate()
	 * @see #getObfuscateDocument()
	 * @generated
	 */
	EAttribute getObfuscateDocument_FieldsToObfuscate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getCharsToLeave <em>Chars To Leave</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Chars To Leave</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getCharsToLeave()
	 * @see #getObfuscateDocument()
	 * @generated
	 */
	EAttribute getObfuscateDocument_CharsToLeave();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt <em>Encrypt</em>}'.
	 * 
	 * @return the meta object for class '<em>Encrypt</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt
	 * @generated
	 */
	EClass getEncrypt();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getEncryptionType <em>Encryption Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Encryption Type</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getEncryptionType()
	 * @see #getEncrypt()
	 * @generated
	 */
	EAttribute getEncrypt_EncryptionType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getKey <em>Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getKey()
	 * @see #getEncrypt()
	 * @generated
	 */
	EAttribute getEncrypt_Key();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt <em>Decrypt</em>}'.
	 * 
	 * @return the meta object for class '<em>Decrypt</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt
	 * @generated
	 */
	EClass getDecrypt();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getDecyptionType <em>Decyption Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Decyption Type</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getDecyptionType()
	 * @see #getDecrypt()
	 * @generated
	 */
	EAttribute getDecrypt_DecyptionType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getKey <em>Key</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getKey()
	 * @see #getDecrypt()
	 * @generated
	 */
	EAttribute getDecrypt_Key();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ConfidentialityFactory getConfidentialityFactory();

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
	 * 
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateStringImpl <em>Obfuscate String</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateStringImpl
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getObfuscateString()
		 * @generated
		 */
		EClass OBFUSCATE_STRING = eINSTANCE.getObfuscateString();

		/**
		 * The meta object literal for the '<em><b>Chars To Leave</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute OBFUSCATE_STRING__CHARS_TO_LEAVE = eINSTANCE
				.getObfuscateString_CharsToLeave();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl <em>Obfuscate Document</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getObfuscateDocument()
		 * @generated
		 */
		EClass OBFUSCATE_DOCUMENT = eINSTANCE.getObfuscateDocument();

		/**
		 * The meta object literal for the '<em><b>Input Type</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute OBFUSCATE_DOCUMENT__INPUT_TYPE = eINSTANCE
				.getObfuscateDocument_InputType();

		/**
		 * The meta object literal for the '<em><b>Fields To Obfuscate</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE = eINSTANCE
				.getObfuscateDocument_FieldsToObfuscate();

		/**
		 * The meta object literal for the '<em><b>Chars To Leave</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE = eINSTANCE
				.getObfuscateDocument_CharsToLeave();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.EncryptImpl <em>Encrypt</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.EncryptImpl
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getEncrypt()
		 * @generated
		 */
		EClass ENCRYPT = eINSTANCE.getEncrypt();

		/**
		 * The meta object literal for the '<em><b>Encryption Type</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute ENCRYPT__ENCRYPTION_TYPE = eINSTANCE.getEncrypt_EncryptionType();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute ENCRYPT__KEY = eINSTANCE.getEncrypt_Key();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.DecryptImpl <em>Decrypt</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.DecryptImpl
		 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ConfidentialityPackageImpl#getDecrypt()
		 * @generated
		 */
		EClass DECRYPT = eINSTANCE.getDecrypt();

		/**
		 * The meta object literal for the '<em><b>Decyption Type</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DECRYPT__DECYPTION_TYPE = eINSTANCE.getDecrypt_DecyptionType();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * 
		 * @generated
		 */
		EAttribute DECRYPT__KEY = eINSTANCE.getDecrypt_Key();

	}

} //ConfidentialityPackage
