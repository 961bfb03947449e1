/*
 * Runs a query and returns its rows in pages of a caller-chosen size, keeping the cursor open
 * between calls. processInSubsets either continues reading from a ResultSetActivityResource left
 * by a previous call or, when none is given, opens a connection, executes the prepared statement
 * and reads the first page. createOutputXSD turns up to subsetSize rows into XML and appends a
 * lastSubset flag; that flag decides whether the result set, statement and connection are closed
 * or wrapped in a ResultSetWrapper for the next call. Every outcome, including failure, is
 * delivered through the completion notifier rather than returned.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.query;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ActivityColumn;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ResultSetActivityResource;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.common.ResultSetWrapper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.genxdm.Model;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Class to process Query in subsets
 */
public class ProcessQueryInSubsets<N> {

    private ActivityContext<N> activityContext;
    private QueryOperation<N> queryOperation;
    /**
     * Open cursor from an earlier page, or null on the first call; reassigned when a new result
     * set must be kept open.
     */
    private ResultSetActivityResource res;
    private AsyncActivityCompletionNotifier notifier;

    public ProcessQueryInSubsets(ActivityContext<N> activityContext, QueryOperation<N> queryOperation,
            ResultSetActivityResource res, AsyncActivityCompletionNotifier notifier) {

        this.activityContext = activityContext;
        this.queryOperation = queryOperation;
        this.res = res;
        this.notifier = notifier;

    }

