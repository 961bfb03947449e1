package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.TransportConfiguration}.
 */
public interface TransportConfigurationValidator {
    /**
     * Whole-object check only; the boolean result carries no failure reason.
     */
    boolean validate();
}
