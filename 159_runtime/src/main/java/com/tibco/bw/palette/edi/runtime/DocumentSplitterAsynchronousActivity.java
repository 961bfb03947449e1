/*
 * Runs an EDI document split on a thread pool as an asynchronous activity and returns an XML
 * report of the files it produced. execute marks the activity pending, wraps a
 * DocumentSplitterActivityExecutor in a FutureTask, records it in executingTasks and submits it.
 * On the pool thread, run reads the input elements and activityConfig, calls
 * Document_Splitter.Split, builds the output with evalOutput, and hands either a
 * SerializableXMLDocument or a DocumentSplitterFault to the completion notifier. postExecute then
 * drops the task entry and either rethrows the fault or rebuilds the document, while cancel drops
 * the entry and interrupts the task. init must run before execute so that threadPool is set.
 */
package com.tibco.bw.palette.edi.runtime;

import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.runtime.config.documentSplitterConfig;
import com.tibco.bw.palette.edi.runtime.fault.DocumentSplitterFault;
import com.tibco.bw.palette.edi.runtime.instream.Document_Splitter;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the genxdm model that the runtime supplies. Implementing EDIContants lets
 * the executor use INPUTOUTPUT_MODE_FILE and IOMODE without qualification.
 */
public class DocumentSplitterAsynchronousActivity<N> extends AsyncActivity<N> implements EDIContants {

	/**
	 * Set in init and nulled in destroy, so execute only works between those two calls; outside
	 * that window threadPool.execute throws NullPointerException.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Maps a task key to its FutureTask. Entries are added in execute and removed in cancel or
	 * postExecute. The key is the execution id joined directly to the activity name with no
	 * separator, e.g. id "42" and name "Split" give "42Split".
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	/**
	 * Injected configuration that supplies the input and output modes, report type, report format
	 * and ignore-output-file-name flag, all read in run.
	 */
	@Property
	public DocumentSplitter activityConfig;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		this.threadPool = EDIThreadPoolUtil.getThreadPool();
		if (getActivityLogger().isDebugEnabled()) {

			activityLogger.debug(RuntimeMessageBundle.DEBUG_INSTREAM_GEN_MESSAGE, new String[] { new StringBuilder(
					String.valueOf(this.activityContext.getActivityName())).append(" init thread pool and ActivityId is ")
					.append(this.activityContext.getActivityId()).toString() });
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		// Clearing the map only drops the references; tasks still running on the pool are not
		// cancelled and will still call their notifier.
		this.threadPool = null;
		this.executingTasks.clear();
	}

	public void cancel(ProcessContext<N> processContext) {
		// Builds the key the same way execute and postExecute do, so it removes the entry for this
		// execution only.
		Future<?> future = (Future<?>) this.executingTasks.remove(new StringBuilder(String.valueOf(processContext
				.getActivityExecutionId())).append(this.activityContext.getActivityName()).toString());
		// future is null when postExecute already removed the entry or nothing was registered.
		// cancel(true) interrupts the pool thread if the task is still running.
		if (future != null)
			future.cancel(true);
	}

