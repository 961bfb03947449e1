/*
 * Configuration validator for the EDIFACT prescanner activity; validation pulls the activity's
 * configuration model out of the supplied context.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class EDIFACTPrescannerValidator implements ActivityConfigurationValidator
{

    public EDIFACTPrescannerValidator()
    {
    }

    /**
     * The cast throws ClassCastException if the context carries a model of any other type than
     * EDIFACTPrescanner.
     */
    public void validateBWActivityConfiguration(ActivityValidationContext activityvalidationcontext)
    {
        EDIFACTPrescanner activityconfigurationmodel = (EDIFACTPrescanner)activityvalidationcontext.getActivityConfigurationModel();
    }
}
