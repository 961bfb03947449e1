/*
 * Obtains a Cassandra session from the configured connection resource and passes it on by key
 * rather than inside the XML output. The base class runs the executor on its thread pool. run
 * wraps the session in an accessor, files it under a random key, writes that key into the output
 * and hands both to the completion notifier. postExecute then registers each carried resource in
 * the process context under its key and returns the XML, or rethrows a fault the executor
 * produced.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.palette.cassandra.getCassandraConnection.CassandraConnectionAccessor;
import com.tibco.bw.palette.cassandra.getCassandraConnection.CassandraConnectionAccessorImpl;
import com.tibco.bw.palette.cassandra.model.cassandra.GetCassandraConnection;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraPluginException;
import com.tibco.bw.palette.cassandra.runtime.query.CassandraSerializableXMLDocument;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.util.JavaSerializableActivityResourceImpl;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

@SuppressWarnings("rawtypes")
public class GetCassandraConnectionAsynchronousActivity<N>  extends CassandraBaseClass<N> {


    @Property public GetCassandraConnection activityConfig;    
    /**
     * Source of the session in run; bound to the property named CassandraConnection.
     */
    @Property(name ="CassandraConnection") public CassandraConnectionResource cassandraConnectionResource;

    /**
     * Executor that obtains the Cassandra connection and hands it back as a process resource.
     */
    class GetCassandraConnectionActivityExecutor<A> implements Runnable{
        /**
         * Captured on the calling thread so run, on a pool thread, can build output from the input
         * and reply through the notifier that the base execute set pending.
         */
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N> processContext = null;
        public GetCassandraConnectionActivityExecutor(AsyncActivityCompletionNotifier notifier,N input, ProcessContext<N> processContext)  {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;

        }

        public void run(){
            try{
                if(activityLogger.isInfoEnabled()){
                    activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_START,new Object[] {activityContext.getActivityName()});
                }
                // getConnection is called on every execution; if it yields null, the accessor's
                // getSession throws later rather than here.
                CassandraConnectionAccessor cassandraConnectionAccessor = new CassandraConnectionAccessorImpl(cassandraConnectionResource.getConnection());
                // serialize the resource to the document that need return to engine 
                String resourceKey = cassandraConnectionAccessor.getClass().getName()+UUID.randomUUID().toString();
                // The key is the accessor class name followed directly by a random UUID, e.g.
                // "...CassandraConnectionAccessorImpl" plus 36 UUID characters, so each execution
                // gets a distinct key; the same string goes into the output and onto the resource
                // so the two can be matched.
                JavaSerializableActivityResourceImpl  serializableResource = new JavaSerializableActivityResourceImpl();
                serializableResource.setResourceKey(resourceKey);
                serializableResource.setResource(cassandraConnectionAccessor);

                //set the value to the N object
                N activityOutput  = evalGetConnectionOutput(inputData,processContext.getXMLProcessingContext(),resourceKey);
                // Serializing the output is costly, so it is done only when debug logging is on.
                if(getActivityLogger().isDebugEnabled()){	
                    String str = XMLUtils.serializeNode(activityOutput, processContext.getXMLProcessingContext());
                    activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_OUTPUT,
                            new Object[]{activityContext.getActivityName(), str});
                }

                if(activityLogger.isInfoEnabled()){
                    activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EXIT,new Object[] {activityContext.getActivityName()});
                }
                List<JavaSerializableActivityResourceImpl> resourceList = new ArrayList<JavaSerializableActivityResourceImpl>();
                resourceList.add(serializableResource);
                // postExecute expects exactly this type or an ActivityFault, and reads both the
                // XML and the resource list from it.
                CassandraSerializableXMLDocument<N> cassandraSerializableXMLDoc = new CassandraSerializableXMLDocument<N>(processContext.getXMLProcessingContext(),activityOutput, resourceList);
                notifier.setReady(cassandraSerializableXMLDoc);
            }catch( DriverException e){

                if(activityLogger.isErrorEnabled()){
                    activityLogger.error(
                            RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER
                            ,new Object[] {e.getMessage()});
                }
                // The fully qualified name selects the palette's own fault class, since the simple
                // name DriverException means the driver exception caught here; this catch must
                // precede the general one to be reachable.
                ActivityFault fault =new  com.tibco.bw.palette.cassandra.runtime.fault.DriverException(activityContext
                        ,"TIBCO-BW-PALETTE-CASSANDRA-500003"
                        ,RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER
                        ,new Object[] {e.getMessage()});
                notifier.setReady(fault);
            }catch(Exception e){
                if(activityLogger.isErrorEnabled()){
                    activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN
                            ,new Object[] {e.getMessage()});
                }
                // Any other exception becomes a plugin fault carrying its message; it is handed to
                // the notifier rather than thrown, since this runs on a pool thread.
                ActivityFault fault =new  CassandraPluginException(activityContext
                        ,"TIBCO-BW-PALETTE-CASSANDRA-500002"
                        ,RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN
                        ,new Object[] {e.getMessage()});
                notifier.setReady(fault);
            }

        }
    } 


    @Override
    public N postExecute(Serializable resultSerializableObject, ProcessContext<N> context)throws ActivityFault {
        // A fault the executor passed to setReady is rethrown here so the activity fails with it.
        if(resultSerializableObject instanceof ActivityFault){
            throw (ActivityFault)resultSerializableObject;
        }

        try {
            CassandraSerializableXMLDocument<N> cassandraSerializableXMLDoc = (CassandraSerializableXMLDocument<N>)resultSerializableObject;
            List<JavaSerializableActivityResourceImpl> resourceList = cassandraSerializableXMLDoc.getResources();

            // Each resource is registered under the same key written into the output, so that key
            // can be used to look the accessor up in the process context.
            if(resourceList!=null){

                for(JavaSerializableActivityResourceImpl resource:resourceList){
                    context.setProcessResource(resource.getResourceKey(), resource);
                }

            }
            N toReturn = ((CassandraSerializableXMLDocument<N>)resultSerializableObject).getXMLDocument(context.getXMLProcessingContext());
            return toReturn;
        } catch (IOException e) {
            // An IOException while rebuilding the XML document is reported as a retrieval fault
            // naming the activity.
            throw new ActivityFault(activityContext,new LocalizedMessage(
                    RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,new Object[]{activityContext.getActivityName()}));
        }
    }


    /**
     * The base execute wraps this runnable in a FutureTask keyed by execution id plus activity
     * name, which cancel uses to interrupt it.
     */
    @Override
    protected Runnable getExecutor(N input, ProcessContext<N> processContext,
            AsyncActivityCompletionNotifier atvityNotifier) {
        return new GetCassandraConnectionActivityExecutor<N>(atvityNotifier,  input,processContext);
    }

    /**
     * Local name of the output root built by the base getOutputRootElement, placed in the output
     * type's target namespace with prefix ns0.
     */
    @Override
    protected String getRootElementName(){
        return "ActivityOutputType";
    }

    /**
     * Yields ActivityOutputType holding one CassandraConnectionAccessor element whose text is the
     * resource key; the child uses an empty prefix in the same namespace.
     */
    @SuppressWarnings("unchecked")
    protected <A> N  evalGetConnectionOutput(N inputData,ProcessingContext<N> processingContext, String resourceKey){
        N rootElement= getOutputRootElement(processingContext);

        final MutableModel<N>  mutable = processingContext.getMutableContext().getModel();
        final NodeFactory<N> factory =  mutable.getFactory(rootElement);
        N node = factory.createElement(activityContext.getActivityOutputType().getTargetNamespace(), "CassandraConnectionAccessor", "");
        mutable.appendChild(node, factory.createText(resourceKey));
        mutable.appendChild(rootElement, node);

        return rootElement;

    }
    /**
     * Returns null; this activity builds its output from the resource key, not from a result set.
     */
    @Override
    protected <A> N evalOutput(N inputData,ProcessingContext<N> processingContext,ResultSet resultSet, EntryIterator entryIterator){
        return null;
    }


}
