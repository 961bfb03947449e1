/*
 * Runs a configured PL/SQL API call as an asynchronous activity. init creates a cached thread pool
 * and picks a connection pool. execute hands each call to an OracleAPIExecutor on that thread pool
 * and stores its Future. postExecute turns the value the executor reports into the activity
 * output, or rethrows it as a fault. The executor borrows a connection, prefixes the callable SQL
 * with an initialize block, runs it with auto-commit off, commits or rolls back, and gives the
 * connection back. Running tasks are keyed by execution id plus activity name, so cancel and
 * postExecute can find them.
 */
package com.tibco.bw.palette.oebs.runtime.base;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPool;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPoolManager;
import com.tibco.bw.palette.oebs.runtime.dao.OracleDatabaseDAO;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteLifeCycleException;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteSQLException;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteTimeoutException;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogTable;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.runtime.utils.MetadataSwitcher;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSPLSQLAPIUtil;
import com.tibco.bw.palette.oebs.utils.ModelUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.oebs.runtime.OEBSConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.jdbc.OracleCallableStatement;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * N is the node type of the engine's XML model; the same type serves for input, output and the
 * output template.
 */
public abstract class BaseAPIActivity<N> extends AsyncActivity<N> {
	/**
	 * Created in init and shut down in destroy; execute relies on init having run, since the field
	 * is null before it.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Maps execution id concatenated with activity name to the submitted task; execute adds
	 * entries, and cancel or postExecute remove them.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();

	/**
	 * Chosen once in initConnection and shared by every executor run; it holds either the APPS
	 * user's pool or the plugin user's pool, depending on the EBS version.
	 */
	protected OracleEBSConnectionPool connectionPool;

	/** App version of the connection */
	protected String appVersion = "";

	/** call procedure time out */
	protected int callProcTimeout;

	/** the log util */
	protected OracleEBSLogUtil logutil;

	/** the process id */
	protected long processId;

	/** the output type of the oracle call process. */
	private N outputType = null;

	/**
	 * The getter method
	 * 
	 * @return the outputType
	 */
	public N getOutputType() {
		return outputType;
	}

	/**
	 * The setter method
	 * 
	 * @param outputType
	 *            the outputType to set
	 */
	public void setOutputType(N outputType) {
		this.outputType = outputType;
	}

	public void init() throws ActivityLifecycleFault {
		super.init();
		// logutil must exist before initConnection, which reports its errors through it.
		threadPool = Executors.newCachedThreadPool();
		logutil = new OracleEBSLogUtil(activityLogger);
		// Failures surface as OracleEBSPaletteLifeCycleException, which leaves init unchecked
		// because initConnection declares no throws clause.
		initConnection();
		logutil.debug(RuntimeMessageBundle.DEBUG_INITIALIZE_COMPLETE);
	}

	@Override
	public void destroy() {
		if (threadPool != null) {
			// shutdownNow interrupts executor threads still running and drops queued ones instead
			// of waiting for them.
			threadPool.shutdownNow();
		}
		super.destroy();
	}

	public abstract OracleEBSPLSQLAPIUtil getUtil();

	public abstract OEBSConnectionResource getSharedResourceConnection();

	/**
	 * init the connection pool
	 */
	protected void initConnection() {
		OEBSConnectionResource sharedResource = getSharedResourceConnection();
		// Checked before any getter is called, so a missing resource gives a lifecycle error with
		// a message rather than a NullPointerException.
		checkSharedResource(sharedResource);

		String dataUrl = sharedResource.getDatabase_URL();
		String user = sharedResource.getPluginUserName();
		String password = sharedResource.getPluginUserPassword();
		String appsUser = sharedResource.getAPPSUSERNAME();
		String appsPassword = sharedResource.getAPPSUserPassword();
		try {
			// A password is decrypted only when it carries the encryption prefix; plain values
			// pass through unchanged.
			password = decrypt(password);
			appsPassword = decrypt(appsPassword);
		} catch (AXSecurityException e) {
			logutil.error(RuntimeMessageBundle.ERROR_EXCEPTION, new Object[] { e.getMessage() });
			throw new OracleEBSPaletteLifeCycleException(e.getMessage());
		}
		int reTryCount = sharedResource.getReTryCount();
		int timeInterval = sharedResource.getTimeInterval();
		int maxConnection = sharedResource.getMaxConnection();
		int loginTimeout = sharedResource.getLoginTimeout();
		// Validation runs before any pool is requested, so a bad setting fails init without
		// opening connections.
		checkValidOrNot(timeInterval, maxConnection, loginTimeout);
		// The APPS pool is always obtained first because its connection is needed to read the EBS
		// version, which then decides which pool is kept.
		OracleEBSConnectionPool appsConnectionPool = OracleEBSConnectionPoolManager.getInstance().getConnectionPool(dataUrl, appsUser, appsPassword,
				reTryCount, timeInterval, maxConnection, loginTimeout, logutil);
		Connection conn = null;
		try {
			conn = appsConnectionPool.getConnection();
			OracleDatabaseDAO dao = new OracleDatabaseDAO(conn);
			appVersion = dao.getAppVersion();
		} catch (SQLException e) {
			logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
			throw new OracleEBSPaletteLifeCycleException(e.getMessage());
		} finally {
			if (conn != null) {
				// Returned in finally so a failed version query does not leave the connection
				// checked out.
				appsConnectionPool.free(conn);
			}
		}

		// When ModelUtils.isHighEbsVersion reports the version as high, the APPS pool is kept and
		// the plugin credentials go unused; otherwise a second pool is obtained for the plugin
		// user.
		if (isNeedToUseAppsConnection(appVersion)) {
			connectionPool = appsConnectionPool;
		} else {
			connectionPool = OracleEBSConnectionPoolManager.getInstance().getConnectionPool(dataUrl, user, password, reTryCount, timeInterval,
					maxConnection, loginTimeout, logutil);
		}
		appsConnectionPool = null;
	}

