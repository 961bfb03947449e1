/*
 * Declares boolean checks for a context mapping as a whole and for each of its features: three
 * strings and a ContextDirection value from the SCA extension-point model. Each check takes one
 * candidate value and returns a boolean.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.amf.sca.model.extensionpoints.ContextDirection;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.ContextMapping}.
 */
public interface ContextMappingValidator {
    boolean validate();

    boolean validateParameterName(String value);
    boolean validateDirection(ContextDirection value);
    boolean validateExpression(String value);
    boolean validateExpressionLanguage(String value);
}
