/*
 * Groups endpoint configurations under one namespace and finds them by local name. The map is only
 * created on the first add, so the lookup and iteration methods treat a missing map as empty
 * instead of failing.
 */
package com.tibco.bw.service.config.ec.impl;

import com.tibco.bw.service.config.ec.EndpointConfiguration;
import com.tibco.bw.service.config.ec.EndpointConfigurations;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DefaultEndpointConfigurations implements EndpointConfigurations {
	protected String namespace;
	/**
	 * Null until the first addEndpointConfiguration; the keys are local names only, so the
	 * namespace plays no part in lookup.
	 */
	protected Map endpointConfigurations;

	public DefaultEndpointConfigurations() {
		
	}
	
	public DefaultEndpointConfigurations(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}

	/**
	 * @return Iterator over EndpointConfiguration objects
	 */
	public Iterator getEndpointConfigurations() {
		if (endpointConfigurations==null) {
			return Collections.EMPTY_LIST.iterator();
		}
		return endpointConfigurations.values().iterator();
	}

	/**
	 * @param localName
	 *            the local name of the endpoint
	 * @return the matching EndpointConfiguration or null if there is no such
	 *         object
	 */
	public EndpointConfiguration getEndpointConfiguration(String localName) {
		if (endpointConfigurations==null) {
			return null;
		}
		return (EndpointConfiguration)endpointConfigurations.get(localName);
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public void addEndpointConfiguration(EndpointConfiguration configuration) {
		if (endpointConfigurations==null) {
			endpointConfigurations = new HashMap();
		}
		// A second endpoint with the same local name replaces the first; a null local name is
		// still a valid HashMap key.
		String localName=configuration.getLocalName();
		endpointConfigurations.put(localName,configuration);
	}
}
