/*
 * Runs a configured read request against a remote REST API as an asynchronous process activity and
 * turns the JSON reply into the activity's XML output. execute submits a RetrieveActivityExecutor
 * to a cached thread pool and stores its Future under a key made of the execution id plus the
 * activity name. The worker calls evalOutput and hands the notifier either a serializable XML
 * document or an exception. postExecute later receives that value, drops the Future, and either
 * rethrows the fault or returns the XML node. init must run before execute, because init creates
 * the pool that execute submits to.
 */
package com.tibco.bw.palette.marketorest.runtime;

import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoConnectionException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoException;
import com.tibco.bw.palette.marketorest.runtime.fault.MarketoPluginException;
import com.tibco.bw.palette.marketorest.runtime.resource.BWMarketoMessageBundle;
import com.tibco.bw.palette.marketorest.runtime.restclient.IMarketoAPISender;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.DefaultSender;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.HttpConfigurationParam;
import com.tibco.bw.palette.marketorest.runtime.util.MD5Util;
import com.tibco.bw.palette.marketorest.runtime.util.MarketoPluginLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.marketorest.runtime.MarketoRestResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
  * <!-- begin-user-doc -->
  * <p>
  * The Async Activity Implementation class 
  * </p>
  * <!-- end-user-doc -->
  */

