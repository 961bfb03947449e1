/*
 * Checks a GetAllRecord configuration for connection, record category, sub-category and record, in
 * that order. Each NetSuiteValidator call creates its error on failure and returns false, and the
 * first false ends validation, so a configuration with several blanks reports only the earliest
 * one.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class GetAllRecordValidator extends NetSuiteValidator implements ActivityConfigurationValidator
{
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{
		// Throws ClassCastException if the context holds a different model type.
		GetAllRecord activityConfig = (GetAllRecord) context.getActivityConfigurationModel();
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
		 * 4. Valid Record Check
		 */
		if (!validateRecord(context, activityConfig))
		{
			return;
		}
	}
}
