package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPBody;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Body</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Body()
 * @generated
 */
public interface SOAP12Body extends SOAPBody
{

} // SOAP12Body
