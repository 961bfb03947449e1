/*
 * Contract that links a ServicePartner to the operation with the given name.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.client.ServicePartner;

public interface OperationInvoker {

	public void registerServicePartner(String operationName, ServicePartner servicePartner);
}
