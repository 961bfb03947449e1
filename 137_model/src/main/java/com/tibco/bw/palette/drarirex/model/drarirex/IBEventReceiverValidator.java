/*
 * Checks an IB event-receiver event source for Schema, Connection and HTTP port, running the same
 * three rules as the invocation validator. A string field passes when the context reports a
 * non-empty binding name for it, or when the model holds a non-null, non-empty value. The port
 * passes when it is bound or when the model's int value is anything other than zero. Failures are
 * reported through createError on the event source context, with the event source name and the
 * process name filled into the message.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class IBEventReceiverValidator implements EventSourceConfigurationValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.validation.process.EventSourceConfigurationValidator#validateBWEventSourceConfiguration(com.tibco.bw.validation.process.EventSourceValidationContext)
     */
    @Override
    public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
        // The cast throws ClassCastException when the event source model is not an
        // IBEventReceiver.
        IBEventReceiver model = (IBEventReceiver) context.getEventSourceConfigurationModel();
        String schemaField = context.getAttributeBindingPropertyName("Schema");
        if (schemaField == null || schemaField.isEmpty()) {
            // Example: a null binding name and a null schema on the model give one Schema error.
            schemaField = model.getSchema();
            if (schemaField == null || schemaField.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[] {"Schema",
                        context.getEventSourceName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001", DrarirexPackage.Literals.DRARIREX__SCHEMA);

            }
        }

        String conn = context.getAttributeBindingPropertyName("Connection");
        if (conn == null || conn.isEmpty()) {
            conn = model.getConnection();
            if (conn == null || conn.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[] {"Connection",
                        context.getEventSourceName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__CONNECTION);
            }
        }

        String httpPort = context.getAttributeBindingPropertyName("HttpPort");
        // Both conditions must hold for the error: no usable binding name, and a model port of
        // exactly 0. A port of -1 therefore passes this test.
        if ((httpPort == null || httpPort.isEmpty()) && model.getHttpPort() == 0) {
            String message = "";
            // The message takes "HTTP Port" as its label, which differs from the attribute name
            // "HttpPort" used for the binding lookup.
            message =
                NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.HTTP_PORT_NOT_SPECIFIED, new String[] {"HTTP Port",
                    context.getEventSourceName(), context.getProcessName() });
            // This shares the code BW-DRARIREX-100001 with the other checks; only the feature
            // literal marks the port.
            context.createError(message, null, "BW-DRARIREX-100001",
                DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__HTTP_PORT);
        }
    }

}
