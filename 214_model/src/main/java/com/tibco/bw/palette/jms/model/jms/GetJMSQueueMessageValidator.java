/*
 * Validates a Get JMS Queue Message activity by checking its connection reference and destination
 * name with the shared JMS checks, which report problems through the context.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class GetJMSQueueMessageValidator implements
		ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		// The cast throws ClassCastException if the model is not a GetJMSQueueMessage.
		GetJMSQueueMessage queueMessageConfig = (GetJMSQueueMessage) context
				.getActivityConfigurationModel();

		String connectionName = queueMessageConfig.getConnectionReference();
		JMSValidationHelper.validateJMSConnection(context, connectionName);

		String destination = queueMessageConfig.getDestinationName();
		JMSValidationHelper.validateDestination(context, destination);

	}

}
