/*
 * Checks an activity's configuration before it runs and reports each required property, Operation
 * and ShemaClass, that has neither a binding nor a stored value. Each miss creates one error with
 * code BW-PI-100001, tied to the matching model feature.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class AFAttributeValuesValidator implements ActivityConfigurationValidator {

	public AFAttributeValuesValidator() {
	}
	
	public void validateBWActivityConfiguration(ActivityValidationContext ctx) {
		final AFAttributeValues configurationModel = (AFAttributeValues) ctx.getActivityConfigurationModel();

		// A bound property counts as set, so the stored value is read only when the binding name
		// is null or empty. For example, with operation unbound and stored as "", one error naming
		// "Operation" is created.
		String operationBindingValue = ctx.getAttributeBindingPropertyName("operation");
		if (operationBindingValue == null || "".equals(operationBindingValue)) {
			String operationPropertyValue = configurationModel.getOperation();
			if (operationPropertyValue == null || "".equals(operationPropertyValue)) {
				String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				String iDPhrase = "";
				ctx.createError(NLS.bind(message, new String[] { "Operation" }), null, "BW-PI-100001",
						PiPackage.Literals.AF_ATTRIBUTE_VALUES__OPERATION);
			}
		}
		
		// This check does not depend on the Operation check, so one call can report both errors.
		String shemaClassBindingValue = ctx.getAttributeBindingPropertyName("shemaClass");
		if (shemaClassBindingValue == null || "".equals(shemaClassBindingValue)) {
			String shemaClassPropertyValue = configurationModel.getShemaClass();
			if (shemaClassPropertyValue == null || "".equals(shemaClassPropertyValue)) {
				String message = Messages.PALETTE_PARAMETER_VALUE_INVALID;
				String iDPhrase = "";
				ctx.createError(NLS.bind(message, new String[] { "ShemaClass" }), null, "BW-PI-100001",
						PiPackage.Literals.AF_ATTRIBUTE_VALUES__SHEMA_CLASS);
			}
		}
	}

}