	/**
	 * Fails when no connection resource is configured.
	 * 
	 * @param resource
	 *            the connection resource to check
	 */
	protected void checkSharedResource(OEBSConnectionResource resource) {
		if (resource == null) {
			throw new OracleEBSPaletteLifeCycleException("The OEBS Connection Resource is null, please confirm it.");
		}
	}

	/**
	 * Validates the connection pool settings and reports all invalid ones.
	 * 
	 * @param timeInterval
	 * @param maxConnection
	 * @param loginTimeout
	 * @throws OracleEBSPaletteLifeCycleException
	 */
	protected void checkValidOrNot(int timeInterval, int maxConnection, int loginTimeout) throws OracleEBSPaletteLifeCycleException {
		List<String> errAtt = new ArrayList<String>();
		// Zero is accepted for the interval and the login timeout, but maximum connections must be
		// at least one. For example, timeInterval -1 with maxConnection 0 gives "The following
		// parameter(s) is invalid:[Interval between Reconnect Attempts, Maximum Connections]".
		if (timeInterval < 0) {
			errAtt.add("Interval between Reconnect Attempts");
		}
		if (maxConnection <= 0) {
			errAtt.add("Maximum Connections");
		}
		if (loginTimeout < 0) {
			errAtt.add("Login Timeout");
		}

		if (errAtt.size() == 0) {
			return;
		} else {
			String message = new StringBuilder("The following parameter(s) is invalid:").append(errAtt).toString();
			throw new OracleEBSPaletteLifeCycleException(message);
		}
	}

