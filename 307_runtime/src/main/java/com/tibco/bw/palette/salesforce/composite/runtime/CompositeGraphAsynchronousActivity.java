/*
 * Runs a Salesforce composite graph request asynchronously as an engine activity. execute reads
 * the timeout, marks the activity pending, and hands an inner CompositeGraphActivityExecutor to a
 * cached thread pool. It records the executor in executingTasks under a key made of the activity
 * execution id followed by the activity name. On a pool thread the executor gets a session, builds
 * a JSON body, POSTs it through JerseyInvoker, turns the parsed graph result into XML with
 * createResult and reports through the notifier. postExecute then drops the task entry and returns
 * the XML or rethrows the fault, while cancel drops the entry and raises the executor's cancel
 * flag.
 */
package com.tibco.bw.palette.salesforce.composite.runtime;

import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.palette.salesforce.composite.runtime.util.ActivityConfigContextHelper;
import com.tibco.bw.palette.salesforce.composite.runtime.util.GraphRequestBuilder;
import com.tibco.bw.palette.salesforce.rest.JerseyInvoker;
import com.tibco.bw.palette.salesforce.rest.RestMessageBundle;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceLoginException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRESTActivityFault;
import com.tibco.bw.palette.salesforce.rest.login.Login;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.login.ServiceHolder;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeResponse;
import com.tibco.bw.palette.salesforce.rest.schema.GraphResponse;
import com.tibco.bw.palette.salesforce.rest.schema.Graphs;
import com.tibco.bw.palette.salesforce.rest.schema.HttpHeader;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceGraphResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class CompositeGraphAsynchronousActivity<N> extends CompositeAbstractAsyncActivity<N> {

	/**
	 * Connection shared resource bound by name; it supplies the login URL, credentials and session
	 * timeout used by the executor.
	 */
	@Property(name = "salesforceConnection")
	public SalesforceConnectionResource salesforceConnection;

	@Property
	public CompositeGraph activityConfig;
	
    /**
     * Created lazily in init and set back to null in destroy, so a later init builds a fresh pool.
     */
    private ExecutorService threadPool =null;
	
	/**
	 * Maps each running task key to its executor so cancel can find it; execute, cancel and
	 * postExecute must all build the key the same way or entries would never be found or removed.
	 */
	private final ConcurrentHashMap<String, CompositeGraphActivityExecutor> executingTasks = new ConcurrentHashMap<String, CompositeGraphActivityExecutor>();

	
	@Override
	public void init() throws ActivityLifecycleFault {

        // The context class loader is switched to this class's loader for the duration of init and
        // restored in finally, even if super.init throws.
        final Thread thread = Thread.currentThread();
        ClassLoader startingCl = thread.getContextClassLoader();
        thread.setContextClassLoader(this.getClass().getClassLoader());
		try {
			super.init();

			// Initialize the thread pool executor on first init
			if (threadPool == null) {
				threadPool = Executors.newCachedThreadPool();
			} 
		}finally {
            thread.setContextClassLoader(startingCl);
        }
	}
	
	@Override
	public void destroy() {
	    if (getActivityLogger().isDebugEnabled()) {
	        activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "destroy()",
	            activityContext.getActivityName(),
	            activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
	            activityContext.getDeploymentUnitVersion() });
	    }
	    // shutdown lets already submitted executors finish while refusing new ones; nulling the
	    // field allows init to recreate the pool.
	    if (threadPool != null) {
	        threadPool.shutdown();
	        threadPool = null;
	    }
	    super.destroy();
	}

	

	public void cancel(ProcessContext<N> processContext) {
		if (getActivityLogger().isDebugEnabled()){
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[]{"cancel()",
					activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion()});
		}		
		// Same key as in execute, e.g. execution id "42" and activity name "Graph" give "42Graph".
		String taskId =  new StringBuilder().append(processContext.getActivityExecutionId())
				.append(activityContext.getActivityName())
				.toString();	

		// Removing first means a cancel that arrives twice finds no executor the second time and
		// does nothing.
		CompositeGraphActivityExecutor executor = executingTasks.remove(taskId);
		if (executor != null) {
			// Only sets a flag; the executor checks it before login, before sending and before
			// reporting, and when set it returns without calling setReady.
			executor.requestCancel();
		}
	}


	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()){
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[]{"execute()",
					activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion()});
			activityLogger.debug(XMLUtils.serializeNode(input, processContext.getXMLProcessingContext()));
		}
		

		// An absent or blank timeout stays 0; a non-numeric value makes Long.valueOf throw
		// NumberFormatException out of execute.
		String timeout = ActivityConfigContextHelper.getModelParameterInput(input, getProcessingContext(), "timeout");
		long activityTimeout = 0;
		if(timeout != null && !timeout.trim().isEmpty())
			activityTimeout = Long.valueOf(timeout);
		String timeoutString = null;
		// A value of -1 is only logged as "infinite"; the number itself is still passed to
		// setPending unchanged.
		if (activityTimeout == -1)
			timeoutString = "infinite";
		else
			timeoutString = String.valueOf(activityTimeout);	
		activityLogger.debug(RuntimeMessageBundle.ACTIVITY_TIMEOUT, new String[]{String.valueOf(timeoutString)});
		// setPending must come before the executor is submitted, because the executor uses the
		// returned notifier to complete the activity.
		final AsyncActivityCompletionNotifier notifier =  asyncActivityController.setPending(activityTimeout);					
		CompositeGraphActivityExecutor executor = new CompositeGraphActivityExecutor(notifier, input, processContext, activityContext, activityConfig, salesforceConnection);
		String taskId =  new StringBuilder().append(processContext.getActivityExecutionId())
				.append(getActivityContext().getActivityName())
				.toString();	
		// Registered before submission so that a cancel arriving while the task runs can already
		// find it.
		executingTasks.put(taskId, executor);		
		threadPool.submit(executor);	
	}

	
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {

        final Thread thread = Thread.currentThread();
        ClassLoader startingCl = thread.getContextClassLoader();
        thread.setContextClassLoader(this.getClass().getClassLoader());
		// Class loader is swapped as in init and restored in finally on every path, including
		// thrown faults.
		try {
			// Remove executor instance from the executing tasks as it is done executing
			executingTasks
			.remove(new StringBuilder().append(
					processContext.getActivityExecutionId()).append(
							activityContext.getActivityName()).toString());

			// The executor reports success as a SerializableXMLDocument, so unwrapping it here
			// gives back the output element built by createResult.
			if (value instanceof SerializableXMLDocument<?>) {

				@SuppressWarnings("unchecked")
				final SerializableXMLDocument<N> document = (SerializableXMLDocument<N>) value;
				return document.getXMLDocument(getProcessingContext());

			} else if (value instanceof Throwable) {
				if (value instanceof SalesforceLoginException)
					throw (SalesforceLoginException) value;
				else if (value instanceof SalesforceRESTActivityFault)
					throw (SalesforceRESTActivityFault) value;
				else if (value instanceof ActivityFault)
					throw (ActivityFault)value;
			}
		} catch (IOException e1) {
			// getXMLDocument is the only call here that can raise IOException; it becomes fault
			// BW_SFCOMP-20007.
			throw new SalesforceRESTActivityFault(
					activityContext, "BW_SFCOMP-20007", "Internal IO Error", RestMessageBundle.INTERNAL_ERROR);
		} finally {
            thread.setContextClassLoader(startingCl);
        }
		return null;

	}
	

	/**
	 * Runs one graph request on a pool thread. It must end by calling notifier.setReady, either
	 * directly or through buildFault, in every outcome except a cancelled one.
	 */
	class CompositeGraphActivityExecutor implements Runnable {

		/**
		 * Completion handle obtained from setPending; each outcome of run except cancellation and
		 * a NullPointerException thrown while logging debug input reaches setReady with either the
		 * output or a fault.
		 */
		private final AsyncActivityCompletionNotifier notifier;
		private final N inputData;
		private final ProcessContext<N> processContext;
		private ActivityContext<N> activityContext;
		private SalesforceConnectionResource sfConnection;
		
		public void requestCancel() 
		{
			this.cancelRequested = true;
		}
		
		/**
		 * Volatile so the flag set by cancel on another thread is seen by the pool thread running
		 * run.
		 */
		private volatile boolean cancelRequested = false;	

		
		public CompositeGraphActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, ActivityContext<N> activityContext, CompositeGraph activityConfig, SalesforceConnectionResource salesforceConnection)  {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;			
			this.sfConnection = salesforceConnection;
			this.activityContext = activityContext;
		}

		@Override
		public void run() {
			// This debug logging runs before the try block, so an exception thrown here is not
			// turned into a fault.
			if (CompositeGraphAsynchronousActivity.this.getActivityLogger().isDebugEnabled()){
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[]{"Executor run()",
						activityContext.getActivityName(),
						activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
						activityContext.getDeploymentUnitVersion()});

			    String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityContext.getActivityName(), serializedNode});

			}
			try {
			// Checked before login so a task cancelled while waiting in the pool does no network
			// work.
			if (cancelRequested) {
				return;
			}

			// Returns a session only when the input asks for an external one; otherwise, or when
			// that session reports isEmpty, the code below logs in with the connection resource.
			SalesforceSession session = getExternalSession(inputData, activityContext.getXMLProcessingContext());
                
		
				//Exchange username for session id			
				if(session != null && !session.isEmpty()){
					
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"External session obtained"});

				} else {
					
					activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"Logging into salesforce"});

					Login login = Login.getInstance(activityContext, CompositeGraphAsynchronousActivity.this.projectName, sfConnection.getServerURL(), sfConnection);
					session = login.getSession(false, true, activityLogger, sfConnection);				
				}
				// Reached either when the external session was empty and login also gave nothing,
				// or when login returned null or an empty session.
				if(session == null || session.isEmpty()){
					throw new SalesforceLoginException(
							activityContext, "BW-SFCOMP-20001", "External Session details not provided", RestMessageBundle.LOGIN_FAILED);
				}
				
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_GENERIC, new String[]{"Session obtained"});

				String body = null;
				// A non-empty jsonBody element in the input takes precedence; only without one is
				// the body built from the structured input by GraphRequestBuilder.
				String jsonString = getJsonStringFromInput(inputData, processContext.getXMLProcessingContext());

			    if(jsonString != null){
				    body = jsonString;
			    } else {

			    	GraphRequestBuilder<N> reqBuilder = new GraphRequestBuilder<N>();
			    	body = reqBuilder.buildRequest(inputData, processContext.getXMLProcessingContext());

			    }
			    
			    // Also catches a whitespace-only jsonBody, which getJsonStringFromInput returns as
			    // is.
			    if(body == null || body.trim().isEmpty()){
			    	throw new SalesforceRESTActivityFault(activityContext, "BW-SFCOMP-20005", "Body for request not provided", RestMessageBundle.INCOMPLETE_INPUT);
			    }
			    
				// The endpoint comes from the session's server URL and the API version of the
				// service registered for this project.
				String url = getUrlString(session.getServerUrl(), ServiceHolder.getService(projectName).getApiVersion());
				SalesforceRequest request = new SalesforceRequest();
				Map<String, String> headers = getHeadersFromInput(inputData, processContext.getXMLProcessingContext());
				request.setHeaders(headers);
				request.setAuthToken(session.getSessionId());
				request.setContentType("application/json");
				request.setBody(body);
				request.setUrl(url);
				request.setMethod("POST");
				request.setContentParser("JSON");
				request.setApiName("graphComposite");
				if(getActivityLogger().isDebugEnabled()){
					activityLogger.debug(RestMessageBundle.REQUEST, new String[]{body, url, "POST"});
				} 

				// Login details travel with the request so fireRequest receives both the
				// connection settings and whether the session came from the input.
				RefreshSession sessionRef = new RefreshSession();	
				sessionRef.projectName = projectName;
				sessionRef.isExternalSession = session.isExternalSession();
				sessionRef.loginUrl = sfConnection.getServerURL();
				sessionRef.sessionTimeout = sfConnection.getSessionTimeout();				
				sessionRef.username = sfConnection.getUserName();
				sessionRef.password = sfConnection.getPassword(); 			
				// Last cancel check before the request is sent; after this point a cancel cannot
				// stop the HTTP call.
				if (cancelRequested) {
					return;
				}
				JerseyInvoker invoker = new JerseyInvoker();
				SalesforceResponse response = invoker.fireRequest(request,sessionRef, activityLogger, activityContext, sfConnection, "Authorization");	
				SalesforceGraphResult res = response.getContentParser().getCompositeGraphResponse(response);
								
				// Any runtime failure while converting the result, such as a null graph list, is
				// caught by the Throwable handler below and reported as BW-SFCOMP-20004.
				N output =  createResult(getProcessingContext(), res);
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
				// A cancel that arrives while the request is in flight still discards the finished
				// result here.
				if (cancelRequested) {
					return;
				}
				this.notifier.setReady(wrapper);


			} catch (SalesforceLoginException fault) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{fault.getErrorMessage()});
				buildFault(fault, activityContext.getXMLProcessingContext(),  this.notifier);
			} catch (SalesforceRESTActivityFault fault) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{fault.getErrorMessage()});
				buildFault(fault, activityContext.getXMLProcessingContext(),  this.notifier);
			} catch (ActivityFault fault) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{fault.getMessage()});
				buildFault(fault, activityContext.getXMLProcessingContext(),  this.notifier);
			} catch (JsonParseException jsonEx) {
				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{jsonEx.getMessage()});
				SalesforceRESTActivityFault fault =  new SalesforceRESTActivityFault(
						activityContext, "BW-SFCOMP-20006", jsonEx.getMessage(), RestMessageBundle.ERROR_PARSING_INPUT);
				buildFault(fault, activityContext.getXMLProcessingContext(),  this.notifier);
			} 
			catch (Throwable e) {

				activityLogger.debug(RestMessageBundle.ACTIVITY_ERROR, new String[]{e.getMessage()});
				SalesforceRESTActivityFault fault = new SalesforceRESTActivityFault(activityContext, "BW-SFCOMP-20004", e.getMessage(), RestMessageBundle.JERSEY_ERROR);
				this.notifier.setReady(fault);
				return;
			} 

		}


		/**
		 * Returns the text of the first jsonBody child of the input, or null when the input, the
		 * element or its text is missing or the text is exactly empty.
		 */
		public String getJsonStringFromInput(N input, ProcessingContext<N> pc) {
			Model<N> model = pc.getMutableContext().getModel();
			if (input != null) {
				N jsonStringNode = model.getFirstChildElementByName(input,null,"jsonBody");
				if (jsonStringNode != null) {
					String jsonString = model.getStringValue(jsonStringNode);
					if (!"".equals(jsonString)) {
						return jsonString;
					}
				}
			}
			return null;
		}
	}


		/**
		 * Builds a document holding one SalesforceCompositeGraphOutput element in the composite
		 * graph namespace, then fills that element and returns it rather than the document node.
		 */
		public N createResult(ProcessingContext<N> context,
				SalesforceGraphResult result) {
			    final FragmentBuilder<N> builder = context.newFragmentBuilder();
			    final Model<N> model = context.getModel();
			    N output;
			    builder.startDocument(null, "xml");
			    try
			    {
			      builder.startElement("http://www.tibco.com/SalesforceComposite/CompositeGraph", "SalesforceCompositeGraphOutput", "ns0");
			    

			      builder.endElement();
			    }
			    finally
			    {
			      builder.endDocument();
			    }
			  
			    output = builder.getNode();
			      // The first child of the built document node is the root output element just
			      // written.
			      N firstChild = model.getFirstChild(output);
			   
			      buildStructuredOutput(context, firstChild, result);
			      return firstChild;
			    
		}
		
		 
		  /**
		   * Appends a graphs element whose children mirror the result: one graph per entry, each
		   * with graphId, a graphResponse of compositeResponse entries and then isSuccessful; the
		   * append order fixes the element order.
		   */
		  private <A> void buildStructuredOutput(ProcessingContext<N> pcx, N output, SalesforceGraphResult result) {

			    final MutableModel<N> model = pcx.getMutableContext().getModel();
			    final NodeFactory<N> factory = model.getFactory(output);
			    
			    
			    // All child elements are created with an empty namespace and prefix, unlike the
			    // namespaced root.
			    N graphs = factory.createElement("", "graphs", "");
			    
			    
			    
			   List<Graphs> grphList = result.getGraphs();
			   
			   // An empty graph list still yields an empty graphs element; a null list throws
			   // NullPointerException.
			   for(Graphs graph : grphList){
				   N graphEl = factory.createElement("", "graph", "");
				   
				   N graphIdNode = factory.createElement("", "graphId", "");
				   N graphIdVal = factory.createText(String.valueOf(graph.getGraphId()));
				   model.appendChild(graphIdNode, graphIdVal);
				   model.appendChild(graphEl, graphIdNode);
				   
				   GraphResponse grpRes = graph.getGraphResponse();
				   List<CompositeResponse> cs = grpRes.getCompositeResponse(); 
				   N graphRes = factory.createElement("", "graphResponse", ""); 
				   
				    // Each composite response becomes referenceId, httpStatusCode, one httpHeaders
				    // element per header, then body, e.g. two headers give two httpHeaders
				    // siblings between httpStatusCode and body.
				    for(CompositeResponse res : cs){
				    	
				    	 N resultEl = factory.createElement("", "compositeResponse", "");
				    	 
				    	 N referenceNode = factory.createElement("", "referenceId", "");
						 N referenceVal = factory.createText(res.getReferenceId());
						 model.appendChild(referenceNode, referenceVal);
						 model.appendChild(resultEl, referenceNode);
				    	
				    	 N httpStatusCodeNode = factory.createElement("", "httpStatusCode", "");
						 N httpStatusCodeVal = factory.createText(String.valueOf(res.getHttpStatusCode()));
						 model.appendChild(httpStatusCodeNode, httpStatusCodeVal);
						 model.appendChild(resultEl, httpStatusCodeNode);

				    	
				        for (HttpHeader httpHeader : res.getHttpHeaders()) {
				        	
				        	
				        	 // A fresh httpHeaders element is created for every header, so headers
				        	 // are never grouped under one parent.
				        	 N httpHeadersNode = factory.createElement("", "httpHeaders", "");
				        	 
				        	 N nameNode = factory.createElement("", "key", ""); 
				        	 N nameVal =  factory.createText(httpHeader.getName());
				        	  
				        	 model.appendChild(nameNode, nameVal);
				        	 
				        	 N valNode = factory.createElement("", "value", ""); 
				        	 N valueVal =  factory.createText(httpHeader.getValue());
				        	
				        	 model.appendChild(valNode, valueVal);
				        	 model.appendChild(httpHeadersNode, nameNode);
				        	 model.appendChild(httpHeadersNode, valNode);
				        	 model.appendChild(resultEl, httpHeadersNode);
				        	 
				            
				           
				        }
						 
						 N bodyNode = factory.createElement("", "body", "");
						 N bodyVal = factory.createText(res.getBody());
						 model.appendChild(bodyNode, bodyVal);
						 model.appendChild(resultEl, bodyNode);
						 
						 model.appendChild(graphRes, resultEl);
						 
				    }
				    // graphResponse is attached after all its entries are filled, and isSuccessful
				    // follows it inside graph.
				    model.appendChild(graphEl, graphRes);

				    N issuccessfulNode = factory.createElement("", "isSuccessful", "");
					N issuccessfulVal = factory.createText(String.valueOf(graph.isSuccessful()));
					model.appendChild(issuccessfulNode, issuccessfulVal);
					model.appendChild(graphEl, issuccessfulNode);
					
				   model.appendChild(graphs, graphEl);
				   
				  
			   }

			   
			   model.appendChild(output, graphs);


			  }
			    
			    
		  private SalesforceSession getExternalSession(N input, ProcessingContext<N> context){
			  // Boolean.valueOf gives true only for "true" ignoring case, so a missing flag means
			  // the activity logs in itself.
			  boolean externalSessionIdUsed = Boolean.valueOf(ActivityConfigContextHelper.getModelParameterInput(input, context, "externalSessionUsed"));
					
			  String externalSessionId =null;
			  String externalServerUrl = null;
							
				// With the flag set, serverUrl and sessionId are taken from the input as given,
				// even if blank; the caller then sees an empty session and logs in instead.
				if(externalSessionIdUsed){
					externalServerUrl = ActivityConfigContextHelper.getModelParameterInput(input, context, "serverUrl");
					 externalSessionId = ActivityConfigContextHelper.getModelParameterInput(input, context, "sessionId");
					 SalesforceSession external = new SalesforceSession();
					 external.setExternalSession(true);
					 external.setServerUrl(externalServerUrl);
					 external.setSessionId(externalSessionId);
					 return external;
				}
						
				return null;
			  }

		private String getUrlString(String serverUrl, String apiVersion) {
			StringBuilder builder = new StringBuilder();
			// The replacement keeps the string length, so the index of the last "services/" taken
			// from the original URL still cuts the replaced one at the same place:
			// "X/services/Soap/u/..." becomes "X/services/data/v" plus apiVersion plus
			// "/composite/graph".
			builder.append(serverUrl.replace("47.0", "54.0").substring(0, serverUrl.lastIndexOf("services/")))
			.append("services/data/v")
			.append(apiVersion)
			.append("/composite/graph");	
			return builder.toString();
		}
	
	@Override
	public SalesforceConnectionResource getSalesforceConnection() {
		return salesforceConnection;
	}

}
