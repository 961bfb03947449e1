package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration}.
 */
public interface MessagePartConfigurationValidator {
    boolean validate();

    /**
     * Only the part name has its own check in this interface.
     */
    boolean validatePartName(String value);
}
