package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPFault;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Fault</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Fault()
 * @generated
 */
public interface SOAP12Fault extends SOAPFault
{
} // SOAP12Fault
