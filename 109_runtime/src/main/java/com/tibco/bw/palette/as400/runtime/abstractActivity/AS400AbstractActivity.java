/*
 * Runs an activity's work off the engine thread. execute marks the activity pending, registers a
 * ProgramCallExecutor in executingTasks under the execution id plus activity name, and starts it
 * on a cached pool so cancel can find and interrupt it. The worker flattens the XML input into
 * path/value pairs (skipped for BINARY input), calls the subclass's executeCustProgram, builds the
 * reply with evalOutput, and passes either a SerializableXMLDocument or an exception to the
 * notifier. postExecute then rethrows the exception or unwraps the document. init must run before
 * execute because it creates the pool and sets pcx and tns.
 */
package com.tibco.bw.palette.as400.runtime.abstractActivity;

import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.AbstractProgramObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.exception.ActivityTimedOutException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiParameterConvertException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiPluginException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiRemoteException;
import com.tibco.bw.palette.as400.runtime.exception.ParameterConvertException;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.As400ActivityLogger;
import com.tibco.bw.palette.as400.runtime.util.ConvertSpecialCharacter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.xml.bind.DatatypeConverter;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.osgi.framework.FrameworkUtil;

import utilities.AboutToolbox;

/**
 * Subclasses supply the configuration, the program call and the output mapping; the remaining
 * protected members are helpers for reading named input elements, building output elements and
 * resolving data queue names.
 */
