/*
 * Validates a JMS signal-in event source with only the shared connection and destination checks.
 * Unlike the receiver event source validator, it does not look at the subscription settings, even
 * though the type extends JMSReceiver.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class JMSSignalInValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) throws ValidationException {
		JMSSignalIn signalInConfig = (JMSSignalIn)context.getEventSourceConfigurationModel();
		
		String connection = signalInConfig.getConnectionReference();
		JMSValidationHelper.validateJMSConnection(context, connection);
		
		String destination = signalInConfig.getDestinationName();
		JMSValidationHelper.validateDestination(context, destination);
		
	}

}
