/*
 * Casts the activity's configuration model to CustomeAPI and runs the shared BaseAPI checks on it.
 */
package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class CustomeAPIValidator extends BaseAPIValidator {

	@Override
	public void validateBWActivityConfiguration(final ActivityValidationContext context) throws ValidationException {
		// A different model type in the context makes this cast throw ClassCastException.
		final CustomeAPI model = (CustomeAPI) context.getActivityConfigurationModel();
		
		valid(context, model);
	}

}
