/*
 * Runs the inherited activity checks on a request-reply config, then applies the reply-to rule. A
 * REQUEST message with dynamic reply-to must set a reply-to model queue name or bind one to a
 * property; otherwise error BW-MQ-100206 is recorded.
 */
package com.tibco.bw.palette.mq.mqmodel;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ReqReplyConfigValidator extends InteractionConfigValidator {

	   @Override
	   public void validateBWActivityConfiguration(ActivityValidationContext contxt) throws ValidationException
	   {
		   super.validateBWActivityConfiguration(contxt);
		   InteractionConfig reqReplyConfig = (InteractionConfig) contxt.getModel();
	   	
		   // Both conditions must hold before the name is checked. A non-REQUEST or null message
		   // type, or a static reply-to, ends validation here.
		   if (MessageType.REQUEST.equals(reqReplyConfig.getMessageType()))
               if (reqReplyConfig.isDynamicReplyTo())
               {
					if (reqReplyConfig.getReplyToModelQueueName() == null 
							&& contxt.getAttributeBindingPropertyName(MqmodelPackage.eINSTANCE.getInteractionConfig_ReplyToModelQueueName().getName()) == null)
	             	   contxt.createError(MqMessageBundle.INVALID_REPLYTOMODEL.format(), null, "BW-MQ-100206");
               }
	   
	   }

}
