package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SOAP Service Binding</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SOAPServiceBindingImpl extends SOAPBindingImpl implements SOAPServiceBinding {
	protected SOAPServiceBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.SOAP_SERVICE_BINDING;
	}

} //SOAPServiceBindingImpl
