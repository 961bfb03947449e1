/*
 * Unchecked SCA exception that keeps the raw text of an underlying native error beside the
 * message, plus optional custom properties attached after construction.
 */
package com.tibco.bw.core.runtime.api.exception;

import java.util.Properties;

import org.osoa.sca.ServiceRuntimeException;

public class NativeServiceRuntimeException extends ServiceRuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null until setCustomProperties is called, and the getter returns exactly the reference
	 * that was set.
	 */
	private Properties customProperties = null;
	
	/**
	 * Fixed at construction, and neither constructor checks it for null.
	 */
	private final String nativeExceptionString;
	
	public NativeServiceRuntimeException(String message, String nativeExceptionString){
		super(message);
		this.nativeExceptionString = nativeExceptionString;
	}
	
	public NativeServiceRuntimeException(String message, String nativeExceptionString, Throwable cause){
		super(message, cause);
		this.nativeExceptionString = nativeExceptionString;
	}
	
	public void setCustomProperties(Properties customProperties) {
		this.customProperties = customProperties;
	}
	
	public Properties getCustomProperties() {
		return customProperties;
	}

	public String getNativeExceptionString() {
		return nativeExceptionString;
	}
}
