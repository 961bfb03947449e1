package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Session;
import com.tibco.bw.palette.cassandra.model.utils.CassandraConstants;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.util.PaletteUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;

/**
 * Base for asynchronous Cassandra activities. execute hands the work to a pool thread and leaves
 * the activity pending. The runnable reports through the notifier, and postExecute turns that
 * report into output.
 */
public abstract class CassandraBaseClass< N> extends AsyncActivity<N> implements CassandraConstants{
    
    private ExecutorService threadPool = null;

    /**
     * This map acts as the register to keep a reference to the future task submitted to the thread pool.
     * In case this activity instance needs to be canceled, the task will be looked up in this map,
     * removed and canceled using the reference to the future task held in the map.
     * See cancel(ProcessContext<N>) method.
     */
    private final ConcurrentHashMap<String, Future<?>>       executingTasks     = new ConcurrentHashMap<String, Future<?>>();

    protected Session session;
    /**
     * Removes the task registered for this activity execution and cancels it, if present.
     */
    public void cancel(ProcessContext<N> context){
        if(getActivityLogger().isDebugEnabled()){
            activityLogger.debug(
                    RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
                    new Object[]{"cancel()",
                            activityContext.getActivityName(),
                            activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(),
                            activityContext.getDeploymentUnitVersion()});
        }
        // Key must match the one built in execute: the execution id followed by the activity name.
        Future<?> future = executingTasks.remove(context.getActivityExecutionId()+activityContext.getActivityName());
        if(future!=null)future.cancel(true);
    }

    /**
     * Creates an instance of ExecutorService thread pool.
     */
    @Override
    public void init() throws ActivityLifecycleFault{
        if(getActivityLogger().isDebugEnabled()){
            activityLogger.debug(
                    RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
                    new Object[]{"init()",
                            activityContext.getActivityName(),
                            activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(),
                            activityContext.getDeploymentUnitVersion()});
        }
        super.init();
        // Cached pool: threads are created on demand, so the number of concurrent executions is
        // not capped here.
        threadPool = Executors.newCachedThreadPool();
    }

    /**
     * Submits the runnable executor of this activity to the thread pool and registers the task.
     */

    public void execute(N input, ProcessContext<N> processContext,
            AsyncActivityController asyncActivityController)throws ActivityFault {
        // Marks the activity pending before the work starts; the submitted runnable later
        // completes it through this notifier.
        AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
        final String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
        FutureTask<Object> task = new FutureTask<Object>(getExecutor(input, processContext, notifier), null) {
            @Override
            protected void done() {
                executingTasks.remove(taskId, this);
            }
        };
        
        // Registered before it is handed to the pool; the task removes its own entry once done.
        executingTasks.put(taskId,task);
        threadPool.execute(task);
    }

    /**
     * Logs the call and returns null; subclasses return the activity output.
     */

    public N postExecute(Serializable input, ProcessContext<N> context) throws ActivityFault {
        if(getActivityLogger().isDebugEnabled()){
            activityLogger.debug(
                    RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
                    new Object[]{"postExecute()",
                            activityContext.getActivityName(),
                            activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(),
                            activityContext.getDeploymentUnitVersion()});
        }

        return null;
    }

    @Override
    public void destroy() {
        if(getActivityLogger().isDebugEnabled()){
            activityLogger.debug(
                    RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
                    new Object[]{"destroy()",
                            activityContext.getActivityName(),
                            activityContext.getProcessName(),
                            activityContext.getDeploymentUnitName(),
                            activityContext.getDeploymentUnitVersion()});
        }
        if(threadPool!=null){
            threadPool.shutdown();
        }

        super.destroy();
    }


    /**
     * Builds a document holding one empty root element, named by getRootElementName, in the output
     * type's namespace with prefix ns0. Returns that element, the document's first child.
     */
    protected   N  getOutputRootElement(ProcessingContext<N> processingContext){
        final FragmentBuilder<N> fragment = processingContext.newFragmentBuilder();
        final Model<N> model = processingContext.getModel();

        // endDocument runs in finally so the document is closed even if startElement fails.
        fragment.startDocument(null, "xml");
        try {

            fragment.startElement(activityContext.getActivityOutputType().getTargetNamespace(), getRootElementName(), "ns0");
            fragment.endElement();
        } finally {
            fragment.endDocument();
        }

        N root=fragment.getNode();
        N outputRootElement= (N) model.getFirstChild(root);



        return  outputRootElement;
    }
    /**
     * The input's Statement parameter wins; if it is empty, the configured statement is used.
     * Throws when both are empty.
     */
    protected String getCQLString(N input, final MutableModel<N> mutableModel ) throws Exception {

        String cqlString=PaletteUtil.getInputParameterStringValueByName(input,"Statement",mutableModel);
        cqlString = StringUtils.isEmpty(cqlString)?getConfigCQLString():cqlString;
        if(StringUtils.isEmpty(cqlString)){
            throw new Exception("The statement can not be empty.");
        }
        return  cqlString;
    }
    /**
     * Counts every '?' in the statement, including any inside quoted literals. For example,
     * "SELECT * FROM t WHERE a=? AND b=?" gives 2. Null or no '?' gives 0.
     */
    protected int getNoOfParams(String cqlString){
        int noOfParams=0;
        if(cqlString == null||cqlString.indexOf('?')==-1)return noOfParams;
                
       
        int index=0;
        noOfParams = 1;
        index = cqlString.indexOf('?');
        
            while(true){
            // Search resumes one past the last hit, so the same '?' is never counted twice.
            index=cqlString.indexOf('?',index+1);
            if(index==-1){
                break;
            }
            noOfParams++;
            }
        return  noOfParams;
    }
    
    protected abstract String getRootElementName();

    /**
     * Returns the work run on a pool thread. It reports its result or fault through the given
     * notifier, and postExecute then receives that value.
     */
    protected abstract Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier atvityNotifier);

    protected abstract <A> N evalOutput( N inputData, ProcessingContext<N> processingContext,ResultSet result,   EntryIterator ei);
    
    
    /**
     * Statement taken from the activity configuration, used when the input gives none.
     * Subclasses may override; returns null by default.
     * @return the configured statement, or null
     */
	protected String getConfigCQLString() {
		return null;
	}
}
