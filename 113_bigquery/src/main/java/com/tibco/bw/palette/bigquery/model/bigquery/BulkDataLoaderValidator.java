/*
 * Checks a Bulk Data Loader activity for a source URI and a data table name. Each one passes if it
 * is bound through an attribute binding property name or, failing that, if the model holds a
 * non-empty literal; otherwise an error is raised on that attribute. Both checks always run, so
 * both errors can appear together.
 */
package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class BulkDataLoaderValidator implements ActivityConfigurationValidator {

    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {

        BulkDataLoader model = (BulkDataLoader) context.getActivityConfigurationModel();
        context.getActivityName();
        /*
         * Validate Source URI
         */
        String sourceUriModule = context.getAttributeBindingPropertyName("sourceUri");
        // The literal value is read only when no binding name exists, so a bound sourceUri is
        // accepted even if the model field is null.
        if (sourceUriModule == null || sourceUriModule.isEmpty()) {
            String sourceUri = model.getSourceUri();
            if (sourceUri == null || sourceUri.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(BulkDataLoaderMessageBundle.DATALOADER_SOURCE_URI, args);
                // Passing the EAttribute ties the error to that field, and the activity and
                // process names fill in the message.
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.BULK_DATA_LOADER__SOURCE_URI);
            }
        }

        /*
         * Validate Data Table
         */
        String dataTableNameModule = context.getAttributeBindingPropertyName("dataTableName");
        if (dataTableNameModule == null || dataTableNameModule.isEmpty()) {
            String dataTable = model.getDataTableName();
            if (dataTable == null || dataTable.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(BulkDataLoaderMessageBundle.DATALOADER_DATA_TABLE_NAME, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.BULK_DATA_LOADER__DATA_TABLE_NAME);
            }
        }

    }

}
