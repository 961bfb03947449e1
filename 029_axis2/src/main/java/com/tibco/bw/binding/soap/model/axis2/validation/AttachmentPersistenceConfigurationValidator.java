package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration}.
 */
public interface AttachmentPersistenceConfigurationValidator {
    /**
     * Checks the object as a whole; the boolean gives no reason for a failure.
     */
    boolean validate();

    boolean validateId(String value);
}
