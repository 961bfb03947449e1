/*
 * Checks an IB request activity for four required string fields: Schema, Connection, HTTP URL and
 * Requesting Node. Every field follows the same two-step rule. If the context returns a non-empty
 * attribute binding name, the field passes without its model value being read. Otherwise the model
 * getter must return a non-null, non-empty string, or an error with code BW-DRARIREX-100001 and
 * that field's feature literal is created. The four checks run in a fixed order and are
 * independent of one another. SubcriberOptions and NodePassword are not checked here.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class IBRequestValidator implements ActivityConfigurationValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
     */
    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast throws ClassCastException if the activity model is not an IBRequest.
        IBRequest model = (IBRequest) context.getActivityConfigurationModel();
        String schemaField = context.getAttributeBindingPropertyName("Schema");
        // Example: a binding name of "p" passes Schema even when getSchema() returns null.
        if (schemaField == null || schemaField.isEmpty()) {
            schemaField = model.getSchema();
            if (schemaField == null || schemaField.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY,
                        new String[] {"Schema", context.getActivityName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__SCHEMA);

            }
        }

        String conn = context.getAttributeBindingPropertyName("Connection");
        if (conn == null || conn.isEmpty()) {
            conn = model.getConnection();
            if (conn == null || conn.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY,
                        new String[] {"Connection", context.getActivityName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__CONNECTION);

            }
        }

        // The binding is looked up under "HttpURL", while the message label is "HTTP URL".
        String httpURL = context.getAttributeBindingPropertyName("HttpURL");
        if (httpURL == null || httpURL.isEmpty()) {
            httpURL = model.getHttpURL();
            if (httpURL == null || httpURL.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[] {
                        "HTTP URL", context.getActivityName(), context.getProcessName() });
                // The error is tied to IB_REQUEST__HTTP_URL, so it belongs to the IBRequest field
                // and not to the shared Drarirex fields.
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.IB_REQUEST__HTTP_URL);

            }
        }

        // A requesting node consisting only of spaces is not empty, so it passes, since the test
        // uses isEmpty and does not trim.
        String requestingNode = context.getAttributeBindingPropertyName("RequestingNode");
        if (requestingNode == null || requestingNode.isEmpty()) {
            requestingNode = model.getRequestingNode();
            if (requestingNode == null || requestingNode.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[] {
                        "Requesting Node", context.getActivityName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.IB_REQUEST__REQUESTING_NODE);

            }
        }

    }

}
