/*
 * Configuration validator for the response generator activity; validation obtains the activity's
 * configuration model from the supplied context.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ResponseGeneratorValidator implements ActivityConfigurationValidator
{

    public ResponseGeneratorValidator()
    {
    }

    /**
     * The cast throws ClassCastException when the context carries a model that is not a
     * ResponseGenerator.
     */
    public void validateBWActivityConfiguration(ActivityValidationContext activityvalidationcontext)
    {
        ResponseGenerator activityconfigurationmodel = (ResponseGenerator)activityvalidationcontext.getActivityConfigurationModel();
    }
}
