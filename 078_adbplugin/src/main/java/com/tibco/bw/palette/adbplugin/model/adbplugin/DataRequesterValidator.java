package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Checks that a DataRequester activity has both a schema resource and an object picker, each given
 * directly or through an attribute binding. The two checks are independent, so both markers can
 * appear together.
 */
public class DataRequesterValidator implements ActivityConfigurationValidator{

	/**
	 * Casts the context model to DataRequester, so a model of another type throws
	 * ClassCastException. Failures are reported only through createError.
	 */
	@Override
	public void validateBWActivityConfiguration(
			ActivityValidationContext context)
			throws ValidationException {
        //This is the model object of the current BW activity
        DataRequester activityConfigurationModel = 
            (DataRequester) context.getActivityConfigurationModel();
        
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
                // The arguments are the activity name, then the process name. The message comes
                // from the DataRequester bundle, not the DataMerger one, and the marker sits on
                // the plugin resource feature.
                LocalizedMessage locMsg =
                    new LocalizedMessage(DataRequesterMessageBundle.DATAREQUESTER_SCHEMA_RESOURCE_PICKER,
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
                                    ADBPluginPackage.Literals.DATA_REQUESTER__OBJECT_PICKER.getName());
            // check if valid value is specified, if not => create a marker
            if (servicePicker == null ||
            		servicePicker.isEmpty()) {
                //create an array of objects that will be used for 
                //replacing the placeholders within an i18n
                Object[] args =
                { context.getActivityName(),
                    context.getProcessName() };
                // The lookup and the marker must use DATA_REQUESTER__OBJECT_PICKER. This is a
                // separate feature from the DataMerger picker even though the getter name is the
                // same. A null or empty value with no binding produces the marker.
                LocalizedMessage locMsg =
                    new LocalizedMessage(DataRequesterMessageBundle.DATAREQUESTER_SERVICE_PICKER,
                                         args);
                //create a marker with the i18n message and add it to the Project view
                //this will also display the message next to the activity in the process
                //editor
                context.createError(locMsg.getLocalizedMessage(),
                                                           null, "",
                                                           ADBPluginPackage.Literals.DATA_REQUESTER__OBJECT_PICKER);
            }
        }
        
		
	}

}
