/*
 * Declares boolean checks for an operation's context mappings. There are two checks over lists of
 * ContextMapping and one over a list of FaultContextMapping.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.ContextMapping;
import com.tibco.bw.binding.soap.model.axis2.FaultContextMapping;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings}.
 */
public interface SOAPOperationContextMappingsValidator {
    boolean validate();

    /**
     * The input and output checks share the EList<ContextMapping> parameter type, so only the
     * method name separates them.
     */
    boolean validateInputMapping(EList<ContextMapping> value);
    boolean validateOutputMapping(EList<ContextMapping> value);
    boolean validateFaultMappings(EList<FaultContextMapping> value);
}
