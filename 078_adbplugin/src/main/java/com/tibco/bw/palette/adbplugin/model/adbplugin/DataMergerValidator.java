package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Checks that a DataMerger activity has both a schema resource and an object picker, each given
 * directly or through an attribute binding. Each property is checked on its own, so one run can
 * report both errors.
 */
public class DataMergerValidator implements ActivityConfigurationValidator{

	/**
	 * Casts the context model to DataMerger, so any other model type throws ClassCastException.
	 * Problems are reported only as error markers from createError, never by return value.
	 */
	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context)
			throws ValidationException {
        //This is the model object of the current BW activity
        DataMerger activityConfigurationModel = 
            (DataMerger) context.getActivityConfigurationModel();
        
        //Access the activity properties from the Config tab
        String schemaResourcePicker =
            activityConfigurationModel.getAdbpluginResource();

        // check whether the schemaResourcePicker is specified or not
        if (schemaResourcePicker == null ||
            schemaResourcePicker.isEmpty()) {
            //check if the property is bound to an attribute by reference
            schemaResourcePicker =
                    context.getAttributeBindingPropertyName(
                                    ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE.getName());
            // check if valid value is specified, if not => create a marker
            if (schemaResourcePicker == null ||
                schemaResourcePicker.isEmpty()) {
                //create an array of objects that will be used for 
                //replacing the placeholders within an i18n
                Object[] args =
                { context.getActivityName(),
                 context.getProcessName() };
                // The message arguments are the activity name, then the process name. The marker
                // is tied to the plugin resource feature, so it points at that field.
                LocalizedMessage locMsg =
                    new LocalizedMessage(DataMergerMessageBundle.DATAMERGER_SCHEMA_RESOURCE_PICKER,
                                         args);
                //create a marker with the i18n message and add it to the Project view
                //this will also display the message next to the activity in the process
                //editor
                context.createError(locMsg.getLocalizedMessage(),
                                                           null, "",
                                                           ADBPluginPackage.Literals.ADB_PLUGIN__ADBPLUGIN_RESOURCE);
            }
        }
        
        //Access the activity properties from the Config tab
        String servicePicker =
            activityConfigurationModel.getObjectPicker();

        // check whether the servicePicker is specified or not
        if (servicePicker == null ||
            servicePicker.isEmpty()) {
            //check if the property is bound to an attribute by reference
            servicePicker =
            		context.getAttributeBindingPropertyName(
                                    ADBPluginPackage.Literals.DATA_MERGER__OBJECT_PICKER.getName());
            // check if valid value is specified, if not => create a marker
            if (servicePicker == null ||
            		servicePicker.isEmpty()) {
                //create an array of objects that will be used for 
                //replacing the placeholders within an i18n
                Object[] args =
                { context.getActivityName(),
                    context.getProcessName() };
                // The binding lookup and the marker both use the DataMerger object picker literal.
                // Swapping in the DataRequester literal would check and mark a different feature.
                // An empty string counts as missing, just as null does.
                LocalizedMessage locMsg =
                    new LocalizedMessage(DataMergerMessageBundle.DATAMERGER_SERVICE_PICKER,
                                         args);
                //create a marker with the i18n message and add it to the Project view
                //this will also display the message next to the activity in the process
                //editor
                context.createError(locMsg.getLocalizedMessage(),
                                                           null, "",
                                                           ADBPluginPackage.Literals.DATA_MERGER__OBJECT_PICKER);
            }
        }
		
	}

}
