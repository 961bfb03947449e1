/*
 * Checks a sender activity configuration and reports each missing value with code BW-AMQP-100001.
 * The connection is required unless it is bound. The destination field that is required depends on
 * the protocol version, and an empty version counts as AMQP-1-0. For AMQP-0-9, topic and direct
 * exchanges need a routing key. For any other version, a queue name is needed.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class AmqpSenderValidator implements ActivityConfigurationValidator {
    
    /**
     * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
     */
    @Override
    public void validateBWActivityConfiguration(final ActivityValidationContext context) {
        
        final AmqpSender model= (AmqpSender)context.getActivityConfigurationModel();
        String connectionModel = context.getAttributeBindingPropertyName(AmqpPackage.Literals.AMQP_SENDER__AMQP_CONNECTION.getName());
       
        // As in the other validators, the literal connection is checked only when no property name
        // is bound to it; null and empty are treated alike.
        if(connectionModel==null || "".equals(connectionModel)){
            
        String connection=model.getAmqpConnection();
        if (connection==null || "".equals(connection)) {
            String message="";
            //message is a parameterized message in property file. Formatting the property with the connection name.
            message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] {"Connection"}); //$NON-NLS-1$
            context.createError(message, null, "BW-AMQP-100001",
                    AmqpPackage.Literals.AMQP_SENDER__AMQP_CONNECTION);
        }
        }
        
        // A null or empty version falls back to AMQP-1-0, so a sender with no version set is
        // checked on the queue-name path, just like an explicit AMQP-1-0.
        String protocolVersion = model.getProtocolVersion();
        if (protocolVersion == null || "".equals(protocolVersion)) {
        	protocolVersion = "AMQP-1-0";
		}
        
		// Only the exact string AMQP-0-9 takes this branch. Any other value, including
		// unrecognised ones, is validated like AMQP-1-0.
		if ("AMQP-0-9".equals(protocolVersion)) {
			// Exchange types other than topic and direct, or no type at all, need no routing key.
			// For example, AMQP-0-9 with exchange type fanout produces no destination error, and
			// the queue name is never checked on this path.
			if ("topic".equals(model.getExchangeType()) || "direct".equals(model.getExchangeType())) {
				String routingKeyModul = context.getAttributeBindingPropertyName("routingKey");
				if (routingKeyModul == null || "".equals(routingKeyModul)) {
					String routingKey = model.getRoutingKey();
					if (routingKey == null || "".equals(routingKey)) {
						String message = "";
						// message is a parameterized message in property file.
						// Formatting the property with the field name.
						message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Routing Key" }); //$NON-NLS-1$
						context.createError(message, null, "BW-AMQP-100001",
								AmqpPackage.Literals.AMQP_SENDER__ROUTING_KEY);
					}
				}
			}
		} else {
			// For versions other than AMQP-0-9, the queue name is required unless bound, and the
			// exchange and routing key are not examined.
			String queueNameModel = context.getAttributeBindingPropertyName("queueName");
			if (queueNameModel ==null || "".equals(queueNameModel)) {
				String queueName = model.getQueueName();
				if (queueName == null || "".equals(queueName)) {
					String message = "";
					// message is a parameterized message in property file.
					// Formatting the property with the field name.
					message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Queue Name" }); //$NON-NLS-1$
                    context.createError(message, null, "BW-AMQP-100001",
                            AmqpPackage.Literals.AMQP_SENDER__QUEUE_NAME);

				}

			}
		}
    }
}
