/*
 * Checks a direct SQL activity's configuration, and only its shared resource. A null or empty id
 * produces BW-JDBC-DIRECT-0001 in every context. A set id whose resource model or process property
 * does not resolve produces the same error only when the context class is in the core validation
 * package. Errors go through context.createError, and the method never returns early.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class SQLDirectActivityValidator implements ActivityConfigurationValidator
{
	private final String validationPackage = "com.tibco.bw.core.validation.process";
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{
	
		SQLDirectActivity sqlDirectModel = (SQLDirectActivity) context.getActivityConfigurationModel();
		
		String sharedResourceId = sqlDirectModel.getSharedResourceProperty();
		
		String activityName = context.getActivityName();
		String processName = context.getProcessName();
		// Both lookups run before the id is checked for null or empty, so they may receive either.
		Object sharedResourceModel = context.getSharedResourceModel(sharedResourceId);
		
		String processPropertyValue = context.getProcessPropertyValue(sharedResourceId);
		if (sharedResourceId == null || sharedResourceId.isEmpty())
		{
			String errorMessage = "Activity configuration error. The activity [" + activityName + "]"
			+ " in process [" + processName + "] must have a JDBC Shared Resource set";
			String suggestedFix = null;
			// The error is attached to the direct activity's own shared resource feature, not the
			// statement activity feature that the query and update validators use.
			context.createError(errorMessage, suggestedFix, "BW-JDBC-DIRECT-0001", 
					JdbcPalettePackage.Literals.SQL_DIRECT_ACTIVITY__SHARED_RESOURCE_PROPERTY);
		}
		else if (sharedResourceModel == null || processPropertyValue == null)
		{
			if (validationPackage.equals(context.getClass().getPackage().getName()))
			{
				// only checked when run by the core process validation context
				String errorMessage = "Activity configuration error. The activity [" + activityName + "]"
				+ " in process [" + processName + "] must have a JDBC Shared Resource set";
				String suggestedFix = null;
				context.createError(errorMessage, suggestedFix, "BW-JDBC-DIRECT-0001", 
						JdbcPalettePackage.Literals.SQL_DIRECT_ACTIVITY__SHARED_RESOURCE_PROPERTY);
			}
		}		

	}
}
