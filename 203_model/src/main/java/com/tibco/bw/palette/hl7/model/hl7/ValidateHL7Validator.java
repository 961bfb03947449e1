/*
 * Validates a validate HL7 configuration only by casting the model to ValidateHL7. It adds no
 * errors, and another model type throws ClassCastException.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ValidateHL7Validator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        ValidateHL7 activityConfigurationModel = (ValidateHL7)context.getActivityConfigurationModel();

    }

}
