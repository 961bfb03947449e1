/*
 * Validates the configuration of an FQL query activity. The model is read from the validation
 * context, and if its columns value is empty, one error is reported with a localized message and a
 * code.
 */
package com.tibco.bw.palette.facebook.model.facebook;

import com.tibco.bw.palette.facebook.model.helper.StringUtil;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class FQLQueryValidator implements ActivityConfigurationValidator{
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast assumes the context holds an FQLQuery; any other model type throws
        // ClassCastException here.
        FQLQuery model = (FQLQuery)context.getActivityConfigurationModel();
        String columns=model.getColumns();
        if(StringUtil.isEmpty(columns)){
            // The message is formatted with the activity's name and paired with code BW-FB-100002.
            context.createError(FacebookActivitiesMessageBundel.COLUMNS_PROPERTY_NOT_SPECIFIED.format(context.getActivityName()),
                null, MessageCode.COLUMNS_PROPERTY_NOT_SPECIFIED);
          return;          
        }
       
    }
}