    protected void processInSubsets(N inputData, ProcessContext<N> processContext) {

        N retVal = null;
        try {
            int noOfRecords = 0;
            ResultSet results = null;
            JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
                    new Object[] { "Starting Query operation for activity : " + this.activityContext.getActivityName() });
            JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.MAX_ROWS_INPUT, new Object[] { queryOperation.getMaxRowsValue() });
            queryOperation.initializeInput(inputData, processContext.getXMLProcessingContext());
            queryOperation.generateQuery();
            Model<N> xmlModel = processContext.getXMLProcessingContext().getModel();
            if(queryOperation.getProcessInSubsetsValue()) {
                // subsetSize is read from the input on every call; a non-numeric value makes
                // parseInt throw, which ends in releaseAfterFailure.
                N subsetSize = xmlModel.getFirstChildElementByName(inputData, "", "subsetSize");
                noOfRecords = Integer.parseInt(xmlModel.getStringValue(subsetSize));
                // A non-null resource means an earlier page left the cursor open, so no new query
                // is run and reading resumes where it stopped.
                if(res != null) {
                    results = res.getResultSet();
                    retVal =  createOutputXSD(queryOperation, processContext, results, noOfRecords); 
                    N lastsubset = xmlModel.getFirstChildElementByName(retVal, "", "lastSubset");
                    String lSubsetStr = xmlModel.getStringValue(lastsubset);
                    // On the last subset the result set, statement and connection are closed.
                    // Otherwise they stay open, and the wrapper carries them to the next call.
                    if(lSubsetStr.equalsIgnoreCase("true")) {
                        SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),retVal);
                        notifier.setReady(wrapper);
                        // Released only after the last page has been read into the document.
                        res.release(false);
                        return;
                    } else {
                        ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res);
                        notifier.setReady(wrapper);
                        return;
                    }

                }
            }
                                                              
            // Reached on the first call in subset mode, or whenever subset mode is off; the
            // statement runs against a fresh connection.
            queryOperation.initializeConnection();
            results = queryOperation.executePstmt();
            if (results != null){
                retVal =  createOutputXSD(queryOperation, processContext, results, noOfRecords);  
                if(queryOperation.getProcessInSubsetsValue()) {
                    N lastsubset = xmlModel.getFirstChildElementByName(retVal, "", "lastSubset");
                    String lSubsetStr = xmlModel.getStringValue(lastsubset);
                    if(lSubsetStr.equalsIgnoreCase("false")) {
                        // The result set and statement are kept in a new resource so the next call
                        // can continue from the current row.
                        res = new ResultSetActivityResource(results,queryOperation.getStatement());
                        ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res);
                        notifier.setReady(wrapper);
                        return;
                    } else {
                        // A query that fits in a single page releases everything here, before the
                        // document is built and sent below.
                        results.close();
                        queryOperation.closeStatement();
                        queryOperation.closeConn();
                    }
                }
            }                 

        }catch (Exception ex) {
            // Resources are released before reporting, so a failed page does not leave the cursor
            // or connection open.
            releaseAfterFailure();
            notifier.setReady(ex);
            return;
        }
        SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),retVal);
        notifier.setReady(wrapper);
        JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,  new Object[] { "Finished Query operation for activity : "
                + this.activityContext.getActivityName() });
    }

    /**
     * Closes whatever may still be open after a failure; each step swallows its own exception so
     * the remaining closes still run and the original error is the one reported.
     */
    private void releaseAfterFailure() {
        if (res != null) {
            try { res.release(false); } catch (Exception ignored) { }
        }
        try { queryOperation.closeStatement(); } catch (Exception ignored) { }
        try { queryOperation.closeConn(); } catch (Exception ignored) { }
    }

    /**
     * Builds the output XML for the next subset of the result set
     */
    private <A>N createOutputXSD(QueryOperation<N> queryOperation,ProcessContext<N> processContext, 
            ResultSet results, int noOfRecords) throws SQLException {
        TypedContext<N,A> tc= processContext.getXMLProcessingContext().getTypedContext(null);
        AtomBridge<A> atomBridge = tc.getAtomBridge();
        N rootElement = queryOperation.getOutputRootElem(processContext.getXMLProcessingContext());
        MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
        NodeFactory<N> factory = mutableModel.getFactory(rootElement);
        // Output shape: root, then an element named after the entity holding results, then one
        // items element per row with a child per column; lastSubset is added to the root after the
        // entity.
        N entityNode =  factory.createElement("", queryOperation.getEntityValue(), "");
        mutableModel.appendChild(rootElement, entityNode);
        N resultNode =  factory.createElement("", "results", "");
        mutableModel.appendChild(entityNode, resultNode);
        if(queryOperation.getProcessInSubsetsValue()) {
            N lastSubsetElement = factory.createElement("", "lastSubset", "");
            boolean endofRs = false;
            A atom = null;
            // Reads at most noOfRecords rows. With a subset size of 3 and 7 rows, the calls return
            // 3, 3 and 1 rows with lastSubset false, false, true; with exactly 6 rows the third
            // call returns no rows and only then reports true.
            for(int j = 0; j < noOfRecords; j++) {
                if (!results.next()) {
                    endofRs = true;
                    break;
                }
                N itemsNode =  factory.createElement("", "items", "");
                mutableModel.appendChild(resultNode,  itemsNode);
                ResultSetMetaData rsmd = results.getMetaData();
                int columnsNumber = rsmd.getColumnCount();
                for (int i = 1; i <= columnsNumber; i++) {
                    String columnName = rsmd.getColumnName(i);
                    String datatype = rsmd.getColumnTypeName(i);
                    Object value = queryOperation.getDataType(results, i, datatype);
                    // wasNull refers to the column just read by getDataType, so a SQL NULL is
                    // written as null regardless of what getDataType returned.
                    if(results.wasNull())
                        value = null;
                    ActivityColumn activityColumn = new ActivityColumn(columnName, value);
                    N field = factory.createElement("", activityColumn.getName(), "");
                    if(activityColumn.getValue() != null) {
                        N val = factory.createText(activityColumn.getValue().toString());
                        mutableModel.appendChild(field, val);
                    } else {
                        // Null columns become empty elements marked xsi:nil="true" instead of
                        // being left out, so every row carries all its columns.
                        mutableModel.insertNamespace(field, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
                        N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance",
                                "nil", "xsi", "true");
                        mutableModel.insertAttribute(field, nillableAttribute);
                    }
                    mutableModel.appendChild(itemsNode,  field);
                }
                endofRs = false;
            }
            // The boolean's canonical form is the text true or false that processInSubsets
            // compares case-insensitively.
            atom = atomBridge.createBoolean(endofRs);
            N subsetValueNode = factory.createText(atomBridge.getC14NForm(atom));
            mutableModel.appendChild(lastSubsetElement, subsetValueNode);
            mutableModel.appendChild(rootElement, lastSubsetElement);
            return rootElement;
        } else
            return rootElement;

    }
    
}
