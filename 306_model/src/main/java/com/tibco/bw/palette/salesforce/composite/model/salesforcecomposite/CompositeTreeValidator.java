/*
 * Implements the activity configuration validator with an empty check, so every configuration
 * handed to it passes without any error being reported.
 */
package com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class CompositeTreeValidator implements ActivityConfigurationValidator {

	/**
	 * The validation context is never read, and no ValidationException is thrown from here.
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext activityValidationContext) throws ValidationException {
	}
}
