/*
 * Runs a Snowflake delete, or a delete-or-insert merge, as an asynchronous activity step.
 * customizeInit runs first: it takes the thread pool from the connection resource, reads the
 * configuration into a DeleteReadUI kept for all later runs, may create the target table and
 * stores the timeout. Each run goes from customizeRun to evalOutput, which builds a new
 * DeleteOperation over the shared DeleteReadUI and returns its XML result. Results and run errors
 * both reach the engine through the completion notifier, while init errors are thrown as
 * SnowflakeLifecycleFault.
 */
package com.tibco.bw.palette.snowflake.runtime.delete;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeDelete;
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

public class DeleteActivity<N> extends BaseAsyncActivity<N> {
	
	/**
	 * Activity configuration supplying the merge options, table settings and timeout read during
	 * init.
	 */
	@Property
	public SnowflakeDelete activityConfig;
	
	/**
	 * Snowflake JDBC shared resource bound under the "connectionReference" property; source of the
	 * thread pool and of the connection used for table creation.
	 */
	@Property(name="connectionReference")
	public JdbcResource connResource;
	
	/**
	 * Built once in customizeInit and shared by every DeleteOperation created in evalOutput, so
	 * init must finish before any run.
	 */
	private DeleteReadUI<N> deleteReadUI;
	
	/**
	 * Initializes activity related fields.
	 */
	@Override
	protected void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initializing activity : " +activityContext.getActivityName() });

			// Sets the inherited threadPool field from the connection resource before any run is
			// scheduled.
			threadPool = connResource.getThreadPool();

			deleteReadUI = new  DeleteReadUI<N>(connResource, activityConfig, activityContext, "Delete");
			deleteReadUI.readUIFields();
			DeleteUIFields uiFields = deleteReadUI.readUIFields();
			
			// The table is created only when both merge and create-table-if-not-exists are on;
			// with merge off the create flag has no effect.
			if(uiFields.getMerge() && uiFields.getCreateTableIfNotExists()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_TABLE_FLAG_SET, new Object[] {activityContext.getActivityName()});
				createTable(uiFields);
			}
			
			timeOut = activityConfig.getTimeOut();
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Initialization of activity [" + activityContext.getActivityName() + "] is successful" });
		} catch (SnowflakePluginException e) {
			// Plugin exceptions, such as a failed table creation, keep their own error code and
			// message in the lifecycle fault.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(),null);
		} catch (Exception ex) {
			// Any other failure gets the ACTIVITY_INIT_FAILED code; the underlying message is
			// appended only when present, and the activity, process, module and deployment unit
			// name and version fill the message.
			String errorMessage = "";
			if (ex.getMessage() != null) {
				errorMessage = "\nError Message: " + ex.getMessage();
			}
			Object[] messageArgs = { errorMessage,
					activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			String messageCode = String
					.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED
							.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(messageArgs);

			throw new SnowflakeLifecycleFault(messageCode, message,null);
		}
	}
	
	private void createTable(DeleteUIFields uiFields) throws SnowflakePluginException {
		
		String entityFullName = uiFields.getFullyQualifiedEntity();
		String schemaName = uiFields.getSchema();		
		Utils.createTable(connResource, entityFullName, uiFields.getDatabase(), schemaName, false, null);
		
	}
	
	/**
	 * Computes the output within this call and hands either the XML document or the caught
	 * exception to the notifier, so no exception escapes from here.
	 */
	@Override
	protected void customizeRun(N input, ProcessContext<N> pc,
			AsyncActivityCompletionNotifier notifier, String executorjobID) {
		try {
			N output = evalOutput(input, pc.getXMLProcessingContext(),
					executorjobID);
			SerializableXMLDocument<N> outputSchema = new SerializableXMLDocument<N>(
					pc.getXMLProcessingContext(), output);
			notifier.setReady(outputSchema);
		} catch (Exception ex) {
			// the failure is reported through the notifier
			notifier.setReady(ex);
		}

	}

	@Override
	protected void customizePostExecute(Serializable output,
			ProcessContext<N> pc) {
	}

	/**
	 * A new DeleteOperation per call keeps the query, statement and row count local to one
	 * execution.
	 */
	@Override
	protected N evalOutput(N input, ProcessingContext<N> pc, String executorjobID)  throws SnowflakeSQLFault, SnowflakePluginFault {
		
		try {
			DeleteOperation<N> deleteOperation = new DeleteOperation<N>(deleteReadUI, activityContext);
			return deleteOperation.executeOperation(input, pc);
		} 
		catch(SnowflakePluginException e) {
			// Plugin errors become SnowflakePluginFault and all others SnowflakeSQLFault, both
			// keeping the error code and message.
			if (e.isPluginException()) {
				throw new SnowflakePluginFault(activityContext, e.getErrorCode(), e.getMessage());
			} else {
				throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());
			}
		}
		catch (Exception e) {
			// Anything unexpected is logged and rethrown as a SnowflakePluginFault with the
			// UNEXPECTED_ERROR code.
			String errorMessage = "";
			if (e.getMessage() != null) {
				errorMessage = "\nError Message: " + e.getMessage();
			}
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);

			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR
					.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
		}
	}

	
	@Override
	protected void customizeCancel() {
		
	}


	@Override
	protected void customizeExecute() {
		
	}
}
