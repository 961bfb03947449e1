/*
 * Declares a whole-part boolean check and a check over an EMF list of content-type strings. Unlike
 * the MIME part validator, it has no single-string overload.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.MIMEReferencePartConfiguration}.
 */
public interface MIMEReferencePartConfigurationValidator {
    boolean validate();

    boolean validateContentType(EList<String> value);
}
