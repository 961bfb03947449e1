package com.tibco.bw.validation.emf;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would be implemented at ConfigurationContent level to get BWActivityConfigurations and BWEventSourceConfigurations
 * for VALIDDATION
 *
 */
public interface EMFConfigurationValidator {

    /**
     * Returns the result of the validation for the configuration model provided
     *
     * @param emfModel The configuration model to apply the validation to
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateEMFConfiguration(Object emfModel) throws ValidationException;
}
