package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Header Fault</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12HeaderFault()
 * @generated
 */
public interface SOAP12HeaderFault extends SOAPHeaderFault
{
} // SOAP12HeaderFault
