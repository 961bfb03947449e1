/*
 * Validation hook for the Translator activity, which reads the configuration model from the
 * validation context as a Translator; any other model type throws ClassCastException.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class TranslatorValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext helper) {
		Translator configuration = (Translator) helper.getActivityConfigurationModel();
		
        
	}

}
