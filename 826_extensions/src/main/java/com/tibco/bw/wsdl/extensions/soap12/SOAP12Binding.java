package com.tibco.bw.wsdl.extensions.soap12;

import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP12 Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.wsdl.extensions.soap12.SOAP12Package#getSOAP12Binding()
 * @generated
 */
public interface SOAP12Binding extends SOAPBinding
{
} // SOAP12Binding
