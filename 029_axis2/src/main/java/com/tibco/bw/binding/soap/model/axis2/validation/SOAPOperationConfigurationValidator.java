/*
 * Declares boolean checks for a SOAP operation configuration and each of its features. The
 * features include an EMF list of message configurations, attachment settings, context mappings
 * and a binding type. Several of these parameter types have their own validator interfaces.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationContextMappings;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration}.
 */
public interface SOAPOperationConfigurationValidator {
    boolean validate();

    boolean validateDescription(String value);
    boolean validateOperationName(String value);
    boolean validateAction(String value);
    /**
     * The parameter is a primitive boolean, so both true and false arrive as values to judge, and
     * there is no null case.
     */
    boolean validateActionNeeded(boolean value);
    boolean validateBindingType(BindingType value);
    /**
     * The timeout is a primitive long, so there is no null case. An int argument widens to it
     * automatically.
     */
    boolean validateTimeout(long value);
    boolean validateAttachmentStyle(String value);
    boolean validateAttachmentConfiguration(EList<MIMEPartConfiguration> value);
    boolean validateMessageConfiguration(EList<SOAPMessageConfiguration> value);
    boolean validateContext(SOAPOperationContextMappings value);
    boolean validatePersistenceConfiguration(AttachmentPersistenceConfiguration value);
}
