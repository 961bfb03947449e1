/*
 * Runs an OData activity asynchronously. init gets a thread pool and an HTTP client from the
 * connection shared resource. execute logs the input, marks the activity pending and submits a
 * subclass-built ODataExecutor to the pool. postExecute later turns the value passed back into
 * either an output document or an ODataPluginException. Running tasks sit in executingTasks under
 * an execution-id-plus-activity-name key so cancel can interrupt them. Helpers read HTTP headers,
 * the OData URI and parameters from the input XML, and LogUtil is rebound to this activity's
 * logger at each entry point before logging.
 */
package com.tibco.bw.palette.odata.runtime;

import com.tibco.bw.odata.logging.LogUtil;
import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataAbstractObject;
import com.tibco.bw.palette.odata.model.odata.Query;
import com.tibco.bw.palette.odata.runtime.client.factory.ODataHttpClientFactory;
import com.tibco.bw.palette.odata.runtime.exception.ODataPluginException;
import com.tibco.bw.palette.odata.runtime.log.ODataLogger;
import com.tibco.bw.palette.odata.runtime.process.ODataSerializableXMLDocument;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;
import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.client.HttpClient;
import org.apache.olingo.client.api.communication.ODataClientErrorException;
import org.apache.olingo.client.core.http.AbstractHttpClientFactory;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.server.core.uri.parser.UriParserException;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;

public abstract class ODataActivity<N> extends AsyncActivity<N> {

	/**
	 * Set in init to an ODataHttpClientFactory built from the shared resource; the same factory
	 * supplies httpClient.
	 */
	protected AbstractHttpClientFactory clientFactory = null;
	/**
	 * Taken from the client factory in init; destroy closes it only when the shared resource
	 * disables connection pooling.
	 */
	private HttpClient httpClient;
	/**
	 * Comes from the shared resource's pool when that lookup succeeds, otherwise from a cached
	 * pool that init creates.
	 */
	protected ExecutorService threadPool = null;
	/**
	 * True only when init created the cached pool itself, so destroy shuts down only a pool this
	 * activity owns and leaves a shared-resource pool running.
	 */
	private boolean ownThreadPool = false;
	/**
	 * Keyed by activity execution id followed by activity name, the same key cancel rebuilds to
	 * find the running task. Entries are removed in cancel and postExecute.
	 */
	protected final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	protected final String HTTP_RESPONSE_HEADER = "httpResponseHeaders";
    protected final String DYNAMIC_HEADER = "DynamicHeaders";
    protected final String HEADER = "Header";
    /**
     * HEADER_NAME and HEADER_VALUE name the two child elements of each entry under DynamicHeaders
     * that getHttpHeaders reads.
     */
    protected final String HEADER_NAME = "Name";
    protected final String HEADER_VALUE = "Value";
	/**
	 * Header key that addBWInterceptors fills with this activity's id.
	 */
	private final String TIBCO_GOVERNANCE_INTERCEPTORS_ID = "policyId";

	/**
	 * Requires a shared resource and throws ActivityLifecycleFault without one. A failed
	 * thread-pool lookup is swallowed so the cached-pool fallback can take over, while a failed
	 * client factory aborts init.
	 */
	public void init() throws ActivityLifecycleFault{
		super.init();
		setActivityLoggerToLogUtil();
		if(getSharedResource() !=null){
			try {
				// Any exception here, including a ClassCastException when the resource is not a
				// ThreadPoolExecutor, leaves threadPool null.
				threadPool = (ThreadPoolExecutor) getSharedResource().getThreadPool().getResource();
			} catch (Exception exception) {
				// fall back to a cached thread pool below
			}
			try {
				clientFactory = new ODataHttpClientFactory(getSharedResource());
				setHttpClient(((ODataHttpClientFactory)clientFactory).getHttpClient());
			} catch (ODataException e) {
				throw new ActivityLifecycleFault(e);
			}
			// Reached with null both when the lookup threw and when it returned null; either way a
			// cached pool is created and marked as owned.
			if (threadPool == null) {
	             threadPool = Executors.newCachedThreadPool();
	             ownThreadPool = true;
	         }			
		}else{
			throw new ActivityLifecycleFault("Please specify odata connection shared resource");
		}
	}	
	
	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault {
		// Configuration logging runs before the start time is taken, so its cost is left out of
		// the measured duration.
		configurationDebug(processContext);
		long startTime = startExecution(processContext, input);
		// Marking the activity pending tells the framework that the output arrives later through
		// the notifier, not as a return value from execute.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(-1L);
		Future<?> task = threadPool.submit(getODataExecutor(input, processContext, notifier, startTime));
		// Builds the same key that cancel and postExecute rebuild, by concatenating the execution
		// id and the activity name with no separator.
		String taskId = new StringBuilder().append(processContext.getActivityExecutionId()).append(
				getActivityContext().getActivityName()).toString();
		executingTasks.put(taskId, task);
		// Logs the keys of every task currently tracked, across all executions of this activity.
		LogUtil.log("2000007",new String[] { executingTasks.keySet().toString() });
	}
	
