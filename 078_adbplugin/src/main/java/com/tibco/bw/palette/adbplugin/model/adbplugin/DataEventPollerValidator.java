package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Checks that a Data Event Poller has both its resource and its object picker set, either directly
 * or through a property binding.
 */
public class DataEventPollerValidator implements EventSourceConfigurationValidator {

    @Override
    public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException {
        // The cast assumes the event source model is always a DataEventPoller; any other model
        // would throw here.
        DataEventPoller dataEventPoller = (DataEventPoller) context.getEventSourceConfigurationModel();
        String schemaResourcePicker = dataEventPoller.getAdbpluginResource();
        // An empty string counts as unset, the same as null.
        if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
            // No value set directly; check whether the attribute is bound
            // to a process property.
            schemaResourcePicker = context.getAttributeBindingPropertyName(ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE
                    .getName());
            if (schemaResourcePicker == null || schemaResourcePicker.isEmpty()) {
                // Emit an error that the attribute does not have a value.
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                // The arguments go in as event source name, then process name.
                LocalizedMessage locMsg = new LocalizedMessage(DataEventPollerMessageBundle.DATAEVENTPOLLER_SCHEMA_RESOURCE_PICKER, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE);
            }
        }
        // This runs whatever the first check found, so both errors can be reported in one pass.
        String servicePicker = dataEventPoller.getObjectPicker();
        if (servicePicker == null || servicePicker.isEmpty()) {
            // No value set directly; check whether the attribute is bound
            // to a process property.
            servicePicker = context.getAttributeBindingPropertyName(ADBPluginPackage.Literals.DATA_EVENT_POLLER__OBJECT_PICKER.getName());
            if (servicePicker == null || servicePicker.isEmpty()) {
                // Emit an error that the attribute does not have a value.
                Object[] args = { context.getEventSourceName(), context.getProcessName() };
                LocalizedMessage locMsg = new LocalizedMessage(DataEventPollerMessageBundle.DATAEVENTPOLLER_SERVICE_PICKER, args);
                context.createError(locMsg.getLocalizedMessage(), null, "", ADBPluginPackage.Literals.DATA_EVENT_POLLER__OBJECT_PICKER);
            }
        }

    }
}
