/*
 * Checks a Data Updator activity for a connection reference and an object picker, in the same way
 * as the Data Selector check but with its own message bundle and attribute literals. For each
 * value, a non-empty model value passes at once. Only when it is null or empty is the attribute
 * binding property name consulted, and an error is raised on the attribute when that is missing
 * too.
 */
package com.tibco.bw.palette.bigquery.model.bigquery;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

public class DataUpdatorValidator implements ActivityConfigurationValidator {

    public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {

        DataUpdator dataUpdator = (DataUpdator) context.getActivityConfigurationModel();
        /*
         * Validate Schema Resource
         */
        String schemaResourcePicker = dataUpdator.getConnectionReference();
        if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
            schemaResourcePicker = context.getAttributeBindingPropertyName(BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE.getName());
            if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(DataUpdatorMessageBundle.DATAUPDATOR_SCHEMA_RESOURCE_PICKER, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.GBQ_PLUGIN__CONNECTION_REFERENCE);
            }
        }

        /*
         * Validate Service
         */
        String servicePicker = dataUpdator.getObjectPicker();
        if (servicePicker == null || servicePicker.isEmpty()) {
            // The name of the updator's object picker attribute serves as the binding key; for
            // example, an empty picker with a binding present yields no error.
            servicePicker = context.getAttributeBindingPropertyName(BigqueryPackage.Literals.DATA_UPDATOR__OBJECT_PICKER.getName());
            if (servicePicker == null || servicePicker.isEmpty()) {
                Object[] args = {context.getActivityName(), context.getProcessName()};
                LocalizedMessage locMsg = new LocalizedMessage(DataUpdatorMessageBundle.DATAUPDATOR_SERVICE_PICKER, args);
                // The error points at the updator's object picker attribute, not the selector's.
                context.createError(locMsg.getLocalizedMessage(), null, "", BigqueryPackage.Literals.DATA_UPDATOR__OBJECT_PICKER);
            }
        }

    }

}
