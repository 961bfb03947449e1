/*
 * Runs an activity's work on a pool thread and turns the result into the activity output. execute
 * marks the call pending, submits a BaseAsyncActivityExecutor carrying the notifier, input and
 * process context, and stores its Future. The runnable logs the input, calls customizeRun and
 * completes the notifier itself only on failure. postExecute gets the value the notifier was
 * completed with and either rethrows a fault or rebuilds the output from a
 * SerializableXMLDocument; cancel interrupts the stored Future. init must run before execute
 * because it creates the thread pool and gMap that execute uses; subclasses supply the pool and
 * every customize hook.
 */
package com.tibco.bw.palette.oerp.runtime;

import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.genxdm.ProcessingContext;

public abstract class BaseAsyncActivity<N> extends  AsyncActivity<N> implements OERPConstants{
    /**
     * Built once by createThreadPool in init, and every execute submits its runnable here, so a
     * null pool makes execute throw.
     */
    protected ExecutorService threadPool;
    /**
     * The key is the activity execution id plus the activity name, the same in execute and cancel.
     * Entries are removed by cancel and postExecute.
     */
    private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<>();
    /**
     * serviceDisplayName and httpMethod are the second and third parameters of the input, output
     * and failure log messages; this class never assigns any of these four fields.
     */
    protected String serviceDisplayName;
    protected String apiName;
    protected String httpMethod;
    protected int batchSize;
    /**
     * Maps keyActivityNameWithUUID to activityNameWithUUID. It is created in init and filled in
     * execute, and postExecute removes the entry but cancel does not.
     */
    protected ConcurrentHashMap<String, String> gMap;
    /**
     * Both are instance fields that each execute call overwrites. For execution id e1 and activity
     * id a7 the key is e1a7, and the name reads like Name [GUID=<random UUID>].
     */
    protected String keyActivityNameWithUUID = "";
    protected String activityNameWithUUID = "";
	/**
	 * Sets the shared logger, then builds the pool and gMap, and calls customizeInit last so a
	 * subclass hook can already use both.
	 */
	@Override
	public  void init()
	{
		super.init();
		// The helper keeps the logger in a static field, so the activity initialized last decides
		// which logger it holds.
		OERPLoggingHelper.setActivityLogger(getActivityLogger());
		threadPool = createThreadPool();
		gMap = new ConcurrentHashMap<>();
		customizeInit();
	}
	
	protected abstract ExecutorService createThreadPool();
	
	protected abstract String getActivityOutputType();
	
	protected abstract void customizeInit();
	 
	/**
	 * Runs on a pool thread and receives the notifier; the runnable logs any OERPPluginException
	 * thrown here and hands it to the notifier.
	 */
	protected abstract void customizeRun(N input,
            ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier notifier) throws OERPPluginException;
	
	protected abstract N evalOutput(N inputData, ProcessingContext<N> processContext, ProcessContext<N> context)throws  Exception;
	
	@SuppressWarnings(value = { "all" })
	class BaseAsyncActivityExecutor<A>  implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		public BaseAsyncActivityExecutor(            AsyncActivityCompletionNotifier notifier,            N input,
				ProcessContext<N> processContext ) {       
			this.notifier = notifier;
			inputData = input;
			this.processContext = processContext;
 
		}

