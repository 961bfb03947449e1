package com.tibco.bw.wsdl.extensions.soap12;

import com.tibco.bw.wsdl.extensions.soap12.impl.SOAP12PackageImpl;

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
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Factory
 * @generated
 */
public interface SOAP12Package extends EPackage
{
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "soap12"; //$NON-NLS-1$

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://xsd.tns.tibco.com/bw/wsdl/models/soap12"; //$NON-NLS-1$

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "soap12"; //$NON-NLS-1$

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  SOAP12Package eINSTANCE = SOAP12PackageImpl.init();

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding <em>SOAP12 Binding</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Binding()
   * @generated
   */
  int SOAP12_BINDING = 0;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Transport URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__TRANSPORT_URI = 4;

  /**
   * The feature id for the '<em><b>Style</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING__STYLE = 5;

  /**
   * The number of structural features of the '<em>SOAP12 Binding</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BINDING_FEATURE_COUNT = 6;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Body <em>SOAP12 Body</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Body()
   * @generated
   */
  int SOAP12_BODY = 1;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Use</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__USE = 4;

  /**
   * The feature id for the '<em><b>Namespace URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__NAMESPACE_URI = 5;

  /**
   * The feature id for the '<em><b>EEncoding Styles</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__EENCODING_STYLES = 6;

  /**
   * The feature id for the '<em><b>EParts</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY__EPARTS = 7;

  /**
   * The number of structural features of the '<em>SOAP12 Body</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_BODY_FEATURE_COUNT = 8;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase <em>SOAP12 Header Base</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12HeaderBase()
   * @generated
   */
  int SOAP12_HEADER_BASE = 2;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Use</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__USE = 4;

  /**
   * The feature id for the '<em><b>Namespace URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__NAMESPACE_URI = 5;

  /**
   * The feature id for the '<em><b>EEncoding Styles</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__EENCODING_STYLES = 6;

  /**
   * The feature id for the '<em><b>Message</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__MESSAGE = 7;

  /**
   * The feature id for the '<em><b>Part</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__PART = 8;

  /**
   * The feature id for the '<em><b>EMessage</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__EMESSAGE = 9;

  /**
   * The feature id for the '<em><b>EPart</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE__EPART = 10;

  /**
   * The number of structural features of the '<em>SOAP12 Header Base</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_BASE_FEATURE_COUNT = 11;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Fault <em>SOAP12 Fault</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Fault()
   * @generated
   */
  int SOAP12_FAULT = 3;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Use</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__USE = 4;

  /**
   * The feature id for the '<em><b>Namespace URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__NAMESPACE_URI = 5;

  /**
   * The feature id for the '<em><b>EEncoding Styles</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__EENCODING_STYLES = 6;

  /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT__NAME = 7;

  /**
   * The number of structural features of the '<em>SOAP12 Fault</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_FAULT_FEATURE_COUNT = 8;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation <em>SOAP12 Operation</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Operation()
   * @generated
   */
  int SOAP12_OPERATION = 4;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Soap Action URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__SOAP_ACTION_URI = 4;

  /**
   * The feature id for the '<em><b>Style</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__STYLE = 5;

  /**
   * The feature id for the '<em><b>Soap Action Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION__SOAP_ACTION_REQUIRED = 6;

  /**
   * The number of structural features of the '<em>SOAP12 Operation</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_OPERATION_FEATURE_COUNT = 7;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Address <em>SOAP12 Address</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Address()
   * @generated
   */
  int SOAP12_ADDRESS = 5;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Location URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS__LOCATION_URI = 4;

  /**
   * The number of structural features of the '<em>SOAP12 Address</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_ADDRESS_FEATURE_COUNT = 5;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault <em>SOAP12 Header Fault</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12HeaderFault()
   * @generated
   */
  int SOAP12_HEADER_FAULT = 6;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Use</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__USE = 4;

  /**
   * The feature id for the '<em><b>Namespace URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__NAMESPACE_URI = 5;

  /**
   * The feature id for the '<em><b>EEncoding Styles</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__EENCODING_STYLES = 6;

  /**
   * The feature id for the '<em><b>Message</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__MESSAGE = 7;

  /**
   * The feature id for the '<em><b>Part</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__PART = 8;

  /**
   * The feature id for the '<em><b>EMessage</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__EMESSAGE = 9;

  /**
   * The feature id for the '<em><b>EPart</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT__EPART = 10;

  /**
   * The number of structural features of the '<em>SOAP12 Header Fault</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FAULT_FEATURE_COUNT = 11;

  /**
   * The meta object id for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Header <em>SOAP12 Header</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSOAP12Header()
   * @generated
   */
  int SOAP12_HEADER = 7;

