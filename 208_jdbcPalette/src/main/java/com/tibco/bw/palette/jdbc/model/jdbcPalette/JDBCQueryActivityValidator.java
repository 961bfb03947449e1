/*
 * Checks a query activity's configuration and reports errors through context.createError. The
 * shared resource is checked first, in the same way as the other palette validators. The SQL
 * statement must then be non-empty, must start with "select" once trimmed (case ignored), and must
 * contain as many '?' placeholders as there are prepared parameters. The checks do not stop at the
 * first failure, so one statement can produce several errors.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class JDBCQueryActivityValidator implements ActivityConfigurationValidator
{
	private final String validationPackage = "com.tibco.bw.core.validation.process";

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{
	
		JDBCQueryActivity updateModel = (JDBCQueryActivity) context.getActivityConfigurationModel();
		
		String sharedResourceId = updateModel.getSharedResourceProperty();
		
		String activityName = context.getActivityName();
		String processName = context.getProcessName();
		// These lookups run before the id is checked, so they may receive a null or empty id.
		Object sharedResourceModel = context.getSharedResourceModel(sharedResourceId);
		
		String processPropertyValue = context.getProcessPropertyValue(sharedResourceId);
		
		if (sharedResourceId == null || sharedResourceId.isEmpty())
		{
			String errorMessage = "Activity configuration error. The activity [" + activityName + "]"
			+ " in process [" + processName + "] must have a JDBC Shared Resource set";
			String suggestedFix = null;
			context.createError(errorMessage, suggestedFix, "BW-JDBC-QUERY-0001", 
					JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY);
		}
		else if (sharedResourceModel == null || processPropertyValue == null)
		{
			if (validationPackage.equals(context.getClass().getPackage().getName()))
			{
				// only checked when run by the core process validation context
				String errorMessage = "Activity configuration error. The activity [" + activityName + "]"
				+ " in process [" + processName + "] must have a JDBC Shared Resource set";
				String suggestedFix = null;
				context.createError(errorMessage, suggestedFix, "BW-JDBC-QUERY-0001", 
						JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY);
			}
		}		

		
		String sqlStatement = updateModel.getSqlStatement();
		if (sqlStatement == null || sqlStatement.isEmpty())
		{
			String errorMessage = "SQL Statement not specified";
			
			context.createError(errorMessage, null , "BW-JDBC-QUERY-0002", 
					JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
		}
		
		// A null statement has already produced 0002. An empty one passes this test and then fails
		// the prefix check, so it produces 0002 and 0003.
		if(sqlStatement != null)
		{
			String obj=sqlStatement.trim();
			// The statement is trimmed and lowercased first, so "  Select a from t" passes, while
			// a statement that opens with WITH or a comment gets 0003.
			if ((! obj.toLowerCase().startsWith("select")))
			{
				String errorMessage = "Invalid SQL Statement specified";
				String suggestion = "Specify SQL Statements with SELECT clause";
				
				context.createError(errorMessage, suggestion , "BW-JDBC-QUERY-0003", 
						JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
			}
			// The count includes every '?' character, even ones inside quoted text; e.g. "select *
			// from t where a=? and b='?'" counts 2.
			int num_pp = updateModel.getPreparedParameters().size();
			// The block runs when either side is non-zero, so parameters defined for a statement
			// with no '?' still produce 0004.
			if(obj.contains("?") || num_pp>0)
			{
				int count=0;			
				for(int z=0; z<obj.length(); z++) {
					if(obj.charAt(z) == '?') count++;
				}
				// Nothing follows this block, so returning here only skips the two mismatch
				// checks.
				if(count==num_pp)
				{
					return;
				}
				// e.g. one '?' with two parameters gives 0004; three '?' with two parameters gives
				// 0005.
				if(count<num_pp)
				{
					String errorMessage = "No of Parameters in table exceed no of '?' in SQL Statement";	
					context.createError(errorMessage, null , "BW-JDBC-QUERY-0004", 
							JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
				}
				if(count>num_pp)
				{
					String errorMessage = "No of '?' in SQL Statement exceed no of Parameters defined in table";	
					context.createError(errorMessage, null , "BW-JDBC-QUERY-0005", 
							JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
				}
			}
		}
	}
}
