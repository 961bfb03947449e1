/*
 * Runs the Snowflake Insert activity asynchronously, taking its thread pool from the connection
 * resource and its timeout from the activity configuration. Initialization reads and validates the
 * configured fields once through InsertReadUI. When the create-table flag is set, it also creates
 * the target table before any run. Each run builds a fresh InsertOperation over the shared reader
 * and hands the XML result, wrapped as a serializable document, to the completion notifier.
 * Failures are mapped into plugin or SQL faults.
 */
package com.tibco.bw.palette.snowflake.runtime.insert;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.snowflake.runtime.common.Column;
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
import java.util.List;

import org.genxdm.ProcessingContext;

public class InsertActivity<N> extends BaseAsyncActivity<N> {
	
	@Property
	public SnowflakeInsert activityConfig;
	
	@Property(name = "connectionReference")
	public JdbcResource connResource;
	
	/**
	 * Built once in customizeInit and shared by every evalOutput call, so configuration is read
	 * and validated only once.
	 */
	private InsertReadUI<N> insertReadUI;
	
	@Override
	protected void customizeInit() {
		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
			new Object[] { "Initializing activity : " + activityContext.getActivityName() });
			this.threadPool = this.connResource.getThreadPool();
			this.insertReadUI = new InsertReadUI<N>(connResource, activityConfig, activityContext, "Insert");
			InsertUIFields fields = this.insertReadUI.readUIFields();
			// Table creation happens during init, so a failure here stops the activity from
			// starting rather than failing a single job.
			if (fields.getCreateTableFromSchema()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_TABLE_FROM_SCHEMA_FLAG_SET, 
						  new Object[] {activityContext.getActivityName()});
				createTable(fields);
			}
					
			this.timeOut = this.activityConfig.getTimeOut();
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
			          new Object[] { "Initialization of activity [" + this.activityContext.getActivityName()
					  + "] is successful" });
		} catch (SnowflakePluginException e) {
			// Configuration errors, such as a non-positive batch size, keep their own error code
			// and message.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		} catch (Exception ex) {
			// Empty when the exception has no message; otherwise the message is prefixed so it
			// stands on its own line, e.g. "timeout" becomes "\nError Message: timeout".
			String errorMessage = ex.getMessage() == null ? "" : "\nError Message: " + ex.getMessage();
			Object[] largs = { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SnowflakeLifecycleFault(messageCode, message, null);
		}
	}
	
	/**
	 * Passes the column list from the UI fields to Utils.createTable. With the create flag set,
	 * the name used is the db.schema.table string rebuilt by InsertReadUI.
	 */
	private void createTable(InsertUIFields fields) throws SnowflakePluginException {
		String entityFullName;
		if (fields.getCreateTableFromSchema())
			entityFullName = fields.getNewTableName();
		else
			entityFullName = fields.getFullyQualifiedEntity();
		String schemaName = fields.getSchema();
		List<Column> columns = fields.getColumnList();
		
		Utils.createTable(connResource, entityFullName, fields.getDatabase(), schemaName, fields.getCreateTableFromSchema(), columns);
	}

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
					AsyncActivityCompletionNotifier notifier, String jobId) {
		try {
			// Faults thrown by evalOutput are caught below and given to the notifier instead of
			// propagating, so the job completes with the exception as its result.
			N output = evalOutput(inputData, processContext.getXMLProcessingContext(), jobId);
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
			notifier.setReady(ex);
		}
	}

	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext, String jobId)
			throws SnowflakeSQLFault, SnowflakePluginFault {
		try {
			// A new operation is built for each call over the shared insertReadUI and
			// activityContext.
			InsertOperation<N> insertOperation = new InsertOperation<N>(insertReadUI, activityContext);
			return insertOperation.executeOperation(inputData, processContext);
		} catch (SnowflakePluginException e) {
			// The flag decides which fault type and XML fault element the process sees; the code
			// and message pass through unchanged.
			if (e.isPluginException()) {
				throw new SnowflakePluginFault(activityContext, e.getErrorCode(), e.getMessage());
			} else {
				throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());
			}
		} catch (Exception e) {
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
		}
	}

	@Override
	protected void customizeCancel() {
	}

	@Override
	protected void customizeExecute() {
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}

}
