/*
 * Checks a Tag Definition RPC activity's configuration: for the operation and shema class fields
 * that are not bound to a property, a null or empty value produces a BW-PI-100001 error tied to
 * the matching PiPackage literal. The two fields are checked independently, so both errors can be
 * reported in one pass.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class TagDefinitionRpcValidator implements
		ActivityConfigurationValidator {

	/** {@inheritDoc} */
	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {

		// The cast requires the context's model to be a TagDefinition; any other model type throws
		// ClassCastException here.
		TagDefinition activityConfigurationModel = (TagDefinition) context.getActivityConfigurationModel();

		String operation_input = context.getAttributeBindingPropertyName("operation");

		// Only check the configured value when the field is not bound to a property
		if ((operation_input == null) || ("".equals(operation_input))) {
			String operation = activityConfigurationModel.getOperation();
			if ((operation == null) || ("".equals(operation))) {
				String orig = "";
				
        context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Operation" }),
                                    null, "BW-PI-100001", PiPackage.Literals.TAG_DEFINITION_RPC__OPERATION);
			}
			
		}
		// Same check for shema class, run even when operation failed: an unbound, empty operation
		// together with an empty shema class yields two errors.
		String shemaClass_input = context.getAttributeBindingPropertyName("shemaClass");
		if ((shemaClass_input == null) || ("".equals(shemaClass_input))) {
			String shemaClass = activityConfigurationModel.getShemaClass();
			if ((shemaClass == null) || ("".equals(shemaClass))) {
				String orig = "";
				
        context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "ShemaClass" }),
                                    null, "BW-PI-100001", PiPackage.Literals.TAG_DEFINITION_RPC__SHEMA_CLASS);
			}
			
		}

	}
}
