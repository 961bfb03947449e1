/*
 * Checks a reply activity. The context's model is cast to ReplytoRendezvousRequest, and an error
 * is reported when no request is named in replyFor.
 */
package com.tibco.bw.palette.rv.model.rv;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ReplytoRendezvousRequestValidator implements ActivityConfigurationValidator
{
  @Override
  public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
  {
    ReplytoRendezvousRequest model = (ReplytoRendezvousRequest) context.getActivityConfigurationModel();
    String replyFor = model.getReplyFor();
    // Both null and the empty string count as missing. The null test comes first, so equals is
    // never called on null.
    if ((replyFor == null )|| (replyFor.equals("")))
    {
      context.createError(RVActivitiesMessageBundle.RV_REPLY_TO_NOT_SPECIFIED.format(context.getActivityName()), null,
          MessageCode.RV_REPLY_TO_NOT_SPECIFIED);
      return;
    }
  }

}
