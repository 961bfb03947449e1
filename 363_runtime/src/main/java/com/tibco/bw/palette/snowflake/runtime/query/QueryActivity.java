/*
 * Runs a Snowflake query as an asynchronous activity. customizeInit runs once: it takes the thread
 * pool and timeout from the configuration and reads the UI fields into a shared QueryReadUI. Each
 * run builds a new QueryOperation over that QueryReadUI and hands the resulting XML, or the
 * exception, to the completion notifier. A SnowflakePluginException becomes a plugin fault or an
 * SQL fault depending on its isPluginException flag, and any other exception becomes an
 * unexpected-error plugin fault.
 */
package com.tibco.bw.palette.snowflake.runtime.query;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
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

public class QueryActivity<N> extends BaseAsyncActivity<N> {
	@Property
	public SnowflakeQuery activityConfig;
	@Property(name = "connectionReference")
	public JdbcResource connResource;
	
	/**
	 * Built once in customizeInit and read by every run, so runs work only after initialization
	 * has succeeded.
	 */
	private QueryReadUI<N> queryReadUI;

	@Override
	protected void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Initializing activity : " + activityContext.getActivityName()});	
			this.threadPool = connResource.getThreadPool();

			queryReadUI = new QueryReadUI<N>(connResource, activityConfig, activityContext,"Query");
			// Loads the configured fields that every later QueryOperation reads when it builds and
			// runs its statement.
			queryReadUI.readUIFields();
			
			timeOut = activityConfig.getTimeOut();
			
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Initialization of activity [" + activityContext.getActivityName() + "] is successful"});	
		} catch (SnowflakePluginException e) {
			// Keeps the plugin's own error code and message instead of the generic init-failure
			// message used below.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		} catch (Exception ex) {
			// Adds the prefix only when a message exists, so a null message gives an empty string
			// and not the text "null".
			String errorMessage = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
			Object[] largs = {errorMessage, activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SnowflakeLifecycleFault(messageCode, message, null);

		}
	}	
	

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, String jobId) {
		
		try {
			N output = evalOutput(inputData, processContext.getXMLProcessingContext(), jobId);
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {

			// Exceptions are passed to the notifier rather than thrown, so the asynchronous job
			// still completes, with a failure.
			notifier.setReady(ex);
		}
	}

	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext, String jobId) throws SnowflakeSQLFault, SnowflakePluginFault {
		try {
			// A new operation per call, because QueryOperation keeps the built query, the row
			// limit and the fetched rows in fields.
			QueryOperation<N> queryOperation = new QueryOperation<N>(queryReadUI, activityContext);
			return  queryOperation.executeOperation(inputData, processContext);
		} catch (SnowflakePluginException e) {
			// QueryOperation raises its database failures with the flag false, so those become
			// SnowflakeSQLFault here, while plugin-flagged errors become SnowflakePluginFault.
			if(e.isPluginException()){
				throw new SnowflakePluginFault(activityContext, e.getErrorCode(), e.getMessage());
			}
			else{
				throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());
			}
		}
		catch (Exception e) {

			String errorMessage = e.getMessage() ==null?"":"\nError Message: "+e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),RuntimeMessageBundle.UNEXPECTED_ERROR.format(param) );
		}
	}

	@Override
	protected void customizeCancel() {
		
	}

	@Override
	protected void customizePostExecute(Serializable value,
			ProcessContext<N> processContext) {		
	}


	@Override
	protected void customizeExecute() {	
	}

}
