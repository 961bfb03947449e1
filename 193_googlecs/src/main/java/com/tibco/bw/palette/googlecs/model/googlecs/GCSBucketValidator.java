/*
 * Implements ActivityConfigurationValidator, but validateBWActivityConfiguration has an empty
 * body, so checking a configuration through this class never throws ValidationException and
 * reports nothing.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class GCSBucketValidator implements ActivityConfigurationValidator {

    public void validateBWActivityConfiguration(ActivityValidationContext validationContext) throws ValidationException {
    }
}
