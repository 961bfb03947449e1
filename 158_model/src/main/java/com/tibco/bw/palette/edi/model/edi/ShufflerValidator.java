/*
 * Validation hook for the Shuffler activity, which reads the configuration model from the
 * validation context as a Shuffler; any other model type throws ClassCastException.
 */
package com.tibco.bw.palette.edi.model.edi;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ShufflerValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext helper) {
		Shuffler configuration = (Shuffler) helper.getActivityConfigurationModel();
		
        
	}

}
