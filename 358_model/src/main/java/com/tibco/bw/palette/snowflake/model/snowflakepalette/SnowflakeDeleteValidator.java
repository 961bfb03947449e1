/*
 * Activity configuration validator for the delete model; its method body is empty, so it records
 * no errors.
 */
package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SnowflakeDeleteValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		
	}

}
