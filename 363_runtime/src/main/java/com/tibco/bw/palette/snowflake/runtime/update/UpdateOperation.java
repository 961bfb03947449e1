/*
 * Builds and runs one parameterized Snowflake statement for a single input row and reports the
 * affected row count as XML. executeOperation reads the input. Only if a values row is present
 * does it build the SQL into the shared query field, set the timeout, open a connection and
 * execute; otherwise it warns and still returns output with a count of 0. generateQuery emits
 * either a plain UPDATE ... SET ... WHERE or a MERGE. executeQuery must bind placeholders in
 * exactly the order those builders wrote them, and only the first values row is used.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.snowflake.client.jdbc.SnowflakeConnection;
import net.snowflake.client.jdbc.SnowflakePreparedStatement;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateOperation<N> extends Operation<N>
{
	/**
	 * Set by executeUpdate; it stays 0 when no values were supplied, and that 0 is what
	 * generateOutput then reports.
	 */
	int rowsAffected;
	
	public UpdateOperation(UpdateReadUI<N> readUI, ActivityContext<N> ac) 
	{
		super(readUI, ac);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processingContext)
			throws SnowflakePluginException
	{
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,new Object[] {"Starting Update operation for activity : " + activityContext.getActivityName()});
		// Get Input data from process context
		getInputData(inputData, processingContext);

		// Without a values row there is nothing to set, so no query is built and no connection is
		// opened.
		if ((activityInput.getValues() != null && activityInput.getValues().size() > 0)) 
		{
			// Order matters: the query text must exist before executeQuery prepares it, and the
			// connection must be open before the statement is created.
			generateQuery(inputData, processingContext);
			evalQueryTimeout(inputData, processingContext);
			getConnection();
			executeQuery();
		}
		else
		{
			JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED,new Object[] {activityContext.getActivityName()});
		}
		N rootOutputElement = generateOutput(processingContext);
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,new Object[] {"Finished Update operation for activity : " + activityContext.getActivityName()});
		// Cleared only on the normal path; an exception from executeQuery leaves it as
		// generateQuery set it.
		isMergeOperationOn = false;
		return rootOutputElement;
	}

	private void addUpdateClause()
	{
		query += "UPDATE ";
	}
	private void addTableName()
	{
		query += readUI.getUiFields().getFullyQualifiedEntity();
	}
	
	/**
	 * Columns whose type is in the semi-structured set bind their text through parse_json; all
	 * others bind directly. Example: values A (semi-structured) and B give " SET A =
	 * parse_json(?), B = ?".
	 */
	private void addSetClause(List<String> jsonCols)
	{
		if (activityInput.getValues() == null || activityInput.getValues().size() == 0)
			return;
		String timeStampCasting = "";
		query += " SET ";

		List<ActivityColumn> values = activityInput.getValues().get(0);
		for (ActivityColumn valueColumn : values) 
		{
			timeStampCasting = "";
			if (jsonCols.contains(valueColumn.getName()))
			{
				query += valueColumn.getName() + " " + "=" + " " + "parse_json" + "(" + "?" + ")" + timeStampCasting + ", ";
			}
			else
			{
				query += valueColumn.getName() + " = ?" + timeStampCasting + ", ";
			}
		}
		// Drops the trailing separator left by the loop.
		query = Utils.removeLastSubstring(query, ", ");
	}

	private void addWhereClause(List<String> jsonCols)
	{
		
		if (activityInput.getParameters() == null || activityInput.getParameters().size() == 0)
			return;
		query += " WHERE ";

		List<ActivityColumn> parameters = activityInput.getParameters();
		for (ActivityColumn paramColumn : parameters) 
		{
			// A null parameter becomes IS NULL with no placeholder, because = NULL never matches
			// in SQL. The WHERE clause therefore has fewer placeholders than parameters whenever
			// one is null. Example: C=5 and D=null give " WHERE C = ? AND D IS NULL".
			if (paramColumn.getValue() == null)
				query += paramColumn.getName() + " IS NULL AND ";
			else if (jsonCols.contains(paramColumn.getName()))
			{
				query += paramColumn.getName() + " " + "=" + " " + "parse_json" + "(" + "?" + ")" + " AND ";
			}
			else
				query += paramColumn.getName() + " = ? AND ";
		}
		query = Utils.removeLastSubstring(query, " AND ");
	}

	@Override
	public void executeQuery() throws SnowflakePluginException 
	{
		try 
		{
			// get prepare statement
			createPreparedStmt();
			boolean isMergeOn = ((UpdateUIFields) readUI.getUiFields()).getMerge();
			//set input values into prepared statement
			if(isMergeOn)
			{
				List<ActivityColumn> param = activityInput.getParameters(); 
				List<ActivityColumn> values = activityInput.getValues().get(0);
 
				// tempList holds the value columns followed by any parameter columns not already
				// among them, matching the column order of the merge source row. Example: values
				// A,B and parameter C give A,B,C.
				List<ActivityColumn> tempList = new ArrayList<ActivityColumn>();
				List<String> tempString = new ArrayList<String>();
				for(ActivityColumn obj: values)
				{
					tempString.add(obj.getName());
					tempList.add(obj);
				}
				if (param == null)
					param = new ArrayList<ActivityColumn>();
				for(ActivityColumn obj: param)
				{
					if(!tempString.contains(obj.getName()))
					{
						tempList.add(obj);
					}
				}
	
				// The three passes mirror the three placeholder groups createMergeQuery emits: the
				// source VALUES row (tempList), the matched UPDATE SET (values only), then the
				// not-matched INSERT VALUES (tempList). For A,B plus C that is 3+2+3 = 8
				// placeholders. Each call returns the index the next call starts from.
				int parametersStartIndex = setPreparedStatementParameters(tempList, 0 , false);
				parametersStartIndex = setPreparedStatementParameters(values, parametersStartIndex , false);
				parametersStartIndex = setPreparedStatementParameters(tempList, parametersStartIndex , false);

			}
			else
			{
			// Plain UPDATE binds the SET values first and then the WHERE parameters, the order in
			// which addSetClause and addWhereClause wrote them; the true flag is passed only for
			// the WHERE list.
			int parametersStartIndex = setPreparedStatementParameters(activityInput.getValues().get(0), 0 , false);
			setPreparedStatementParameters(activityInput.getParameters(), parametersStartIndex , true);
			}
			rowsAffected = statement.executeUpdate(); // execute query
			// Query and session IDs are fetched only when trace is on. Any failure while
			// unwrapping them is ignored, so diagnostics cannot fail an update that has already
			// run.
			if(JdbcLoggingHelper.activityLogger.isTraceEnabled()) 
			{
				try 
				{
					String queryID = statement.unwrap(SnowflakePreparedStatement.class).getQueryID();
					String sessionID = conn.unwrap(SnowflakeConnection.class).getSessionID();
					JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,new Object[] {"SessionID : " + sessionID + " QueryID : " + queryID});
				} catch (Exception e) 
				{}
			}
		} 
		catch (SQLException e)
		{
			// Logged with the failing SQL text; the plugin flag false marks this as a SQL error
			// for the activity.
			String errorMessage = e.getMessage() == null ? "" :  e.getMessage() ;
			Object[] param = new Object[] {query,  errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
			throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
		} 
		finally 
		{
			// Runs on both success and failure, so each execution releases its statement and
			// connection.
			closePreparedStatement();
			closeConnection();
		}
	}

	@Override
	public N generateOutput(ProcessingContext<N> processingContext) 
	{
		N node;
		
		node = getOutputRootElement(processingContext);
		MutableModel<N> mdl = processingContext.getMutableContext().getModel();
		NodeFactory<N> nf = mdl.getFactory(node);
		// The output root gets one rowsAffected child whose text is the count, for example "3", or
		// "0" when no values were given.
		N rowsAffectedNode = nf.createElement("" ,"rowsAffected" , "");
		N rowsAffectedVal = nf.createText(String.valueOf(rowsAffected));
		mdl.appendChild(rowsAffectedNode, rowsAffectedVal);
		mdl.appendChild(node, rowsAffectedNode);
		
		return node;
	}

	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processingContext)
	{
		query = "";
		boolean isMergeOperation = false;
		if(readUI.getUiFields()!=null)
			isMergeOperation = ((UpdateUIFields) readUI.getUiFields()).getMerge();
		List<String> jsonColumns = new ArrayList<String>();
		Set<String> binaryColumns = new HashSet<String>();
		List<ActivityColumn> values;
		ActivityColumn valueColumn;
		// Column types come from the first values row only. The semi-structured list drives
		// parse_json wrapping in both query forms, while the binary set drives to_binary, which
		// only the merge form uses.
		if (activityInput.getValues() != null && activityInput.getValues().size()>0)
		{
			values = activityInput.getValues().get(0);
			for (int i = 0; i < values.size(); i++ ) 
			{
				valueColumn = values.get(i);
				// List for JSON objects
				if (JdbcActivityConstants.semiStructuredDataTypes.contains(valueColumn.getDatatype()))
					jsonColumns.add(valueColumn.getName());
				// Add to binary column list
				if (valueColumn.getDatatype().equals("BINARY"))
					binaryColumns.add(valueColumn.getName());
			}
		}
		// isMergeOperationOn is inherited state; it is set here and cleared at the end of
		// executeOperation.
		if(isMergeOperation)
		{
			isMergeOperationOn =true;
			createMergeQuery(jsonColumns, binaryColumns);
		}
		else
		{
			addUpdateClause();
			addTableName();
			addSetClause(jsonColumns);
			addWhereClause(jsonColumns);
		}
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] {query});
	}
	
	private void createMergeQuery(List<String> jsonCols, Set<String> binaryColumns)
	{
		String entityFullName = readUI.getUiFields().getFullyQualifiedEntity();
		// The merge source is a single VALUES row aliased as test. Snowflake names VALUES columns
		// column1, column2 and so on, so each one is renamed to its target column name.
		query = "merge into " + entityFullName + " using " + "(" + "SELECT ";

		String mergeOnColumns = ((UpdateUIFields) readUI.getUiFields()).getMergeOnColumns();
		if (mergeOnColumns == null || mergeOnColumns.isEmpty()) 
		{
			return;
		}
		List<String> mergeOnColumnsList = new ArrayList<String>();
		// The merge-on setting is split on commas, so "ID,NAME" yields the match columns ID and
		// NAME.
		if (mergeOnColumns.contains(",")) 
		{
			String[] mergeOnColumnArray = mergeOnColumns.split(",");
			for (String mergeCol : mergeOnColumnArray)
				mergeOnColumnsList.add(mergeCol);
		}
		else
		{
			mergeOnColumnsList.add(mergeOnColumns);
		}


		if (activityInput.getValues() == null || activityInput.getValues().size()<=0)
			return;

		List<ActivityColumn> activityColumns = activityInput.getValues().get(0);
		for (int i = 0; i < activityColumns.size(); i++)
		{
			// Conversion in the source select: semi-structured columns go through parse_json and
			// binary columns through to_binary. Binary columns decode Base64 only when the first
			// row's value is non-null, because the choice is baked into the SQL from that row's
			// values.
			if (jsonCols.contains(activityColumns.get(i).getName()))
				query += " parse_json(column" + (i+1) + ")" + " as " + activityColumns.get(i).getName() + ",";
			else if (binaryColumns.contains(activityColumns.get(i).getName()))
			{
				if (activityColumns.get(i).getValue() == null)
					query += " to_binary(column" + (i+1) + ")" + " as " + activityColumns.get(i).getName() + ",";
				else
					query += " to_binary(column" + (i+1) + "," + "'BASE64'" + ")" + " as " + activityColumns.get(i).getName() + ",";
			}
			else
				query += " column" + (i+1) + " as " + activityColumns.get(i).getName() + ",";
		}
		
		List<String> cols = new ArrayList<String>();
		for(ActivityColumn col : activityColumns)
		{
			cols.add(col.getName());
		}
				
		List<ActivityColumn> paramColumns = activityInput.getParameters();
		if (paramColumns == null)
			paramColumns = new ArrayList<ActivityColumn>();
		int extraIndex = 0;
		for(int i=0; i< paramColumns.size(); i++)
		{
			// Parameter columns absent from the values take positions after the value columns.
			// With values A,B and extra parameter C, C reads column3.
			if(!cols.contains(paramColumns.get(i).getName()))
				query += " column" + (activityColumns.size()+(++extraIndex)) + " as " + paramColumns.get(i).getName() + ",";
		}
		
		if (query.endsWith(","))
			query = query.substring(0, query.length() - 1);

		query += " FROM  VALUES (";
		
		
		
		for(int i=0; i< activityColumns.size(); i++)
		{
			query +="?,";
		}
		
		for(int i=0; i< paramColumns.size(); i++)
		{
			if(!cols.contains(paramColumns.get(i).getName()))
			{
				query +="?,";
			}
		}
		
		
		if (query.endsWith(","))
			query = query.substring(0, query.length() - 1);
		
		// At this point the text ends with "FROM  VALUES (?,?,?))test on " for three source
		// columns.
		query+="))test on ";

		// Each merge column adds "T.col=test.col and", and the final "and" is cut, leaving a
		// trailing space. For table T merged on ID,NAME this gives " T.ID=test.ID and
		// T.NAME=test.NAME ".
		if( mergeOnColumnsList.size() > 1)
		{
			for(String mergeOnCol : mergeOnColumnsList)
				query += " " + readUI.getUiFields().getFullyQualifiedEntity() + "." + mergeOnCol +
						"=" + "test" + "." + mergeOnCol + " " + "and";
			if(query.endsWith("and"))
			{
				query = query.substring(0, query.length() - 3); 
			}
		}
		else if( mergeOnColumnsList.size() == 1)
		{
			query += " " + readUI.getUiFields().getFullyQualifiedEntity() + "." + mergeOnColumnsList.get(0) +
					"=" + "test" + "." + mergeOnColumnsList.get(0); 
		}
		
		// Matched rows update only the value columns, so parameter-only columns are written only
		// when a new row is inserted.
		query += " when matched then " + "update" + " set";
		
		for(int i=0; i< activityColumns.size(); i++)
		{
			if (jsonCols.contains(activityColumns.get(i).getName()))
				query += " " + activityColumns.get(i).getName() + "=" + "parse_json" + "(" + "?" + ")" + ",";
			else if (binaryColumns.contains(activityColumns.get(i).getName()))
			{
				if (activityColumns.get(i).getValue() == null)
					query += " " + activityColumns.get(i).getName() + "=" + "to_binary" + "(" + "?" + ")" + ",";
				else
					query += " " + activityColumns.get(i).getName() + "=" + "to_binary" + "(" + "?" + ",'BASE64'" + ")" + ",";
			}
			else
				query += " " + activityColumns.get(i).getName() + "=" + "?" + ",";
		}
		
		if (query.endsWith(","))
			query = query.substring(0, query.length() - 1);
		
		// The insert column list is the value columns followed by the extra parameter columns, the
		// same order as the source row and the tempList binding.
		query += " when not matched then insert(";
		
		for(int i=0; i< activityColumns.size(); i++)
		{
			query += activityColumns.get(i).getName() +",";
		}
		
		for(int i=0; i< paramColumns.size(); i++)
		{
			if(!cols.contains(paramColumns.get(i).getName()))
			{
				query +=paramColumns.get(i).getName() +",";
			}
		}
		
		if (query.endsWith(","))
			query = query.substring(0, query.length() - 1);
		query += ") VALUES (";
		for(int i=0; i< activityColumns.size(); i++)
		{
			if (jsonCols.contains(activityColumns.get(i).getName()))
				query += "parse_json" + "(" + "?" + ")" + ",";
			else if(binaryColumns.contains(activityColumns.get(i).getName()))
			{
				if (activityColumns.get(i).getValue() == null)
					query += "to_binary" + "(" + "?" + ")" + ",";
				else
					query += "to_binary" + "(" + "?" + ",'BASE64'" + ")" + ",";
			}
			else
				query += "?" + ",";
		}
		
		// Extra parameter columns go last, checked against the same conversion sets as the value
		// columns.
		for(int i=0; i< paramColumns.size(); i++)
		{
			if(!cols.contains(paramColumns.get(i).getName()))
			{
				if (jsonCols.contains(paramColumns.get(i).getName()))
					query += "parse_json" + "(" + "?" + ")" + ",";
				else if(binaryColumns.contains(paramColumns.get(i).getName()))
				{
					if (paramColumns.get(i).getValue() == null)
						query += "to_binary" + "(" + "?" + ")" + ",";
					else
						query += "to_binary" + "(" + "?" + ",'BASE64'" + ")" + ",";
				}
				else
					query += "?" + ",";
			}
		}
		
		
		
		if (query.endsWith(","))
			query = query.substring(0, query.length() - 1);
		// Full example for table T, values A,B, parameter C and merge column ID: "merge into T
		// using (SELECT  column1 as A, column2 as B, column3 as C FROM  VALUES (?,?,?))test on
		// T.ID=test.ID when matched then update set A=?, B=? when not matched then insert(A,B,C)
		// VALUES (?,?,?)".
		query += ")";
	}

}
