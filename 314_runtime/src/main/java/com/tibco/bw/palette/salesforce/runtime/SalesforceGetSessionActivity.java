/*
 * Runs a Salesforce login as an asynchronous process activity and returns the session as an XML
 * document. execute marks the activity pending, hands a GetSessionExecutor to a cached thread pool
 * and records its Future under the key execution id plus activity name. The executor picks the
 * connection, logs in through Login, builds the output tree, and passes either that document or an
 * exception to the completion notifier. postExecute later receives that value, turning exceptions
 * into activity faults and documents into the output node, while cancel interrupts the recorded
 * Future. init must run before execute because it creates the pool.
 */
package com.tibco.bw.palette.salesforce.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceGetSession;
import com.tibco.bw.palette.salesforce.runtime.axis.Login;
import com.tibco.bw.palette.salesforce.runtime.axis.OperationParse;
import com.tibco.bw.palette.salesforce.runtime.axis.SalesforceSession;
import com.tibco.bw.palette.salesforce.runtime.axis.ServiceFacade;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceConnectionNotFoundException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceExecuteSOAPMethodException;
import com.tibco.bw.palette.salesforce.runtime.exceptions.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.runtime.factory.RuntimeParse;
import com.tibco.bw.palette.salesforce.runtime.resource.SFDCMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Generic over the node type N, read and built through the genxdm Model of the processing context.
 */
