package com.tibco.bw.palette.cassandra.model.cassandra;

import com.tibco.bw.palette.cassandra.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class UpdateValidator implements ActivityConfigurationValidator {
	@Override
	/**
	 * Activity Validation method for Insert/Update Config
	 *  
	 * @param context
	 */
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		Update update = (Update) context.getActivityConfigurationModel();
		String statementBinding = "";
		statementBinding = context.getAttributeBindingPropertyName("Statement");
		// Checks are skipped when Statement is bound to a process property, whose value exists
		// only at runtime.
		if (statementBinding == null || "".equals(statementBinding)) {

			String statement = update.getStatement();
			String firstWord = "";
			
			if (statement != null && !"".equals(statement)) {
				statement = statement.trim();
				try {
					firstWord = statement.split("\\s+", 2)[0];
				} catch (Exception e) {
				}
				
				// Keywords are compared in lower case, so any casing passes; a leading BEGIN
				// passes only through isBeginBatchStatement.
				if ("update".equals(firstWord.toLowerCase()) || "insert".equals(firstWord.toLowerCase()) || "delete".equals(firstWord.toLowerCase())
						|| "create".equals(firstWord.toLowerCase()) || "drop".equals(firstWord.toLowerCase()) || "alter".equals(firstWord.toLowerCase())
						|| "truncate".equals(firstWord.toLowerCase()) || isBeginBatchStatement(statement, firstWord)) {
					
				} else {
					String message = "Invalid SQL Statement specified - Specify valid SQL Statements with one of { UPDATE, INSERT, DELETE, CREATE, DROP, ALTER, TRUNCATE, BATCH} clauses";
					context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__STATEMENT);
				}

				// count number of parameters in input Parameters
				int paramCount = update.getInputParameters().size();
				// Compare the '?' placeholders with the defined input parameters
				if (statement.contains("?") || paramCount > 0) {

					int statementParam = 0; // number of '?' question marks in
											// statement
					// Counting the '?' in main SQLStatement
					for (int i = 0; i < statement.length(); i++) {
						if (statement.charAt(i) == '?') {
							statementParam++;
						}
					}
					// Both mismatch directions share error code BW-CASSANDRA-100002 on Input
					// Parameters, and at most one of them fires.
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
		String strConnectionName = "";
		strConnectionName = context.getAttributeBindingPropertyName("CassandraConnection");
		if (strConnectionName == null || "".equals(strConnectionName)) {
			strConnectionName = update.getCassandraConnection();
			if (strConnectionName == null || "".equals(strConnectionName)) {
				String message = "";

				message = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Cassandra Connection" });
				context.createError(message, null, "BW-CASSANDRA-100001", CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION);
			}
		}
	}

	/**
	 * Activity Validation method for Batch Statement.
	 * 
	 * @param statement
	 * @param firstWord
	 * @return process true if statement is a valid Batch Statement else false.
	 */
	private boolean isBeginBatchStatement(String statement, String firstWord) {
		// True only when the words complete the BEGIN [UNLOGGED|COUNTER] BATCH sequence; a first
		// word other than BEGIN gives false.
		boolean temp = true;
		if (firstWord.trim().toLowerCase().equals("begin")) {
			// checking words after BEGIN
			String[] str = statement.split("\\s+");
			// Batch Statements like BEGIN UNLOGGED BATCH/ BEGIN COUNTER BATCH
			// /BEGIN BATCH is supported only
			// Checking these statements with different index when words after
			// BEGIN keyword
			int IfCheckValidStatement = 0;
			// Words are split on any whitespace, so "BEGIN\n  BATCH" passes. IfCheckValidStatement
			// counts matched words: 0 expects BEGIN, 1 expects UNLOGGED, COUNTER or BATCH, 2
			// expects BATCH.
			for (String strWord : str) {
				strWord = strWord.trim();
				if (!strWord.isEmpty() && IfCheckValidStatement == 0) {
					if (!strWord.equalsIgnoreCase("begin")) {
						temp = false;
						break;
					}
					temp = true;
					IfCheckValidStatement += 1;
					continue;
				} else if (!strWord.isEmpty() && IfCheckValidStatement == 1 && (strWord.equalsIgnoreCase("unlogged") || strWord.equalsIgnoreCase("counter") || strWord.equalsIgnoreCase("batch"))) {
					temp = true;
					if (strWord.equalsIgnoreCase("batch") && IfCheckValidStatement == 1) {
						// BATCH right after BEGIN completes the prefix, so "BEGIN BATCH INSERT
						// ..." returns true without reading further.
						return true;
					}
					IfCheckValidStatement += 1;
					continue;
				} else if (!strWord.isEmpty() && IfCheckValidStatement == 1 && !(strWord.equalsIgnoreCase("unlogged") || strWord.equalsIgnoreCase("counter") || strWord.equalsIgnoreCase("batch"))) {
					// Any other second word, such as "BEGIN TRANSACTION", returns false.
					temp = false;
					break;
				} else if (!strWord.isEmpty() && IfCheckValidStatement == 2) {
					if (strWord.equalsIgnoreCase("batch")) {
						temp = true;
						IfCheckValidStatement += 1;
						continue;
					}
					// After UNLOGGED or COUNTER anything but BATCH fails, as in "BEGIN UNLOGGED
					// INSERT".
					temp = false;
					break;
				} else if (IfCheckValidStatement > 2) {
					// Once BEGIN, a modifier and BATCH have matched, the batch body is not
					// inspected.
					break;
				}
			}
			// A prefix that ends early, as "BEGIN" or "BEGIN UNLOGGED", is no batch.
			temp = temp && IfCheckValidStatement > 2;
		} else {
			temp = false;
		}

		return temp;
	}
}
