package com.tibco.bw.wsdl.extensions.soap12;

import com.tibco.bw.wsdl.extensions.soap12.impl.SOAP12FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package
 * @generated
 */
public interface SOAP12Factory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  SOAP12Factory eINSTANCE = SOAP12FactoryImpl.init();

  /**
   * Returns a new object of class '<em>SOAP12 Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Binding</em>'.
   * @generated
   */
  SOAP12Binding createSOAP12Binding();

  /**
   * Returns a new object of class '<em>SOAP12 Body</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Body</em>'.
   * @generated
   */
  SOAP12Body createSOAP12Body();

  /**
   * Returns a new object of class '<em>SOAP12 Header Base</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Header Base</em>'.
   * @generated
   */
  SOAP12HeaderBase createSOAP12HeaderBase();

  /**
   * Returns a new object of class '<em>SOAP12 Fault</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Fault</em>'.
   * @generated
   */
  SOAP12Fault createSOAP12Fault();

  /**
   * Returns a new object of class '<em>SOAP12 Operation</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Operation</em>'.
   * @generated
   */
  SOAP12Operation createSOAP12Operation();

  /**
   * Returns a new object of class '<em>SOAP12 Address</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Address</em>'.
   * @generated
   */
  SOAP12Address createSOAP12Address();

  /**
   * Returns a new object of class '<em>SOAP12 Header Fault</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Header Fault</em>'.
   * @generated
   */
  SOAP12HeaderFault createSOAP12HeaderFault();

  /**
   * Returns a new object of class '<em>SOAP12 Header</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>SOAP12 Header</em>'.
   * @generated
   */
  SOAP12Header createSOAP12Header();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  SOAP12Package getSOAP12Package();

} //SOAP12Factory
