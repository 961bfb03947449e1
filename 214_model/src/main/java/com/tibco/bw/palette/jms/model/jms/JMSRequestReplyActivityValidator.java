/*
 * Validates a JMS request-reply activity. Connection and destination go through the shared helper,
 * and then a missing reply-to destination is reported as a warning rather than an error, and only
 * for messaging styles other than QUEUE and TOPIC.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class JMSRequestReplyActivityValidator implements
		ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		JMSRequestReplyActivity requestReplyConfig = (JMSRequestReplyActivity) context
				.getActivityConfigurationModel();

		String connectionName = requestReplyConfig.getConnectionReference();
		JMSValidationHelper.validateJMSConnection(context, connectionName);
		
		String destination = requestReplyConfig.getDestinationName();
		JMSValidationHelper.validateDestination(context, destination);
       
		// This is true for both QUEUE and TOPIC, so only the other styles reach the reply-to check
		// below.
		boolean isP2P = requestReplyConfig.getMessagingStyle() == MessagingStyle.QUEUE || 
				requestReplyConfig.getMessagingStyle() == MessagingStyle.TOPIC;
				
		String replyToDestination = requestReplyConfig.getReplyToDestination();
		// The check is skipped when the attribute is bound to a property, even if the typed value
		// is empty.
		if (!isP2P && (null == replyToDestination || replyToDestination.isEmpty()) && context.getAttributeBindingPropertyName(JmsPackage.Literals.JMS_REQUEST_REPLY_ACTIVITY__REPLY_TO_DESTINATION.getName()) == null) {
			context.createWarning("Reply To Destination not specified in config", null,
                    			"BW-JMS-RR-0001", JmsPackage.Literals.JMS_REQUEST_REPLY_ACTIVITY__REPLY_TO_DESTINATION);
        }
	
	}

}
