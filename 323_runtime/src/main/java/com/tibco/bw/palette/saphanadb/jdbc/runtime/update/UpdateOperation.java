/*
 * Builds and runs one parameterized UPDATE statement, then reports how many rows it changed.
 * executeOperation reads the input into activityInput, and only when there are values does it
 * generate the SQL, open a connection and execute. The output element is produced on both
 * branches. Only the first entry of the values list supplies the SET columns and their bound
 * values; the WHERE parameters are bound after them. The query, prepared statement and connection
 * are state inherited from Operation.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.update;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ActivityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Operation;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.Utils;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.runtime.ActivityContext;

import java.sql.SQLException;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateOperation<N> extends Operation<N> {
    /**
     * Stays 0 unless executeUpdate runs, so an input with no values produces rowsAffected 0 in the
     * output.
     */
    private int rowsAffected;

    /**
     * Constructor
     * 
     * @param updateUI the UpdateReadUI.<N>
     * @param activityContext the ActivityContext.<N>
     */
    public UpdateOperation(final UpdateReadUI<N> updateUI, final ActivityContext<N> activityContext) {
        super(updateUI, activityContext);
    }

    /** {@inheritDoc} */
    @Override
    public N executeOperation(final N input, final ProcessingContext<N> processingContext) throws SapHanaDatabaseJdbcPluginException {
        JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
                new Object[]{"Starting Update operation for activity : " + activityContext.getActivityName()});
        getInputData(input, processingContext);
        // Without values there would be no SET clause to build, so nothing is sent to the database
        // and only a warning is logged.
        if (activityInput.getValues() != null && activityInput.getValues().size() > 0) {
            generateQuery();
            getConnection();
            executeQuery();
        } else {
            JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED,
                    new Object[]{activityContext.getActivityName()});
        }
        N rootOutputElement = generateOutput(processingContext);
        JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
                new Object[]{"Finished Update operation for activity : " + activityContext.getActivityName()});
        return rootOutputElement;
    }

    /** {@inheritDoc} */
    @Override
    public void generateQuery() {
        // The query is rebuilt from empty on each call in clause order UPDATE, table, SET, WHERE;
        // this order must match the binding order in executeQuery.
        query = "";
        addUpdateClause();
        addTableName();
        addSetClause();
        addWhereClause();
        JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.QUERY, new Object[]{query});

    }

    /**
     * Adds only 'UPDATE' to the query.
     */
    private void addUpdateClause() {
        query += "UPDATE ";
    }

    /**
     * Adds the SET clause with a placeholder for each column name to the query.
     */
    private void addSetClause() {

        if(activityInput.getValues() != null && activityInput.getValues().size() > 0) {
            query += " SET ";
            // The raw cast reads the first values entry as its column list; each column adds one
            // placeholder. For columns A and B the clause becomes " SET A = ?, B = ?" once the
            // trailing separator is handled on the next line.
            for (ActivityColumn inputColumn : (List<ActivityColumn>) (List) activityInput.getValues().get(0)) {
                query += inputColumn.getName() + " = ?, ";
            }
            // The loop leaves a ", " after the last column, and that separator is what gets passed
            // here.
            query = Utils.removeLastSubstring(query, ", ");
        }
    }

    /** {@inheritDoc} */
    @SuppressWarnings("resource")
    @Override
    public void executeQuery() throws SapHanaDatabaseJdbcPluginException {

        try {
            createPreparedStmt();
            // The returned index carries on past the SET values so that the WHERE parameters bind
            // to the placeholders after them. For example, two SET columns are followed by the
            // WHERE parameters starting at the next position.
            int index = setPreparedStatementParameters((List) activityInput.getValues().get(0), 0);
            setPreparedStatementParameters(activityInput.getParameters(), index);
            rowsAffected = pstmt.executeUpdate();
        } catch (SQLException e) {
            // Only SQLException is converted here; the false flag makes UpdateActivity report it
            // as an SQL fault. Other exceptions pass through unchanged.
            String eMsg = ((e.getMessage() == null) ? "" : e.getMessage());
            Object[] param = {query, eMsg};
            JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.QUERY_EXECUTION_FAILED, param);
            throw new SapHanaDatabaseJdbcPluginException(RuntimeMessageBundle.QUERY_EXECUTION_FAILED.getErrorCode(),
                    RuntimeMessageBundle.QUERY_EXECUTION_FAILED.format(param), false);

        } finally {
            // The nested finally makes closeConnection run even if closing the statement throws,
            // so the connection is released on every path.
            try {
                closePreparedStatement();
            } finally {
                closeConnection();
            }
        }

    }

    /** {@inheritDoc} */
    @Override
    public N generateOutput(final ProcessingContext<N> processingContext) {
        N rootElement = getOutputRootElement(processingContext);
        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
        NodeFactory<N> factory = mutableModel.getFactory(rootElement);

        // The element is created with empty namespace and prefix arguments, giving an unqualified
        // rowsAffected child.
        N rowsAffectedNode = factory.createElement("", "rowsAffected", "");
        N rowsAffectedVal = factory.createText(String.valueOf(rowsAffected));

        // The text is attached to the new element before that element is added under the root.
        mutableModel.appendChild(rowsAffectedNode, rowsAffectedVal);
        mutableModel.appendChild(rootElement, rowsAffectedNode);

        return rootElement;
    }

}