public class RetrieveAsynchronousActivity<N>
    extends AbstractAsynchronousActivity<N> {


    /**
     * <!-- begin-user-doc -->
     * A <code>ExecutorService</code> field to manage a pool of threads: <code>threadPool</code>.
     * <!-- end-user-doc -->
     */
    private ExecutorService threadPool = null;
    
    /**
     * A field to store all the executing threads which execution time is out of the lifecycle of process execution: <code>executingTasks</code>.
     */
    private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
    
	/**
	 * Label used in the request-configuration debug message in evalOutput. The task-map keys use
	 * the activity name from the activity context, not this field.
	 */
	protected String activityName = "Retrieve";
    /**
	 * Resource Template for this Activity: <code>marketoConnection</code>.
     */
	@Property(name = "marketoConnection")
	public MarketoRestResource marketoConnection;
	
	/**
     * Resource Template for this Activity: <code>activityConfig</code>.
     */
    @Property
    public Retrieve activityConfig;


    /**
     * <!-- begin-user-doc -->
     * Initializes the <code>Activity</code> and creates the thread pool used to run requests.
     * <!-- end-user-doc -->
     *
     * @throws ActivityLifecycleFault if the superclass initialization fails
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        // Superclass initialisation runs before the pool exists. If it throws, threadPool stays
        // null, and destroy's null check covers that case.
        super.init();
        // Start the thread pool immediately on init
        threadPool = Executors.newCachedThreadPool();
    }

    /**
     * <!-- begin-user-doc -->
     * Shuts down the thread pool and delegates to the superclass.
     * <!-- end-user-doc -->
     */
    @Override
    public void destroy() {
        // The null check covers destroy being called without a successful init. shutdownNow
        // interrupts worker threads that are still running requests and drops tasks that have not
        // started.
        if(threadPool != null) {
            threadPool.shutdownNow();
        }
        super.destroy();
    }

    
    /**
	 * Cancels the running task of this activity execution, if there is one.
     */
    public void cancel(ProcessContext<N> processContext) {
    	// The key is built the same way as in execute and postExecute: the execution id followed
    	// by the activity name, so id 42 and name Retrieve give "42Retrieve". cancel(true)
    	// interrupts the worker thread if it is still running.
    	Future<?> future = executingTasks.remove(""+processContext.getActivityExecutionId()+this.activityContext.getActivityName());
    	if(future != null) {
    		future.cancel(true);
    	}
    }

    
    
    /**
     * Returns as soon as the work is submitted. The result arrives through postExecute once the
     * worker calls setReady on the notifier obtained here. The input is serialised only inside the
     * debug check, so nothing is spent on it when debug logging is off.
     */
    @Override
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController controller)
        throws ActivityFault {
        
        // Marks this execution as pending and yields the notifier that the worker thread must
        // complete. It is handed to the worker and not used again here.
        AsyncActivityCompletionNotifier notifier = controller.setPending(0);
      // log entry at debug level
        if(this.getActivityLogger().isDebugEnabled())
        {
          this.getActivityLogger().debug(BWMarketoMessageBundle.STATUS_OF_ACTIVITY, "Start", processContext.getProcessName() + "." + this.activityContext.getActivityName(),  "Job Id:" +processContext.getJobId());
            String logMessage = null;
            String serializedNode = XMLUtils.serializeNode(input, this.activityContext.getXMLProcessingContext());
            logMessage = "-------------------------------------------------------------------------------------------------------"
		              + "\n" + serializedNode +
		                        "\n-------------------------------------------------------------------------------------------------------";
           this.getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_INPUT,logMessage);
         }
        
        
        // The worker captures the input node and the process context so it can run after execute
        // has returned.
        RetrieveActivityExecutor<N> runnable = new RetrieveActivityExecutor<N>(notifier,input, processContext);
        Future<?> task = threadPool.submit(runnable);
        // Storing the Future under this key lets cancel interrupt the task and lets postExecute
        // remove it when the result arrives.
        String taskId = ""+processContext.getActivityExecutionId()+this.getActivityContext().getActivityName();
        this.executingTasks.put(taskId, task);
    }


    
    /**
     * Receives whatever the worker passed to setReady: a Throwable or a SerializableXMLDocument.
     * The Future entry is removed first so the map does not keep finished tasks. The three plugin
     * exception types are rethrown unchanged so their localised messages reach the process. Any
     * other Throwable is wrapped in an ActivityFault bound to this activity's context.
     */
    @Override
    public N postExecute(Serializable value, ProcessContext<N> processContext)
        throws ActivityFault {

    	executingTasks.remove(""+processContext.getActivityExecutionId()+this.activityContext.getActivityName());
    	if(value instanceof Throwable) {
            if(value instanceof MarketoException) {
                MarketoException cloudExceptions = (MarketoException)value;
                throw cloudExceptions;
            } else if(value instanceof MarketoPluginException) {
                MarketoPluginException marketoPluginException = (MarketoPluginException)value;
                throw marketoPluginException;
            } else if(value instanceof MarketoConnectionException) {
                MarketoConnectionException marketoConnectionException = (MarketoConnectionException)value;
                throw marketoConnectionException;
            } else  {
                throw new ActivityFault(activityContext, (Throwable)value);
            }
        }
    	
    	// The cast relies on every non-Throwable value being the wrapper built in run.
    	// getXMLDocument rebuilds the node in this process context's XML model. Its IOException
    	// becomes an internal-error plugin fault.
    	try {
    		// convert back to Node form from serializable form
			N output = ((SerializableXMLDocument<N>)value).getXMLDocument(processContext.getXMLProcessingContext());
			// The output and the End status line are logged only when debug is on, after the
			// output node has been rebuilt.
			if(this.getActivityLogger().isDebugEnabled()) {
			   String logMessage = null;
			   String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
               logMessage = "-------------------------------------------------------------------------------------------------------"
	                + "\n" + serializedNode +
	                        "\n-----------------------------------------------------------------------------------------------------";
              this.getActivityLogger().debug(BWMarketoMessageBundle.MARKETO_DEBUG_OUTPUT,logMessage);
			   this.getActivityLogger().debug(BWMarketoMessageBundle.STATUS_OF_ACTIVITY, "End", processContext.getProcessName() +"."+ this.activityContext.getActivityName(),"Job Id:"+processContext.getJobId());
				   System.out.println("\n");
			   } 
			return output;
		} catch(IOException ex) {
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{ex.getLocalizedMessage()}));
       }
   }
    
    /**
     * <!-- begin-user-doc -->
     * Inner class to implement the long running asynchronous activity .
     * <!-- end-user-doc -->
     */
    protected class RetrieveActivityExecutor<A>  implements Runnable	{
        /**
         * Worker that runs on a pool thread for one execution, holding the notifier, input node
         * and process context passed in by execute. In this file, setReady is called only from its
         * run method.
         */
        private AsyncActivityCompletionNotifier notifier = null;
        private N inputData = null;
        private ProcessContext<N>  processContext = null;
        
        
        /**
         * Constructor 
         * @param notifier
         * @param input
         * @param processContext
         */
        public RetrieveActivityExecutor(final AsyncActivityCompletionNotifier notifier, final  N input, final ProcessContext<N>  processContext) {
            super();
            this.notifier =  notifier;
            this.inputData = input;
            this.processContext = processContext;
        }
        
		/**
		 * Each catch branch completes the notifier with an exception instead of throwing. An
		 * exception escaping run would be kept only in the Future, which nobody reads, so
		 * postExecute would never see it.
		 */
		@Override
        public void run()  {
            try {
             // Real work is done here in evalOutput()
                N output = evalOutput(this.inputData,processContext.getXMLProcessingContext(),null);	  
                // The output node is wrapped because setReady takes a Serializable value;
                // postExecute unwraps it with the process's XML context.
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(this.processContext.getXMLProcessingContext(),output);
                notifier.setReady(wrapper);
            } catch(MarketoConnectionException ex) {
            	// Faults that already have a plugin type are caught ahead of MarketoBaseException,
            	// so they keep their own type and message.
            	notifier.setReady(ex);
            } catch(MarketoPluginException ex) {
            	notifier.setReady(ex);
            } catch(MarketoException ex) {
            	notifier.setReady(ex);
            } catch(MarketoBaseException  ex) {
                // Here the exception message is a code word, matched ignoring case and mapped to a
                // localised fault. For the InternalError, RetryInterrupted, InvalidSignature and
                // InvalidInput codes the reported text comes from the cause, so those codes must
                // be raised with a cause set.
                if("InternalError".equalsIgnoreCase(ex.getMessage())){
                	MarketoPluginException pluginException = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{ex.getCause().getLocalizedMessage()}));
                    notifier.setReady(pluginException);
                } else if("RetryInterrupted".equalsIgnoreCase(ex.getMessage())){
                	MarketoPluginException pluginException = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{ex.getCause().getLocalizedMessage()}));
                    notifier.setReady(pluginException);
                } else if("InvalidSignature".equalsIgnoreCase(ex.getMessage())){
                	MarketoPluginException pluginException = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_REQUEST_SIGNATURE_ERROR, new Object[]{ex.getCause().getLocalizedMessage()}));
                    notifier.setReady(pluginException);
                } else if("InvalidInput".equalsIgnoreCase(ex.getMessage())){
                	MarketoPluginException pluginException = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_REQUEST_INPUT_ERROR, new Object[]{ex.getCause().getLocalizedMessage()}));
                    notifier.setReady(pluginException);
                } else if("HTTP_GATEWAY_TIMEOUT".equalsIgnoreCase(ex.getMessage())){
                	String message="Http Gateway Timeout";
                	Exception connectionException= new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[]{message}));
                    notifier.setReady(connectionException);
                } else if("HTTP_UNAVAILABLE".equalsIgnoreCase(ex.getMessage())){
                	String message="Http Unavailable";
                	Exception connectionException= new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[]{ message}));
                    notifier.setReady(connectionException);
                } else if("HTTP_BAD_GATEWAY".equalsIgnoreCase(ex.getMessage())){
                	String message="Http Bad Gateway";
                	Exception connectionException= new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_CONNECTION_ERROR, new Object[]{message}));
                    notifier.setReady(connectionException);
                } else {
                	// Any unrecognised code falls back to an internal error that carries the
                	// exception's own message.
                	MarketoPluginException pluginException = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{ex.getLocalizedMessage()}));
                    notifier.setReady(pluginException);
                }
            } catch(Exception e) {
            	Exception exception = null;
            	// exceptions without a message are reported as internal errors
            	String errorText = String.valueOf(e.getMessage());
                // Lower-level failures are sorted by looking for exception class names in the
                // message, where they appear when a cause has been wrapped. For example,
                // "java.net.UnknownHostException: somehost" gives an unknown-host connection
                // fault. A connect timeout or socket timeout gives a socket-timeout fault.
                if(errorText.contains("java.net.SocketTimeoutException") || errorText.contains("org.apache.http.conn.ConnectTimeoutException")){
                    exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_SOCKET_TIMEOUT_ERROR, new Object[]{e.getLocalizedMessage()}));
                } else if(errorText.contains("java.net.UnknownHostException")) {
                    exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR, new Object[]{e.getLocalizedMessage()}));
                } else if (errorText.contains("org.apache.http.conn.HttpHostConnectException")) {
                	// A refused host connection is reported with the same unknown-host message as
                	// a name that cannot be resolved.
                	exception = new MarketoConnectionException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_UNKNOWN_HOST_ERROR, new Object[]{e.getLocalizedMessage()}));
                } else {
                	exception = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{e.getLocalizedMessage()}));
                }
                notifier.setReady(exception);
            } catch(Throwable t)    {
            	// Errors outside Exception, such as JVM errors, still complete the notifier, so
            	// the execution does not stay pending.
            	MarketoPluginException exc = new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{t.getLocalizedMessage()}) );
                notifier.setReady(exc);
            }
        }
    }

    /**
     * Performs the request on the worker thread and returns the filled output root. It builds the
     * empty root, checks the shared connection, swaps the context class loader, dispatches on the
     * object and operation names, and then turns the two-element response into XML. The data
     * argument is passed to buildStructuredOutput unchanged.
     */
    protected <A> N evalOutput(N inputData,ProcessingContext<N> processingContext, Object data) throws Exception {
	   N outputRoot = getOutputRootElement(processingContext);
       
        // A missing shared connection is reported before the class loader is changed or any HTTP
        // setup is done.
        if(marketoConnection==null){
        	String message = "Marketo Connection is not specified. Please specify Marketo Connection on General tab";
			throw new MarketoPluginException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_SHARED_RESOURCE_MISSING_ERROR, new Object[]{message}));
        }
	 // use this class's loader as the context class loader during the request
  	   ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
  	   // The previous loader was saved just above, and the finally at the end of this method
  	   // restores it on both the success and the failure path.
  	   Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
         String[] response=null;
         // HTTP and proxy settings are derived from the connection once and reused for the debug
         // lines and for the sender.
         HttpConfigurationParam httpParam = new HttpConfigurationParam(marketoConnection); 
        if(this.getActivityLogger().isDebugEnabled()) {
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "SharedResourceID",marketoConnection.getSrID());
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "EndPoint URL",marketoConnection.getRESTEndpoint());
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Identity URL",marketoConnection.getIdentityURL());
        	// The client id, the secret and, below, the proxy password go through MD5Util.MD5
        	// before logging instead of being written as given.
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Client ID",MD5Util.MD5(marketoConnection.getClientId()));
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Client Secret",MD5Util.MD5(marketoConnection.getClientSecret()));
        	// A retry count of 0 is logged as No Retry. A retry interval of 0 is logged as the
        	// doubling default that starts at one second.
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Retry Count",marketoConnection.getRetryCount()==0?"No Retry":String.valueOf(marketoConnection.getRetryCount()));
        	this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Retry Interval",marketoConnection.getRetryInterval()==0?"Using Default Interval:<Time>=<Time>*2, <Time> is starting from 1 second.":String.valueOf(marketoConnection.getRetryInterval()));
        	if(marketoConnection.getProxyConfiguration()!=null) {
        		this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Proxy Host",httpParam.getProxyHost()+":"+httpParam.getProxyPort());
        		this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Proxy User",httpParam.getUserName());
        		this.getActivityLogger().debug(BWMarketoMessageBundle.SHARED_RESOURCE_CONFIGURATION, "Proxy Password",MD5Util.MD5(httpParam.getPassword()));
        	} 
        }
        
		try {
			String objectName =  this.activityConfig.getObjects();
			String endpointName =this.activityConfig.getOperations();
			int timeOut=this.activityConfig.getTimeout();
			int retryInterval = marketoConnection.getRetryInterval();
			// A new sender is made for each execution through newSender, so an override of
			// newSender can supply a different IMarketoAPISender.
			IMarketoAPISender<N> marketoSender = newSender(httpParam,retryInterval,this.getActivityLogger());
			if(this.getActivityLogger().isDebugEnabled()){
				this.getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_ENDPOINT_NAME,endpointName);
	        }
			if(this.getActivityLogger().isDebugEnabled()){
		    	 String requestConfig = "Connection:[ "+activityConfig.getMarketoConnection()+" ], Time Out:[ "+timeOut+" ], Object:[ "+objectName+" ]";
		    	 this.getActivityLogger().debug(BWMarketoMessageBundle.REQUEST_CONFIGURATION,activityName,requestConfig);
		    	
			}
			// The list from getOutputElementList goes to the sender calls that take a field list.
			// The lead activity, lead change, campaign and import-status calls take no such list.
			ArrayList<String> fields=this.getOutputElementList(activityContext);
			// Object and operation names are compared ignoring case; for example, object "leads"
			// with operation "multiple leads" calls getMultipleLeads. For Custom Objects the
			// operation name is passed on to the sender instead of being branched on here.
			if(objectName.equalsIgnoreCase("Leads")){
		    	  
				      if(endpointName.equalsIgnoreCase("Lead by Id")){
				    	  response=marketoSender.getLead(inputData,timeOut,processingContext,fields);
				      }else if(endpointName.equalsIgnoreCase("Multiple Leads")){
				    	  response=marketoSender.getMultipleLeads(inputData,timeOut,processingContext,fields);
				      }else if(endpointName.equalsIgnoreCase("Multiple Leads by List")){
				    	  response=marketoSender.getMultipleLeadsByList(inputData,timeOut,processingContext,fields);
				      }else if(endpointName.equalsIgnoreCase("Lead Activity")){
				    	  response=marketoSender.getLeadActivities(inputData,timeOut,processingContext);
				      }else if(endpointName.equalsIgnoreCase("Lead Changes")){
				    	  response=marketoSender.getLeadActivitiesChanges(inputData,timeOut,processingContext);
				      }
			 }else if(objectName.equalsIgnoreCase("List")){
			    		  
					      if(endpointName.equalsIgnoreCase("List by Id")){
					    	  response=marketoSender.getListById(inputData,timeOut,processingContext,fields);
					      }else if(endpointName.equalsIgnoreCase("Multiple Lists")){
					    	  response=marketoSender.getMultipleLists(inputData,timeOut,processingContext,fields);
					      }else if(endpointName.equalsIgnoreCase("Member of List")){
					    	  response=marketoSender.getMemberOfList(inputData,timeOut,processingContext,fields);
					      }
				 }else if(objectName.equalsIgnoreCase("Campaigns")){
			    	  
					      if(endpointName.equalsIgnoreCase("Campaign by Id")){
					    	  response=marketoSender.getCampaignbyID(inputData,timeOut,processingContext);
					      }else if(endpointName.equalsIgnoreCase("Multiple Campaigns")){
					    	  response=marketoSender.getMultipleCampaigns(inputData,timeOut,processingContext);
					      }
				 } else if(objectName.equalsIgnoreCase("Import Status")){
			    	  
					      if(endpointName.equalsIgnoreCase("Status")){
					    	  response=marketoSender.getImportStatus(inputData,timeOut,processingContext);
					      }else if(endpointName.equalsIgnoreCase("Warning File")){
					    	  // The name comes from the input element fileName. A missing element
					    	  // gives an empty string, which fails isValid and raises the
					    	  // file-format fault before any request is sent. The last argument is
					    	  // false for the warning file and true for the failure file.
					    	  String fileName =getInputParameterStringValueByName(inputData,processingContext, "fileName");
					    	  if(isValid(fileName)){
					    		  response=marketoSender.getFailureOrWarningFile(inputData,timeOut,processingContext,false);
					    	  }else{
					    		  String message ="Only CSV, TSV  and SSV formats supported.";
								  throw new MarketoPluginException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR, new Object[]{message}));
					    	  }
					    	 
					      }else if(endpointName.equalsIgnoreCase("Failure File")){
					    	  String fileName =getInputParameterStringValueByName(inputData,processingContext, "fileName");
					    	  if(isValid(fileName)){
					    		  response=marketoSender.getFailureOrWarningFile(inputData,timeOut,processingContext,true);
					    	  }else{
					    		  String message ="Only CSV, TSV  and SSV formats supported.";
								  throw new MarketoPluginException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR, new Object[]{message}));
					    	  }
					      }
				 }else if(objectName.equalsIgnoreCase("Custom Objects")){
			    	  
				      response=marketoSender.getCustomObjects(inputData,timeOut,processingContext,fields,endpointName);
				    
				 }else if(objectName.equalsIgnoreCase("Opportunity")){
			    	 
				      response=marketoSender.getOpportunities(inputData,timeOut,processingContext,fields);
				    	 
				 }else if(objectName.equalsIgnoreCase("Opportunity Role")){
			    	 
				      response=marketoSender.getOpportunitiesRoles(inputData,timeOut,processingContext,fields);
				    	   
				 }else if(objectName.equalsIgnoreCase("Company")){
			    	  
					      response=marketoSender.getCompanies(inputData,timeOut,processingContext,fields);
					    	   
					 }
				 
			  if(this.getActivityLogger().isDebugEnabled()){
				  this.getActivityLogger().debug(BWMarketoMessageBundle.RESPONSE_ENDPOINT_SUCCESS,endpointName);
				    	
			 }

		    //Building the output
		    	if(endpointName.equalsIgnoreCase("Warning File") || endpointName.equalsIgnoreCase("Failure File")){
		    		// The file name is read again for writing. In the Import Status branch it has
		    		// already passed isValid.
		    		String fileName =getInputParameterStringValueByName(inputData,processingContext, "fileName");
		    		String fileNameWithPath = null;
		    		// response[0] holds the status code as text and response[1] the body. Codes
		    		// below 400 write the body to the file, and 404 writes the fixed text instead.
		    		// Any other code fails: 500 with body "x" gives "[Code:500, Message:x]".
		    		if(Integer.parseInt(response[0])<400){
		    			fileNameWithPath = writeToFile(fileName,response[1]);
		    			buildStructuredFailureOutput(outputRoot, processingContext, fileNameWithPath,response[1]);
		    		}else if(Integer.parseInt(response[0])==404){
		    			// 404 is reported as a valid import file
		    			response[1]="Import file is valid";
		    			fileNameWithPath = writeToFile(fileName,response[1]);
		    			buildStructuredFailureOutput(outputRoot, processingContext, fileNameWithPath,response[1]);
		    		}else{
		    			String message="[Code:"+response[0]+", Message:"+response[1]+"]";
		    			throw new MarketoException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_API_ERROR, new Object[]{message}));
		    		}
		    	}else{
		    		 // All other operations parse the body as JSON and map it into the output,
		    		 // with objectName choosing which fields are always kept.
		    		 buildStructuredOutput(inputData,outputRoot,processingContext,data,response[1],objectName);
				}
		

		} finally {
			//restore the tccl
			Thread.currentThread().setContextClassLoader(startingClassLoader);
		}

        return outputRoot;
    }
    
    /**
     * Accepts only the six listed suffixes, so the extension must be all lower case or all upper
     * case: "a.csv" and "a.CSV" pass, while "a.Csv" and "a.txt" fail. The name must not be null.
     */
    private boolean isValid(String fileName) {
    	boolean valid=true;
    	if(!(fileName.endsWith(".csv") || fileName.endsWith(".tsv") || fileName.endsWith(".ssv") || fileName.endsWith(".CSV") || fileName.endsWith(".TSV") || fileName.endsWith(".SSV"))){
    		valid= false;
    	}
		return valid;
	}

	/**
	 * Writes the text to the named file, creating parent directories and the file as needed, and
	 * returns the path with forward slashes. "C:\out\warn.csv" becomes "C:/out/warn.csv" with
	 * directory "C:/out". A bare "warn.csv" is first made absolute so that it has a directory
	 * part. An IOException becomes a file I/O plugin fault.
	 */
	private String  writeToFile(String fileName, String entity) throws MarketoPluginException{
		
		// Backslashes are normalised first so that the lastIndexOf("/") below finds the directory
		// with either separator style.
		if(fileName.contains("\\")){
			
			fileName = fileName.replace("\\","/");
			}
		String directoryPath=null;
		
		if(fileName.contains("/")){
			//path with a directory part
			directoryPath = fileName.substring(0, fileName.lastIndexOf("/"));
			
		}else{
			//bare file name: resolve against the working directory
			
			File file = new File(fileName);
			// getAbsolutePath can bring back platform backslashes, so the path is normalised a
			// second time.
			fileName = file.getAbsolutePath();
			if(fileName.contains("\\")){
				fileName = fileName.replace("\\","/");

				}
			directoryPath= fileName.substring(0, fileName.lastIndexOf("/"));
		}
		    
		    File file = new File(fileName);
		    File directoryFile =new File(directoryPath);
		    
		    try {
		    	// mkdirs returns false when the directory already exists, so its result is not
		    	// used. A real failure surfaces when the file is created or opened.
		    	directoryFile.mkdirs();
		    	if(!file.exists()){
		    		file.createNewFile();
		    	}
				// Opening a FileOutputStream truncates an existing file, so earlier content is
				// replaced. The finally closes the stream even when the write fails.
				FileOutputStream fop = new FileOutputStream(file);
				try {
					// getBytes with no argument encodes using the platform default charset.
					byte[] contentInBytes = entity.getBytes();

					fop.write(contentInBytes);
				    fop.flush();
				} finally {
					fop.close();
				}
			} catch (IOException e) {
				throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_FILEIO_ERROR, new Object[]{e.getMessage()}));
			}
		    	
		    return fileName;
	}

	
	/**
	 * Builds the output for warning and failure files. A body that is not JSON, including the 404
	 * text, yields a single fileName element holding the written path. A JSON body with success
	 * true adds nothing to the root. Success false raises an API fault that joins all the listed
	 * errors.
	 */
	private <A> void buildStructuredFailureOutput(N outputRoot, ProcessingContext<N> processingContext, String fileName,String entity) throws MarketoPluginException, MarketoException {
		 MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
         ObjectMapper mapper = new ObjectMapper();
         JsonNode jsonRootNode =     null;
		try {
			jsonRootNode = mapper.readTree(entity.getBytes("UTF-8"));
		} catch (JsonProcessingException e) {
			// content that is not JSON: output the name of the written file
			NodeFactory<N> nodeFactory = mutableModel.getFactory(outputRoot);
	    	final N result = nodeFactory.createElement(activityContext.getActivityOutputType().getTargetNamespace(),"fileName", "ns0");
            mutableModel.appendChild(outputRoot,result);  
            final N successvalueNode = nodeFactory.createText(fileName); 
            mutableModel.appendChild(result,successvalueNode); 
            return;
		} catch (IOException e) {
			String message = e.getMessage();
			throw new MarketoPluginException(activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_INTERNAL_ERROR, new Object[]{message}));
		}
    	
    	// A JSON body must contain a success field, and when it is false the errors field is read
    	// as an array of code and message pairs.
    	JsonNode success = jsonRootNode.get("success");
    	Boolean successString = success.asBoolean();
    	if(successString){
            
        }else{
        	String message = null;
        	JsonNode errorNode = jsonRootNode.get("errors");
        	 if (errorNode.isArray()) {
                 // Codes and messages are joined as JsonNode text forms, so string values keep
                 // their quotes. Errors
                 // [{"code":"601","message":"a"},{"code":"702","message":"b"}] give "601":
                 // "a"----"702":"b".
                 for (int i = 0; i < errorNode.size(); i++) {
                	 JsonNode errorMessage = errorNode.get(i);
                     JsonNode code =  errorMessage.get("code");
                     JsonNode message1 = errorMessage.get("message");
                      if(message==null){
                    	  message = code+": "+message1;
                      }else{
                    	 message = message+"----"+code+":"+message1;
                      }
                      
                    }
        	 }
        	 throw new MarketoException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_API_ERROR, new Object[]{message}));
           }
    
		
	}

	
	
	 /**
	  * Parses the body, fails with the joined error message when success is false, and otherwise
	  * maps the whole JSON tree under the output root. Leads, the Custom
	  * Objects/Opportunity/Opportunity Role group, and Company each get a fixed set of fields that
	  * is always emitted. For any other object name the set stays null, and buildOutput then emits
	  * every scalar field.
	  */
	 private <A> void buildStructuredOutput(N inputData,N outputRoot, ProcessingContext<N> processingContext, Object data, String entity, String objectName) throws Exception {
	        MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
	        NodeFactory<N> noteFactory = mutableModel.getFactory(outputRoot); 
	        ObjectMapper mapper = new ObjectMapper();
	        JsonNode jsonRootNode =     mapper.readTree(entity.getBytes("UTF-8"));
	        JsonNode success = jsonRootNode.get("success");
	        Boolean successString = success.asBoolean();
	        String[] defultOutputElement = null;
	        if(!successString){
	        	 String message = null;
		    	 JsonNode errorNode = jsonRootNode.get("errors");
		    	 if (errorNode.isArray()) {
		             for (int i = 0; i < errorNode.size(); i++) {
		            	 JsonNode errorMessage = errorNode.get(i);
		                 JsonNode code =  errorMessage.get("code");
		                 JsonNode message1 = errorMessage.get("message");
		                  if(message==null){
		                	  message = code+": "+message1;
		                  }else{
		                	 message = message+"----"+code+":"+message1;
		                  }
		                  
		                }
		    	 }
		    	 throw new MarketoException (activityContext, ActivityFault.createLocalizedMessage(BWMarketoMessageBundle.MARKETO_API_ERROR, new Object[]{message}));
		    	}else{
		    	
			    	 if(objectName.equals("Leads")){
			    		  defultOutputElement = new String []{"id","updatedAt","lastName","email","createdAt","firstName","cookies","twitterId","facebookId","linkedInId","sfdcAccountId","sfdcContactId","sfdcLeadId","sfdcLeadOwnerId","newValue","oldValue"};
			    	 }else if(objectName.equals("Custom Objects") || objectName.equals("Opportunity") || objectName.equals("Opportunity Role")){
			    		 defultOutputElement = new String []{"seq","marketoGUID","updatedAt","createdAt","result","success","code","message"};
			    	 }else if(objectName.equals("Company")){
			    		 defultOutputElement = new String []{"seq","id","updatedAt","createdAt","result","success","code","message"};
			    	 }
			    	 buildOutput(jsonRootNode,noteFactory,outputRoot,mutableModel,null,defultOutputElement);
			    }   
	      
            
    }
	 /**
	  * Recursively copies a JSON tree into XML elements with prefix ns0 in the output type's
	  * namespace. An array adds one element per item, named by nodeName or "result", and recurses
	  * into each item with that element as parent. A nested object recurses with its key as
	  * nodeName but keeps the same parent, so its fields are flattened into the current element.
	  */
	 public void buildOutput(JsonNode rootNode,NodeFactory<N> nodeFactory,N outputRoot,MutableModel<N> mutableModel,String nodeName,String[] defultOutputElement){
		 if(rootNode.isArray()){
	 		for (int i = 0; i < rootNode.size(); i++) {
	 			// nodeName is set before the first item and kept for the rest, so every item
	 			// element in the array has the same name.
	 			if(nodeName==null || nodeName.isEmpty()){
	 				nodeName="result";
	 			}
	 			  N result = nodeFactory.createElement(activityContext.getActivityOutputType().getTargetNamespace(),nodeName, "ns0");
	 			  mutableModel.appendChild(outputRoot,result); 
	 			  buildOutput(rootNode.get(i),nodeFactory,result,mutableModel,null,defultOutputElement);
	 		}
	 		return;
	 	 }
		 
	   	 // For {"success":true,"result":[{"id":5,"email":"e"}]} with the Leads defaults, success
	   	 // is dropped unless it is checked in the table. The array gives one result element
	   	 // holding id 5 and email e.
	   	 Iterator<Map.Entry<String, JsonNode>> fieldIterator = rootNode.getFields();
	   	 while (fieldIterator.hasNext()) {
	   		 Map.Entry<String, JsonNode> childNode = fieldIterator.next();
	   		 JsonNode childJsonNode = childNode.getValue();
	   		 if(childJsonNode.isContainerNode()){
	   			buildOutput(childJsonNode,nodeFactory,outputRoot,mutableModel,childNode.getKey(),defultOutputElement);
	   		 }else{
	   			// JSON nulls, whose text is "null", produce no element at all.
	   			if(childJsonNode.asText()==null || "null".equals(childJsonNode.asText()))continue;
	   			boolean isOutput = false;
	   			
	   			Map<String, String> object =new HashMap<String, String>();
	   			// A scalar is kept when it is in the default list or checked in the activity's
	   			// field table. Without a default list, every scalar is kept. The checked list is
	   			// rebuilt from the configuration for each scalar field visited.
	   			if (defultOutputElement != null){
	   			  List<String> defultOutputElementList = new ArrayList<String>();
	   			  Collections.addAll(defultOutputElementList, defultOutputElement);
				 
				  List<String> outputElement= this.getOutputElement();
				  
				  if(defultOutputElementList.contains(childNode.getKey())){
					   isOutput =true;
				  }else if(outputElement.indexOf(childNode.getKey())>-1){
					   isOutput =true;
				  }
	   			}else{
	   				isOutput =true;
	   			}
				  
				  if(isOutput){
	              N success = nodeFactory.createElement(activityContext.getActivityOutputType().getTargetNamespace(),childNode.getKey(), "ns0"); 
	              mutableModel.appendChild(outputRoot,success); 
	              String nodeValue=null;
	              if ((childJsonNode.asText() == null)
    	        		|| "null".equals(childJsonNode.asText())) {
    	        	 continue;
	              } else {
	            	  nodeValue =childJsonNode.asText();	 
	              }
	              N successvalueNode = nodeFactory.createText(nodeValue);  
	              mutableModel.appendChild(success,successvalueNode);
	              }
	   		
	   		 }
	   	  
	    	}
		 }
	 
  	 /**
  	  * Collects object names from table rows whose isChecked value is exactly "true"; "TRUE" or
  	  * null counts as unchecked. The list keeps table order.
  	  */
  	 public List<String> getOutputElement(){
  		List<String> outputElement=new ArrayList<String>();
		 
    	 for(TableRecord table: this.activityConfig.getTableField()){       	
    		 if("true".equals(table.getIsChecked())){
        		 outputElement.add(table.getObjectName());
        		}
    	 }
		return outputElement; 
  	 }
    /**
     * Builds a throwaway document holding one empty element named after the activity output type,
     * with prefix ns0, and returns that element rather than the document so buildOutput can append
     * to it. endDocument sits in a finally so the builder finishes the document even if
     * startElement throws.
     */
    protected N getOutputRootElement(ProcessingContext<N> processingContext) {

        FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
        Model<N> model = processingContext.getModel();

        builder.startDocument(null, "xml");
        try {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),activityContext.getActivityOutputType().getLocalName(),"ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }

        N output = builder.getNode();
        N resultList = model.getFirstChild(output);
        
        return resultList;

    }
    
  //get input parameter via parameterName
    public String getInputParameterStringValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) { 
        // Returns the string value of the first child element with this name, or an empty string
        // when the input has no such child.
        Model<N> model = processingContext.getMutableContext().getModel();    	
        N parameter = model.getFirstChildElementByName(inputData, null, parameterName);    	
        if(parameter == null){
            return "";
        }
        
        return model.getStringValue(parameter);
    }
    /**
     * A missing element gives false. Otherwise Boolean.parseBoolean applies, so "true" in any
     * letter case is true, and "yes" or "1" is false.
     */
    public boolean getInputParameterBooleanValueByName(N inputData, ProcessingContext<N> processingContext, String parameterName) { 
    	Model<N> model = processingContext.getMutableContext().getModel();    	     	
    	N parameter = model.getFirstChildElementByName(inputData, null,parameterName);
      	    	
    	if(parameter == null) {
    		return false;
    	}
    	String valueStr = model.getStringValue(parameter);
    	if (Boolean.parseBoolean(valueStr)) 
    	  { return true; }
    	else
    	  {return false; }
    }
    
    
    /**
     * Supplies the sender used by evalOutput. It is built from the shared connection's REST
     * endpoint, identity URL, client id and secret, and resource id, plus the given HTTP
     * parameters and retry interval, with the activity logger wrapped in MarketoPluginLogger.
     */
    @Override
	public IMarketoAPISender<N> newSender(HttpConfigurationParam httpParam,int retryInterval,ActivityLogger activityLogger) {
		return new DefaultSender<N>(marketoConnection.getRESTEndpoint(), marketoConnection.getIdentityURL(),marketoConnection.getClientId(),marketoConnection.getClientSecret(), marketoConnection.getSrID(), httpParam,retryInterval,new MarketoPluginLogger(activityLogger));
	}
}
