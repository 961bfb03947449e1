/*
 * Shared checks that the activity validators call in sequence. Each check reads one setting from
 * the configuration model and, when that setting is missing or blank, reports a localized message
 * and its code against the matching model feature, then returns false. The connection and
 * saved-search checks first ask the context whether the attribute is bound to a property name, and
 * they skip the value check when it is.
 */
package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.palette.netsuite.model.message.Messages;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class NetSuiteValidator
{
	/**
	 * Accepts Object so it serves both model hierarchies; a config of neither type leaves
	 * connection null and is reported as missing.
	 */
	public boolean validateConnection(ActivityValidationContext context,
			Object activityConfig)
	{
		String connection = null;
		// A non-null binding name means the connection is supplied through a property, so the
		// literal value is not checked and true is returned.
		connection = context
				.getAttributeBindingPropertyName(NetsuitePackage.Literals.ABSTRACT_OBJECT__SHARED_CONNECTION.getName());
		if (connection == null)
		{
			if (activityConfig instanceof AbstractObject)
			{
				connection = ((AbstractObject) activityConfig)
						.getSharedConnection();
			}
			else if (activityConfig instanceof SearchAbstractObject)
			{
				connection = ((SearchAbstractObject) activityConfig)
						.getSharedConnection();
			}
			// Whitespace-only counts as empty, so " " trims to "" and fails. The error is tied to
			// the AbstractObject feature for both model types.
			if (connection == null || connection.trim().isEmpty())
			{
				context.createError(
						Messages.NETSUITE_VALIDATION_ERROR_NO_CONNECTION, null,
						Messages.NETSUITE_VALIDATION_ERROR_NO_CONNECTION_CODE,
						NetsuitePackage.Literals.ABSTRACT_OBJECT__SHARED_CONNECTION);
				return false;
			}
		}
		return true;
	}

	public boolean validateRecordCategory(ActivityValidationContext context,
			Object activityConfig)
	{
		String category = null;

		// Unlike the connection check, there is no binding check here; only the stored value is
		// read.
		if (activityConfig instanceof AbstractObject)
		{
			category = ((AbstractObject) activityConfig).getRecordCategory();
		}
		else if (activityConfig instanceof SearchAbstractObject)
		{
			category = ((SearchAbstractObject) activityConfig)
					.getRecordCategory();
		}

		if (category == null || category.trim().isEmpty())
		{
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDCATEGORY_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD_CATEGORY);
			return false;
		}

		return true;
	}

	public boolean validateRecordSubCategory(ActivityValidationContext context,
			Object activityConfig)
	{
		String subCategory = null;

		if (activityConfig instanceof AbstractObject)
		{
			subCategory = ((AbstractObject) activityConfig)
					.getRecordSubCategory();
		}
		else if (activityConfig instanceof SearchAbstractObject)
		{
			subCategory = ((SearchAbstractObject) activityConfig)
					.getRecordSubCategory();
		}

		if (subCategory == null || subCategory.trim().isEmpty())
		{
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORDSUBCATEGORY_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD_SUB_CATEGORY);
			return false;
		}

		return true;
	}

	/**
	 * Typed to AbstractObject, so search configurations use validateSearchRecord instead.
	 */
	public boolean validateRecord(ActivityValidationContext context,
			AbstractObject activity)
	{
		if (activity.getRecord() == null || activity.getRecord().trim().isEmpty())
		{
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORD,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_RECORD_CODE,
					NetsuitePackage.Literals.ABSTRACT_OBJECT__RECORD);

			return false;
		}
		return true;
	}
	
	public boolean validateSearchRecord(ActivityValidationContext context,
			SearchAbstractObject activity)
	{
		if (activity.getSearchRecord() == null || activity.getSearchRecord().trim().isEmpty())
		{
			context.createError(
					Messages.NETSUITE_VALIDATION_ERROR_NO_SEARCHRECORD,
					null,
					Messages.NETSUITE_VALIDATION_ERROR_NO_SEARCHRECORD_CODE,
					NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__SEARCH_RECORD);

			return false;
		}
		return true;
	}

	public boolean validateSavedSearch(ActivityValidationContext context,
			InvokeSavedSearchRecord activity)
	{

		// Same binding shortcut as validateConnection: a bound saved-search attribute passes
		// without getSavedSearches being read.
		String savedSearch = context
				.getAttributeBindingPropertyName(NetsuitePackage.Literals.INVOKE_SAVED_SEARCH_RECORD__SAVED_SEARCHES
						.getName());
		if (savedSearch == null) 
		{
			if (activity.getSavedSearches() == null
					|| activity.getSavedSearches().trim().isEmpty())
			{
				context.createError(
						Messages.NETSUITE_VALIDATION_ERROR_NO_SAVEDSEARCH,
						null,
						Messages.NETSUITE_VALIDATION_ERROR_NO_SAVEDSEARCH_CODE,
						NetsuitePackage.Literals.INVOKE_SAVED_SEARCH_RECORD__SAVED_SEARCHES);
				return false;
			}
		}
		return true;
	}

}
