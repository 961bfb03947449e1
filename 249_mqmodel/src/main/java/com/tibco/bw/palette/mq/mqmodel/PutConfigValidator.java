/*
 * Adds one rule for put configs after the inherited activity checks. A REQUEST message with
 * dynamic reply-to needs a reply-to model queue name, either set directly or bound to a property.
 */
package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class PutConfigValidator extends InteractionConfigValidator {

	   @Override
	   public void validateBWActivityConfiguration(ActivityValidationContext contxt) throws ValidationException
	   {
		   super.validateBWActivityConfiguration(contxt);
		   InteractionConfig putConfig = (InteractionConfig) contxt.getModel();
	   	
		   // Calling equals on the constant means a null message type simply skips the rule. Only
		   // a null queue name counts as missing; an empty one passes.
		   if (MessageType.REQUEST.equals(putConfig.getMessageType()))
            if (putConfig.isDynamicReplyTo())
            {
				if (putConfig.getReplyToModelQueueName() == null 
						&& contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_ReplyToModelQueueName().getName()) == null)
             	   contxt.createError(MqMessageBundle.INVALID_REPLYTOMODEL.format(), null, "BW-MQ-100206");
            }

	   }
	   
}
