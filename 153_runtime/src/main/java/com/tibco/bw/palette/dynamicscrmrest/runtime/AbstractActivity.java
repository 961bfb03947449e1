/*
 * Runs each activity invocation on a cached thread pool and returns the result to the BW engine
 * through a completion notifier. execute marks the activity pending with a timeout, submits an
 * EntityExecutor, and records its Future under a key made of the execution id plus the activity
 * name. cancel and postExecute both remove that entry, and cancel also interrupts the task. The
 * executor logs the input, calls the subclass's two-argument execute, and hands the notifier
 * either a serializable XML document or an ActivityFault. postExecute turns that value back into
 * output or throws the fault. init must run before execute because it sets the logger, loads the
 * timeout and creates the pool.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIThreadLocal;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class AbstractActivity<N> extends AsyncActivity<N> {
	
	protected String getActivityName(){
		return this.getActivityContext().getActivityName();
	}
	
	/**
	 * Timeout in milliseconds that execute passes to setPending. The default of 600000 ms is ten
	 * minutes. The field is static, so every instance shares it.
	 */
	private static long waitTime = 600000L;
	private static boolean waitTimeLoaded = false;
	/**
	 * Reads the system property once and treats its value as seconds: "30" gives 30 * 1000 = 30000
	 * ms. A missing property leaves the default, and so does an unparseable one because the error
	 * is swallowed. The flag is set in every case, so later inits skip the lookup.
	 */
	private synchronized void tryLoadWaitTime(){
	    if(!waitTimeLoaded){
	        String propertyName = "com.tibco.bw.palette.dynamicscrmrest.waitTime";
	        if(System.getProperty(propertyName) != null){
	            try{
	            	waitTime = new Long(System.getProperty(propertyName)) * 1000l;
	            	logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.DEBUG_COMMON_MSG, new Object[]{
                            new StringBuilder().append("Set up argument ").append(propertyName).append(" for DynamicsCRM BW plugin async activities:").append(waitTime).append(" ms.").toString()  
                    });
	            }catch(Throwable tex){
	                //nothing
	            }	            
	        }
	        waitTimeLoaded = true;
	    }
	}
	
	protected ExecutorService threadPool = null;
	/**
	 * Maps execution id + activity name to the running task's Future so cancel can find and
	 * interrupt it. execute adds entries, and cancel or postExecute removes them.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	protected ActivityLogger logger;
	/**
	 * The order matters: logger must be assigned before tryLoadWaitTime, which logs through it,
	 * and the pool must exist before execute submits to it.
	 */
	public void init() throws ActivityLifecycleFault {
		super.init();
		logger = this.activityLogger;
		tryLoadWaitTime();
		this.threadPool = Executors.newCachedThreadPool();
	}

	/**
	 * Removes the task entry and interrupts the worker thread with cancel(true). If the task
	 * already finished, or was never registered, the lookup returns null and nothing more happens.
	 */
	public void cancel(ProcessContext<N> processContext) {
	    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_ACTIVITY_EXCUTE_CANCELED, new Object[]{getActivityName()});  
	    Future<?> future = this.executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(this.activityContext.getActivityName()).toString());
	    if(future != null)  future.cancel(true);
	}

	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController controller) throws ActivityFault {
		// The returned notifier is how the worker thread later reports completion. The engine
		// waits at most waitTime for it.
		AsyncActivityCompletionNotifier notifier = controller.setPending(waitTime);
		EntityExecutor executor = new EntityExecutor(input,processContext,notifier);
		Future<?> future = this.threadPool.submit(executor);
		// The key must be built the same way as in cancel and postExecute, or those methods cannot
		// find the entry.
		String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(getActivityContext().getActivityName()).toString();
		this.executingTasks.put(taskId,future);
	}

	public N postExecute(Serializable value, ProcessContext<N> processcontext)
			throws ActivityFault {
		this.executingTasks.remove(new StringBuilder().append(processcontext.getActivityExecutionId()).append(this.activityContext.getActivityName()).toString());
		// The worker reports failures by passing an ActivityFault as the value, so a Throwable
		// here means the invocation failed and is rethrown as a fault.
		if(value instanceof Throwable) {
			throw buildException((Throwable)value);}
		try {
			// Otherwise the value is the SerializableXMLDocument built in EntityExecutor.run, read
			// back in this process context. An IOException from that read is wrapped as a fault.
			N output = ((SerializableXMLDocument<N>) value).getXMLDocument(processcontext.getXMLProcessingContext());
			return output;
		} catch (IOException e) {
			throw buildException((Throwable)e);
		}
	}
	
	/**
	 * One instance is created per invocation. It carries the input, context and notifier from
	 * execute onto a pool thread, and each path through run ends in a setReady call.
	 */
	protected class EntityExecutor implements Runnable{
	    protected AsyncActivityCompletionNotifier _notifier = null;
	    protected N _input = null;
	    protected ProcessContext<N> _context= null;
	    
	    
	    public EntityExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier ) {
	        this._notifier = notifier;
	        this._input = input;
	        this._context = processContext;
	    }
		@Override
		public void run() {
		    try{
		    	// Stores the activity's class loader in a thread-local so service code running on
		    	// this pool thread can reach it.
		    	WebAPIThreadLocal.set("webapi.activity.context.classloader", activityContext.getClassLoader());
		        AbstractDynamicsCRMRestObject activityConfig = getAbstractDynamicsCRMRestObject();
		        if (activityConfig instanceof QueryEntity) {
		            QueryEntity queryEntity = (QueryEntity) activityConfig;
		            
		            // In FetchXML mode the configured FetchXML text replaces the process input, so
		            // the mapped input node is ignored. The string is passed on to execute cast to
		            // N.
		            if (queryEntity.getMode().equals("FetchXML")) {
		                _input = (N) queryEntity.getFetchxmlinput();
		                String logMessage=String.format("%nActivity %s input data:%n%s",activityContext.getActivityName(),queryEntity.getFetchxmlinput());
	                    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_CONFIGERATION,new Object[]{logMessage});      
		            } else {
		                String serializedInput = XMLUtils.serializeNode(_input, AbstractActivity.this.activityContext.getXMLProcessingContext());
		                String logMessage=String.format("%nActivity %s input data:%n%s",activityContext.getActivityName(),serializedInput );
	                    logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_CONFIGERATION,new Object[]{logMessage });
		            }
		            
		        } else {
		            String serializedInput = XMLUtils.serializeNode(_input, AbstractActivity.this.activityContext.getXMLProcessingContext());
		            String logMessage=String.format("%nActivity %s input data:%n%s",activityContext.getActivityName(),serializedInput );
		            logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_INPUT_CONFIGERATION,new Object[]{logMessage });
		            
		        }
		    	// Calls the subclass's abstract two-argument execute on this pool thread, not the
		    	// engine-facing overload.
		    	N outNode = execute(_input, _context);
		    	String serializedOutput = XMLUtils.serializeNode(outNode, AbstractActivity.this.activityContext.getXMLProcessingContext());
		    	final String logMessage=String.format("%nActivity %s Output data:%n%s %nExit of Activity %s",activityContext.getActivityName(),serializedOutput,activityContext.getActivityName());
		    	logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_OUTPUT_CONFIGERATION, new Object[]{logMessage});
		    	// Wraps the output node so it can travel as the Serializable value that
		    	// postExecute receives.
		    	SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(_context.getXMLProcessingContext(), outNode);
		        _notifier.setReady(sdoc);
		    }catch(Throwable e){
		    	  String detailsInfo=buildExceptionDetails(e);
		    	  logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,new Object[]{getActivityName(),detailsInfo});
		    	  StringWriter ewriter = new StringWriter();
		    	  e.printStackTrace(new PrintWriter(ewriter));
		    	  String traceMessage = ewriter.toString();
		    	  logger.trace(DynamicsCRMRestPaletteRuntimeMessageBundle.TRACE_DEATAIL,new String[]{traceMessage});
		        ActivityFault af = buildException(e);
		        _notifier.setReady(af);
		    }
		}
	}

	

    protected abstract N execute(N input, ProcessContext<N> processContext) throws Exception;
	protected abstract AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject();
	
	/**
	 * A DynamicsCRMRestActivityFaultException is returned unchanged, keeping its own code and
	 * message. Anything else is wrapped in one with the ERROR_EXECUTING_REQUEST code, and the
	 * activity name and cause chain become its message arguments.
	 */
	protected ActivityFault buildException(Throwable ex){
		if (ex instanceof DynamicsCRMRestActivityFaultException){
		    return (ActivityFault)ex;
		}
		return new DynamicsCRMRestActivityFaultException(activityContext,Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTING_REQUEST.getErrorCode()),
		   		   	DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTING_REQUEST,new Object[]{activityContext.getActivityName(),buildExceptionDetails(ex)});
	}
	
	/**
	 * Concatenates "class:message" for the exception and each cause, with no separator. For
	 * example, RuntimeException("a") caused by IOException("b") gives
	 * "java.lang.RuntimeException:ajava.io.IOException:b". The loop stops when a throwable is its
	 * own cause, or once loopCount passes 100, so at most 102 entries appear.
	 */
	protected String buildExceptionDetails(Throwable ex){
        StringBuilder sBuilder = new StringBuilder();
        Throwable cause = ex;
        int loopCount = 0;
        while(cause != null){
            sBuilder.append(String.format("%s:%s",cause.getClass().getName(),cause.getMessage()));
            if(cause.equals(cause.getCause())){
                break;
            }
            if(loopCount > 100){
                break;
            }
            cause = cause.getCause();
            loopCount ++;
        }
        return sBuilder.toString();
}
}
