package com.tibco.bw.service.config.ec;

import com.tibco.bw.service.config.common.context.ContextBinding;

/**
 * The type constants 0, 1 and 2 match the input, output and fault slots of OperationConfiguration.
 */
public interface MessageConfiguration {

	/**
	 * The type constants
	 */
	public static final int TYPE_INPUT = 0;
	public static final int TYPE_OUTPUT = 1;
	public static final int TYPE_FAULT = 2;
	
	/**
	 * The type of the message configuration
	 */
	public int getType();
	
	/**
	 * Returns the contextBinding for this configuration
	 * @return the ContextBinding
	 */
	public ContextBinding getContextBinding();
	
}
