/*
 * Runs a publish activity asynchronously: execute hands each call to a pool thread and stores its
 * Future under a key made of the execution id and the activity name, so cancel and postExecute can
 * find it again. The worker reads the destination and message elements from the input XML, builds
 * eFTL messages, and publishes them on the connection held by the shared resource's listener. It
 * then polls a PublishingDetails object that the publish callbacks update. Its result, an empty
 * document or a fault, goes through the notifier to postExecute, which returns it or throws it.
 * init must run before execute, since it fetches the listener and supplies a default pool.
 */
package com.tibco.bw.palette.eftl.runtime.publisher;

import com.tibco.bw.palette.eftl.model.eftl.PublisherActivity;
import com.tibco.bw.palette.eftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLConnectionFault;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLCreateMessageFault;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLPublisherActivityFault;
import com.tibco.bw.palette.eftl.runtime.message.builder.EFTLMessageBuilder;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.eftl.runtime.EftlConnectionResource;
import com.tibco.bw.sharedresource.eftl.runtime.listener.EFTLConnectionListener;
import com.tibco.eftl.CompletionListener;
import com.tibco.eftl.Connection;
import com.tibco.eftl.Message;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

public class MessagePublisherActivity<N> extends AsyncActivity<N> {
    @Property
    public PublisherActivity activityConfig;
    
    /**
     * The shared resource configured for this activity
     */
    @Property(name="eftlConnection")
    public EftlConnectionResource sharedResource; 
    /**
     * Injected pool for worker tasks; it may be null, in which case init replaces it with a cached
     * pool.
     */
    @Property(name="threadPool")
    public ExecutorService threadPool;
        
    /**
     * Running tasks keyed by execution id plus activity name, e.g. id "42" and name "Publish" give
     * "42Publish"; execute adds entries, and cancel and postExecute remove them.
     */
    private final ConcurrentHashMap<String, Future> executingTasks  = new ConcurrentHashMap<String, Future>();
    /**
     * Fetched once in init and read by every worker; the connection it holds is checked on each
     * run, not here.
     */
    EFTLConnectionListener connectionListener = null;
    @Override
    public void init() throws ActivityLifecycleFault {
        if (getActivityLogger().isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
                    new Object[] { "init()", activityContext.getActivityName(), activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
        }
        super.init();
        connectionListener = sharedResource.getConnectionListener();
        // Without an injected pool, a cached pool creates threads on demand and reuses idle ones.
        if(threadPool == null){
            threadPool = Executors.newCachedThreadPool(); 
        }
    }
    @Override
    public void cancel(ProcessContext<N> processContext) {
        if (getActivityLogger().isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
                    new Object[] { "cancel()", activityContext.getActivityName(), activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
        }
        // Uses the same key as execute, so only this execution's task is removed; cancel(true)
        // interrupts the worker, whose sleep then throws and is reported as a publisher fault.
        Future future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
        if (future != null) {
            future.cancel(true);
        }
    }
    
    @Override
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController controller) throws ActivityFault {
     
        // Schedules the task and returns a handle to notify when asynchronous
        // activity completes
        AsyncActivityCompletionNotifier notifier = controller.setPending(0);

        // Execute the task asynchronously
       PublisherActivityExecutor< N> runnable = new PublisherActivityExecutor<N>(notifier, input, processContext);
        // Submitted before the key is stored, so the worker may already be running when the map
        // entry appears.
        Future task = threadPool.submit(runnable);

        String taskId = (processContext.getActivityExecutionId() + getActivityContext().getActivityName());
        executingTasks.put(taskId, task);

    }
    @Override
    public N postExecute(Serializable data, ProcessContext<N> processContext) throws ActivityFault {
        
        if (getActivityLogger().isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
                    new Object[] { "postExecute()", activityContext.getActivityName(), activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
        }
        
        try {
            
            // check if there is an activity fault, if so we throw it
            if (data instanceof ActivityFault) {
                // Rethrown unchanged so the process sees the connection, build or publish fault
                // raised by the worker.
                throw (ActivityFault) data;
            }
            try {
                // unwrap the SerializableXMLDocument into an XML document
                N output = ((SerializableXMLDocument<N>) data).getXMLDocument(processContext.getXMLProcessingContext());

                if (activityLogger.isDebugEnabled()) {
                    activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext.getActivityName()});
                }
                return output;
            } catch (IOException e) {
                throw new ActivityFault(activityContext, new LocalizedMessage(
                        RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() }));
            }
        } finally {
            // Runs on success and on fault alike, so the map does not keep entries for finished
            // executions; cancelling a Future that is already done has no effect.
            Future future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    @Override
    public void destroy() {
        if(activityLogger.isDebugEnabled()){
            activityLogger.debug("Destroying publisher..");
        }
        super.destroy();
    }

    /**
     * The class which will execute this activity
     */
    class PublisherActivityExecutor<A> implements Runnable {
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;
        PublishingDetails det = null;
        public PublisherActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
                ProcessContext<N> processContext) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
        }

