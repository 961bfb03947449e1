/*
 * Asynchronous activity that calls an SAP BTP service. customizeRun builds an SAPBTPHelper from
 * the injected configuration and HTTP client, logs the settings and input, and has InvokeOperation
 * process the request. It then hands the XML result to the completion notifier, wrapped as a
 * SerializableXMLDocument. postExecute later receives that value and either unwraps it as output
 * or turns it into an SAPBTPPluginException. Two module properties are read: a timeout in minutes,
 * converted to milliseconds with a three-minute default, and a flag that allows sensitive values
 * in logs.
 */
package com.tibco.bw.palette.btp.runtime.invoke;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.btp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.palette.btp.runtime.SAPBTPLoggingHelper;
import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.palette.btp.runtime.util.SAPBTPHelper;
import com.tibco.bw.palette.btp.runtime.util.Util;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.genxdm.ProcessingContext;

public class InvokeActivity<N, A> extends BaseAsyncActivity<N> implements SAPBTPConstants{

	/**
	 * Supplies the service, api, operation, auth type and API key, plus the activity name with
	 * UUID that every log message here uses.
	 */
	@Property
	public BTPService activityConfig;
	
	/**
	 * HTTP client shared resource bound under connectionReference; it is passed with the
	 * configuration to Util.setActivityProperties on every run.
	 */
	@Property(name = "connectionReference")
	public HTTPClientDriverFactory httpClient;
	
	@Override
	protected void customizeInit() {
	}

