package com.tibco.bw.service.config.common.impl;

import com.tibco.bw.service.config.common.LocalEndpointReference;
import com.tibco.bw.service.config.common.ServiceNameRegistry;
import com.tibco.xml.data.primitive.ExpandedName;

public class DefaultLocalEndpointReference extends DefaultEndpointReference implements LocalEndpointReference {

	public static final String TYPE = "local";
	
	String serviceLocation;

	
	public ExpandedName getServiceName() {
		// With no service name given, the name is looked up from ServiceNameRegistry by location
		// and cached. A miss leaves it null, so the lookup repeats on the next call.
		if (serviceName == null && serviceLocation != null && serviceLocation.length() > 0) {
			// One leading slash is stripped first, e.g. "/a/b" becomes "a/b". A lone "/" is looked
			// up unchanged.
			serviceName = ServiceNameRegistry.getRegisteredQName(serviceLocation.indexOf('/') == 0 && serviceLocation.length() > 1 ?	serviceLocation.substring(1) : serviceLocation);
		}
		return serviceName;
	}

	/**
	 * @return The location of the service this reference references.
	 */
	public String getServiceLocation() {
		return serviceLocation;
	}


	public String getType() {
		return TYPE;
	}

	/**
	 * Create a reference to the given endpoint of the given service
	 *
	 * @param serviceName The name of the service, (may be null if the name isn't known)
	 * @param serviceLocation The location of the service, must be not null for local reference.
	 * @param portName The name of the port, must not be null
	 */
	public DefaultLocalEndpointReference(ExpandedName serviceName, String serviceLocation, String portName) {
		super(serviceName, portName);
		this.serviceLocation = serviceLocation;
	}

}
