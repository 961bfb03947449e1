package com.tibco.bw.binding.soap.model.axis2;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>SOAP Service Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * 
 * @generated
 */
public interface SOAPServiceBinding extends SOAPBinding {
	
}

// SOAPServiceBinding
