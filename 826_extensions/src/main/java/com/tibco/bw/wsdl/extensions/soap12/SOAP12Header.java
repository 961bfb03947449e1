package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Header</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Header()
 * @generated
 */
public interface SOAP12Header extends SOAPHeader
{
} // SOAP12Header
