/*
 * Validation hook for the X12 prescanner activity, which reads the configuration model from the
 * validation context as an X12Prescanner; any other model type throws ClassCastException.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class X12PrescannerValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext helper) {
		X12Prescanner configuration = (X12Prescanner) helper.getActivityConfigurationModel();
		
        
	}

}
