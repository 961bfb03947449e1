/*
 * Validates a JMS receiver event source. Connection and destination go through the shared helper,
 * and then the durable and shared flags decide whether a subscription name is required. A blank
 * name passes only when the subscription name attribute is bound to a property. At most one
 * subscription error is raised per run, because the second check excludes durable configurations.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class JMSReceiverEventSourceValidator implements EventSourceConfigurationValidator {

	@Override
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) {
		JMSReceiverEventSource receiverConfig = (JMSReceiverEventSource)context.getEventSourceConfigurationModel();
		
		String connection = receiverConfig.getConnectionReference();
		JMSValidationHelper.validateJMSConnection(context, connection);
		
		String destination = receiverConfig.getDestinationName();
		JMSValidationHelper.validateDestination(context, destination);
		
		boolean isDurable = receiverConfig.isDurableSubscriber();
		boolean isShared = receiverConfig.isSharedSubscription();
		// A durable subscription, shared or not, needs a name, either typed in or bound to a property.
		if (isDurable) {
			String subName = receiverConfig.getSubscriptionName();
			// Both null and empty count as blank; for example, durable=true with name "" and no
			// binding gives BW-JMS-RECEIVE-0001.
			if ((null == subName || subName.isEmpty()) && context.getAttributeBindingPropertyName(JmsPackage.Literals.JMS_RECEIVER__SUBSCRIPTION_NAME.getName()) == null) {
                      context.createError("No Durable Subscription name specified", null,
                  			"BW-JMS-RECEIVE-0001", JmsPackage.Literals.JMS_RECEIVER__SUBSCRIPTION_NAME);
			}
		}
		
		// The shared, non-durable case needs a name too; with both flags set, the check above
		// applies.
		if(!isDurable && isShared) {
			String subName = receiverConfig.getSubscriptionName();
			// For example, durable=false and shared=true with a null name and no binding gives
			// BW-JMS-RECEIVE-0003.
			if ((null == subName || subName.isEmpty()) && context.getAttributeBindingPropertyName(JmsPackage.Literals.JMS_RECEIVER__SUBSCRIPTION_NAME.getName()) == null) {
				context.createError("No Shared Subscription name specified", null,
                  			"BW-JMS-RECEIVE-0003", JmsPackage.Literals.JMS_RECEIVER__SUBSCRIPTION_NAME);
			}
		}
			
	}

}
