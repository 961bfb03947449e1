/*
 * Polls a database table described in a shared resource and hands the work to ADBPubService, which
 * raises events for the process. init validates the shared resource and the chosen event poller,
 * fills runtimeSchemaMapping, builds a publication catalog from the activity settings, opens one
 * connection and initialises the publish service. start then schedules a Timer whose task calls
 * createJob again and again, and stop suspends the service and cancels that timer.
 * startServiceCounter makes sure startservice runs only on the first start after init; later
 * starts only resume. Validation can also query the database catalog to learn whether a referred
 * object is a view, then checks that object's columns against the source table's primary-key
 * columns.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBValidationExceptionFault;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.db.DBStatement;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBDatabaseUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.RuntimeMessageBundle;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;

public class ADBEventSource<N> extends EventSource<N> {

	/**
	 * Bound through the adbpluginResource property; supplies the vendor, the JDBC resource and the
	 * event pollers that validation and connection setup read.
	 */
	@Property(name = "adbpluginResource")
	public ADBPluginConnectionResource sharedResourceobject;
	@Property
	public DataEventPoller eventSourceConfig;
	private boolean started = false;
	/**
	 * init sets this to 1 and each start increments it, so only the first start after init sees 1
	 * and calls startservice.
	 */
	private int startServiceCounter;
	private ADBPubService<N> adbPubService;
	/**
	 * Holds the poller whose name matches the activity's object picker; it stays null until
	 * validateAndSetEventPoller finds it.
	 */
	private EventPoller eventPoller = null;
	private ADBEventSource<N>.TimerJob task;
	private Timer timer;
	/**
	 * Pairs each design-time schema with the runtime schema at the same position; the catalog and
	 * the SQL Server hint keys both use it.
	 */
	private Map<String, String> runtimeSchemaMapping = new HashMap<String, String>();

	public void destroy() {

	}

	/**
	 * The order of steps matters: the logger is set first because validation and catalog building
	 * log through ADBPluginLoggingHelper.activityLogger, and validation must finish before
	 * parsePubServiceNode reads eventPoller and runtimeSchemaMapping.
	 */
	@Override
	public void init(
			com.tibco.bw.runtime.EventSource.EventSourceKind eventSourceKind)
			throws ActivityLifecycleFault {
		try {

			ADBPluginLoggingHelper.setActivityLogger(getActivityLogger());
			validateAndSetEventPoller();
			adbPubService = new ADBPubService<N>();
			adbPubService.setPubCatalog(parsePubServiceNode());
			adbPubService.setSharedResourceobject(sharedResourceobject);
			adbPubService.setContext(getEventSourceContext());
			adbPubService.setDbConnection(new DBConnection(createConnection(),
					getDBType(), sharedResourceobject.getDb2Type()));
			adbPubService.init();
			startServiceCounter = 1;
		} catch (EventSourceFault e) {
			getEventSourceContext().newEvent(e);

			throw new ActivityLifecycleFault(e.getMessage());
		}

	}

	/**
	 * Each timer tick delegates straight to the publish service's createJob.
	 */
	private class TimerJob extends TimerTask {
		public void run() {
			adbPubService.createJob();
		}
	}

	private DBMSType getDBTypeInJDBCConnection(String driver) {
		return ADBDatabaseUtil.getDBTypeInJDBCConnection(driver,
				sharedResourceobject);
	}

	/**
	 * The vendor is uppercased before lookup, so the mapping does not depend on how the vendor is
	 * cased in the shared resource.
	 */
	private DBMSType getDBType() {
		return ADBDatabaseUtil.getDBType(sharedResourceobject.getVendor()
				.toUpperCase());
	}

	/**
	 * An SQLException is wrapped in an ADBSQLExceptionFault that carries the ADB_SQL_ERROR code
	 * and the driver's message.
	 */
	private Connection createConnection() throws ADBSQLExceptionFault {
		Connection conn = null;
		try {
			conn = ADBUtil.createConnection(sharedResourceobject);
		} catch (SQLException e) {
			throw new ADBSQLExceptionFault(getEventSourceContext(), String
					.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR
							.getErrorCode()), ADBPluginMessageBundle.ADB_SQL_ERROR
					.format(e.getMessage()), false);
		}
		return conn;
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Example: after init the counter is 1, so the first start calls startservice and resume and
	 * leaves the counter at 2; after a stop, the next start only resumes.
	 */
	public void start() throws ActivityLifecycleFault {
		if (startServiceCounter == 1)
			adbPubService.startservice();
		adbPubService.resume();

		// A fresh Timer is built on each start because a cancelled java.util.Timer cannot accept
		// new tasks.
		timer = new Timer();
		task = new TimerJob();
		// The task first runs with no delay and then repeats with a 1 ms fixed delay between the
		// end of one run and the start of the next.
		timer.schedule(task, 0, 1);

		startServiceCounter++;
		started = true;
	}

	/**
	 * Needs a prior start, since task and timer are created there; the service is suspended before
	 * the timer stops.
	 */
	public void stop() {
		adbPubService.suspend();
		task.cancel();
		timer.cancel();
		started = false;

	}

	/**
	 * Checks run in the order written, and the first one that fails throws an
	 * ADBValidationExceptionFault with the ADB_VALIDATION_ERROR code and a readable reason.
	 */
	private void validateAndSetEventPoller() throws ADBValidationExceptionFault {
		boolean isView = false;
		DBResultSet rsRefType = null;
		String refSQL;
		String rsType = "";
		if (sharedResourceobject == null)
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Shared Resource not found."));
		if (sharedResourceobject.getJdbcconnection() == null)
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Please check JDBC Connection."));

		if (sharedResourceobject.getJDBCResource() == null)
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Please check JDBC Connection."));
		if (sharedResourceobject.getJdbcconnection().getResource() == null)
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Please check JDBC Connection."));
		// The vendor implied by the JDBC driver and the vendor named on the shared resource must
		// map to the same DBMSType.
		DBMSType jdbcVendorType = getDBTypeInJDBCConnection(sharedResourceobject
				.getJDBCResource().getDriver());
		DBMSType sharedResouceVendorType = getDBType();
		if (!jdbcVendorType.equals(sharedResouceVendorType))
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("DB Type in JDBC Connection and shared schema do not match."));

		// get event poller from shared ressource
		if (sharedResourceobject.getEventPoller() == null
				|| sharedResourceobject.getEventPoller().size() == 0) {
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Event Poller service not found."));
		} else {
			// The first poller whose name equals the object picker wins; any later poller with the
			// same name is ignored.
			for (EventPoller eventPoller : sharedResourceobject
					.getEventPoller()) {
				if (eventPoller.getName().equals(
						eventSourceConfig.getObjectPicker())) {
					this.eventPoller = eventPoller;
					break;
				}
			}
			if (this.eventPoller == null)
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Event Poller service not found."));
			if (this.eventPoller.getTable() == null)
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Event Poller table not found."));
			if (this.eventPoller.getTable().getTableConfiguration() == null)
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Event Poller table configuration not found."));
			if (DBMSType.TIB_UNKNOWN_DBMS.equals(getDBType()))
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("DB type not supported."));

			// Record per event, polling interval and batch size must each be at least 1, so zero
			// and negative values are rejected.
			if (this.eventSourceConfig.getRecordPerEvent() <= 0) {
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Value for Record Per Event must be greater than or equal to 1."));
			}

			if (this.eventSourceConfig.getPollingInterval() <= 0) {
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Value for Polling Interval must be greater than or equal to 1."));
			}
			if (this.eventSourceConfig.getPollingBatchSize() <= 0) {
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Value for Batch Size must be greater than or equal to 1."));
			}

			// A mutex name is required only when load balancing is on.
			if (StringUtils.isEmpty(eventSourceConfig.getLoadMutexName())
					&& eventSourceConfig.isLoadBalancing()) {
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Load Balancing is enabled, mutex table should not be empty"));
			}

			List<String> designOtherSchemas = ADBUtil
					.convertStringToList(this.eventSourceConfig
							.getDesigntimeOtherSchema());
			List<String> runtimeOtherSchemas = ADBUtil
					.convertStringToList(this.eventSourceConfig
							.getRuntimeOtherSchema());

			// The two lists are paired by index; for example design [A, B] and runtime [X, Y] give
			// A→X and B→Y, so the lists need the same length.
			if (designOtherSchemas.size() != runtimeOtherSchemas.size()) {
				throw new ADBValidationExceptionFault(
						getEventSourceContext(),
						String
								.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
										.getErrorCode()),
						ADBPluginMessageBundle.ADB_VALIDATION_ERROR
								.format("Designtime other schemas should equal to the runtime other schema"));
			}

			for (int i = 0; i < designOtherSchemas.size(); i++) {
				// Only design-time entries must be non-blank, and a repeated design name
				// overwrites the runtime schema paired with it earlier.
				if (StringUtils.isEmpty(designOtherSchemas.get(i))) {
					throw new ADBValidationExceptionFault(
							getEventSourceContext(),
							String
									.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
											.getErrorCode()),
							ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.format("Designtime other schemas should not contain blank schema"));
				}
				this.runtimeSchemaMapping.put(designOtherSchemas.get(i),
						runtimeOtherSchemas.get(i));

			}

			// The referred-object check opens its own short-lived connection, which the finally
			// block closes whether the check succeeds or fails.
			if (StringUtils.isNotEmpty(this.eventPoller.getReferredObject())) {

				DBConnection dbConn = null;
				Connection conn = null;
				try {

					conn = ADBUtil.createConnection(sharedResourceobject);
					dbConn = new DBConnection(conn, getDBType(),
							sharedResourceobject.getDb2Type());

					String refObjName = this.eventPoller.getReferredObject();
					String refSchema;
					DBStatement statement = dbConn.createDBStatement();
					String dbtype = sharedResourceobject.getVendor()
							.toUpperCase();
					refSQL = "";
					// The default user is used as the schema unless the name carries a prefix; for
					// example "SALES.ORDERS_V" gives schema SALES and object ORDERS_V, and "A.B.C"
					// gives schema A and object "B.C".
					refSchema = ADBUtil.getDefaultUser(sharedResourceobject,
							dbConn, sharedResourceobject.getJDBCResource());
					if (refObjName.contains(".")) {
						int index = refObjName.indexOf(".");
						refSchema = refObjName.substring(0,
								refObjName.indexOf("."));
						refObjName = refObjName.substring(index + 1,
								refObjName.length());
					}

					// The uppercased vendor string picks a catalog query that returns the object's
					// type; a vendor with no case leaves refSQL empty, so no query runs and the
					// object is treated as not being a view.
					switch (dbtype) {

					case "MYSQL":
						refSQL = String
								.format("SELECT TABLE_TYPE FROM information_schema.tables WHERE TABLE_NAME = '%s' and TABLE_SCHEMA = '%s'",
										refObjName, refSchema);
						break;
					case "ADAPTIVE SERVER ENTERPRISE":
						refSQL = "select type from sysobjects where name = '"
								+ refObjName
								+ "' and uid = (SELECT uid FROM sysusers where name = '"
								+ refSchema + "')";
						break;
					case "ORACLE":
						refSQL = String
								.format("select OBJECT_TYPE  from all_objects where object_name like '%s' and owner='%s'",
										refObjName, refSchema);
						break;

					// The SQL Server query is qualified with the DatabaseName value taken from the
					// JDBC URL.
					case "MICROSOFT SQL SERVER":
						String dbUrl = sharedResourceobject.getJDBCResource()
								.getUrl();
						String dbName = ADBUtil.getPropertyValueFromURL(dbUrl,
								"DatabaseName", true, ";");
						refSQL = "select TABLE_TYPE from " + dbName
								+ ".information_schema.tables where TABLE_NAME = '"
								+ refObjName + "' AND TABLE_SCHEMA = '"
								+ refSchema + "'";
						break;

					// The Teradata query filters on the JDBC user name and the URL's database
					// property instead of refSchema.
					case "TERADATA":
						String userName = sharedResourceobject
								.getJDBCResource().getUsername();
						String dbURL = sharedResourceobject.getJDBCResource()
								.getUrl();
						dbName = ADBUtil.getPropertyValueFromURL(dbURL,
								"database", false, ",");

						refSQL = String
								.format("SELECT TableKind FROM DBC.TablesV WHERE TableName = '%s' and CreatorName = '%s' and databasename='%s'",
										refObjName, userName, dbName);
						break;

					case "DB2/MVS":
						refSQL = "Select TYPE from SYSIBM.SYSTABLES WHERE Creator = '"
								+ refSchema + "' AND NAME = '" + refObjName
								+ "'";
						break;

					case "POSTGRESQL":
						refSQL = "select table_type from information_schema.tables where table_schema = '"
								+ refSchema + "' AND table_name = '" + refObjName + "'";
						break;

					// The three DB2 variants fall through to one shared SYSIBM.TABLES query.
					case "DB2/NT64":

					case "DB2/NT":

					case "DB2AS400":
						refSQL = "SELECT TABLE_TYPE FROM SYSIBM.TABLES WHERE TABLE_SCHEMA = '"
								+ refSchema + "' AND TABLE_NAME = '" + refObjName + "'";
						break;

					default:
						break;
					}

					// Only the first column of the first row is read; if no row comes back, rsType
					// stays empty.
					if (StringUtils.isNotEmpty(refSQL)) {
						rsRefType = statement.executeQuery(refSQL);
						if (rsRefType.next())
							rsType = rsRefType.getString(1);
					}
				} catch (SQLException e) {
					Object[] parameter = new Object[1];
					parameter[0] = e.getMessage();
					if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
						ADBPluginLoggingHelper.activityLogger.error(
								RuntimeMessageBundle.ADB_INVALID_INPUT,
								parameter);
					}
					throw new ActivityLifecycleFault(e.getMessage());
				} finally {
					if (conn != null) {
						try {
							conn.close();
						} catch (SQLException e) {
							// the check has already completed or failed; a close error is not fatal
						}
					}
				}

				// Either the word VIEW or the one-letter code V marks the referred object as a
				// view.
				if ("VIEW".equals(rsType) || "V".equals(rsType)) {
					isView = true; // need to pass this as condition while
									// iterating
				}

				List<Row> srcTableColumns = this.eventPoller.getTable()
						.getTableConfiguration().getRows();

				List<Row> refrenceTableColumns = this.eventPoller
						.getReferredObjectTable().getTableConfiguration()
						.getRows();

				// Each primary-key column of the source table must also appear in the referred
				// object with the same database type.
				for (Row srcRows : srcTableColumns) {
					if (srcRows.isPrimaryKey()) {

						compareSrcTableWithRefTable(this.eventPoller,
								this.eventPoller.getReferredObject(),
								refrenceTableColumns, srcRows, isView);
					}
				}

			}

		}

	}

	/**
	 * Copies the validated activity settings and poller into a new catalog for ADBPubService, so
	 * it must run after validateAndSetEventPoller.
	 */
	private ADBPublicationCatalog parsePubServiceNode() {

		ADBPublicationCatalog pubCatalog = new ADBPublicationCatalog(
				this.eventSourceConfig.getObjectPicker(), this.eventPoller);

		pubCatalog.setPollingBatchSize(eventSourceConfig.getPollingBatchSize());
		pubCatalog.setPollingInterval(eventSourceConfig.getPollingInterval());
		pubCatalog.setObjectPicker(this.eventSourceConfig.getObjectPicker());
		pubCatalog.setPubLoadBalance(eventSourceConfig.isLoadBalancing());
		pubCatalog.setPubMutexName(eventSourceConfig.getLoadMutexName());
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = eventSourceConfig.getRecordPerEvent();
			ADBPluginLoggingHelper.activityLogger.trace(
					ADBPluginMessageBundle.REC_PER_EVENT_MESSAGE, parameter);
		}
		pubCatalog.setGroupSize(eventSourceConfig.getRecordPerEvent());

		if (eventSourceConfig.getAckMode() != null) {
			pubCatalog.setAckMode(eventSourceConfig.getAckMode());
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = eventSourceConfig.getAckMode();
				ADBPluginLoggingHelper.activityLogger.trace(
						ADBPluginMessageBundle.ACKNOWLEDGEMENT_MODE, parameter);
			}
		}
		pubCatalog.setUseNilAttribute(eventSourceConfig.isUseNilAttribute());
		// Polling commit is enabled for DB2 every time, for Teradata only when read-commit is set,
		// and for every other type never.
		pubCatalog.setPollingCommitEnabled((getDBType().equals(
				DBMSType.TIB_DB2) || (getDBType().equals(
				DBMSType.TIB_TERADATA_DBMS) && eventSourceConfig
				.isReadCommit())));
		pubCatalog.setEventPoller(this.eventPoller);
		pubCatalog.setDBPublisherTableName(this.eventPoller
				.getPublishingTable());

		pubCatalog.setPublishChildData(this.eventPoller.isPublishChildData());

		pubCatalog.setUpdateMode(this.eventPoller.getUpdateMode());

		pubCatalog.setPubAutoN(setDataForRepublish(eventSourceConfig));
		pubCatalog.setRuntimeSchemaMapping(this.runtimeSchemaMapping);
		// Table hints are parsed only for Oracle and SQL Server.
		if (getDBType().equals(DBMSType.TIB_ORACLE_DBMS)
				|| getDBType().equals(DBMSType.TIB_SQLSERVER_DBMS))
			populateHintMap(pubCatalog);
		return pubCatalog;
	}

	/**
	 * The hint text is split on ";", and each token becomes one map entry keyed by table name; if
	 * there is no hint, no map is set on the catalog, and a repeated table name keeps the later
	 * hint.
	 */
	private void populateHintMap(ADBPublicationCatalog pubCatalog) {
		Map<String, String> tableHintMap = new ConcurrentHashMap<String, String>();
		if (this.eventSourceConfig.getHint() != null) {
			StringTokenizer defaultTokenizer = new StringTokenizer(
					this.eventSourceConfig.getHint(), ";");
			while (defaultTokenizer.hasMoreTokens()) {
				String hintName = "";
				String hintValue = defaultTokenizer.nextToken();
				// For Oracle the key is the text between the first "(" and the first ","; for
				// example "INDEX(ORDERS,IX1)" is stored as ORDERS mapped to the whole token.
				if (getDBType().equals(DBMSType.TIB_ORACLE_DBMS)) {
					hintName = hintValue.substring(hintValue.indexOf("(") + 1,
							hintValue.indexOf(","));
				} else if (getDBType().equals(DBMSType.TIB_SQLSERVER_DBMS)) {

					// For SQL Server the key is the text inside the first parentheses, qualified
					// through the schema mapping, and the stored hint is always WITH(NOLOCK)
					// whatever the token said.
					hintName = hintValue.substring(hintValue.indexOf("(") + 1,
							hintValue.indexOf(")"));
					hintName = DBUtil.adjustQualifierForTableName(hintName,
							getDBType(), sharedResourceobject,
							runtimeSchemaMapping);
					hintValue = "WITH(NOLOCK)";
				}
				tableHintMap.put(hintName, hintValue);
			}
			pubCatalog.setTableHintMap(tableHintMap);
		}

	}

	/**
	 * Builds the republish flags in the fixed order F, S, P; for example F and P switched on give
	 * "FP", and none switched on give "".
	 */
	private String setDataForRepublish(DataEventPoller eventSourceConfig) {
		boolean publishFRecords = eventSourceConfig.isRepublishFRecord();
		boolean publishSRecords = eventSourceConfig.isRepublishSRecord();
		boolean publishPRecords = eventSourceConfig.isRepublishPRecord();
		String pubAutoN = "";
		if (publishFRecords)
			pubAutoN = "F";

		if (publishSRecords)
			pubAutoN = pubAutoN + "S";

		if (publishPRecords)
			pubAutoN = pubAutoN + "P";

		return pubAutoN;

	}

	/**
	 * The first reference column with the same name decides the result: no name match or a type
	 * mismatch throws, while a primary-key mismatch only produces a warning.
	 */
	private void compareSrcTableWithRefTable(EventPoller eventPoller,
			String refObjName, List<Row> refrenceTableColumns, Row srcRows,
			boolean isView) throws ADBValidationExceptionFault {
		boolean flag = false;
		boolean flagdb = false;
		boolean flagpk = false;
		for (Row refColRow : refrenceTableColumns) {
			if (srcRows.getName().equals(refColRow.getName())) {
				flag = true;
				if (srcRows.getDbType().equals(refColRow.getDbType())) {
					flagdb = true;
					// A referred view never sets flagpk, because view columns are not counted as
					// primary keys.
					if (refColRow.isPrimaryKey()) {
						if (!isView)
							flagpk = true;

					}
				}

				break;
			}
		}

		if (!flag) {
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Column name " + srcRows.getName()
									+ " of Source Table "
									+ srcRows.getTableName()
									+ "  does not match column name of "
									+ "Referred table/view of schema "
									+ eventPoller.getName()));
		}

		if (!flagdb) {
			throw new ADBValidationExceptionFault(
					getEventSourceContext(),
					String
							.valueOf(ADBPluginMessageBundle.ADB_VALIDATION_ERROR
									.getErrorCode()),
					ADBPluginMessageBundle.ADB_VALIDATION_ERROR
							.format("Datatype " + srcRows.getDbType()
									+ " of column name " + srcRows.getName()
									+ " of source table "
									+ srcRows.getTableName()
									+ " does not match datatype of "
									+ "Referred table/view of schema "
									+ eventPoller.getName()));
		}

		// The warning is skipped for views, since flagpk is always false for them.
		if (!flagpk && isView != true) {
			Object[] parameter = new Object[3];
			parameter[0] = srcRows.getName();
			parameter[1] = srcRows.getTableName();
			parameter[2] = eventPoller.getName();
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(
						RuntimeMessageBundle.ADB_PUB_SOURCE_REF_PRIMARYKEY_MISMATCH,
						parameter);
			}
		}
	}

}
