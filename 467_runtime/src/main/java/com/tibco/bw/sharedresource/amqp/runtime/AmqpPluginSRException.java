/*
 * Lifecycle fault for the AMQP shared resource, carrying a localized message and optionally its
 * cause, so it can be thrown wherever SharedResourceLifeCycleFault is declared.
 */
package com.tibco.bw.sharedresource.amqp.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

public class AmqpPluginSRException extends SharedResourceLifeCycleFault{
	
	private static final long serialVersionUID = 3382952812061822884L;

	 public AmqpPluginSRException(LocalizedMessage message, Throwable e) {
	      super(message, e);
	   }
	 
	 public AmqpPluginSRException(LocalizedMessage message){
		  super(message);
	 }
	}
