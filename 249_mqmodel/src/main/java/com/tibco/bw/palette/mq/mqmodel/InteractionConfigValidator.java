package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * The checks that every MQ activity shares: a connection and a destination, each set or bound to a
 * module property, as ProcessStarterConfigValidator checks them for the event sources.
 */
public class InteractionConfigValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext contxt) throws ValidationException {
		InteractionConfig activityConfig = (InteractionConfig) contxt.getModel();
		if (activityConfig.getConnection() == null && contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_Connection().getName()) == null)
			contxt.createError(MqMessageBundle.INVALID_CONNECTION.format(), null, "BW-MQ-100200");

		if ((activityConfig.getDestination() == null || activityConfig.getDestination().length() == 0)
				&& contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_Destination().getName()) == null)
			contxt.createError(MqMessageBundle.INVALID_DESTINATION.format(), null, "BW-MQ-100201");
	}
}
