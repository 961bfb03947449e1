/*
 * Implements the activity configuration validator contract with a validation method whose body
 * creates no errors.
 */
package com.tibco.bw.palette.spark.model.spark;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SparkExecutionValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext context) {
	}

}
