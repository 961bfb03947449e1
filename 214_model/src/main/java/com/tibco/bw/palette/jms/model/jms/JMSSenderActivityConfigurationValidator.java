/*
 * Validates a JMS sender activity by running only the shared connection and destination checks on
 * its configuration model, so an empty, unbound destination yields a warning here, not an error.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class JMSSenderActivityConfigurationValidator implements
		ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		JMSSenderActivityConfiguration senderConfig = (JMSSenderActivityConfiguration) context
				.getActivityConfigurationModel();

		String connectionName = senderConfig.getConnectionReference();
		JMSValidationHelper.validateJMSConnection(context, connectionName);

		String destination = senderConfig.getDestinationName();
		JMSValidationHelper.validateDestination(context, destination);

	}

}
