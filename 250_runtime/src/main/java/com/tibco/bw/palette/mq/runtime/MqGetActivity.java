/*
 * Runs an asynchronous MQ get. execute obtains a client in one of three ways: it reuses one
 * already registered in the process or group resource, borrows one from a keyed pool, or builds a
 * new one. It wraps the client in a FutureTask, runs it on a cached thread pool and leaves the
 * engine waiting on a pending notifier. When the client calls onMessage, that execution's notifier
 * is removed and set ready with an ElementWrapper, which postExecute expects as its input and
 * either rethrows its MqException or returns its response node. executingTasks, notifiers and
 * loopingExecutions share one execution-id key. init must run first because it creates the pool,
 * logger and executor that execute uses.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.MqGetClient;
import com.tibco.bw.palette.mq.runtime.exception.MqException;
import com.tibco.bw.palette.mq.runtime.util.MqClientKeyedObjectPoolFactory;
import com.tibco.bw.palette.mq.runtime.util.MqLogger;
import com.tibco.bw.palette.mq.runtime.util.Slf4jLogger;
import com.tibco.bw.runtime.Activity;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mqconnection.runtime.MqConnectionResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.commons.pool.impl.GenericKeyedObjectPool;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;

@SuppressWarnings({ "unchecked", "rawtypes", "nls"})
public class MqGetActivity<N> extends AsyncActivity<N> implements MqActivity<N>, MqGetCallbackHandler {
    // Three-state flag, so a setting can stay unknown until it is first checked or set.
    protected enum CheckedValue {
        NOTCHECKED, TRUE, FALSE
    };

    private boolean xaTransaction = false;
    private boolean txGroup = false;
    private ResourceReference sslClientReference;
    private IdentityTrust identityTrust;
    // setIndexedQueue records only the first value given; getIndexedQueue treats NOTCHECKED as
    // indexed.
    protected CheckedValue indexedQueue = CheckedValue.NOTCHECKED;
    protected CheckedValue connectedToZos = CheckedValue.NOTCHECKED;
    protected CheckedValue syncpointRequired = CheckedValue.NOTCHECKED;
    protected MqLogger logger;
    private String fqActivityName = null;
    private String queueManagerName = null;
    ExecutorService executor = null;
    // Lets cancel find the running task for an execution id; onMessage removes the entry when the
    // get completes.
    ConcurrentHashMap<String, FutureTask<N>> executingTasks = new ConcurrentHashMap<String, FutureTask<N>>();
    // Holds the pending notifier for each execution until onMessage removes it and completes the
    // wait.
    ConcurrentHashMap<String, AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String, AsyncActivityCompletionNotifier>();
    // Execution ids whose run reused an existing client; postExecute removes its entry.
    ConcurrentHashMap<String, Boolean> loopingExecutions = new ConcurrentHashMap<String, Boolean>();
    private GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>> clientPool = null;

    private boolean pcfAgentCapable = true; //default true

    @Property(name = "Connection")
    public MqConnectionResource connectionResource;

    @Property
    public GetConfig activityConfig;

    @Override
    public GetConfig getActivityConfig() {
        return activityConfig;
    }

    @Override
    public MqConnectionResource getConnectionConfig() {
        return connectionResource;
    }

    @Override
    public void init() throws ActivityLifecycleFault {
        try {
            // The pool is keyed by activity instance and sized from activityConfig; execute
            // borrows from it with this as the key, so it must exist before the first execute.
            this.clientPool = new GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>>(new MqClientKeyedObjectPoolFactory<N>(), MqClientKeyedObjectPoolFactory.getPoolConfig(this.activityConfig));

            initLogger();

            // A group type of "xa" sets xaTransaction and the palette's own group type sets
            // txGroup. Either one makes isTransactional true, and txGroup also moves client lookup
            // to the group resource.
            if (this.activityContext.getGroupType() != null) {
                if ("xa".equals(this.activityContext.getGroupType())) {
                    this.xaTransaction = true;
                }
                if ("com.tibco.bw.palette.mq.txGroup".equals(this.activityContext.getGroupType())) {
                    this.txGroup = true;
                }
            }

            // Identity trust is read only when TLS is enabled and an SSL client reference is
            // configured; otherwise getIdTrust returns null.
            if (getConnectionConfig().isTlsEnabled()) {
                sslClientReference = getConnectionConfig().getSSLClient();
                if (sslClientReference != null) {
                    identityTrust = ((SSLClientResource) sslClientReference.getResource()).getIdentityTrust();
                }
            }
            // A cached pool grows with the number of gets in flight at once, since each execution
            // runs its client on its own task.
            this.executor = Executors.newCachedThreadPool();

            if(getLogger().isDebugEnabled()){
                getLogger().debug(Messages.DEBUG_FORMAT1.format("Get Activity [" + getFQActivityName() + "] initialized"));
            }
        } catch (Exception e) {
            // Any failure during init, including pool or TLS setup, is reported as an
            // ActivityLifecycleFault.
            e.printStackTrace();
            throw new ActivityLifecycleFault(e);
        }
    }

    @Override
    public void destroy() {
        if (this.executor != null) {
            // shutdownNow interrupts gets still running before their pool is closed.
            this.executor.shutdownNow();
        }
        if (this.clientPool != null) {
            try {
                this.clientPool.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.destroy();
    }

    @Override
    public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
        AbstractMqClient<N> client = null;
        String executionId = null;
        // borrowed shows the client came from the pool; submitted shows the task reached the
        // executor, after which the finally block leaves the client alone.
        boolean borrowed = false;
        boolean submitted = false;
        try {

            // cancel and postExecute rebuild this same string, so all must use the same format.
            executionId = context.getActivityExecutionId() + getActivityContext().getActivityName();
            ActivityResource resource = getActivityResource(context);
            // A client already registered for this activity id in the process or group resource is
            // reused through takeOver and marks this execution as looping.
            client = ((MqActivityResource<N>) resource).getMatchingClient(this.getActivityContext().getActivityId());
            if (client == null) {
                if (this.activityConfig.isPoolActivity()) {
                    // borrowObject throws NoSuchElementException when the pool is exhausted, which
                    // is reported below as ERROR_ACTIVITY_POOL_EXHAUSTED.
                    client = clientPool.borrowObject(this);
                    borrowed = true;
                    ((MqGetClient<N>) client).takeOver(executionId, this, context, this, input, resource);
                } else {
                    // Without pooling, a new client is built for every execution.
                    client = new MqGetClient<N>(executionId, this, context, this, input, resource);
                }

            } else {
                loopingExecutions.put(executionId, Boolean.TRUE);
                ((MqGetClient<N>) client).takeOver(executionId, this, context, this, input, resource);
            }
            MqGetClient<N> mqclient = (MqGetClient<N>) client;
            // FutureTask's one-argument constructor makes the client run as a Callable; its return
            // value is not read here, because the outcome comes back through onMessage.
            FutureTask<N> task = new FutureTask<N>(mqclient);
            // The task is registered before it is started, so cancel can find it as soon as it
            // runs.
            executingTasks.put(executionId, task);

            // The notifier is stored before the task starts, so an onMessage that fires at once
            // still finds it. The largest int value is passed as the pending timeout.
            AsyncActivityCompletionNotifier notifier = controller.setPending(Integer.MAX_VALUE);
            notifiers.put(executionId, notifier);
            executor.execute(task);
            submitted = true;

            if(getLogger().isDebugEnabled()){
                getLogger().debug(Messages.DEBUG_FORMAT1.format("Get Activity [" + getFQActivityName() + "] execute called"));
            }
            
        } catch (MqException mqe) {
            // MqExceptions pass through unchanged; pool exhaustion and any other exception are
            // wrapped with their own error codes.
            throw mqe;
        } catch (NoSuchElementException nse) {
            throw new MqException(this.getActivityContext(), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(nse.getLocalizedMessage()), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());
        } catch (Exception t) {
            throw new MqException(this.getActivityContext(), Messages.ERROR_GETTING_MESSAGE.format(t.getLocalizedMessage()), Messages.ERROR_GETTING_MESSAGE.getErrorCode());
        } finally {
            // This undoes setup only when execution failed before the task was submitted. It
            // clears the looping mark, and for a borrowed client it also removes the client from
            // the activity resource and invalidates it in the pool. If the id was never built,
            // there is nothing to undo.
            if (!submitted && executionId != null) {
                loopingExecutions.remove(executionId);
                if (borrowed) {
                    ((MqActivityResource<N>) getActivityResource(context)).deleteClient(client);
                    returnClientToPool(client, false, executionId);
                }
            }
        }
    }

    @Override
    public N postExecute(Serializable postExecuteInput, ProcessContext<N> context) throws ActivityFault {
        ElementWrapper<N> result;
        // This must match the id built in execute so the looping entry can be found.
        String executionId = context.getActivityExecutionId() + getActivityContext().getActivityName();
        // remove returns non-null only when execute reused a registered client, and it also clears
        // that entry for this run.
        boolean reused = loopingExecutions.remove(executionId) != null;

        try {
            // Anything other than an ElementWrapper raises a ClassCastException, reported as an
            // internal coding error.
            result = (ElementWrapper<N>) postExecuteInput;

        } catch (ClassCastException cce) {
            throw new MqException(this.getActivityContext(), Messages.CODINGERR_INTERNAL_ERROR.format(cce.getLocalizedMessage()), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());
        }

        if (result.getMqex() != null) {
            // After a connection error on a reused client, the registered client is deleted from
            // the resource so the next execution of this activity builds or borrows a fresh one.
            // Other errors leave it registered, and every error is rethrown.
            if (reused && result.getMqex().isConnectionException()) {
                ActivityResource resource = getActivityResource(context);
                AbstractMqClient<N> client = ((MqActivityResource<N>) resource).getMatchingClient(this.getActivityContext().getActivityId());
                ((MqActivityResource<N>) resource).deleteClient(client);
            }
            throw (result.getMqex());
        }
        if(getLogger().isDebugEnabled()){
            getLogger().debug(Messages.DEBUG_FORMAT1.format("Get Activity [" + getFQActivityName() + "] postExecute called"));
        }
        return result.getResponseNode();
    }

    @Override
    public <N> void onMessage(N node, String executionId, MqExplicitClientAck ack, MqException mqEx, ProcessingContext<N> processingContext) {

        // Both map entries are removed before the wait is completed, so a later cancel for this id
        // finds no task.
        AsyncActivityCompletionNotifier notifier = notifiers.remove(executionId);
        executingTasks.remove(executionId);
        notifier.setReady(new ElementWrapper<N>(executionId, node, mqEx));

    }

    @Override
    public ActivityContext<N> getActivityContext() {
        return activityContext;
    }

    @Override
    public MqLogger getLogger() {
        return this.logger;
    }

    // Returns the string value of the first child element named localName, found with a null
    // namespace argument, or null when there is no such child.
    public static <N> String getChildElementStringValue(String localName, N parent, ProcessingContext<N> context1) {
        Model model = context1.getModel();
        Object node = model.getFirstChildElementByName(parent, null, localName);
        String retVal = null;
        if (node != null) {
            retVal = model.getStringValue(node);
        }
        return retVal;
    }

    // Reads the typed value of the first "bytes" child as base64Binary. It returns null when there
    // is no such child or when the value cannot be cast; an AtomCastException is printed and not
    // thrown.
    public <A> byte[] getBinaryInput(N parent, ProcessingContext<N> context) {
        TypedContext typedContext = (TypedContext) context.getTypedContext(null);
        TypedModel model = typedContext.getModel();
        AtomBridge atomBridge = typedContext.getAtomBridge();
        byte[] value = (byte[]) null;
        try {
            Object node = model.getFirstChildElementByName(parent, null, "bytes");
            if (node != null) {
                value = atomBridge.getBase64Binary(atomBridge.unwrapAtom(model.getValue(node)));
            }
        } catch (AtomCastException ace) {
            ace.printStackTrace();
        }
        return value;

    }

    @Override
    public void cancel(ProcessContext<N> context) {
        // Uses the same id format as execute. Once onMessage has removed the task, cancel does
        // nothing.
        String executionId = context.getActivityExecutionId() + getActivityContext().getActivityName();
        FutureTask<N> task = executingTasks.get(executionId);
        if (null != task) {
            task.cancel(true);
        }

    }

    private void initLogger() {
        String loggerName = this.getActivityConfig().getLoggerName();

        // A null or empty configured name falls back to module.activity.DefaultLogger; for
        // example, module "m" and activity "GetMsg" give "m.GetMsg.DefaultLogger".
        if (loggerName == null || loggerName.length() == 0) {
            loggerName = this.getActivityContext().getModuleName() + '.' + this.activityContext.getActivityName() + '.' + "DefaultLogger";
        }
        logger = new Slf4jLogger(loggerName);
    }

    @Override
    public IdentityTrust getIdTrust() {
        return this.identityTrust;
    }

    // Returns parm_name unchanged when it holds no whitespace and null when it is null or empty.
    // Otherwise it throws an Exception whose ERROR_BAD_PARM message names req_parm. For example,
    // "Q1" returns "Q1" and "Q 1" throws.
    public static String valNoWhitespc(String req_parm, String parm_name) throws Exception {
        String retVal = parm_name;
        if (parm_name == null || parm_name.isEmpty()) {
            return null;
        }
        char[] chars = parm_name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                Exception e = new Exception(Messages.ERROR_BAD_PARM.format(req_parm, parm_name));
                throw e;
            }
        }
        return retVal;
    }

    @Override
    public boolean isXaTransaction() {
        return this.xaTransaction;
    }

    @Override
    public boolean setPcfAgentCapable(boolean pcfAgentCapable) {
        this.pcfAgentCapable = pcfAgentCapable;
        return this.pcfAgentCapable;
    }

    @Override
    public boolean getPcfAgentCapable() {
        return this.pcfAgentCapable;
    }

    @Override
    public void setIndexedQueue(boolean indexed) {
        // Only the first call takes effect; later calls leave the recorded value unchanged.
        if (indexedQueue == CheckedValue.NOTCHECKED) {
            indexedQueue = indexed ? CheckedValue.TRUE : CheckedValue.FALSE;
        }
    }

    @Override
    public boolean getIndexedQueue() {
        // Returns true until the flag has been recorded as FALSE, so an unchecked queue counts as
        // indexed.
        if (indexedQueue != CheckedValue.FALSE) {
            return true;
        }
        return false;
    }

    @Override
    public String getActivityName() {
        return getActivityContext().getActivityName();
    }

    @Override
    public String getFQActivityName() {
        // The name is cached after the first success, for example "mod.proc.act". A failure
        // returns the exception's message without caching it, so the next call tries again.
        if (this.fqActivityName != null) {
            return fqActivityName;
        }

        try {
            this.fqActivityName = new StringBuilder().append(getActivityContext().getModuleName()).append(".").append(getActivityContext().getProcessName()).append(".").append(getActivityContext().getActivityName())
                    .toString();
            return fqActivityName;
        } catch (Exception me) {
            return me.getLocalizedMessage();
        }
    }

    @Override
    public boolean isActivity() {
        return true;
    }

    @Override
    public boolean isPooledActivity() {
        return this.getActivityConfig().isPoolActivity();
    }

    @Override
    public boolean isSyncRequired() {
        // The answer is computed on the first call and cached in syncpointRequired. It is true for
        // a transactional group, explicit commit or BATCHGROUP multi-message support.
        if (syncpointRequired != CheckedValue.NOTCHECKED) {
            if (CheckedValue.TRUE == syncpointRequired) {
                return true;
            }
            return false;
        }

        if (isTransactional()) {
        	syncpointRequired = CheckedValue.TRUE;
            return true;
        }

        if (this.getActivityConfig().isExplicitCommit()) {
        	syncpointRequired = CheckedValue.TRUE;
            return true;
        }

        if (GetMultiMessageSupport.BATCHGROUP.equals(this.getActivityConfig().getGetMultiMessageSupport())) {
        	syncpointRequired = CheckedValue.TRUE;
            return true;
        }
        
        syncpointRequired = CheckedValue.FALSE;
        return false;
    }

    @Override
    public ElementDefinition getOutputType() {
        return getActivityContext().getActivityOutputType();
    }

    @Override
    public boolean isConnectedToZos() throws IllegalStateException {
        // Throws until setConnectedToZos has run, so callers must set the flag before reading it.
        if (connectedToZos == CheckedValue.NOTCHECKED) {
            throw new IllegalStateException("Not Checked");
        }
        if (CheckedValue.TRUE == connectedToZos) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setConnectedToZos(boolean isZos) {
        if (isZos) {
            connectedToZos = CheckedValue.TRUE;
        } else {
            connectedToZos = CheckedValue.FALSE;
        }
        return isZos;
    }

    @Override
    public boolean isTransactional() {
        if (txGroup || xaTransaction) {
            return true;
        }
        return false;
    }

    protected ActivityResource getActivityResource(ProcessContext<N> processContext) throws MqException {

        // Only txGroup uses the group resource; XA and non-transactional runs use the process
        // resource. This choice decides which resource getMatchingClient searches.
        if (txGroup) {
            return getGroupActivityResource(processContext);
        }

        return getProcessActivityResource(processContext);
    }

    private ActivityResource getGroupActivityResource(ProcessContext<N> processContext) throws MqException {

        if (processContext == null) {
            throw new IllegalArgumentException();
        }

        ActivityResource actRes;
        // The resource is created on first use and stored in the group, so later activities in the
        // same group get the same instance and its registered clients.
        actRes = processContext.getGroupResource("BwmqLocalTransactionResourceId");

        if (actRes == null) {
            try {
                actRes = new MqActivityResource("BwmqLocalTransactionResourceId");

                processContext.setGroupResource("BwmqLocalTransactionResourceId", actRes);
            } catch (GroupNotFoundException ge) {
                // Reached when there is no enclosing group; the MqException carries a null error
                // code.
                throw new MqException(this.getActivityContext(), Messages.CODINGERR_INTERNAL_ERROR.format("setLocalTxGroupResource called with no group"), null);
            } catch (Throwable t) {
                t.printStackTrace();
                throw t;
            }
        }
        return actRes;
    }

    private ActivityResource getProcessActivityResource(ProcessContext<N> processContext) throws MqException {

        if (processContext == null) {
            throw new IllegalArgumentException();
        }

        ActivityResource actRes;

        // The resource is created on first use and stored in the process, so later activities in
        // the same process share it.
        actRes = processContext.getProcessResource("BwmqProcessResourceId");

        if (actRes == null) {
            actRes = new MqActivityResource("BwmqProcessResourceId");
            processContext.setProcessResource("BwmqProcessResourceId", actRes);
        }

        return actRes;
    }

    @Override
    public void setQueueManagerName(String queueManagerName) {
        this.queueManagerName = queueManagerName;

    }

    @Override
    public String getQueueManagerName() {
        return this.queueManagerName;
    }

    @Override
    public void returnClientToPool(AbstractMqClient client, boolean success, String Key) {

        // On success the client goes back to the pool for reuse; on failure it is invalidated so
        // the pool does not hand it out again. If either pool call throws, the client is closed
        // directly.
        try {
            if (success) {
                this.clientPool.returnObject(this, client);
            } else {
                this.clientPool.invalidateObject(this, client);
            }
        } catch (Exception e) {
            client.close();
        }
    }

}
