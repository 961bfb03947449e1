/*
 * Runs a configured INSERT, UPDATE or DELETE statement as an asynchronous process activity and
 * returns the number of affected rows as XML. init checks the SQL against the prepared parameters
 * and sets up the worker pool. execute works out the timeout, an optional overriding data source
 * found through OSGi, and any transaction group connection, then submits a JDBCUpdateExecutor. Its
 * run method gets a connection, binds parameters, executes singly or as a batch, and hands either
 * an output document or a Throwable to the completion notifier. postExecute maps that value to a
 * specific activity fault or back to a node. Two maps keyed by process instance id plus activity
 * execution id let cancel and postExecute reach one execution's task and worker.
 */
package com.tibco.bw.palette.jdbc.runtime.update;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCUpdateActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.PreparedParameterType;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.faults.ActivityTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCActivityInvalidConfigurationFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCConnectionNotFoundFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCSQLBatchUpdateException;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCSQLException;
import com.tibco.bw.palette.jdbc.runtime.faults.LoginTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.jdbc.runtime.utils.ConnectionUtils;
import com.tibco.bw.palette.jdbc.runtime.utils.StatementValueSubstitutor;
import com.tibco.bw.palette.jdbc.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.sql.BatchUpdateException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;


public class JDBCUpdate<N> extends AsyncActivity<N> {

    /**
     * Activity configuration: SQL text, prepared parameters, timeout, and the batch, upsert,
     * override and transaction flags read by validate, execute and the worker.
     */
    @Property
    public JDBCUpdateActivity model = null;
    /**
     * Default data source injected from the shared resource. The worker uses it whenever no
     * overriding data source was resolved, and it also supplies transaction connections.
     */
    @Property(name = "sharedResourceProperty")
    public DataSource ds = null;
    /**
     * Injected pool for the workers. init creates a cached pool only when none was injected, and
     * destroy shuts down whichever one is in use.
     */
    @Property(name = "threadPool")
    public ExecutorService threadpool = null;
    
    /**
     * Future of each running worker, keyed by the concatenated ids, for example instance "42" and
     * execution "7" give "427". cancel and postExecute remove the entry.
     */
    ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
    // the workers of running updates under the same keys, so that postExecute reads its own execution's values
    ConcurrentHashMap<String, JDBCUpdateExecutor> executingRunners = new ConcurrentHashMap<String, JDBCUpdateExecutor>();
    /**
     * Names and URLs reported only as tracing span tags. dsOptionalURL is overwritten by every
     * execute that resolves an overriding data source.
     */
    private String dsName, dsURL, dsOptionalURL;
    
    

    /**
     * shutdownNow interrupts workers that are still running, so updates in flight at undeploy are
     * abandoned rather than awaited.
     */
    @Override
    public void destroy() {
        threadpool.shutdownNow();
    }
    
