package com.tibco.bw.palette.confidentiality.model.confidentiality;

import org.eclipse.emf.ecore.EObject;

public interface ObfuscateString extends EObject
{
  /**
   * Returns the value of the '<em><b>Chars To Leave</b></em>' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Chars To Leave</em>' attribute.
   * @see #setCharsToLeave(int)
   * @see com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage#getObfuscateString_CharsToLeave()
   */
  int getCharsToLeave();

  /**
   * Sets the value of the '{@link com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString#getCharsToLeave <em>Chars To Leave</em>}' attribute.
   *
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Chars To Leave</em>' attribute.
   * @see #getCharsToLeave()
   */
  void setCharsToLeave(int value);

} // ObfuscateString