	@Override
	protected void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier,
			boolean shouldLogSensitiveInfoFlag) throws SAPBTPPluginException {
		// The helper built here carries the URI, user name, produces value and a map from activity
		// id to name; it is passed on to evalOutput.
		SAPBTPHelper sapbtpHelperObj = Util.setActivityProperties(activityContext,activityConfig,httpClient,shouldLogSensitiveInfoFlag);
		// Looks up this activity's name with UUID by activity id in the helper's map and forwards
		// it to InvokeOperation.
		String activityNameWithUUID = sapbtpHelperObj.getgMap().get(activityContext.getActivityId());
		try {
			if (getActivityLogger().isTraceEnabled()) {
				Object[] parameter = new Object[] {activityConfig.getActivityNameWithUUID()};
			    getActivityLogger().trace(RuntimeMessageBundle.SAPBTP_INIT_ACTIVITY,parameter);
			}
			if (getActivityLogger().isTraceEnabled()) {
				// The API key is masked unless logging of sensitive info is enabled
				Object[] parameter = new Object[] {activityConfig.getActivityNameWithUUID(),sapbtpHelperObj.getUri(),sapbtpHelperObj.getUserName(),sapbtpHelperObj.getProduces(),activityConfig.getService(),activityConfig.getApi(),activityConfig.getOperation(),activityConfig.getAuthType(),shouldLogSensitiveInfoFlag ? activityConfig.getApiKey() : "********"};
			    getActivityLogger().trace(RuntimeMessageBundle.SAPBTP_ACT_PROPS,parameter);
			}
			String serializedNode = "";
			
			// A deep copy of the input is pretty-printed, so serialization never works on the node
			// that evalOutput receives; the copy and serialization happen even when debug logging
			// is off.
			N printableInput = activityContext.getXMLProcessingContext().getMutableContext().getModel().copyNode(input, true);
			serializedNode = XMLUtils.prettyPrintXml(printableInput, processContext.getXMLProcessingContext());
			if (getActivityLogger().isDebugEnabled()) {
			    Object[] parameter = new Object[] {activityConfig.getActivityNameWithUUID(), serializedNode};
			    getActivityLogger().debug(RuntimeMessageBundle.SAPBTP_ACT_INPUT,parameter);
			}
			// The output is wrapped because setReady takes a serializable value; postExecute
			// unwraps this wrapper as its value argument.
			N output = this.evalOutput(input,processContext.getXMLProcessingContext(),processContext, sapbtpHelperObj, activityNameWithUUID);
			SerializableXMLDocument<N> wrapper;
			wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
			notifier.setReady(wrapper);
		}
		catch (SAPBTPPluginException e) { 
			Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID(), e.toString() };
			if (getActivityLogger().isErrorEnabled()) {
				getActivityLogger().error(RuntimeMessageBundle.SAPBTP_CUSTOMIZE_RUN_FAILED, parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_CUSTOMIZE_RUN_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_CUSTOMIZE_RUN_FAILED.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
			 
		}
		
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
				
	}

	@Override
	protected void customizeExecute() {
		
	}

	@Override
	protected void customizeCancel() {
		// Cancellation only logs a warning; no request state is released here.
		if (getActivityLogger().isWarnEnabled()) {
			Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID() };
			getActivityLogger().warn(RuntimeMessageBundle.SAPBTP_THREAD_CANCEL, parameter);
		}
	}

	@Override
	protected String getActivityOutputType() {
		return null;
	}

	@Override
	protected <N> N evalOutput(N input, ProcessingContext<N> pcx, ProcessContext<N> processContext, SAPBTPHelper sapbtpHelperObj, String activityNameWithUUID) 
	                                                                                        throws SAPBTPPluginException {
		// A new InvokeOperation is created for each call, so no state is carried between
		// invocations through it.
		InvokeOperation invokeHelper = new InvokeOperation<N, A>();
		
		N output = (N) invokeHelper.processRequest(input,pcx,processContext, sapbtpHelperObj, activityContext, activityNameWithUUID);
	
		return output;
	}

	@Override
	protected ExecutorService createThreadPool() {
		return null;
	}
	
	@Override
	public void destroy() {
		// Falls back to the plain activity name when the configuration has no UUID name, so the
		// shutdown warnings still identify the activity.
		String activityNameWithUUID = activityConfig.getActivityNameWithUUID();
		if(activityNameWithUUID == null){
			activityNameWithUUID = activityContext.getActivityName();
		}
		// Stops new tasks, waits up to 60 seconds, then forces shutdown and waits another 60
		// seconds before warning. The worst case holds destroy for about 120 seconds.
		threadPool.shutdown();
		try {
			if (!threadPool.awaitTermination(60L, TimeUnit.SECONDS)) { 
				threadPool.shutdownNow(); 
				if (!threadPool.awaitTermination(60L, TimeUnit.SECONDS)) {
					if (getActivityLogger().isWarnEnabled()) {
						Object[] parameter = new Object[] { activityNameWithUUID };
				  		getActivityLogger().warn(RuntimeMessageBundle.SAPBTP_THREADPOOL_NOT_TERMINATED, parameter);
				    }
				} 
			} 
		 } catch (InterruptedException ie) {
			 if (getActivityLogger().isWarnEnabled())
			    {
					String errorMessage = ie.toString();
					Object[] parameter = new Object[] { activityNameWithUUID, errorMessage };
					getActivityLogger().warn(RuntimeMessageBundle.SAPBTP_THREAD_SHUTDOWN_WARN, parameter);
			    }
				// On interrupt the pool is forced down and the thread's interrupt flag is set
				// again, so callers further up can still see the interruption.
				threadPool.shutdownNow(); 
				Thread.currentThread().interrupt();
		 }
		// The base class is destroyed only after the pool has stopped or the waits have run out.
		super.destroy();
	}
	
	@Override
	protected int getActivityTimeout(){
		// Stays 0 when there is no activity context, because every branch that sets a value needs
		// the context.
		int activityTimeout = 0;
		if (activityContext != null) {
			 try {
				// The property must be registered before it is read; otherwise getModuleProperty
				// throws ModulePropertyNotRegisteredException, handled below.
				activityContext.registerModuleProperty("com.tibco.bw.palette.sapbtp.activityTimeout");
				activityTimeout = Integer.parseInt(activityContext.getModuleProperty("com.tibco.bw.palette.sapbtp.activityTimeout"));
				// Zero or negative minutes fall back to the default of 3 * 60 * 1000 = 180000 ms.
				if (activityTimeout < 1) {
					activityTimeout = 3 * 60 * 1000;
					if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()){
						SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_DEFAULT, new Object[] { activityContext.getActivityName(), "com.tibco.bw.palette.sapbtp.activityTimeout" });
					}
				}else{
					// The property value is given in minutes
					if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()){
						SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT, new Object[] { activityContext.getActivityName(),activityTimeout,"com.tibco.bw.palette.sapbtp.activityTimeout" });
					}
					// Converts minutes to milliseconds, so 5 becomes 300000. Above 35791 minutes
					// the int product exceeds its range and wraps to a different number.
					activityTimeout = activityTimeout * 60 * 1000;
				}
			}catch (ModulePropertyNotFoundException e) {
				activityTimeout = 3 * 60 * 1000;
				if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()){
					SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_DEFAULT, new Object[] { activityContext.getActivityName(), "com.tibco.bw.palette.sapbtp.activityTimeout" });
				}
			}catch (NumberFormatException e) {
				if(SAPBTPLoggingHelper.activityLogger.isWarnEnabled()){
					SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_NUMBER_EXCEPTION, new Object[] { activityContext.getActivityName(),e.toString(),"com.tibco.bw.palette.sapbtp.activityTimeout" });
				}
				activityTimeout = 3 * 60 * 1000;
				if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()){
					SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_DEFAULT, new Object[] { activityContext.getActivityName(), "com.tibco.bw.palette.sapbtp.activityTimeout" });
				}
			}catch (ModulePropertyNotRegisteredException e) {
				if(SAPBTPLoggingHelper.activityLogger.isWarnEnabled()){
					SAPBTPLoggingHelper.activityLogger.warn(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_PROP_NOT_REGISTERED, new Object[] { e.toString(), activityContext.getActivityName(),"com.tibco.bw.palette.sapbtp.activityTimeout" });
				}
				activityTimeout = 3 * 60 * 1000;
				if(SAPBTPLoggingHelper.activityLogger.isTraceEnabled()){
					SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_ACT_TIMEOUT_DEFAULT, new Object[] { activityContext.getActivityName(), "com.tibco.bw.palette.sapbtp.activityTimeout" });
				}
			}
		}
		return activityTimeout;
	}
	
	@Override
	protected boolean setLogSensitiveInfo() {
		// Defaults to false. A missing or unregistered property leaves it false, and
		// Boolean.parseBoolean yields true only for "true" in any letter case.
		boolean shouldLogSensitiveInfo = false;
		if (activityContext != null) {
			try {
				activityContext.registerModuleProperty("com.tibco.bw.palette.sapbtp.logSensitiveInfo");
				shouldLogSensitiveInfo = Boolean.parseBoolean(activityContext.getModuleProperty("com.tibco.bw.palette.sapbtp.logSensitiveInfo"));
			} catch (ModulePropertyNotFoundException e) {
				shouldLogSensitiveInfo = false;
			} catch (ModulePropertyNotRegisteredException e) {
				shouldLogSensitiveInfo = false;
			}
		}
		return shouldLogSensitiveInfo;
	}
	
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
	    // The base class drops the finished task from its map.
	    super.postExecute(value, processContext);
	    // Faults from the run, including SAPBTPPluginException, are raised unchanged.
	    if (value instanceof ActivityFault) {
	      throw (ActivityFault) value;
	    }
	    // Any other exception is printed and raised as a fault.
	    if (value instanceof Exception) {
	    	Exception ex = (Exception) value;
	    	ex.printStackTrace();
	    	Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID(), ex.toString() };
	    	// Any other exception is raised under the run-failed code, with the activity name and
	    	// the exception text as message parameters.
	    	throw new SAPBTPPluginException(activityContext, String.valueOf(RuntimeMessageBundle.SAPBTP_CUSTOMIZE_RUN_FAILED.getErrorCode()), RuntimeMessageBundle.SAPBTP_CUSTOMIZE_RUN_FAILED.format(parameter));
	    }
	    N output;
	    try {
	      // A value that is not a SerializableXMLDocument fails this cast, and the catch below
	      // turns that into an output-failed fault.
	      output = (N) ((SerializableXMLDocument)value).getXMLDocument(processContext.getXMLProcessingContext());
	      // The flag is read from the module property again here instead of reusing the value
	      // given to customizeRun.
	      boolean shouldLogSensitiveInfoFlag = setLogSensitiveInfo();
	      // Print the output only if logSensitiveInfo property is enabled
	   	  if (shouldLogSensitiveInfoFlag) {
	   		  if (getActivityLogger().isDebugEnabled()) {
				    String serializedNode = XMLUtils.prettyPrintXml(output, processContext.getXMLProcessingContext());
				    Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID(), serializedNode };
				    getActivityLogger().debug(RuntimeMessageBundle.SAPBTP_ACT_OUTPUT,parameter);
	   		   }
	   	  }
	   	  // The hook runs before the completion trace; in this class it does nothing.
	   	  customizePostExecute(value, processContext);
	   	  if (getActivityLogger().isTraceEnabled()) {
	  		    Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID() };
	  		    getActivityLogger().trace(RuntimeMessageBundle.SAPBTP_ACTIVITY_COMPLETED,parameter);
	   	  }
	      return output;
	    }
	    catch(Exception e){
	    	Object[] parameter = new Object[] { activityConfig.getActivityNameWithUUID(), e.toString() };
	    	if (getActivityLogger().isErrorEnabled()) {
	    		getActivityLogger().error(RuntimeMessageBundle.SAPBTP_CREATE_OUTPUT_FAILED, parameter);
	    	}
	    	String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_CREATE_OUTPUT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_CREATE_OUTPUT_FAILED.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}
	  }

}
