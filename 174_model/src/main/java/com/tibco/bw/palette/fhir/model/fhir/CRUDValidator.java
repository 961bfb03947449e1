/*
 * Reports a validation error through the context when a CRUD activity's Shared Resource attribute
 * is null or empty, rather than throwing.
 */
package com.tibco.bw.palette.fhir.model.fhir;

import com.tibco.bw.palette.fhir.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

/**
 * Validates the configuration of the CRUD activity: the Shared Resource
 * property must be set.
 */
public class CRUDValidator implements ActivityConfigurationValidator {
		
		public void validateBWActivityConfiguration(ActivityValidationContext context)
				throws ValidationException {
			
			// The cast assumes the context's model is a CRUD instance.
			CRUD model = (CRUD) context.getActivityConfigurationModel();  
			
			//validate "Shared Resource" property
			String fhirField = model.getSharedResource();  
			// A value of only spaces passes this check.
			if (fhirField == null || fhirField.isEmpty()) {
		        String errorMessageEmpty = "";
				// The arguments fill the message placeholders in order: label, activity name,
				// process name.
				errorMessageEmpty = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_EMPTY, new String[]{"Shared Resource", context.getActivityName(), context.getProcessName()});
	            // The feature literal points the error at the Shared Resource attribute inherited
	            // from Fhir.
	            context.createError(errorMessageEmpty, null, "BW-FHIR-100001", FhirPackage.Literals.FHIR__SHARED_RESOURCE);
			}
				
		}
}