  /**
   * The feature id for the '<em><b>Documentation Element</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__DOCUMENTATION_ELEMENT = 0;

  /**
   * The feature id for the '<em><b>Element</b></em>' container.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__ELEMENT = 1;

  /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__REQUIRED = 2;

  /**
   * The feature id for the '<em><b>Element Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__ELEMENT_TYPE = 3;

  /**
   * The feature id for the '<em><b>Use</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__USE = 4;

  /**
   * The feature id for the '<em><b>Namespace URI</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__NAMESPACE_URI = 5;

  /**
   * The feature id for the '<em><b>EEncoding Styles</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__EENCODING_STYLES = 6;

  /**
   * The feature id for the '<em><b>Message</b></em>' reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__MESSAGE = 7;

  /**
   * The feature id for the '<em><b>Part</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__PART = 8;

  /**
   * The feature id for the '<em><b>EMessage</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__EMESSAGE = 9;

  /**
   * The feature id for the '<em><b>EPart</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__EPART = 10;

  /**
   * The feature id for the '<em><b>Header Faults</b></em>' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER__HEADER_FAULTS = 11;

  /**
   * The number of structural features of the '<em>SOAP12 Header</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SOAP12_HEADER_FEATURE_COUNT = 12;


  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding <em>SOAP12 Binding</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Binding</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding
   * @generated
   */
  EClass getSOAP12Binding();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Body <em>SOAP12 Body</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Body</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Body
   * @generated
   */
  EClass getSOAP12Body();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase <em>SOAP12 Header Base</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Header Base</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase
   * @generated
   */
  EClass getSOAP12HeaderBase();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Fault <em>SOAP12 Fault</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Fault</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Fault
   * @generated
   */
  EClass getSOAP12Fault();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation <em>SOAP12 Operation</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Operation</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation
   * @generated
   */
  EClass getSOAP12Operation();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation#isSoapActionRequired <em>Soap Action Required</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Soap Action Required</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation#isSoapActionRequired()
   * @see #getSOAP12Operation()
   * @generated
   */
  EAttribute getSOAP12Operation_SoapActionRequired();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Address <em>SOAP12 Address</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Address</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Address
   * @generated
   */
  EClass getSOAP12Address();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault <em>SOAP12 Header Fault</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Header Fault</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault
   * @generated
   */
  EClass getSOAP12HeaderFault();

  /**
   * Returns the meta object for class '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Header <em>SOAP12 Header</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>SOAP12 Header</em>'.
   * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Header
   * @generated
   */
  EClass getSOAP12Header();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  SOAP12Factory getSOAP12Factory();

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
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding <em>SOAP12 Binding</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Binding()
     * @generated
     */
    EClass SOAP12_BINDING = eINSTANCE.getSOAP12Binding();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Body <em>SOAP12 Body</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Body()
     * @generated
     */
    EClass SOAP12_BODY = eINSTANCE.getSOAP12Body();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderBase <em>SOAP12 Header Base</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12HeaderBase()
     * @generated
     */
    EClass SOAP12_HEADER_BASE = eINSTANCE.getSOAP12HeaderBase();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Fault <em>SOAP12 Fault</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Fault()
     * @generated
     */
    EClass SOAP12_FAULT = eINSTANCE.getSOAP12Fault();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation <em>SOAP12 Operation</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Operation()
     * @generated
     */
    EClass SOAP12_OPERATION = eINSTANCE.getSOAP12Operation();

    /**
     * The meta object literal for the '<em><b>Soap Action Required</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SOAP12_OPERATION__SOAP_ACTION_REQUIRED = eINSTANCE.getSOAP12Operation_SoapActionRequired();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Address <em>SOAP12 Address</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Address()
     * @generated
     */
    EClass SOAP12_ADDRESS = eINSTANCE.getSOAP12Address();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12HeaderFault <em>SOAP12 Header Fault</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12HeaderFault()
     * @generated
     */
    EClass SOAP12_HEADER_FAULT = eINSTANCE.getSOAP12HeaderFault();

    /**
     * The meta object literal for the '{@link com.tibco.bw.wsdl.extensions.soap12.SOAP12Header <em>SOAP12 Header</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Header()
     * @generated
     */
    EClass SOAP12_HEADER = eINSTANCE.getSOAP12Header();

  }

} //SOAP12Package