	/**
	 * decrypt the original string.
	 * 
	 * @param password
	 *            the possibly obfuscated string.
	 * @return the original string.
	 * @throws AXSecurityException
	 */
	public String decrypt(String password) throws AXSecurityException {
		// An AXSecurityException from decryption propagates to the caller; initConnection turns it
		// into a lifecycle exception.
		if (ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = new String(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	/**
	 * Cancel localTask.
	 */
	public void cancel(ProcessContext<N> processContext) {
		// The key must be built exactly as in execute; removing it here also means postExecute
		// later finds nothing to remove.
		Future future = executingTasks.remove(processContext.getActivityExecutionId() + this.activityContext.getActivityName());
		if (future != null) {
			// Passing true lets a thread already running the executor be interrupted.
			future.cancel(true);
		}
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		// Pass Input data to Executor

		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0L);

		// The executor is built on the calling thread, so the activity model is converted to a
		// PLSQLAPI before the task is submitted.
		BaseAPIActivity<N>.OracleAPIExecutor<N> runnable = new OracleAPIExecutor<N>(notifier, input, processContext);
		Future task = this.threadPool.submit(runnable);
		String taskId = processContext.getActivityExecutionId() + this.getActivityContext().getActivityName();
		// Stored under the same key that cancel and postExecute rebuild.
		this.executingTasks.put(taskId, task);
	}

	public String getPackageName() {
		// The package name is put in front of the Initialize call and passed to the SQL helper
		// when the call text is built.
		return "TIB_BW_EBS_PKG";
	}

	/**
	 * The function return the Output result to TIBCO.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// Removed first, so the task entry is dropped whether the value is a fault or a result.
		this.executingTasks.remove(processContext.getActivityExecutionId() + this.getActivityContext().getActivityName());
		// Faults the executor passed to the notifier arrive here as the value and are rethrown on
		// the process side.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}

		N output;
		try {
			// Any other value is taken to be the SerializableXMLDocument built by the executor,
			// and is rebuilt against this process's XML context.
			output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
			logOutput(processContext, output);
			return output;
		} catch (IOException e) {
			logutil.error(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext.getActivityName() });
			throw new ActivityFault(this.activityContext,
					new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { this.activityContext.getActivityName() }));
		}
	}

	private void logOutput(ProcessContext<N> processContext, N output) {
		// The debug check avoids serializing the whole output when debug logging is off.
		if (this.activityLogger.isDebugEnabled()) {
			// Dump the output data to the log file.

			String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());

			String logMessage = new StringBuilder("\nActivity ").append(this.activityContext.getActivityName()).append(" Output data: ").append("\n")
					.append(serializedNode).append("\n").append("Exit of Activity ").append(this.activityContext.getActivityName()).toString();

			logutil.debug(logMessage);
		}
	}

	protected PLSQLAPI translateToPLSQLAPI() {
		MetadataSwitcher switcher = new MetadataSwitcher();
		// Called from the executor's constructor, so a new PLSQLAPI is built from the activity
		// model for each execute call.
		return switcher.convertModelToPLSQL(getActivityConfig());
	}

	protected abstract BaseAPI getActivityConfig();

	public abstract String getLogType();

	/**
	 * One instance per execute call. It holds that call's input, process context and notifier, and
	 * reports its outcome only through the notifier.
	 */
	class OracleAPIExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		PLSQLAPI plsqlAPI;

		public OracleAPIExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.plsqlAPI = translateToPLSQLAPI();
		}

		public String getProcedureName() {
			String name = "";
			// When a wrapper exists, the wrapper procedure is the one called, while run's log
			// record still names the underlying API. For package P and procedure Q the result is
			// "P.Q"; a null package name prints as "null".
			if (plsqlAPI.isHasWrapper()) {
				Procedure procedure = plsqlAPI.getWrapperAPI();
				name = new StringBuilder(String.valueOf(procedure.getPackageName())).append(".").append(procedure.getName()).toString();
			} else {
				Procedure procedure = plsqlAPI.getPlsqlAPI();
				name = new StringBuilder(String.valueOf(procedure.getPackageName())).append(".").append(procedure.getName()).toString();
			}
			return name;
		}

		public void run() {
			logTheInputData();
			OracleEBSLogRecord logRecord = new OracleEBSLogRecord();
			logRecord.setName(new StringBuilder(String.valueOf(plsqlAPI.getPlsqlAPI().getPackageName())).append(".")
					.append(plsqlAPI.getPlsqlAPI().getName()).toString());
			logRecord.setType(getLogType());
			ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
			// processId is read from the enclosing activity at run time, not captured when the
			// executor is built.
			logRecord.setProcessId(processId);

			OracleEBSPLSQLAPIUtil util = getUtil();

			Connection connection = null;
			// If no connection is obtained, the fault is reported and run returns before anything
			// needs releasing.
			try {
				connection = connectionPool.getConnection();
			} catch (SQLException e) {
				logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
				notifier.setReady(new OracleEBSPaletteSQLException(activityContext, e.getMessage()));
				return;
			}
			String callSQL = util.getCallableSQL(plsqlAPI, getProcedureName(), getPackageName());
			// The call text is a single block: the package's Initialize, then an
			// FND_GLOBAL.APPS_INITIALIZE call with fixed arguments for high EBS versions, then the
			// helper's call SQL.
			StringBuffer titleSQL = new StringBuffer(new StringBuilder("BEGIN ").append(getPackageName()).append(".Initialize;").toString());
			if (isNeedToInitialSQL(appVersion)) {
				titleSQL.append("FND_GLOBAL.APPS_INITIALIZE(1068 , 24089 , 431);");
			}

			titleSQL.append(callSQL);
			callSQL = titleSQL.toString();

			logutil.debug(RuntimeMessageBundle.DEBUG_CREATE_CALLABLE_SQL_COMPLETED);
			OracleCallableStatement oracleCallableStatement = null;
			boolean commitFlag = false;
			N outputType = null;
			try {
				// The original auto-commit setting is saved and restored in finally, so the pooled
				// connection goes back as it came.
				commitFlag = connection.getAutoCommit();
				connection.setAutoCommit(false);
				oracleCallableStatement = (OracleCallableStatement) connection.prepareCall(callSQL);
				logutil.debug(RuntimeMessageBundle.DEBUG_CALL_SQL, new Object[] { callSQL });

				util.setInputParameters(connection, oracleCallableStatement, plsqlAPI, inputData, processContext);
				// The timeout is reread from the config on each run and written to the shared
				// field before it is applied to this statement.
				callProcTimeout = getActivityConfig().getCallProcedureTimeOut();
				oracleCallableStatement.setQueryTimeout(callProcTimeout);

				oracleCallableStatement.execute();

				logutil.debug(RuntimeMessageBundle.DEBUG_EXECUTE_SUCCESS);
				// A fresh empty PLSQLAPI element is created for each call; the helper fills it
				// with the OUT values and writes a text trace into logBuffer.
				outputType = getOutputSchema(pcx);
				StringBuffer logBuffer = new StringBuffer();
				util.setOutputParameters(oracleCallableStatement, plsqlAPI, outputType, pcx, logBuffer);

				// Descriptions of 4000 characters or more are cut to the first 3999. For example,
				// a 5000-character buffer keeps characters 0 through 3998.
				if (logBuffer.length() >= 4000) {
					logRecord.setDescription(logBuffer.substring(0, 3999));
				} else {
					logRecord.setDescription(logBuffer.toString());
				}

				// Commit happens before the notifier is told, so a result is reported only after
				// its changes are committed.
				connection.commit();
				logRecord.setStatus(OracleEBSLogRecord.STATUS_SUCCESS);

				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), outputType);
				notifier.setReady(wrapper);

				logTheOutPutData(outputType);
			} catch (SQLException e) {
				logutil.debug(e);

				try {
					// A rollback failure is only logged, so the original SQL error is still the
					// one reported.
					connection.rollback();
				} catch (SQLException e2) {
					logutil.debug(e2);
				}
				logRecord.setStatus(OracleEBSLogRecord.STATUS_ERROR);
				logRecord.setDescription(e.getMessage());
				// outputType is non-null only when the failure came after the call succeeded,
				// during output mapping or commit.
				if (outputType != null) {
					logTheOutPutData(outputType);
				}
				// Error code 1013 is reported as a timeout fault; every other code is reported as
				// a general SQL fault.
				if (e.getErrorCode() == 1013) {
					logutil.error(RuntimeMessageBundle.ERROR_TIMEOUT, new Object[] { e.getMessage() });
					notifier.setReady(new OracleEBSPaletteTimeoutException(activityContext, "SQL execute phase errors", e.getMessage()));
				} else {
					logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] { e.getMessage() });
					notifier.setReady(new OracleEBSPaletteSQLException(activityContext, "SQL Exception", e.getMessage()));
				}
			} finally {
				// When database logging is on, the record is written through the same connection
				// before it goes back to the pool, on success and on SQL failure alike.
				if (logutil.getLogToDatabaseProperty()) {
					new OracleEBSLogTable(connection).addLogRecord(logRecord, logutil);
				}
				if (oracleCallableStatement != null) {
					try {
						oracleCallableStatement.close();
						oracleCallableStatement = null;
					} catch (SQLException e) {
						logutil.debug(e);
					} finally {
						oracleCallableStatement = null;
					}
				}

				try {
					// Restoring auto-commit may fail on a broken connection; that is only logged,
					// so the connection is still freed below.
					connection.setAutoCommit(commitFlag);
				} catch (SQLException e) {
					logutil.debug(e);
				}
				// return connection pool
				connectionPool.free(connection);
			}

			logutil.debug(RuntimeMessageBundle.DEBUG_RETURN_DATA_SUCCESS);
		}

		private void logTheOutPutData(N outputType) {
			if (activityLogger != null && activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(outputType, processContext.getXMLProcessingContext());

				String logMessage = new StringBuilder("\nEnd of the Activity ").append(activityContext.getActivityName()).append("\nOutput : \n")
						.append(serializedNode).append("\n").toString();
				logutil.debug(logMessage);
			}
		}

		private void logTheInputData() {
			if (activityLogger != null && activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());

				String logMessage = new StringBuilder("\nStart of the Activity ").append(activityContext.getActivityName()).append("\nInput received: \n")
						.append(serializedNode).append("\n").toString();
				logutil.debug(logMessage);
			}
		}

	}

	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		// Builds a document whose only child is an empty PLSQLAPI element in the activity's output
		// namespace with prefix ns0, and returns that element for setOutputParameters to fill.
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "PLSQLAPI", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		N resultList = model.getFirstChild(output);
		return resultList;
	}

	/*
	 * Whether the APPS initialize SQL has to be added for the given EBS
	 * version.
	 */
	public boolean isNeedToInitialSQL(String appVersion) {
		// Same test as isNeedToUseAppsConnection, so a high version means both the APPS pool and
		// the APPS_INITIALIZE call.
		return ModelUtils.isHighEbsVersion(appVersion);
	}

	public boolean isNeedToUseAppsConnection(String appVersion) {
		// Checked once in initConnection after the version is read through the APPS pool.
		return ModelUtils.isHighEbsVersion(appVersion);
	}

}
