/*
 * Checks a Data Selector activity for a connection reference and an object picker value. Unlike
 * the bulk loader check, the model's literal value is read first and the binding property name
 * only as a fallback. An error is raised on the attribute only when both are null or empty, and
 * the two checks are independent.
 */
package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class DataSelectorValidator implements ActivityConfigurationValidator {

    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {

        DataSelector dataSelector = (DataSelector) context.getActivityConfigurationModel();
        /*
         * Validate Schema Resource
         */
        String schemaResourcePicker = dataSelector.getConnectionReference();
        if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
            // The binding key is the EAttribute's own name from the package literals, so it
            // follows the model rather than a hard-coded string; the connection reference is
            // inherited from GBQPlugin.
            schemaResourcePicker = context.getAttributeBindingPropertyName(BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE.getName());
            if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(DataSelectorMessageBundle.DATASELECTOR_SCHEMA_RESOURCE_PICKER, args);
                // The message gets the activity and process names, and the error is anchored to
                // the connection reference attribute.
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE);
            }
        }

        /*
         * Validate Service
         */
        String servicePicker = dataSelector.getObjectPicker();
        if (servicePicker == null || servicePicker.isEmpty()) {
            servicePicker = context.getAttributeBindingPropertyName(BigqueryPackage.Literals.DATA_SELECTOR__OBJECT_PICKER.getName());
            if (servicePicker == null || servicePicker.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(DataSelectorMessageBundle.DATASELECTOR_SERVICE_PICKER, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.DATA_SELECTOR__OBJECT_PICKER);
            }
        }

    }

}
