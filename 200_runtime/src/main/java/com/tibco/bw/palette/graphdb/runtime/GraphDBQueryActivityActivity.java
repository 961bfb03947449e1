/*
 * Runs a configured graph query over JDBC on a worker thread and turns the returned rows into an
 * XML resultSet document for the process. execute picks the enclosing transaction's connection or
 * opens its own, submits a JDBCQueryExecutor to the pool and records its Future so cancel can
 * interrupt it. run binds parameters, executes, builds the XML through deserialize and reports
 * through the completion notifier, and postExecute turns that reported value into the output or a
 * fault. In subset mode the open ResultSet, statement and connection are kept in a
 * ResultSetActivityResource, so later calls read further rows until lastSubset becomes true.
 */
package com.tibco.bw.palette.graphdb.runtime;

import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnInfo;
import com.tibco.bw.palette.graphdb.model.graphdb.DatabaseColumnsCardinality;
import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBQueryActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBActivityInvalidConfigurationFault;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBCypherException;
import com.tibco.bw.palette.graphdb.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.graphdb.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.graphdb.runtime.utils.GraphDBUtil;
import com.tibco.bw.palette.graphdb.runtime.utils.ResultValueExtractor;
import com.tibco.bw.palette.graphdb.runtime.utils.StatementValueSubstitutor;
import com.tibco.bw.palette.graphdb.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class GraphDBQueryActivityActivity<N> extends AsyncActivity<N> {
	@Property(name = "threadPool")
	public ExecutorService threadPool = null; //default resource added
	/**
	 * Running tasks keyed by process instance id joined to activity execution id; execute adds the
	 * entry, and postExecute or cancel removes it.
	 */
	private final ConcurrentHashMap<String,Future<?>> executingTasks = new ConcurrentHashMap<String,Future<?>>();
	@Property public GraphDBQueryActivity activity;
	@Property(name = "sharedResourceProperty")
	public DataSource ds = null;

	/**
	 * Connection timing and status are instance fields, so every run on any pool thread writes the
	 * same three values.
	 */
	private String failedBatch =null;
	private long startConnectionAttempts;
	private long endConnectionAttempts;
	private boolean connectStatus;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// Configuration is checked before the pool is created, so a bad SQL statement or parameter
		// count fails deployment and no executor is ever built.
		validate();

		if(threadPool == null){
			// Used only when no pool was injected through the threadPool property.
			threadPool = Executors.newCachedThreadPool();
		}

	}

	@Override
	public void destroy(){
		super.destroy();
		// shutdownNow interrupts any query still running, so a pending activity may never report a
		// result.
		threadPool.shutdownNow();
	}

	@Override
	public void cancel(final ProcessContext<N> processContext) {
		// The key must match the one built in execute and postExecute, or the Future is not found
		// and the query keeps running.
		final String instanceId =processContext.getProcessInstanceId()+""+processContext.getActivityExecutionId();
		final Future<?> future = executingTasks.remove(instanceId);
		if (null != future) {
			// Passing true interrupts the worker thread; whether a blocking JDBC call reacts to
			// that depends on the driver.
			future.cancel(true);
		}
	}

	@Override
	public void execute(
			N input,
			ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
					throws ActivityFault {



		// The activity is marked pending here, and the result arrives later when the worker calls
		// setReady on this notifier.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		// A non-null resource means an earlier subset call left an open ResultSet for this
		// activity, which run continues reading.
		ResultSetActivityResource results = (ResultSetActivityResource) processContext.getProcessResource(activityContext.getActivityName());
		ProcessingContext<N> ctx = processContext.getXMLProcessingContext();	

		DataSource optionalDS=ds;


		JDBCTransactionResource transactionResource = null ;
		boolean ownsConnection = false;

		// An enclosing transaction group stores its resource under the shared resource name;
		// reusing it keeps this query on the same connection.
		transactionResource = (JDBCTransactionResource)processContext.getGroupResource(activity.getSharedResourceProperty());

		if (transactionResource == null) {
			// Create a JDBC Transaction Resource
			if (getActivityLogger().isDebugEnabled()) {
				Object[] args = { this.getActivityContext().getActivityName() };
				this.getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION, args);
			}
			Connection con;
			try {
				// With no enclosing transaction a fresh connection is opened; a failure here
				// raises the fault at once and nothing is submitted.
				con = ds.getConnection();
				transactionResource = new JDBCTransactionResource(con);
				// Marks the connection as this activity's own, so run may close it when the query
				// ends or fails before connecting.
				ownsConnection = true;
			} catch (SQLException e) {
				throw new ActivityFault(this.getActivityContext(),
						new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), e);
			}			
		}
		JDBCQueryExecutor executor = new JDBCQueryExecutor(notifier,
				input,
				results,
				ctx,				
				transactionResource,
				optionalDS);
		executor.ownsConnection = ownsConnection;
		final Future<?> task = threadPool.submit(executor);
		// Stored after submit, so a very fast task can call setReady before its entry exists;
		// postExecute's remove still clears it.
		executingTasks.put(processContext.getProcessInstanceId()+""+processContext.getActivityExecutionId(),task);
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = { this.getActivityContext().getActivityName() };
			this.getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_EXECUTION_SUBMITTED, args);
		}
	}

	/**
	 * Runnable that performs one query on a pool thread and always ends by handing the notifier a
	 * result document, a ResultSetWrapper or an exception.
	 */
	class JDBCQueryExecutor implements Runnable{
		private AsyncActivityCompletionNotifier controller = null;
		private final N input;		
		ResultSetActivityResource res;
		ProcessingContext<N> ctx = null;
		JDBCTransactionResource txResource;
		private DataSource optionalDataSource;
		/**
		 * Set by execute after construction and read in the finally block to decide whether the
		 * connection may be closed.
		 */
		boolean ownsConnection = false;
		public JDBCQueryExecutor(AsyncActivityCompletionNotifier controller,
				N input,
				ResultSetActivityResource res,
				ProcessingContext<N> ctx,				
				JDBCTransactionResource txResource,
				DataSource optionalDS){
			this.controller = controller;
			this.input = input;		
			this.res = res;
			this.ctx = ctx;
			this.txResource = txResource;
			this.optionalDataSource=optionalDS;
		}

		@Override
		public void run() {
			connectStatus = false;
			Object[] activityNameArgs = { GraphDBQueryActivityActivity.this.getActivityContext().getActivityName() };
			Connection con = null;
			N retVal = null;
			ResultSet results = null;
			Statement statement = null;
			// Becomes true only when a live ResultSet is passed on for later subsets; the finally
			// block then leaves statement and connection open.
			boolean handedOff = false;
			int noOfRecords = 0;
			Model<N> xmlModel = ctx.getModel();
			// Local to each run, so a zone from another input does not carry over when
			// ServerTimeZone is absent.
			String serverTimeZone=null;
			try {

				N timeZoneNode = xmlModel.getFirstChildElementByName(input, "", "ServerTimeZone");
				if(timeZoneNode!=null){
					serverTimeZone=xmlModel.getStringValue(timeZoneNode);				
					// Validation runs before any connection is taken, so an invalid zone fails
					// without touching the database.
					TimezoneUtils.validateTimeZone(activityContext,serverTimeZone);
				}				

				// Subset mode needs a subsetSize element in the input; a missing or non-numeric
				// value makes parseInt or the model call throw, and the catch-all reports it.
				if(activity.isProcessInSubsets()) {
					N subsetSize = xmlModel.getFirstChildElementByName(input, "", "subsetSize");
					noOfRecords = Integer.parseInt(xmlModel.getStringValue(subsetSize));
					// When no cached resource exists this is the first subset, and control falls
					// through to run the query.
					if(res != null)
					{
						results = res.getResultSet();
						// isCached is passed as true, but deserialize does not read it; it reads
						// the next noOfRecords rows from the cursor where the previous call
						// stopped.
						retVal = deserialize(results, activity.getColumnMetadata(), activity.isProcessInSubsets(), noOfRecords, true,serverTimeZone);
						if (getActivityLogger().isDebugEnabled()) {
							String xmlNode = XMLUtils.serializeNode(retVal, ctx);
							Object[] args = { getActivityContext().getActivityName(), noOfRecords, xmlNode };
							getActivityLogger().debug(RuntimeMessageBundle.PROCESS_IN_SUBSET_OUTPUT, args);
						}
						N lastsubset = xmlModel.getFirstChildElementByName(retVal, "", "lastSubset");
						String lSubsetStr =  xmlModel.getStringValue(lastsubset);
						// The value is the canonical boolean text built in deserialize, so it is
						// either "true" or "false".
						if(lSubsetStr.equalsIgnoreCase("true")) {
							if (getActivityLogger().isDebugEnabled()) {
								getActivityLogger().debug(RuntimeMessageBundle.PROCESS_IN_SUBSET_LAST_SUBSET_REACHED, activityNameArgs);
							}
							SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(ctx, retVal);
							controller.setReady(wrapper);
							// After the last subset the cached statement, result set and
							// connection are closed here, because nothing else holds them.
							res.getResultSet().close();
							res.getStatement().close();
							res.getConnection().close();
							return;
						}

						// More rows may remain, so the resource travels with the output for the
						// next call to continue from.
						ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res);
						controller.setReady(wrapper);
						return;
					}
				}
				boolean isPrepared = false;
				String sql = activity.getSqlStatement();
				// A statement is treated as prepared only when it contains the {1} placeholder;
				// otherwise it runs as a plain statement.
				if(sql.contains("{1}")) {
					isPrepared = true;
				}
				startConnectionAttempts = System.currentTimeMillis();
				if(txResource == null)
				{
					// optionalDataSource is tried first, falling back to the injected ds when it
					// is null.
					con = (optionalDataSource != null) ?optionalDataSource.getConnection() : ds.getConnection();
				}
				else
				{
					con = txResource.getConnection();
				}		
				// Reached only when getConnection returned without throwing; the timestamps before
				// and after bracket that call.
				connectStatus = true;
				endConnectionAttempts = System.currentTimeMillis();
				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().debug(RuntimeMessageBundle.FOUND_CONNECTION, activityNameArgs);
				}
				if(!isPrepared) {
					statement = con.createStatement();
					statement.setMaxRows(activity.getMaxRows());
					statement.setQueryTimeout(activity.getTimeout());
					if (getActivityLogger().isDebugEnabled()) {					
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_STATEMENT, activityNameArgs);
					}
					results = statement.executeQuery(sql);
				}
				else {

					// Prepared Statement
					PreparedStatement stmnt = con.prepareStatement(sql);
					// Values must be bound before executeQuery; each configured parameter i is
					// substituted from the input in order.
					serialize(stmnt, activity.getPreparedParameters(), activity.getPreparedParameters().size(), input, con,serverTimeZone);
					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger().debug(RuntimeMessageBundle.ALL_PARAMS_SET_CALL_PROCEDURE, activityNameArgs);
					}
					stmnt.setMaxRows(activity.getMaxRows());
					stmnt.setQueryTimeout(activity.getTimeout());

					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_PREPARED_STATEMENT, activityNameArgs);

					}
					results = stmnt.executeQuery();
					statement = stmnt;
				}

				if (getActivityLogger().isDebugEnabled()){
					Object[] args = { sql, getActivityContext().getActivityName() };
					getActivityLogger().debug(RuntimeMessageBundle.STATEMENT_EXECUTED, args);
				}
				if(results!=null)
				{
					retVal = deserialize(results, activity.getColumnMetadata(), activity.isProcessInSubsets(), noOfRecords, false,serverTimeZone);
					String xmlNode = XMLUtils.serializeNode(retVal, ctx);
					System.out.println("====================="+xmlNode);
					if (getActivityLogger().isDebugEnabled()) {						
						 xmlNode = XMLUtils.serializeNode(retVal, ctx);
						Object[] args = { getActivityContext().getActivityName(), xmlNode };
						getActivityLogger().debug(RuntimeMessageBundle.OUTPUT_LOG_MESSAGE, args);
					}
					if(activity.isProcessInSubsets()) {

						N lastsubset = xmlModel.getFirstChildElementByName(retVal, "", "lastSubset");
						String lSubsetStr =  xmlModel.getStringValue(lastsubset);
						if(lSubsetStr.equalsIgnoreCase("false"))
						{			
							// The first subset was not the last, so connection, ResultSet and
							// statement are packed into a new resource for later calls.
							res = new ResultSetActivityResource(con, results, statement);
							ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res);
							controller.setReady(wrapper);
							handedOff = true;
							return;
						}
						else
						{
							// The whole result fit in the first subset, so everything is closed
							// now, including a connection from an enclosing transaction.
							results.close();
							statement.close();
							con.close();
						}
					}
					else
					{
						// Outside subset mode only result set and statement close here; the
						// connection is handled in the finally block.
						results.close();
						statement.close();
					}
				}
			}catch (SQLException e) {	
				// Each failure is handed to the notifier as the result; postExecute then turns it
				// into an activity fault.
				controller.setReady(e);
				return;
			} 
			catch (AtomCastException e1) {						
				controller.setReady(e1);
				return;
			}
			catch (InvalidTimeZoneException e2) {						
				controller.setReady(e2);
				return;
			}
			catch(Exception e3){
				controller.setReady(e3);
				return;
			}
			finally
			{
				// Closing an already closed statement has no effect in JDBC, so a second close
				// after the explicit one above is harmless.
				if (!handedOff && statement != null) {
					try {
						statement.close();
					} catch (SQLException e) {
						if(getActivityLogger().isDebugEnabled())
							getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
					}
				}
				// A null con means the failure came before or during getConnection, so an owned
				// connection opened by execute is closed here.
				if (con == null) {
					connectStatus = false;
					endConnectionAttempts = System.currentTimeMillis();
					if (ownsConnection) {
						try {
							txResource.getConnection().close();
						} catch (Exception e) {
							if(getActivityLogger().isDebugEnabled())
								getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
						}
					}
				} else {
					try {
						// The connection is closed here only outside subset mode and when no
						// enclosing transaction supplied it. Subset mode closes it explicitly once
						// the last subset is read.
						if (!activity.isProcessInSubsets() &&  (txResource==null || ownsConnection)) {
							con.close();
						}
					} catch (SQLException e) {
						if(getActivityLogger().isDebugEnabled())
							getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
					}
				}
			}
			// Reached only when the try block finished without returning: outside subset mode, or
			// in subset mode when the first subset was already the last.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(ctx, retVal);
			controller.setReady(wrapper);
		}
		/**
		 * Binds each prepared parameter in list order; noOfParams is the list size, and validate
		 * has made that equal to the placeholder count.
		 */
		private void serialize(PreparedStatement statement, EList<PreparedParameterType> preparedParameters,
				int noOfParams, N input, Connection con,String serverTimeZone) throws Exception{
			for(int i=0;i<noOfParams;i++)
			{
				PreparedParameterType param = preparedParameters.get(i);
				StatementValueSubstitutor.substituteValue(ctx, param, input, statement, i, con,serverTimeZone,activity.isInterpretEmptyStringAsNull());
			}
		}
		/**
		 * Builds a resultSet element with one Record per row and one child per configured column,
		 * with column nodes taken from ResultValueExtractor.
		 */
		private <A> N deserialize(ResultSet results, EList<DatabaseColumnInfo> columnMetadata, boolean processinSubsets, int nofOfRecords, boolean isCached,String timezone)
				throws SQLException {

			ProcessingContext<N> pcx = ctx;
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();

			TypedContext<N, A> tc = pcx.getTypedContext(null);
			AtomBridge<A> atomBridge = tc.getAtomBridge();

			final N resultSetElement = factory.createElement(activityContext.getActivityOutputType().getTargetNamespace(), "resultSet", "");
			if(processinSubsets)		
			{
				// lastSubset reports whether the cursor ran out during this call.
				N lastSubsetElement = factory.createElement("", "lastSubset", "");
				boolean endofRs = false;
				A atom = null;

				// The flag follows only the last iteration, since a row resets it to false.
				// Example with subsetSize 3: two rows left give row, row, no row, so true; exactly
				// three rows left give false, and the next call then sees no rows and returns true
				// with no Record.
				for (int i=0;i<nofOfRecords;i++)
				{
					// Once the cursor is exhausted, next keeps returning false on the remaining
					// iterations, so no more records are added.
					if (!results.next()) {							
						endofRs = true;
					}
					else
					{
						N record = factory.createElement("", "Record", "");
						model.appendChild(resultSetElement, record);

						Iterator<DatabaseColumnInfo> metaData = columnMetadata.iterator();
						while (metaData.hasNext())
						{
							DatabaseColumnInfo columnMeta = metaData.next();
							N columnNode = ResultValueExtractor.getColumnNode(pcx,activity, columnMeta, results,activity.getObjects(),activity.getArrays(),timezone);

							//Throw an SQLException if a required column is null
							if(columnNode == null && columnMeta.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT) {
								Object[] args  = { columnMeta.getColumnName() };							
								throw new SQLException(RuntimeMessageBundle.MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR.format(args));
							}

							// With useNil set, a nillable column with no value still appears, as
							// an empty element with xsi:nil="true", under its column name
							// converted to an NCName.
							if(columnNode == null && activity.isUseNil() && columnMeta.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT) {
								String columnName = columnMeta.getColumnName();
								String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
								columnNode = factory.createElement("", validColumnName, "");
								model.insertNamespace(columnNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
								N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
								model.appendChild(columnNode, nillableAttribute);
							}


							// Optional columns without a value are simply left out of the record.
							if(columnNode != null) {
								model.appendChild(record, columnNode);
							}

						}
						endofRs=false;
					}
				}	
				// With a subsetSize of zero the loop never runs and lastSubset stays false.
				atom = atomBridge.createBoolean(endofRs);				
				N subsetValueNode = factory.createText(atomBridge.getC14NForm(atom));

				model.appendChild(lastSubsetElement, subsetValueNode);
				model.appendChild(resultSetElement, lastSubsetElement);
				return resultSetElement;

			}
			// Read through the ResultSet and create the XML responses.
			else
			{
				// Outside subset mode every row is read; the statement's maxRows setting is what
				// limits how many come back.
				while (results.next()) {
					N record = factory.createElement("", "Record", "");
					model.appendChild(resultSetElement, record);

					Iterator<DatabaseColumnInfo> metaData = columnMetadata.iterator();
					while (metaData.hasNext())
					{
						DatabaseColumnInfo columnMeta = metaData.next();
						N columnNode = ResultValueExtractor.getColumnNode(pcx,activity, columnMeta, results,activity.getObjects(),activity.getArrays(),timezone);

						//Throw an SQLException if a required column is null
						if(columnNode == null && columnMeta.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT) {
							Object[] args  = { columnMeta.getColumnName() };							
							throw new SQLException(RuntimeMessageBundle.MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR.format(args));
						}

						if(columnNode == null && activity.isUseNil() && columnMeta.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT) {
							String columnName = columnMeta.getColumnName();
							String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
							columnNode = factory.createElement("", validColumnName, "");
							model.insertNamespace(columnNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
							N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
							model.appendChild(columnNode, nillableAttribute);
						}


						if(columnNode != null) {
							model.appendChild(record, columnNode);
						}

					}
				}
			}

			return resultSetElement;
		}
	}

	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		executingTasks.remove(processContext.getProcessInstanceId()+""+processContext.getActivityExecutionId());
		// run hands back any exception through setReady, so the reported value may be a fault
		// rather than a document.
		if( value instanceof ActivityFault){
			throw (ActivityFault)value;
		}else if (value instanceof SQLException) {
			// A statement the server refuses comes back as the update's Cypher fault.
			throw new GraphDBCypherException(activityContext, (SQLException) value);
		}else{
			N output;
			try {
				// Any value not caught by the checks above is cast to a SerializableXMLDocument,
				// and the document is rebuilt in this process context.
				output = ((SerializableXMLDocument<N>) value)
						.getXMLDocument(processContext.getXMLProcessingContext());

				if (getActivityLogger().isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output,
							processContext.getXMLProcessingContext());
					String logMessage = "\nActivity " + activityContext.getActivityName()
							+ " Output data: " + "\n" + serializedNode + "\n" + "Exit of Activity "
							+ activityContext.getActivityName();

					activityLogger.debug(logMessage);
				}
				return output;
			} catch (IOException e) {
				// An IOException while rebuilding the document becomes an activity fault naming
				// this activity.
				throw new ActivityFault(activityContext, new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
						new Object[] { activityContext.getActivityName() }));
			}
		}
	}

	protected String getActivityOutputType() {
		return "GraphDBQueryActivityOutput";
	}

	/**
	 * Checks the configuration once at init: column metadata, a non-blank statement, a RETURN
	 * keyword and the number of prepared parameters.
	 */
	private void validate() throws ActivityLifecycleFault {
		EList<DatabaseColumnInfo> columnMetadata = activity.getColumnMetadata();
		// At least one output column is required, since deserialize builds each record from this
		// metadata.
		if(columnMetadata.size() < 1)
			throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_OUTPUTSCHEMA, 
					new Object[] { this.getActivityContext().getActivityName() }));

		String sql = activity.getSqlStatement();
		if(sql == null || sql.trim().isEmpty())
			throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION, 
					new Object[] { "SQL Statement" ,this.getActivityContext().getActivityName() }));
		sql = sql.trim();
		if(sql != null) {					
			// Check if the select query contains RETURN token
			if (!sql.contains("return") && !sql.contains("RETURN")) {
				throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_SQL_STATEMENT, 
						new Object[]{sql,this.getActivityContext().getActivityName(),"SELECT"}));

			}
			int noOfParams = 0;
			noOfParams = activity.getPreparedParameters().size();
			if(sql.contains("{1}") || noOfParams >= 0)
			{
				//Check for Number of Prepared Parameters
				int counter = GraphDBUtil.getNoOfParams(sql);				
				if (counter != noOfParams) {
					if (counter > 0 && noOfParams == 0) {
						throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED, 
								new Object[]{Integer.valueOf(counter)}));

					}
					else if (counter < noOfParams) {
						throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS));
					}
					else if (counter > noOfParams) {
						throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS));
					}		  
				}					
			


			}
		}
	}

}
