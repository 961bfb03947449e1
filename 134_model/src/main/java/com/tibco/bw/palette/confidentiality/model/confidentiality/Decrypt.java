package com.tibco.bw.palette.confidentiality.model.confidentiality;

import org.eclipse.emf.ecore.EObject;

/**
 * Configuration model of the Decrypt activity, holding a decryption type and a key as strings.
 * Accessor names match the ConfidentialityPackage literals DECRYPT__DECYPTION_TYPE (feature id 0)
 * and DECRYPT__KEY (id 1), with DECRYPT_FEATURE_COUNT 2.
 */
public interface Decrypt extends EObject {
	/**
	 * Returns the value of the '<em><b>Decyption Type</b></em>' attribute.
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Decyption Type</em>' attribute.
	 * @see #setDecyptionType(String)
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getDecrypt_DecyptionType()
	 */
	String getDecyptionType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getDecyptionType <em>Decyption Type</em>}' attribute.
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Decyption Type</em>' attribute.
	 * @see #getDecyptionType()
	 */
	void setDecyptionType(String value);

	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Key</em>' attribute.
	 * @see #setKey(String)
	 * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getDecrypt_Key()
	 */
	String getKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Decrypt#getKey <em>Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Key</em>' attribute.
	 * @see #getKey()
	 */
	void setKey(String value);

} // Decrypt