		@Override
		public void run() {
 
				 // Stays empty unless debug logging is on, so failure messages carry the printed
				 // input only at debug level.
				 String serializedNode = BLANK;
				try {
				if (getActivityLogger().isDebugEnabled()) {
					// copyNode is called with true, so a deep copy is printed and the node given
					// to customizeRun is not the one serialized.
					N printableInput = activityContext
							.getXMLProcessingContext().getMutableContext()
							.getModel().copyNode(inputData, true);
					 serializedNode = XMLUtils.prettyPrintXml(printableInput,
							processContext.getXMLProcessingContext());
					activityLogger.debug(
							RuntimeMessageBundle.OFCAS_PLUGIN_ACTIVITY_INPUT,
							activityNameWithUUID,serviceDisplayName,httpMethod,serializedNode);
				}
 
					customizeRun(inputData, processContext, notifier);
					
				} catch (OERPPluginException e) {
					 
					if (getActivityLogger().isErrorEnabled()) {
						Object[] parameter= new Object[5];
						parameter[0] = activityNameWithUUID;
						parameter[1] = serviceDisplayName;
						parameter[2] = httpMethod;
						parameter[3] = serializedNode;
						parameter[4] = e.toString();

						getActivityLogger().error(RuntimeMessageBundle.OFCAS_EXECUTION_INTERRUPTED, parameter);
					}
					// postExecute later receives this value and rethrows it when it is an
					// ActivityFault.
					notifier.setReady(e);
				} catch (Exception e) {
					// Any other failure, in the debug print too, also completes the notifier.
					Object[] parameter = new Object[] { activityNameWithUUID, serviceDisplayName, httpMethod, serializedNode, e.toString() };
					if (getActivityLogger().isErrorEnabled()) {
						getActivityLogger().error(RuntimeMessageBundle.OFCAS_EXECUTION_INTERRUPTED, parameter);
					}
					// Every other exception is wrapped with the interrupted-execution error code
					// and message, so on failure the notifier always receives an
					// OERPPluginException.
					notifier.setReady(new OERPPluginException(activityContext,
							String.valueOf(RuntimeMessageBundle.OFCAS_EXECUTION_INTERRUPTED.getErrorCode()),
							RuntimeMessageBundle.OFCAS_EXECUTION_INTERRUPTED.format(parameter)));
				}

		}
	}
	
	/**
	 * Removes the Future under the same key execute stored it under and interrupts it with
	 * cancel(true). If postExecute already removed it, only customizeCancel runs. The gMap entry
	 * stays.
	 */
	public void  cancel(ProcessContext<N> processContext)  
	{
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
		customizeCancel();
	}
	
	protected abstract void customizeCancel();
	
	public  void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault, ActivityRetryableFault
	{
		keyActivityNameWithUUID = processContext.getActivityExecutionId() + activityContext.getActivityId();
		activityNameWithUUID = activityContext.getActivityName() + " "+ "["+"GUID="+UUID.randomUUID().toString()+"]";
		
		//全局容器Map初始化
		if (gMap != null && !gMap.containsKey(keyActivityNameWithUUID)) {
			// An entry already present for the same key keeps its first name.
			gMap.put(keyActivityNameWithUUID, activityNameWithUUID);
		}
		
		
		// Marks this call pending; the pool thread later completes the call through the returned
		// notifier.
		AsyncActivityCompletionNotifier notifier =  asyncActivityController.setPending(3000000L);
		BaseAsyncActivityExecutor<N> runnable = new BaseAsyncActivityExecutor<N>(notifier,input,processContext);
		Future<?> task = threadPool.submit(runnable);	
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		executingTasks.put(taskId,task);
		// Runs on the calling thread after submission, so it may overlap with the runnable that is
		// already running.
		customizeExecute();
	}
	
	protected abstract void customizeExecute();
	
	 public N postExecute(Serializable value,  ProcessContext<N> processContext)
	            throws ActivityFault {
		// The bookkeeping is cleared first, so the entries are removed even when the value is a
		// fault or the output cannot be built.
		executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
		if (gMap != null) {
			gMap.remove(processContext.getActivityExecutionId() + activityContext.getActivityId());
		}
		 
		 
		 if (value instanceof ActivityFault) {
		        throw (ActivityFault) value;
		      }
		try {
				// A value that is not a fault must be a SerializableXMLDocument. A null or other
				// value fails here or on the next line and ends in the OFCAS_OUTPUT_CREATE_FAILED
				// fault below.
				SerializableXMLDocument<N> serializableXMLDocument =   (SerializableXMLDocument<N>)value;
				N output = serializableXMLDocument.getXMLDocument(processContext.getXMLProcessingContext());
				if (getActivityLogger().isDebugEnabled()) {


					  String serializedNode = XMLUtils.prettyPrintXml(output,processContext.getXMLProcessingContext());
						Object[] parameter= new Object[4];
						parameter[0] = activityNameWithUUID;
						parameter[1] = serviceDisplayName;
						parameter[2] = httpMethod;
						parameter[3] = serializedNode;

			            getActivityLogger().debug(RuntimeMessageBundle.OFCAS_PLUGIN_ACTIVITY_OUTPUT, parameter);
				}
				
	            // Runs after the output node is built; an exception from it also becomes the
	            // output-create failure.
	            customizePostExecute(value,processContext);
			    if (getActivityLogger().isTraceEnabled()){
					

		            Object[] parameter= new Object[1];
		            parameter[0]=activityNameWithUUID;
			            	
					getActivityLogger().trace(RuntimeMessageBundle.OFCAS_ACTIVITY_COMPLETED, parameter);
			    }
			    
			  
			    return output;
			   
			
		} catch (Exception e) {
			Object[] parameter= new Object[2];
			parameter[0] = activityNameWithUUID;
			parameter[1] = e.toString();
			
			if (getActivityLogger().isErrorEnabled()) {
				getActivityLogger().error(RuntimeMessageBundle.OFCAS_OUTPUT_CREATE_FAILED, parameter);
			}
			throw new OERPPluginException(activityContext,
					String.valueOf(RuntimeMessageBundle.OFCAS_OUTPUT_CREATE_FAILED.getErrorCode()),
					RuntimeMessageBundle.OFCAS_OUTPUT_CREATE_FAILED.format(parameter));
		}
	}
	
	protected abstract void customizePostExecute(Serializable value,  ProcessContext<N> processContext);
	
	@Override
    public boolean isActivityOutputValidationRequired() {
          // A module property value of true, in any letter case, enables validation. Any other
          // value, a null context or an exception falls back to the superclass answer; for example
          // TRUE gives true, while yes gives the superclass value.
          boolean enableOutputValidation=super.isActivityOutputValidationRequired();
          if(activityContext != null){
        	  try {
        		  activityContext.registerModuleProperty(ENABLE_OUTPUT_VALIDATION_PROPERTY);
                  String moduleProperty=activityContext.getModuleProperty(ENABLE_OUTPUT_VALIDATION_PROPERTY);
                  enableOutputValidation=Boolean.parseBoolean(moduleProperty);
                  if(!enableOutputValidation)
                        enableOutputValidation=super.isActivityOutputValidationRequired();
              } catch (Exception e) {
                  enableOutputValidation=super.isActivityOutputValidationRequired();
              }
          }
          return enableOutputValidation;
      }
	 protected N evalOutput(N inputData, ProcessingContext<N> processingContext,ProcessContext<N> context,ActivityContext<N> activityContext) throws OERPPluginException {
	        return null;
	    }
}
