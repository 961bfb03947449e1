package com.tibco.bw.service.config;

import java.util.Collection;

/**
 * Groups the OperationImplConfig entries that together implement one ServiceInterface. The
 * collection is untyped, so each element must be cast to OperationImplConfig.
 */
public interface InterfaceImplConfig {

	/**
	 * @return The type of implementation (JAVA, BW, MOCK etc).
	 */
	public String getImplementationType();

	/**
	 * @return The ServiceInterface this implementation is for.
	 */
	public ServiceInterface getIntf();

	/**
	 * @return A collection of the OperationImplConfigs that this implementation
	 *         provides. The set of operation impls in this object provide all
	 *         the operations in the interface. For some implementations this may
	 *         be a one-to-one correspondence.
	 */
	public Collection getOperationImplementations();

	/**
	 * Access to a named operation implementation in this ServiceInterface.
	 * 
	 * @param operationName
	 *            The name of the operation implementation required. The name
	 *            used to refer to an operation implementation and the name used
	 *            to refer to the operation in the interface may vary according
	 *            to the implementation type.
	 * @return The operation implementation config or null if the name did not
	 *         match the name of any of the interface's operations implementation.
	 */
	public OperationImplConfig getOperationImplementation(String operationName);

}