public class SalesforceGetSessionActivity<N> extends SalesforceAbstractActivity<N> implements
 SalesforcePluginConstants {

	@Property
	public SalesforceGetSession activityConfig;

	@Property(name="salesforceConnection")
	public SalesforceConnectionResource srconnection;

	@Deprecated
	public String sharedConnRef;
	
	/**
	 * Connection path read from the current input; it is shared by all executions of this
	 * instance, so run clears, reads and checks it only while holding the instance lock.
	 */
	private String inputConnString;
	

	/**
	 * Not assigned in this class, so Login.getInstance receives null for it here.
	 */
	private String loginEndpointUrl = null;

	private int sessionMaxNum = 5;

	/**
	 * Created in init; execute calls submit on it, which throws a NullPointerException while it is
	 * still null.
	 */
	ExecutorService threadPool;

	/**
	 * Maps execution id plus activity name to the running task so that cancel can reach it;
	 * postExecute removes the entry.
	 */
	private final ConcurrentHashMap<String,Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	public void init() {
		
		// The context class loader is switched to the plugin's loader for the call and restored in
		// finally, so lookups made inside super.init resolve against the plugin's classes; execute
		// and postExecute do the same.
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			super.init();
			// The guard keeps a repeated init from replacing a pool that may already hold tasks.
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			}
		} finally {
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}
	
	public void execute(final N input, final ProcessContext<N> context,
			final AsyncActivityController activityController) throws ActivityFault {
		
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			

			if (getActivityLogger().isDebugEnabled()) {
				String serializeNode = XMLUtils.serializeNode(input, getProcessingContext());
				String logMessage = "Input received:\n---------------------------------------------\n"
						+ serializeNode
						+ "\n----------------------------------------------\n";
				
				getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE, new String[] { logMessage });

			}
			
			// Marks the activity pending; the engine later calls postExecute with whatever value
			// the executor passes to notifier.setReady.
			final AsyncActivityCompletionNotifier notifier = activityController.setPending(0);

			SalesforceGetSessionActivity<N>.GetSessionExecutor executor = new SalesforceGetSessionActivity<N>.GetSessionExecutor(
					input, notifier);
			Future<?> future = this.threadPool.submit(executor);
			
		
			// For example, execution id 42 and activity name GetSession give the key 42GetSession;
			// postExecute and cancel rebuild the same key from their ProcessContext.
			String taskId = context.getActivityExecutionId() + getActivityContext().getActivityName();
			this.executingTasks.put(taskId, future);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(startingCl);
		}
	}

	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try
		{
			// Removes this execution's entry; the result itself arrives as value, not through the
			// Future.
			Future future = this.executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
	
			N output = null;
			// Connection and login exceptions set by the executor get their fault built and are
			// rethrown as they are, while any other Throwable is wrapped as a failed login
			// operation.
			if (value instanceof Throwable) {
				if (value instanceof SalesforceConnectionNotFoundException)
				{
					SalesforceConnectionNotFoundException e = (SalesforceConnectionNotFoundException)value;
					e.buildFault(getProcessingContext());
					throw e;
				}
				else if(value instanceof SalesforceLoginException){
					SalesforceLoginException e = (SalesforceLoginException) value;
					e.buildFault(getProcessingContext());
					throw e;
				}
				else
				{
					SalesforceExecuteSOAPMethodException exce = new SalesforceExecuteSOAPMethodException(
							activityContext, "login", (Throwable) value);
					throw exce;
				}
			}
	
			
			try {
				
				
				// A value that is neither a Throwable nor a SerializableXMLDocument leaves output
				// null.
				if (value instanceof SerializableXMLDocument) {
					SerializableXMLDocument<N> sdoc = (SerializableXMLDocument<N>) value;
					output = sdoc.getXMLDocument(getProcessingContext());
					if (getActivityLogger().isDebugEnabled()) {
	
						String serializeNode = XMLUtils.serializeNode(output, getProcessingContext());
						String logMessage = "Output data: \n"
								+ "---------------------------------------------\n"
								+ serializeNode
								+ "\n----------------------------------------------\n";
						getActivityLogger().debug(SFDCMessageBundle.COMMON_DEBUG_CODE, new String[] { logMessage });
	
					}
				}
	
				
				return output;
	
			} catch (Exception e) {
				// Failures while rebuilding or logging the document are also reported as a failed
				// login operation.
				throw new SalesforceExecuteSOAPMethodException(activityContext, "login", e);
			}
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(startingCl);
		}	

	}
	
	
	public void cancel(ProcessContext<N> processContext)
	{
		// Uses get rather than remove, so the entry stays in the map; cancel(true) interrupts the
		// pool thread if the task is already running.
		Future future = this.executingTasks.get(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
		
		if (future != null) {
			
			future.cancel(true);
			
		}
	}
	

	/**
	 * inputConnString is set only when the element exists; run clears it beforehand, so without
	 * the element it stays null.
	 */
	private void getInputValues(Model<N> model, N loginNode) {
		N salesforceConnectionNode = model.getFirstChildElementByName(loginNode,
				null, "salesforceConnection");
		if (salesforceConnectionNode != null) {
			this.inputConnString = model.getStringValue(salesforceConnectionNode);
		}
	}
	/**
	 * Returns the text of the first child element of loginNode named nodeName, or null when there
	 * is none; evalOutput calls it on the whole input, one level above where getInputValues looks.
	 */
	private String getInputValue(Model<N> model, N loginNode, String nodeName) {
		String value = null;
		N nameNode = model.getFirstChildElementByName(loginNode, null, nodeName);
		if (nameNode!= null) {
			value = model.getStringValue(nameNode);
		}
		return value;
	}
	
	/**
	 * Text of the node found by findNodeByName, or null; run uses it to read refreshSession from
	 * any depth of the input.
	 */
	public String getModelParameterInput(N input, ProcessingContext<N> pcx,String parameterName){
		Model<N> model = pcx.getModel();
		N nameNode = findNodeByName(input,parameterName,pcx);
		if(nameNode!=null){
			return model.getStringValue(nameNode);
		}	
		return null;
	}
	
	/**
	 * Walks the descendant-or-self axis in document order and returns the first node whose local
	 * name matches, whatever its namespace; returns null when nothing matches.
	 */
	public N findNodeByName(N input,String nodeName,ProcessingContext<N> pcx){
		Model<N> model = pcx.getModel();
		 Iterator<N> iter = model.getDescendantOrSelfAxis(input).iterator();
		    while(iter.hasNext()) {
		       N node = iter.next();
		       if(nodeName.equals(model.getLocalName(node))) {
		    	  return node;
			   }
		    }
		return null;

	}
	
	
	/**
	 * Local name of the output root element that evalOutput builds.
	 */
	protected String getOutputTypeRootName() {
		
		return "getSessionOutput";
	}		
	
	
	
	/**
	 * An empty or missing input path falls back to the configured srconnection; otherwise the path
	 * is converted to a resource name and looked up, and an unknown name raises
	 * SalesforceConnectionNotFoundException carrying that name.
	 */
	private SalesforceConnectionResource checkConnectionConfig() throws Exception{
		//Connection Resource not configure with activity
		if(inputConnString==null||"".equals(inputConnString)){
			if(srconnection==null){
				throw new SalesforceConnectionNotFoundException(activityContext,"Not define any Connection for activity.");
			}
			return srconnection;
		}
		else{
			adaptConnectionPathToName();
			// the input's connection serves this execution only; the configured one stays
			SalesforceConnectionResource connection = getConnectionFromRefName(inputConnString);
			if(connection==null){
				throw new SalesforceConnectionNotFoundException(activityContext,inputConnString);
			}
			return connection;
		}
	}
	 /**
	  * Example: /Resources/My Conn.salesforceResource loses its leading slash, is cut at the last
	  * dot to Resources/My Conn, has separators turned into dots and the space into a hyphen,
	  * giving Resources.My-Conn.
	  */
	 public void adaptConnectionPathToName()
	 {
		 while(inputConnString.startsWith("/")||inputConnString.startsWith("\\")){
			 inputConnString = inputConnString.substring(1); 
		 }
		 // Without any dot, lastIndexOf gives -1 and substring throws
		 // StringIndexOutOfBoundsException, which run catches and reports as a
		 // connection-not-found exception.
		 this.inputConnString = this.inputConnString.substring(0,this.inputConnString.lastIndexOf(".")); 
		 this.inputConnString = this.inputConnString.replaceAll("/", ".");
		 this.inputConnString = this.inputConnString.replaceAll("\\\\", ".");
		 this.inputConnString = this.inputConnString.replace(" ", "-");
	 }

	@Override
	protected String getConnectionRef() {
		// Hands the deprecated reference to the base class.
		return sharedConnRef;
	}

	@Override
	protected SalesforceConnectionResource getConnection() {
		return srconnection;
	}


	@Override
	protected SalesforceAbstractObject getActivityConfig() {
		return activityConfig;
	}		

	/**
	 * Runs on a pool thread for one execution; it captures the processing context when
	 * constructed, on the thread that called execute.
	 */
	class GetSessionExecutor implements Runnable {
		AsyncActivityCompletionNotifier notifier;
		N input;
		ProcessingContext<N> xmlCtx;


		public GetSessionExecutor(N input,
				AsyncActivityCompletionNotifier notifier) {
			this.input = input;
			this.notifier = notifier;
			this.xmlCtx = getProcessingContext();
		}

		public void run() {

			Model<N> model = this.xmlCtx.getModel();

			SalesforceSession session;
			OperationParse operationParse;
			SalesforceConnectionResource connection;
			// Locking the activity instance keeps the clearing, reading and checking of
			// inputConnString from interleaving across concurrent executions; the resolved
			// connection is kept in a local so the login below runs outside the lock.
			synchronized (SalesforceGetSessionActivity.this) {
			inputConnString = null;
			// Get Input Values
			N loginInputNode = model.getFirstChild(this.input);
			// The connection path is read from beneath the input's first child, and only when that
			// child has children.
			if ((loginInputNode != null) && model.hasChildren(loginInputNode)) {

				getInputValues(model, loginInputNode);
			}

	
			session = null;
			
			operationParse = null;			
			try {
				connection = checkConnectionConfig();
			} catch (Exception e) {
				// Any failure of the connection check, including one from path conversion, is
				// reported as connection-not-found, and run returns without logging in.
				notifier.setReady(new SalesforceConnectionNotFoundException(
						activityContext, e.getMessage()));
				return;
			}
			}
			try {

				operationParse = new OperationParse(
						ServiceFacade.getService(getProjectName()), "login");

				String refreshSessionVal = getModelParameterInput(this.input,getProcessingContext(),"refreshSession");
				// Missing or blank text means false; Boolean.valueOf gets the untrimmed text, so
				// only text equal to true, ignoring case, turns refresh on.
				boolean refreshSession = (refreshSessionVal!=null&&!refreshSessionVal.trim().isEmpty())?Boolean.valueOf(refreshSessionVal):false;
	
				session = Login.getInstance(activityContext, getProjectName(),loginEndpointUrl,connection).getSession(true,refreshSession, getActivityLogger(), connection);

				N rootChild = evalOutput(session, model, operationParse);

				SerializableXMLDocument<N> sdoc = new SerializableXMLDocument(this.xmlCtx, rootChild);
				this.notifier.setReady(sdoc);

			} catch (Exception e) {
				// Any exception from the login or from building the output, including the
				// RuntimeException thrown by evalOutput, reaches postExecute as a
				// SalesforceLoginException carrying only the message.
				notifier.setReady(new SalesforceLoginException(activityContext, e
						.getMessage()));
			}
		}

		/**
		 * Builds getSessionOutput in a namespace derived from the service namespace, holding a
		 * salesforceConnection element that echoes the input path and a loginResponse element
		 * filled from the session's login result.
		 */
		private N evalOutput(SalesforceSession session, Model<N> model,
				OperationParse operationParse) {

			MutableModel<N> mutableModel = this.xmlCtx.getMutableContext()
					.getModel();

			String outputNS = null;

			FragmentBuilder<N> builder = this.xmlCtx.newFragmentBuilder();
			builder.startDocument(null, "xml");
			try {
				String serviceSpace = ServiceFacade.getService(
						getProjectName()).getServiceNamespace();
				outputNS = calculateOutputRootNameSpace(serviceSpace,
						getOutputTypeRootName());

				builder.startElement(outputNS, getOutputTypeRootName(), "");

				builder.endElement();

			} catch (GenXDMException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} finally {
				// endDocument runs in finally, so the document is closed even when a builder error
				// has only been printed.
				builder.endDocument();
			}

			N outputDoc = builder.getNode();
			N rootChild = mutableModel.getFirstChild(outputDoc);

			NodeFactory<N> nodeFactory = mutableModel.getFactory(rootChild);
			// 1.This logic handle salesforceConnection InputParameter in Advanced model
			N connEleNode = null;
			N valueNode = null;
			connEleNode = nodeFactory.createElement("", "salesforceConnection", "");
			// The text comes from a direct child of the input as received, unaffected by the path
			// conversion in checkConnectionConfig, which changes only inputConnString.
			String inputConnStr = getInputValue(model, this.input, "salesforceConnection");
			valueNode = nodeFactory.createText(inputConnStr);
			mutableModel.appendChild(connEleNode, valueNode);
			mutableModel.appendChild(rootChild, connEleNode);
				
			// 2.Result
			N loginMethodRspNode = nodeFactory.createElement(outputNS,
					"loginResponse", "");
			try {
				RuntimeParse<N> binder = new RuntimeParse<N>();
				// The first key of the response metadata names the response type; any failure here
				// is passed on to run, which reports it as a login failure.
				binder.evalOutputNode(
						new Object[] { session.getLoginResult() },
						operationParse.getResponseObjectMetadata().keySet()
								.iterator().next(), loginMethodRspNode,
						getProjectName(), this.xmlCtx, outputNS);
			} catch (Throwable e) {
				// Wrapping in an unchecked exception lets any Throwable, Errors included, leave
				// this method, which declares no checked exceptions; run's catch then reports it.
				throw new RuntimeException(e);
			}
			mutableModel.appendChild(rootChild, loginMethodRspNode);

			return rootChild;
		}
	}
}
