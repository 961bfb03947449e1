package com.tibco.bw.palette.confidentiality.model.confidentiality;

import org.eclipse.emf.ecore.EObject;

public interface ObfuscateDocument extends EObject
{
  /**
   * Returns the value of the '<em><b>Input Type</b></em>' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Input Type</em>' attribute.
   * @see #setInputType(String)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getObfuscateDocument_InputType()
   */
  String getInputType();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getInputType <em>Input Type</em>}' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Input Type</em>' attribute.
   * @see #getInputType()
   */
  void setInputType(String value);

  /**
   * Returns the value of the '<em><b>Fields To Obfuscate</b></em>' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Fields To Obfuscate</em>' attribute.
   * @see #setFieldsToObfuscate(String)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getObfuscateDocument_FieldsToObfuscate()
   */
  String getFieldsToObfuscate();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getFieldsToObfuscate <em>Fields To Obfuscate</em>}' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Fields To Obfuscate</em>' attribute.
   * @see #getFieldsToObfuscate()
   */
  void setFieldsToObfuscate(String value);

  /**
   * Returns the value of the '<em><b>Chars To Leave</b></em>' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Chars To Leave</em>' attribute.
   * @see #setCharsToLeave(int)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getObfuscateDocument_CharsToLeave()
   */
  int getCharsToLeave();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument#getCharsToLeave <em>Chars To Leave</em>}' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Chars To Leave</em>' attribute.
   * @see #getCharsToLeave()
   */
  void setCharsToLeave(int value);

} // ObfuscateDocument
