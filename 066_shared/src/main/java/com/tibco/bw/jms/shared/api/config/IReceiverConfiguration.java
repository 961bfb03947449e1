/*
 * Adds a single shared-subscription flag to the receiver configuration.
 */
package com.tibco.bw.jms.shared.api.config;

public interface IReceiverConfiguration extends ReceiverConfiguration {
	
	
	boolean isSharedSubScription();
	

}
