package com.tibco.bw.core.runtime.api.exception;

import org.osoa.sca.ServiceRuntimeException;

/**
 * A redelivery exception that can be throw by the the HTTP outbound SPI
 * 
 */
public class RedeliverMessageException extends ServiceRuntimeException {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays -1 unless setRedeliveryInterval is called.
	 */
	private int redeliveryInterval = -1;
	
	public RedeliverMessageException(String message){
		super(message);
	}
	
	public RedeliverMessageException(String message, Throwable cause){
		super(message, cause);
	}
	
	public void setRedeliveryInterval(int redeliveryInterval) {
		this.redeliveryInterval = redeliveryInterval;
	}
	
	public int getRedeliveryInterval() {
		return redeliveryInterval;
	}
}
