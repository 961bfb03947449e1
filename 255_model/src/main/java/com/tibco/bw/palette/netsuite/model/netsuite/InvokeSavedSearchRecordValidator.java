/*
 * Checks an InvokeSavedSearchRecord configuration in five steps: connection, record category,
 * sub-category, search record and saved search. Each step reports its own error, and the first
 * failure ends validation.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class InvokeSavedSearchRecordValidator extends NetSuiteValidator implements ActivityConfigurationValidator
{
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{
		// The cast fails with ClassCastException for any other model type. The search-record step
		// uses validateSearchRecord because validateRecord accepts only AbstractObject.
		InvokeSavedSearchRecord activityConfig = (InvokeSavedSearchRecord) context.getActivityConfigurationModel();
		/**
		 * 1. Valid Connection check
		 */
		if (!validateConnection(context, activityConfig))
		{
			return;
		}
		/**
		 * 2. Valid Record Category check
		 */
		if (!validateRecordCategory(context, activityConfig))
		{
			return;
		}
		/**
		 * 3. Valid Record Sub Category Check
		 */
		if (!validateRecordSubCategory(context, activityConfig))
		{
			return;
		}
		/**
		 * 4. Valid Search Record Check
		 */
		if (!validateSearchRecord(context, activityConfig))
		{
			return;
		}
		/**
		 * 5. Valid Saved Search Check
		 */
		if (!validateSavedSearch(context, activityConfig))
		{
			return;
		}
	}
}
