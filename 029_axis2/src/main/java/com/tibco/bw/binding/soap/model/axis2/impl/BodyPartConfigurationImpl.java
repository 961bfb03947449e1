/*
 * Body part configuration model object for the EMF metamodel: it declares no attributes of its
 * own, inheriting all state and reflective access from SOAPMessagePartConfigurationImpl, and
 * differs only in the metaclass it reports.
 */
package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Body Part Configuration</b></em>'.
 */
public class BodyPartConfigurationImpl extends SOAPMessagePartConfigurationImpl implements BodyPartConfiguration {
    protected BodyPartConfigurationImpl() {
	super();
    }

    @Override
    protected EClass eStaticClass() {
	return soapaxis2Package.Literals.BODY_PART_CONFIGURATION;
    }

} // BodyPartConfigurationImpl
