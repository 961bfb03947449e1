/*
 * Declares boolean checks for an inbound JMS transport configuration and its features. The
 * messaging style, message type and acknowledge mode are passed as model enum types. The
 * application-property checks come in both QName and String forms.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.JMSAcknowledgeMode;
import com.tibco.bw.binding.soap.model.axis2.JMSMessageType;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagingStyle;

import javax.xml.namespace.QName;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.JMSInboundTransportConfiguration}.
 */
public interface JMSInboundTransportConfigurationValidator {
    boolean validate();

    boolean validateJmsResource(String value);
    boolean validateDestination(String value);
    boolean validateMessagingStyle(JMSMessagingStyle value);
    boolean validateMessageType(JMSMessageType value);
    boolean validateAckMode(JMSAcknowledgeMode value);
    /**
     * The QName and String overloads of both property checks differ only by parameter type. A bare
     * null argument matches both, so it fails to compile unless it is cast to one type.
     */
    boolean validateInboundApplicationProperties(QName value);
    boolean validateOutboundApplicationProperties(QName value);
    boolean validateInboundApplicationProperties(String value);
    boolean validateOutboundApplicationProperties(String value);
}
