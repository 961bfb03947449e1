/*
 * Validates an Update activity's configuration and records problems as errors on the validation
 * context rather than throwing. The statement must start with one of a fixed set of keywords, or
 * with a BEGIN ... BATCH form recognised by isBeginBatch, and its '?' placeholders outside quotes
 * must match the number of input parameters. A Cassandra connection value is also required. Each
 * check reads the model value only when the context reports no binding property name for that
 * attribute.
 */
package com.tibco.bw.palette.cassandra.model.cassandra;

import com.tibco.bw.palette.cassandra.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

public class UpdateValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext resContext) {
		// Any configuration model that is not an Update fails this cast.
		final Update updateModel = (Update) resContext.getActivityConfigurationModel();

		String errorStr = "";
		String statement = resContext.getAttributeBindingPropertyName("Statement");
		// A null or empty model statement skips the keyword and placeholder checks, so it produces
		// no error here.
		if(statement==null || "".equals(statement)) {
			statement = updateModel.getStatement();
			String sqlStmt = "";
			if(null != statement && !"".equals(statement)) {
				statement = statement.trim();
				try {
					// The keyword is the text before the first whitespace, e.g. "update t set a=?"
					// gives "update"; a one-word statement is the keyword itself.
					sqlStmt = statement.split("\\s")[0];
				} catch (Exception e) {
				}

				// Compared case-insensitively: "Insert into t ..." passes, while "select * from t"
				// raises BW-CASSANDRA-100001.
				if(!(sqlStmt.toLowerCase().equals("update") || sqlStmt.toLowerCase().equals("insert") ||
						sqlStmt.toLowerCase().equals("delete") || sqlStmt.toLowerCase().equals("create") ||
						sqlStmt.toLowerCase().equals("drop") ||
						sqlStmt.toLowerCase().equals("alter") || sqlStmt.toLowerCase().equals("truncate") || isBeginBatch(statement, sqlStmt))) {
					resContext.createError("Invalid SQL Statement specified - Specify valid SQL Statements with one of { UPDATE, INSERT, DELETE, CREATE, DROP, ALTER, TRUNCATE, BATCH} clauses",
							null, "BW-CASSANDRA-100001",CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__STATEMENT);
				}

				int param = updateModel.getInputParameters().size();
				if(statement.contains("?") || param > 0) {
					// quoted literals are dropped so that a '?' inside them is not counted as a placeholder
					String testCheckinput = statement;
					// Matches single- or double-quoted spans; for "insert into t(a,b) values(?,
					// 'x?')" the copy keeps one '?'.
					Pattern Pattern4 = Pattern.compile("'([^']*.*?)'|\"([^\"]*.*?)\"");
					Matcher m4 = Pattern4.matcher(statement);
					while(m4.find()) {
						testCheckinput = testCheckinput.replace(m4.group(0), "");
					}

					int counter= 0;
					for(int i=0;i < testCheckinput.length();i++) {
						if(testCheckinput.charAt(i) == '?') {
							counter++;
						}
					}

					// With 2 '?' and 3 parameters the first message is raised; both cases use
					// BW-CASSANDRA-100002.
					if(counter != param) {
						if(counter < param) {
							resContext.createError("No of Parameters in table exceed no of '?' in SQL Statement",
									null, "BW-CASSANDRA-100002",CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
						}
						if(counter > param) {
							resContext.createError("No of '?' in SQL Statement exceed no of Parameters defined in table",
									null, "BW-CASSANDRA-100002",CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
						}
					}
				}
			}
		}

		String cassConnection = resContext.getAttributeBindingPropertyName("CassandraConnection");
		// A null or empty connection yields the localized invalid-value message for "Cassandra
		// Connection".
		if(cassConnection==null || "".equals(cassConnection)) {
			cassConnection = updateModel.getCassandraConnection();
			if(cassConnection == null || "".equals(cassConnection)) {
				errorStr = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,new String[]{ "Cassandra Connection" });
				resContext.createError(errorStr,null, "BW-CASSANDRA-100001",CassandraPackage.Literals.CONNECTION_BASE_CLASS__CASSANDRA_CONNECTION);
			}
		}
	}

	// Checks whether the statement starts with BEGIN [UNLOGGED | COUNTER] BATCH
	private boolean isBeginBatch(String statementStr, String sqlStmt) {
		// count is the word position reached: word 0 must be BEGIN, and word 1 must be BATCH
		// (accepted at once) or UNLOGGED/COUNTER, which word 2 must then follow with BATCH. "begin
		// unlogged batch ..." returns true, "begin counter update" fails at word 2, and "begin"
		// alone ends with count 1 and returns false.
		boolean checkFin = true;
		if(sqlStmt.trim().toLowerCase().equals("begin")) {
			String words[] = statementStr.split("\\s+");

			int count =0;
			for(String word : words) {
				word = word.trim();

				if(!word.isEmpty() && count == 0) {
					if(word.equalsIgnoreCase("begin")) {
						checkFin = true;
						count++;
						continue;
					}
					else {
						checkFin = false;
						break;
					}
				}
				else if(!word.isEmpty() && count == 1) {
					if(word.equalsIgnoreCase("unlogged") || word.equalsIgnoreCase("counter") || word.equalsIgnoreCase("batch")) {
						checkFin = true;
						if(word.equalsIgnoreCase("batch") && count == 1) {
							return true;
						}

						count++;
						continue;
					}
					else {
						checkFin = false;
						break;
					}

				}
				else if(!word.isEmpty() && count ==2) {
					if(word.equalsIgnoreCase("batch")) {
						checkFin = true;
						count++;
						continue;
					}
					else {
						checkFin = false;
						break;
					}

				}
				else if(count > 2) {
					break;
				}

			}

			return checkFin && count > 2;
		}

		return false;
	}

}
