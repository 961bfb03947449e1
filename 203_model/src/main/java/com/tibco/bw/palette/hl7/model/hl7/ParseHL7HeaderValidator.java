/*
 * Validates a parse HL7 header configuration only by casting the model to ParseHL7Header. It
 * reports no errors, and a mismatched model type throws ClassCastException.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ParseHL7HeaderValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        ParseHL7Header parse = (ParseHL7Header)context.getActivityConfigurationModel();
    }

}
