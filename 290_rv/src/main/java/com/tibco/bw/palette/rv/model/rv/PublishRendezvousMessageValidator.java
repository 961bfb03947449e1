/*
 * Checks a publish activity when the validation framework calls it. The context's model is cast to
 * PublishRendezvousMessage, and a null transport is reported as an error.
 */
package com.tibco.bw.palette.rv.model.rv;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class PublishRendezvousMessageValidator implements ActivityConfigurationValidator
{
  @Override
  public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
  {
	// The cast throws ClassCastException if the context holds any other model type.
	PublishRendezvousMessage model = (PublishRendezvousMessage) context.getActivityConfigurationModel();
	String transport = model.getTransport();
	if (transport == null)
	{
	// The localized text names the activity, and the MessageCode constant gives the error its
	// matching code.
	context.createError(RVActivitiesMessageBundle.RV_SHAREDCONFIG_NOT_SPECIFIED.format(context.getActivityName()), null, MessageCode.RV_SHAREDCONFIG_NOT_SPECIFIED);
	return ;	
	}

  }

}
