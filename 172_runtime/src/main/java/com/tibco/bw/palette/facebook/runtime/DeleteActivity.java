/*
 * Deletes a graph object, or the like on it, through the restfb client and reports whether the
 * delete succeeded. execute registers a pending completion, submits a DeleteExecutor to the shared
 * thread pool and records its Future under the execution id plus activity name. The executor reads
 * graphObjectID and token from the input, calls deleteObject, wraps the resulting Output node as a
 * SerializableXMLDocument and hands it, or the palette exception, to the notifier. Each executor
 * removes its own Future entry when it ends.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.restfb.DefaultFacebookClient;
import com.restfb.DefaultJsonMapper;
import com.restfb.FacebookClient;
import com.restfb.Version;
import com.restfb.exception.FacebookNetworkException;
import com.restfb.exception.FacebookOAuthException;
import com.tibco.bw.palette.facebook.model.facebook.Delete;
import com.tibco.bw.palette.facebook.runtime.api.ProxyWebRequestor;
import com.tibco.bw.palette.facebook.runtime.fault.FBConnectionException;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteActivity<N> extends BaseActivity<N>
{
	/**
	 * Design-time configuration; only the object name and the unlike flag are read here.
	 */
	@Property
    public Delete activityConfig;
	
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
	throws ActivityFault
	{
		AsyncActivityCompletionNotifier notifier;
        notifier = asyncActivityController.setPending(0L);
        DeleteExecutor<N> eventExecutor;
        eventExecutor = new DeleteExecutor<N>(notifier, input, processContext);
        
        Future task;
        // Locking the executor while storing the Future pairs with the synchronized(this) in run's
        // finally block: a task that finishes at once must wait for this put before removing the
        // key, so no stale entry is left behind.
        synchronized (eventExecutor) {
        task = threadPool.submit(eventExecutor);
        
        String threadKey = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        executingTasks.put(threadKey, task);
        }
	}
	
	class DeleteExecutor<A> implements Runnable
    {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;
        
        public DeleteExecutor(AsyncActivityCompletionNotifier notifier, N data, ProcessContext<N> processContext){
            this.notifier = notifier;            
            this.inputData = data;
            this.processContext = processContext;
        }
        
        @Override
        public void run() {
                if(activityLogger.isDebugEnabled()) {
                        String input_str = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
                        String token = getInputValueByName(inputData, processContext.getXMLProcessingContext().getModel(), "token");
                        // The empty check matters: replacing an empty string would insert ****
                        // between every character, turning "ab" into "****a****b****". Otherwise
                        // every occurrence of the token in the logged input is masked.
                        if (token != null && token.length() > 0) {
                                input_str = input_str.replace(token, "****");
                        }
                        String inputMessage = "\n" + "Start of the Activity " + activityContext.getActivityName() + "\nInput received: \n" + input_str + "\n";
                        activityLogger.debug("200000", inputMessage);
                }

                N outputData;
                try
                {
                        //perform the delete and build the output
                        outputData = evalOutput(inputData, processContext.getXMLProcessingContext());

                        SerializableXMLDocument<N> serializedXMLDocument = new SerializableXMLDocument<N>(
                                                        processContext.getXMLProcessingContext(), outputData);
                        notifier.setReady(serializedXMLDocument);
                }
                catch (FBConnectionException e1)
                {
                        // Failures are reported through the notifier as the completion value
                        // rather than thrown out of run on the pool thread.
                        notifier.setReady(e1);
                }
                catch (FBPaletteException e1)
                {
                       notifier.setReady(e1);
                }
                finally
                {
                        // Same monitor that execute holds while storing the Future, so this
                        // removal runs after the put.
                        synchronized (this) {
                                executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
                        }
                }
        }
    }
	
	/**
	 * Collects the request parameters. With the unlike flag set, connection and type are both
	 * "likes"; otherwise connection is empty and type is the configured object. Absent input
	 * elements leave null values for graph_object_id or token.
	 */
	public Map<String, String> getFromInputNode(N inputData, Model<N> model)throws FBPaletteException{
        
        Map<String, String> inputParamsMap = new HashMap<String, String>();
        String uiObjectName = activityConfig.getObject();
        boolean unlikeConnection = activityConfig.isUnlikeThisObject();
        String objectName = null;
        
        if(unlikeConnection){
        	objectName = "likes";
        	inputParamsMap.put("connection",objectName);
        }else{
        	objectName = uiObjectName;
        	
        	if(activityLogger.isDebugEnabled()) {
                activityLogger.debug("200000", "Base level object delete, no connections.");
            }
        	
        	inputParamsMap.put("connection","");
        }
        
        String graphObjectInputElement = getInputValueByName(inputData, model, "graphObjectID");
        String uToken = getInputValueByName(inputData, model, "token");
        
        inputParamsMap.put("graph_object_id", graphObjectInputElement);
        inputParamsMap.put("type", objectName);
        if(activityLogger.isDebugEnabled()) {
		 	activityLogger.debug("200000", "The object type is:"
		 									+ inputParamsMap.get("type"));
         }
        inputParamsMap.put("token", uToken);
        
        return inputParamsMap;
    }
	
	/**
	 * An empty connection deletes the object itself; any other value deletes the edge, e.g. id
	 * "123" with connection "likes" deletes "123/likes". The API version is fixed at 13.0.
	 */
	private boolean graphQueryDeleteNodes(Map<String, String> inputParamsMap)throws FBPaletteException, FBConnectionException{
        Version fbVersion = Version.VERSION_13_0;
        FacebookClient fbClient = new DefaultFacebookClient(inputParamsMap.get("token"),null, 
        												new ProxyWebRequestor(activityLogger), 
        												new DefaultJsonMapper(),fbVersion);
        String connectionName = inputParamsMap.get("connection");
        boolean result = false;
        
        try{
	        if(connectionName != null && connectionName.length() == 0){
	        	result = fbClient.deleteObject(inputParamsMap.get("graph_object_id"));
	        }else{
	            String deleteConnection = inputParamsMap.get("graph_object_id") + "/" + connectionName;
	            result = fbClient.deleteObject(deleteConnection);
	        }
        }catch (FacebookNetworkException fnex) {
			// problems with network
        	throw new FBPaletteException(activityContext, "500002", RuntimeMessageBundle.FB_CONNECTION_ERROR.format(fnex.getMessage()));
		} catch (FacebookOAuthException e){
			// The network and OAuth catches precede the Throwable catch, so each maps to its own
			// error code; every other failure from the client becomes a generic operation fault.
			throw new FBPaletteException(activityContext, "500005", RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(e.getMessage()));
		} catch (Throwable e) {
			throw new FBPaletteException(activityContext, "500003", RuntimeMessageBundle.FB_EXECUTE_OPERATION_FAIELD.format(e.getMessage()));
		}
        
        return result;
    }
	
	/**
	 * Produces an Output element holding one deleteResult child, e.g. Output containing
	 * deleteResult with text true after a successful delete.
	 */
	private N evalOutput(N inData, ProcessingContext<N> pctx)throws FBPaletteException, FBConnectionException{
        String output = "Output";
        N outputNodeType;
        outputNodeType = getOutputSchema(pctx, output);
        MutableModel<N> model = pctx.getMutableContext().getModel();
        
        Map<String, String> inputParamsMap = getFromInputNode(inData, model);
        //true when the delete succeeded
        boolean result = graphQueryDeleteNodes(inputParamsMap);
        //create output
        NodeFactory<N> nodeFactory = model.getFactory(outputNodeType);
        // deleteResult is created with an empty namespace and prefix, unlike its ns0-prefixed
        // parent.
        N topTag = nodeFactory.createElement("", "deleteResult", "");
        
        // Concatenating with an empty string gives the text "true" or "false".
        N contentValue = nodeFactory.createText(result + "");
        
        model.appendChild(topTag, contentValue);

        model.appendChild(outputNodeType, topTag);

        
        return outputNodeType;
    }
	
	

}
