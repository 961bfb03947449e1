/*
 * Validates an event source's MQ interaction config. It records an error when the connection is
 * unset, or when the destination is null or empty, unless the validation context reports a
 * property bound to that attribute.
 */
package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public abstract class ProcessStarterConfigValidator implements EventSourceConfigurationValidator {
	public void validateBWEventSourceConfiguration(EventSourceValidationContext contxt)
	{
		InteractionConfig eventSourceConfig = (InteractionConfig) contxt.getModel();
	   	if( eventSourceConfig.getConnection() == null && contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_Connection().getName()) == null)
	   		contxt.createError(MqMessageBundle.INVALID_CONNECTION.format(), null, "BW-MQ-100200");
	   	
	   	// An empty destination string counts as unset, just as null does. This check runs even
	   	// when the connection check has already failed, so one call can record two errors.
	   	if((eventSourceConfig.getDestination() == null || eventSourceConfig.getDestination().length() == 0)
	   			&& contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_Destination().getName()) == null)
	   		contxt.createError(MqMessageBundle.INVALID_DESTINATION.format(), null, "BW-MQ-100201");
	   	
	   }
}
