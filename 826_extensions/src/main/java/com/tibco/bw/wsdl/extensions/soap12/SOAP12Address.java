package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Address</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Address()
 * @generated
 */
public interface SOAP12Address extends SOAPAddress
{
} // SOAP12Address
