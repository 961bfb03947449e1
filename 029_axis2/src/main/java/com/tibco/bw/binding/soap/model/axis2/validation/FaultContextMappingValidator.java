package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.FaultContextMapping}.
 */
public interface FaultContextMappingValidator {
    boolean validate();

    /**
     * Only the fault name has a per-feature check in this interface.
     */
    boolean validateFaultName(String value);
}
