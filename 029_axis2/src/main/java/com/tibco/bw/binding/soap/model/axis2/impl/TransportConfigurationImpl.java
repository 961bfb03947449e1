package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transport Configuration</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public abstract class TransportConfigurationImpl extends EObjectImpl implements TransportConfiguration {
	protected TransportConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return soapaxis2Package.Literals.TRANSPORT_CONFIGURATION;
	}

} //TransportConfigurationImpl
