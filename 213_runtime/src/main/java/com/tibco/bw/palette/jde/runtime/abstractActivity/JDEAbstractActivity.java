/*
 * Runs a JDE activity asynchronously. execute marks the activity pending with a timeout of
 * 1800000, submits a JDEPluginExecutor to a cached thread pool, and records its Future under the
 * execution id joined to the activity name. The worker calls initInputMessage, setSchemaValue,
 * executeCustProgram and evalOutput in that order, then hands either the wrapped XML output or the
 * caught exception to the notifier. postExecute drops the Future and either rethrows the failure
 * or unwraps the XML document; cancel uses the same key to interrupt a running task. Subclasses
 * supply the four abstract steps and can use generateOutput and createData to build nested output
 * elements from schema metadata.
 */
package com.tibco.bw.palette.jde.runtime.abstractActivity;

import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;
import com.tibco.bw.palette.jde.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jde.runtime.pluignException.ActivityTimedOutException;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEDataConvertException;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginException;
import com.tibco.bw.palette.jde.runtime.pluignException.JDERemoteException;
import com.tibco.bw.palette.jde.runtime.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * JDE activity is AsyncActivity and can be executed in multiple threads.
 * 
 */
public abstract class JDEAbstractActivity<N> extends AsyncActivity<N> {
	
	/**
	 * Local name of the single root element that getOutputSchema creates in the output type's
	 * target namespace.
	 */
	public static final String ACTIVITY_OUTPUT = "Activity_Output";

	/**
	 * running tasks, keyed by activity execution id and activity name
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	/**
	 * Set only in init, so init must run before execute can submit any task.
	 */
	private ExecutorService threadPool = null;
	
	/**
	 * 
	 * Initialize the activity. It will initializes the thread pool.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// A cached pool has no thread limit, so concurrent executions run in parallel instead of
		// queueing behind each other.
		threadPool = Executors.newCachedThreadPool();
	}
	
	/**
	 * Initialize the activity's input.
	 */
	protected abstract void initInputMessage() throws JDEPluginAbstractException;
	
	/**
	 * Cancel the executing activity thread.
	 */
	public void cancel(ProcessContext<N> processContext) {
		// Remove the task from executingTask
		Future future = executingTasks.remove(new StringBuilder(
				String.valueOf(processContext.getActivityExecutionId()))
				.append(activityContext.getActivityName()).toString());
		// Null when postExecute has already removed the entry or nothing was registered under this
		// key.
		if (future != null) {
			// Passing true interrupts the worker thread if it is running.
			future.cancel(true);
		}
	}
	
	/**
	 * This method executes this activity
	 * 
	 */
	public void execute(N input, final ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
			throws ActivityFault {
		// The worker later passes its result or exception to this notifier's setReady, and that
		// value arrives in postExecute as message.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(1800000L);

				
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_COMMON_START,
				   new String[] {activityContext.getActivityName()});
		RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_COMMON_START);

