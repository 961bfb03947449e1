package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Checks the wait event source: connection, protocol version and queue name, each reported as a
 * separate error.
 */
public class WaitForAmqpMessageValidator implements EventSourceConfigurationValidator {
	
	@Override
	public void validateBWEventSourceConfiguration(final EventSourceValidationContext context)
			throws ValidationException {
		
		final WaitForAmqpMessage model = (WaitForAmqpMessage) context.getEventSourceConfigurationModel();
		// A non-empty binding name means a property supplies the connection, so the literal value
		// is then not checked.
		String connectionModel = context.getAttributeBindingPropertyName(AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__AMQP_CONNECTION.getName());
		if (connectionModel == null || "".equals(connectionModel)) {

			String connection = model.getAmqpConnection();
			if (connection == null || "".equals(connection)) {
				String message = "";
				// message is a parameterized message in property file.
				// Formatting the property with the connection name.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Connection" }); //$NON-NLS-1$
				context.createError(message, null, "BW-AMQP-100001",
						AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__AMQP_CONNECTION);
			}
		}
		
		// Unlike the sender, no default version is applied and no binding is consulted, so an
		// empty value is always an error.
		String protocolVersion = model.getProtocolVersion();
		if (protocolVersion == null || "".equals(protocolVersion)) {
			String message = "";
			// message is a parameterized message in property file.
			// Formatting the property with the field name.
			message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Protocol Version" }); //$NON-NLS-1$
			context.createError(message, null, "BW-AMQP-100001",
					AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__PROTOCOL_VERSION);
		}
		
		// The queue name follows the connection's binding rule; this check runs even after earlier
		// errors.
		String queueNameModul = context.getAttributeBindingPropertyName("queueName");
		if (queueNameModul == null || "".equals(queueNameModul)) {
			String queueName = model.getQueueName();
			if (queueName == null || "".equals(queueName)) {
				String message = "";
				// message is a parameterized message in property file.
				// Formatting the property with the field name.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Queue Name" }); //$NON-NLS-1$
				context.createError(message, null, "BW-AMQP-100001",
						AmqpPackage.Literals.WAIT_FOR_AMQP_MESSAGE__QUEUE_NAME);
			}
		}
	}

}
