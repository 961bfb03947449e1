/*
 * Sets up and runs the bulk load activity. During init it sizes and joins a shared upload thread
 * pool, picks the batch threshold and builds the UI reader that later jobs reuse. It also creates
 * the target table when the create-table-from-schema flag is set. Each job then builds a fresh
 * BulkLoadOperation and reports its XML output, or the exception, through the async notifier. The
 * static user count and the per-instance flag are only changed under the BulkLoadActivity class
 * lock, so destroy shuts the pool only after the last init-ed instance releases it.
 */
package com.tibco.bw.palette.snowflake.runtime.bulkload;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.runtime.JdbcActivityConstants;
import com.tibco.bw.palette.snowflake.runtime.JdbcLoggingHelper;
import com.tibco.bw.palette.snowflake.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.snowflake.runtime.UploadThreadPoolSingleton;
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

/**
 * Bulk load activity: reads the configured UI fields, optionally creates the target table
 * from the schema and runs the bulk load operation asynchronously.
 */
public class BulkLoadActivity<N> extends BaseAsyncActivity<N> {
	@Property
	public SnowflakeBulkLoad activityConfig;

	@Property(name = "connectionReference")
	public JdbcResource connResource;

	/**
	 * Built once in init and passed to every BulkLoadOperation, so all jobs of this activity
	 * instance read their settings through the same reader.
	 */
	private BulkLoadReadUI<N> bulkLoadReadUI;
	/**
	 * Batch limit passed to each operation; it is JdbcActivityConstants.BATCH_THRESHOLD_DEFAULT
	 * unless the snowflake.bulkload.setBatchThreshold system property is non-empty.
	 */
	private long batchThreshold;
	/**
	 * Number of instances currently holding the shared upload pool; it is static, so it counts
	 * across all instances of this class.
	 */
	private static int uploadPoolUsers;
	/**
	 * Records that this instance took a share of the pool, so destroy lowers the shared count at
	 * most once per instance.
	 */
	private boolean uploadPoolAcquired;

	@Override
	protected void customizeInit() {

		try {
			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, "Initializing activity : " + activityContext.getActivityName());

			threadPool = connResource.getThreadPool();
			// The pool size defaults to 8; a non-empty snowflake.bulkload.setUploadThreadCount
			// property replaces it. A non-numeric value throws NumberFormatException, which the
			// generic catch turns into ACTIVITY_INIT_FAILED.
			int poolSize = 8;
			final String javaProp = System.getProperty("snowflake.bulkload.setUploadThreadCount");
			if (javaProp != null && !javaProp.isEmpty()) {
				poolSize = Integer.parseInt(javaProp);
			}

			// The upload pool is set up during init, before any job runs. destroy of the last
			// activity using it shuts it down again.
			synchronized (BulkLoadActivity.class) {
				// Pool setup and the count change happen under one lock, so a concurrent destroy
				// cannot see the count and the pool out of step.
				UploadThreadPoolSingleton.initInstance(poolSize);
				uploadPoolUsers++;
				uploadPoolAcquired = true;
			}
			this.batchThreshold = JdbcActivityConstants.BATCH_THRESHOLD_DEFAULT;
			final String javaPropThreshold = System.getProperty("snowflake.bulkload.setBatchThreshold");
			if (javaPropThreshold != null && !javaPropThreshold.isEmpty()) {
				this.batchThreshold = Long.parseLong(javaPropThreshold);
			}

			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.BATCH_THRESHOLD, this.batchThreshold);