		JDEPluginExecutor<N> runnable = new JDEPluginExecutor<N>(notifier, input, processContext);
		Future task = threadPool.submit(runnable);
		// The key is the execution id followed directly by the activity name, e.g. id 42 and name
		// Call give 42Call; cancel and postExecute must build exactly the same string.
		String taskId = new StringBuilder(String.valueOf(processContext
				.getActivityExecutionId())).append(getActivityContext()
				.getActivityName()).toString();
		executingTasks.put(taskId, task);
		

	}
	
	/**
	 * Execute the custom program.
	 * These function will be implemented to the subclass that represents to 
	 * the different business function.
	 */
	protected abstract void executeCustProgram() throws Exception;
	
	
	/**
	 * Joins a parent path and a child name with a slash, e.g. ("a", "b") gives a/b, while a null
	 * parent gives just b.
	 */
	protected String getNameSpace(String origitalName, String newName)
	{
		if (origitalName == null)
		{
			return newName;
		}

		return new StringBuilder(String.valueOf(origitalName)).append("/")
		.append(newName).toString();
  }

	
	public N postExecute(Serializable message, ProcessContext<N> processContext)
			throws ActivityFault {
		// The execution has finished, so its future is no longer needed for cancel.
		executingTasks.remove(new StringBuilder(String.valueOf(processContext
				.getActivityExecutionId())).append(activityContext.getActivityName()).toString());
		// A Throwable means the worker failed: the four JDE fault types are rethrown unchanged and
		// any other exception is wrapped in an ActivityFault.
		if (message instanceof Throwable) {
			// Handle for all exceptions
			if (message instanceof JDEPluginException) {
				throw (JDEPluginException) message;
			}
			else if (message instanceof ActivityTimedOutException) {
				throw (ActivityTimedOutException) message;
			}
			else if (message instanceof JDERemoteException) {
				throw (JDERemoteException) message;
			}
			else if (message instanceof JDEDataConvertException) {
				throw (JDEDataConvertException) message;
			}
			else {
				throw new ActivityFault(activityContext, (Throwable) message);
			}
		} else {
			N output = null;
			try {
				// Otherwise the message is the SerializableXMLDocument built in run, and the
				// document is rebuilt against this process's XML context.
				output = ((SerializableXMLDocument<N>) message)
						.getXMLDocument(processContext
								.getXMLProcessingContext());
				RuntimeLogUtil.getLogUtil(activityLogger)
				.infoTrace(RuntimeMessageBundle.INFO_COMMON_EXIT, new String[] {this.activityContext.getActivityName()});
				return output;
			} catch (IOException e) {
				throw new ActivityFault(activityContext, new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
						new Object[] {activityContext.getActivityName() }));
			}
	  
		}
	}
	
	/**
	 * Return the output schema
	 * @param processContext
	 * @return
	 */
  protected <N> N getOutputSchema(ProcessingContext<N> processContext) {

    // Builds a one-element document, Activity_Output with prefix ns0 in the output type's target
    // namespace, and returns that element rather than the document node.
    FragmentBuilder<N> builder = processContext.newFragmentBuilder();

    Model<N> model = processContext.getModel();

    builder.startDocument(null, "xml");
    try {
      builder.startElement(
          this.activityContext.getActivityOutputType().getTargetNamespace(),
          ACTIVITY_OUTPUT, "ns0");
      builder.endElement();
    } finally {
      builder.endDocument();
    }
    N doc = builder.getNode();
    // The document node's first child is the Activity_Output element built above.
    N rootElement = model.getFirstChild(doc);

    return rootElement;
  }
  
  
  /**
   * Walks the metadata list depth first: plain entries become text elements through createData,
   * with their value looked up in valueMap, while SchemaObjectNode entries become an empty element
   * whose children are filled by a recursive call.
   */
  protected <N> void generateOutput(EList<SchemaObjectMetadata> datalist, MutableModel<N> mutableModel, NodeFactory<N> noteFactory, N Jde_Search_OutputSchema, 
  		HashMap<SchemaObjectMetadata,Object> valueMap)
  {
    for (SchemaObjectMetadata data : datalist)
    {
      if (!(data instanceof SchemaObjectNode))
      {
        createData(mutableModel, noteFactory,Jde_Search_OutputSchema, data.getAttributeName(), valueMap.get(data));
      }
      else
      {
        // Element names carry no namespace and have surrounding whitespace trimmed.
        N itemNode = noteFactory.createElement("", data.getAttributeName().trim(), "");
        mutableModel.appendChild(Jde_Search_OutputSchema, itemNode);
        SchemaObjectNode node = (SchemaObjectNode)data;
        EList<SchemaObjectMetadata> child= node.getChild();
        generateOutput(child,  mutableModel,  noteFactory, itemNode, valueMap);
      }

    }

  }
  
  /**
   * Appends a nodeName element with the value as text under parentNode, trimming both; e.g. name "
   * Id " and value 1001 give an Id element with text 1001.
   */
  protected <N> void createData(MutableModel<N> mutableModel, NodeFactory<N> noteFactory, N parentNode,String nodeName,Object value)
  {
    N attrItemNode = noteFactory.createElement("", nodeName.trim(), "");
    mutableModel.appendChild(parentNode, attrItemNode);
    // String.valueOf turns a null value, such as a key missing from valueMap, into the text null.
    N NewDNvalueNode = noteFactory.createText(String.valueOf(value).trim());
    mutableModel.appendChild(attrItemNode, NewDNvalueNode);
  }
  
  /**
   * eval the output
   * @param output
   * @param processingContext
   * @return
   * @throws Exception
   */
  protected abstract <N, A> N evalOutput(N output,
        ProcessingContext<N> processingContext) throws Exception;
  
  /**
   * Set value to schema
   * @param data
   * @param model
   * @param namespace
   */
  protected abstract void setSchemaValue(N data, Model<N> model, String namespace);
  
  /**
   * This class is a runnable class which is use to executes the activity.
   * 
   */
  class JDEPluginExecutor<A> implements Runnable {

    private AsyncActivityCompletionNotifier notifier = null;

    /**
     * The same input node is used both when setting schema values and when evaluating the output.
     */
    private N inputData = null;

    private ProcessContext<N> processContext = null;

    public JDEPluginExecutor(AsyncActivityCompletionNotifier notifier,
        N input, ProcessContext<N> processContext) {
      this.notifier = notifier;
      this.inputData = input;
      this.processContext = processContext;
    }

    /**
     * This method runs the runtime activity and hands the result or the
     * failure to the completion notifier.
     * 
     */
    @Override
    public void run() {

      // The model from the process's mutable XML context is what setSchemaValue receives together
      // with the input.
      Model<N> model = processContext.getXMLProcessingContext()
          .getMutableContext().getModel();
      try {
    	// Order matters: the input is initialised and filled before the custom program runs, and
    	// output is evaluated only after that program returns.
    	JDEAbstractActivity.this.initInputMessage();
        setSchemaValue(inputData, model, null);
        executeCustProgram();
        //create the output
        N output = evalOutput(
            inputData, processContext.getXMLProcessingContext());
        // Wrapped so the output node can travel back to postExecute as a Serializable message.
        SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
            processContext.getXMLProcessingContext(), output);
        notifier.setReady(wrapper);
      } catch (Exception e) {
    	// Any exception from the four steps is logged and then handed to the notifier as the
    	// result, so postExecute rethrows or wraps it.
    	RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.ERROR_OCCURED_EXECUTE, new String[] {JDEAbstractActivity.this.activityContext.getActivityName()});
    	notifier.setReady(e);
      }
    }

  }


}
