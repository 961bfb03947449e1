/*
 * Declares boolean checks for a header part. Its two feature checks both take a QName, so only the
 * method name tells them apart.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import javax.xml.namespace.QName;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration}.
 */
public interface HeaderPartConfigurationValidator {
    boolean validate();

    boolean validateMessageQName(QName value);
    boolean validateMessage(QName value);
}
