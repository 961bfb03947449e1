/*
 * Checks a receiver event-source configuration. The connection and the queue name must each be
 * either bound to a property or given a non-empty literal value. Each failure is reported through
 * the context with code BW-AMQP-100001 against the attribute concerned. The two checks are
 * independent, so both errors can appear together.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class AmqpReceiverValidator implements EventSourceConfigurationValidator {
	
	@Override
	public void validateBWEventSourceConfiguration(final EventSourceValidationContext context)
			throws ValidationException {

		final AmqpReceiver model = (AmqpReceiver) context.getEventSourceConfigurationModel();
		// The binding is looked up under the attribute's model name. A literal connection is
		// needed only when nothing is bound, and null and empty both count as missing.
		String connectionModel = context.getAttributeBindingPropertyName(AmqpPackage.Literals.AMQP_RECEIVER__AMQP_CONNECTION.getName());
		if (connectionModel == null || "".equals(connectionModel)) {

			String connection = model.getAmqpConnection();
			if (connection == null || "".equals(connection)) {
				String message = "";
				// message is a parameterized message in property file.
				// Formatting the property with the connection name.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Connection" }); //$NON-NLS-1$
				// The null argument fills createError's second parameter; the error is tied to the
				// connection attribute, so the report points at that field.
				context.createError(message, null, "BW-AMQP-100001",
						AmqpPackage.Literals.AMQP_RECEIVER__AMQP_CONNECTION);
			}
		}
		
		// This lookup uses the plain key "queueName" rather than a Literals name. A bound queue
		// name skips the literal check entirely.
		String queueNameModul = context.getAttributeBindingPropertyName("queueName");
		if (queueNameModul == null || "".equals(queueNameModul)) {
			String queueName = model.getQueueName();
			if (queueName == null || "".equals(queueName)) {
				String message = "";
				// message is a parameterized message in property file.
				// Formatting the property with the field name.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Queue Name" }); //$NON-NLS-1$
				context.createError(message, null, "BW-AMQP-100001",
						AmqpPackage.Literals.AMQP_RECEIVER__QUEUE_NAME);
			}
		}
		
	}

}
