package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding}.
 */
public interface SOAPServiceBindingValidator {
    /**
     * Whole-object check only; no per-feature check is declared here.
     */
    boolean validate();
}
