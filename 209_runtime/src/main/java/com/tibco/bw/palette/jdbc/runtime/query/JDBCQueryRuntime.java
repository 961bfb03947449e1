/*
 * Runs a configured SELECT for a process activity on a pooled worker thread and turns the rows
 * into a resultSet XML element. execute() checks configuration and input, picks the data source
 * (the configured one, one named in the input, or a transaction group's connection), marks the
 * activity pending and hands a JDBCQueryExeutor to the thread pool. The worker reports a result
 * document, a result wrapper or a Throwable through the completion notifier. postExecute() then
 * maps that value to an activity fault or returns the XML, storing any still-open result set as a
 * process resource so a later execution can read the next subset. Both per-execution maps use a
 * key of process instance id followed by activity execution id, and postExecute() or cancel()
 * clears them.
 */
package com.tibco.bw.palette.jdbc.runtime.query;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCQueryActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.faults.ActivityTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidOverridenSQLException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCActivityInvalidConfigurationFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCConnectionNotFoundFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCSQLException;
import com.tibco.bw.palette.jdbc.runtime.faults.LoginTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.jdbc.runtime.utils.ConnectionUtils;
import com.tibco.bw.palette.jdbc.runtime.utils.ResultValueExtractor;
import com.tibco.bw.palette.jdbc.runtime.utils.StatementValueSubstitutor;
import com.tibco.bw.palette.jdbc.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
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
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class JDBCQueryRuntime<N> extends AsyncActivity<N> {
	/**
	 * Activity configuration: static SQL, output column metadata, prepared parameters, timeout,
	 * max rows, and the override, subset and nil options read throughout.
	 */
	@Property
	public JDBCQueryActivity model;
	
	/**
	 * Default data source; it also supplies the name and URL reported on tracing spans and the URL
	 * that run() checks when a query fails with an SQLException.
	 */
	@Property(name = "sharedResourceProperty")
	public DataSource sharedResourceobject;
	
	/**
	 * Worker pool for queries; init() creates a cached pool with the activity's thread factory
	 * when none is injected, and destroy() shuts it down.
	 */
	@Property(name = "threadPool")
	public ExecutorService threadPool;

	/**
	 * Futures of submitted workers keyed by process instance id plus activity execution id (for
	 * example "12" and "3" give "123"), so cancel() can interrupt the matching worker.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	/**
	 * Workers of running queries under the same keys as executingTasks, so postExecute() reads the
	 * connection timing and time zone of its own execution.
	 */
	private final ConcurrentHashMap<String, JDBCQueryExeutor> executingRunners = new ConcurrentHashMap<String, JDBCQueryExeutor>();
	/**
	 * Configured max rows, copied from the model on each execute(); workers use it when the input
	 * gives no positive maxRows.
	 */
	private int maxRowsGeneral;
	
	// Shared resource details reported on the tracing span
	private String dsName;
    private String dsURL;
    private String dsOptionalURL;

	/**
	 * Validates the design-time SQL before any execution, makes sure a thread pool exists and
	 * caches the shared resource name and URL for tracing; any failure reading those details
	 * becomes an ActivityLifecycleFault, so the activity does not start.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		this.validate(this.model.getSqlStatement());
		if (threadPool == null) {
			threadPool = Executors.newCachedThreadPool(super.threadFactory);
		}
		String dsName="";
		String dsURL="";
		try {
			dsName = ConnectionUtils.getJDBCResourceNameForBWDataSource(sharedResourceobject);
			dsURL = ConnectionUtils.getJDBCUrlForBWDataSource(sharedResourceobject);
		} catch (Exception e) {
			throw new ActivityLifecycleFault("Unable to establish connection to server to retrieve meta data", e);
		}
		
		// The fields are assigned only after both lookups have succeeded.
		this.dsName=dsName;
		this.dsURL=dsURL;
		
		if (this.getActivityLogger().isDebugEnabled()) {
			Object[] args = {this.getActivityContext().getActivityName()};
			 this.getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_INITIALIZATION_COMPLETE,args);
		}
	}

	/**
	 * Rejects a configuration with no output columns, a blank statement, a statement not starting
	 * with SELECT in any letter case, or a '?' count that differs from the number of configured
	 * prepared parameters. init() calls it with the static SQL and execute() calls it with an
	 * overridden statement, so both must pass the same checks. Example: "select a from t where x=?
	 * and y=?" with one parameter counts 2 marks and fails with the less-than-question-marks
	 * message.
	 */
	private void validate(String sqlStmnt) throws ActivityLifecycleFault {
		EList<DatabaseColumnInfo> columnMetadata = this.model.getColumnMetadata();
		if (columnMetadata.size() < 1) {
			throw new JDBCActivityInvalidConfigurationFault(
				new LocalizedMessage(
						RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_OUTPUTSCHEMA,
						new Object[] { this.getActivityContext().getActivityName() }));
		}
		
		// Leading spaces are dropped before the SELECT check, so "  select ..." passes.
		String sql = sqlStmnt.trim();
		if ((sql == null) || (sql.isEmpty())) {
			throw new JDBCActivityInvalidConfigurationFault(
					new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION, 
							new Object[]{ "SQL Statement" , this.getActivityContext().getActivityName()}));
		}
		
		if (sql != null) {	
				if (!(sql.toUpperCase().startsWith("SELECT"))) {
					throw new JDBCActivityInvalidConfigurationFault(
						new LocalizedMessage(RuntimeMessageBundle.INVALID_SQL_STATEMENT,
								new Object[] { sql, this.getActivityContext().getActivityName(), "SELECT" }));
				}
				
				 // Counts every '?' character in the statement and compares that count with the
				 // size of the configured parameter list.
				 int noOfParams = this.model.getPreparedParameters().size();
				 if (sql.contains("?") || noOfParams >= 0) {
					 int counter = 0;
					 for(int i = 0; i < sql.length(); i++) {
						 if(sql.charAt(i) == '?') {
							 counter++;
						 }
					 }
					// Each mismatch has its own fault: marks but no parameters (3 marks and 0
					// parameters report the count 3), fewer marks than parameters, or more marks
					// than parameters.
					if (counter != noOfParams) {
						 if ((counter > 0) && (noOfParams == 0)) {
							 throw new JDBCActivityInvalidConfigurationFault(
							 	new LocalizedMessage(RuntimeMessageBundle.JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED,
								new Object[] {counter}));
						 } else if (counter < noOfParams)  {
							 throw new JDBCActivityInvalidConfigurationFault(
							 	new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS));
						 }
						else if (counter > noOfParams) {
								 throw new JDBCActivityInvalidConfigurationFault(
								 	new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS));
							 }
					 }
				 }
			}
	}

	/**
	 * Runs on the engine thread. It makes every check that can fault before any worker exists,
	 * marks the activity pending and submits a worker. The query itself and all result handling
	 * happen in JDBCQueryExeutor.run(), and failures there surface only in postExecute().
	 */
	public void execute(N input, ProcessContext<N> ctx, AsyncActivityController controller) throws ActivityFault {
		ProcessingContext<N> pCtx = ctx.getXMLProcessingContext();
		MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();		
		
		Span callProcSpan=ctx.getActivitySpan();
		boolean isInTransaction=false;
		boolean isOverrideSR=false;
    	String optionalSRName="";
		DataSource optionalDS=null;
		
		// An overridden statement from the SqlStatement input is checked with the same rules as
		// the static one; an absent or empty value skips the check because run() then falls back
		// to the configured SQL.
		if (this.model.isOverrideSQLSTMT()) {
			this.model.getColumnMetadata();
			N overriddenSQLStmnt = mutableModel.getFirstChildElementByName(input, "", "SqlStatement");
			if (overriddenSQLStmnt != null) {
				String sql = mutableModel.getStringValue(overriddenSQLStmnt);
				if ((sql != null) && (!sql.isEmpty())) {
					validate(sql);
				}
			}
		}
		
		// Timeout in seconds: the input timeout wins over the configured one, and a non-numeric
		// input value is taken as 0.
		int activityTimeOut=0;
		N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = this.model.getTimeout();
		}
		//give three extra seconds for the processing
		activityTimeOut = ((activityTimeOut > 0)? ((activityTimeOut + 3)):0);
		// Example: an input timeout of 10 gives 13 seconds, so setPending receives 13000 ms; a
		// timeout of 0 or less passes 0.
		AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeOut * 1000);
		// Non-null only when an earlier execution of this activity in the same process kept an
		// open result set for subset processing; the worker then reads the next subset from it
		// instead of querying again.
		ResultSetActivityResource results = (ResultSetActivityResource) ctx.getProcessResource(this.activityContext.getActivityName(), true);
		JDBCTransactionResource transactionResource = null;
		
		// OSGi filter matching DataSource services deployed with this application name and
		// version, e.g.
		// (&(objectClass=javax.sql.DataSource)(.deployment.name=<app>)(.deployment.version=<version>)).
		String secondSharedResourceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s))", "objectClass",DataSource.class.getCanonicalName(),
		        ".deployment.name",ctx.getApplicationName(),".deployment.version",
		        ctx.getApplicationVersion());
		
		this.maxRowsGeneral=model.getMaxRows();
		
		// Shared resource override: the sharedResourceName input names another DataSource service
		// to use instead of sharedResourceobject.
		if (this.model.isOverrideSR()) {
			isOverrideSR=true;
			
			N secondSRNode = mutableModel.getFirstChildElementByName(input, "", "sharedResourceName");
			optionalSRName= (secondSRNode != null) ? mutableModel.getStringValue(secondSRNode) : null;
			
			// A trailing .jdbcResource suffix, in any letter case, is cut at the last dot, so
			// "folder/Orders.jdbcResource" becomes "folder/Orders"; a missing or blank name is a
			// configuration fault.
			boolean removeExtension = (optionalSRName == null ?
					false : optionalSRName.trim().toLowerCase().endsWith(".jdbcresource"));
			optionalSRName = (removeExtension ? 
				optionalSRName.substring(0, optionalSRName.lastIndexOf(".")) :optionalSRName);
			if ((optionalSRName == null) || (optionalSRName.trim().isEmpty())) {
							throw new JDBCActivityInvalidConfigurationFault(
								new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
			                    new Object[] {"sharedResourceName", this.getActivityContext().getActivityName()}));
			}
			
			try {
				
				ServiceTracker<DataSource, DataSource> dbSourceTracker;
				// The tracker is opened only to list matching services, and the finally block
				// closes it after the loop has fetched the matching service.
				dbSourceTracker = new ServiceTracker<DataSource,DataSource>(JDBCRunTimeActivator.getBundleContext(),
				        JDBCRunTimeActivator.getBundleContext().createFilter(secondSharedResourceFilter), null);
	        	dbSourceTracker.open();
	        	ServiceReference<?>[] serviceReferences = dbSourceTracker.getServiceReferences();
	            
	        	try {
		        	// A null array means no matching services, which leads to the not-found fault
		        	// below. Each service's .name property is compared exactly with the requested
		        	// name, and a later match replaces an earlier one.
		        	for (ServiceReference<?> serviceRef : (serviceReferences != null ? serviceReferences : new ServiceReference<?>[0])) {
		        		String dbSRname = (String)serviceRef.getProperty(".name");
						if (dbSRname.equals(optionalSRName)) {
		        		  optionalDS = dbSourceTracker.getService((ServiceReference<DataSource>) serviceRef);
		        		  dsOptionalURL = ConnectionUtils.getJDBCUrlForBWDataSource(optionalDS);
						}
		            }
	        	} finally {
	        		dbSourceTracker.close();
	        	}
	            
	            // No service has that name: the execution fails with a connection-not-found fault
	            // that carries the requested name.
	            if (optionalDS == null) {
	            	String msg = "Shared Resource Connection not found, "
	            			+ "Please verify if the correct folder path and name was entered in the "
	            			+ "SharedResourceName XPath Field";
					throw new JDBCConnectionNotFoundFault(this.activityContext,
				    		new ConnectionCreateException(0, msg, new SQLException()), optionalSRName);
				}
				
			} catch (InvalidSyntaxException ise) {
				System.out.println(ise.getMessage());
			} catch (SQLException e) {
				throw new JDBCSQLException(this.getActivityContext(), e);
			}
		}
		
		// Inside a JDBC transaction group, unless the activity opts out with Override Transaction,
		// the query must run on the group's shared connection, so it cannot be combined with an
		// overridden shared resource.
		if ((ctx.getGroupType() != null) && (!this.model.isOverrideTx()) 
			&& (ctx.getGroupType().equals("com.tibco.bw.palette.jdbc.txGroup"))) {
			
			if (this.model.isOverrideSR()) {
				throw new ActivityFault(this.activityContext,
						"Transactions are not supported to be used with another Shared Resource, "
						+ "Override Transaction option must be checked",
						new Exception());
			}
			
			isInTransaction=true;
			
			// The group resource is keyed by the shared resource property name, so activities of
			// one group that use the same shared resource share one JDBCTransactionResource; the
			// first of them creates and registers it.
			transactionResource = ((JDBCTransactionResource) ctx.getGroupResource(this.model.getSharedResourceProperty()));
			
			if (transactionResource == null) {
				if (this.getActivityLogger().isDebugEnabled()) {
					Object[] args = {this.getActivityContext().getActivityName()};
					this.getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION,args);
				}
				try {
					transactionResource = new JDBCTransactionResource();
					ctx.setGroupResource(this.model.getSharedResourceProperty(), transactionResource);
				} catch (GroupNotFoundException e) {
					throw new ActivityFault(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_NOT_IN_TRANSACTION),e);
				} catch (Exception e) {
					throw new ActivityFault(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR),e);
				}
			}
		}
		
		// Tracing tags; the override URL tag holds the URL found for the override when overriding,
		// and "" otherwise.
		if (callProcSpan != null) {
			callProcSpan.setTag("ActivitySharedResource",this.dsName);
			callProcSpan.setTag("ActivitySharedResourceURL",this.dsURL);
			callProcSpan.setTag("ActivityIsOverrideSharedResource",isOverrideSR);
			callProcSpan.setTag("ActivityOverrideSharedResource",optionalSRName);
			callProcSpan.setTag("ActivityOverrideSharedResourceURL",(isOverrideSR? this.dsOptionalURL:""));
			callProcSpan.setTag("ActivityInTransaction",isInTransaction);
		}
		
		// The worker gets the notifier, the input, any cached subset resource, the transaction
		// resource and the override DataSource. Both maps use the same key so postExecute() and
		// cancel() find this execution's entries, and the runner is registered before submission.
		JDBCQueryRuntime<N>.JDBCQueryExeutor runnable = new JDBCQueryExeutor(notifier , input ,
				results, ctx.getXMLProcessingContext(),transactionResource, optionalDS);
		executingRunners.put(new StringBuilder(String.valueOf(ctx.getProcessInstanceId())).append(
				ctx.getActivityExecutionId()).toString(), runnable);
		Future future = threadPool.submit(runnable);
		executingTasks.put(new StringBuilder(String.valueOf(ctx.getProcessInstanceId())).append(
				ctx.getActivityExecutionId()).toString(), future);
		if (this.getActivityLogger().isDebugEnabled()) {
			Object[] args = {this.getActivityContext().getActivityName()};
			this.getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_EXECUTION_SUBMITTED,args);
		}
		
	}

	/**
	 * Worker that performs one activity execution off the engine thread. It reads its settings
	 * from the input, then either continues a cached subset or opens a connection and runs the
	 * query, converts rows with deserialize() and reports the outcome to the completion notifier.
	 * Besides the reply, it leaves connectStatus, the connection timing and serverTimeZone for
	 * postExecute() to read through executingRunners.
	 */
	class JDBCQueryExeutor implements Runnable {
		
		private AsyncActivityCompletionNotifier controller = null;
		private final N input;
		ResultSetActivityResource res;
		ProcessingContext<N> ctx = null;
	    JDBCTransactionResource txResource;
	    private DataSource optionalDataSource;
	    /**
	     * -1 means no maxRows input; run() overwrites it only when the input carries a value.
	     */
	    private int maxRowsInput = -1;
	    // Set in run() and read in postExecute() to tell a login timeout from other connection failures.
	    private boolean connectStatus;
	    /**
	     * Wall-clock millis around the connection attempt; postExecute() divides their difference
	     * by 1000 to compare it with the login timeout.
	     */
	    private long startConnectionAttempts;
	    private long endConnectionAttempts;
	    private String serverTimeZone = null;
	    
		public JDBCQueryExeutor(AsyncActivityCompletionNotifier controller ,
			N input, ResultSetActivityResource res, ProcessingContext<N> ctx, JDBCTransactionResource txResource, DataSource optionalDS) {
			this.controller = controller;
			this.input = input;
			this.res = res;
			this.ctx = ctx;
			this.txResource = txResource;
			this.optionalDataSource = optionalDS;
		}

		/**
		 * Reads the time zone, maxRows and timeout from the input. If subsets are on and a cached
		 * result set exists, it returns that result set's next subset; otherwise it chooses the
		 * SQL, gets a connection, executes, checks overridden columns and builds the XML. Errors
		 * go to the notifier as values rather than being thrown, and the finally block frees LOBs
		 * and closes the connection unless it must stay open.
		 */
		@Override
		public void run() {

			// This worker's own fields are reset at the start of every run so that postExecute
			// sees values from this execution.
			connectStatus = false;
			Object[] activityNameArgs = { getActivityContext().getActivityName()};
			Connection con = null;
			N retVal = null;
			N overriddenSQLStmnt = null;
			String sql = "";
			ResultSet results = null;
			Statement statement = null;
			int noOfRecords=0;
			Model<N> xmlModel = this.ctx.getModel();
			serverTimeZone = null;
			List<Blob> blobs = new ArrayList<Blob>();
			List<Clob> clobs = new ArrayList<Clob>();
			try {
				// An invalid time zone raises InvalidTimeZoneException, which postExecute()
				// reports with the value kept in serverTimeZone.
				N timeZoneNode = xmlModel.getFirstChildElementByName(input,"", "ServerTimeZone");
				if (timeZoneNode != null) {
                	serverTimeZone = xmlModel.getStringValue(timeZoneNode);
                	TimezoneUtils.validateTimeZone(activityContext, serverTimeZone);
                }
				
				 // A non-numeric maxRows makes parseInt throw NumberFormatException, which is
				 // reported through the generic Exception branch.
				 N maxRowsInputTab = xmlModel.getFirstChildElementByName(input,"", "maxRows");
				 if (maxRowsInputTab != null) {
					 String maxRowsInp = xmlModel.getStringValue(maxRowsInputTab);
					 if (maxRowsInp != null) {
						 maxRowsInput = Integer.parseInt(maxRowsInp);
					 }
				 }
				 
				// The timeout is read again here without the three-second margin and becomes the
				// query timeout, leaving that margin between the query timeout and the pending
				// timeout; a non-numeric value throws here and is reported as a failure.
				int activityTimeOut=0;
				N activityTOut = xmlModel.getFirstChildElementByName(input, "", "timeout");
				if (activityTOut != null) {
					activityTimeOut = Integer.valueOf(xmlModel.getStringValue(activityTOut));
				} else {
					activityTimeOut = model.getTimeout();
				}
				
				activityTimeOut = ((activityTimeOut > 0)? activityTimeOut :0);
				
				// Subset mode: the subsetSize input gives the rows per reply; it is parsed before
				// the cache check because the first, uncached execution also needs it.
				if (model.isProcessInSubsets()) {
                	N subsetSize = xmlModel.getFirstChildElementByName(input,"", "subsetSize");
                	noOfRecords = Integer.parseInt(xmlModel.getStringValue(subsetSize));
                	// Cached path: res came from the process resource, so no SQL runs and the next
                	// noOfRecords rows are read from the open result set.
                	if (res != null) {
						results = res.getResultSet();
                		retVal = deserialize(results,model.getColumnMetadata(), model.isProcessInSubsets(), noOfRecords ,
                				true, serverTimeZone);
                		//printing the output in log when the debug mode is enabled
                		if (getActivityLogger().isDebugEnabled()) {
                			String xmlNode = XMLUtils.serializeNode(retVal, ctx);
							Object args[] = { getActivityContext().getActivityName(), noOfRecords, xmlNode};
                			getActivityLogger().debug(RuntimeMessageBundle.PROCESS_IN_SUBSET_OUTPUT,args);
                		}
                		// lastSubset "true" means the result set ran out; the reply is then a
                		// plain document without the resource, and the result set and statement
                		// are closed after the reply is sent.
                		N lastsubset = xmlModel.getFirstChildElementByName(retVal,"", "lastSubset");
                		String lSubsetStr = xmlModel.getStringValue(lastsubset);
                		if (lSubsetStr.equalsIgnoreCase("true")) {
                			if (getActivityLogger().isDebugEnabled()) {
                    			getActivityLogger().debug(RuntimeMessageBundle.PROCESS_IN_SUBSET_LAST_SUBSET_REACHED,activityNameArgs);
                    		}
                			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(ctx, retVal);
                			controller.setReady(wrapper);
                			res.getResultSet().close();
        					res.getStatement().close();
        					return;
                		}
                		// More rows may remain, so the wrapper carries the same resource and
                		// postExecute() keeps it registered for the next execution.
                		ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res); 
                		controller.setReady(wrapper);
        				return;
                	}
                }
                
                // Overridden SQL is used only when the input element exists and is non-empty;
                // otherwise the configured statement runs.
                if (model.isOverrideSQLSTMT()) {					
					overriddenSQLStmnt = xmlModel.getFirstChildElementByName(input,"", "SqlStatement");
					if (overriddenSQLStmnt != null) {
						sql = xmlModel.getStringValue(overriddenSQLStmnt);
						if ((sql == null ) || (sql.isEmpty())) {
							sql = model.getSqlStatement();
						}
					} else {
						sql = model.getSqlStatement();
					}
				} else {
					sql = model.getSqlStatement();
				}
				boolean isPrepared = false;
				
				// Any '?' selects a PreparedStatement whose parameters are bound from the input;
				// otherwise a plain Statement runs the text as it is.
				if (sql.contains("?")) {
					isPrepared = true;
				}
				
				// The timing brackets only the connection attempt; if getConnection throws, the
				// finally block sets endConnectionAttempts instead.
				startConnectionAttempts = System.currentTimeMillis();
				// Source priority: the transaction group's connection (taken from
				// sharedResourceobject), else the override DataSource, else sharedResourceobject.
				if(txResource==null) {
					con = (optionalDataSource != null)? optionalDataSource.getConnection() : sharedResourceobject.getConnection();
				} else {
					con = txResource.getTransactionConnection(sharedResourceobject);
				}
				connectStatus = true;
				endConnectionAttempts = System.currentTimeMillis();
				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().debug(RuntimeMessageBundle.FOUND_CONNECTION, activityNameArgs);
				}
				// A positive input maxRows wins, then a positive configured value, else 0, which
				// JDBC treats as no limit; e.g. input -1 with a configured 100 gives 100.
				int maxRows = ((maxRowsInput > 0)? maxRowsInput: (maxRowsGeneral > 0) ? maxRowsGeneral : 0);
				
				
				// Now execute the statement.
				if (!isPrepared) {
					statement = con.createStatement();
					statement.setMaxRows(maxRows);	
					
					// The query timeout is applied only when the activator enables it.
					if (JDBCRunTimeActivator.isSetQueryTimeout()) {
						statement.setQueryTimeout(activityTimeOut);
					}
					
					if (getActivityLogger().isDebugEnabled()) {
						Object[] args = {getActivityContext().getActivityName()};
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_STATEMENT, args);
					}
					
					results = statement.executeQuery(sql);
				} else {
					PreparedStatement stmnt = con.prepareStatement(sql);
					// Binds as many parameters as the SQL has '?' marks, taking the configured
					// parameters in order; LOBs created while binding are collected in clobs and
					// blobs for release in the finally block.
					serialize(stmnt, model.getPreparedParameters(), JDBCQueryRuntime.getNoOfParams(sql), input, con , serverTimeZone, clobs, blobs);
					if (getActivityLogger().isDebugEnabled()) {
						Object[] args = {getActivityContext().getActivityName()};
						getActivityLogger().debug(RuntimeMessageBundle.ALL_PARAMS_SET_CALL_PROCEDURE, args);
					}
					stmnt.setMaxRows(maxRows);
				
					if (JDBCRunTimeActivator.isSetQueryTimeout()) {
						stmnt.setQueryTimeout(activityTimeOut);
					}
					
					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_PREPARED_STATEMENT, activityNameArgs);
					}
					
					results = stmnt.executeQuery();
					// Kept as statement so the close paths below treat both statement kinds alike.
					statement = (Statement) stmnt;
				}
				
				if (getActivityLogger().isDebugEnabled()) {
					Object[] args = {sql , getActivityContext().getActivityName() };
					getActivityLogger().debug(RuntimeMessageBundle.STATEMENT_EXECUTED, args);
				}
				
				// An overridden statement may return columns other than those in the configured
				// output schema, so its result columns are checked before conversion.
				if (model.isOverrideSQLSTMT()) {
					validateOverridenStmntResults(results , model.getColumnMetadata());
				}

				// deserialization of result set starts here
				if (results != null) {
					// The first execution in subset mode also comes through here and reads only
					// noOfRecords rows from the fresh result set.
					retVal = deserialize(results, model.getColumnMetadata(), model.isProcessInSubsets(), noOfRecords ,
							false, serverTimeZone);					
					//printing the output in log when the debug mode is enabled
            		if (getActivityLogger().isDebugEnabled()) {
            			String xmlNode = XMLUtils.serializeNode(retVal, ctx);
						Object args[] = { getActivityContext().getActivityName(), xmlNode};
            			getActivityLogger().debug(RuntimeMessageBundle.OUTPUT_LOG_MESSAGE, args);
            		}
					// Without subsets the whole result has been read, so the result set and
					// statement are closed here and the connection in the finally block.
					if (model.isProcessInSubsets() != true) {
						 results.close();
	                	 statement.close();
					} else {
						N lastsubset = xmlModel.getFirstChildElementByName(retVal,"", "lastSubset");
		        		String lSubsetStr = xmlModel.getStringValue(lastsubset);
		        		// First subset with rows left: the connection, result set and statement
		        		// are kept open in a resource instead of being closed. The finally block
		        		// also skips closing the connection once it is kept there.
		        		if (lSubsetStr.equalsIgnoreCase("false") == true) {
		        			res = new ResultSetActivityResource(con, results, statement);
		        			ResultSetWrapper<N> wrapper = new ResultSetWrapper<N>(retVal, res); 
		        			controller.setReady(wrapper);
		        			return;
		        		} else {
		        			results.close();
		                	statement.close();
		                	if (txResource == null) {
		                		if (con != null) {
		                			if (!con.isClosed()) {
				                		con.close();
				                	}
		                		}
		                	}
		        		}
					}
				}
			} catch (SQLException e) {
				// SQL failures are reported by value according to the default shared resource's
				// URL; a failure reading that URL is reported in their place.
				String url;
				try {
					url = ConnectionUtils.getJDBCUrlForBWDataSource(sharedResourceobject);
					if (url.startsWith("jdbc:teradata:") == true) {
					} else {
						controller.setReady(e);
						return;
					}	
				} catch (SQLException e1) {
					controller.setReady(e1);
					return;
				}
				
			} catch (AtomCastException e) {
				controller.setReady(e);
				return;
			} catch (InvalidTimeZoneException e) {
				controller.setReady(e);
				return;
			} catch (Exception e) {
				controller.setReady(e);
				return;
			} finally {
				// Frees the LOBs created while binding parameters; a failure here is only logged
				// at debug level, so it never replaces the reply.
				try {
					if (clobs.size() > 0) {
						for (Clob clob : clobs) {
							if (clob != null) {
								clob.free();
							}
						}
					}
					if (blobs.size() > 0) {
						for (Blob blob : blobs) {
							if (blob != null) {
								blob.free();
							}
						}
					}
					clobs.clear();
					blobs.clear();
				} catch (SQLException e) {
					if (JDBCQueryRuntime.this.getActivityLogger().isDebugEnabled()) {
		                JDBCQueryRuntime.this.getActivityLogger().debug("Error Occurred while trying to call free() on the blob and clob");
		            }
				}
				// No connection was obtained (failure before or during getConnection, or the
				// cached subset path): connectStatus stays false and the end time is recorded for
				// the login-timeout check in postExecute().
				if (con == null) {
					connectStatus = false;
					endConnectionAttempts = System.currentTimeMillis();
				} else {
					try {
						// The connection stays open when subsets are on and a resource holds it;
						// transaction connections are left to the group.
						if (!model.isProcessInSubsets() || res == null) {
							if (txResource == null) {
								if (con != null) {
									if (!con.isClosed()) {
				                		con.close();
				                	}
								}	
							}
						}
					} catch (SQLException e) {
						if (JDBCQueryRuntime.this.getActivityLogger().isDebugEnabled()) {
		                    JDBCQueryRuntime.this.getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
		                }
					}
					
				}
			}

			// Reached when no branch returned early: the full or final result is sent as a
			// document.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(ctx, retVal);
			controller.setReady(wrapper);
		
		}

		/**
		 * Checks that an overridden statement's result columns fit the configured output: the
		 * counts must be equal, and each label, in order, must equal some configured column name.
		 * An empty label becomes "OutputColumn" and matches any configured name containing it,
		 * such as "OutputColumn1". The first unmatched label ends the check with
		 * InvalidOverridenSQLException; an SQLException from the metadata is printed and rethrown.
		 */
		private void validateOverridenStmntResults(ResultSet results, EList<DatabaseColumnInfo> columnMetadata) throws Exception {
			try {
				ResultSetMetaData rsmd = results.getMetaData();
				int numberOfColumnsInRS = rsmd.getColumnCount();
				int numberOfColumnsAsOuput = columnMetadata.size();
				boolean columnsFound = false;
				String colName;
				if (numberOfColumnsInRS != numberOfColumnsAsOuput) {
					String rtEx = new LocalizedMessage(RuntimeMessageBundle.INVALID_OUTPUTSCHEMA_GENERATED,
							new Object[] { JDBCQueryRuntime.this.getActivityContext().getActivityName() })
							.getLocalizedMessage();
					throw new InvalidOverridenSQLException(JDBCQueryRuntime.this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.INVALID_OUTPUTSCHEMA_GENERATED,
									new Object[] { JDBCQueryRuntime.this.getActivityContext().getActivityName() }),
							new RuntimeException(rtEx));
				}
				for (int i = 1; i <= numberOfColumnsInRS; i++) {
					columnsFound = false;
					colName = rsmd.getColumnLabel(i);
					if ((colName != null) && (colName.equals(""))) {
						colName = "OutputColumn";
					}
					for (DatabaseColumnInfo outCol : columnMetadata) {
						columnsFound = (colName.equals("OutputColumn") )? 
								outCol.getColumnName().contains(colName) : outCol.getColumnName().equals(colName);
						if (columnsFound) {
							break;
						}
					}
					if (!columnsFound) {
						break;
					}
				}
				if (!columnsFound) {	
					String rtEx = new LocalizedMessage(RuntimeMessageBundle.INVALID_OUTPUTSCHEMA_GENERATED,
					new Object[] { JDBCQueryRuntime.this.getActivityContext().getActivityName() }).getLocalizedMessage();
				throw new InvalidOverridenSQLException(JDBCQueryRuntime.this.activityContext,
					new LocalizedMessage(RuntimeMessageBundle.INVALID_OUTPUTSCHEMA_GENERATED,
				new Object[] { JDBCQueryRuntime.this.getActivityContext().getActivityName() }),
				new RuntimeException(rtEx));
				}
			} catch (SQLException e) {
				e.printStackTrace();
				throw e;
			}
			
		}
		
		private void serialize(PreparedStatement statement, EList<PreparedParameterType> preparedParameters,
				int noOfParams, N input, Connection con, String serverTimeZone, List<Clob> clobs,
				List<Blob> blobs) throws Exception {
				// Binds entries 0 to noOfParams-1 of the configured list in order, passing the
				// option that turns empty strings into nulls.
				for (int i = 0; i < noOfParams; i++) {
					PreparedParameterType param = preparedParameters.get(i);
					StatementValueSubstitutor.substituteValue(this.ctx, param, input, statement, i, con , serverTimeZone,
							model.isInterpretEmptyStringAsNull(),clobs,blobs);
				}
		}
		
		/**
		 * Builds a resultSet element in the activity output namespace, with one Record per row and
		 * one child per configured column produced by ResultValueExtractor. A missing value for a
		 * required column throws SQLException. In subset mode at most nofOfRecords rows are read
		 * and a lastSubset element follows the records.
		 */
		@SuppressWarnings("unchecked")
		private <A> N deserialize(ResultSet results, EList<DatabaseColumnInfo> columnMetadata, boolean processinSubsets,
				int nofOfRecords, boolean isCached, String timezone) throws SQLException {
			ProcessingContext<N> pcx = this.ctx;
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
			TypedContext<N, A> tc = (TypedContext<N, A>) pcx.getTypedContext(null);
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			N resultSetElement = factory.createElement(
					JDBCQueryRuntime.this.activityContext.getActivityOutputType().getTargetNamespace(),
					"resultSet", "");
			if (processinSubsets) {
				N lastSubsetElement = factory.createElement("", "lastSubset", "");
				boolean endofRs = false;
				A atom = null;
				// lastSubset becomes true only when next() returns false inside the loop. With a
				// subset size of 10, 25 rows give replies of 10, 10 and 5 rows flagged false,
				// false, true; 20 rows give 10, 10 and then 0 rows flagged true. A size of 0 reads
				// nothing and reports false.
				for (int i = 0; i < nofOfRecords; i++) {
					if (!results.next()) {
						endofRs = true;
						break;
					}
					// we have a row to work with
					N record = factory.createElement("", "Record", "");
					model.appendChild(resultSetElement, record);
					Iterator<DatabaseColumnInfo> metaData = columnMetadata.iterator();
					DatabaseColumnInfo columnMeta;
					while (metaData.hasNext()) {
						columnMeta = metaData.next();
						N columnNode = ResultValueExtractor.getColumnNode(pcx, columnMeta, results,
								JDBCQueryRuntime.this.model.getObjects(), JDBCQueryRuntime.this.model.getArrays(),
								timezone);
						if ((columnNode == null)
								&& (columnMeta.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT)) {
							Object[] args = {columnMeta.getColumnName()};
							throw new SQLException(RuntimeMessageBundle.MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR.format(args));
						}

						// When no value came back and useNil is on, nillable and optional columns
						// get an explicit element with xsi:nil="true"; otherwise the missing
						// column is left out of the record.
						if ((columnNode == null) && (JDBCQueryRuntime.this.model.isUseNil()) && ((
								columnMeta.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT) ||
								(columnMeta.getStatus() == DatabaseColumnsCardinality.OPTIONAL_ELEMENT))) {
							String columnName = columnMeta.getColumnName();
							String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
							columnNode = factory.createElement("", validColumnName, "");
							model.insertNamespace(columnNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
							N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance",
									"nil", "xsi", "true");
							model.insertAttribute(columnNode, nillableAttribute);
						}
						
						if (columnNode != null) {
							model.appendChild(record, columnNode);
						}
					}
					endofRs = false;
				}
				// The flag is written in its canonical boolean form, which run() compares
				// case-insensitively with "true" and "false".
				atom = (A) ((AtomBridge) atomBridge).createBoolean(endofRs);
				N subsetValueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(lastSubsetElement, subsetValueNode);
				model.appendChild(resultSetElement, lastSubsetElement);
				return resultSetElement;
			} else {
				// Reads every remaining row; only the statement's max rows bounds how many.
				while (results.next()) {
					// we have a row to work with
					N record = factory.createElement("", "Record", "");
					model.appendChild(resultSetElement, record);
					Iterator<DatabaseColumnInfo> metaData = columnMetadata.iterator();
					DatabaseColumnInfo columnMeta;
					while (metaData.hasNext()) {
						columnMeta = metaData.next();
						N columnNode = ResultValueExtractor.getColumnNode(pcx, columnMeta, results,
								JDBCQueryRuntime.this.model.getObjects(), JDBCQueryRuntime.this.model.getArrays(),
								timezone);
						if ((columnNode == null)
								&& (columnMeta.getStatus() == DatabaseColumnsCardinality.REQUIRED_ELEMENT)) {
							Object[] args = {columnMeta.getColumnName()};
							throw new SQLException(RuntimeMessageBundle.MISSING_VALUE_FOR_REQUIRED_COLUMN_INPUT_ERROR.format(args));
						}

						if ((columnNode == null) && (JDBCQueryRuntime.this.model.isUseNil() && ((
								columnMeta.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT) ||
								(columnMeta.getStatus() == DatabaseColumnsCardinality.OPTIONAL_ELEMENT)))) {
							String columnName = columnMeta.getColumnName();
							String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
							columnNode = factory.createElement("", validColumnName, "");
							model.insertNamespace(columnNode, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
							N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance",
									"nil", "xsi", "true");
							model.insertAttribute(columnNode, nillableAttribute);
						}
						
						if (columnNode != null) {
							model.appendChild(record, columnNode);
						}
					}
				}
				return resultSetElement;
			}
		}	
	}

	/**
	 * Shuts down the worker pool with interrupts, so queries still running when the activity is
	 * destroyed are interrupted.
	 */
	@Override
	public void destroy() {
		super.destroy();
		threadPool.shutdownNow();
	}

	/**
	 * Drops this execution's entries from both maps and interrupts its worker if its future is
	 * still known.
	 */
	public void cancel(ProcessContext<N> ctx) {
			Future future = executingTasks.remove(new StringBuilder(String.valueOf(ctx.getProcessInstanceId()))
					.append(ctx.getActivityExecutionId()).toString());
			executingRunners.remove(new StringBuilder(String.valueOf(ctx.getProcessInstanceId()))
					.append(ctx.getActivityExecutionId()).toString());
			if (future != null) {
				future.cancel(true);
			}
	}

	/**
	 * Turns the worker's reply into the activity output or a fault, first removing this
	 * execution's map entries so they do not linger after a failure. Throwables are mapped by
	 * type, a SerializableXMLDocument is returned as a node, and a ResultSetWrapper also registers
	 * its open result set as a process resource for the next subset.
	 */
	public N postExecute(Serializable value, ProcessContext<N> ctx) throws ActivityFault {
		Span postExeSpan=ctx.getActivitySpan();
		executingTasks.remove(new StringBuilder(String.valueOf(ctx.getProcessInstanceId()))
				.append(ctx.getActivityExecutionId()).toString());
		JDBCQueryExeutor runner = executingRunners.remove(new StringBuilder(String.valueOf(ctx.getProcessInstanceId()))
				.append(ctx.getActivityExecutionId()).toString());
		
		if (value instanceof Throwable) {
			if (postExeSpan != null) {
				postExeSpan.setTag("ActivityExecutionStatus","Fail to Execute");
			}
			// Connection failures: inside a transaction group with a registered resource this
			// becomes a transaction connection error; otherwise it is a login timeout when the
			// recorded attempt failed and lasted at least the login timeout in whole seconds, else
			// connection not found.
			if (value instanceof ConnectionCreateException) {
				SQLException sqlException = (SQLException) ((ConnectionCreateException) value).getCause();
				sqlException.getMessage();
				int loginTimeout;
				try {
					loginTimeout = sharedResourceobject.getLoginTimeout();
				} catch (SQLException e) {
					// 30 seconds is assumed when the data source cannot report its login timeout.
					loginTimeout = 30;
				}
				if ((ctx.getGroupType() != null) && ((JDBCTransactionResource) ctx
				.getGroupResource(this.model.getSharedResourceProperty()) != null)) {
					throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), (Throwable) value);
				}
				// Example: attempts stamped at 1000 ms and 31500 ms give 30 s, which meets a
				// 30-second login timeout.
				if ((runner != null) && (!runner.connectStatus) && ((runner.endConnectionAttempts - runner.startConnectionAttempts) / 1000L >= loginTimeout)) {
						throw new LoginTimedOutException(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.LOGIN_TIMED_OUT_EXCEPTION,
								new Object[] { getActivityContext().getActivityName() }), (Throwable) value);
				}
				throw new JDBCConnectionNotFoundFault(this.activityContext, (ConnectionCreateException) value, this.model.getSharedResourceProperty());
			} else if (value instanceof InvalidTimeZoneException){
				// The message and the fault carry the time zone the worker read from the input, or
				// null when the runner entry is gone.
				throw new InvalidTimeZoneException(this.getActivityContext(), 
						ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION, new Object[] {(runner != null) ? runner.serverTimeZone : null}), (runner != null) ? runner.serverTimeZone : null, (Throwable) value);
			}
			else if (value instanceof SQLException) {
				// Driver-reported timeouts become ActivityTimedOutException: an
				// SQLTimeoutException, SQLState HYT00 or 57014, or SQLState 72000 with one of the
				// listed vendor codes; other SQL errors become JDBCSQLException.
				if (value instanceof SQLTimeoutException) {
					throw new ActivityTimedOutException(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,
									new Object[] { getActivityContext().getActivityName() }), (Throwable) value);
				}
				String sqlState=((SQLException)value).getSQLState();
				int vendorcode=((SQLException)value).getErrorCode();
				if (sqlState !=null) {
					if ((sqlState.toUpperCase().equals("HYT00"))||(sqlState.toUpperCase().equals("57014")) || 
						(
							(sqlState.toUpperCase().equals("72000")) &&
								(
							(vendorcode == 1013)	||
							(vendorcode == 31901)	||
							(vendorcode == 16042)	||
							(vendorcode == 16043)	||
							(vendorcode == 16037)
								)
							)
						)
					{
				throw new ActivityTimedOutException(this.activityContext, 
				new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,new Object[] { getActivityContext().getActivityName() }), (Throwable) value);
				} 
				}
				throw new JDBCSQLException(this.activityContext, (SQLException) value);
			} else if (value instanceof InvalidOverridenSQLException) {
				throw (InvalidOverridenSQLException)value; 
			}
			// Any other Throwable is wrapped in a generic ActivityFault.
			throw new ActivityFault(this.activityContext, (Throwable) value);
		}
		
		if (postExeSpan != null) {
			postExeSpan.setTag("ActivityExecutionStatus", "Successfully Executed");
		}
		
		try {
			// Full results and last subsets arrive as documents.
			if (value instanceof SerializableXMLDocument) {
				@SuppressWarnings("unchecked")
				SerializableXMLDocument<N> SerializableXMLDoc = (SerializableXMLDocument) value;
				N xmlDoc = SerializableXMLDoc.getXMLDocument(ctx.getXMLProcessingContext());
				return xmlDoc;
			}
			// Otherwise the value is a ResultSetWrapper; its resource is stored under the activity
			// name, where execute() looks for it on the next run.
			@SuppressWarnings("unchecked")
			ResultSetWrapper<N> wrapper = (ResultSetWrapper<N>) value;
			N xmlDoc = wrapper.getXmlDocument();
			SerializableActivityResource resource = wrapper.getResource();
			if (resource != null) {
				ctx.setProcessResource(this.activityContext.getActivityName(), resource, true);
			}
			return xmlDoc;
		} catch (IOException e) {
			throw new ActivityFault(this.activityContext,
					new LocalizedMessage(RuntimeMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT));
		}
	}

	/**
	 * Counts '?' characters with repeated indexOf calls; null or a statement without marks gives
	 * 0. Example: "select * from t where a=? and b=?" finds the first mark, then one more, and
	 * returns 2.
	 */
	public static int  getNoOfParams(String statement) {
		if (statement == null) {
			return 0;
		} else 	if (statement.indexOf('?') != -1) {
			int count = 1;
			int pos = statement.indexOf('?');
			while ((pos = statement.indexOf('?', pos + 1)) != -1) {
				count ++;
			}
			return count;
		} else {
			return 0;
		}		
	}
}
