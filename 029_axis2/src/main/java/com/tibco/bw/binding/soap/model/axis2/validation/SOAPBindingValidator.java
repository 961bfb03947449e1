/*
 * Declares boolean checks for a SOAP binding: one for the whole binding and one per feature. The
 * features cover strings, QNames, a binding type, inbound and outbound transport configurations,
 * an EMF list of operation configurations and attachment persistence. Every implementer must
 * supply all fourteen methods, so adding one here breaks each implementer until the new method is
 * written.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.AttachmentPersistenceConfiguration;
import com.tibco.bw.binding.soap.model.axis2.BindingType;
import com.tibco.bw.binding.soap.model.axis2.SOAPOperationConfiguration;
import com.tibco.bw.binding.soap.model.axis2.TransportConfiguration;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.SOAPBinding}.
 */
public interface SOAPBindingValidator {
    boolean validate();

    boolean validateDescription(String value);
    boolean validateTargetNamespace(String value);
    boolean validateSoapVersion(String value);
    boolean validatePortTypeQName(QName value);
    /**
     * This shares the QName parameter type with the check above. The compiler will not catch a
     * call made to the wrong one of the two.
     */
    boolean validatePortType(QName value);
    boolean validateTransportBindingType(String value);
    boolean validateBindingType(BindingType value);
    /**
     * The inbound and outbound checks share the TransportConfiguration parameter type, so only the
     * method name keeps them apart.
     */
    boolean validateInboundConfiguration(TransportConfiguration value);
    boolean validateOperationConfiguration(EList<SOAPOperationConfiguration> value);
    boolean validateOutboundConfiguration(TransportConfiguration value);
    boolean validateAttachmentStyle(String value);
    boolean validateModelVersion(String value);
    boolean validatePersistenceConfiguration(AttachmentPersistenceConfiguration value);
}
