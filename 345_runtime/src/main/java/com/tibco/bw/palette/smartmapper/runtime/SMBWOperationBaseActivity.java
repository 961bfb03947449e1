/*
 * Runs cross-reference mapping operations asynchronously for the activity runtime. init gets a
 * cross-reference service and its schema from a shared factory and starts a cached thread pool.
 * execute hands each call to that pool, and the worker's result or throwable comes back through
 * the completion notifier into postExecute. Subclasses supply the model resource and the operation
 * itself, while helpers build an empty output element and append key-part children copied from the
 * input. Running tasks are tracked by execution id plus activity name so cancel can interrupt
 * them, and destroy shuts down the pool and releases the service.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMActivityLifecycleFault;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.log.LogUtil;
import com.tibco.bw.palette.smartmapper.runtime.log.SMLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.PluginXRefServiceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.ServiceInitException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * The base class of SmartMapper BW Activity operations.
 */
public abstract class SMBWOperationBaseActivity<N> extends AsyncActivity<N> {

  /**
   * Set during init from the service, falling back to loadSchema when getSchema returns null.
   */
  protected XRefSchema schema = null;

  // Thread Pool
  protected ExecutorService threadPool = null;

  /** Service Management. */
  protected PluginXRefServiceFactory.XRefServiceInfo serviceInfo;

  //Keep all executing tasks, the key is the activityExecutionId followed by the activity name
  protected final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

  @Override
  public void init() throws ActivityLifecycleFault {
    // In timing mode, one PrintWriter per subclass name is created once and cached in the static
    // map, so all instances of the same subclass share one log file.
    if(canDebugSpeed()){
      try{
        String activityname = this.getClass().getName();
        synchronized(SMBWOperationBaseActivity.class){
          System.out.println(activityname+","+map.containsKey(activityname));
          if(!map.containsKey(activityname)){
            // The file is named after the simple class name, e.g. a class com.x.Foo gives
            // SMLog_Foo_log.txt in the working directory.
            File file = new File("SMLog_" + activityname.substring(activityname.lastIndexOf(".")+1) + "_log.txt");
            if(!file.exists()){
              file.createNewFile();
            }
            System.out.println(file.getAbsolutePath());
            fos = new PrintWriter(file);
            map.put(activityname, fos);
          }
          fos = map.get(activityname);
        }
      }catch(Exception e){
      }
    }

    // The pool must exist before execute runs; a cached pool adds a thread when all are busy and
    // reuses idle ones.
    threadPool = Executors.newCachedThreadPool();
    try {
      // The service is created first because the schema comes from it; a factory failure arrives
      // as SmartMapperException and a schema failure as XRefException, and each is wrapped into a
      // lifecycle fault with its own message key.
      serviceInfo = createService();
      this.schema = serviceInfo.service.getSchema();

      if (schema == null) {
        schema = serviceInfo.service.loadSchema();
      }

    } catch (SmartMapperException e) {
      throw new SMActivityLifecycleFault(SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR.getMessageKey(), e.getMessage(), e);
    } catch (XRefException e) {
      throw new SMActivityLifecycleFault(SMMessageBundle.SMARTMAPPER_SCHEMA_NOT_DEFINED.getMessageKey(), e);
    }
  }

  /**
   * Asks the shared factory for a service built on the subclass's model resource; an init failure
   * is logged with its stack trace and rethrown as SmartMapperException naming the resource.
   */
  private PluginXRefServiceFactory.XRefServiceInfo createService() throws SmartMapperException {
    try {
      return PluginXRefServiceFactory.getInstance().createXRefService(getERModelResource());
    } catch (ServiceInitException e) {
      SmartMapperException ex =  new SmartMapperException(activityContext, ActivityFault.createLocalizedMessage(SMMessageBundle.SMARTMAPPER_FAILED_CREATE_SERVICE, new String[] {getERModelResourceName()}).toString(), e);
      this.logErrStackTrace(ex);
      throw ex;
    }
  }

  /**
   * Only valid between init and destroy, since destroy clears serviceInfo.
   */
  public XRefService getXRefService() {
    return this.serviceInfo.service;
  }

  // When the canDebugSpeed system property is "true", operation timings are written to a per-activity file
  static private String canDebugSpeed = "false";
  /**
   * Matches only the exact lowercase string true.
   */
  static boolean canDebugSpeed() {
    return "true".equals(canDebugSpeed);
  }

  static {
    // Read once when the class loads, so changing the property afterwards has no effect.
    canDebugSpeed = System.getProperty("canDebugSpeed", "false");
  }

  private PrintWriter fos = null;
  private final static Map<String, PrintWriter> map = new HashMap<String, PrintWriter>();

  /**
   * Get the resource ID of the specified ERM model.
   *
   * @return The resource ID
   * @throws SmartMapperException
   */
  protected abstract String getERModelResourceName() throws SmartMapperException;

  /**
   * Get the resource object of the specified ERM model.
   *
   * @return The resource object
   * @throws SmartMapperException
   */
  protected abstract Object getERModelResource() throws SmartMapperException;

