package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Checks the get-message activity: the connection and the queue name each need a value or a
 * property binding. The protocol version is not checked.
 */
public class GetAmqpMessageValidator implements ActivityConfigurationValidator {
	
	 /**
     * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
     */
    @Override
    public void validateBWActivityConfiguration(final ActivityValidationContext context) {
        final GetAmqpMessage model = (GetAmqpMessage) context.getActivityConfigurationModel();
        // A non-empty binding name for "amqpConnection" means a property supplies it, so the literal
        // value is required only when unbound.
        String connectionModel = context.getAttributeBindingPropertyName(AmqpPackage.Literals.GET_AMQP_MESSAGE__AMQP_CONNECTION.getName());
        if (connectionModel == null || "".equals(connectionModel)) {

            String connection = model.getAmqpConnection();
            if (connection == null || "".equals(connection)) {
                String message = "";
                // message is a parameterized message in property file.
                // Formatting the property with the connection name.
                message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Connection" }); //$NON-NLS-1$
                // Passing the feature attaches the error to the connection field; every error in
                // this palette uses code BW-AMQP-100001.
                context.createError(message, null, "BW-AMQP-100001",
                        AmqpPackage.Literals.GET_AMQP_MESSAGE__AMQP_CONNECTION);
            }
        }
        // Checked separately from the connection, so one run can report both missing fields as two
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
                        AmqpPackage.Literals.GET_AMQP_MESSAGE__QUEUE_NAME);
            }
        }
    }

}
