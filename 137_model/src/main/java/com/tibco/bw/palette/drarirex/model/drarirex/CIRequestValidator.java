/*
 * Checks a CI request activity's configuration for its two required fields, Schema and Connection.
 * Each field is looked up first as an attribute binding name in the validation context. The
 * model's literal value is read only when that name is null or empty, and a null or empty literal
 * then becomes an error built from the shared empty-parameter message. The message is bound with
 * the field label, the activity name and the process name, in that order.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class CIRequestValidator implements ActivityConfigurationValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
     */
    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast throws ClassCastException when the context's model is not a CIRequest.
        CIRequest model = (CIRequest) context.getActivityConfigurationModel();
        String schemaField = context.getAttributeBindingPropertyName("Schema");
        // Example: with no binding and a schema of "" on the model, one error is raised for
        // DRARIREX__SCHEMA, and a schema of "HR" raises none.
        if (schemaField == null || schemaField.isEmpty()) {
            schemaField = model.getSchema();
            if (schemaField == null || schemaField.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY,
                        new String[] {"Schema", context.getActivityName(), context.getProcessName() });
                // All fields share the code BW-DRARIREX-100001, and the feature literal tells
                // the tooling which field the error belongs to.
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__SCHEMA);

            }
        }

        String conn = context.getAttributeBindingPropertyName("Connection");
        if (conn == null || conn.isEmpty()) {
            // This reuses schemaField for the connection value, and only the Connection test below
            // reads it.
            schemaField = model.getConnection();
            if (schemaField == null || schemaField.isEmpty()) {
                String message = "";
                message =
                    NLS.bind(com.tibco.bw.palette.drarirex.model.utils.Messages.PALETTE_PARAMETER_VALUE_EMPTY,
                        new String[] {"Connection", context.getActivityName(), context.getProcessName() });
                context.createError(message, null, "BW-DRARIREX-100001",
                    DrarirexPackage.Literals.DRARIREX__CONNECTION);

            }
        }
    }

}
