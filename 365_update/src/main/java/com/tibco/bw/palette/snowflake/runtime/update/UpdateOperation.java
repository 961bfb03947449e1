/*
 * Builds and runs one parameterized UPDATE per invocation and returns an XML element holding the
 * affected row count. executeOperation reads the input first. Only when at least one value row
 * exists does it generate the query, evaluate the timeout, open a connection and execute.
 * Otherwise it logs a warning and still builds output. The inherited query string is built up in a
 * fixed order: UPDATE, table, SET, WHERE. Binding fills SET values first, then WHERE parameters,
 * so placeholders match that order.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.ActivityColumn;
import com.tibco.bw.palette.snowflake.runtime.common.Operation;
import com.tibco.bw.palette.snowflake.runtime.common.Utils;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import net.snowflake.client.jdbc.SnowflakeConnection;
import net.snowflake.client.jdbc.SnowflakePreparedStatement;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateOperation<N> extends Operation<N> {
	
	/**
	 * Keeps its default of 0 when no values are received, so the output then reports 0.
	 */
	int rowsAffected;
	
	public UpdateOperation(UpdateReadUI<N> updateReadUI, ActivityContext<N> activityContext) {
		
		super(updateReadUI, activityContext);
		
	}

	/***
	 * Executes Update statement and returns the output response which contains rowsAffected
	 * This method performs the required steps for executing Update
	 * @param inputData
	 * @param processContext
	 * @return update output response
	 * @throws SnowflakePluginException
	 */
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext)
			throws SnowflakePluginException {
		
		Object[] arg = {"Starting Update operation for activity : " + activityContext.getActivityName()}; 
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, arg);
		
		getInputData(inputData, processContext);
		
		// Only the first row of values, get(0), is used for both the SET clause and binding.
		if(activityInput.getValues() != null && activityInput.getValues().size() > 0) {
		
			generateQuery(inputData, processContext);
			evalQueryTimeout(inputData, processContext);
			getConnection();
			executeQuery(); 
			
		}
		
		else  
			JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED, new Object[] {activityContext.getActivityName()});
		
		N rootOutputElement = generateOutput(processContext);
		
		arg = new Object[] {"Finished Update operation for activity : " + activityContext.getActivityName()}; 
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, arg);
			
		return rootOutputElement;
		
	}

	/***
	 * Creates the Update statement along with Set and Where clauses. 
	 */
	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processContext) {
		
		// Resets the query so a repeated call does not append to an earlier statement.
		query = "";
		addUpdateClause();
		addTableName();
		addSetClause(inputData, processContext);
		addWhereClause();
		Object[] arg = {query};
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, arg);
			
	}
	
	/***
	 * Construct "UPDATE" keyword
	 */
	private void addUpdateClause() {
		
		query += "UPDATE ";
		
	}

	/***
	 * Add the table name 
	 */
	private void addTableName() {
		
		query += readUI.getUiFields().getFullyQualifiedEntity();
		
	}

	/***
	 * Construct Set clause with input values
	 */
	private void addSetClause(N inputData, ProcessingContext<N> processContext) {
		
		// Without values no SET clause is added.
		if(activityInput.getValues() != null && activityInput.getValues().size() > 0) {
			
			query += " SET ";
			
			for(ActivityColumn inputColumn : activityInput.getValues().get(0)) {
				
				String timeStampCasting = "";
				
				// For columns whose type is java.sql.Types.TIMESTAMP, the datatype name selects a
				// Snowflake cast to place after the placeholder. Any other name leaves the cast
				// empty.
				if(inputColumn.getDatatypeIntValue() == Types.TIMESTAMP) {
						
					switch(inputColumn.getDatatype()) {
					
						case "TIMESTAMPLTZ":
							timeStampCasting = " ::TIMESTAMP_LTZ ";
							break;
							
						case "TIMESTAMPNTZ":
							timeStampCasting = " ::TIMESTAMP_NTZ ";
							break;
							
						case "TIMESTAMPTZ":
							timeStampCasting = " ::TIMESTAMP_TZ ";
							break;
							
					}
					
				}
					
			     	// Example: columns NAME and TS (TIMESTAMPNTZ) build " SET NAME = ?, TS = ?
			     	// ::TIMESTAMP_NTZ , " before the trailing separator is trimmed.
			     	query += inputColumn.getName() + " = ?" + timeStampCasting + ", ";			
		
			}
			
			query = Utils.removeLastSubstring(query, ", ");
			
		}
		
	}
	
	/***
	 * Construct Where clause with parameters
	 */
	private void addWhereClause() {
		
		// With no parameters no WHERE clause is added, and the UPDATE applies to every row of the
		// table. Example: parameters ID and REGION give " WHERE ID = ? AND REGION = ?".
		if(activityInput.getParameters() != null && activityInput.getParameters().size() > 0) {
			
			query += " WHERE ";
			
		    for(ActivityColumn inputColumn : activityInput.getParameters()) {
		    	
		    	query += inputColumn.getName() + " = ? AND ";
		    	
		    }
		    
		    query = Utils.removeLastSubstring(query, " AND ");
		    
		}
		
	}
	
	/***
	 * Executes the Update statement and retrieves the rowsAffected
	 * @throws SnowflakePluginException
	 */
	@Override
	public void executeQuery() throws SnowflakePluginException { 
		
		try {
			
			createPreparedStmt();
			// Values are bound from index 0. The returned index is where the WHERE parameters
			// continue, matching their position after the SET placeholders.
			int inputColumnIndex = setPreparedStatementParameters(activityInput.getValues().get(0), 0);
			setPreparedStatementParameters(activityInput.getParameters(), inputColumnIndex);
			rowsAffected = pstmt.executeUpdate();
			  
			// Query and session IDs are only fetched when trace is enabled. If unwrap fails, the
			// method returns with rowsAffected already set, and the finally block still runs.
			if(JdbcLoggingHelper.activityLogger.isTraceEnabled()) {
				
				try {
					
					String queryID = pstmt.unwrap(SnowflakePreparedStatement.class).getQueryID();
					String sessionID = conn.unwrap(SnowflakeConnection.class).getSessionID();
					Object[] arg = {"SessionID : " + sessionID + " QueryID : " + queryID};
					JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, arg);
					
				}
				
				catch(Exception ex) {
					return;
				}
				
			}
			
		}
		
		catch(SQLException e) {
			
			// The log includes the query text and the driver message. The exception is built with
			// false so that evalOutput reports it as an SQL fault.
			String errorMessage = e.getMessage() == null ? "": e.getMessage();
			Object[] param = {query, errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
			
			throw new SnowflakePluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);
			
		}
		
		finally {
			// Closes the statement and then the connection on success, on failure and on the early
			// return.
			closePreparedStatement();
			closeConnection();
		}
		
	}
	
	/***
	 * Generate the output response along with the rowsAffected
	 */
	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		
		// Appends a rowsAffected child to the root, holding the count as decimal text; a count of
		// 3 becomes "3".
		N rootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		N accessModeEle = factory.createElement("", "rowsAffected", "");
		N accessModeVal = factory.createText(String.valueOf(rowsAffected));
		mutableModel.appendChild(accessModeEle, accessModeVal);
		mutableModel.appendChild(rootElement, accessModeEle);	
		return rootElement;
		
	}

}
