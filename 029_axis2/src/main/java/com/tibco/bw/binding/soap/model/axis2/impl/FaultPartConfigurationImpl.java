/*
 * Fault part configuration model object with no attributes of its own; its state and reflective
 * feature access come entirely from SOAPMessagePartConfigurationImpl, and only the metaclass it
 * reports is different.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.FaultPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Fault Part Configuration</b></em>'.
 */
public class FaultPartConfigurationImpl extends SOAPMessagePartConfigurationImpl implements FaultPartConfiguration {
    protected FaultPartConfigurationImpl() {
	super();
    }

    @Override
    protected EClass eStaticClass() {
	return soapaxis2Package.Literals.FAULT_PART_CONFIGURATION;
    }

} // FaultPartConfigurationImpl
