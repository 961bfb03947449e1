/*
 * Checks a CI request-response activity's configuration for two required fields, Schema and
 * Connection. For each field it first asks the validation context for an attribute binding name,
 * and only when that name is null or empty does it read the field's value from the model. A null
 * or empty model value then raises error BW-DRARIREX-100001, tied to that field's feature literal.
 * The Connection check does not depend on the outcome of the Schema check.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class CIRequestResponseValidator implements ActivityConfigurationValidator {

    /* (non-Javadoc)
     * @see com.tibco.bw.validation.process.ActivityConfigurationValidator#validateBWActivityConfiguration(com.tibco.bw.validation.process.ActivityValidationContext)
     */
    @Override
    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
        // The cast throws ClassCastException if the context holds a model that is not a
        // CIRequestResponse.
        CIRequestResponse model = (CIRequestResponse) context.getActivityConfigurationModel();
        String schemaField = context.getAttributeBindingPropertyName("Schema");
        // Example: a null binding name with getSchema() returning "" gives one Schema error, while
        // any non-empty binding name skips the model value.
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
            // The schemaField variable is reused to hold the connection value, because the Schema
            // result is no longer read after its own check.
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
