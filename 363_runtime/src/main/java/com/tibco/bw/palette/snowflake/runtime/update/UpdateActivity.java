/*
 * Runs a Snowflake UPDATE or MERGE as an asynchronous process activity. At init it reads the
 * configured UI fields once into a shared reader and takes the thread pool and timeout. When both
 * merge and create-if-missing are set, it also creates the target table. Each run builds a fresh
 * UpdateOperation over that reader and hands its XML result, or its exception, to the completion
 * notifier. Init must succeed before any evaluation, because evalOutput relies on the reader built
 * there.
 */
package com.tibco.bw.palette.snowflake.runtime.update;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.snowflake.runtime.common.Utils;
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

public class UpdateActivity<N> extends BaseAsyncActivity<N> {
		
	@Property (name="connectionReference")
	public JdbcResource connResource;
		
	@Property
	public SnowflakeUpdate activityConfig;
	
	/**
	 * Built in customizeInit and reused by every evalOutput call; it stays null until init has
	 * succeeded.
	 */
	private UpdateReadUI<N> updateReadUI;
	
	@Override
	protected void customizeInit() {
		//Update Activity initialization
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,new Object[] {"Initializing activity : " + activityContext.getActivityName()});
			//get thread pool of the Connection Resource
			threadPool = connResource.getThreadPool();
			updateReadUI = new UpdateReadUI<N>(connResource, activityConfig, activityContext,"Update");
			UpdateUIFields updateUIFields = updateReadUI.readUIFields();
			// Table creation is attempted only when both flags are set, so plain UPDATE mode never
			// creates the table.
			if (updateUIFields.getMerge() && updateUIFields.getCreateTableIfNotExists())
			{
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_TABLE_FLAG_SET,new Object[] {activityContext.getActivityName()});
				//Create the target table
				createTable(updateUIFields);
			}
			
			timeOut = activityConfig.getTimeOut();
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {"Initialization of activity ["+activityContext.getActivityName()+"] is successful"});
		}catch (SnowflakePluginException e)
		{
			// Plugin errors keep their own error code. Any other failure falls to the next handler
			// and is reported with the generic init-failed code, plus the activity, process,
			// module and deployment unit identity.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		}
		catch (Exception e) {
			// An empty string when there is no message, so the formatted text gains no line
			// reading null.
			String errorMessage =  e.getMessage() == null ? "" : ("\nError Message: " + e.getMessage());
			Object[] largs = new Object[] { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SnowflakeLifecycleFault(messageCode, message, null);
		}

	}
	
	private void createTable(UpdateUIFields uiFields ) throws SnowflakePluginException 
	{
		String entityFullName = uiFields.getFullyQualifiedEntity();
		String schemaName = uiFields.getSchema();
		Utils.createTable(connResource, entityFullName, uiFields.getDatabase(), schemaName, false, null);
	}

	@Override
	protected void customizeCancel() {
	}

	@Override
	protected void customizeExecute() {
	}

	@Override
	protected void customizePostExecute(Serializable value,
			ProcessContext<N> processContext) {
	}

	@Override
	protected void customizeRun(N inputData,
			ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier, String inputId) {
		try
		{
			// Evaluation runs inside this call, and both success and failure reach the engine only
			// through the notifier, so no exception escapes customizeRun.
			N op = evalOutput(inputData, processContext.getXMLProcessingContext(), inputId);
			SerializableXMLDocument<N> serializedoc = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), op);
			notifier.setReady(serializedoc);
		}catch (Exception e) {
			notifier.setReady(e);
		}
	}

	@Override
	protected N evalOutput(N inputData,
			ProcessingContext<N> processingContext, String inputId) throws SnowflakeSQLFault, SnowflakePluginFault {

		try
		{
			// A new operation for each input keeps rowsAffected and the query text from carrying
			// over between executions, while the UI settings stay shared.
			UpdateOperation<N> ip = new UpdateOperation<N>(updateReadUI, activityContext);
			return ip.executeOperation(inputData, processingContext);
		}catch (SnowflakePluginException e)
		{
			// SQL failures from UpdateOperation.executeQuery are raised with the plugin flag
			// false, so they surface here as SnowflakeSQLFault; every other plugin exception
			// becomes SnowflakePluginFault.
			if (e.isPluginException())
				throw new SnowflakePluginFault(activityContext,e.getErrorCode(), e.getMessage());
			else
				throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());
		}catch (Exception e)
		{
			// Anything not already a plugin exception is logged and wrapped as an unexpected-error
			// plugin fault, so callers see only the two declared fault types.
			String errorMessage =  e.getMessage() == null ? "" : ("\nError Message: " + e.getMessage());
			Object[] param = new Object[]{errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new SnowflakePluginFault(activityContext,String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()),
					RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
		}
	}
}
