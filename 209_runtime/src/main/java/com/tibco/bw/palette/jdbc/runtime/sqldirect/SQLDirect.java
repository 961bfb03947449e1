/*
 * Runs a SQL statement taken from the activity input on a worker thread and returns every update
 * count and result set it produces as one XML document. execute resolves the timeout, the optional
 * override data source found through OSGi, and the transaction resource of an enclosing JDBC
 * transaction group, then tags the tracing span. It submits an SQLDMLExecutor to the thread pool
 * and records its Future per process instance so cancel can interrupt it. The executor hands
 * either a serializable XML wrapper or a Throwable to the completion notifier. postExecute then
 * returns the XML or maps the Throwable to an activity fault.
 */
package com.tibco.bw.palette.jdbc.runtime.sqldirect;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.SQLDirectActivity;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.faults.ActivityTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCActivityInvalidConfigurationFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCConnectionNotFoundFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCSQLException;
import com.tibco.bw.palette.jdbc.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.jdbc.runtime.utils.ConnectionUtils;
import com.tibco.bw.palette.jdbc.runtime.utils.ResultValueExtractor;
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
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class SQLDirect<N> extends AsyncActivity<N> {

	/**
	 * Injected pool for the SQL workers; when nothing is injected, init creates a cached pool from
	 * the activity's thread factory.
	 */
	@Property (name = "threadPool")
    public ExecutorService threadPool = null;

	/**
	 * Default data source; workers use it unless an override data source was resolved, and
	 * transactions always use it.
	 */
	@Property(name = "sharedResourceProperty")
    public DataSource ds;

	@Property
    public SQLDirectActivity model;

	/**
	 * Running worker Futures keyed by process instance id; entries are added at the end of execute
	 * and removed by cancel or postExecute.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * Set by a worker when time zone validation fails, and read by postExecute to put the rejected
	 * value into the fault message.
	 */
	private String timezone = null;
	/**
	 * Copied from the model on each execute and read by the workers when the input gives no
	 * positive maxRows.
	 */
	private int maxRowsGeneral;

	/**
	 * Name and JDBC URL of the default data source, resolved once in init and used only as span
	 * tags.
	 */
	private String dsName,dsURL;

	/**
	 * Any failure while reading the data source name or URL stops initialization with a lifecycle
	 * fault, so both values are known before the first execute.
	 */
	public void init() throws ActivityLifecycleFault {
        super.init();

        if (threadPool == null){
            threadPool = Executors.newCachedThreadPool(super.threadFactory);
        }

        try{
        	dsName =ConnectionUtils.getJDBCResourceNameForBWDataSource(ds);

        	dsURL = ConnectionUtils.getJDBCUrlForBWDataSource(ds);

        }catch (Exception e) {

			throw new ActivityLifecycleFault("Unable to establish connection to server to retrieve meta data",e);
		}

    }

	/**
	 * @see com.tibco.bw.runtime.AsyncActivity#cancel(com.tibco.bw.runtime.ProcessContext)
	 */
    public void cancel(ProcessContext<N> ctx) {
        // Removing the entry first means a later postExecute finds nothing to remove; cancel(true)
        // interrupts the worker thread if it is running.
        Future task = executingTasks.remove(ctx.getProcessInstanceId());
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void execute(N input, ProcessContext<N> ctx, AsyncActivityController controller) throws ActivityFault{

        ProcessingContext<N> pCtx = ctx.getXMLProcessingContext();

        MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();

        Span callProcSpan = ctx.getActivitySpan();

        boolean isInTransaction = false;

        boolean isOverrideSR = false;

        int activityTimeOut =0;

        // A timeout element in the input takes precedence over the model value; text that does not
        // parse as an integer counts as 0.
        N activityTOut = mutableModel.getFirstChildElementByName(input,"","timeout");

    	if(activityTOut != null) {
	    	try {
	    		activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
	    	}
	    	catch(NumberFormatException e) {
	    		activityTimeOut = 0;
	    	}
    	}
    	else {
    		activityTimeOut = model.getTimeout();
    	}
        // Three seconds are added so the worker's query timeout can fire before the pending
        // timeout; for example, an input of 10 gives 13, and a value of 0 or less stays 0.
        activityTimeOut = (activityTimeOut > 0 ? (activityTimeOut+3) : 0); //apply a safety gap
        // The pending timeout is given in milliseconds, so 13 seconds becomes 13000.
        AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeOut*1000);//creates async completion notifier instance for this operation:
        JDBCTransactionResource transactionResource = null;

        String optionalSRName ="";

        DataSource optionalDS = null;

        String dsOptionalURL = null;

		/* Filter for the DataSource services of this application;
		 * the matching .name is looked up below */

        String secondSharedResourceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s))",
                "objectClass", DataSource.class.getCanonicalName(),
                ".deployment.name", ctx.getApplicationName(),
                ".deployment.version", ctx.getApplicationVersion());

		// Stored on the instance so that workers, which cannot see the model value through their
		// own fields, can fall back to it.
		maxRowsGeneral = model.getMaxRows();

        // With override enabled, the data source is chosen at run time from the sharedResourceName
        // input and looked up among the DataSource services deployed with the same application
        // name and version.
        if (model.isOverrideSR()){

        	isOverrideSR=true;

        	N secondSRNode = mutableModel.getFirstChildElementByName(input,"", "sharedResourceName");

        	optionalSRName = (secondSRNode != null)?mutableModel.getStringValue(secondSRNode):null;


			// A trailing ".jdbcresource" is stripped in any letter case, cutting at the last dot;
			// for example, "folder.Conn.jdbcResource" becomes "folder.Conn".
			boolean removeExtension = (optionalSRName == null) ? false : optionalSRName.trim().toLowerCase().endsWith(".jdbcresource");

			optionalSRName = (removeExtension) ? optionalSRName.substring(0, optionalSRName.lastIndexOf(".")) : optionalSRName;

			// A missing, empty or blank name after stripping is a configuration fault naming the
			// sharedResourceName field.
			if (optionalSRName == null || optionalSRName.trim().isEmpty()){
				throw new JDBCActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION, new Object[]{"sharedResourceName",this.getActivityContext().getActivityName()}));
				}

			ServiceTracker<DataSource, DataSource> dbSourceTracker = null;
			try{
				dbSourceTracker = new ServiceTracker<DataSource, DataSource>(JDBCRunTimeActivator.getBundleContext(),
	        	JDBCRunTimeActivator.getBundleContext().createFilter(secondSharedResourceFilter), null);

				dbSourceTracker.open();
				// Each service's ".name" property is compared to the requested name; if several
				// match, the last one wins, and its URL is kept for the span.
				ServiceReference<DataSource>[] serviceReferences = dbSourceTracker.getServiceReferences();
				if (serviceReferences != null) {
				for (ServiceReference<DataSource> serviceRef : serviceReferences){
					String dbSRname = (String) serviceRef.getProperty(".name");
					if(dbSRname.equals(optionalSRName)){
	    	                optionalDS =dbSourceTracker.getService(serviceRef);
	    	                //get the Optional DB Full URL
					        dsOptionalURL = ConnectionUtils.getJDBCUrlForBWDataSource(optionalDS);
	    	           }
				}
				}

	    	        // If the tracker found no service with that name, the activity fails with a
	    	        // connection-not-found fault that carries the requested name.
	    	        if (optionalDS == null) {
					String msg = "Shared Resource Connection not found, Please verify if the correct folder path and name was entered in the SharedResourceName XPath Field";
					throw new JDBCConnectionNotFoundFault(activityContext, new ConnectionCreateException(0, msg, new SQLException()), optionalSRName);
	    	        }
			}
			catch (InvalidSyntaxException ise) {
	    		System.out.println(ise.getMessage());
	    	}

			catch(SQLException e){
				throw new JDBCSQLException(getActivityContext(),e);
			}
			finally {
				// After looking at all the references, do some clean up
				if (dbSourceTracker != null) {
					dbSourceTracker.close();
				}
			}
    	}

        // The activity joins a transaction only inside the JDBC transaction group type and only
        // when Override Transaction is off.
        if (( ctx.getGroupType()!=null)&&(!model.isOverrideTx()) && (ctx.getGroupType().equals("com.tibco.bw.palette.jdbc.txGroup"))) {

			// A transaction and an override data source cannot be combined, because the
			// transaction connection is always taken from the default data source.
			if (model.isOverrideSR()){
				throw new ActivityFault(activityContext, "Transactions are not supported to be used with another Shared Resource, Override Transaction option must be checked", new Exception());
			}

			isInTransaction=true;

			// The group resource is keyed by the shared resource property, so all activities using
			// the same resource in one group share one transaction resource.
			transactionResource = (JDBCTransactionResource) ctx.getGroupResource(model.getSharedResourceProperty());

			// no transaction in this process yet -> create a new one
			if (transactionResource == null) {
				// A null resource means this is the first activity of the group to run, so it
				// creates and registers the resource for the others.
				if(getActivityLogger().isDebugEnabled()) {
					Object[] args = {getActivityContext().getActivityName()};
					getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION, args);
				}

				try {
					transactionResource = new JDBCTransactionResource();
					// A GroupNotFoundException becomes a not-in-transaction fault, and any other
					// failure a transaction connection fault.
					ctx.setGroupResource(model.getSharedResourceProperty(), transactionResource);
				}  catch (GroupNotFoundException groupNotFoundException) {
					throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_NOT_IN_TRANSACTION), groupNotFoundException);
				} catch (Exception e) {
					throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), e);
				}
			}
		}

        // Add span tags
        if(callProcSpan != null) {
        	
        	// The override name tag is empty when override is off, and the override URL tag is
        	// empty unless override is on.
        	callProcSpan.setTag("ActivitySharedResource",dsName);
        	
        	callProcSpan.setTag("ActivitySharedResourceURL",dsURL);
        	
        	callProcSpan.setTag("ActivityIsOverrideSharedResource",isOverrideSR);
        	
        	callProcSpan.setTag("ActivityOverrideSharedResource",optionalSRName);
        	
        	callProcSpan.setTag("ActivityOverrideSharedResourceURL",(isOverrideSR)? dsOptionalURL:"");
        	
        	callProcSpan.setTag("ActivityInTransaction",isInTransaction);
        }

        // The worker receives the notifier, the input node, the XML context, and either the
        // transaction resource or the override data source, either of which may be null.
        SQLDMLExecutor runnable = new SQLDMLExecutor(notifier, input, ctx.getXMLProcessingContext(), transactionResource,optionalDS);

        Future task = threadPool.submit(runnable);

        // The Future is stored only after submission, so a cancel that arrives before this point
        // finds nothing to interrupt.
        executingTasks.put(ctx.getProcessInstanceId(), task);
    }

    /**
     * The result is whatever the worker passed to the notifier: a Throwable on failure, or
     * otherwise a SerializableXMLDocument.
     */
    @Override
    public N postExecute(Serializable result, ProcessContext<N> pc)
    		throws ActivityFault {

    	// Finished work no longer needs to be cancellable, so its entry is dropped before the
    	// result is examined.
    	executingTasks.remove(pc.getProcessInstanceId());

    	Span postExeSpan= pc.getActivitySpan();
    	
    	if (result instanceof java.lang.Throwable) {
    		
    		if(postExeSpan != null) {
    			
    			postExeSpan.setTag("ActivityExecutionStatus","Fail to Execute");
    		}

    		// Outside any group, a connection failure becomes a connection-not-found fault for the
    		// configured resource; inside a group it becomes a transaction connection fault only
    		// when a transaction resource exists, and otherwise it reaches the generic fault at
    		// the end.
    		if (result instanceof ConnectionCreateException) {
    			if (pc.getGroupType() == null) {
    				throw new JDBCConnectionNotFoundFault(activityContext, (ConnectionCreateException)result,this.model.getSharedResourceProperty());
    			} else {
    				JDBCTransactionResource transactionResource = (JDBCTransactionResource) pc.getGroupResource(model.getSharedResourceProperty());
    				if(transactionResource != null) {
    					throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), (Throwable) result);
     				}
    			}
    		} else if (result instanceof InvalidTimeZoneException) {
                // The fault is rebuilt with the activity context, using the time zone value the
                // worker stored in the timezone field.
                throw new InvalidTimeZoneException(this.getActivityContext(), ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION, new Object[]{timezone}),timezone,(Throwable)result);
            } else if (result instanceof SQLException) {
                // A standard JDBC timeout exception is reported as an activity timeout before any
                // SQL state check is made.
                if (result instanceof SQLTimeoutException) {
                    throw new ActivityTimedOutException(activityContext,  new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,new Object[]{this.getActivityContext().getActivityName()}), (Throwable)result);
                }
                String sqlState = ((SQLException) result).getSQLState();
                int vendorcode = ((SQLException) result).getErrorCode();

                // The listed SQL states, and state 72000 combined with the listed vendor codes,
                // are also reported as timeouts; every other SQLException becomes a
                // JDBCSQLException.
                if (sqlState != null && (sqlState.toUpperCase().equals("HYT00") || sqlState.toUpperCase().equals("57014") || (sqlState.toUpperCase().equals("72000") &&
                      ( vendorcode == 1013  || 
                        vendorcode == 31901   || 
                        vendorcode == 16042 || 
                        vendorcode == 16043 || 
                        vendorcode == 16037 ) ) ) ) {
                    throw new ActivityTimedOutException(activityContext,  new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,new Object[]{this.getActivityContext().getActivityName()}), (Throwable)result);
                } else {
                    throw new JDBCSQLException(activityContext, (SQLException)result);
                }
            }
            // Any other Throwable is wrapped in a generic activity fault.
            throw new ActivityFault(activityContext, (Throwable) result);
        }
    	
    	if(postExeSpan != null) {
			
			postExeSpan.setTag("ActivityExecutionStatus","Successfully Executed");
		}

        try{

        	// A non-Throwable result is rebuilt as a node in the caller's XML context; an
        	// IOException while doing so becomes a result-retrieval fault.
        	SerializableXMLDocument <N> xmlNode = (SerializableXMLDocument<N>) result;

        	N xmlDoc = xmlNode.getXMLDocument(pc.getXMLProcessingContext());

        	return xmlDoc;

        } catch (IOException e) {

        		throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT));
        }
    }

