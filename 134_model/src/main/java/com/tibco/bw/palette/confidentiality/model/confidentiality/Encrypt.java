package com.tibco.bw.palette.confidentiality.model.confidentiality;

import org.eclipse.emf.ecore.EObject;

/**
 * Configuration model of the Encrypt activity, holding an encryption type and a key as plain
 * strings. Feature ids are ENCRYPT__ENCRYPTION_TYPE 0 and ENCRYPT__KEY 1, with
 * ENCRYPT_FEATURE_COUNT 2, so a reordering must keep those ids in step.
 */
public interface Encrypt extends EObject
{
  /**
   * Returns the value of the '<em><b>Encryption Type</b></em>' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Encryption Type</em>' attribute.
   * @see #setEncryptionType(String)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getEncrypt_EncryptionType()
   */
  String getEncryptionType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getEncryptionType <em>Encryption Type</em>}' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Encryption Type</em>' attribute.
   * @see #getEncryptionType()
   */
  void setEncryptionType(String value);

  /**
   * Returns the value of the '<em><b>Key</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Key</em>' attribute.
   * @see #setKey(String)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getEncrypt_Key()
   */
  String getKey();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.Encrypt#getKey <em>Key</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Key</em>' attribute.
   * @see #getKey()
   */
  void setKey(String value);

} // Encrypt
