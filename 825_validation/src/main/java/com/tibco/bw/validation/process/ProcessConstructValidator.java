package com.tibco.bw.validation.process;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

/**
 * This interface would be implemented to validate a processs files 
 * based on the execution profile of the module.
 *
 */
public interface ProcessConstructValidator {

   /**
     * Performs the singleton validation of the process provided
     * 
     * @param processModel The process to be validated
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateSingletonProcessConstructs(Object processModel) throws ValidationException;
    
    /**
     * Performs the stateless validation of the process provided
     * 
     * @param processModel The process to be validated
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateStatelessProcessConstructs(Object processModel) throws ValidationException;
    
    /**
     * Performs the BPEL validation of the process provided
     * 
     * @param processModel The process to be validated
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateProcessBPELConstructs(Object processModel, boolean isSharedModuleProcess, boolean isSingletonProcess, Object ModuleProfile) throws ValidationException;
    
    /**
     * Performs the Scalable process of the process provided
     * 
     * @param processModel The process to be validated
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateScalableProcessConstructs(Object processModel) throws ValidationException;

}
