/*
 * Contract that names its implementation type and builds an OperationProvider from an
 * OperationImplConfig, which may throw ServiceInitException.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.config.OperationImplConfig;

public interface OperationProviderFactory {
	public String getImplementationType();

	public OperationProvider getOperationProvider(OperationImplConfig opConfig)
			throws ServiceInitException;

}
