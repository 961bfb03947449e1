package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute}.
 */
public interface ExtendedAttributeValidator {
    boolean validate();

    /**
     * Name and value are checked separately; either argument may be null.
     */
    boolean validateName(String value);
    boolean validateValue(String value);
}