			// The reader is kept in a field for evalOutput; the fields read here only decide
			// whether a table is created.
			bulkLoadReadUI = new BulkLoadReadUI<N>(connResource, activityConfig, activityContext, "BulkLoad");
			BulkLoadUIFields fields = bulkLoadReadUI.readUIFields();
			// create table from schema if needed
			if (fields.getCreateTableFromSchema()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.CREATE_TABLE_FROM_SCHEMA_FLAG_SET, activityContext.getActivityName());
				createTable(fields);
			}
			timeOut = activityConfig.getTimeOut();

			JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
					"Initialization of activity [" + activityContext.getActivityName() + "] is successful");

		} catch (SnowflakePluginException e) {
			// Plugin errors keep their own code and message, while any other exception becomes
			// ACTIVITY_INIT_FAILED, formatted with the activity, process, module and deployment
			// unit names.
			throw new SnowflakeLifecycleFault(e.getErrorCode(), e.getMessage(), null);
		}

		catch (Exception ex) {
			String errorMessage = ((ex.getMessage()) == null ? "" : "\nError Message: " + ex.getMessage());
			Object[] largs = { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(RuntimeMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = RuntimeMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new SnowflakeLifecycleFault(messageCode, message, null);

		}
	}

	private void createTable(BulkLoadUIFields fields) throws SnowflakePluginException {
		// createTable is only called with the flag set, so this picks the name BulkLoadReadUI
		// assembled, for example DB2.SCH1.T1.
		String entityFullName = fields.getCreateTableFromSchema() ? fields.getNewTableName() : fields.getFullyQualifiedEntity();
		String schemaName = fields.getSchema();
		List<Column> columns = fields.getColumnList();

		Utils.createTable(connResource, entityFullName, fields.getDatabase(), schemaName, fields.getCreateTableFromSchema(), columns);
	}

	@Override
	protected void customizeRun(N inputData, final ProcessContext<N> processContext, final AsyncActivityCompletionNotifier notifier, String jobId) {

		try {
			// The load runs synchronously inside customizeRun. Both the wrapped output and any
			// exception go to setReady, so a failure reaches the engine as the async result rather
			// than being thrown here.
			N output = evalOutput(inputData, processContext.getXMLProcessingContext(), jobId);
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);

			notifier.setReady(wrapper);
		} catch (Exception ex) {
			notifier.setReady(ex);
		}
	}

	@Override
	protected void customizeExecute() {
		// do nothing
	}

	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext, String jobId) throws SnowflakeSQLFault, SnowflakePluginFault {
		N outputData = null;
		try {
			// A new operation is built for each call, so the jobId it receives belongs to this job
			// alone.
			BulkLoadOperation<N> bulkloadOperation = new BulkLoadOperation<N>(bulkLoadReadUI, activityContext, connResource, batchThreshold, jobId);
			outputData = bulkloadOperation.executeOperation(inputData, processContext);

		}

		catch (SnowflakePluginException e) {
			// isPluginException decides whether the caller sees a plugin fault or an SQL fault;
			// both keep the original code and message.
			if (e.isPluginException())
				throw new SnowflakePluginFault(activityContext, e.getErrorCode(), e.getMessage());
			else
				throw new SnowflakeSQLFault(activityContext, e.getErrorCode(), e.getMessage());

		}

		catch (Exception e) {

			// Other exceptions are logged and rethrown as UNEXPECTED_ERROR; a null message gives
			// an empty detail instead of the text null.
			String errorMessage = ((e.getMessage()) == null ? "" : "\nError Message: " + e.getMessage());
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);

			throw new SnowflakePluginFault(activityContext, String.valueOf(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode()), RuntimeMessageBundle.UNEXPECTED_ERROR.format(param));
		}
		return outputData;
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
		// do nothing
	}

	@Override
	protected void customizeCancel() {
		// do nothing
	}

	@Override
	public void destroy() {
		// The shared upload pool is shut down, once no other activity uses it, before the base
		// class releases its resources.
		synchronized (BulkLoadActivity.class) {
			// The flag makes a second destroy leave the count alone, and only the instance that
			// brings the count to zero shuts the executor down.
			if (uploadPoolAcquired) {
				uploadPoolAcquired = false;
				if (--uploadPoolUsers == 0) {
					UploadThreadPoolSingleton.shutdownExecutorService();
				}
			}
		}
		super.destroy();
	}

}
