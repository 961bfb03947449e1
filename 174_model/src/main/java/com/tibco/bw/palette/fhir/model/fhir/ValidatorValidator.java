/*
 * Adds an error to the validation context when a Validator activity's Shared Resource attribute is
 * null or empty; the method never throws for this case.
 */
package com.tibco.bw.palette.fhir.model.fhir;

import com.tibco.bw.palette.fhir.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Validates the configuration of the Validator activity: the Shared Resource
 * property must be set.
 */
public class ValidatorValidator implements ActivityConfigurationValidator {
		
		public void validateBWActivityConfiguration(ActivityValidationContext context)
				throws ValidationException {
			
			// The cast assumes the configuration model is a Validator instance.
			Validator model = (Validator) context.getActivityConfigurationModel();  
			
			//validate "Shared Resource" property
			String fhirField = model.getSharedResource();  
			// A value of only spaces is not caught by isEmpty.
			if (fhirField == null || fhirField.isEmpty()) {
		        String errorMessageEmpty = "";
				// The placeholders take, in order, the label, activity name and process name.
				errorMessageEmpty = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[]{"Shared Resource", context.getActivityName(), context.getProcessName()});
	            // The error is tied to the inherited Shared Resource feature under code
	            // BW-FHIR-100001.
	            context.createError(errorMessageEmpty, null, "BW-FHIR-100001", FhirPackage.Literals.FHIR__SHARED_RESOURCE);
			}
		}
}
