/*
 * Builds and runs one parameterised Snowflake statement per execution: either a DELETE whose WHERE
 * filter comes from the input columns or, when merge is on, a MERGE that deletes matching rows and
 * inserts unmatched ones. executeOperation fixes the order: generateQuery reads the input and
 * writes the inherited query field, the timeout is evaluated, a connection is opened, executeQuery
 * binds and runs the statement and stores the update count, and generateOutput reports that count.
 * Semi-structured input columns are wrapped in parse_json when bound.
 */
package com.tibco.bw.palette.snowflake.runtime.delete;

import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.Operation;
import com.tibco.bw.palette.snowflake.runtime.common.Utils;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.snowflake.client.jdbc.SnowflakeConnection;
import net.snowflake.client.jdbc.SnowflakePreparedStatement;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteOperation<N> extends Operation<N> {

	/**
	 * Update count from executeQuery; stays 0 until then and is the only value written into the
	 * output.
	 */
	private int rowsAffected;

	public DeleteOperation(DeleteReadUI<N> readUI, ActivityContext<N> activityContext) {
		super(readUI, activityContext);
	}

	@Override
	public N executeOperation(N input, ProcessingContext<N> pc) throws SnowflakePluginException {
		
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Starting Delete operation for activity : " + activityContext.getActivityName() });
		
		// The query must exist before executeQuery prepares a statement from it.
		generateQuery(input, pc);
		
		evalQueryTimeout(input, pc);
		
		getConnection();
		
		executeQuery();
		
		N rootOutputElement = generateOutput(pc);
		
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Finished Delete operation for activity : " + activityContext.getActivityName() });
		
		return rootOutputElement;
	}

	@Override
	public void generateQuery(N input, ProcessingContext<N> pc) {

		// Reset so that the clause builders append to an empty string.
		query = "";		
		boolean merge = false;

		// Without UI fields the merge flag stays false and a plain DELETE is built.
		if(readUI.getUiFields() != null) {
			merge = ((DeleteUIFields)readUI.getUiFields()).getMerge();
		}

		getInputData(input, pc);

		List<String> jsonColumns = new ArrayList<>();
		// Collects the names of columns whose datatype is in semiStructuredDataTypes; the builders
		// look names up in this list, so columns sharing a name share the parse_json decision.
		if(activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {

			for(ActivityColumn activityColumn : activityInput.getParameters())
			{
				//Semi-structured columns are bound through parse_json()
				if(JdbcActivityConstants.semiStructuredDataTypes.contains(activityColumn.getDatatype())){
					jsonColumns.add(activityColumn.getName());
				}

			}

		}

		if(merge) {
			createMergeQuery(jsonColumns);
		}
		else {
			addDeleteClause();
			addFromClause();
			addWhereClause(jsonColumns);
		}

		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { query });
	}

	/**
	 * Example: columns id and data (semi-structured) with mergeOnColumns "id" on table DB.S.T give
	 * "merge into DB.S.T using (SELECT  column1 as id, parse_json(column2) as data FROM  VALUES
	 * (?,?))test on  DB.S.T.id=test.id when matched then delete when not matched then
	 * insert(id,data) VALUES (?,parse_json(?))", so each input value appears twice among the
	 * placeholders.
	 */
	private void createMergeQuery(List<String> jsonColumns) {
		query = "merge into " + readUI.getUiFields().getFullyQualifiedEntity() + " using " + "(";
		query += "SELECT ";

		String mergeOnColumns = ((DeleteUIFields)readUI.getUiFields()).getMergeOnColumns();

		if(mergeOnColumns == null || mergeOnColumns.isEmpty()) {
			//merge command will throw an exception if mergeOnColumns is empty
			return;
		}

		List<String> mergeColumnsList = new ArrayList<>();

		// Splitting on commas keeps any spaces, so "a, b" yields the names "a" and " b"; a string
		// without commas is used whole.
		if(mergeOnColumns.contains(",")) {			
			String[] split = mergeOnColumns.split(",");

			for(String column : split) {
				mergeColumnsList.add(column);
			}
		}
		else {
			mergeColumnsList.add(mergeOnColumns);
		}

		if( activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {

			List<ActivityColumn> activityParams = activityInput.getParameters();

			// Source values are addressed by position as column1, column2 and so on in input
			// order, then aliased to the input names so the ON and INSERT clauses can reach them
			// through the test alias.
			for (int i = 0; i < activityParams.size(); i++) {

				if(jsonColumns.contains(activityParams.get(i).getName())) {
					query += " parse_json(" + "column" + (i+1) + ")" + " as " + activityParams.get(i).getName() + ",";
				} else {
					query += " column" + (i+1) + " as " + activityParams.get(i).getName() + ",";
				}
			}
		}	

		// Removes the comma after the last item; the same trim follows each list below.
		if (query.endsWith(",")) {
			query = query.substring(0, query.length() - 1);
		}

		query += " FROM  VALUES (";

		if( activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {

			List<ActivityColumn> activityParams = activityInput.getParameters();

			for (int i = 0; i < activityParams.size(); i++) {
				query += "?" + ",";	
			}
		}	

		if (query.endsWith(",")) {
			query = query.substring(0, query.length() - 1);
		}

		query += "))test on ";

		// Several merge columns are joined with "and" and the trailing "and" is cut, e.g. "a,b"
		// gives " T.a=test.a and T.b=test.b "; an empty list adds no condition.
		if(mergeColumnsList.size() > 1) {

			for(String mergeCol : mergeColumnsList) {

				query += " " + readUI.getUiFields().getFullyQualifiedEntity() + "." + mergeCol + "=" + "test" + "." + mergeCol + " " + "and";				
			}

			if (query.endsWith("and")) {
				query = query.substring(0, query.length() - 3);
			}
		}
		else if(mergeColumnsList.size() == 1) {			
			query += " " + readUI.getUiFields().getFullyQualifiedEntity() + "." + mergeColumnsList.get(0) + "=" + "test" + "." + mergeColumnsList.get(0);
		}

		query += " when matched then delete" + " when not matched then insert(";

		if( activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {

			List<ActivityColumn> activityParams = activityInput.getParameters();

			for (int i = 0; i < activityParams.size(); i++) {
				query += activityParams.get(i).getName() + ",";	
			}
		}

		if (query.endsWith(",")) {
			query = query.substring(0, query.length() - 1);
		}

		query += ") VALUES (";

		// The insert values repeat the placeholders, using parse_json(?) for semi-structured
		// columns.
		if( activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {

			List<ActivityColumn> activityParams = activityInput.getParameters();

			for (int i = 0; i < activityParams.size(); i++) {
				if(jsonColumns.contains(activityParams.get(i).getName())) {
					query += "parse_json(?)" + ",";	
				} else {
					query += "?" + ",";	
				}
			}
		}	

		if (query.endsWith(",")) {
			query = query.substring(0, query.length() - 1);
		}

		query += ")";
	}

	private void addDeleteClause() {

		query += "DELETE";
	}

	private void addFromClause() {
		query += " FROM " + readUI.getUiFields().getFullyQualifiedEntity();
	}

	/**
	 * Example: id=5 (NUMBER), note (CLOB) and tag=null (VARCHAR) give "DELETE FROM T WHERE id = ?
	 * AND note like ? AND tag IS NULL". A null or empty parameter list adds no WHERE, leaving a
	 * DELETE over the whole table.
	 */
	private void addWhereClause(List<String> jsonColumns) {
		if( activityInput.getParameters() == null) {
			return;
		}

		if(activityInput.getParameters().size() > 0) {

			query += " WHERE ";

			for (ActivityColumn inputColumn : activityInput.getParameters()) {

				// CLOB and NCLOB columns are always compared with like and a placeholder, even
				// when their value is null.
				if(inputColumn.getDatatype().equals("CLOB") || inputColumn.getDatatype().equals("NCLOB")) {

					if(jsonColumns.contains(inputColumn.getName())) {
						query += inputColumn.getName() + " like " + "parse_json" + "(" + "?" + ")" + " AND ";
					}
					else {
						query += inputColumn.getName() + " like ? AND ";
					}
				}

				else {

					// Null values are matched with IS NULL and get no placeholder, since "= NULL"
					// never matches in SQL.
					if (inputColumn.getValue() == null) {
						query += inputColumn.getName() + " IS NULL" + " AND ";
						continue;	
					}

					else {
						if(jsonColumns.contains(inputColumn.getName())) {
							query += inputColumn.getName() + " " + "=" + " " + "parse_json" + "(" + "?" + ")" + " AND ";
						}
						else {
							query += inputColumn.getName() + " = ? AND ";
						}
					}
				}			
			}

			// Drops the " AND " left after the last condition.
			query = Utils.removeLastSubstring(query, " AND ");
		}
	}

	/**
	 * Prepares the statement from query, binds the parameters and runs executeUpdate; the
	 * statement and connection are closed in finally whether it succeeds or fails.
	 */
	@Override
	public void executeQuery() throws SnowflakePluginException {

		try {
			createPreparedStmt();

			boolean merge = ((DeleteUIFields)readUI.getUiFields()).getMerge();

			// Merge binds the parameter list twice, passing the count returned by the first pass
			// as the offset of the second, matching the doubled placeholders.
			if(merge) {
				//first pass binds the source VALUES of the using clause
				int firstCount = setPreparedStatementParameters(activityInput.getParameters(), 0, false);

				//second pass binds the VALUES of the insert clause
				setPreparedStatementParameters(activityInput.getParameters(), firstCount, false);
			} 
			else {
				setPreparedStatementParameters(activityInput.getParameters(), 0, true);
			}

			rowsAffected = statement.executeUpdate();

			// Query and session IDs are fetched only for trace logging; errors there are swallowed
			// so they cannot fail a statement that already ran.
			if (JdbcLoggingHelper.activityLogger.isTraceEnabled()) {
				try {
					String queryID = statement.unwrap(SnowflakePreparedStatement.class).getQueryID();
					String sessionID = conn.unwrap(SnowflakeConnection.class).getSessionID();

					JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
							new Object[] { "SessionID : " + sessionID + " QueryID : " +  queryID });
				}
				catch (Exception e) {
					//ignore
				}
			}

		} 
		catch (SQLException e) {
			// SQL errors are logged and rethrown with the QUERY_EXECUTION_FAILED code and a
			// message holding the query text and driver message.
			String errorMessage = "";
			if (e.getMessage() != null) {
				errorMessage = e.getMessage();
			}
			Object[] param = { query, errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);

			throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
		}
		finally {
			closePreparedStatement();
			closeConnection();
		}		
	}

	/**
	 * Appends a rowsAffected element holding the stored count as text under the output root, e.g.
	 * a count of 3 gives rowsAffected with text "3".
	 */
	@Override
	public N generateOutput(ProcessingContext<N> pc) {

		N rootElement = getOutputRootElement(pc);
		MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		N rowsAffectedNode = factory.createElement("", "rowsAffected", "");
		N rowsAffectedVal = factory.createText(String.valueOf(rowsAffected));
		mutableModel.appendChild(rowsAffectedNode, rowsAffectedVal);
		mutableModel.appendChild(rootElement, rowsAffectedNode);

		return rootElement;
	}

}
