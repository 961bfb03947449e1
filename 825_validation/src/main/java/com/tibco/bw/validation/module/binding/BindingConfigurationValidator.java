package com.tibco.bw.validation.module.binding;

import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would be implemented at Binding level (SOAP or HTTP) to get configurations and perform validations.
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link com.tibco.bw.validation.ResourceValidationContext#createError(String, String, String, Object)} or {@link com.tibco.bw.validation.ResourceValidationContext#createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface BindingConfigurationValidator {

	/**
	 * Performs the VALIDDATION for the binding configuration provided
	 * 
	 * @param validationContext The context with all the required information to apply the validation
	 * @throws ValidationException If the validation fails
	 */
	public void validateBindingConfiguration(BindingValidationContext validationContext) throws ValidationException;
	
}
