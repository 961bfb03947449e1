package com.tibco.bw.validation.properties;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would validate the process properties and variables.
 *
 */
public interface PropertyValidator {
	
    /**
     * Validate the whole set of properties of a given process
     * 
     * @param process the process to be validated
     * @return The result of the VALIDDATION
     * @throws ValidationException If the VALIDDATION fails
     */
	public ValidationResult validateProcessProperties(Object process, Object moduleProfile) throws ValidationException;
	
    /**
     * Validate the process instance properties set of a given process
     * 
     * @param process the process to be validated
     * @return The result of the VALIDDATION
     * @throws ValidationException If the validation fails
     */
	public ValidationResult validateProcessInstanceConfigProperties(Object process, Object moduleProfile) throws ValidationException;
	
    /**
     * Validate the process variables of a given process
     * 
     * @param process the process to be validated
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateProcessVariables(Object process) throws ValidationException;

}
