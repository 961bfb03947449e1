/*
 * Exposes per-operation message configurations for the input, output and fault messages.
 */
package com.tibco.bw.service.config.ec;

public interface OperationConfiguration {

	public MessageConfiguration getInputConfiguration();
	
	public MessageConfiguration getOutputConfiguration();
	
	public MessageConfiguration getFaultConfiguration();
}