/**
 * As an inner class, the worker reads the outer ds, model, maxRowsGeneral and activityContext and
 * may write timezone; A is the atom type of the typed XML context, used only to render the update
 * count.
 */
class SQLDMLExecutor<A> implements Runnable {

    AsyncActivityCompletionNotifier notifier=null;

    N input = null;

    ProcessingContext<N> xmlCtx=null;

    JDBCTransactionResource transactionResource= null;

    private DataSource optionalDataSource;

    /**
     * -1 means the input gave no maxRows; any value of 0 or less defers to the model value.
     */
    private int maxRowsInput=-1;

    public SQLDMLExecutor(AsyncActivityCompletionNotifier notifier, N input,
            ProcessingContext<N> xmlCtx, JDBCTransactionResource transactionResource,DataSource optionalDS){

            this.notifier = notifier;

            this.input = input;

            this.xmlCtx = xmlCtx;

            this.transactionResource = transactionResource;

            this.optionalDataSource=optionalDS;

    }

    /**
     * Every outcome ends in exactly one notifier.setReady call, with either the XML output or the
     * exception, except for the SQLException path described below; the statement is always closed
     * in finally.
     */
    @Override
    public void run() {

        MutableModel<N> mutableModel = xmlCtx.getMutableContext().getModel();

        TypedContext<N,A> typedCtx = xmlCtx.getTypedContext(null);

        AtomBridge<A> atomBridge = typedCtx.getAtomBridge();

        NodeFactory<N> factory =  xmlCtx.getMutableContext().getNodeFactory();

        // The statement and maxRows lookups match any namespace, while timeout is looked up in the
        // empty namespace, as execute does.
        N statementNode = mutableModel.getFirstChildElementByName(input,null,"statement");

        String sql = mutableModel.getStringValue(statementNode);

        N maxRowsNode = mutableModel.getFirstChildElementByName(input,null,"maxRows");

        if (maxRowsNode !=null){

        	String maxRowsInp = mutableModel.getStringValue(maxRowsNode);

        	// Any value present here replaces the -1 default, including 0 or a negative number.
        	if (maxRowsInp!=null) {maxRowsInput= Integer.parseInt(maxRowsInp);}
        }

        int activityTimeOut =0;

        N activityTOut = mutableModel.getFirstChildElementByName(input,"","timeout");

    	if(activityTOut != null) {
    		try {
    			activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
    		}
    		catch(NumberFormatException e) {
    			activityTimeOut = 0;
    		}
    	}
    	else {
    		activityTimeOut = model.getTimeout();
    	}
        // Unlike execute, no safety gap is added here, so the query timeout is the configured
        // value itself; for example, an input of 10 stays 10 seconds.
        activityTimeOut = (activityTimeOut > 0 ? (activityTimeOut) : 0);//guard against no timeout

        String timezone = null;

        N timeZoneNode = mutableModel.getFirstChildElementByName(input,null,"ServerTimeZone");

        Connection con = null;

        Statement stmnt = null;

        try{

            if(timeZoneNode != null){

                timezone = mutableModel.getStringValue(timeZoneNode);

                TimezoneUtils.validateTimeZone(activityContext, timezone);
            }
            // Outside a transaction, the override data source is used when one was resolved and
            // the default one otherwise; inside a transaction, the connection comes from the
            // transaction resource.
            if(transactionResource == null) {
                con = (optionalDataSource !=null)?optionalDataSource.getConnection():ds.getConnection();
            } else {
                con = transactionResource.getTransactionConnection(ds);
            }

            stmnt = con.createStatement();

            // The input value wins when positive, then the model value, and 0 otherwise; for
            // example, an input of -1 and a model value of 100 give 100 rows.
            int maxRows = (maxRowsInput > 0)? maxRowsInput: ((maxRowsGeneral > 0)? maxRowsGeneral:0);

            stmnt.setMaxRows(maxRows);
            
            // Apply the activity timeout as query timeout only when enabled
            if (JDBCRunTimeActivator.isSetQueryTimeout()) {
            	// The query timeout is set only when the runtime activator enables it globally.
            	stmnt.setQueryTimeout(activityTimeOut);
            }
            
            // execute is used instead of executeQuery or executeUpdate, so one statement text can
            // produce any mix of result sets and update counts.
            boolean rsExists = stmnt.execute(sql);

            N outputNode = factory.createElement(activityContext.getActivityOutputType().getTargetNamespace(),"jdbcGeneralActivityOutput","");

            int updateCount = 0;

            List<N> upList= new ArrayList<N>();

            List<N> rsList= new ArrayList<N>();

            // The loop goes through each result in turn and stops only when getMoreResults returns
            // false and getUpdateCount returns -1, which is how JDBC signals that no results are
            // left.
            do{

                if (rsExists) {

                    ResultSet rs = stmnt.getResultSet();

                    ResultSetMetaData metaData = rs.getMetaData();

                    int colCount = metaData.getColumnCount();

                    boolean processedRS= false;

                    N rowElement;

                    // Each result set becomes one unknownResultset element with row children, each
                    // holding column elements that pair a name with a value.
                    N unKnownResultset = factory.createElement("","unknownResultset","");

                    while (rs.next()) {

                        rowElement = factory.createElement("","row","");

                        mutableModel.appendChild(unKnownResultset, rowElement);

                        processedRS=true;

                        for (int i = 0; i<colCount; i++) {

                            N columnElement = factory.createElement("","column","");

                            N nameElement = factory.createElement("","name","");

                            String columnName = metaData.getColumnName(i+1);

                            // Columns without a name get a 1-based placeholder; the third column,
                            // for example, becomes OutputColumn3.
                            if(columnName.equals("")) {

                            	columnName=new StringBuilder("OutputColumn").append(i+1).toString();
                            }

                            N nameValueNode = factory.createText(columnName);

                            N valueElement = factory.createElement("","value","");

                                    // When the column name starts with OutputColumn, the 1-based
                                    // column index is passed to the extractor; otherwise -1 is
                                    // passed.
                                    N valueValueNode= ResultValueExtractor.getColumnNode(xmlCtx, columnName, rs, metaData.getColumnType(i+1), metaData.getColumnTypeName(i+1), null, null, null, timezone, (columnName.startsWith("OutputColumn")?(i+1):-1));

                            // With useNil on, a null value in a column that may be null (or whose
                            // nullability is unknown) becomes an empty value marked
                            // xsi:nil="true".
                            if (model.isUseNil() && ((valueValueNode==null) & ((metaData.isNullable(i+1) ==java.sql.ResultSetMetaData.columnNullable) | (metaData.isNullable(i+1) ==java.sql.ResultSetMetaData.columnNullableUnknown))) )
                            {

                                mutableModel.insertNamespace(valueElement, "xsi", "http://www.w3.org/2001/XMLSchema-instance");

                                N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi","true");

                                mutableModel.insertAttribute(valueElement, nillableAttribute);

                                valueValueNode = factory.createText(null);
                            }

                            // A column whose value is still null is left out of the row entirely,
                            // so rows can have fewer columns than the result set.
                            if (valueValueNode!=null){

                            	mutableModel.appendChild(valueElement, valueValueNode);

                            	mutableModel.appendChild(nameElement, nameValueNode);

                            	mutableModel.appendChild(columnElement, nameElement);

                            	mutableModel.appendChild(columnElement, valueElement);

                            	mutableModel.appendChild(rowElement, columnElement);

                            }

                        }

                    }

                    // With useNil on, a result set without rows still produces one row that lists
                    // every column, so the output shows the column names.
                    if ((!processedRS)&& model.isUseNil() & (colCount >0)){

                        rowElement = factory.createElement("","row","");

                        mutableModel.appendChild(unKnownResultset, rowElement);

                    	for (int i = 0; i <colCount ; i++) {

                            N columnElement = factory.createElement("","column","");

                            N nameElement = factory.createElement("","name","");

                            String columnName = metaData.getColumnName(i+1);

                            N nameValueNode = factory.createText(columnName);

                            N valueElement = factory.createElement("","value","");

                            N valueValueNode = null;

                            // Columns that may be null are marked nil; the others get an empty
                            // value without the nil attribute.
                            if ((metaData.isNullable(i+1) ==java.sql.ResultSetMetaData.columnNullable) | (metaData.isNullable(i+1) ==java.sql.ResultSetMetaData.columnNullableUnknown)){

                                    mutableModel.insertNamespace(valueElement, "xsi", "http://www.w3.org/2001/XMLSchema-instance");

                                    N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi","true");

                                    mutableModel.insertAttribute(valueElement, nillableAttribute);

                                    valueValueNode = factory.createText(null);

                            } else {

                            	valueValueNode = factory.createText(null);

                            }

                            mutableModel.appendChild(valueElement, valueValueNode);

                            mutableModel.appendChild(nameElement, nameValueNode);

                            mutableModel.appendChild(columnElement, nameElement);

                            mutableModel.appendChild(columnElement, valueElement);

                            mutableModel.appendChild(rowElement, columnElement);
                    	}

                        mutableModel.appendChild(unKnownResultset, rowElement);

                    }

                    // The result set is closed as soon as it has been read, so the next
                    // getMoreResults call starts from a clean state.
                    rsList.add(unKnownResultset);

                    if(rs != null && ! rs.isClosed()){
                        rs.close();
                    }

                } else {

                    // This branch handles results that are not result sets; the loop condition
                    // only lets it run while an update count other than -1 is available.
                    updateCount = stmnt.getUpdateCount();

                    N updateCountElement = factory.createElement("","noOfUpdates","");

                    A atom = atomBridge.createInt(updateCount);

                    N updateCountValueNode = factory.createText(atomBridge.getC14NForm(atom));

                    mutableModel.appendChild(updateCountElement, updateCountValueNode);

                    upList.add(updateCountElement);

                }

                // Moving to the next result also closes any current result set that is still open.
                rsExists = stmnt.getMoreResults();

            } while ((rsExists)| (stmnt.getUpdateCount()!=-1));

            // All noOfUpdates elements are placed before all result sets, whatever order the
            // database returned them in.
            for(N up :upList) {

            	mutableModel.appendChild(outputNode, up);
            }

            for (N rs :rsList) {

            	mutableModel.appendChild(outputNode, rs);
            }

            if(getActivityLogger().isDebugEnabled()){
                String xmlNode =XMLUtils.serializeNode(outputNode, xmlCtx);
                Object[] args = {getActivityContext().getActivityName(),xmlNode};
                getActivityLogger().debug(RuntimeMessageBundle.OUTPUT_LOG_MESSAGE, args);
            }

            // The output is wrapped so it can cross back to postExecute, where it is rebuilt in
            // the caller's context.
            SerializableXMLDocument <N> wrapper = new SerializableXMLDocument<N>(xmlCtx, outputNode);

            notifier.setReady(wrapper);

        } catch(SQLException e) {
            // The default data source's URL is checked before the exception is passed on; if
            // reading that URL fails, its own SQLException is reported instead.
            try{
                String url = ConnectionUtils.getJDBCUrlForBWDataSource(ds);
                if (!url.startsWith("jdbc:teradata:")){
                    notifier.setReady(e);
                }
            } catch (SQLException e1) {
                notifier.setReady(e1);
            }
        } catch(InvalidTimeZoneException e){
            // The rejected value is stored on the outer activity so postExecute can include it in
            // the fault message.
            SQLDirect.this.timezone = timezone;
            notifier.setReady(e);
        }
        catch (Exception e){
            notifier.setReady(e);
        } finally {
            try {
                if (stmnt != null) {
                    stmnt.close();
                }
                // A transaction connection belongs to the transaction resource and stays open for
                // later activities, so only connections opened by this worker are closed.
                if(transactionResource == null) {
                    if (con != null) {
                        con.close();
                    }
                }
            } catch(SQLException e){
                if(getActivityLogger().isDebugEnabled()){
                    getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
                }
            }
        }
    }
}
}
