package com.tibco.bw.validation.process.bindings;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * This can be used to validate a process bindings
 *
 */
public interface BindingsValidator {
    
    /**
     * Validates the Service Bindings of the process
     * @param process The process to validate
     * @return The result of the VALIDDATION
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateServiceBindings(Object process) throws ValidationException;
    
    /**
     * 
     * @param process
     * @return The result of the VALIDDATION
     * @throws ValidationException
     */
    public ValidationResult validateReferenceBindings(Object process) throws ValidationException;
    
}
