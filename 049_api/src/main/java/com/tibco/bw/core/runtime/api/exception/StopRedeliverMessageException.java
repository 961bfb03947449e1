package com.tibco.bw.core.runtime.api.exception;

import java.util.Properties;

import org.osoa.sca.ServiceRuntimeException;

/**
 * An exception that can be throw to stop redeliver message for the HTTP / Jetty outbound SPI
 * 
 */
public class StopRedeliverMessageException extends ServiceRuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setCustomProperties is called. The reference is stored as passed, not copied.
	 */
	private Properties customProperties = null;
	
	public StopRedeliverMessageException(String message){
		super(message);
	}
	
	public StopRedeliverMessageException(String message, Throwable cause){
		super(message, cause);
	}
	
	public void setCustomProperties(Properties customProperties) {
		this.customProperties = customProperties;
	}
	
	public Properties getCustomProperties() {
		return customProperties;
	}
	
}
