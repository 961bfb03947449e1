/*
 * Runs a bulk extract as an asynchronous activity that returns its results one subset per call.
 * init opens a cached thread pool and gets an XRef service and its schema from the factory.
 * execute takes any extract context saved as a job resource by the previous call and marks the
 * activity pending. It then runs the subclass's invokeOperation on the pool. The worker hands
 * either a wrapped result or an exception to the notifier, which leads to postExecute. postExecute
 * unwraps the result, saves the next context unless the subset was the last one, and returns the
 * output. executingTasks lets cancel interrupt work that is still running, and destroy shuts the
 * pool and releases the service.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.BulkExtractContext;
import com.tibco.bw.palette.smartmapper.common.xref.XRefException;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.schema.KeyPart;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.model.smartmapper.BulkExtract;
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
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.PluginXRefServiceFactory;
import com.tibco.bw.sharedresource.smartmapper.runtime.ServiceInitException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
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

public abstract class SMBulkExtractBase<N> extends AsyncActivity<N>{
	
	/**
	 * Set by init and released and nulled by destroy, so getXRefService only works between those
	 * two calls.
	 */
	protected PluginXRefServiceFactory.XRefServiceInfo serviceInfo;
	/**
	 * Comes from the service's own schema, or from loadSchema when the service has none yet.
	 */
	protected XRefSchema schema =null;
	@Property
    public BulkExtract activityConfig;
	
	//initialize a cached thread pool instance to deal with each bulk extract operation.
	protected ExecutorService threadPool = null;

	/**
	 * Keyed by the activity execution id followed by the activity name, e.g. id 42 and activity
	 * "Extract" give "42Extract". execute adds the entry, and postExecute or cancel removes it.
	 */
	protected final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	private static PrintWriter fos = null;
	/**
	 * Read once when the class loads; only the exact string "true" turns on timing output.
	 */
	private static String canDebugSpeed = "false";
	/**
	 * One writer per concrete subclass name, shared by every instance of that subclass.
	 */
	private static final ConcurrentHashMap<String,PrintWriter> map = new ConcurrentHashMap<String,PrintWriter>();
	static{
		canDebugSpeed = System.getProperty("canDebugSpeed","false");
	}
	
	static boolean canDebugSpeed(){
		return "true".equals(canDebugSpeed)? true:false;
	}
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		if(canDebugSpeed()){
			try{
				String activityname = this.getClass().getName();

				// Locking on the class makes check-then-create atomic, so two instances of one
				// subclass share a single file, e.g. com.x.Foo writes "SMLog_Foo_log.txt" in the
				// working directory.
				synchronized(SMBulkExtractBase.class){
					System.out.println(activityname+","+map.containsKey(activityname));

					if(!map.containsKey(activityname)){
						File file = new File("SMLog_"+activityname.substring(activityname.lastIndexOf(".")+1)+"_log.txt");
						if(!file.exists()){
							file.createNewFile();
						}
						System.out.println(file.getAbsolutePath());
						fos =  new PrintWriter(file);
						map.put(activityname, fos);
					}
					fos = map.get(activityname);
				}
			}catch(Exception e){

			}

		}
		try
		{
			threadPool = Executors.newCachedThreadPool();
			// The service comes from getERModelResource, which subclasses supply. A
			// ServiceInitException arrives here as a SmartMapperException and is mapped to an
			// unexpected-error lifecycle fault.
			serviceInfo = createService();
			schema = serviceInfo.service.getSchema();
			if(schema==null)
				schema = serviceInfo.service.loadSchema();
		} catch(SmartMapperException e) {
			throw new SMActivityLifecycleFault(SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR.getMessageKey(), e.getMessage(), e);
		} catch (XRefException e){
			// Schema failures get their own message key, so a missing schema can be told apart
			// from a failed service.
			throw new SMActivityLifecycleFault(SMMessageBundle.SMARTMAPPER_SCHEMA_NOT_DEFINED.getMessageKey(), e);
		}
	}
	
	private PluginXRefServiceFactory.XRefServiceInfo createService() throws SmartMapperException {
		SmartMapperException ex = null;
		try {
			return PluginXRefServiceFactory.getInstance().createXRefService(getERModelResource());
		} catch (ServiceInitException e) {
			// Names the resource from getERModelResourceName in the message and logs the stack
			// before throwing.
			ex = new SmartMapperException(activityContext, SMMessageBundle.SMARTMAPPER_FAILED_CREATE_SERVICE, new String[]{getERModelResourceName()});
			logErrStackTrace(ex);
			throw ex;
		}
		
	}
	
	public XRefService getXRefService(){
		return serviceInfo.service;
	}
	
	protected abstract String  getERModelResourceName() throws SmartMapperException;
	protected abstract Object getERModelResource() throws SmartMapperException;
	/**
	 * Runs on a pool thread with the context saved by the previous call of the same job, or null
	 * on the first call. It must return the next context together with the output node.
	 */
	public abstract SMBulkExtractBase<N>.BulkExtractContext_N_Helper invokeOperation(N inputData, ProcessContext<N> processContext, BulkExtractContext bkeContext) throws Exception;
	
	
	/**
	 * Appends one child element per key part of the participant. When isShowNonkeys is false, only
	 * parts whose getIsKey is "Y" are added, e.g. parts id(Y) and name(N) give just id. Returns
	 * null when outputType or part is null.
	 */
	protected <N> N createOutputType(N inputData,
			ProcessingContext<N> processContext, N outputType, Participant part, boolean isShowNonkeys) {
		if(outputType==null) return null;
		if (part != null) {
			ArrayList<KeyPart> keyParts = part.getKeyParts();
			for (KeyPart keyPart : keyParts) {
				if(isShowNonkeys){
					outputType = createKeyPart(inputData, processContext, outputType, keyPart);
				}else {
					if(keyPart.getIsKey().equals("Y")){
						outputType = createKeyPart(inputData, processContext, outputType, keyPart);
					}
				}
			}
			return outputType;
		} else {
			return null;
		}
	}
	
	/**
	 * Reads the input value named after the key part through ERModelUtil and wraps it in a text
	 * child of a new unnamespaced element with the same name. That element goes onto outputType,
	 * which is returned so calls can be chained.
	 */
	public <N> N createKeyPart(N inputData,
			ProcessingContext<N> processContext, N outputType, KeyPart keyPart) {
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		String inputDataValue = "";
		inputDataValue = ERModelUtil.instance.getInputParameterStringValueByName(inputData, processContext, keyPart.getName());
		N outputId = noteFactory.createElement("", keyPart.getName(), "");
		N contentValueNode_id = noteFactory.createText(inputDataValue);
		mutableModel.appendChild(outputId, contentValueNode_id);
		mutableModel.appendChild(outputType, outputId);
		return outputType;
	}
	
	/**
	 * destroy the executor service and release the XRef service.
	 */
	public void destroy(){
		// Fields are nulled after release so a repeated destroy does nothing.
		if (threadPool!=null){
			threadPool.shutdown();
			threadPool = null;
		}	
		if(serviceInfo!=null){
			PluginXRefServiceFactory.getInstance().release(serviceInfo);
			serviceInfo = null;
		}
	}
	
	public void cancel(ProcessContext<N> processContext){
		// The key must be built exactly as in execute. cancel(true) interrupts the worker thread
		// if it is already running.
		Future future = executingTasks.remove(""+processContext.getActivityExecutionId()+activityContext.getActivityName());
		if(future!=null){
			future.cancel(true);
		}
	}
	
	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault {
		// Activity name plus job id, so repeated runs of this activity in one job continue from
		// the saved context.
		String invocationName =  activityContext.getActivityName() + processContext.getJobId();
		BulkExtractActivityResource context = null;
		BulkExtractContext con = null;

		if (processContext.getJobResource(invocationName) != null) {
			context= (BulkExtractActivityResource) processContext.getJobResource(invocationName);
			con = (BulkExtractContext)context.getResource() ;
		}
		printStartLog(processContext, input);

		// The notifier is the only channel back to the engine: the worker's setReady on it leads
		// to postExecute.
		final AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		ASBWOperationBaseExecutor<N> runnable = new ASBWOperationBaseExecutor<N>(notifier, input,
				processContext,con);
		
		// Wrapping in a FutureTask gives cancel a Future it can interrupt.
		FutureTask<Object> task = new FutureTask<Object>(runnable, null);
		
		String taskId = ""+processContext.getActivityExecutionId()+getActivityContext().getActivityName();

		if(LogUtil.isTraceEnabled()){
			System.out.println("------------- "+processContext.getActivityExecutionId()+" -----------------");
		}
		// The task is registered before it is submitted, so a fast task's postExecute cannot
		// remove the key before it exists.
		executingTasks.put(taskId, task);
		threadPool.execute(task);
	}
	
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		executingTasks.remove(""+processContext.getActivityExecutionId()+activityContext.getActivityName());
		setActivityLoggerToLogUtil();
		String invocationName =  activityContext.getActivityName() + processContext.getJobId();
		BulkExtractContext_N_Helper helper = null;
		// value is either the exception the worker caught or the wrapper around the helper. Faults
		// pass through as they are, and other exceptions are wrapped and logged.
		if (value instanceof ActivityFault){
			throw (ActivityFault)value;
		}
		if (value instanceof Exception){
			SmartMapperException ex = new SmartMapperException(activityContext, value.toString(), (Exception) value);
			logErrStackTrace(ex);
			throw ex;
		}
		try {
			helper = (BulkExtractContext_N_Helper) ((SerializableXMLDocument) value)
					.getXMLDocument(processContext.getXMLProcessingContext());
			
			BulkExtractContext resContext = helper.getContext();
			N output = helper.getOutputType();
			
			// An unfinished extract saves its context under invocationName for the next call. The
			// last subset removes it, so the job's next call starts from a null context.
			if (!resContext.isLastSubset()) {		
				BulkExtractActivityResource bkeSerialize = new BulkExtractActivityResource();
				bkeSerialize.setResource(resContext);
				processContext.setJobResource(invocationName, bkeSerialize);		
			} else {
				processContext.removeJobResource(invocationName);
			}
			printEndLog(processContext, output);
			return output;
		} catch (IOException e) {
			// The IOException from unwrapping the document is reported with the service-creation
			// message naming the resource.
			SmartMapperException ex = new SmartMapperException(activityContext, ActivityFault.createLocalizedMessage(
					SMMessageBundle.SMARTMAPPER_FAILED_CREATE_SERVICE, new String[]{getERModelResourceName()}).toString(), e);
			logErrStackTrace(ex);;
			throw ex;
		}finally{
			if(helper!=null)
				helper = null;
		}
		
	}

	protected void setActivityLoggerToLogUtil() {
		LogUtil.setLogger(new SMLogger(activityLogger));
	}
	
	protected void printStartLog(ProcessContext<N> processContext,
			N input) {
		setActivityLoggerToLogUtil();
		if (LogUtil.isDebugEnabled()) {
			 String serializedNode = XMLUtils.serializeNode(input,
					 processContext.getXMLProcessingContext());
			LogUtil.trace(SMMessageBundle.START, getActivityUniqueID());
			LogUtil.trace(SMMessageBundle.INPUT_DATA,
					getActivityUniqueID(), serializedNode);
		}
	}
	
	protected void printEndLog(ProcessContext<N> processContext, N output) {
		if (LogUtil.isDebugEnabled()) {
			String serializedNode = XMLUtils.serializeNode(output,
					processContext.getXMLProcessingContext());
			LogUtil.trace(SMMessageBundle.OUTPUT_DATA,
					getActivityUniqueID(), serializedNode);
			LogUtil.trace(SMMessageBundle.END, getActivityUniqueID());
		}
	}
	
	/**
	 * For example "OrderProcess - Extract", used as the prefix of each trace line.
	 */
	protected String getActivityUniqueID() {
		return activityContext.getProcessName() + " - "
				+ activityContext.getActivityName();
	}

	/**
	 * The Runnable run on the pool. It sets the logger again on the worker thread, and it always
	 * ends by calling setReady with either a result or the exception.
	 */
	class ASBWOperationBaseExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private BulkExtractContext bkeContext = null;

		public ASBWOperationBaseExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext,
				BulkExtractContext bkeContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.bkeContext = bkeContext;
		}

		@Override
		public void run() {
			setActivityLoggerToLogUtil();
			BulkExtractContext_N_Helper resultOut = null;
			
			try {
				if(canDebugSpeed()){
					// With timing on, the elapsed milliseconds of invokeOperation are appended
					// with a comma to the subclass's file, e.g. "153,".
					long time = System.currentTimeMillis();
					resultOut = invokeOperation(inputData, processContext, bkeContext);
					long take = System.currentTimeMillis() - time;
					PrintWriter out = map.get(SMBulkExtractBase.this.getClass().getName());
					if(out!=null){
						out.print(take+",");
						out.flush();
					}
				}else {
					resultOut = invokeOperation(inputData, processContext, bkeContext);
				}
				
				// The helper is wrapped with the XML processing context so it can travel as a
				// Serializable to postExecute.
				SerializableXMLDocument<SMBulkExtractBase<N>.BulkExtractContext_N_Helper> wrapper = new SerializableXMLDocument<SMBulkExtractBase<N>.BulkExtractContext_N_Helper>(
						(ProcessingContext) processContext.getXMLProcessingContext(), resultOut);
				notifier.setReady(wrapper);
			} catch (Exception e) {
				notifier.setReady(e);
			}
		}
	}
	
	/**
	 * Builds a document holding a single empty element named activityType, in the output type's
	 * target namespace with prefix ns0. It returns that element, the document's first child,
	 * rather than the document.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> processContext,
			String activityType) {
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType()
					.getTargetNamespace(), activityType, "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}
	
	public void logErrStackTrace(Throwable e)
	{
		if(LogUtil.isErrorEnabled()){
		    LogUtil.error( e);
		}
	}
	
	/**
	 * Carries the context for the next subset together with this call's output. invokeOperation
	 * creates it, and postExecute splits it apart again.
	 */
	protected class BulkExtractContext_N_Helper implements Serializable  {
		private static final long serialVersionUID = 1L;
		protected BulkExtractContext context = null;
		protected N outputType = null;
		
		public BulkExtractContext_N_Helper(BulkExtractContext resContext , N outputType){
			this.context = resContext;
			this.outputType = outputType;
		}
		
		public BulkExtractContext getContext() {
			return context;
		}
		public void setContext(BulkExtractContext context) {
			this.context = context;
		}
		public N getOutputType() {
			return outputType;
		}
		public void setOutputType(N outputType) {
			this.outputType = outputType;
		}
	}
	
}
