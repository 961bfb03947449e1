/*
 * Configuration validator for the instream activity; validation reads the activity's configuration
 * model from the context passed in.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class InstreamValidator implements ActivityConfigurationValidator
{

    public InstreamValidator()
    {
    }

    /**
     * The cast throws ClassCastException if the context holds a model of a type other than
     * Instream.
     */
    public void validateBWActivityConfiguration(ActivityValidationContext activityvalidationcontext)
    {
        Instream activityconfigurationmodel = (Instream)activityvalidationcontext.getActivityConfigurationModel();
    }
}