  /**
   * Invoke the operation.
   *
   * @param input
   *          The XML input
   * @param processContext
   *          The ProcessContext
   * @return The XML output
   * @throws SmartMapperException
   */
  public abstract N invokeOperation(N input, ProcessContext<N> processContext) throws SmartMapperException;

  /**
   * In timing mode, measures the subclass operation in milliseconds and appends the figure
   * followed by a comma, e.g. a 42 ms call writes "42,"; writes are synchronized on the static map
   * so threads sharing one writer do not interleave.
   */
  private N invokeOperation_inner(N input, ProcessContext<N> processContext) throws SmartMapperException {
    if (canDebugSpeed()) {
      N result = null;
      long l = System.currentTimeMillis();
      result = invokeOperation(input, processContext);
      l = System.currentTimeMillis() - l;
      if (fos != null) {
        synchronized (map) {
          fos.print(l + ",");
          fos.flush();
        }
      }
      return result;
    }
    return invokeOperation(input, processContext);
  }

  /**
   * Append the key part elements of the participant to the output node.
   *
   * @param input
   *          The input XML node
   * @param processingContext
   *          The processingContext
   * @param outputType
   *          The NodeType of output node
   * @param part
   *          The Participant
   * @param isShowNonkeys
   *          Whether non-key parts are appended too
   * @return
   */
  protected <N> N createOutputType(N input, ProcessingContext<N> processingContext, N outputType, Participant part, boolean isShowNonkeys) {
    // Returns null when the output node or the participant is missing; otherwise key parts are
    // appended in the participant's order, and parts whose isKey flag is not Y are skipped unless
    // isShowNonkeys is set.
    if (outputType == null) {
      return null;
    }
    if (part != null) {
      ArrayList<KeyPart> keyParts = part.getKeyParts();
      for (KeyPart keyPart : keyParts) {// content childNodes
        if (isShowNonkeys) {
          outputType = createKeyPart(input, processingContext, outputType, keyPart);
        } else {
          // Case-sensitive comparison, and getIsKey must not return null here.
          if (keyPart.getIsKey().equals("Y")) {
            outputType = createKeyPart(input, processingContext, outputType, keyPart);
          }
        }
      }
    } else {
      return null;
    }
      return outputType;
  }

  /**
   * create the keypart element
   * @param <N> T
   * @param keyPart
   * @return
   */
  public <N> N createKeyPart(N input, ProcessingContext<N> processingContext, N outputType, KeyPart keyPart) {
    MutableModel<N> model = processingContext.getMutableContext().getModel();
    NodeFactory<N> nodeFatory = model.getFactory(outputType);
    String inputDataValue = "";
    // The value is looked up in the input by the key part's name.
    inputDataValue = ERModelUtil.instance.getInputParameterStringValueByName(input, processingContext, keyPart.getName());
    if ((inputDataValue == null || "".equals(inputDataValue)) && "I".equals(keyPart.getType())) {
      inputDataValue = String.valueOf(0);
    }
    if (inputDataValue != null && !"".equals(inputDataValue)) {
      // The element has empty namespace and prefix, and its text child is attached before the
      // element is appended to the output node.
      N outputId = nodeFatory.createElement("", keyPart.getName(), "");
      N contentValueNode_id = nodeFatory.createText(inputDataValue);
      model.appendChild(outputId, contentValueNode_id);
      model.appendChild(outputType, outputId);
    }
    return outputType;
  }

  public void destroy() {

    // Release Thread Pool
    if (threadPool != null) {
      // shutdown lets submitted tasks finish but accepts no new ones; clearing the field makes a
      // second destroy skip this step.
      threadPool.shutdown();
      threadPool = null;
    }

    if (serviceInfo != null) {
      // Clearing the field after release keeps a repeated destroy from releasing the same service
      // twice.
      PluginXRefServiceFactory.getInstance().release(serviceInfo);
      serviceInfo = null;
    }
  }

  public void cancel(ProcessContext<N> processContext) {
	// The key must be built the same way as in execute; cancel(true) interrupts the worker thread
	// if the task is already running.
	Future task = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
	if (task != null) {
	  task.cancel(true);
	  task = null;
	}
  }

  /**
   * Executor for the operation method in the multithread mode.
   */
  class OperationBaseExecutor<A> implements Runnable {

    private AsyncActivityCompletionNotifier notifier = null;

    private N inputData = null;

    private ProcessContext<N> processContext = null;

    /**
     * The constructor of an operation executor.
     *
     * @param notifier
     *          A AsyncActivityCompletionNotifier to notify the operation is done or is failed
     * @param input
     *          The input of the operation
     * @param processContext
     *          The processContext
     */
    public OperationBaseExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
      this.notifier = notifier;
      this.inputData = input;
      this.processContext = processContext;
    }

