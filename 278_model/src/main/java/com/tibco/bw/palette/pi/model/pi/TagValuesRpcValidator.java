/*
 * Checks a TagValues activity configuration and requires its operation and schema class whenever
 * they are not bound. For each attribute, a non-empty binding property name from the context skips
 * the check. Otherwise a null or empty literal value yields error BW-PI-100001 on the matching
 * feature.
 */
package com.tibco.bw.palette.pi.model.pi;

import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * This Class implements the validator for TagValuesRPC component type.
 */

public class TagValuesRpcValidator implements ActivityConfigurationValidator {

	/**
	 * The activity configuration model is cast to TagValues, so any other model type causes a
	 * ClassCastException.
	 */
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		// Get the model object from the Activity Model that is being validated
		TagValues tagValudesRPC = (TagValues) context.getActivityConfigurationModel();

		// Get the path for the attribute
		String operationPath = context.getAttributeBindingPropertyName("operation");

		String attributeName = "Operation";

		if (operationPath == null || "".equals(operationPath)) {
			String operationAttribute = tagValudesRPC.getOperation();

			if (operationAttribute == null || "".equals(operationAttribute)) {
				context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { attributeName }), null,
						"BW-PI-100001", PiPackage.Literals.TAG_VALUES_RPC__OPERATION);
			}
		}
		String ShemaClassPath = context.getAttributeBindingPropertyName("shemaClass");
		String ShemaAttributeName = "ShemaClass";

		// Values are not trimmed here, so a schema class of a single space passes this check.
		if (ShemaClassPath == null || "".equals(ShemaClassPath)) {

			String shemaClassAttribute = tagValudesRPC.getShemaClass();

			if (shemaClassAttribute == null || "".equals(shemaClassAttribute)) {
				context.createError(NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { ShemaAttributeName }), null,
						"BW-PI-100001", PiPackage.Literals.TAG_VALUES_RPC__SHEMA_CLASS);
			}

		}
	}
}
