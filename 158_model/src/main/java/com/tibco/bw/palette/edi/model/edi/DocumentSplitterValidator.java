/*
 * Configuration validator for the document splitter activity; validation reads the activity's
 * configuration model from the context it is given.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class DocumentSplitterValidator implements ActivityConfigurationValidator
{

    public DocumentSplitterValidator()
    {
    }

    /**
     * The cast throws ClassCastException when the context holds a model that is not a
     * DocumentSplitter.
     */
    public void validateBWActivityConfiguration(ActivityValidationContext activityvalidationcontext)
    {
        DocumentSplitter activityconfigurationmodel = (DocumentSplitter)activityvalidationcontext.getActivityConfigurationModel();
    }
}
