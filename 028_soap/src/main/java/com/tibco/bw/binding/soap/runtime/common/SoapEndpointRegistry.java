package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.runtime.common.utils.Pair;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SOAP services deployed on this node: HTTP services by host:port and path, JMS operations by
 * destination and action, so that two bindings cannot take the same one.
 */
public enum SoapEndpointRegistry {
	SOAP_REGISTRY;

	private final Set<Pair> services = ConcurrentHashMap.newKeySet();

	private final Set<Pair> operations = ConcurrentHashMap.newKeySet();

	public boolean isServiceRegistered(Pair serviceKey) {
		return services.contains(serviceKey);
	}

	public void registerService(Pair serviceKey) {
		services.add(serviceKey);
	}

	public void unregisterService(Pair serviceKey) {
		services.remove(serviceKey);
	}

	public boolean isOperationRegistered(Pair operationKey) {
		return operations.contains(operationKey);
	}

	public void registerJMSOperation(Pair operationKey) {
		operations.add(operationKey);
	}

	public void unregisterOperation(Pair operationKey) {
		operations.remove(operationKey);
	}
}
