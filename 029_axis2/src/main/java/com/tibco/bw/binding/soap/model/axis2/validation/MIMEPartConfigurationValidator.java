/*
 * Declares boolean checks for a MIME part. It covers content type as a single string and as an EMF
 * list of strings, plus an attachment persistence configuration.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration}.
 */
public interface MIMEPartConfigurationValidator {
    boolean validate();

    boolean validateContentType(String value);
    boolean validatePersistenceConfiguration(AttachmentPersistenceConfiguration value);

    /**
     * This overloads the String version above. A null argument matches both overloads and will not
     * compile without a cast.
     */
    boolean validateContentType(EList<String> value);
}