	/**
	 * Creates the empty documentSplitterOutput root and fills it from the splitter's report and
	 * file-name maps.
	 */
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, Document_Splitter<N> data)
			throws Exception {
		N documentSplitterOutput = getOutputRootElement(processingContext);

		buildStructuredOutput(inputData, documentSplitterOutput, processingContext,data);

		return documentSplitterOutput;
	}

	/**
	 * Appends one report element holding the splitter's report text, then one files element per
	 * file name, covering every valid-map file before any invalid-map file. Example: valid
	 * {"850":["a","b"]} and invalid {"EMPTY_CONTENT":["c"]} yield a(true, 850), b(true, 850),
	 * c(false, empty Content_name). Order within a map follows that map's entry iteration order.
	 */
	private <A> void buildStructuredOutput(N inputData, N documentSplitterOutput,
			ProcessingContext<N> processingContext, Document_Splitter<N> data) throws Exception {
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		// The typed context is used only for its atom bridge, which turns booleans into canonical
		// XML Schema text, "true" or "false".
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();	
		
		A atom = null;

		NodeFactory<N> nodeFactory = mutableModel.getFactory(documentSplitterOutput);

		// Child elements are created with empty namespace and prefix, so they are unqualified,
		// unlike the ns0-qualified root.
		N report = nodeFactory.createElement("", "report", "");
		mutableModel.appendChild(documentSplitterOutput, report);
		N reportvalueNode = nodeFactory.createText(data.getDosReport());
		mutableModel.appendChild(report, reportvalueNode);
		//get the valid file name map
		Map <String, List<String>> validMap = data.getValidFileNameMap();
		for (Map.Entry<String, List<String>> entry : validMap.entrySet()) {
			String key_content_name = entry.getKey();
			List<String> filename_list = entry.getValue();
			for(int index = 0; index < filename_list.size(); index++){
				N files = nodeFactory.createElement("", "files", "");
				mutableModel.appendChild(documentSplitterOutput, files);
				N output_data = nodeFactory.createElement("", "output_data", "");
				mutableModel.appendChild(files, output_data);
				String file_name = filename_list.get(index);
				N output_datavalueNode = nodeFactory.createText(file_name);
				mutableModel.appendChild(output_data, output_datavalueNode);
				N is_valid_document = nodeFactory.createElement("", "is_valid_document", "");
				mutableModel.appendChild(files, is_valid_document);
				// Every file listed in the valid map is marked true.
				atom = atomBridge.createBoolean(true);
				N is_valid_documentvalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(is_valid_document, is_valid_documentvalueNode);
				N Content_name = nodeFactory.createElement("", "Content_name", "");
				mutableModel.appendChild(files, Content_name);
				N Content_namevalueNode;
				// Matches the key regardless of case, e.g. "empty_content"; the Content_name
				// element is still emitted but left empty.
				if(key_content_name.compareToIgnoreCase("EMPTY_CONTENT") == 0)
					Content_namevalueNode = nodeFactory.createText("");
				else
					Content_namevalueNode = nodeFactory.createText(key_content_name);

				mutableModel.appendChild(Content_name, Content_namevalueNode);
			}
		}
		//get the invalid file name map
		Map <String, List<String>> inValidMap = data.getInValidFileNameMap();
		for (Map.Entry<String, List<String>> entry : inValidMap.entrySet()) {
			String key_content_name = entry.getKey();
			List<String> filename_list = entry.getValue();
			for(int index = 0; index < filename_list.size(); index++){
				N files = nodeFactory.createElement("", "files", "");
				mutableModel.appendChild(documentSplitterOutput, files);
				N output_data = nodeFactory.createElement("", "output_data", "");
				mutableModel.appendChild(files, output_data);
				String file_name = filename_list.get(index);
				N output_datavalueNode = nodeFactory.createText(file_name);
				mutableModel.appendChild(output_data, output_datavalueNode);
				N is_valid_document = nodeFactory.createElement("", "is_valid_document", "");
				mutableModel.appendChild(files, is_valid_document);
				// Every file listed in the invalid map is marked false.
				atom = atomBridge.createBoolean(false);
				N is_valid_documentvalueNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(is_valid_document, is_valid_documentvalueNode);
				N Content_name = nodeFactory.createElement("", "Content_name", "");
				mutableModel.appendChild(files, Content_name);
				N Content_namevalueNode;
				if(key_content_name.compareToIgnoreCase("EMPTY_CONTENT") == 0)
					Content_namevalueNode = nodeFactory.createText("");
				else
					Content_namevalueNode = nodeFactory.createText(key_content_name);
				
				mutableModel.appendChild(Content_name, Content_namevalueNode);
			}
		}
	
	}
		
	/**
	 * Builds a one-element document whose root is documentSplitterOutput in the output type's
	 * target namespace with prefix ns0. It returns that element rather than the document node so
	 * callers can append children to it directly. The finally block closes the document even if
	 * startElement throws.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		Model<N> model = processingContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
					"documentSplitterOutput", "ns0");

			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/**
	 * Gets the input parameter string value by name.
	 * 
	 * @param inputData
	 *            the input data
	 * @param processingContext
	 *            the processing context
	 * @param parameterName
	 *            the parameter name
	 * @return the input parameter string value by name, or an empty string if
	 *         the parameter is missing
	 */
	public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext,
			String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		// Only the first child element with that name is read; later duplicates are ignored.
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			// Absent parameters become empty strings, so the splitter configuration always
			// receives non-null strings from this method.
			return "";
		}
		String valueStr = model.getStringValue(parameter);
		return valueStr;
	}

	/**
	 * Gets the input parameter boolean value by name.
	 * 
	 * @param inputData
	 *            the input data
	 * @param processingContext
	 *            the processing context
	 * @param parameterName
	 *            the parameter name
	 * @return the input parameter boolean value by name, or false if the
	 *         parameter is missing
	 */
	public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext,
			String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return false;
		}
		String valueStr = model.getStringValue(parameter);
		// parseBoolean returns true only for "true" in any case; "1", "yes" or an empty element
		// all give false.
		return Boolean.parseBoolean(valueStr);
	}

	/**
	 * Called by the runtime engine. Sets the activity pending and submits the
	 * document splitting to the thread pool; the result or fault is signalled
	 * through the completion notifier.
	 * 
	 * @param input
	 *            the input data
	 * @param processContext
	 *            the runtime processing context
	 * @param asyncActivityController
	 *            controller used to obtain the completion notifier
	 * 
	 * @throws ActivityFault
	 *             signal a fault at the execute method of the activity.
	 */
    public void execute(final N input, final ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault {

		// run calls setReady on this notifier exactly once on each of its paths, with either the
		// output wrapper or a fault.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);
		
		Runnable runnable = new DocumentSplitterActivityExecutor<N>(notifier, input, processContext);
		// The FutureTask result is null because the outcome travels through the notifier; the
		// future exists only so cancel can interrupt the task.
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);
		String taskId = new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(
				this.getActivityContext().getActivityName()).toString();
		// Stored under the same execution-id-plus-name key that cancel and postExecute use, before
		// the task is submitted, so they always find it.
		this.executingTasks.put(taskId, task);
		// Returns at once; the engine later calls postExecute with whatever run passed to
		// setReady.
		this.threadPool.execute(task);
	}

    /**
	 * Called by the runtime engine once the asynchronous work is done. Returns
	 * the output document or rethrows the signalled fault.
	 * 
	 * @param value
	 *            the value passed to the completion notifier
	 * @param processContext
	 *            the runtime processing context
	 * 
	 * @return the output data.
	 * 
	 * @throws ActivityFault
	 *             signal a fault at the execute method of the activity.
	 */
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// Removed before the value is inspected, so the entry is released on both success and
		// fault.
		this.executingTasks.remove(new StringBuilder(String.valueOf(processContext.getActivityExecutionId())).append(
				this.activityContext.getActivityName()).toString());

		// A fault that run passed to the notifier is rethrown here as the activity's fault.
		if (value instanceof ActivityFault)
			throw ((ActivityFault) value);

		N output;
		try {
			// Otherwise the value is the wrapper that run created on success, rebuilt as a node in
			// this process's XML context.
			output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
			if (getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] {
						activityContext.getActivityName(), serializedNode, activityContext.getActivityName() });
			}
		} catch (IOException e) {
			// A failure to rebuild or serialize the result becomes an ActivityFault that names the
			// activity; the IOException itself is not attached.
			throw new ActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext
							.getActivityName() }));
		}

		return output;
	}

	/**
	 * Runs the document splitter on the thread pool and reports the result
	 * through the completion notifier.
	 */
	class DocumentSplitterActivityExecutor<A> implements Runnable {

		/**
		 * These three fields are captured in execute and used only by run on the pool thread.
		 */
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public DocumentSplitterActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		/**
		 * This method will implement the activity and signal output or fault in
		 * it.
		 */
		@Override
		public void run() {
			// The input is logged from the pool thread, after execute has already returned.
			if (DocumentSplitterAsynchronousActivity.this.getActivityLogger().isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(this.inputData, processContext.getXMLProcessingContext());
				DocumentSplitterAsynchronousActivity.this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[] { DocumentSplitterAsynchronousActivity.this.activityContext.getActivityName(), serializedNode });
			}

			try {
				EDIContants.IOMODE inputmode = getInputMode();
				EDIContants.IOMODE outputmode = getOutputMode();

				// Combines activityConfig settings with the input elements input, instream_result,
				// profile, tpa_file, parameters and output_directory; missing elements arrive as
				// empty strings.
				documentSplitterConfig docConfig = new documentSplitterConfig(inputmode, outputmode,
						DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "input"),
								DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "instream_result"),
								DocumentSplitterAsynchronousActivity.this.activityConfig.getReportType(), DocumentSplitterAsynchronousActivity.this.activityConfig
								.getReportFormat(), DocumentSplitterAsynchronousActivity.this.activityConfig.isIgnoreOutputFileName(),
								DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "profile"), DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "tpa_file"),
								DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "parameters"), DocumentSplitterAsynchronousActivity.this.getInputParameterStringValueByName(this.inputData, this.processContext
								.getXMLProcessingContext(), "output_directory"));

				Document_Splitter<N> dsObj = new Document_Splitter<N>(DocumentSplitterAsynchronousActivity.this.activityContext,
						DocumentSplitterAsynchronousActivity.this.activityLogger, docConfig);
				int ret = 0;

				// Only a return code of 100 counts as success; any other code becomes a fault.
				ret = dsObj.Split();
				if (ret != 100) {
					String er_msg = "docsplitter return code [";
					// Example: code 7 with message "bad" gives "docsplitter return code [7], error
					// message : bad"; with a null or empty message the text stops after "]".
					er_msg = new StringBuilder(String.valueOf(er_msg)).append(Integer.toString(ret)).toString();
					er_msg = new StringBuilder(String.valueOf(er_msg)).append("]").toString();
					String er = dsObj.getErrorMessage();
					if ((er != null) && (er.length() > 0)) {
						er_msg = new StringBuilder(String.valueOf(er_msg)).append(", error message : ").toString();
						er_msg = new StringBuilder(String.valueOf(er_msg)).append(er).toString();
					}

					// Caught by the first catch below, so the fault reaches the notifier instead
					// of escaping to the pool thread.
					throw new DocumentSplitterFault(DocumentSplitterAsynchronousActivity.this.activityContext,
							Integer.valueOf(509002), RuntimeMessageBundle.ERROR_DOCSPLITTER_GEN_ERROR_MESSAGE,
							new String[] { er_msg });
				}
				
				// Runs only after a successful split and reads the report text and file-name maps
				// the splitter has filled in.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), dsObj);
				// Wrapping lets the result pass back to the engine and be rebuilt in postExecute
				// with the process's XML context.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
				this.notifier.setReady(wrapper);
				
				
			} catch (DocumentSplitterFault fault) {
				this.notifier.setReady(fault);
			} catch (Exception e) {
				// Any other exception is passed to the notifier as a DocumentSplitterFault.
				this.notifier.setReady(new DocumentSplitterFault(DocumentSplitterAsynchronousActivity.this.activityContext,
						Integer.valueOf(509002), RuntimeMessageBundle.ERROR_DOCSPLITTER_GEN_ERROR_MESSAGE,
						new String[] { e.toString() }));
			}
		}

		/**
		 * Gets the inputmode
		 * 
		 * @return the input mode
		 */
		private IOMODE getInputMode() {
			// Uses an exact, case-sensitive match against "File"; any other value, such as
			// "Memory" or "file", selects BYMEMORY.
			String im = DocumentSplitterAsynchronousActivity.this.activityConfig.getInputMode();
			if (im.compareTo(INPUTOUTPUT_MODE_FILE) == 0)
				return IOMODE.BYFILE;
			else
				return IOMODE.BYMEMORY;
		}

		/**
		 * Gets the ouputmode
		 * 
		 * @return the output mode
		 */
		private IOMODE getOutputMode() {
			// checking whether the output goes to a file or to memory
			String im = DocumentSplitterAsynchronousActivity.this.activityConfig.getOutputMode();

			// Same rule as getInputMode: only the exact string "File" selects BYFILE.
			if (im.compareTo(INPUTOUTPUT_MODE_FILE) == 0)
				return IOMODE.BYFILE;
			else
				return IOMODE.BYMEMORY;
		}
	}
}
