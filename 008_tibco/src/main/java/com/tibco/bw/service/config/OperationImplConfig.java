package com.tibco.bw.service.config;

/**
 * Links one interface operation, named by getOperationName, to its implementation.
 * implementationTargetToString is meant for log entries.
 */
public interface OperationImplConfig {

	/**
	 * @return The interface this implementation is for.
	 */
	public ServiceInterface getIntf();

	/**
	 * @return The name of the operation in the interface this implementation is
	 *         for.
	 */
	public String getOperationName();

	/**
	 * @return The type of implementation (JAVA, BW, MOCK etc).
	 */
	public String getImplementationType();

	/**
	 * @return A string that can be used for creating a log entry. The string
	 *         should equate to the target of this operation implementation,
	 *         e.g. the Java class configured to implement this operation,
	 *         including the unique id of the component instance.
	 */
	public String implementationTargetToString();

}
