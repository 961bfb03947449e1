/*
 * Runs four inherited NetSuiteValidator checks on the SearchRecord model in a fixed order:
 * connection, record category, subcategory, then search record. It returns at the first check that
 * gives false, so the later checks are skipped.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

/**
 * Validates the configuration of the search record activity.
 */
public class SearchRecordValidator extends NetSuiteValidator implements
		ActivityConfigurationValidator {
	
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context)
			throws ValidationException {
		
		// The activity model must be a SearchRecord for this cast.
		SearchRecord activityConfig = (SearchRecord) context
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
		
		if (!validateSearchRecord(context, activityConfig)) {
			return;
		}
		
	}
	
}
