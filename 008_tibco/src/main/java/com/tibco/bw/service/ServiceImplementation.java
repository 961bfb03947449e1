/*
 * Contract for a service's implementation: init takes an interface, a ServiceConfiguration and a
 * ServiceContext and may throw ServiceInitException. Operations are found by name or listed. The
 * interface type is the config package's ServiceInterface, not the one in this package.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.ServiceConfiguration;

import java.util.Collection;
import java.util.Iterator;

public interface ServiceImplementation {

	void init(com.tibco.bw.service.config.ServiceInterface serviceInterface, ServiceConfiguration sc,
			ServiceContext ctx) throws ServiceInitException;

	void destroy();

	Operation getOperation(String name);

	Collection getOperations();

	public Iterator getOperationNames();

	com.tibco.bw.service.config.ServiceInterface getInterface();

	ServiceConfiguration getConfiguration();

	ServiceContext getContext();

}
