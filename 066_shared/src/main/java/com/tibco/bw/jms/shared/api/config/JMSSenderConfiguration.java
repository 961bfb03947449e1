package com.tibco.bw.jms.shared.api.config;

/**
 * Interface to hold send specific information derived from activity XSD.
 */
public interface JMSSenderConfiguration extends SenderConfiguration {
	
	
	/**
	   * Specifies the delivery delay value. 
	   * It is the time (in milli seconds) before the JMS Producer delivers the message to a
	   * destination
	   * @return delay delivery value
	  */
	long getDeliveryDelay();

}
