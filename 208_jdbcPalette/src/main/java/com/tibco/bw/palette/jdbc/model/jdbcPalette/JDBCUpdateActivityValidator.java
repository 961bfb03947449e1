/*
 * Checks an update activity's configuration and reports errors through context.createError. The
 * shared resource is checked first, as in the other validators. The SQL must then be non-empty and
 * must start with update, insert or delete, with case ignored after trimming. Placeholder counts
 * are compared with the prepared parameters only when a '?' is present. Batch mode requires at
 * least one '?'. The checks run one after another, so a single statement can produce several
 * errors.
 */
package com.tibco.bw.palette.jdbc.model.jdbcPalette;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

public class JDBCUpdateActivityValidator implements ActivityConfigurationValidator
{
	private final String validationPackage = "com.tibco.bw.core.validation.process";

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException
	{
	
		JDBCUpdateActivity updateModel = (JDBCUpdateActivity) context.getActivityConfigurationModel();
		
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
			context.createError(errorMessage, suggestedFix, "BW-JDBC-UPDATE-0001", 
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
				context.createError(errorMessage, suggestedFix, "BW-JDBC-UPDATE-0001", 
						JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SHARED_RESOURCE_PROPERTY);
			}
		}		

		// Holds the trimmed statement, which is shared by the prefix, placeholder and batch checks
		// below.
		String obj;
		String sqlStatement = updateModel.getSqlStatement();
		if (sqlStatement == null || sqlStatement.isEmpty())
		{
			String errorMessage = "SQL Statement not specified";
			
			context.createError(errorMessage, null , "BW-JDBC-UPDATE-0002", 
					JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
		}
		
		// An empty statement reaches this point, fails the prefix check with 0003, and gets 0006
		// as well if batch mode is on.
		if(sqlStatement != null)
		{
			obj=sqlStatement.trim();
			// Any other leading keyword, such as select or merge, produces 0003.
			if ((! obj.toLowerCase().startsWith("update")) && (! obj.toLowerCase().startsWith("insert")) && (! obj.toLowerCase().startsWith("delete")))
			{
				String errorMessage = "Invalid SQL Statement specified";
				String suggestion = "Specify SQL Statements with UPDATE/DELETE/INSERT clause";
				
				context.createError(errorMessage, suggestion , "BW-JDBC-UPDATE-0003", 
						JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
			}
			// Unlike the query validator, counts are compared only when a '?' exists, so
			// parameters defined for a statement with no placeholders raise no 0004 here.
			if(obj.contains("?"))
			{
				int num_pp = updateModel.getPreparedParameters().size();
				int count=0;			
				for(int z=0; z<obj.length(); z++) {
					if(obj.charAt(z) == '?') count++;
				}
				// e.g. "update t set a=? where b=?" with one parameter gives 0005; with three
				// parameters it gives 0004.
				if(count != num_pp)
				{
					if(count<num_pp)
					{
						String errorMessage = "No of Parameters in table exceed no of '?' in SQL Statement";	
					
						context.createError(errorMessage, null , "BW-JDBC-UPDATE-0004", 
								JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
					}
					if(count>num_pp)
					{
						String errorMessage = "No of '?' in SQL Statement exceed no of Parameters defined in table";		
						context.createError(errorMessage, null , "BW-JDBC-UPDATE-0005", 
								JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
					}
				}
			}
			
			// e.g. batch mode on with "delete from t" gives 0006, because the statement has no
			// '?'.
			if(updateModel.isBatchUpdate() && (!obj.contains("?")))
			{
				String errorMessage = "Batch Update mode works only with Prepared Statements";
							
				context.createError(errorMessage, null , "BW-JDBC-UPDATE-0006", 
						JdbcPalettePackage.Literals.JDBC_STATEMENT_ACTIVITY__SQL_STATEMENT);
			}
		}
	}
}
