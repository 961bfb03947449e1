package com.tibco.bw.validation.sharedresource;

import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would be implemented at SharedResourceConfiguration level 
 * to get configuration and perform VALIDDATION.
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link com.tibco.bw.validation.ResourceValidationContext#createError(String, String, String, Object)} or {@link com.tibco.bw.validation.ResourceValidationContext#createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface SharedResourceConfigurationValidator {

	/**
	 * Performs the VALIDDATION for the shared resource configuration provided
	 * 
	 * @param validationContext The context with all the required information to apply the VALIDDATION
	 * @throws ValidationException If the VALIDDATION fails
	 */
	public void validateSharedResourceConfiguration(SharedResourceValidationContext validationContext) throws ValidationException;

}
