/*
 * Adds a delivery-delay getter that takes a caller-supplied default value.
 */
package com.tibco.bw.jms.shared.api.config;

public interface JMSSenderRequestMessage extends SenderRequestMessage{
	
	
	
	public long getDeliveryDelay(long defaultValue);

}
