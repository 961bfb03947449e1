/*
 * Runs a Snowflake UPDATE as an asynchronous activity. customizeInit runs once: it takes the
 * thread pool from the connection resource, builds and reads an UpdateReadUI, and stores the
 * timeout. Each run then calls evalOutput, which builds a new UpdateOperation and turns its result
 * into XML that goes to the completion notifier. Init failures become SnowflakeLifecycleFault. Run
 * failures are handed to the notifier instead of being thrown.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakeLifecycleFault;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginException;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakePluginFault;
import com.tibco.bw.palette.snowflake.runtime.fault.SnowflakeSQLFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;

import java.io.Serializable;

import org.genxdm.ProcessingContext;

public class UpdateActivity <N> extends BaseAsyncActivity<N> {
	
	@Property(name = "connectionReference")
	public JdbcResource connResource;
	
	@Property
	public SnowflakeUpdate activityConfig;
	
	private UpdateReadUI<N> updateReadUI;
	
	@Override
	protected void customizeInit() {
		
		try {
			
			Object[] arg =  {"Initializing activity : " + activityContext.getActivityName()};
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, arg);
			
			// Fills the inherited threadPool field from the shared connection resource.
			threadPool = connResource.getThreadPool();
			updateReadUI = new UpdateReadUI<N>(connResource, activityConfig, activityContext, "Update");
			// Calling readUIFields during init means a SnowflakePluginException from it reaches
			// the first catch and is reported as a lifecycle fault, not at run time.
			updateReadUI.readUIFields();
			timeOut = activityConfig.getTimeOut();
			
			arg = new Object[]{"Initialization of activity [" + activityContext.getActivityName() + "] is successful"};
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, arg);
			
		}
		
		catch(SnowflakePluginException e) {
			// Keeps the plugin exception's own error code and message instead of the generic
			// init-failed code.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		}
		
		catch(Exception ex) {
			
			// Gives an empty string when the exception has no message; a message "x" becomes
			// "\nError Message: x".
			String errorMessage = ex.getMessage() == null ? "": "\nError Message: " + ex.getMessage();
			// The ACTIVITY_INIT_FAILED template is filled with these values in this order.
			Object[] largs = {errorMessage, activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion()};
			
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
        	
        	throw new SnowflakeLifecycleFault(messageCode, message, null);
			
		}
		
	}

	@Override
	protected void customizePostExecute(Serializable value,
			ProcessContext<N> processContext) {
		// No code required here
	}

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
		
		try {
			
			// Any exception, including the faults evalOutput throws, is caught below and passed to
			// the notifier, because completion is reported asynchronously.
			N output = evalOutput(inputData, processContext.getXMLProcessingContext()); 
			// Wraps the output node together with its processing context so setReady gets a
			// Serializable value.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
			
		}
		
		catch (Exception ex) {
			notifier.setReady(ex);
		}
		
	}

	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext) throws SnowflakeSQLFault, SnowflakePluginFault {
		
		try {
				
			// A new operation is built for each call, so its rowsAffected field is never shared
			// between executions.
			UpdateOperation<N> updateOperation = new UpdateOperation<N>(updateReadUI, activityContext);
			N output = updateOperation.executeOperation(inputData, processContext);
			return output;
			
		}
		
		catch(SnowflakePluginException e) {
			
			// If isPluginException is true, the result is a plugin fault; otherwise it is an SQL
			// fault. executeQuery builds its exception with false, so a failed statement ends up
			// here as SnowflakeSQLFault.
			if(e.isPluginException())
				throw new SnowflakePluginFault(activityContext, e.getErrorCode(), e.getMessage());
			
			throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());
			
		}
		
		catch(Exception e) {
			
			// Unexpected errors are logged, then rethrown as a plugin fault with the
			// UNEXPECTED_ERROR code.
			String errorMessage = e.getMessage() == null ? "": "\nError Message: " + e.getMessage();
			Object[] param = {errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			
			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
					RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
			
		}
		
	}

	@Override
	protected void customizeExecute() {
		// No code required here
	}

	@Override
	protected void customizeCancel() { 
		// No code required here
	}

}
