package com.tibco.bw.validation.module;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.List;

/**
 * Interface used to validate a module against several profile configurations
 *
 */
public interface ModuleConfigurationProfileValidator {
	
    /**
     * Returns the result of the validation of a module against several profile configurations
     * 
     * @param module The module to apply the validation to
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateModuleProfileConfigurations(List profileConfigurations, Object module) throws ValidationException;
    

}
