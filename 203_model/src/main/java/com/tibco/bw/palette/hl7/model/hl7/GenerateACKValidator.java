/*
 * Validates a GenerateACK configuration only by casting the model to GenerateACK; it reports no
 * errors, and a model of another type fails the cast with ClassCastException.
 */
package com.tibco.bw.palette.hl7.model.hl7;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class GenerateACKValidator implements ActivityConfigurationValidator {

    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) {
        GenerateACK ack = (GenerateACK)context.getActivityConfigurationModel();

    }

}
