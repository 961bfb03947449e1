/*
 * Declares boolean checks for one SOAP message configuration. There is a whole-object check plus
 * twelve feature checks, covering description, message QName, direction, action, part and header
 * lists, persistence and attachments. The interface holds no state and requires no call order.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.HeaderPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MIMEPartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.MessageDirection;
import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.UndescribedHeaderConfiguration;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPMessageConfiguration}.
 */
public interface SOAPMessageConfigurationValidator {
    boolean validate();

    boolean validateDescription(String value);
    boolean validateMessageQName(QName value);
    /**
     * Both this check and the one above take a QName, so callers choose between them by name
     * alone.
     */
    boolean validateMessage(QName value);
    boolean validateMessageDirection(MessageDirection value);
    boolean validateAction(String value);
    boolean validateMessagePartConfigurations(EList<MessagePartConfiguration> value);
    boolean validateUnboundHeaderConfigurations(EList<HeaderPartConfiguration> value);
    boolean validateUndescribedHeaderConfigurations(EList<UndescribedHeaderConfiguration> value);
    boolean validatePersistenceConfiguration(AttachmentPersistenceConfiguration value);
    /**
     * This check and validateAttachmentConfiguration below both take an EList of
     * MIMEPartConfiguration. Each must still be implemented, and callers pick between them by
     * exact name.
     */
    boolean validateAttachmentConfigurations(EList<MIMEPartConfiguration> value);
    boolean validateAttachmentStyle(String value);
    boolean validateAttachmentConfiguration(EList<MIMEPartConfiguration> value);
}
