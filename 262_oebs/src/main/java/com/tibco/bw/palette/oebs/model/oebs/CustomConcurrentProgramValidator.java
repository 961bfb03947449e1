/*
 * Casts the activity's configuration model and runs the shared concurrent program checks on it.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class CustomConcurrentProgramValidator extends BaseConcurrentProgramValidator {

	@Override
	public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException {
		// The cast throws ClassCastException if the context carries a different model type.
		final CustomConcurrentProgram model = (CustomConcurrentProgram) context.getActivityConfigurationModel();

		valid(context, model);
	}
}
