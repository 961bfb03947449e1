package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.FaultPartConfiguration}.
 */
public interface FaultPartConfigurationValidator {
    /**
     * Whole-object check only; the result is pass or fail with no reason.
     */
    boolean validate();
}
