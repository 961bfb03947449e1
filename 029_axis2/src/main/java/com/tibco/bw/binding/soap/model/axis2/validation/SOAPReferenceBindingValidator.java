/*
 * Declares boolean checks for a SOAP reference binding. It covers a service QName, a port name
 * string and two port checks that both take a QName.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import javax.xml.namespace.QName;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding}.
 */
public interface SOAPReferenceBindingValidator {
    boolean validate();

    boolean validateServiceQName(QName value);
    boolean validatePortName(String value);
    boolean validatePortQName(QName value);
    boolean validatePort(QName value);
}
