/*
 * Checks an IB event-invocation event source for Schema, Connection and HTTP port. The two string
 * fields follow the same rule: a non-empty attribute binding name from the context lets the field
 * pass, and otherwise the model value must be non-null and non-empty. The port is an int, so it
 * cannot be null, and zero counts as not set. Each failure is reported with code
 * BW-DRARIREX-100001 and the feature literal of the failing field. The messages name the event
 * source rather than an activity, because this validator works through an
 * EventSourceValidationContext.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class IBEventInvocationValidator implements EventSourceConfigurationValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.validation.process.EventSourceConfigurationValidator#validateBWEventSourceConfiguration(com.tibco.bw.validation.process.EventSourceValidationContext)
     */
    @Override
    public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
        // The cast throws ClassCastException if the event source model is not an
        // IBEventInvocation.
        IBEventInvocation model = (IBEventInvocation) context.getEventSourceConfigurationModel();
        String schemaField = context.getAttributeBindingPropertyName("Schema");
        if (schemaField == null || schemaField.isEmpty()) {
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
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY,  new String[] {"Connection",
                        context.getEventSourceName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__CONNECTION);
            }
        }

        String httpPort = context.getAttributeBindingPropertyName("HttpPort");

        // Only zero fails here, so a negative port is accepted. Example: with no binding, a port
        // of 0 raises an error and 8080 raises none, and any non-empty binding name skips the
        // model port.
        if ((httpPort == null || httpPort.isEmpty()) && model.getHttpPort() == 0) {
            String message = "";
            // This uses the HTTP_PORT_NOT_SPECIFIED message rather than the empty-parameter
            // message that the string fields use.
            message =
                NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.HTTP_PORT_NOT_SPECIFIED, new String[] {"HTTP Port",
                    context.getEventSourceName(), context.getProcessName() });
            context.createError(message, null, "BW-DRARIREX-100001",
                DrarirexPackage.Literals.IB_OUTBOUND_FIELDS__HTTP_PORT);
        }
    }

}
