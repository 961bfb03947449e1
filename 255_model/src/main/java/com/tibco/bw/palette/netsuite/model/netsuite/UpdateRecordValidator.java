/*
 * Checks an UpdateRecord model in a fixed order: connection, record category, subcategory, then
 * record. It returns as soon as one inherited check gives false, so the checks after it never run.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Validates the configuration of the update record activity.
 */
public class UpdateRecordValidator extends NetSuiteValidator implements
		ActivityConfigurationValidator {
	
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		
		// The cast requires the activity model to be an UpdateRecord.
		UpdateRecord activityConfig = (UpdateRecord) context
				.getActivityConfigurationModel();
		
		if (!validateConnection(context, activityConfig)) {
			return;
		}
		
		if (!validateRecordCategory(context, activityConfig)) {
			return;
		}
		
		if (!validateRecordSubCategory(context, activityConfig)) {
			return;
		}
		
		if (!validateRecord(context, activityConfig)) {
			return;
		}
		
	}
	
}
