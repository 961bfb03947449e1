/*
 * Checks a Query activity's settings and records errors on the context. If the statement is not
 * bound to a property, the trimmed statement must start with SELECT in any case, and its count of
 * '?' characters must equal the number of input parameters. Separately, if the connection is not
 * bound, the connection name must not be empty.
 */
package com.tibco.bw.palette.cassandra.model.cassandra;

import com.tibco.bw.palette.cassandra.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class QueryValidator implements ActivityConfigurationValidator {

	@Override
	/**
	 * Activity Validation method for Query Config
	 * 
	 * @param context
	 */
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		// The cast assumes the context's model is a Query.
		Query query = (Query) context.getActivityConfigurationModel();
		String statementBinding = "";
		statementBinding = context.getAttributeBindingPropertyName("Statement");
		// Statement text is checked only when no binding property name is set for it.
		if (statementBinding == null || "".equals(statementBinding)) {
			String statement = query.getStatement();
			String firstWord = "";
			if (statement != null && !"".equals(statement)) {
				statement = statement.trim();
				try {
					// Splits only at the first space. For "select\t*", firstWord is the whole
					// text, so the SELECT error is raised.
					if (statement.indexOf(' ') > 0)
						firstWord = statement.substring(0, statement.indexOf(' '));
					else
						firstWord = statement;
				} catch (Exception e) {
				}
				if (!("select".equals(firstWord.toLowerCase()))) {
					String message = "Invalid SQL Statement specified - Specify SQL Statements with SELECT clause";
					context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__STATEMENT);
				}
				// count number of parameters in input Parameters
				int paramCount = query.getInputParameters().size();
				// Compare the '?' placeholders with the defined input parameters
				if (statement.contains("?") || paramCount > 0) {
					int statementParam = 0; // number of '?' question marks in
											// statement
					// Counting the '?' in main SQLStatement
					for (int i = 0; i < statement.length(); i++) {
						// Counts every '?', including any inside quoted text. For example, "SELECT
						// * FROM t WHERE a=? AND b=?" with one parameter gives 2 > 1, which raises
						// the second error.
						if (statement.charAt(i) == '?') {
							statementParam++;
						}
					}
					if (statementParam != paramCount) {
						// Error when statement contains less number of '?'
						// in statements than in parameters
						if (statementParam < paramCount) {
							context.createError("No of Parameters in table exceed no of '?' in SQL Statement", null, "BW-CASSANDRA-100002",
									CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
						}
						// Error when statement contains more number of '?'
						// in statements than in parameters
						if (statementParam > paramCount) {
							context.createError("No of '?' in SQL Statement exceed no of Parameters defined in table", null, "BW-CASSANDRA-100002",
									CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
						}
					}
				}
			}
		}
		// Runs whatever the statement checks found, so statement and connection errors can be
		// reported together.
		String strConnectionName = "";
		strConnectionName = context.getAttributeBindingPropertyName("CassandraConnection");
		if (strConnectionName == null || "".equals(strConnectionName)) {
			strConnectionName = query.getCassandraConnection();
			if (strConnectionName == null || "".equals(strConnectionName)) {
				String message = "";
				// NLS.bind inserts "Cassandra Connection" into the message template's placeholder.
				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Cassandra Connection" });
				context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION);
			}
		}
	}

}
