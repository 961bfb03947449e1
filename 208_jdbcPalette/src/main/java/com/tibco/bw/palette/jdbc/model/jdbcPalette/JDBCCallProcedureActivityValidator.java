/*
 * Checks a procedure call activity's configuration and reports each problem through
 * context.createError instead of throwing. The shared resource check comes first. A null or empty
 * id is an error in every context. A set id whose resource model or process property does not
 * resolve is reported only when the context class belongs to the core validation package. Next, a
 * non-empty procedure or function name is required, and that check runs whatever the shared
 * resource outcome was, so a single call can report both 0001 and 0002.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class JDBCCallProcedureActivityValidator implements ActivityConfigurationValidator
{
	/**
	 * Compared with the package of the context's runtime class to decide whether unresolved shared
	 * resources are reported.
	 */
	private final String validationPackage = "com.tibco.bw.core.validation.process";

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{

		JDBCCallProcedureActivity callProcedureModel = (JDBCCallProcedureActivity) context.getActivityConfigurationModel();

		String sharedResourceId = callProcedureModel.getSharedResourceProperty();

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
			// The error is attached to the shared resource feature literal; the unresolved case
			// below reuses the same 0001 code and feature.
			context.createError(errorMessage, suggestedFix, "BW-JDBC-PROCEDURE-0001",
					JdbcPalettePackage.Literals.JDBC_CALL_PROCEDURE_ACTIVITY__SHARED_RESOURCE_PROPERTY);
		}
		else if (sharedResourceModel == null || processPropertyValue == null)
		{
			if (validationPackage.equals(context.getClass().getPackage().getName()))
			{
				// only checked when run by the core process validation context
				String errorMessage = "Activity configuration error. The activity [" + activityName + "]"
						+ " in process [" + processName + "] must have a JDBC Shared Resource set";
				String suggestedFix = null;
				context.createError(errorMessage, suggestedFix, "BW-JDBC-PROCEDURE-0001",
						JdbcPalettePackage.Literals.JDBC_CALL_PROCEDURE_ACTIVITY__SHARED_RESOURCE_PROPERTY);
			}
		}

		// The name is stored in a variable called sqlStatement, but it is the procedure or
		// function name from the model.
		String sqlStatement = callProcedureModel.getProcedureOrFunctionName();
		if (sqlStatement == null || sqlStatement.isEmpty())
		{
			String errorMessage = "Procedure Name not specified";

			context.createError(errorMessage, null, "BW-JDBC-PROCEDURE-0002",
					JdbcPalettePackage.Literals.JDBC_CALL_PROCEDURE_ACTIVITY__PROCEDURE_OR_FUNCTION_NAME);
		}
	}
}
