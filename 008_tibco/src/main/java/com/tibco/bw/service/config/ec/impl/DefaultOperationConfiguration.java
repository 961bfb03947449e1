/*
 * Holds the input, output and fault message configurations of one operation, each set and read on
 * its own. Any slot that was never set reads back as null, so callers must check before use.
 */
package com.tibco.bw.service.config.ec.impl;

import com.tibco.bw.service.config.ec.MessageConfiguration;
import com.tibco.bw.service.config.ec.OperationConfiguration;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.bw.service.config.impl.DefaultServiceConfigComponent;

import java.util.List;

public class DefaultOperationConfiguration extends
		DefaultServiceConfigComponent implements OperationConfiguration {
	/**
	 * These three fields are protected, so subclasses may assign them directly without going
	 * through the setters.
	 */
	protected MessageConfiguration inputConfiguration;
	protected MessageConfiguration outputConfiguration;
	protected MessageConfiguration faultConfiguration;

	public MessageConfiguration getInputConfiguration() {
		return inputConfiguration;
	}

	public void setInputConfiguration(MessageConfiguration inputConfiguration) {
		this.inputConfiguration=inputConfiguration;
	}
	
	public MessageConfiguration getOutputConfiguration() {
		return outputConfiguration;
	}

	public void setOutputConfiguration(MessageConfiguration outputConfiguration) {
		this.outputConfiguration=outputConfiguration;
	}
	
	public MessageConfiguration getFaultConfiguration() {
		return faultConfiguration;
	}

	public void setFaultConfiguration(MessageConfiguration faultConfiguration) {
		this.faultConfiguration=faultConfiguration;
	}
	
	/**
	 * Reports nothing, and does not call reportErrors on the input, output or fault
	 * configurations.
	 */
	public void reportErrors(int severity, List errors,
			ErrorReporterContext context) {
	}
	
}
