/*
 * Runs an MQ browse asynchronously. execute builds a cancel token from the execution id and
 * activity name and takes a client: the one already stored in the process resource for this
 * activity, a pooled one or a new one. It wraps the client in a FutureTask and hands it to a
 * cached thread pool. onMessage completes the pending notifier for the token with an
 * ElementWrapper, and postExecute unwraps it, returning the response node or throwing the carried
 * exception. The task, notifier and reuse maps share that token as key, so execute and cancel must
 * build it the same way.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.MqBrowseClient;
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

public class MqBrowseActivity<N>  extends AsyncActivity<N> implements
    MqActivity<N>, MqGetCallbackHandler {

  /**
   * Tri-state so that a value not yet determined can be told apart from true and false.
   */
  protected enum CheckedValue {
    NOTCHECKED, TRUE, FALSE
  }

  protected MqLogger logger;

  /**
   * Set once through setIndexedQueue; while still NOTCHECKED, getIndexedQueue reports true.
   */
  protected CheckedValue indexedQueue = CheckedValue.NOTCHECKED;
  /**
   * Must be set through setConnectedToZos before isConnectedToZos is read, otherwise that call
   * throws.
   */
  protected CheckedValue connectedToZos = CheckedValue.NOTCHECKED;
  protected CheckedValue syncpointRequired = CheckedValue.FALSE;

  private ResourceReference sslClientReference;
  private IdentityTrust identityTrust;
  /**
   * Cancel tokens of the executions that reused a stored client. postExecute removes the entry and
   * then drops that client on a connection failure.
   */
  ConcurrentHashMap<String, Boolean> loopingExecutions = new ConcurrentHashMap<String, Boolean>();
  private String fqActivityName = null;

  private String queueManagerName = null;

  ExecutorService executor = null;
  /**
   * Running browse tasks by cancel token, so that cancel can interrupt the one for an execution.
   */
  ConcurrentHashMap<String, FutureTask<N>> executingTasks = new ConcurrentHashMap<String, FutureTask<N>>();
  /**
   * Completion notifiers by cancel token; onMessage removes the entry and marks it ready.
   */
  ConcurrentHashMap<String, AsyncActivityCompletionNotifier> notifiers = new ConcurrentHashMap<String, AsyncActivityCompletionNotifier>();
  private boolean pcfAgentCapable = true;

  @Property(name = "Connection")
  public MqConnectionResource connectionResource;

  /**
   * Pool of browse clients keyed by this activity instance, built in init with limits taken from
   * the activity configuration.
   */
  private GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>> clientPool;

  
  @Property
  public BrowseConfig activityConfig;

  
  @Override
  public BrowseConfig getActivityConfig() {
    return activityConfig;
  }

  @Override
  public MqConnectionResource getConnectionConfig() {
    return connectionResource;
  }

  @Override
  public void init() throws ActivityLifecycleFault {
    try {
      clientPool = new GenericKeyedObjectPool<Activity<N>, AbstractMqClient<N>>(new MqClientKeyedObjectPoolFactory<N>(),
          MqClientKeyedObjectPoolFactory.getPoolConfig(activityConfig));
      initLogger();
      // Identity trust is loaded only when TLS is on and an SSL client resource is referenced;
      // otherwise getIdTrust returns null.
      if (getConnectionConfig().isTlsEnabled()) {
        sslClientReference = getConnectionConfig().getSSLClient();
        if (sslClientReference != null) {
          identityTrust = ((SSLClientResource)sslClientReference.getResource()).getIdentityTrust();
        }
      }
      // Cached pool: each execution gets a thread, and idle threads are reused.
      executor = Executors.newCachedThreadPool();
      if(getLogger().isDebugEnabled()) {
        getLogger().debug(Messages.DEBUG_FORMAT1.format("Browse Activity ["+ getFQActivityName() +"] initialized"));
      }

    } catch (Exception e) {
      e.printStackTrace();
      throw new ActivityLifecycleFault(e);
    }
  }

  @Override
  public void destroy() {
    if (executor != null) {
      // shutdownNow interrupts running browse tasks before the client pool is closed.
      executor.shutdownNow();
    }
    try {
      if (clientPool != null) {
        clientPool.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.destroy();
  }

  @Override
  public void execute(N inputNode, ProcessContext<N> context, AsyncActivityController asyncActivityController) throws ActivityFault {

    MqBrowseClient<N> client = null;
    boolean borrowed = false;

    try {
      // Example: execution id 42 and activity name Browse give the token 42Browse; cancel rebuilds
      // the same string.
      String cancelToken = new StringBuilder(String.valueOf(context.getActivityExecutionId())).append(this.getActivityContext().getActivityName()).toString();

      ActivityResource resource = getActivityResource(context);

      // The process resource may already hold a client for this activity id from an earlier
      // execution in the same process; that client is reused.
      AbstractMqClient<N> storedClient = ((MqActivityResource<N>) resource).getMatchingClient(this.getActivityContext().getActivityId());
      if (storedClient == null) {
        if (activityConfig.isPoolActivity()) {

          // An exhausted pool shows up as NoSuchElementException, which is mapped below to the
          // pool-exhausted error.
          client = (MqBrowseClient<N>) clientPool.borrowObject(this);
          borrowed = true;
          client.takeOver(cancelToken, this, context, this, inputNode, resource);
        } else {
          client = new MqBrowseClient<N>(cancelToken, this, context, this, inputNode, resource);

        }
      } else {
        // Reuse the client already stored in the process resource for this activity
        client = (MqBrowseClient<N>) storedClient;
        client.takeOver(cancelToken, this, context, this, inputNode, resource);
      }

      // The output reaches the engine through onMessage, not through the task's result.
      FutureTask<N> task = new FutureTask<N>(client);
      executingTasks.put(cancelToken, task);
      // The notifier is stored before the task starts, so onMessage can find it for this token.
      AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(Integer.MAX_VALUE);
      notifiers.put(cancelToken, notifier);
      if (storedClient != null) {
        // Marks reuse so that postExecute knows a connection failure should drop the stored
        // client.
        loopingExecutions.put(cancelToken, Boolean.TRUE);
      }
      executor.execute(task);
      // From here the task owns the borrowed client, so the finally block must no longer
      // invalidate it.
      borrowed = false;
      if(getLogger().isDebugEnabled()) {
        getLogger().debug(Messages.DEBUG_FORMAT1.format("Browse Activity ["+ getFQActivityName() +"] execute called"));
      }

    } catch (MqException e) {
      throw e;

    } catch (NoSuchElementException e) {
      throw new MqException(getActivityContext(), Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.format(e.getLocalizedMessage()),
          Messages.ERROR_ACTIVITY_POOL_EXHAUSTED.getErrorCode());

    } catch (Exception e) {
      throw new MqException(getActivityContext(), Messages.ERROR_GETTING_MESSAGE.format(e.getLocalizedMessage()),
          Messages.ERROR_GETTING_MESSAGE.getErrorCode());
    } finally {
      // Still true only when a failure came after borrowing and before the hand-off; the client is
      // then removed from the resource and invalidated rather than returned.
      if (borrowed) {
        ((MqActivityResource<N>) getActivityResource(context)).deleteClient(client);
        returnClientToPool(client, false, null);
      }
    }

  }

  @Override
  public N postExecute(Serializable outputObject, ProcessContext<N> context)
      throws ActivityFault {

    ElementWrapper<N> wrapper;
    try {
      wrapper = (ElementWrapper<N>) outputObject;
    } catch (ClassCastException ex) {
      throw new MqException(getActivityContext(), Messages.CODINGERR_INTERNAL_ERROR.format(ex.getLocalizedMessage()), Messages.CODINGERR_INTERNAL_ERROR.getErrorCode());

    }
    // The entry is removed on every outcome so the map does not grow; the controller id is the
    // cancel token that onMessage passed to ElementWrapper.
    boolean reused = loopingExecutions.remove(wrapper.getControllerID()) != null;
    if (wrapper.getMqex() != null) {
      if (reused) {
        // Release the stored client and its connection
        if (wrapper.getMqex().isConnectionException()) {
          ActivityResource resource = getActivityResource(context);
          AbstractMqClient<N> client = ((MqActivityResource<N>) resource).getMatchingClient(this.getActivityContext().getActivityId());
          ((MqActivityResource<N>) resource).deleteClient(client);
        }
      }
      throw wrapper.getMqex();
    }
    if(getLogger().isDebugEnabled()) {
      getLogger().debug(Messages.DEBUG_FORMAT1.format("Browse Activity ["+ getFQActivityName() +"] postExecute called"));
    }
    return wrapper.getResponseNode();

  }

  /**
   * The method's own type parameter N hides the class's N.
   */
  @Override
  public <N> void onMessage(N message, String cancelToken,
      MqExplicitClientAck clientAck, MqException exception,
      ProcessingContext<N> processingContext) {

    // Both entries for the token are cleared; the notifier has to be present, which execute
    // ensures by registering it before starting the task.
    AsyncActivityCompletionNotifier notifier = notifiers.remove(cancelToken); 
    executingTasks.remove(cancelToken);
    notifier.setReady(new ElementWrapper<N>(cancelToken, message, exception));

  }



  @Override
  public ActivityContext<N> getActivityContext() {
    return activityContext;
  }

  /**
   * Returns the string value of the first child element with this local name and no namespace, or
   * null when there is none.
   */
  public static<N> String getChildElementStringValue(String elementName, N node, ProcessingContext<N> ctx) {
    Model<N> mod = ctx.getModel();
    String rt = null;
    N theNode = mod.getFirstChildElementByName(node, null, elementName);
    if (theNode != null) {
      rt = mod.getStringValue(theNode);
    }
    return rt;

  }

  /**
   * Reads the child element named bytes as a base64Binary atom; returns null if that child is
   * absent or the value cannot be cast.
   */
  public <A> byte[] getBinaryInput(N root, ProcessingContext<N> pc) {

    TypedContext<N, A> tctx = pc.getTypedContext(null);
    TypedModel<N, A> model = tctx.getModel();
    AtomBridge<A> ab = tctx.getAtomBridge();
    byte[] rt = (byte[])null;
    try {
      N theNode = model.getFirstChildElementByName(root, null, "bytes");
      if (theNode != null) {
        Iterable<? extends A> atom = model.getValue(theNode);
        rt = ab.getBase64Binary(ab.unwrapAtom(atom));
      }
    } catch (AtomCastException e) {
      e.printStackTrace();
    }
    return rt;
  }

  
  @Override
  public void cancel(ProcessContext<N> context) {
    // Rebuilt as in execute so that it finds the same task; cancel(true) interrupts the running
    // thread, and an unknown token does nothing.
    String cancelToken = new StringBuilder(String.valueOf(context.getActivityExecutionId())).append(this.getActivityContext().getActivityName()).toString();
    FutureTask<N> task = executingTasks.get(cancelToken);
    if (task != null) {
      task.cancel(true);
    }
  }

  private void initLogger() {
    String loggerName = getActivityConfig().getLoggerName();
    // Example: module M and activity Browse, with no configured name, give M.Browse.DefaultLogger.
    if (loggerName == null || loggerName.length() == 0) {
      loggerName = getActivityContext().getModuleName() +"."+ activityContext.getActivityName() +".DefaultLogger";
    } 
    logger = new Slf4jLogger(loggerName);

  }

  @Override
  public MqLogger getLogger() {
    return logger;
  }

  @Override
  public IdentityTrust getIdTrust() {
    return identityTrust;
  }

  /**
   * Returns null for null or empty input, the value itself when it has no whitespace, and throws
   * otherwise; Q1 passes, while Q 1 throws with the key and value in the message.
   */
  public static String valNoWhitespc(String key, String value) throws Exception {
    String rt = null;
    if ((value==null)||(value.isEmpty())) return rt;
    
    boolean goodstring = true;
    char[] carray = value.toCharArray();
    for (int i=0; i<carray.length; i++) {
      if (Character.isWhitespace(carray[i])) {
        goodstring = false;
        break;
      }
    }
    if (goodstring) {
      rt = value;
    } else {
      throw new Exception(Messages.ERROR_BAD_PARM.format(key, value));
    }

    return rt;
  }

  @Override
  public boolean isXaTransaction() {
    return false;
  }

  @Override
  public void setIndexedQueue(boolean indexed) throws IllegalStateException{
    // Only one assignment is allowed; a second call throws even if it passes the same value.
    if (indexedQueue != CheckedValue.NOTCHECKED) throw new IllegalStateException("IsIndexedQueue already Set");
    this.indexedQueue  = indexed ? CheckedValue.TRUE : CheckedValue.FALSE;
    return;
  }

  @Override
  public boolean getIndexedQueue() {
    boolean rt = false;
    // NOTCHECKED counts as indexed, so only an explicit false reports false.
    if (indexedQueue != CheckedValue.FALSE) rt = true;
    return rt;
  }

  @Override
  public String getActivityName() {
    return this.getActivityContext().getActivityName();
  }

  @Override
  public String getFQActivityName() {
    
    // Cached after the first successful build as module.process.activity; on failure the exception
    // message is returned and nothing is cached, so the next call tries again.
    if (fqActivityName != null) return fqActivityName;
    try {
      fqActivityName = new StringBuilder(String.valueOf(this.getActivityContext().getModuleName())).append(".").append(this.getActivityContext().getProcessName())
          .append(".").append(this.getActivityContext().getActivityName()).toString();
      return fqActivityName;
    } catch (Exception e) {
      return e.getLocalizedMessage();
    }

  }

  @Override
  public boolean isActivity() {
    return true;
  }

  @Override
  public boolean isPooledActivity() {
    return getActivityConfig().isPoolActivity();
  }

  @Override
  public boolean isSyncRequired() {
    return false;
  }

  @Override
  public ElementDefinition getOutputType() {
    return this.getActivityContext().getActivityOutputType();
  }

  @Override
  public boolean isConnectedToZos() throws IllegalStateException {
    // Precondition: setConnectedToZos must have been called first.
    if (connectedToZos == CheckedValue.NOTCHECKED) throw new IllegalStateException("Not Checked");
    if (CheckedValue.TRUE == connectedToZos) return true;
    return false;
  }

  @Override
  public boolean setConnectedToZos(boolean connected) {
    if (connected) {
      connectedToZos = CheckedValue.TRUE;
    } else {
      connectedToZos = CheckedValue.FALSE;
    }
    return connected;
  }

  @Override
  public boolean setPcfAgentCapable(boolean connected) {
    this.pcfAgentCapable = connected;
    return connected;
  }

  @Override
  public boolean getPcfAgentCapable() {
    return pcfAgentCapable;
  }

  @Override
  public boolean isTransactional() {
    return false;
  }
  
  protected ActivityResource getActivityResource(ProcessContext<N> pc) throws MqException {
    ActivityResource rt = null;
    rt = getOrCreateActivityResource(pc);
    return rt;
  }
  
  private ActivityResource getOrCreateActivityResource(ProcessContext<N> pc) throws MqException {
    ActivityResource pr = null;
    // A null process context is rejected with IllegalArgumentException.
    if (pc == null) throw new IllegalArgumentException();
    
    // One resource per process context under this fixed key, created on first use; later calls in
    // the same process get the same instance.
    pr = pc.getProcessResource("BwmqProcessResourceId");
    if (pr == null) {
        pr = new MqActivityResource<N>("BwmqProcessResourceId");
        pc.setProcessResource("BwmqProcessResourceId", pr);
    }
      
    return pr;
  }

  
  @Override
  public void setQueueManagerName(String queueManagerName) {
    this.queueManagerName = queueManagerName;
  }

  @Override
  public String getQueueManagerName() {
    return queueManagerName;
  }

  @Override
  public void returnClientToPool(AbstractMqClient client, boolean returnObject, String connectionResourceUrl) {
    try {
      // true gives the client back to this activity's pool for reuse, false invalidates it; if the
      // pool call fails, the client is closed instead.
      if (returnObject) {
        clientPool.returnObject(this, client);
      } else {
        clientPool.invalidateObject(this, client);
      }
    } catch (Exception ignored) {
      client.close();

    }
  }
}