public abstract class AS400AbstractActivity<N> extends
		AsyncActivity<N> {
	
	/**
	 * Keyed by activity execution id plus activity name. cancel() and the finished task remove by
	 * the same concatenation, so every place must build the key identically.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	/**
	 * Created in init and stopped with shutdownNow in destroy, which interrupts workers that are
	 * still running.
	 */
	private ExecutorService threadPool = null;
	protected ProcessingContext<N> pcx;
	/**
	 * Target namespace of the activity output type, set in init; getOutputSchema puts the root
	 * output element in this namespace.
	 */
	protected String tns = "";
	
	/**
	 * Static, so it is shared by every instance of every subclass and the version line is logged
	 * once rather than per activity.
	 */
	private static boolean versionInfoPrinted = false;
	protected static final String XSD_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		activityLogger = new As400ActivityLogger(this.getClass());
		threadPool = Executors.newCachedThreadPool();
		// Called before pcx and tns are assigned below, so subclass implementations cannot rely on
		// either field here.
		initInputMessage();
		
		pcx = activityContext.getXMLProcessingContext();
		
		tns = activityContext.getActivityOutputType().getTargetNamespace();
		
		if (activityLogger.isInfoEnabled() && (!versionInfoPrinted)){
			String frameworkVersion = AboutToolbox.getVersionDescription();
			// Newlines are flattened so the version description fits on one log line.
			frameworkVersion = frameworkVersion.replace("\n", " "); 
			activityLogger.info(RuntimeMessageBundle.INFO_ACTIVITY_INIT_VER, new String[]{FrameworkUtil.getBundle(this.getClass()).getVersion().toString(), frameworkVersion});
			versionInfoPrinted = true;
		}
	}
	
	@Override
	public void destroy() {
		if (threadPool != null) {
			threadPool.shutdownNow();
		}
		super.destroy();
	}
	
	protected abstract void initInputMessage() throws ActivityLifecycleFault;
	
	protected abstract AbstractObject getActivityConfig();

	@Override
	public void cancel(ProcessContext<N> processContext) {
		// Removing first leaves nothing for the worker's finally block to remove; it then removes
		// a missing key, which is harmless.
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null){
			// Passing true interrupts the worker thread if it is running; a task that has not
			// started yet will not run.
			future.cancel(true);
		}
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
			throws ActivityFault {
		AbstractObject abstractObject = getActivityConfig();
		AsyncActivityCompletionNotifier notifier = null;
		// The interval is multiplied by 1000 before setPending; for example, an interval of 30
		// gives 30000. Configurations that are not program objects pass 0.
		if (abstractObject!= null && abstractObject instanceof AbstractProgramObject){
			AbstractProgramObject abstractProgramObject = (AbstractProgramObject)abstractObject;
			notifier = asyncActivityController.setPending(abstractProgramObject.getInterval() * 1000);
		} else {
			notifier = asyncActivityController.setPending(0);
		}
		
		if (activityLogger.isDebugEnabled()){
			activityLogger.debug(RuntimeMessageBundle.INFO_COMMON_START, new String[]{activityContext.getActivityName()});
			activityLogger.debug(RuntimeMessageBundle.TRACE_COMMON_START);
		}
		// The task is registered under the same key that cancel() uses, before it is handed to
		// the pool, so it is present before it can finish.
		ProgramCallExecutor<N> runnable = new ProgramCallExecutor<N>(notifier, input, processContext);
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		executingTasks.put(taskId, task);
		// execute returns at once; the result comes back later through the notifier and then
		// postExecute.
		threadPool.execute(task);
	}
	
	protected abstract Object executeCustProgram(List<InputValue> inputData, N input)
			throws AS400PluginAbstractException;
	
	/**
	 * Every exception from the call path is caught and handed to the notifier rather than thrown
	 * from the pool thread.
	 */
	class ProgramCallExecutor<A> implements Runnable{
		private AsyncActivityCompletionNotifier  notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext;
		
		public ProgramCallExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}
		
		@Override
		public void run() {
			if (activityLogger.isDebugEnabled()){
				activityLogger.debug("ProgramCallExecutor.run() ENTER");
			}
			Object result = null;

			MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
			SerializableXMLDocument<N> wrapper = null;
			try {
				// For BINARY input the subclass gets a null list and must read the raw input node
				// itself, for example through getBytesFromInput.
				if (InputSourceEnum.BINARY.equals(getActivityConfig().getInputSource())){
					result = executeCustProgram(null, inputData);
					N output = evalOutput(result, inputData, processContext.getXMLProcessingContext());
					wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
				} else {
					List<InputValue> inputList = new ArrayList<InputValue>();
					// The null prefix keeps top-level names without a leading slash.
					setSchemaValue(inputData, (Model<N>) model, inputList, null);
					result = executeCustProgram(inputList,inputData);
					N output = evalOutput(result, inputData, processContext.getXMLProcessingContext());
					wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
				}	
				notifier.setReady(wrapper);
				
			} catch (Exception e) {
				// Conversion failures and NumberFormatException are both wrapped as
				// IBMiParameterConvertException carrying the original message; any other exception
				// is logged and passed through unchanged for postExecute to classify.
				if (e instanceof ParameterConvertException) {
					IBMiParameterConvertException e1 = new IBMiParameterConvertException(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,
									new Object[] { e.getMessage()}));
					notifier.setReady(e1);
				} else if(e instanceof NumberFormatException) {
					IBMiParameterConvertException e1 = new IBMiParameterConvertException(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,
									new Object[] { e.getMessage()}));
					notifier.setReady(e1);
				} else {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_EXECUTE,new String[]{activityContext.getActivityName()});
					notifier.setReady(e);
				}
			} finally {
				// Runs on success, failure and interruption alike, so finished tasks do not stay
				// in the map.
				executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
			}
			
			if (activityLogger.isDebugEnabled()){
				activityLogger.debug("ProgramCallExecutor.run() LEAVE");
			}
		}
	}
	
	/**
	 * Walks the child elements depth first in document order. Each element without child elements
	 * becomes one InputValue whose path joins the ancestor names below input with "/". For
	 * example, children <id>5</id> and <addr><city>X</city></addr> yield ("id","5") and
	 * ("addr/city","X"). Attributes are not read, and repeated names give repeated entries.
	 */
	public void setSchemaValue(N input, Model<N> model,
			List<InputValue> inputList, String itemSpace) {
		
		// A null input logs and returns, leaving inputList unchanged.
		if (input == null) {
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_COMMON_NO_INPUT,
						new String[] { activityContext.getActivityName() });
			}
			return;
		}
		Iterator<N> it = model.getChildElements(input).iterator();
		while (it.hasNext()) {
			N item = it.next();
			String name = model.getLocalName(item);
			
			Iterator<N> initem = model.getChildElements(item).iterator();
			// Having no child element marks a leaf; its string value is taken as the data.
			if (!initem.hasNext()) {
				name = model.getLocalName(item);
				String data = model.getStringValue(item);
				
				inputList.add(new InputValue(getNameSpace(itemSpace, name), data));
				if (activityLogger.isDebugEnabled()){
					activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_ITEM.format(new String[]{activityContext.getActivityName(), getNameSpace(itemSpace, name), data}));
				}
			} else {
				setSchemaValue(item, model, inputList,
						getNameSpace(itemSpace, name));
			}
		}
	}

	/**
	 * Declares its own type parameters N and A, which shadow the class's N inside this method.
	 */
	protected abstract <N, A> N evalOutput(Object result, N input,
			ProcessingContext<N> processingContext)
			throws Exception;

	/**
	 * A null prefix returns newName alone; otherwise the result is prefix + "/" + newName, e.g.
	 * ("addr","city") gives "addr/city".
	 */
	protected String getNameSpace(String origitalName, String newName) {
		if (origitalName == null)
			return newName;
		return origitalName + "/" + newName;
	}

	/**
	 * Receives whatever the worker passed to setReady: an exception or a SerializableXMLDocument.
	 */
	@Override
	public N postExecute(Serializable message, ProcessContext<N> processContext)
			throws ActivityFault {
		if (message instanceof Exception) {
			if (message instanceof IBMiPluginException) {
				IBMiPluginException pluginException = (IBMiPluginException) message;
				throw pluginException;
			} else if (message instanceof ActivityTimedOutException) {
				throw (ActivityTimedOutException) message;
			} else if (message instanceof IBMiRemoteException) {
				IBMiRemoteException e = (IBMiRemoteException) message;
				throw e;
			} else if (message instanceof IBMiParameterConvertException) {
				IBMiParameterConvertException e = (IBMiParameterConvertException) message;
				throw e;
			} else {
				// Any exception not listed above is wrapped in a generic ActivityFault with the
				// original as the cause.
				throw new ActivityFault(activityContext, (Throwable) message);
			}
		} 
		
		try {
			// A message that is not an exception is taken to be the document built in
			// ProgramCallExecutor.
			N output = ((SerializableXMLDocument<N>) message)
					.<N> getXMLDocument(processContext.getXMLProcessingContext());
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.INFO_COMMON_EXIT,
						new String[] { activityContext.getActivityName() });
			}
			return output;
		} catch (IOException e) {
			throw new ActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							new Object[] { activityContext.getActivityName() }));
		}
	}

	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		// Uses "Activity_Output" as the default root element name.
		return getOutputSchema(processContext, "Activity_Output");
	}

	/**
	 * Builds a document holding one empty element in tns with prefix ns0 and returns that element,
	 * the first child of the document node, so callers can append output under it.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> processContext,
			String name) {
		FragmentBuilder<N> builder = processContext
				.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(tns, name, "ns0");
			builder.endElement();
		} finally {
			// Closing the document in finally ends the builder even if startElement throws.
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}
	
	/**
	 * Recursively mirrors the metadata tree. A SchemaObjectNode becomes an element with a trimmed
	 * name and is descended into. Any other entry becomes a text leaf whose value is looked up in
	 * valueMap by the metadata object itself. Elements are created with an empty namespace.
	 */
	protected void generateOutput(
			EList<SchemaObjectMetadata> datalist,
			MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory,
			N aS400_Search_OutputSchema,
			HashMap<SchemaObjectMetadata, Object> valueMap) {
		for (SchemaObjectMetadata data : datalist) {
			if (data instanceof SchemaObjectNode) {
				// 节点
				final N itemNode = noteFactory.createElement("",
						data.getName().trim(), "");
				// 添加节点
				mutableModel.appendChild(aS400_Search_OutputSchema, itemNode);
				// 取出子节点
				SchemaObjectNode node = (SchemaObjectNode) data;
				EList<SchemaObjectMetadata> child = node.getChild();
				// 递归
				generateOutput(child, mutableModel, noteFactory, itemNode,
						valueMap);
			} else {
				// With no map entry the value is null, and createData then writes the text "null".
				createData(mutableModel, noteFactory, aS400_Search_OutputSchema,data.getName(), valueMap.get(data));
			}
		}
	}
	
	protected <N> void createData(
			MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, 
			N parentNode,
			String nodeName, 
			Object value) {
		// The name passes through ConvertSpecialCharacter before it is trimmed and used as the
		// element name.
		String newNodeName=ConvertSpecialCharacter.getInstance().getConvertValue(nodeName);
		final N attrItemNode = noteFactory.createElement("",
				newNodeName.trim(), "");
		mutableModel.appendChild(parentNode, attrItemNode);
		// String.valueOf turns any value, null included, into text, which is then trimmed.
		N NewDNvalueNode = noteFactory.createText(String.valueOf(value).trim());
		mutableModel.appendChild(attrItemNode, NewDNvalueNode);
		
	}
	
	/**
	 * Reads the first child element named "bytes" in no namespace and unwraps its typed value as
	 * base64Binary. Returns null when the element is absent or the value cannot be cast.
	 */
	protected static <N, A> byte[] getBytesFromInput(N input,
			ProcessingContext<N> pcx) {
		@SuppressWarnings("unchecked")
		TypedContext<N, A> tc = (TypedContext<N, A>) pcx.getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N content;
		try {
			content = model.getFirstChildElementByName(input, null, "bytes");
			if (content == null) {
				return null;
			} else {
				A typedValue = atomBridge.unwrapAtom(model.getValue(content));
				byte[] fileByte = atomBridge.getBase64Binary(typedValue);
				return fileByte;
			}
		} catch (AtomCastException e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * A "dataqueue" entry in the input list overrides the configured name and is removed from the
	 * list, so later use of inputList no longer sees it. A null or empty override falls back to
	 * the configured name. The result must pass help.checkInputQueue: an empty name raises
	 * ERROR_INIT_CHECK_NULL, any other rejected name raises ERROR_INIT_CHECK.
	 */
	protected String getQueueName(List<InputValue> inputList,
			String dataQueueFromConfig, AS400DataQueueHelp help) throws Exception {
		
		String queueName = dataQueueFromConfig;
		InputValue inputValue = this.getQueueItem(inputList);

		if (inputValue != null) {
			queueName = inputValue.getValue();
			// Only the first matching entry is removed, because getQueueItem returns the first
			// match.
			inputList.remove(inputValue);

			if ((queueName == null) || (queueName.isEmpty()))
				queueName = dataQueueFromConfig;
		}

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_QUEUENAME, new String[] { queueName });
		}
		
		if (!help.checkInputQueue(queueName))
			if (queueName.equals("")) {
				throw new Exception(RuntimeMessageBundle.ERROR_INIT_CHECK_NULL.toString());
			} else {
			throw new Exception(RuntimeMessageBundle.ERROR_INIT_CHECK.toString());
		}
		
		return queueName;
	}

	/**
	 * Same rules as the list version, but the override comes from a "dataqueue" child element. A
	 * null input returns null without any check.
	 */
	protected String getQueueName(N input, String dataQueueFromConfig, AS400DataQueueHelp help) throws Exception {
		
		if (input == null) {
			return null;
		}
		
		String queueName = dataQueueFromConfig;
		ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();

		N queueNode = model.getFirstChildElementByName(input, null, "dataqueue");
		if (queueNode != null) {
			queueName = model.getStringValue(queueNode);
		}

		if ((queueName == null) || (queueName.isEmpty()))
			queueName = dataQueueFromConfig;

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.TRACE_QUEUENAME, new String[] { queueName });
		}
		
		if (!help.checkInputQueue(queueName))
			if (queueName.equals("")) {
				throw new Exception(RuntimeMessageBundle.ERROR_INIT_CHECK_NULL.toString());
			} else {
			throw new Exception(RuntimeMessageBundle.ERROR_INIT_CHECK.toString());
		}
		
		return queueName;
	}
	
	/**
	 * Formats and parses with XSD_DATE_FORMAT.
	 */
	protected final SimpleDateFormat sdf = new SimpleDateFormat(XSD_DATE_FORMAT);

	/**
	 * Returns the child's string value in upper case, or null when the child is missing.
	 */
	protected String getNamedNodeValue(N searchNode, String nodeName) {
		Model<N> model = pcx.getModel();
		N node = getNamedNode(searchNode, nodeName);
		if (node != null) {
			return model.getStringValue(node).toUpperCase();
		}
		return null;
	}
	
	/**
	 * Returns -1 both when the child is missing and when its text is not an integer, so callers
	 * cannot tell these apart from a literal -1.
	 */
	protected int getNamedNodeIntValue(N inputData, String nodeName) {
		Model<N> model = pcx.getModel();
		N node = getNamedNode(inputData, nodeName);
		if (node != null) {
			String strInt = model.getStringValue(node);
			try {
				return Integer.parseInt(strInt);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}
	
	/**
	 * Finds the first child element with this local name in no namespace; returns null for a null
	 * input or when there is no match.
	 */
	protected N getNamedNode(N input, String nodeName) {
		if (input == null) {
			return null;
		}
		
		Model<N> model = pcx.getModel();
	
		N node = model.getFirstChildElementByName(input, null, nodeName);
		if (node != null) {
			return node;
		}
	
		return null;
	}
	
	/**
	 * Parses the text as an XML Schema date through DatatypeConverter. A missing node, empty text
	 * or a parse failure all return null; a failure also prints the stack trace.
	 */
	protected Date getNamedNodeDateTime(N searchNode, String nodeName) {
		Model<N> model = pcx.getModel();
		N node = getNamedNode(searchNode, nodeName);
		if (node != null) {
			String strDate = model.getStringValue(node);
			if (strDate != null && !strDate.isEmpty()) {
				try {
					Calendar c = DatatypeConverter.parseDate(strDate);
					return c.getTime();
				} catch (Exception pe) {
					pe.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null for a null input, a missing child or empty text, so callers only ever see a
	 * non-empty value or null.
	 */
	protected String getKeyValue(N input, ProcessingContext<N> pcx, String nodeName)
			throws Exception {
		String keyValue = null;
		
		if (input == null) {
			return keyValue;
		}

		MutableModel<N> model = pcx.getMutableContext().getModel();

		N keyNode = model.getFirstChildElementByName(input, null, nodeName);
		if (keyNode != null) {
			keyValue = model.getStringValue(keyNode);
			if ((keyValue != null) && (!keyValue.isEmpty())) {
				return keyValue;
			}
		}

		return null;
	}

	/**
	 * Matches the whole path exactly, so only a top-level leaf named "dataqueue" is found, never a
	 * nested path such as "x/dataqueue".
	 */
	protected InputValue getQueueItem(List<InputValue> inputList) {
		for (Iterator iterator = inputList.iterator(); iterator.hasNext();) {
			InputValue inputValue = (InputValue) iterator.next();
			if (inputValue.getInputPath().equals("dataqueue")) {
				return inputValue;
			}
		}
		return null;
	}
}
