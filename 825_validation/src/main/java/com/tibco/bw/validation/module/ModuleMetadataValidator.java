package com.tibco.bw.validation.module;

import com.tibco.bw.validation.ValidationResult;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.Map;

/**
 * An interface for validating module metadata
 */
public interface ModuleMetadataValidator {

    /**
     * Validate module metadata.
     *
     * @param metadata module metadata
     * @return the result of the validation of metadata
     * @throws ValidationException
     */
    ValidationResult validateMetadata(Map<String, String> metadata) throws ValidationException;

}
