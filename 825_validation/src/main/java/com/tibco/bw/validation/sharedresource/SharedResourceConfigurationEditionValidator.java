package com.tibco.bw.validation.sharedresource;

import com.tibco.bw.validation.exception.ValidationException;

import java.util.List;

/**
 * This interface would be implemented at SharedResourceConfiguration level to 
 * get the set of configurations and perform the VALIDDATION w.r.t to a certain ExecutionEnvironment
 *
 */
public interface SharedResourceConfigurationEditionValidator {

    /**
     * Performs the validation of the shared resource configuration provided
     * against a certain execution edition 
     * 
     * @param validationContext The context with all the required information to apply the validation
     * @param edition The execution edition that the configuration should be validated against
     * @throws ValidationException If the validation fails
     */
    public void validateSharedResourceConfigurationForEdition(SharedResourceValidationContext validationContext, List<String> edition) throws ValidationException;
    

}
