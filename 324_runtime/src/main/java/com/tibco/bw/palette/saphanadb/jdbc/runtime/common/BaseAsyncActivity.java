/*
 * Runs a JDBC activity off the engine thread: execute marks the activity pending, submits a worker
 * to threadPool and records the Future under a per-execution key. The worker logs the input and
 * hands it, with the completion notifier and any stored ResultSetActivityResource, to the
 * subclass's customizeRun. postExecute then turns the reported value into the activity output,
 * saves the wrapper's resource for later runs, or throws a fault. cancel interrupts the recorded
 * task. Subclasses hook into each stage through the customize methods.
 */
package com.tibco.bw.palette.saphanadb.jdbc.runtime.common;

import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginException;
import com.tibco.bw.palette.saphanadb.jdbc.runtime.fault.SapHanaDatabaseJdbcPluginFault;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.genxdm.ProcessingContext;

/**
 * <h1> BaseAsyncActivity </h1>
 * <p> Common logic for asynchronous JDBC Activities </p>
 * 
 */
public abstract class BaseAsyncActivity<N> extends AsyncActivity<N> {
	
    /**
     * The key is the activity execution id concatenated with the activity name. execute adds
     * entries; cancel and postExecute remove them.
     */
    protected final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

    /**
     * Static, so every activity instance in the JVM shares one value. It defaults to true and is
     * fixed when the class loads. Boolean.parseBoolean returns true only for "true" in any letter
     * case, so "yes" or "1" turns validation off.
     */
    private static boolean outputValidationThruSysProp= true;

    static {
        String propertyStr = System.getProperty(JdbcActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY);
        if(propertyStr != null) {
            outputValidationThruSysProp = Boolean.parseBoolean(propertyStr);
        }
    }

    /**
     * Nothing in this class assigns the pool, so a subclass must set it before the first execute,
     * or submit throws NullPointerException.
     */
    protected ExecutorService threadPool;
    /**
     * Compared with JdbcActivityConstants.INSERT_FAULT_NAMESPACE on every failure path of
     * postExecute, so it must be non-null before any execution can fail.
     */
    protected String activityType;
    
    /**
     * The activity logger is registered before customizeInit runs, so subclass initialization can
     * already log through JdbcLoggingHelper.
     */
    @Override
    public void init() throws ActivityLifecycleFault {
    	super.init();
    	
        JdbcLoggingHelper.setActivityLogger(getActivityLogger());
        
        customizeInit();
    }
    
    protected abstract void customizeInit();
    
    /**
     * Uses the same key as execute, for example execution id "42" and activity "Query1" give
     * "42Query1". The lookup finds nothing once postExecute has removed the entry, and then only
     * customizeCancel runs. cancel(true) interrupts the worker thread if it is still running.
     */
    @Override
    public void cancel(ProcessContext<N> processContext) {
    	//remove the pending task registered for this execution
        Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        //interrupt execution thread
        if (future != null){
        	future.cancel(true);
        }
        
        customizeCancel();
    }

    protected abstract void customizeCancel();
    
	/**
	 * Returns right after submitting the worker, so the engine thread is not blocked by JDBC work.
	 * The notifier goes to customizeRun, and completion must be reported through it. res is
	 * whatever an earlier postExecute stored under this activity name in the same process, or null
	 * if nothing was stored.
	 */
	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault  {

		ResultSetActivityResource res = (ResultSetActivityResource) processContext.getProcessResource(activityContext.getActivityName());
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
        Runnable runnable = new BaseAsyncActivityExecutor<N>(notifier, input, processContext,res);
        Future<?> task = threadPool.submit(runnable);
        String taskId = processContext.getActivityExecutionId()+getActivityContext().getActivityName();
        //add task to map in case it needs to be cancelled
        executingTasks.put(taskId, task);
        
        customizeExecute();
	}
	
	protected abstract void customizeExecute();
	
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		// Removed first, so a cancel that arrives after completion finds no task to interrupt.
		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if(value instanceof ActivityFault) {
            throw (ActivityFault) value;
        }
		
