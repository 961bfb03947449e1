package com.tibco.bw.binding.soap.model.axis2.validation;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.BodyPartConfiguration}.
 */
public interface BodyPartConfigurationValidator {
    /**
     * Only a whole-object check exists; no per-feature check is declared here.
     */
    boolean validate();
}
