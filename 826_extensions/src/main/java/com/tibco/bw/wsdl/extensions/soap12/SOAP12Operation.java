package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Operation</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation#isSoapActionRequired <em>Soap Action Required</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Operation()
 * @generated
 */
public interface SOAP12Operation extends SOAPOperation
{
  /**
   * Returns the value of the '<em><b>Soap Action Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Soap Action Required</em>' attribute.
   * @see #setSoapActionRequired(boolean)
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Operation_SoapActionRequired()
   * @generated
   */
  boolean isSoapActionRequired();

  /**
   * Sets the value of the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation#isSoapActionRequired <em>Soap Action Required</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Soap Action Required</em>' attribute.
   * @see #isSoapActionRequired()
   * @generated
   */
  void setSoapActionRequired(boolean value);

} // SOAP12Operation
