/*
 * Declares a whole-object boolean check and a check over an EMF list of extended attributes. There
 * are no default bodies, so every implementer must supply both methods.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.ExtendedAttribute;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.ExtensibleObject}.
 */
public interface ExtensibleObjectValidator {
    boolean validate();

    boolean validateExtendedAttributes(EList<ExtendedAttribute> value);
}
