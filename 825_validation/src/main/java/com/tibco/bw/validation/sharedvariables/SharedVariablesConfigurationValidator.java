package com.tibco.bw.validation.sharedvariables;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * Validates shared variable configurations, with separate entry points for module and job scope.
 * The configuration is passed as Object, so each implementation must check and cast the type it
 * accepts.
 */
public interface SharedVariablesConfigurationValidator {
	/**
	 * Entry point to start the Module Shared Variable validation process.
	 * 
	 * @param configuration the shared variable configuration
	 * @param name the shared variable name
	 * @return {@link ValidationResult} the validation result.
	 * @throws ValidationException
	 */

	public ValidationResult validateModuleSharedVariableConfiguration(Object configuration, String name) throws ValidationException;

	/**
	 * Entry point to start the Job Shared Variable validation process.
	 * 
	 * @param configuration the shared variable configuration
	 * @param name the shared variable name
	 * 
	 * @return {@link ValidationResult} the validation result.
	 * @throws ValidationException
	 */
	public ValidationResult validateJobSharedVariableConfiguration(Object configuration, String name) throws ValidationException;
}
