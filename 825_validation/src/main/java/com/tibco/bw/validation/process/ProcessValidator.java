package com.tibco.bw.validation.process;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.List;

/**
 * Validates the whole process and provides a ValidationResult based on the ExecutionProfile
 * of the module 
 *
 */
public interface ProcessValidator {
	
    /**
     * Returns the result of the validation of connected processes
     * 
     * @param processes The processes to apply the validation to
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
	public List<ValidationResult> validateProcesses(List<Object> processes, Object moduleDeclaration, boolean isSharedModuleProcess) throws ValidationException;

    /**
     * Returns the result of the validation of a process
     * 
     * @param process The process to apply the validation to
     * @return The result of the validation
     * @throws ValidationException If the validation fails
     */
    public ValidationResult validateProcess(Object process, Object moduleDeclaration, boolean isSharedModuleProcess) throws ValidationException;

}
