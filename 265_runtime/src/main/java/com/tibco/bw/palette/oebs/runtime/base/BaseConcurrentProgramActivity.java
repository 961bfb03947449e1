/*
 * Runs a configured request program against a database connection as an asynchronous activity.
 * execute marks the activity pending and hands a ConcurrentProgramExecutor to a thread pool, keyed
 * by execution id plus activity name so that cancel and postExecute can find the running task. The
 * worker reads the input's child elements as submit parameters, user and responsibility overrides,
 * or interface-table rows. It inserts and commits the rows, calls the submit function, commits
 * again and writes a log record. It then passes either an output document or a fault to the
 * notifier, which postExecute receives. Subclasses supply the configuration, shared resource, log
 * type and submit function name.
 */
package com.tibco.bw.palette.oebs.runtime.base;

import com.tibco.bw.palette.oebs.model.oebs.BaseConcurrentProgram;
import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.runtime.dao.OracleDAO;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteException;
import com.tibco.bw.palette.oebs.runtime.exception.OracleEBSPaletteSQLException;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogRecord;
import com.tibco.bw.palette.oebs.runtime.log.OracleEBSLogTable;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.TableValues;
import com.tibco.bw.palette.oebs.runtime.utils.DAOHelper;
import com.tibco.bw.palette.oebs.runtime.utils.DAOHelperInRuntime;
import com.tibco.bw.palette.oebs.runtime.utils.MetadataSwitcher;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;
import com.tibco.bw.palette.oebs.runtime.utils.TimeFormatUtil;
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
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public abstract class BaseConcurrentProgramActivity<N> extends AsyncActivity<N> implements OracleEBSDataConstants {
	/**
	 * Created in init and shut down in destroy, so execute needs init to have run first.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Keys join the activity execution id and the activity name with no separator, e.g. id "12"
	 * and name "Run" give "12Run". An entry is removed by cancel or postExecute, whichever comes
	 * first.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	private OracleEBSLogUtil logutil;

	public N getOutputType()
	{
		return this.outputType;
	}

	public void setOutputType(N outputType)
	{
		this.outputType = outputType;
	}

	/**
	 * Only the getter and setter touch this field; createOutputDataDocument builds its root in a
	 * local variable instead.
	 */
	private N outputType = null;
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// logutil must exist before any executor runs, because every branch of run logs through
		// it.
		logutil = new OracleEBSLogUtil(this.activityLogger);
		// A cached pool makes threads on demand, so concurrent executions do not wait for each
		// other.
		threadPool = Executors.newCachedThreadPool();
	}

	@Override
	public void destroy() {
		if (threadPool != null) {
			// shutdownNow interrupts executors that are still running.
			threadPool.shutdownNow();
		}
		super.destroy();
	}
	/**
	 * Supplies the model that each executor turns into its ConcurrentProgramInfo and that submit
	 * and createOutputDataDocument read for their response flags.
	 */
	abstract protected BaseConcurrentProgram getActivityConfig();
	abstract public String getLogType();

	/**
	 * Returns the input unchanged unless it carries the encryption prefix, in which case the
	 * decrypted text is returned.
	 */
	public String decrypt(String password) throws AXSecurityException {
		if (ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = new String(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	@Override
	public void cancel(ProcessContext<N> processContext){
		// Removing the entry before cancelling means a later cancel or postExecute finds nothing;
		// cancel(true) interrupts the worker thread.
		Future future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
	}

	@Override
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController)
	throws ActivityFault {
		// The notifier obtained here is the worker's only way back: whatever it passes to setReady
		// arrives in postExecute as the value.
		AsyncActivityCompletionNotifier notifier =
			asyncActivityController.setPending(0);

		// The constructor converts the activity configuration into a fresh ConcurrentProgramInfo
		// on the calling thread, so per-execution user or responsibility changes stay inside this
		// executor.
		ConcurrentProgramExecutor<N> runnable = new ConcurrentProgramExecutor<N>(
				notifier, input, processContext);
		Future task = threadPool.submit(runnable);
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		executingTasks.put(taskId, task);
	}


	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
	throws ActivityFault {
		// The value is either an ActivityFault built by the worker or a SerializableXMLDocument
		// holding the output.
		executingTasks.remove(processContext.getActivityExecutionId() + getActivityContext().getActivityName());
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		try {
			// A failure to rebuild the document is reported as a fault that names the activity.
			N output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
			logOutputData(output, processContext);
			return output;
		} catch (IOException e) {
			throw new ActivityFault(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							new Object[]{this.activityContext.getActivityName()}));
		}
	}

	private void logOutputData(N output, ProcessContext<N> processContext) throws IOException
	{
		// Serialising the output is skipped when debug logging is off.
		if(this.activityLogger.isDebugEnabled() == false)
		{
			return;
		}
		String opDataString = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
		StringBuffer logMessage = new StringBuffer();
		logMessage.append("\nActivity ").append(this.activityContext.getActivityName()).append(" Output data: ").append("\n");
		logMessage.append(opDataString).append("\n").append("Exit of Activity ").append(this.activityContext.getActivityName());
		logutil.debug(logMessage.toString());
	}

	/**
	 * Does the whole database exchange for one execution on a pool thread and reports through the
	 * notifier. Every path through run calls setReady once and releases the connection.
	 */
	class ConcurrentProgramExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * May be changed by handleRequestOptionsArguments before submit, so submit sends the
		 * overridden user and responsibility ids.
		 */
		protected ConcurrentProgramInfo concurrentProgramInfo;

		public ConcurrentProgramExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			initTheCPInfoByModel();
		}

		private void initTheCPInfoByModel() {
			MetadataSwitcher switcher = new MetadataSwitcher();
			concurrentProgramInfo = switcher.convertModelToCPInfo(getActivityConfig());
		}

		@Override
		public void run() {
			logInputNodeInfo();
			ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
			Model<N> m = pcx.getModel();
			// Holds the connection's original auto-commit setting so the outer finally can restore
			// it before releasing the connection.
			boolean commitFlag = false;
			Connection connection = null;
			DAOHelper daoHelper = null;
			OracleEBSLogRecord logRecord = new OracleEBSLogRecord();
			logRecord.setName(concurrentProgramInfo.getConcurrentProgramName());
			logRecord.setType(getLogType());
			try {
				OracleDAO dao = null;
				HashMap<String, String> resmap=null;
				try {
					daoHelper = new DAOHelperInRuntime(getSharedResource(), logutil);
					dao = daoHelper.getDaoForPlugin(getType());
					connection = daoHelper.getCurrentConnection();
					commitFlag = connection.getAutoCommit();
					// With auto-commit off, the inserted rows and the submit call form
					// transactions that are committed or rolled back explicitly below.
					connection.setAutoCommit(false);
				} catch (SQLException sqlException) {
					logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[] {sqlException.getMessage()});
					// These early returns still pass through the outer finally, which restores
					// auto-commit and releases whatever was obtained.
					notifier.setReady(new OracleEBSPaletteSQLException(activityContext, "Get Connection failed", sqlException.getMessage()));
					return;
				}catch (AXSecurityException e) {
					logutil.error(RuntimeMessageBundle.ERROR_EXCEPTION, new Object[]{e.getMessage()});
					notifier.setReady(new OracleEBSPaletteException(activityContext, RuntimeMessageBundle.ERROR_EXCEPTION, new Object[]{e.getMessage()}));
					return;
				}

				try {
					HashMap<String, String> param = new HashMap<String, String>();
					// Children are handled by local name. A SUBMIT_REQUEST child becomes the
					// parameter map (a later one replaces an earlier one), an OPTIONS child
					// adjusts user and responsibility, and any other child is treated as an
					// interface table. With no SUBMIT_REQUEST child the map stays empty.
					Iterator<N> iter = m.getChildElements(inputData).iterator();
					while (iter.hasNext()) {
						N child = iter.next();
						if (m.getLocalName(child).equals("FND_REQUEST.SUBMIT_REQUEST") )
						{
							param = handleSubmitRequestArguments(child, m);
						}else if (m.getLocalName(child).equals("FND_REQUEST.OPTIONS")){
							handleRequestOptionsArguments(dao, child, m);
						}
						else {
							insertInterfaceTable(dao, child, m);
						}
					}
					// Commits the interface rows before the submit so they are visible to other
					// database sessions.
					connection.commit();
					// resmap stays null when the configuration does not ask for a concurrent
					// response; that case logs "No Submit Request." below.
					resmap = submit(dao,param );
					if (resmap != null)
					{
						connection.commit();
						// REQUEST_ID must parse as a long. Otherwise a NumberFormatException
						// reaches the generic catch, which rolls back.
						logRecord.setRequestId(Long.valueOf(resmap.get("REQUEST_ID")));
						logRecord.setDescription(resmap.toString());
					}
					else {
						logRecord.setDescription("No Submit Request.");
					}
					logRecord.setStatus(OracleEBSLogRecord.STATUS_SUCCESS);
				} catch (SQLException sqlException) {
					logutil.error(RuntimeMessageBundle.ERROR_EXECUTE_ERROR, new Object[]{sqlException.getMessage()});
					// Rolls back and reports the fault; the status and description set afterwards
					// still reach the log table through the finally below.
					notifier.setReady(handleSQLException(connection,sqlException));
					logRecord.setStatus(OracleEBSLogRecord.STATUS_ERROR);
					logRecord.setDescription(sqlException.getMessage());
					return;
				}  catch (Exception exception) {
					logutil.error(RuntimeMessageBundle.ERROR_EXECUTE_ERROR, new Object[]{exception.getMessage()});
					notifier.setReady(handleException(connection,exception));
					logRecord.setStatus(OracleEBSLogRecord.STATUS_ERROR);
					logRecord.setDescription(exception.getMessage());
					return;
				}finally{
					OracleEBSLogTable logTable = new OracleEBSLogTable(connection);
					logTable.addLogRecord(logRecord, logutil);
				}
				// resmap may be null here, but createOutputDataDocument reads it only under the
				// same concurrent-response flag that made submit fill it.
				N output = createOutputDataDocument(resmap,pcx);
				SerializableXMLDocument<N> doc = new SerializableXMLDocument(processContext.getXMLProcessingContext(), output);
				notifier.setReady(doc);
			} catch (Exception ex) {
				logutil.error(RuntimeMessageBundle.ERROR_EXCEPTION, new Object[]{ex.getMessage()});
				notifier.setReady(new OracleEBSPaletteException(activityContext, RuntimeMessageBundle.ERROR_EXCEPTION, new Object[]{ex.getMessage()}));
				return;
			} finally {
				// Restores auto-commit before releasing, so the connection is handed back with its
				// original setting. A failure here is only logged.
				if (connection != null) {
					try {
						connection.setAutoCommit(commitFlag);
					} catch (SQLException e) {
						logutil.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION, new Object[]{e.getMessage()});
					}
				}
				if (daoHelper != null) {
					daoHelper.releaseConnection();
				}
			}
		}

		private void logTheOutPutData(N outputType) {
			if((activityLogger !=null) && (activityLogger.isDebugEnabled())){
				String opDataString = XMLUtils.serializeNode(outputType, processContext.getXMLProcessingContext());
				StringBuffer logMessage = new StringBuffer();
				logMessage.append("\nEnd of the Activity ").append(activityContext.getActivityName()).append("\nOutput : \n").append(opDataString).append("\n");
				logutil.debug(logMessage.toString());
			}
		}

		private void logInputNodeInfo() {
			if(activityLogger != null && activityLogger.isDebugEnabled()){
				String inputString = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				StringBuffer logMessage = new StringBuffer();
				logMessage.append("\nStart of the Activity ").append(activityContext.getActivityName()).append("\nInput received: \n").append(inputString).append("\n");
				logutil.debug(logMessage.toString());
			}
		}

		/**
		 * Rolls back first. If the rollback fails, it returns a SQL-type fault carrying the
		 * original message and skips the log table; otherwise it logs an error row and returns a
		 * generic fault.
		 */
		private OracleEBSPaletteException handleException(Connection connection, Exception ex) {
			try {
				connection.rollback();
			} catch (SQLException e) {
				logutil.debug(e);
				return new OracleEBSPaletteSQLException(activityContext,"Roll back Exception", ex.getMessage());
			}
			logMessageToLogTable(connection, ex);
			return new OracleEBSPaletteException(activityContext, RuntimeMessageBundle.ERROR_EXCEPTION, new Object[]{ex.getMessage()});
		}

		/**
		 * Same sequence as handleException, but returns a SQL-type fault in both outcomes.
		 */
		private OracleEBSPaletteSQLException handleSQLException(Connection connection, Exception sqlException) {
			try {
				connection.rollback();
			} catch (SQLException e) {
				logutil.debug(e);
				return new OracleEBSPaletteSQLException(activityContext, "Roll back Exception",  sqlException.getMessage());
			}
			logMessageToLogTable(connection, sqlException);
			return new OracleEBSPaletteSQLException(activityContext, "Exception", sqlException.getMessage());
		}

		/**
		 * Writes a separate error record, in addition to the one added in run's finally, only when
		 * the log-to-database property is set.
		 */
		private void logMessageToLogTable(Connection connection, Exception e)
		{
			if(!logutil.getLogToDatabaseProperty())
			{
				return;
			}
			OracleEBSLogRecord logRecord =
				new OracleEBSLogRecord();
			logRecord.setName(concurrentProgramInfo.getConcurrentProgramName());
			logRecord.setType(getLogType());
			logRecord.setStatus(OracleEBSLogRecord.STATUS_ERROR);
			logRecord.setDescription(e.getMessage());
			OracleEBSLogTable logTable =
				new OracleEBSLogTable(connection);
			logTable.addLogRecord(logRecord, logutil);
		}
		/**
		 * Returns null without touching the database when a concurrent response is not configured.
		 * Otherwise it passes the synchronous flag, interval, wait time and subclass function name
		 * to the DAO.
		 */
		private HashMap<String, String> submit(OracleDAO dao, HashMap<String, String> param) throws SQLException {
			HashMap<String, String> resmap=null;
			if (getActivityConfig().isConcurrentResponse()) {
				logutil.debug(RuntimeMessageBundle.DEBUG_BEGIN_CALL_SUBMITREQUEST);
				logutil.debug(RuntimeMessageBundle.DEBUG_USR_RESP);
				resmap = dao.callSubmitRequest(concurrentProgramInfo,
						param, getActivityConfig().isSynchronousResponse(),
						getActivityConfig().getIntervalTime(),
						getActivityConfig().getWaitForRequestTime(),
						getSubmitRequestFunctionName());
			}
			return resmap;
		}

		/**
		 * Uses the element name as the table, each child as a row and each grandchild as a column.
		 * For example, XX_T containing one row with A and D produces one insert with columns A and
		 * D. Rows with no columns are skipped.
		 */
		private void insertInterfaceTable(OracleDAO dao, N child, Model<N> m) throws Exception {
			String tableName = m.getLocalName(child);
			Iterator<N> iterFieldName = m.getChildElements(child).iterator();
			while (iterFieldName.hasNext()) {
				N childName = iterFieldName.next();
				TableValues tblValue = new TableValues(tableName);
				Iterator<N> iterFieldValue = m.getChildElements(childName).iterator();
				while (iterFieldValue.hasNext()) {
					N childValue = iterFieldValue.next();
					// The column type comes from the program metadata for this table and column
					// name.
					String colmType = tblValue.getType(concurrentProgramInfo, tableName, m.getLocalName(childValue));
					if (colmType.equals("DATE")) {
						String dateValue = m.getStringValue(childValue);
						// DATE values are parsed with TimeFormatUtil and stored as their
						// millisecond count written as a decimal string.
						Date date = TimeFormatUtil.getFormatDate(dateValue);
						Timestamp timestamp = new Timestamp(date.getTime());
						tblValue.addColumn(m.getLocalName(childValue), colmType, timestamp.getTime()+"");
					} else {
						tblValue.addColumn(m.getLocalName(childValue), colmType, m.getStringValue(childValue));
					}
				}
				if (tblValue.getColumnList().size() > 0) {
					dao.insertInterfaceTable(tblValue);
				}
			}
		}
		
		/**
		 * Collects the trimmed ResponsibilityName and UserName children, ignoring any others. If
		 * either appears more than once, the last value is used.
		 */
		private void handleRequestOptionsArguments(OracleDAO dao, N node1, Model<N> m) throws Exception
		{
			Iterator<N> iterFieldName = m.getChildElements(node1).iterator();
			String respName = null;
			String userName = null;
			while (iterFieldName.hasNext()) {
				N node = iterFieldName.next();
				if (m.getLocalName(node).equals("ResponsibilityName"))
				{
					respName = m.getStringValue(node).trim();
				}
				else if (m.getLocalName(node).equals("UserName"))
				{
					userName = m.getStringValue(node).trim();
				}
			}
			modifyRespAndUserDynamically(respName, userName, dao);
		}

		/**
		 * With a responsibility name, it resolves that responsibility and then checks either the
		 * given user or the configured user against it. With only a user name, it checks that user
		 * against the configured responsibility. With neither, nothing changes. Any failed lookup
		 * throws, which rolls back the whole execution.
		 */
		private void modifyRespAndUserDynamically(String respName, String userName, OracleDAO dao) throws Exception {
			//There is responsibility, get correct responsibility id by name.
			if(respName != null && !respName.equals(""))
			{
				TreeMap<String, ConcurrentProgramInfo> treeMap = dao.getResponsibility(respName, concurrentProgramInfo.getConcurrentProgramId(), concurrentProgramInfo.getLanguage());
				// The lookup map is keyed by the exact name, so the name must match the stored
				// name character for character after trimming.
				ConcurrentProgramInfo info = treeMap.get(respName);
				if(info == null)
				{
					throw new Exception("Responsibility name unavailable");
				}
				concurrentProgramInfo.setResponsibilityId(info.getResponsibilityId());
				concurrentProgramInfo.setResponsibilityName(info.getResponsibilityName());
				concurrentProgramInfo.setResp_appl_id(info.getResp_appl_id());
				//There is responsibility, now check the user.
				if(userName != null && !userName.equals(""))
				{
					//given user and responsibility. check the relations.
					TreeMap<String, ConcurrentProgramInfo> userMap = dao.getCPUsers(userName, concurrentProgramInfo.getResponsibilityId());
					info = userMap.get(userName);
					if(info == null)
					{
						throw new Exception("User Name and Responsibility does not match(Responsibility: "+respName + " User: "+userName+")");
					}
					concurrentProgramInfo.setUserId(info.getUserId());
					concurrentProgramInfo.setUserName(info.getUserName());
				}
				else
				{
					//no user given, check the configured user against the new responsibility.
					TreeMap<String, ConcurrentProgramInfo> userMap = dao.getCPUsers(concurrentProgramInfo.getUserName(), concurrentProgramInfo.getResponsibilityId());
					// When no user is given, the configured user must still belong to the newly
					// chosen responsibility.
					info = userMap.get(concurrentProgramInfo.getUserName());
					if(info == null)
					{
						throw new Exception("User Name and Responsibility does not match(Responsibility: "+concurrentProgramInfo.getResponsibilityName() + " User: "+concurrentProgramInfo.getUserName()+")");
					}
					concurrentProgramInfo.setUserId(info.getUserId());
					concurrentProgramInfo.setUserName(info.getUserName());
				}
			}
			//there is not any responsibility, get the relations by user.
			else
			{
				if(userName != null && !userName.equals(""))
				{
					// Without a responsibility override, the given user is checked against the
					// configured responsibility id.
					TreeMap<String, ConcurrentProgramInfo> userMap = dao.getCPUsers(userName, concurrentProgramInfo.getResponsibilityId());
					ConcurrentProgramInfo info = userMap.get(userName);
					if(info == null)
					{
						throw new Exception("User Name and Responsibility does not match(Responsibility: "+concurrentProgramInfo.getResponsibilityName() + " User: "+userName+")");
					}
					concurrentProgramInfo.setUserId(info.getUserId());
					concurrentProgramInfo.setUserName(info.getUserName());
				}
			}
		}


	}

	/**
	 * Maps each child's local name to its string value. Duplicate names keep the last value, and
	 * the HashMap does not preserve order.
	 */
	private HashMap<String, String> handleSubmitRequestArguments(N node, Model<N> m) {
		Iterator<N> iterFieldName = m.getChildElements(node).iterator();
		HashMap<String, String> param = new HashMap<String, String>();
		while (iterFieldName.hasNext()) {
			N child = iterFieldName.next();
			param.put(m.getLocalName(child), m.getStringValue(child));
		}
		return param;
	}

	/**
	 * Builds a document holding one empty ConcurrentProgram element in the activity output
	 * namespace with prefix ns0 and returns that element. endDocument runs even if startElement
	 * fails.
	 */
	protected N getOutputSchema(ProcessingContext<N> pc){
		FragmentBuilder<N> builder = pc.newFragmentBuilder();
		Model<N> m = pc.getModel();
		builder.startDocument(null, "xml");
		try{
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "ConcurrentProgram", "ns0");
			builder.endElement();
		}finally{
			builder.endDocument();
		}

		N tempNode = builder.getNode();
		N rst = m.getFirstChild(tempNode);
		return rst;
	}

	/**
	 * Used in run to build the DAOHelperInRuntime that supplies both the DAO and the connection.
	 */
	abstract protected OEBSConnectionResource getSharedResource();

	/**
	 * Passed to getDaoForPlugin to choose the DAO.
	 */
	public ACTIVITY_TYPE getType() {
		return ACTIVITY_TYPE.ORACLE_CP;
	}

	/**
	 * Adds REQUEST_ID when a concurrent response is configured, and PHASE, STATUS and MESSAGE as
	 * well when the response is also synchronous. All children are in the empty namespace.
	 */
	private <A> N createOutputDataDocument(HashMap<String, String> resmap, ProcessingContext<N> pc){
		// A fresh root is built on every call and kept local to this call.
		N outputType = getOutputSchema(pc);
		MutableModel<N> mm = pc.getMutableContext().getModel();
		NodeFactory<N> f = mm.getFactory(outputType);
		TypedContext<N, A> tc = pc.getTypedContext(null);
		AtomBridge<A> ab = tc.getAtomBridge();
		if(getActivityConfig().isConcurrentResponse())
		{
			logutil.debug(RuntimeMessageBundle.DEBUG_BEGIN_CALL_SUBMITREQUEST_DONE);
			N reqIdNode = generateRequestIDElement(resmap, mm, f, ab);
			mm.appendChild(outputType, reqIdNode);
			if (getActivityConfig().isSynchronousResponse()) {
				mm.appendChild(outputType, generateElementByKey(mm, resmap,
						f, "PHASE"));
				mm.appendChild(outputType, generateElementByKey(mm, resmap,
						f, "STATUS"));
				mm.appendChild(outputType, generateElementByKey(mm, resmap,
						f, "MESSAGE"));
			}
			logutil.debug(RuntimeMessageBundle.DEBUG_RETURN_DATA_SUCCESS);
		}
		return outputType;
	}

	private <A> N generateRequestIDElement(HashMap<String, String> resmap,
			MutableModel<N> mm, NodeFactory<N> f, AtomBridge<A> ab) {
		N requestIDNode;
		// The id passes through a long, so the text takes the canonical form, e.g. "0042" becomes
		// 42 and is written as "42".
		A atom = ab.createLong(Long.parseLong(resmap.get("REQUEST_ID")));
		requestIDNode = f.createText(ab.getC14NForm(atom));
		N requestIDElement = f.createElement("", "REQUEST_ID", "");
		mm.appendChild(requestIDElement, requestIDNode);
		return requestIDElement;
	}

	private N generateElementByKey(MutableModel<N> mm, HashMap<String, String> resmap,
			NodeFactory<N> f, String key) {
		N phaseNode;
		// A missing value or one containing a NUL character yields an element with empty text
		// instead of the raw value.
		if (getStringValueExceptASCIINull(resmap.get(key))!= null) {
			phaseNode = f.createText(resmap.get(key));
		} else {
			phaseNode = f.createText("");
		}

		N phaseElement = f.createElement("", key, "");
		mm.appendChild(phaseElement, phaseNode);
		return phaseElement;
	}

	/**
	 * Names the database function that submit passes to callSubmitRequest.
	 */
	abstract public String getSubmitRequestFunctionName();

	// Values containing a NUL character are treated as absent.
	private String getStringValueExceptASCIINull(String stringValue) {
		// indexOf(0) searches for the character with code zero.
		if (stringValue != null && stringValue.indexOf(0) != -1) {
			return null;
		} else {
			return stringValue;
		}
	}
}
