/*
 * Records an error on the validation context when a Search activity's Shared Resource attribute is
 * null or empty; otherwise it adds nothing.
 */
package com.tibco.bw.palette.fhir.model.fhir;

import com.tibco.bw.palette.fhir.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Validates the configuration of the Search activity: the Shared Resource
 * property must be set.
 */
public class SearchValidator implements ActivityConfigurationValidator {
		
		public void validateBWActivityConfiguration(ActivityValidationContext context)
				throws ValidationException {
			
			// The cast assumes the configuration model is a Search instance.
			Search model = (Search) context.getActivityConfigurationModel();  
			
			//validate "Shared Resource" property
			String fhirField = model.getSharedResource();  
			// Only null and "" fail here; a value of only spaces passes.
			if (fhirField == null || fhirField.isEmpty()) {
		        String errorMessageEmpty = "";
				// The arguments fill the placeholders in order: label, activity name, process
				// name.
				errorMessageEmpty = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[]{"Shared Resource", context.getActivityName(), context.getProcessName()});
	            // The error uses the same code and Fhir feature literal as the CRUD and Validator
	            // checks.
	            context.createError(errorMessageEmpty, null, "BW-FHIR-100001", FhirPackage.Literals.FHIR__SHARED_RESOURCE);
			}
		}
}
