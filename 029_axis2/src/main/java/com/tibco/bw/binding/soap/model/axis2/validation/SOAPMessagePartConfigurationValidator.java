/*
 * Declares a whole-part boolean check and checks for the encoding, namespace and description
 * strings of a SOAP message part.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPMessagePartConfiguration}.
 */
public interface SOAPMessagePartConfigurationValidator {
    boolean validate();

    boolean validateEncoding(String value);
    boolean validateNamespace(String value);
    boolean validateDescription(String value);
}