        @Override
        public void run() {
            // The input is serialized only when debug is on, so the cost is paid only then.
            if (activityLogger.isDebugEnabled()) {
                String inputXML;
                activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
                        new Object[] { "Executor run()", activityContext.getActivityName(), activityContext.getProcessName(),
                                activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
                
                inputXML = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
                activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {
                        activityContext.getActivityName(), inputXML });
            }
            ArrayList<Message> msgs = null;
            try {
                // The listener, its connection and the connection's connected state must all hold;
                // otherwise no message is built and a connection fault is returned.
                if(connectionListener != null && connectionListener.getConnection() != null && connectionListener.getConnection().isConnected()){
                    try{
                    @SuppressWarnings("unchecked")
                    TypedContext<N, A> tcx = (TypedContext<N, A>) processContext.getXMLProcessingContext().getTypedContext(null);
                    msgs  = buildMessage(connectionListener.getConnection(), inputData, activityContext.getActivityInputType(),tcx );
                   }catch(Exception ex) {
                       Object[] largs = {ex.toString()};
                       LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.EFTL_BUILD_MESSAGE_ERROR, largs);
                       if (activityLogger.isErrorEnabled()) {
                           activityLogger.error(RuntimeMessageBundle.EFTL_BUILD_MESSAGE_ERROR, largs);
                       }
                       throw new EFTLCreateMessageFault(activityContext, locMsg, ex );
                   }
                    // det must exist before publish, because the callbacks registered there write
                    // into it.
                    det = new PublishingDetails();
                    publish(connectionListener.getConnection(), msgs);
                    // Polls every two seconds until the callbacks have counted every message; with
                    // three messages the flag is set by the third callback, whether it reported
                    // success or error.
                    while(!det.isPublishCompleted()){
                       try {
                           Thread.sleep(2000);
                       } catch (InterruptedException e) {
                           // Restores the interrupt flag and rethrows, so the catch-all below
                           // turns the interruption into a publisher fault.
                           Thread.currentThread().interrupt();
                           throw e;
                       }
                       if(activityLogger.isDebugEnabled()){
                           activityLogger.debug("Waiting to complete publishing messages");
                       }
                    }
                    if(activityLogger.isDebugEnabled()){
                        activityLogger.debug("Publishing completed");
                    }
                   // Checked only after all callbacks have arrived; if several messages failed,
                   // the reason holds the text of the last error recorded.
                   if(det.isErrorPublishing()){
                       Object[] largs = {det.getErrorReason()};
                       LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.EFTL_PUBLISH_MESSAGE_ERROR, largs);
                       if (activityLogger.isErrorEnabled()) {
                           activityLogger.error(RuntimeMessageBundle.EFTL_PUBLISH_MESSAGE_ERROR, largs);
                       }
                       throw new EFTLPublisherActivityFault(activityContext, locMsg );
                   }
                   
                }else{
                    Object[] largs = {"Connection not found"};
                    LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR, largs);
                    if (activityLogger.isErrorEnabled()) {
                        activityLogger.error(RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR, largs);
                    }
                    throw new EFTLConnectionFault(activityContext, locMsg);
                }
                // Hand an empty result to the engine once all messages are published
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
                        processContext.getXMLProcessingContext(), null);
              
                // Success is signalled only after every message got a callback and none failed.
                notifier.setReady(wrapper);
            } catch (EFTLConnectionFault connErr) {
                // The three activity faults raised above are passed to the notifier as they are,
                // without extra logging here.
                notifier.setReady(connErr);
            } catch (EFTLCreateMessageFault buildErr) {
                notifier.setReady(buildErr);
            } catch (EFTLPublisherActivityFault pubErr) {
                notifier.setReady(pubErr);
            } catch (Throwable th) {
                Object[] largs = {th.getMessage()};
                LocalizedMessage locMsg = new LocalizedMessage( RuntimeMessageBundle.EFTL_PUBLISH_MESSAGE_ERROR, largs);
                EFTLPublisherActivityFault pubErr = new EFTLPublisherActivityFault(activityContext, locMsg, th );
                if (activityLogger.isErrorEnabled()) {
                    activityLogger.error(RuntimeMessageBundle.EFTL_PUBLISH_MESSAGE_ERROR, largs);
                }
                notifier.setReady(pubErr);
            }
        }
        
        /**
         * Reads the destination text from the first "destination" child, then builds one message
         * per "Message" child in document order, each sent to that same destination.
         */
        public <A> ArrayList<Message>  buildMessage(Connection connection, N input, ElementDefinition elementDefinition, TypedContext<N, A> tcx) throws Exception{
            TypedModel<N, A> model = tcx.getModel();
            ArrayList<Message> arr = new ArrayList<Message>();
            N destNode = model.getFirstChildElementByName(input, null, "destination");
            String destination = model.getStringValue(destNode);
            @SuppressWarnings("unchecked")
            Iterable<N> msgNodes = model.getChildElementsByName(input, null, "Message");
            for(N msgNode : msgNodes){
                    Message message = EFTLMessageBuilder.build(input, elementDefinition, msgNode, tcx, destination, connection);
                    arr.add(message);
            }
            return arr;   
            }
        
        /**
         * Returns as soon as all publish calls are issued; results arrive later through the
         * callbacks, which update det.
         */
        public void publish( Connection connection, ArrayList<Message> arr ){
            final int totalMessageCount = arr.size();
            for(int i=0;i< totalMessageCount;i++){
                Message message = arr.get(i);
                // Each callback compares the shared counter with the total, so whichever callback
                // counts the last message marks the run complete.
                connection.publish( message,  new CompletionListener() {
                    public void onCompletion(Message message) {
                        if(activityLogger.isDebugEnabled()){
                            activityLogger.debug("Published message "+message.toString());
                        }
                        det.updateSendCounter();
                        if(det.getSendCounter() >= totalMessageCount){
                            det.setPublishCompleted(true);
                        }
                    }
                    public void onError(Message message, int code, String reason) {
                        // The code and reason come from the connection's error callback and become
                        // the fault text that run reports.
                        String errReason = "Message couldn't be published. Error code: "+code+" Error reason: "+reason;
                        det.setErrorReason(errReason);
                        det.setErrorPublishing(true);
                        if(activityLogger.isDebugEnabled()){
                            activityLogger.debug(errReason);
                        }
                        // Failed messages are counted too, so the wait loop in run can end when
                        // some messages fail.
                        det.updateSendCounter();
                        if(det.getSendCounter() >= totalMessageCount){
                            det.setPublishCompleted(true);
                        }
                    }
                });
            }
        } 
        
    }
}