    /**
     * Runs on a pool thread, so the logger is bound first; on success a serializable wrapper of
     * the result is passed on, and any Throwable, errors included, is passed as the value so
     * postExecute can turn it into a fault.
     */
    public void run() {
      setActivityLoggerToLogUtil();
      N result_out = null;
      try {
        result_out = invokeOperation_inner(inputData, processContext);
        // Serialize the result
        SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), result_out);
        notifier.setReady(wrapper);
      } catch (Throwable e) {
        notifier.setReady(e);
      }
    }
  }

  /**
   * Get the output result type of Operation
   *
   * @param <N>
   *          T
   * @param processContext
   *          ProcessContext
   * @return
   */
  protected <N> N getOutputNode(ProcessingContext<N> processContext, String activityType) {
    // Builds a document holding one empty element named by activityType in the output type's
    // target namespace with prefix ns0, and returns that element rather than the document node.
    FragmentBuilder<N> builder = processContext.newFragmentBuilder();
    Model<N> model = processContext.getModel();
    builder.startDocument(null, "xml");
    try {
      builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), activityType, "ns0");
      builder.endElement();
    } finally {
      // endDocument runs in finally so the document is closed even if writing the element throws.
      builder.endDocument();
    }
    N output = builder.getNode();
    N resultList = model.getFirstChild(output);
    return resultList;
  }

  /* (non-Javadoc)
   * @see com.tibco.bw.runtime.AsyncActivity#execute(java.lang.Object, com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.AsyncActivityController)
   */
  @Override
  public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
      throws ActivityFault {
    printStartLog(processContext, input);
    // execute returns right after submitting; the worker thread later completes this notifier.
    final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
    OperationBaseExecutor<N> runnable = new OperationBaseExecutor<N>(notifier, input, processContext);
    // Wrapping the runnable in a FutureTask with a null result gives cancel a Future it can
    // interrupt.
    final FutureTask<Object> task = new FutureTask<Object>(runnable, null);
    final String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
    // The task is registered before it is submitted so a cancel arriving immediately can still
    // find it.
    executingTasks.put(taskId, task);
    threadPool.execute(task);
  }

  /* (non-Javadoc)
   * @see com.tibco.bw.runtime.AsyncActivity#postExecute(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
   */
  @Override
  public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
	// The tracking entry is removed first, whatever the value turns out to be.
	executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
    setActivityLoggerToLogUtil();
    // A SmartMapperException from the operation is rethrown as is, any other Throwable is wrapped
    // with its string form and logged, and anything else is taken as the serialized result.
    if (value instanceof SmartMapperException) {
      throw (SmartMapperException) value;
    } else if (value instanceof Throwable) {
      SmartMapperException ex = new SmartMapperException(activityContext, String.valueOf(value), (Throwable) value);
      this.logErrStackTrace(ex);
      throw ex;
    } else {
      try {
        SerializableXMLDocument<N> serializableDoc = (SerializableXMLDocument<N>) value;
        N output = serializableDoc.getXMLDocument(processContext.getXMLProcessingContext());
        printEndLog(processContext, output);
        return output;
      } catch (IOException e) {
        SmartMapperException ex = new SmartMapperException(activityContext, SMMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new String[]{activityContext.getActivityName()});
        this.logErrStackTrace(ex);
        throw ex;
      }
    }
  }

  /**
   * Set ActivityLogger to LogUtil
   */
  private void setActivityLoggerToLogUtil() {
    // Called at the start of execute, the worker's run and postExecute, so LogUtil calls in each
    // go through this activity's logger.
    LogUtil.setLogger(new SMLogger(this.activityLogger));
  }

  /**
   * print start log
   * @param processContext
   * @param input
   */
  private void printStartLog(ProcessContext<N> processContext, N input) {
    this.setActivityLoggerToLogUtil();
    // The input is serialized only when debug is on, so that cost is skipped otherwise.
    if (LogUtil.isDebugEnabled()) {
      String inputStr = XMLUtils.serializeNode(input, processContext.getXMLProcessingContext());
      LogUtil.trace(SMMessageBundle.START, this.getActivityUniqueID());
      LogUtil.trace(SMMessageBundle.INPUT_DATA, this.getActivityUniqueID(), inputStr);
    }
  }

  /**
   * print end log
   * @param processContext
   * @param output
   */
  protected void printEndLog(ProcessContext<N> processContext, N output) {
    if (LogUtil.isDebugEnabled()) {
      String outputStr = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
      LogUtil.trace(SMMessageBundle.OUTPUT_DATA, this.getActivityUniqueID(), outputStr);
      LogUtil.trace(SMMessageBundle.END, this.getActivityUniqueID());
    }
  }

  /**
   * print uniqueID
   *
   * @return
   */
  protected String getActivityUniqueID() {
    // For process P and activity A the result is "P - A".
    StringBuilder builder = new StringBuilder();
    builder.append(activityContext.getProcessName()).append(" - ").append(activityContext.getActivityName());
    return builder.toString();
  }

  public void logErrStackTrace(Throwable t) {
    // Errors are logged with their stack trace only when error logging is enabled.
    if (LogUtil.isErrorEnabled()) {
      LogUtil.error(t);
    }
  }
}
