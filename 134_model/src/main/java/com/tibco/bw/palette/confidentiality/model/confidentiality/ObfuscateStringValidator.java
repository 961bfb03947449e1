package com.tibco.bw.palette.confidentiality.model.confidentiality;

import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class ObfuscateStringValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(
			ActivityValidationContext context) {
		ObfuscateString activityConfigurationModel = (ObfuscateString) context
				.getActivityConfigurationModel();
	}

}