	/**
	 * Subclasses supply the Runnable for one execution; startTime is handed through so the result
	 * can carry it back to postExecute for the duration log.
	 */
	public abstract ODataExecutor<N> getODataExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, long startTime);


    @Override
    public void cancel(ProcessContext<N> processContext) {
            Future<?> future = executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(
            		activityContext.getActivityName()).toString());
            if (future != null) {
                    future.cancel(true);
            }
    }	
	
	@Override
	 public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		executingTasks.remove(new StringBuilder().append(processContext.getActivityExecutionId()).append(getActivityContext().getActivityName()).toString());
        setActivityLoggerToLogUtil();
	        if(value instanceof Throwable){
	        	if (value instanceof IOException){
	        		throw new ODataPluginException(activityContext,RuntimeMessageBundle.IO_EXCEPTION_OCCURED,(Throwable)value,value);
	        	}
	        	if(value instanceof UriParserException){
	        		throw new ODataPluginException(activityContext, RuntimeMessageBundle.URI_PARSER_EXCEPTION,(Throwable)value,value);
	        	}
	        	if(value instanceof ODataException){
		        	throw new ODataPluginException(activityContext,RuntimeMessageBundle.ODATA_EXCEPTION,(Throwable)value,value);
	        	}
	        	if(value instanceof ODataClientErrorException){
		        	throw new ODataPluginException(activityContext,(ODataClientErrorException)value);
	        	}else{
		        	throw new ODataPluginException(activityContext,RuntimeMessageBundle.ERROR_OCCURED,(Throwable)value,value);
	        	}
	        } else{
	            try {
	                    // A non-Throwable value must be an ODataSerializableXMLDocument: the
	                    // document is rebuilt in the process's XML context and its stored start
	                    // time feeds endExecution.
	                    N output = (N) ((SerializableXMLDocument)value).getXMLDocument(
	                                    processContext.getXMLProcessingContext());
	                    // Scope data is set before endExecution, so subclasses update the process
	                    // before output logging runs.
	                    setScopeData(value,processContext);
	                    endExecution(processContext, output, ((ODataSerializableXMLDocument)value).getStartTime());
	                    return output;
	            } catch (IOException e) {
					LogUtil.log("5000013",new String[] { exceptioString(e) });
					throw new ActivityFault(activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
									new Object[] { activityContext
											.getActivityName() }));
	            }
	        }			
	 }
	
	/**
	 * Hook through which subclasses copy parts of a successful result into process scope; it
	 * receives the raw value before output is logged.
	 */
	protected abstract void setScopeData(Serializable value, ProcessContext<N> processContext);
	
	/**
	 * Executes one activity run on a pool thread; the fields hold what doRun needs to read input
	 * and report completion.
	 */
	abstract class ODataExecutor<A> implements Runnable {
		
	    protected AsyncActivityCompletionNotifier notifier = null;
        protected N inputData = null;
	    protected ProcessContext<N> processContext = null;
	    protected long startTime;
	    
		public ODataExecutor( AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext, long startTime){
			this.notifier = notifier;
	        this.inputData = input;    
	        this.processContext = processContext;
	        this.startTime = startTime;
		}

		/**
		 * The logger is bound again on the worker thread before the thread id is logged and the
		 * subclass work runs.
		 */
		public void run() {
			setActivityLoggerToLogUtil();
		     LogUtil.log("2000003", new String[]{String.valueOf(Thread.currentThread().getId())});
		     doRun();
		}
		
		public abstract void doRun();
		

	}

	@Override
	public void destroy() {
		super.destroy();		
		if (ownThreadPool) {
			threadPool.shutdown();
		}
		// Only an unpooled client is this activity's own: closing a pooled one would shut the connection's shared pool.
		if (getSharedResource().isDisableConnectionPooling() && httpClient instanceof Closeable) {
			try {
				((Closeable) httpClient).close();
			} catch (IOException e) {
				// nothing more to release
			}
		}
	}

	/**
	 * Each call wraps activityLogger in a new ODataLogger and installs it in LogUtil, which is why
	 * every entry point and worker calls this before logging.
	 */
	protected void setActivityLoggerToLogUtil() {
	
		LogUtil.setLogger(new ODataLogger(activityLogger));		
	}

	/**
	 * Serializes and logs the input only when debug is enabled, then returns the current time in
	 * milliseconds as the start of the measured duration.
	 */
	protected long startExecution(ProcessContext<N> processContext, N input) {
		setActivityLoggerToLogUtil();    
        if(LogUtil.isDebugEnabled()){
                String serializedNode = XMLUtils.serializeNode(input, processContext.getXMLProcessingContext());
                LogUtil.log("2000001",
                        new String[] { getActivityUniqueID(processContext)});
                String logMessage =activityContext.getActivityName()+" Activity Input received: \n"+serializedNode+"\n";
                LogUtil.log("2000004", new String[] {
                                getActivityUniqueID(processContext), logMessage });
        }
       return System.currentTimeMillis();
	}	
	
	/**
	 * Always logs the process and activity start line. Configuration details are logged only at
	 * debug level and only for a Query (its query URI) or a Modification (operation and modify
	 * URI); a null configuration skips them.
	 */
	protected void configurationDebug(ProcessContext<N> processContext) {
		setActivityLoggerToLogUtil();
		LogUtil.log(
	               "300000",
	               new String[] {
	                       processContext.getProcessName() + " ["+ activityContext.getActivityName()+ "] Starting" } );  
		ODataAbstractObject activity = getActivityConfig();
        if(activity !=null && LogUtil.isDebugEnabled()){
                if (activity instanceof Query){
                	LogUtil.log("2000006", 
                			new String[] {
                            getActivityUniqueID(processContext),
                            "Configuration[Query URI: " + ((Query)activity).getQueryURI() + "] }" });
                }else if(activity instanceof Modification){
                        LogUtil.log("2000006", 
                        		new String[] {
                                getActivityUniqueID(processContext),
                                "Configuration[Operation: " + ((Modification)activity).getOperation()  + ", Modify URI: " + ((Modification)activity).getODataURI() + "}" });

                }               
        }
	}		
	
	/**
	 * Output is serialized and logged only at debug level. The duration line is always logged:
	 * with startEval 1000 and an end of 1250 it reports "250", and a startEval of -1 reports an
	 * empty string.
	 */
	protected void endExecution(ProcessContext<N> processContext, N output,	long startEval) {
		setActivityLoggerToLogUtil();    
        long endEval = System.currentTimeMillis();     
        if(LogUtil.isDebugEnabled()){          
                String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
                String logMessage ="\n"+activityContext.getActivityName()+" Activity"+" Output data: \n"+serializedNode;
                LogUtil.log("2000005",  
                                new String[] { getActivityUniqueID(processContext), logMessage });
        
               LogUtil.log("2000002",  
                                new String[] { getActivityUniqueID(processContext)});
        }
        LogUtil.log("300001", new String[] { getActivityUniqueID(processContext),
                startEval == -1 ? "" : (endEval - startEval) + "" });		
	}	
	
	/**
	 * Produces "processName: " followed by the activity context's string form and the activity
	 * name in parentheses.
	 */
	protected String getActivityUniqueID(ProcessContext<N> processContext) {
        return processContext.getProcessName() + ": " + this.activityContext.toString()
                        + "(" + this.activityContext.getActivityName() + ")";
	}

	/**
	 * Renders the full stack trace, including causes, into a string for log messages.
	 */
	public String exceptioString(Throwable exception) {
		Writer      exportwriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(exportwriter);
		exception.printStackTrace(printWriter);
		return (exportwriter.toString());
	}	
	
	public abstract ODataAbstractObject getActivityConfig();
	
	protected abstract ODataConnectionResource getSharedResource();	
	 
	 /**
	  * Builds a document holding one empty element named outputSchemaName, in the output type's
	  * target namespace with prefix ns0, and returns that element rather than the document node.
	  * endDocument sits in finally so the builder is closed even if startElement fails.
	  */
	 protected N getOutputSchema(ProcessingContext<N> processContext, String outputSchemaName) {
	        FragmentBuilder<N> builder = processContext.newFragmentBuilder();
	        Model<N> model = processContext.getModel();
	        builder.startDocument(null, "xml");
	        try {
	                builder.startElement(this.activityContext.getActivityOutputType()
	                                .getTargetNamespace(), outputSchemaName, "ns0");
	                builder.endElement();
	        } finally {
	                builder.endDocument();
	        }

	        N output = builder.getNode();
	        N resultList = model.getFirstChild(output);
	        return resultList;
	 }
	 
	 
		/**
		 * Adds headers only for the Basic Auth and NTLM methods, and both get the same Basic
		 * Authorization header; other methods leave the map untouched.
		 */
		private void addBWInterceptors(Map<String, String> queryheaders) {
			String authMethod = getSharedResource().getAuthenticationMethod();

			if ("Basic Auth".equals(authMethod)
					|| "NTLM".equals(authMethod)) {
				String user = getSharedResource().getUsername();
				String pass = getSharedResource().getPassword();
				String p = pass;
				// A password carrying the encryption prefix is decrypted before use; one without
				// it is sent as stored, and a failed decryption leaves p at the stored value.
				if (pass != null) {
					try{
						if(ObfuscationEngine.hasEncryptionPrefix(pass)){
						
							char[] enc = ObfuscationEngine.decrypt(pass);

							p = String.valueOf(enc);

					}
					}catch(AXSecurityException e){
						try {
							throw new ODataException(e);
						} catch (ODataException e1) {
							e1.printStackTrace();
						}
					}
				}
				
				// These three puts overwrite any same-named headers copied from the input, because
				// getHttpHeaders calls this after reading the static headers.
				queryheaders.put("Expect", "100-Continue");
				queryheaders.put(TIBCO_GOVERNANCE_INTERCEPTORS_ID, getActivityContext().getActivityId());
				// Encodes "user:password" as UTF-8 and then Base64; for example, user "a" and
				// password "b" give "Basic YTpi".
				queryheaders.put(
						"Authorization",
						"Basic "
								+ Base64.encodeBase64String((String.valueOf(user) + ":" +p).getBytes(StandardCharsets.UTF_8)));
			}
	}

		/**
		 * Returns an empty map when input or its Headers element is missing, and in that case no
		 * authentication headers are added. Otherwise static headers go in first, then the
		 * authentication headers, then the DynamicHeaders entries, and each later put wins on a
		 * duplicate name. For example, Headers with Accept=json plus a dynamic entry X=1 yields
		 * Accept, X and the authentication headers.
		 */
		protected Map<String,String> getHttpHeaders(N input,Model<N> model){
	        Map<String,String> queryheaders = new HashMap<String,String>();
	        String headerValue=null;
	        
	        if(input !=null){
	            N nElement = model.getFirstChildElementByName(input, "" , "Headers");    	
	            if(nElement != null) {
	                Iterable<N> it = model.getChildElements(nElement);
	                for(N headernode :it){
	                	if(headernode!=null){
				            String headerName = model.getLocalName(headernode);
				            // DynamicHeaders is a container, not a header, so it is skipped here
				            // and expanded after the authentication headers.
				            if("DynamicHeaders".equals(headerName)) {
				            	continue;
				            }
				            headerValue = model.getStringValue(headernode);
				            queryheaders.put(headerName,headerValue);
	                	}		            
	                }
		            addBWInterceptors(queryheaders);
		            N nDynamicHeaders = model.getFirstChildElementByName(nElement, "" , "DynamicHeaders");
		            if(nDynamicHeaders != null) {
		                Iterator<N> dynamicheaderIter = model.getChildElements(nDynamicHeaders).iterator();
		                while (dynamicheaderIter.hasNext()) {
		                    N header = dynamicheaderIter.next();
		                    // Each dynamic entry contributes one header, read from its Name and
		                    // Value children.
		                    N headerName = model.getFirstChildElementByName(header, "", HEADER_NAME);
		                    N headerValue2 = model.getFirstChildElementByName(header, "", HEADER_VALUE);
		                    String dheaderName = model.getStringValue(headerName);
		                    String dheaderValue = model.getStringValue(headerValue2);
		                    queryheaders.put(dheaderName, dheaderValue);
		                }	
		                return queryheaders;
		            } else{
		            	return queryheaders;
		            }	            
	            } 
	        }     	
			return queryheaders;	
		} 
 
	 
	/**
	 * Returns the text of ODataRequest/ODataURI, or null when either element is absent.
	 */
	public String getODataURIFromInput(N inputData, Model<N> model) {
			N nElement = model.getFirstChildElementByName(inputData, null, "ODataRequest");    	
			if(nElement != null) {
				N nOdataURI = model.getFirstChildElementByName(nElement, null, "ODataURI");
				if(nOdataURI != null) {
					return model.getStringValue(nOdataURI);
				}
			}
			return null;
	}
	 
	/**
	 * Maps each child of ODataRequest/Parameters by local name to its text; a repeated name keeps
	 * the last value, and a missing element yields an empty map.
	 */
	protected Map<String,String> getInputParameters(N inputData, Model<N> model) {
		Map<String,String> nParameters = new HashMap<String,String>();
		N nElement = model.getFirstChildElementByName(inputData, null, "ODataRequest");    	
		if(nElement != null) {
			N parameters = model.getFirstChildElementByName(nElement, null, "Parameters");
			if(parameters != null) {
				Iterator<N> parameterIterator = model.getChildElements(parameters).iterator();
				while(parameterIterator.hasNext()) {
					N parameterNode = parameterIterator.next();
					String parameterName = model.getLocalName(parameterNode);
					String paramValue = model.getStringValue(parameterNode);
					nParameters.put(parameterName,paramValue);
				}			
			}
		}
		return nParameters;
	}
	
	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	// returns the target namespace found in the complex output type of the activity
	public String getV2TargetNamespace(UriInfo uriInfo) throws EdmException{
		String tns = null;
		ElementDefinition ed = activityContext.getActivityOutputType();
		SimpleSchemaModel ssm = null;
		
		// Only a complex output type is searched; any other type yields null.
		if(ed.getType() instanceof ComplexType){
			ssm = new SimpleSchemaModel((ComplexType)ed.getType());
			tns = SimpleSchemaModelVisitor(ssm);
		}
		return tns;
	}
	
	
	
	// visit all the child complex type element and return the namespace for the element which namespace is not the target namespace of main activity output
	public String SimpleSchemaModelVisitor(SimpleSchemaModel ssm){

		Map<String, SimpleSchemaModel>children = ssm.getChildren();
		Set<String> keys = children.keySet();
		String tns = null;
		// Returns the first qualifying namespace in the children map's iteration order. A leaf
		// qualifies when its type namespace is non-blank, differs from the activity output
		// namespace and is not XML Schema; a leaf that fails is skipped. A node with children must
		// also avoid the genxdm local-types namespace, and otherwise the search recurses into it
		// and stops at the first non-null result.
		for(String e : keys){
			SimpleSchemaModel m1 = children.get(e);
			if(m1.getChildren()==null){
				if(m1.getElement()!=null && (m1.getElement().getType()!=null) &&
						(m1.getElement().getType().getTargetNamespace()!=null) && !("".equalsIgnoreCase(m1.getElement().getType().getTargetNamespace().trim())) && !m1.getElement().getType().getTargetNamespace().equals(activityContext.getActivityOutputType().getTargetNamespace()) && !m1.getElement().getType().getTargetNamespace().equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")){
					return m1.getElement().getType().getTargetNamespace();
				}
			}
			else if(m1.getElement()!=null && (m1.getElement().getType()!=null)
					&& (m1.getElement().getType().getTargetNamespace()!=null) && !("".equalsIgnoreCase(m1.getElement().getType().getTargetNamespace().trim())) && !m1.getElement().getType().getTargetNamespace().equals(activityContext.getActivityOutputType().getTargetNamespace()) && !m1.getElement().getType().getTargetNamespace().equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")
					&& !"http://genxdm.org/typed/local-types".equalsIgnoreCase(m1.getElement().getType().getTargetNamespace())){
				return m1.getElement().getType().getTargetNamespace();
			}
			
			else{
			tns = SimpleSchemaModelVisitor(m1);
			if(tns !=null) break;
			}
			
		}
		return tns;
		
	}
}
