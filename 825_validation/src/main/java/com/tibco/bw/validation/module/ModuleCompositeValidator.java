package com.tibco.bw.validation.module;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * Validates the whole module : collects ValidationResult from the involved validators
 *
 */
public interface ModuleCompositeValidator {
	
    /**
     * Returns the result of the overall validation of a module from various validators
     *  
     * @param module The module to apply the validation to
     * @return The result of the overall validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateComposite(Object module) throws ValidationException;

}
