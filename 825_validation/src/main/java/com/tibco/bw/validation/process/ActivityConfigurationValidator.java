package com.tibco.bw.validation.process;

import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would be implemented at Activity level to get configurations and perform validations.
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link com.tibco.bw.validation.ResourceValidationContext#createError(String, String, String, Object)} or {@link com.tibco.bw.validation.ResourceValidationContext#createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface ActivityConfigurationValidator {
	
	/**
	 * Performs the VALIDDATION for the activity configuration provided
	 * 
	 * @param activityValidationContext The context with all the required information to apply the validation
	 * @throws ValidationException If the validation fails
	 */
	public void validateBWActivityConfiguration(ActivityValidationContext activityValidationContext) throws ValidationException;

}
