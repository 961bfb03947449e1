/*
 * Supplies a concrete ODataActivity whose executor serializes the input and logs it at debug
 * level. Its hooks return no shared resource and no configuration and store no scope data.
 */
package com.tibco.bw.palette.odata.runtime;

import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.Serializable;

public class OperationsActivity<N> extends ODataActivity<N> {

    /**
     * Injected by the runtime from the activity's ODataConnection property.
     */
    @Property(name = "ODataConnection")
    public ODataConnectionResource sharedResource;
    
	@Override
	protected void setScopeData(Serializable value,ProcessContext<N> processContext) {
	}


	@Override
	protected ODataConnectionResource getSharedResource() {
		return null;
	}	
	
	@Override
	public ODataExecutor<N> getODataExecutor(N inputData,
			ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, long startTime) {

		 // Looks up the process serializable resource under this run's job-scoped id before
		 // building the executor.
		 processContext.getProcessSerializableResource(getActivityID(processContext));  
		 return new OperationsExecutor<N>(notifier, inputData,processContext, startTime);
	}
        
	/**
	 * Returns the ID of the current ProcessSerializableResource.
	 */
	private String getActivityID(ProcessContext<N> processContext){
         
        // Concatenates job id, activity id and activity name with no separator; job "7", id "A1"
        // and name "Op" give "7A1Op".
        return new StringBuilder( ).append(processContext.getJobId()).
                                                                append(activityContext.getActivityId()).
                                                                append(activityContext.getActivityName()).toString();
	}
   
	class OperationsExecutor<A> extends ODataExecutor<A> {
		
		public OperationsExecutor( AsyncActivityCompletionNotifier notifier, N input,ProcessContext<N> processContext, long startTime){
			super(notifier,input,processContext,startTime);
		}		

		/**
		 * Serializes the whole input and passes it, with the activity name, to
		 * activityLogger.debug.
		 */
		public void doRun() {
			 String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
	            String logMessage ="\nStart of the Activity "+activityContext.getActivityName()+"\nInput received: \n"+serializedNode+"\n";
	            activityLogger.debug(logMessage);
			
		}
		
	}

	/**
	 * With a null configuration, configurationDebug logs only the start line and skips the
	 * configuration details.
	 */
	@Override
	public ODataAbstractObject getActivityConfig() {
		return null;
	}
}
