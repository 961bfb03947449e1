/*
 * Configuration validator for the error refiner activity; validation retrieves the activity's
 * configuration model from the supplied context.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ISErrorRefinerValidator implements ActivityConfigurationValidator
{

    public ISErrorRefinerValidator()
    {
    }

    /**
     * The cast throws ClassCastException when the context carries a model that is not an
     * ISErrorRefiner.
     */
    public void validateBWActivityConfiguration(ActivityValidationContext activityvalidationcontext)
    {
        ISErrorRefiner activityconfigurationmodel = (ISErrorRefiner)activityvalidationcontext.getActivityConfigurationModel();
    }
}
