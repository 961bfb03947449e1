/*
 * Performs one DELETE for one input document and returns a root element holding the number of
 * deleted rows. executeOperation calls the inherited steps in a fixed order: read input, build the
 * query, get a connection, execute, build output. The order matters: executeQuery needs the query
 * text and input parameters from the earlier steps, and generateOutput reports the count that
 * executeQuery stores. The prepared statement and the connection are closed in executeQuery
 * whether or not it succeeds.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.delete;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Operation;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.SQLException;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteOperation<N> extends Operation<N>{

	/**
	 * Set only by executeQuery from executeUpdate; generateOutput writes it out.
	 */
	private int rowsAffected;
	
	public DeleteOperation(DeleteReadUI<N> deleteReadUI, ActivityContext<N> activityContext) {
		super(deleteReadUI, activityContext);
	}

	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws SapHanaDatabaseJdbcPluginException {
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Starting Delete operation for activity : "+activityContext.getActivityName() });
		
		getInputData(inputData, processContext);
        generateQuery();
        getConnection();
        executeQuery();
        N rootOutputElement = generateOutput(processContext);
        JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Finished Delete operation for activity : "+activityContext.getActivityName() });

		return rootOutputElement;
	}

	@Override
	public void generateQuery() {
		 // Reset first so the clause helpers append to empty text; the result starts with "DELETE"
		 // and then has whatever the inherited from, table and where helpers add.
		 query = "";
		 addDeleteClause();
		 addFromClause();
		 addTableName();
         addWhereClause();
         JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[] { query });
	}
	
	private void addDeleteClause() {
		query += "DELETE";
	}

	@Override
	public void executeQuery() throws SapHanaDatabaseJdbcPluginException {
		try {
			createPreparedStmt();
			setPreparedStatementParameters(activityInput.getParameters(), 0);
			// executeUpdate returns the number of rows the DELETE removed.
			rowsAffected = pstmt.executeUpdate();
		} catch (SQLException e) {
			// A null driver message becomes an empty string. The failure is logged with the query
			// text and rethrown with the plugin flag false, which DeleteActivity turns into an SQL
			// fault.
			String errorMessage = e.getMessage() == null ? "" : e.getMessage();
            Object[] param = { query, errorMessage };
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
            throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param),false);
		}finally {
			// The nested finally closes the connection even when closing the statement throws.
			try {
				closePreparedStatement();
			} finally {
				closeConnection();
			}
		}

	}

	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		N rootElement =  getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        NodeFactory<N> factory = mutableModel.getFactory(rootElement);
		// Creates an element with no namespace. For example, 3 deleted rows add
		// <rowsAffected>3</rowsAffected> under the output root.
		N rowsAffectedNode = factory.createElement("", "rowsAffected", "");
		N rowsAffectedVal = factory.createText(String.valueOf(rowsAffected));
		mutableModel.appendChild(rowsAffectedNode, rowsAffectedVal);
		mutableModel.appendChild(rootElement, rowsAffectedNode);
		return rootElement;
	}

}