    @Override
    public void init() throws ActivityLifecycleFault {
		// validate runs before the pool and metadata lookups, so a bad configuration fails
		// activation before any database is contacted.
		super.init();
		validate();
		if (this.threadpool == null){
			// Only the fallback pool is built from the activity's thread factory; an injected pool
			// keeps its own threads.
			this.threadpool = Executors.newCachedThreadPool(super.threadFactory);
		}
		
		// Reading the resource name and URL can need the database, so any failure here is wrapped
		// as a lifecycle fault and the activity does not start.
		try {
			dsName = ConnectionUtils.getJDBCResourceNameForBWDataSource(ds);
			dsURL = ConnectionUtils.getJDBCUrlForBWDataSource(ds);
		} catch (Exception se) {
			throw new ActivityLifecycleFault("Unable to establish connection to server to retrieve meta data", se);
		} 

		if (getActivityLogger().isDebugEnabled()) {
			Object atomicNameArgs[] = {getActivityContext().getActivityName()};
			getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_INITIALIZATION_COMPLETE, atomicNameArgs);
		}
	}
    
    /**
     * Rejects a configuration unless the trimmed SQL starts with delete, update or insert (any
     * case). Placeholders must match the prepared parameters one to one, and batch mode requires
     * placeholders.
     */
    private void validate() throws ActivityLifecycleFault {
		String sql = this.model.getSqlStatement();
		sql = sql.trim();
		if (sql == null || sql.isEmpty()) {
			throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
					new Object[]{"SQL Statement", getActivityContext().getActivityName()}));
		}
		
		if(sql != null)
		{
			boolean delStatus = sql.toLowerCase().startsWith("delete");
			boolean updtStatus = sql.toLowerCase().startsWith("update");
			boolean insStatus = sql.toLowerCase().startsWith("insert");
			if(delStatus || updtStatus || insStatus) {
				// The parameter count is only checked when the SQL contains a placeholder; a
				// statement without '?' passes whatever parameters are configured.
				if(sql.contains("?"))
				{
					int noOfParams = this.model.getPreparedParameters().size();
					int counter = 0;
					// Counts every '?' character in the text, including any inside quoted
					// literals. "UPDATE t SET a=? WHERE b=?" gives 2, which must equal the number
					// of prepared parameters.
					for(int i=0;i<sql.length();i++)
					{
						if(sql.charAt(i)=='?')
						{
							counter++;
						}
					}

					if(counter != noOfParams)
					{
						// With 2 placeholders and 0 parameters the message carries the count 2;
						// otherwise the message only says which side has more.
						if(counter > 0 && noOfParams == 0)
						{
							throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED,
									new Object[]{counter}));
						}
						else if(counter<noOfParams)
						{
							throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS));
						}
						else if(counter>noOfParams)
						{
							throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS));
						}

					}
				}
				
				// Batch mode binds one parameter set per Record element, so a statement without
				// placeholders would have nothing to vary between entries.
				if(this.model.isBatchUpdate())
				{
					boolean isPrepared = false;
					if(sql.contains("?"))
					{
						isPrepared = true;
					}
					if(!isPrepared)
					{
						throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.BATCH_UPDATE_WITHOUT_PREPARED_PARAMS));
					}
				}
			}
			else {
				throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_SQL_STATEMENT,
						new Object[]{sql, getActivityContext().getActivityName(), "UPDATE / INSERT / DELETE"}));
			
			}


		}
	}
    
    /**
     * Removes both entries for this execution and interrupts the worker through cancel(true); the
     * worker's finally block still frees LOBs, rolls back and closes its connection.
     */
    public void cancel(ProcessContext<N> ctx) {
        Future task = executingTasks.remove(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId());
        executingRunners.remove(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId());
		if (task != null) {
			task.cancel(true);
		}
    }
	
	/**
	 * Runs on the engine thread and only prepares the work: all database access happens in
	 * JDBCUpdateExecutor.run on the pool, and its result arrives later in postExecute.
	 */
	public void execute(final N input, final ProcessContext<N> ctx, final AsyncActivityController controller) throws ActivityFault {
	    final ProcessingContext<N> pCtx = ctx.getXMLProcessingContext();
        final MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();
        
        Span callProcSpan = ctx.getActivitySpan();
        boolean isInTransaction = false;
        boolean isOverrideSR = false;
        int activityTimeOut=0;
        
        // An input timeout overrides the configured one; a non-numeric value here falls back to 0,
        // meaning no pending timeout.
        N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
        if (activityTOut != null) {
        	try {
        		activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));       		
        	} catch (NumberFormatException nfe) {
        		activityTimeOut = 0;
        	}
        } else {
        	activityTimeOut = model.getTimeout();
        }
        // a few extra seconds so the query timeout fires before the pending timeout
        activityTimeOut = (activityTimeOut > 0 ) ? activityTimeOut + 3 : 0;
        
        // The pending timeout is in milliseconds: an input timeout of 10 becomes 13 seconds and
        // setPending(13000); 0 or a negative value gives setPending(0).
        AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeOut * 1000);
        JDBCTransactionResource transactionResource = null;
        String optionalSRName = "";
        DataSource optionalDS = null;
        // Builds an OSGi filter matching DataSource services of this application and version, for
        // example
        // (&(objectClass=javax.sql.DataSource)(.deployment.name=App)(.deployment.version=1.0)).
        String secondSharedResourceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s))",
    			"objectClass",
    			DataSource.class.getCanonicalName(),
    			".deployment.name",
    			ctx.getApplicationName(),
    			".deployment.version",
    			ctx.getApplicationVersion());
        
        
        if(this.model.isOverrideSR())
        {
        	
        	isOverrideSR=true;
        	
        	N secondSRNode = mutableModel.getFirstChildElementByName(input, "", "sharedResourceName");
        	optionalSRName = (secondSRNode!=null) ? mutableModel.getStringValue(secondSRNode) : null; 
        	// Strips a trailing .jdbcResource suffix in any case, so "Folder/MyDb.jdbcResource" is
        	// matched as "Folder/MyDb" against each service's .name property.
        	boolean removeExtension = optionalSRName == null ? false : optionalSRName.trim().toLowerCase().endsWith(".jdbcresource");
        	optionalSRName = removeExtension ? optionalSRName.substring(0, optionalSRName.lastIndexOf(".")) : optionalSRName;

    		if(optionalSRName == null || optionalSRName.trim().isEmpty())
        	{
        		throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
    					new Object[]{"sharedResourceName", getActivityContext().getActivityName()}));
        	}
        	else
        	{
                try {
                	ServiceTracker<DataSource, DataSource> dbSourceTracker = new ServiceTracker<DataSource, DataSource>(
                			JDBCRunTimeActivator.getBundleContext(),
                			JDBCRunTimeActivator.getBundleContext().createFilter(secondSharedResourceFilter),
                			null);
                    // The tracker is opened only to list current matching services and is closed
                    // in the finally block once the loop has picked the one named optionalSRName.
                    dbSourceTracker.open();
                    ServiceReference<DataSource>[] serviceReferences = dbSourceTracker.getServiceReferences();
                    try {
                        // A null reference array means no matching service is registered; the
                        // empty array lets the loop fall through to the not-found fault.
                        for (ServiceReference<DataSource> serviceRef: (serviceReferences != null ? serviceReferences : new ServiceReference[0])) {
                            String dbSRname = (String)serviceRef.getProperty(".name");
                            if (dbSRname.equals(optionalSRName)){
                                       optionalDS = dbSourceTracker.getService(serviceRef);
                                       dsOptionalURL = ConnectionUtils.getJDBCUrlForBWDataSource(optionalDS);
                            }
                        }
                    } finally {
                        dbSourceTracker.close();
                    }
                    // No registered data source had the requested name, so the fault reports the
                    // stripped name the caller supplied.
                    if(optionalDS==null)
                    {
                    	String msg="Shared Resource Connection not found, Please verify if the correct folder path and name was entered in the SharedResourceName XPath Field";
                  	  	ConnectionCreateException cce=new ConnectionCreateException(0,msg,new SQLException());
                  	  	throw new JDBCConnectionNotFoundFault(activityContext, cce, optionalSRName);
                    }
                }catch (InvalidSyntaxException ise) {
                	System.out.println(ise.getMessage());
                }
                catch (SQLException e) {
					throw new JDBCSQLException(this.getActivityContext(), e);
				}
        	}
        	
        }
        
        // Only the JDBC transaction group type enrolls the activity, and only when the transaction
        // override flag is off; an overriding data source cannot join it.
        if(ctx.getGroupType()!=null && (!this.model.isOverrideTx()) && ctx.getGroupType().equals("com.tibco.bw.palette.jdbc.txGroup"))
        {
        	if(this.model.isOverrideSR())
        	{
        		throw new ActivityFault(this.activityContext, "Transactions are not supported to be used with another Shared Resource, " +
        				"Override Transaction option must be checked", new Exception());
        	}
        	isInTransaction = true;
        	// The group resource is stored under the shared resource property name, so every
        	// activity in the group naming the same resource shares one JDBCTransactionResource
        	// and its connection.
        	transactionResource = (JDBCTransactionResource)ctx.getGroupResource(this.model.getSharedResourceProperty());
        
        	if(transactionResource == null) {
        		if (getActivityLogger().isDebugEnabled()) {
        			Object atomicNameArgs[] = {getActivityContext().getActivityName()};
        			getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION, atomicNameArgs);
        		}
        		// The first activity in the group creates and registers the resource; later
        		// activities find it at the lookup above.
        		try {
        				transactionResource = new JDBCTransactionResource();
        				ctx.setGroupResource(this.model.getSharedResourceProperty(), transactionResource);
        		}
        		catch (GroupNotFoundException e) {
        			throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_NOT_IN_TRANSACTION), e);
        		}
        		catch (Exception e) {
        			throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), e);
        		}
        	}
        }
		// Span tags are written before submission, so they describe the chosen data source and
		// transaction mode even if the update later fails.
		if(callProcSpan != null) {
			callProcSpan.setTag("ActivitySharedResource", dsName);
			callProcSpan.setTag("ActivitySharedResourceURL", dsURL);
			callProcSpan.setTag("ActivityIsOverrideSharedResource", isOverrideSR);
			callProcSpan.setTag("ActivityOverrideSharedResource", optionalSRName);
			callProcSpan.setTag("ActivityOverrideSharedResourceURL", isOverrideSR ? dsOptionalURL : "");
			callProcSpan.setTag("ActivityInTransaction", isInTransaction);
		}
        // The worker is registered before it is submitted, so postExecute can find it even if it
        // completes at once; the Future is stored only after submit returns it.
        JDBCUpdateExecutor executor  = new JDBCUpdateExecutor(notifier, input, pCtx, transactionResource, optionalDS);
		executingRunners.put(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId(), executor);
		Future task = threadpool.submit(executor);
		executingTasks.put(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId(), task);
		if (getActivityLogger().isDebugEnabled()) {
			Object atomicNameArgs[] = {getActivityContext().getActivityName()};
			getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_EXECUTION_SUBMITTED, atomicNameArgs);
		}
	}
	
	/**
	 * Receives whatever the worker passed to setReady: a Throwable is mapped to a specific
	 * activity fault and thrown, and anything else is a SerializableXMLDocument holding the
	 * output.
	 */
	public N postExecute(final Serializable result, final ProcessContext<N> ctx) throws ActivityFault {
        Span postExeSpan = ctx.getActivitySpan();
        int loginTimeout;

		executingTasks.remove(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId());
		// The worker may already be gone if cancel removed it, so every use of runner below checks
		// for null.
		JDBCUpdateExecutor runner = executingRunners.remove(String.valueOf(ctx.getProcessInstanceId()) + ctx.getActivityExecutionId());
		if (result instanceof Throwable){
			if (postExeSpan != null) {
                postExeSpan.setTag("ActivityExecutionStatus", "Fail to Execute");
            }
			if (result instanceof ConnectionCreateException) {
                ((ConnectionCreateException)result).getCause();
                try {
						// The default data source's login timeout is the threshold for telling a
						// slow login from a refused connection; 30 seconds is used when it cannot
						// be read.
						loginTimeout = ds.getLoginTimeout();
                } catch (SQLException ex) {
                		loginTimeout = 30;
                }
                // Inside a transaction group whose resource exists, a connection failure is always
                // reported as a transaction connection error.
                if(ctx.getGroupType()!=null) {
                	JDBCTransactionResource transactionResource = (JDBCTransactionResource)ctx.getGroupResource(this.model.getSharedResourceProperty());
                	if(transactionResource!=null) {
                		throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), (Throwable)result);
                	}
                }
                // A login timeout is reported only when no connection was obtained and the attempt
                // lasted at least the login timeout, for example start 1000 ms and end 31500 ms
                // give 30 seconds, which meets a 30-second limit.
                if (runner != null && !runner.connectStatus && (((runner.endConnectionAttempts - runner.startConnectionAttempts) / 1000) >= loginTimeout)) {
                    throw new LoginTimedOutException(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.LOGIN_TIMED_OUT_EXCEPTION, new Object[] {getActivityContext().getActivityName()}), (Throwable)result); 
                } else
                    throw new JDBCConnectionNotFoundFault(this.activityContext, (ConnectionCreateException)result, model.getSharedResourceProperty());
            }
			if (result instanceof InvalidTimeZoneException) {
				// Rethrown with the time zone string that the worker read from the input, so the
				// fault names the rejected value.
				throw new InvalidTimeZoneException(this.getActivityContext(), ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION, new Object[]{runner != null ? runner.serverTimeZone : null}),  runner != null ? runner.serverTimeZone : null, (Throwable)result);
			}
			if (result instanceof SQLException) {
                // Subclass checks come first, because the SQL state test below would otherwise
                // classify these exceptions more generally.
                if (result instanceof SQLTimeoutException) {
                    throw new ActivityTimedOutException(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT, new Object[] {getActivityContext().getActivityName()}), (Throwable)result);
                } else if (result instanceof BatchUpdateException) {
                    // getFailedEntries turns the update counts into 1-based entry positions for
                    // the fault message.
                    throw new JDBCSQLBatchUpdateException(this.getActivityContext(), ActivityFault.createLocalizedMessage(RuntimeMessageBundle.JDBC_UPDATE_BATCH_UPDATE_FAILED, new Object[]{getFailedEntries((BatchUpdateException)result)}),  (Throwable)result);
                }
                String sqlState=((SQLException)result).getSQLState();
                int vendorcode = ((SQLException)result).getErrorCode();
                // vendor states and codes that signal a cancelled or timed out statement
                if (sqlState != null && (sqlState.toUpperCase().equals("HYT00")
						|| sqlState.toUpperCase().equals("57014")
						|| (sqlState.toUpperCase().equals("72000")
						&& (vendorcode == 1013
						|| vendorcode == 31901
						|| vendorcode == 16042
						|| vendorcode == 16043
						|| vendorcode == 16037))))
				{
                    throw new ActivityTimedOutException(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT, new Object[] {getActivityContext().getActivityName()}), (Throwable)result);
                }
				// Any other SQL failure keeps its SQLException, with its state and vendor code, as
				// the cause.
				throw new JDBCSQLException(this.activityContext, (SQLException)result);
			}
            
			throw new ActivityFault(this.activityContext, (Throwable)result);
		} else {
			if (postExeSpan != null) {
                postExeSpan.setTag("ActivityExecutionStatus", "Successfully Executed");
            }
			try {
				N xmlDoc = null;
				// The worker built the document in its own processing context, so it is
				// re-materialised in this process context before being returned as the activity
				// output.
				xmlDoc = ((SerializableXMLDocument<N>)result).getXMLDocument(ctx.getXMLProcessingContext());
				return xmlDoc;
			} catch (IOException e) {
				throw new ActivityFault(this.activityContext, new LocalizedMessage(RuntimeMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT));
			}
		}
	}
	
    
	/**
	 * Lists the 1-based positions whose count is EXECUTE_FAILED, for example counts {1,
	 * EXECUTE_FAILED, 1, EXECUTE_FAILED} give "2,4". When none is marked failed, it returns the
	 * position after the last reported count, so {1, 1} gives "3"; null counts give "".
	 */
	private String getFailedEntries(BatchUpdateException bue) {
		int[] counts = bue.getUpdateCounts();
		if (counts == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < counts.length; i++) {
			if (counts[i] == Statement.EXECUTE_FAILED) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(i + 1);
			}
		}
		if (sb.length() == 0) {
			sb.append(counts.length + 1);
		}
		return sb.toString();
	}
	
	/**
	 * One instance per execution. It carries the notifier, input and resolved connection source
	 * into the pool thread and keeps the time zone and connection timing that postExecute reads
	 * after completion.
	 */
	class JDBCUpdateExecutor<A> implements Runnable{
		private AsyncActivityCompletionNotifier notifier = null;
		N input = null;
		ProcessingContext<N>  pcx = null;
		JDBCTransactionResource transactionResource = null;
		DataSource optionalDataSource = null;
        /**
         * Copied from the model at construction and passed to every parameter substitution.
         */
        boolean emptyStrNull = false;
        private String serverTimeZone = null;
        /**
         * Wall-clock milliseconds around obtaining the connection; postExecute divides their
         * difference by 1000 to compare with the login timeout.
         */
        private long startConnectionAttempts, endConnectionAttempts;
        private boolean connectStatus;
		public JDBCUpdateExecutor(AsyncActivityCompletionNotifier notifier, N input, final ProcessingContext<N> pcx, JDBCTransactionResource transactionResource, DataSource optionalDS) {
		    emptyStrNull = model.isInterpretEmptyStringAsNull();
			this.notifier = notifier;
			this.input = input;
			this.pcx = pcx;
			this.transactionResource = transactionResource;
			this.optionalDataSource = optionalDS;
		}
		
		/**
		 * Binds the first noOfParams prepared parameters in configuration order, passing the
		 * zero-based index i to the substituter, with values taken from the given input or Record
		 * node.
		 */
		private void serialize(PreparedStatement statement, EList<PreparedParameterType> preparedParameters, int noOfParams, N input, Connection con, String serverTimeZone, List<Clob> clobs, List<Blob> blobs) throws Exception{
	            	for(int i=0;i<noOfParams;i++) {
	            		PreparedParameterType param = preparedParameters.get(i);
						StatementValueSubstitutor.substituteValue(pcx, param, input, statement, i, con, serverTimeZone, emptyStrNull, clobs, blobs);                        
	            	}

		}
		
		/**
		 * Every path ends by handing either an output document or a Throwable to the notifier,
		 * except SQL failures from the URL prefix excluded below. The finally block then releases
		 * LOBs, statements and a non-transaction connection.
		 */
		public void run() {

		    // Reset for each run; set true only after a connection is obtained, so postExecute can
		    // tell a connection failure from a later one.
		    connectStatus = false;
			final Object atomicNameArgs[] = {getActivityContext().getActivityName()};
			Connection con = null;
		    Statement st = null;
		    PreparedStatement pstmnt = null;
		    boolean autoCommitChanged = false;
		    final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		    // Collects Clob and Blob objects from parameter binding across all batch records; they
		    // are freed in the finally block after execution.
		    List<Blob> blobs = new ArrayList<Blob>();
		    List<Clob> clobs = new ArrayList<Clob>();
		    try {
		        // With no input the database is never contacted, and the output reports 0 updates.
		        if (input == null) {
		           NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
		           N outputElement = factory.createElement(JDBCUpdate.this.activityContext.getActivityOutputType().getTargetNamespace(), "jdbcUpdateActivityOutput", "");            
		           N updateCountElement = factory.createElement("", "noOfUpdates", "");
                   N valueNode = factory.createText("0");
                   mutableModel.appendChild(updateCountElement, valueNode);
		           mutableModel.appendChild(outputElement,updateCountElement);
		           SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(pcx, outputElement);
               notifier.setReady(wrapper);
               return;
		        }
		        boolean isPrepared = false;
		        boolean isTransaction = false;
		        int results = 0;
		        int[] nResults = null;
		        String sql = model.getSqlStatement(); 
				// A '?' anywhere in the SQL selects a PreparedStatement; otherwise the text runs
				// as a plain Statement.
				if(sql.contains("?")) {
					isPrepared = true;
				}
				
				startConnectionAttempts = System.currentTimeMillis();
				if(transactionResource == null) {
				    // The overriding data source resolved in execute takes precedence over the
				    // injected one; a transaction connection always comes from the injected data
				    // source.
				    con = (optionalDataSource != null) ? optionalDataSource.getConnection() : ds.getConnection();
                    isTransaction = false;
				} else {
		            con = transactionResource.getTransactionConnection(ds);
					isTransaction = true;
				}
				connectStatus = true;
				endConnectionAttempts = System.currentTimeMillis();
		        if (getActivityLogger().isDebugEnabled()) {
		            getActivityLogger().debug(RuntimeMessageBundle.FOUND_CONNECTION, atomicNameArgs);
		        }
		        
		        N timeZoneNode = mutableModel.getFirstChildElementByName(input, "", "ServerTimeZone");
				serverTimeZone = null;
				if(timeZoneNode != null) {
					serverTimeZone = mutableModel.getStringValue(timeZoneNode);
					// An invalid zone throws InvalidTimeZoneException, caught below and passed to
					// postExecute, which reports the stored serverTimeZone.
					TimezoneUtils.validateTimeZone(activityContext, serverTimeZone);
				}
		        
                int activityTimeOut=0;
                
                // Read again here without the three-second margin used for the pending timeout; a
                // non-numeric value throws NumberFormatException, which the generic catch passes
                // to the notifier.
                N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
                if (activityTOut != null) {       		
                		activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));       		
                } else {
                	activityTimeOut = model.getTimeout();
                }
                activityTimeOut = (activityTimeOut > 0 ) ? activityTimeOut : 0;
                boolean upsert = model.isUpsert();
                if(!isPrepared)
                {
                    st = con.createStatement();
                    // The query timeout is applied only when the activator enables it, and a value
                    // of 0 sets no limit.
                    if (JDBCRunTimeActivator.isSetQueryTimeout()) {
                    st.setQueryTimeout(activityTimeOut);
                    }
                    results = st.executeUpdate(sql); 
                }
                else
                {
                	pstmnt = con.prepareStatement(sql);
                	if (JDBCRunTimeActivator.isSetQueryTimeout()) {
                	pstmnt.setQueryTimeout(activityTimeOut);
                	}
                	boolean batchupdate = model.isBatchUpdate();

		        	if(batchupdate)
		        	{
                        Iterable<N> recordElements = mutableModel.getChildElementsByName(input, "", "Record");


                		// Outside a transaction the batch is made atomic by switching auto-commit
                		// off; the flag makes the finally block roll back and restore auto-commit
                		// on every exit.
                		if(!isTransaction) {
                            con.setAutoCommit(false);
                            autoCommitChanged = true;
                		}
                		// Each Record element supplies one parameter set; with no Record elements
                		// the batch is executed empty.
                		for(N record : recordElements) {
                			serialize(pstmnt, model.getPreparedParameters(),model.getPreparedParameters().size() , record, con, serverTimeZone, clobs, blobs);
                			pstmnt.addBatch();
                		}
                		nResults = pstmnt.executeBatch();
                        if(!isTransaction){
                        	// Inside a transaction group the batch is left uncommitted for the
                        	// group to finish.
                        	con.commit(); 
                        }
                        Vector<String> failures = new Vector<String>();
                        // Sums the counts, but once any entry reports SUCCESS_NO_INFO the total
                        // becomes that constant and stays there. For example {1, 2,
                        // SUCCESS_NO_INFO, 4} gives 1, 3, then SUCCESS_NO_INFO for the rest.
                        for (int i = 0; i < nResults.length; i++) {
                            if(nResults[i] == Statement.EXECUTE_FAILED) {
                            	failures.addElement(String.valueOf(i+1));
                            } else if(nResults[i] == Statement.SUCCESS_NO_INFO) {
                            	results = nResults[i];
                            } else if(results != Statement.SUCCESS_NO_INFO) {
                            	results = results + nResults[i];
                            }
                        }
                        if(failures.size() > 0) {
                            // failed batch entries end the run without an output document
                            notifier.setReady(new BatchUpdateException(nResults));
                            return;
                        }
		        	} else {
                        serialize(pstmnt, model.getPreparedParameters(),model.getPreparedParameters().size() , input, con, serverTimeZone, clobs, blobs);
                        results = pstmnt.executeUpdate();        		        		
		        	}
		        	// AS400 statements are closed without asking isClosed() first
                    if(pstmnt!=null && pstmnt.getClass().getName().contains("com.ibm.as400.access.AS400JDBCPreparedStatement")) {
                		pstmnt.close();
                        pstmnt = null;
                    } else if (pstmnt!=null && !pstmnt.isClosed()) {
                    	pstmnt.close();
                    	pstmnt = null;
                    }
                }
                
		        if (getActivityLogger().isDebugEnabled()) {
		            Object[] args = {sql, getActivityContext().getActivityName()};
		            getActivityLogger().debug(RuntimeMessageBundle.STATEMENT_EXECUTED, args);
		        }
				NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
				TypedContext<N, A> context = pcx.getTypedContext(null);
                AtomBridge<A> bridge = context.getAtomBridge();
                
				// Upsert: when nothing was updated, the InsertStatement text from the input runs
				// as a plain statement and its count replaces results. A batch total of
				// SUCCESS_NO_INFO is not 0, so it never triggers this.
				if(results == 0 && upsert) {
					N elementNode = mutableModel.getFirstChildElementByName(input, "", "InsertStatement");
		            String insertStatement = mutableModel.getStringValue(elementNode);

					if (getActivityLogger().isDebugEnabled()) {
						Object args[] = {insertStatement};
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_JDBC_UPSERT, args);
					}
					// In the non-prepared path st still holds the first update's statement, which
					// is closed before being replaced.
					if(st!=null && !st.isClosed()){
						st.close();
					}
					st = con.createStatement();
					results = st.executeUpdate(insertStatement); 
				}
				if (getActivityLogger().isDebugEnabled()) {
					Object args[] = {results};
					getActivityLogger().debug(RuntimeMessageBundle.JDBC_UPDATE_NO_OF_UPDATES, args);
				}
                
                N outputElement = factory.createElement(JDBCUpdate.this.activityContext.getActivityOutputType().getTargetNamespace(), "jdbcUpdateActivityOutput", "");
                
                N updateCountElement = factory.createElement("", "noOfUpdates", "");
                
                // The count goes through the atom bridge so the text is the canonical integer
                // form, for example 3 becomes "3".
                A atom = bridge.createInt(results);
                N valueNode = factory.createText(bridge.getC14NForm(atom));
                mutableModel.appendChild(updateCountElement, valueNode);
                mutableModel.appendChild(outputElement,updateCountElement);
				if(st!=null && !st.isClosed()){
						st.close();
						st = null;
				} 
				
                
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(pcx, outputElement);
                notifier.setReady(wrapper);
            } 
			catch (SQLException e) {
				try {
					String url = ConnectionUtils.getJDBCUrlForBWDataSource(ds);
					// Teradata errors are not reported here
					if (!url.startsWith("jdbc:teradata:")) {
						notifier.setReady(e);
					}
				}
				catch (SQLException ex) {
					notifier.setReady(ex);
				}
			} catch (AtomCastException e) {
				notifier.setReady(e);
			} catch (InvalidTimeZoneException e) {
				notifier.setReady(e);
            } catch (Exception e) {
				notifier.setReady(e);
			} catch (Error e) {
				notifier.setReady(e);
			}finally {
				try {
					// LOBs are freed even when execution failed, and a failure to free one is only
					// logged at debug level so closing continues.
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
				} catch (SQLException sqe) {
					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger().debug("Error Occurred while trying to call free() on the blob and clob");
					}
				}

				try {
					if (st != null) {
						st.close();
					}
					if (pstmnt != null) {
						pstmnt.close();
					}
				} catch (SQLException sqe) {
					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger().debug("Error Occurred while trying to close the statement");
					}
				}

                // When no connection was obtained, the end time is stamped here so postExecute
                // sees how long the failed attempt took.
                if (con==null) {
                    connectStatus = false;
                    endConnectionAttempts = System.currentTimeMillis();
                }
                try {
                    // Runs after both success and failure. After a successful commit the rollback
                    // has nothing to undo; after a failed batch it discards the partial work
                    // before auto-commit is restored.
                    if(autoCommitChanged && con!=null && !con.isClosed()) {
                        con.rollback();
                        con.setAutoCommit(true);
                    }
                } catch (SQLException e2) {
                    if(getActivityLogger().isDebugEnabled()) {
                        getActivityLogger().debug("Error Occurred while trying to restore auto-commit on the connection");
                    }
                }
                try {
                    // Only connections this worker opened are closed; a transaction connection
                    // stays open for the rest of its group.
                    if(transactionResource==null && con!=null){
                  		if(!con.isClosed()) {
                    		con.close();
                    	}
                    }
	            } catch (SQLException e1) {
	            	if(getActivityLogger().isDebugEnabled()) {
	            		getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
	        		}
	            }
			}
		}
	}
}
