/*
 * Checks a subscriber event source when the validation framework calls it. The context's model is
 * cast to RendezvousSubscriber, and a null transport is reported.
 */
package com.tibco.bw.palette.rv.model.rv;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

public class RendezvousSubscriberValidator implements EventSourceConfigurationValidator
{
  @Override
  public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException
  {
	RendezvousSubscriber model = (RendezvousSubscriber) context.getEventSourceConfigurationModel();
	String transport = model.getTransport();
	if (transport == null)
	{
	    // The message uses the event source name because this context describes an event source.
	    // The code is the same one the publish validator uses.
	    context.createError(RVActivitiesMessageBundle.RV_SHAREDCONFIG_NOT_SPECIFIED.format(context.getEventSourceName()), null, MessageCode.RV_SHAREDCONFIG_NOT_SPECIFIED);
	return ;
	}

  }

}