		try {
			// Runs for every value that is not an ActivityFault, including the plugin-exception
			// case, and before any conversion.
			customizePostExecute(value, processContext);
			
			if(value instanceof SerializableXMLDocument) {
				N xmlDocument;
				
				SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
		        // The document is rebuilt with this process's XML processing context before it is
		        // returned as output.
		        xmlDocument = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
		        if (getActivityLogger().isDebugEnabled()) {
					String serializedNode =  XMLUtils.prettyPrintXml(xmlDocument, processContext.getXMLProcessingContext());
					activityLogger.debug(RuntimeMessageBundle.ACTIVITY_OUTPUT, activityContext.getActivityName(), serializedNode, activityContext.getActivityName());
				}	
		        return xmlDocument;		
			}
			else if (value instanceof SapHanaDatabaseJdbcPluginException) {
				SapHanaDatabaseJdbcPluginException jdbcException = (SapHanaDatabaseJdbcPluginException)value;
				
				//Log error message
				String errorMessage = jdbcException.getMessage() == null ? "" : "\nError Message: " + jdbcException.getMessage();
				Object[] param = {errorMessage};
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
				
				 // The insert namespace is used only when activityType equals it exactly; every
				 // other activity faults in NAMESPACE_ACTIVITY.
				 if(this.activityType.equals(JdbcActivityConstants.INSERT_FAULT_NAMESPACE)) {
					 throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param), JdbcActivityConstants.INSERT_FAULT_NAMESPACE);
				 }
				 else {
					 throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param), JdbcActivityConstants.NAMESPACE_ACTIVITY);
				 }
			}
			else {
				// Any value of none of the checked types fails here with ClassCastException. A
				// null value gets past the cast and fails on getXmlDocument. The catch below turns
				// both into an OUTPUT_CREATE_FAILED fault.
				ResultSetWrapper<N> resultSetWrapper = (ResultSetWrapper<N>)value;
				N xmlDocument = resultSetWrapper.getXmlDocument();
				SerializableActivityResource resource = resultSetWrapper.getResource();
				// Stored under the activity name, which is the key execute reads on the next run.
				// When the wrapper has no resource, whatever was stored before is left in place.
				if (resource!=null) {
					processContext.setProcessResource(activityContext.getActivityName(), resource);	
				}
	
		        if (getActivityLogger().isDebugEnabled()) {
					String serializedNode =  XMLUtils.prettyPrintXml(xmlDocument, processContext.getXMLProcessingContext());
					activityLogger.debug(RuntimeMessageBundle.ACTIVITY_OUTPUT, activityContext.getActivityName(), serializedNode, activityContext.getActivityName());
				}		
		        
		        return xmlDocument;
			}
		}
		catch (Exception e) {			
			// Faults raised above, including those built from plugin exceptions, pass through
			// unchanged instead of being wrapped again.
			if (e instanceof ActivityFault) {
				throw (ActivityFault) e;
			}
			//Log error message
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = {errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.OUTPUT_CREATE_FAILED, param);
				
			 if(this.activityType.equals(JdbcActivityConstants.INSERT_FAULT_NAMESPACE)) {
				 throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param), JdbcActivityConstants.INSERT_FAULT_NAMESPACE);
			 }
			 else {
				 throw new SapHanaDatabaseJdbcPluginFault(activityContext, String.valueOf(RuntimeMessageBundle.OUTPUT_CREATE_FAILED.getErrorCode()), RuntimeMessageBundle.OUTPUT_CREATE_FAILED.format(param), JdbcActivityConstants.NAMESPACE_ACTIVITY);
			 }
		}
	}
	
	protected abstract void customizePostExecute(Serializable value, ProcessContext<N> processContext);
	
	/**
	 * Runs on a threadPool thread, so both the debug logging of the input and customizeRun happen
	 * off the engine thread.
	 */
	class BaseAsyncActivityExecutor<A> implements Runnable {
		
	    private AsyncActivityCompletionNotifier notifier = null;
	    private N inputData = null;
	    private ProcessContext<N> processContext = null;
	    private ResultSetActivityResource res = null;
	    
	    public BaseAsyncActivityExecutor( AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext, ResultSetActivityResource res) {
	    	this.notifier = notifier;
	        this.inputData = input;
	        this.processContext = processContext;
	        this.res = res;
	    }
	    
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.prettyPrintXml(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.ACTIVITY_INPUT, activityContext.getActivityName(), serializedNode);
			}
			customizeRun(inputData, processContext, notifier, res);
		}
	}
	
	protected abstract void customizeRun(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, ResultSetActivityResource res);
	
    protected abstract N evalOutput(N inputData, ProcessingContext<N> procCtx ) throws Exception ;
    
    /**
     * The property is read again only to decide whether to log. The result is always the value
     * cached at class load, so setting the property to "true" after startup logs the message but
     * still returns the earlier false.
     */
    public boolean isActivityOutputValidationRequired() {
        String propertyStr = System.getProperty(JdbcActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY);
        if(propertyStr != null) {
        	JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.OUTPUT_VALIDATION_PROPERTY, activityContext.getActivityName(), "'"+ JdbcActivityConstants.ENABLE_OUTPUT_VALIDATION_PROPERTY+ "'", outputValidationThruSysProp);
        }
        return outputValidationThruSysProp;
    }

}
