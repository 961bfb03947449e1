package com.tibco.bw.service.config.common.impl;

import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.common.EndpointReference;
import com.tibco.bw.service.config.errors.PartnerErrorReporterContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.List;

/**
 * Base for endpoint references. It keeps the service and port names as given, and its reportErrors
 * does nothing, so only subtypes that override it report anything.
 */
public abstract class DefaultEndpointReference implements EndpointReference {

	ExpandedName serviceName;
	String portName;

	abstract public String getType();
	
	/**
	 * @return The name of the service this reference references.
	 */
	public ExpandedName getServiceName() {
		return serviceName;
	}

	/**
	 * @return The name of the port being referenced.
	 */
	public String getPortName() {
		return portName;
	}

    /**
	 * Default implementation of reportErrors is a NOOP
	 * @param element Location of error, may be null
	 */
	public void reportErrors(int level, List errors, PartnerErrorReporterContext context, PartnerBindingConfiguration element) {
	}

	public DefaultEndpointReference(ExpandedName serviceName, String portName) {
		this.serviceName = serviceName;
		this.portName = portName;
	}

	
	
}
