/*
 * Declares boolean checks for a whole binding type and for each of its three string features, with
 * no shared state and no required call order.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.BindingType}.
 */
public interface BindingTypeValidator {
    boolean validate();

    boolean validateNamespace(String value);
    boolean validateEncoding(String value);
    boolean validateStyle(String value);
}
