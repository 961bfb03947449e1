/*
 * Checks a timer event source's configuration during process validation, raising one error when a
 * repeating timer whose end policy is END_TIME has an end time earlier than its start time.
 */
package com.tibco.bw.palette.generalactivities.model;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Date;

public class TimerValidator
  implements EventSourceConfigurationValidator
{
  public void validateBWEventSourceConfiguration(EventSourceValidationContext context)
    throws ValidationException
  {
    Timer model = (Timer)context.getEventSourceConfigurationModel();
    
    if (!model.isRunOnce())
    {

      if (model.getEndPolicy() == TimerEndPolicy.END_TIME)
      {

        // A missing date on either side skips the check, so an unset start or end time raises no
        // error here; equal times also pass because before() is strict.
        if ((model.getEndTime() != null) && (model.getStartTime() != null))
        {
          Date startDate = model.getStartTime();
          if (model.getEndTime().before(startDate)) {
            context.createError(
              new LocalizedMessage(ModelMessageBundle.TIMER_ACTIVITY_ENDTIME_LESS_THAN_STARTTIME, 
              new String[] { context.getEventSourceName(), context.getProcessName() })
              .getLocalizedMessageWithoutErrorCode(), null, "TIBCO-BW-PALETTE-GENERALACTIVITIES-VALIDATION-500001");
          }
        }
      }
    }
  }
}
