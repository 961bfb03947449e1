package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderBase;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Header Base</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12HeaderBase()
 * @generated
 */
public interface SOAP12HeaderBase extends SOAPHeaderBase
{
} // SOAP12HeaderBase
