/*
 * Declares boolean checks for an outbound JMS transport configuration. Delivery mode and priority
 * are passed as model enum types, and expiration is passed as a primitive long.
 */
package com.tibco.bw.binding.soap.model.axis2.validation;

import com.tibco.bw.binding.soap.model.axis2.JMSDeliveryMode;
import com.tibco.bw.binding.soap.model.axis2.JMSMessagePriority;

/**
 * A validator interface for {@link com.tibco.bw.binding.soap.model.axis2.JMSOutboundTransportConfiguration}.
 */
public interface JMSOutboundTransportConfigurationValidator {
    boolean validate();

    boolean validateJmsResource(String value);
    boolean validateDeliveryMode(JMSDeliveryMode value);
    /**
     * The parameter is a primitive long, so there is no null case. An int value widens to it
     * automatically.
     */
    boolean validateExpiration(long value);
    boolean validatePriority(JMSMessagePriority value);
}
