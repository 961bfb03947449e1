/*
 * Runs a configured database procedure or function call as an asynchronous process activity and
 * turns its results into an XML output document. init checks the configuration and reads the
 * driver, name and URL of the injected data source. execute resolves the timeout, an optional
 * overriding data source and any enclosing transaction, then hands a CallProcedureExecutor to the
 * thread pool. The executor builds the call text, binds and registers parameters, runs the
 * statement, converts result sets and output parameters to XML, and gives either the document or
 * the caught exception to the completion notifier. postExecute then maps that result to the output
 * node or to a specific fault, using the executor registered under the process instance and
 * execution id to read connection timing and the server time zone.
 */
package com.tibco.bw.palette.jdbc.runtime.callprocedure;

import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jdbc.runtime.activator.JDBCRunTimeActivator;
import com.tibco.bw.palette.jdbc.runtime.faults.ActivityTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidOverridenException;
import com.tibco.bw.palette.jdbc.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCActivityInvalidConfigurationFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCConnectionNotFoundFault;
import com.tibco.bw.palette.jdbc.runtime.faults.JDBCSQLException;
import com.tibco.bw.palette.jdbc.runtime.faults.LoginTimedOutException;
import com.tibco.bw.palette.jdbc.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.jdbc.runtime.utils.ConnectionUtils;
import com.tibco.bw.palette.jdbc.runtime.utils.ResultValueExtractor;
import com.tibco.bw.palette.jdbc.runtime.utils.StatementValueSubstitutor;
import com.tibco.bw.palette.jdbc.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.sql.DataSource;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * Per-call state lives in CallProcedureExecutor objects keyed by execution, not in fields of this
 * class, since several executions can overlap on one activity instance.
 */
public class CallProcedure<N> extends AsyncActivity<N> {

	/**
	 * Configured data source: it supplies connections when no override is given, transactional
	 * connections inside a group, the tracing name and URL read in init, and the login timeout
	 * used by postExecute.
	 */
	@Property(name = "sharedResourceProperty")
	public DataSource ds;

	/**
	 * Driver name read from ds in init; the executor's auto-commit and catalog-prefix decisions
	 * test substrings of it.
	 */
	String jdbcDriver = null;

	/**
	 * Design-time activity model: procedure name, parameter list, schema and catalog, timeout,
	 * override switches and output options.
	 */
	@Property
	public JDBCCallProcedureActivity model;

	/**
	 * Injected pool; when it is absent, init creates a cached pool from the activity's thread
	 * factory, so each call can get a worker thread.
	 */
	@Property(name = "threadPool")
	public ExecutorService threadPool;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// A null or empty procedure name fails init with a configuration fault naming the
		// activity, before any pool or data source work.
		if ((model.getProcedureOrFunctionName() == null) || (model.getProcedureOrFunctionName().isEmpty())) {
			throw new JDBCActivityInvalidConfigurationFault(
					new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
							new Object[] { "Procedure", getActivityContext().getActivityName() }));
		}
		if (threadPool == null) {
			threadPool = Executors.newCachedThreadPool(super.threadFactory);
		}
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { getActivityContext().getActivityName() };
			getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_INITIALIZATION_COMPLETE, args);
		}
		try {
			// These three calls query the data source; any exception from them, whatever its type,
			// becomes a lifecycle fault, so init fails instead of leaving driver, name and URL
			// unset.
			this.jdbcDriver = ConnectionUtils.getJDBCDriverForBWDataSource(ds);
			this.dsName = ConnectionUtils.getJDBCResourceNameForBWDataSource(ds);
			this.dsURL = ConnectionUtils.getJDBCUrlForBWDataSource(ds);
		} catch (Exception e) {
			throw new com.tibco.bw.runtime.ActivityLifecycleFault(
					"Unable to establish connection to server to retrieve meta data", e);
		}
	}

	/**
	 * Drops the executor registered for this execution; the worker thread is not interrupted by
	 * this method, so it can still finish and report to its notifier.
	 */
	public void cancel(ProcessContext<N> ctx) {
		// The key is the process instance id concatenated with the activity execution id, the same
		// string that execute stores under and postExecute removes.
		executingRunners.remove(ctx.getProcessInstanceId() + ctx.getActivityExecutionId());
	}

	// the workers of running calls, so that postExecute reads its own execution's values
	private final ConcurrentHashMap<String, CallProcedureExecutor> executingRunners = new ConcurrentHashMap<String, CallProcedureExecutor>();

	/**
	 * Runs on the caller's thread and only prepares: it reads the timeout, resolves the data
	 * source and transaction, registers the executor and submits it; the result arrives later
	 * through postExecute.
	 */
	@Override
	public void execute(final N input, ProcessContext<N> pc, AsyncActivityController controller)
			throws ActivityFault {
		final ProcessingContext<N> pCtx = pc.getXMLProcessingContext();
		final MutableModel<N> mutableModel = pCtx.getMutableContext().getModel();
		Span callProcSpan = pc.getActivitySpan();
		boolean isInTransaction = false;
		boolean isOverrideSR = false;
		String optionalSRName;
		String dsOptionalURL = null;

		int activityTimeOut = 0;
		// A timeout element in the input wins over the model timeout; a value that is not a number
		// becomes 0.
		N activityTOut = mutableModel.getFirstChildElementByName(input, "", "timeout");
		if (activityTOut != null) {
			try {
				activityTimeOut = Integer.valueOf(mutableModel.getStringValue(activityTOut));
			} catch (NumberFormatException e) {
				activityTimeOut = 0;
			}
		} else {
			activityTimeOut = this.model.getTimeout();
		}

		// Add 3 seconds to this timeout as JDBC is expecting the statement,
		// which we pass below, to timeout before we timeout the activity
		activityTimeOut = (activityTimeOut > 0) ? activityTimeOut + 3 : 0;

		// Example: a timeout of 10 becomes 13, so the pending activity gets 13000 ms while the
		// statement itself gets 10 s in run; zero or a negative value leaves 0.
		AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeOut * 1000);

		JDBCTransactionResource transactionResource = null;
		// Stays empty when no override is configured; the tracing tags below report it as it is.
		optionalSRName = "";
		DataSource optionalDS = null;

		// Filter for the data sources deployed with this application
		String secondSharedResourceFilter = String.format("(&(%s=%s)(%s=%s)(%s=%s))", "objectClass",
				DataSource.class.getCanonicalName(), ".deployment.name", pc.getApplicationName(),
				".deployment.version", pc.getApplicationVersion());

		// When the shared resource is overridden, look up the data source named in the input
		if (model.isOverrideSR()) {
			isOverrideSR = true;
			N secondSRNode = mutableModel.getFirstChildElementByName(input, "", "sharedResourceName");
			optionalSRName = secondSRNode != null ? mutableModel.getStringValue(secondSRNode) : null;
			// The .jdbcResource suffix is matched case-insensitively after trimming, but cut from
			// the untrimmed name at its last dot: "folder.Res.jdbcResource" becomes "folder.Res".
			boolean removeExtension = optionalSRName == null ? false
					: optionalSRName.trim().toLowerCase().endsWith(".jdbcresource");
			String extractedSharedResourceName = removeExtension
					? optionalSRName.substring(0, optionalSRName.lastIndexOf("."))
					: optionalSRName;
			optionalSRName = extractedSharedResourceName;

			// A missing element, or a name that is blank after the suffix is cut, fails as a
			// configuration fault before any service lookup.
			if (optionalSRName == null || optionalSRName.trim().isEmpty()) {
				throw new JDBCActivityInvalidConfigurationFault(
						new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
								new Object[] { "sharedResourceName",
										this.getActivityContext().getActivityName() }));
			}
			DataSource dataSource = null;
			try {
				// The filter matches DataSource services whose deployment name and version equal
				// this application's, so an override can only pick a shared resource deployed with
				// the same application.
				ServiceTracker<DataSource, DataSource> dbSourceTracker = new ServiceTracker<DataSource, DataSource>(
						JDBCRunTimeActivator.getBundleContext(), JDBCRunTimeActivator.getBundleContext()
								.createFilter(secondSharedResourceFilter), null);

				// The tracker is opened only for this lookup and closed in the finally block, also
				// when reading a matching service throws.
				dbSourceTracker.open();
				try {
					ServiceReference<DataSource>[] serviceReferences = dbSourceTracker.getServiceReferences();
					if (serviceReferences != null) {
						for (ServiceReference<DataSource> serviceRef : serviceReferences) {
							// Each service's .name property is compared exactly with the requested
							// name; the loop does not stop at a match, so with several matches the
							// last one found is used.
							String dbSRname = (String) serviceRef.getProperty(".name");
							if (dbSRname.equals(optionalSRName)) {
								dataSource = dbSourceTracker.getService(serviceRef);
								// The URL is read only for the tracing tag; an SQLException here
								// becomes a JDBCSQLException below.
								dsOptionalURL = ConnectionUtils.getJDBCUrlForBWDataSource(dataSource);
							}
						}
					}
				} finally {
					dbSourceTracker.close();
				}
				// No matching service gives a connection-not-found fault carrying the requested
				// name.
				if (dataSource == null) {
					String msg = "Shared Resource Connection not found, Please verify if the correct folder path and name was entered in the SharedResourceName XPath Field";
					throw new JDBCConnectionNotFoundFault(activityContext,
							new ConnectionCreateException(0, msg, new SQLException()), optionalSRName);
				} else {
					optionalDS = dataSource;
				}
			} catch (InvalidSyntaxException e) {
				// A malformed filter string is reported as a bad sharedResourceName configuration.
				throw new JDBCActivityInvalidConfigurationFault(
						new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION,
								new Object[] { "sharedResourceName",
										this.getActivityContext().getActivityName() }));
			} catch (SQLException e) {

				throw new JDBCSQLException(this.getActivityContext(), e);
			}
		}

		// Joining a transaction needs an enclosing JDBC transaction group and the
		// override-transaction option turned off; otherwise the call runs on a connection of its
		// own.
		if ((pc.getGroupType() != null) && (!model.isOverrideTx())
				&& (pc.getGroupType().equals("com.tibco.bw.palette.jdbc.txGroup"))) {
			// An overridden shared resource cannot join the group's transaction, because run takes
			// the transactional connection from ds, so this combination fails at once.
			if (isOverrideSR) {
				throw new ActivityFault(activityContext,
						"Transactions are not supported to be used with another Shared Resource, Override Transaction option must be checked",
						new Exception());
			}
			isInTransaction = true;
			// The group resource is keyed by the model's shared resource property, so activities
			// in the group that use the same key share one JDBCTransactionResource.
			transactionResource = (JDBCTransactionResource) pc.getGroupResource(model.getSharedResourceProperty());
			// The first activity in the group creates and stores the resource; later ones find it
			// already set.
			if (transactionResource == null) {
				if (getActivityLogger().isDebugEnabled()) {
					Object[] args = new Object[] { getActivityContext().getActivityName() };
					getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION, args);
				}
				try {
					transactionResource = new JDBCTransactionResource();
					pc.setGroupResource(model.getSharedResourceProperty(), transactionResource);
				} catch (GroupNotFoundException e) {
					// GroupNotFoundException means the activity is not inside a transaction group;
					// any other failure while storing the resource is reported as a transaction
					// connection error.
					throw new ActivityFault(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_NOT_IN_TRANSACTION));
				} catch (Exception e) {
					throw new ActivityFault(this.activityContext,
							new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR));
				}
			}
		}
		// Tags are set only when tracing supplies a span; dsName and dsURL come from init, and the
		// override URL is reported only when an override was resolved.
		if (callProcSpan != null) {
			callProcSpan.setTag("ActivitySharedResource", dsName);
			callProcSpan.setTag("ActivitySharedResourceURL", dsURL);
			callProcSpan.setTag("ActivityIsOverrideSharedResource", isOverrideSR);
			callProcSpan.setTag("ActivityOverrideSharedResource", optionalSRName);
			callProcSpan.setTag("ActivityOverrideSharedResourceURL",
					isOverrideSR ? dsOptionalURL : "");
			callProcSpan.setTag("ActivityInTransaction", isInTransaction);
		}
		// The executor gets the transaction resource, null outside a transaction, and the override
		// data source, null without an override; run picks its connection from these.
		CallProcedureExecutor runnable = new CallProcedureExecutor(notifier, input,
				pc.getXMLProcessingContext(), transactionResource, optionalDS);
		// Registered before submission, so postExecute can find the executor even when the worker
		// finishes at once.
		executingRunners.put(pc.getProcessInstanceId() + pc.getActivityExecutionId(), runnable);
		threadPool.submit(runnable);
	}

	/**
	 * Holds the state of one call and does all database work on a pool thread; postExecute later
	 * reads its connectStatus, connection timestamps and serverTimeZone.
	 */
	class CallProcedureExecutor implements Runnable {

		AsyncActivityCompletionNotifier notifer = null;
		N input = null;
		private DataSource optionalDataSource;
		ProcessingContext<N> ctx = null;
		JDBCTransactionResource txResource = null;
		// Connection attempt times, used to tell a login timeout from other connection failures
		private boolean connectStatus;
		/**
		 * Milliseconds from System.currentTimeMillis when run starts getting a connection; with
		 * endConnectionAttempts it gives the elapsed time that postExecute compares with the login
		 * timeout.
		 */
		private long startConnectionAttempts;
		/**
		 * Set right after a connection is obtained, or in the finally block of run when none was.
		 */
		private long endConnectionAttempts;
		/**
		 * Read from the ServerTimeZone input element in run, passed to value binding and
		 * extraction, and echoed by postExecute in the time zone fault.
		 */
		private String serverTimeZone = null;

		public CallProcedureExecutor(AsyncActivityCompletionNotifier notifer, N input,
				ProcessingContext<N> ctx, JDBCTransactionResource txResource, DataSource optionalDS) {
			this.notifer = notifer;
			this.input = input;
			this.ctx = ctx;
			this.txResource = txResource;
			this.optionalDataSource = optionalDS;
		}

		/**
		 * Builds column descriptions from driver metadata for result sets without a design-time
		 * schema; columns are numbered from 1 as in JDBC, and the column label, not the column
		 * name, becomes the element name.
		 */
		public List<DatabaseColumnInfo> getMetaDataInfo(ResultSetMetaData meta) throws SQLException {
			ArrayList<DatabaseColumnInfo> allColumns = new ArrayList<DatabaseColumnInfo>();
			int columnCount = meta.getColumnCount();
			for (int i = 1; i <= columnCount; i++) {
				DatabaseColumnInfo column = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
				column.setColumnName(meta.getColumnLabel(i));
				// Nullable columns and columns of unknown nullability are both treated as
				// nillable; only columns reported as not nullable become required.
				DatabaseColumnsCardinality cardinality = (meta.isNullable(i) == ResultSetMetaData.columnNullable)
						? DatabaseColumnsCardinality.NILLABLE_ELEMENT
						: ((meta.isNullable(i) == ResultSetMetaData.columnNullableUnknown)
								? DatabaseColumnsCardinality.NILLABLE_ELEMENT
								: DatabaseColumnsCardinality.REQUIRED_ELEMENT);
				column.setStatus(cardinality);
				column.setDataType(meta.getColumnType(i));
				column.setTypeName(meta.getColumnTypeName(i));
				allColumns.add(column);

			}
			return allColumns;
		}

		/**
		 * Does the whole call on a pool thread; any Exception raised in the try block goes to the
		 * notifier instead of being thrown, and the finally block frees LOBs and closes the
		 * statement and any connection this run owns.
		 */
		@Override
		public void run() {
			// Starts false and becomes true only once a connection has been obtained.
			connectStatus = false;
			CallableStatement stmnt = null;
			Connection con = null;
			MutableModel<N> xmlModel = ctx.getMutableContext().getModel();
			Object[] activityNameArgs = { CallProcedure.this.getActivityContext().getActivityName() };
			// Collects the LOBs created while binding parameters so the finally block can free
			// them whatever the outcome.
			List<Blob> blobs = new ArrayList<Blob>();
			List<Clob> clobs = new ArrayList<Clob>();
			try {
				startConnectionAttempts = System.currentTimeMillis();
				// Without a transaction, take a connection from the overriding or the configured data source
				if (txResource == null) {
					// Outside a transaction, the override data source takes precedence over ds;
					// inside one, the connection comes from the transaction resource, and run does
					// not close it.
					if (optionalDataSource != null) {
						con = optionalDataSource.getConnection();
					} else {
						con = ds.getConnection();
					}

				} else {
					con = txResource.getTransactionConnection(ds);
				}

				connectStatus = true;
				endConnectionAttempts = System.currentTimeMillis();
				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().debug(RuntimeMessageBundle.FOUND_CONNECTION, activityNameArgs);
				}
				// Postgres connections run with auto-commit disabled
				if (jdbcDriver.contains("postgres") || jdbcDriver.contains("Postgres")
						|| jdbcDriver.contains("PostgreSQL")
						|| (con.getClass().toString().contains("gartetec")
								&& (jdbcDriver.contains("postgres") || jdbcDriver.contains("Postgres")
										|| jdbcDriver.contains("PostgreSQL")))) {
					// Auto-commit is turned off for drivers whose name contains postgres in any of
					// the tested spellings, and set back to true in finally before the connection
					// is closed.
					con.setAutoCommit(false);
				}

				// The call text is built from the model alone, with one ? per parameter slot; see
				// getCallableStatement.
				String sql = getCallableStatement(con);
				stmnt = con.prepareCall(sql);

				// The loop walks parameters in model order and uses index + 1 as the JDBC
				// position, so the model order must match the order of ? markers in the call text.
				EList<CallProcedurePreparedParameter> allParams = model.getPreparedParamters();

				int index = 0;
				// When the ServerTimeZone element is present it is validated before any binding;
				// an invalid zone ends the run with InvalidTimeZoneException, which postExecute
				// reports with this value.
				serverTimeZone = null;
				N timeZoneNode = xmlModel.getFirstChildElementByName(input, "", "ServerTimeZone");
				if (timeZoneNode != null) {
					serverTimeZone = xmlModel.getStringValue(timeZoneNode);
					TimezoneUtils.validateTimeZone(activityContext, serverTimeZone);
				}

				for (CallProcedurePreparedParameter curParam : allParams) {
					int colType = curParam.getProcedureParamterType();
					int sqlType = curParam.getDataType();
					// The substitutor receives the whole inputSet element together with the
					// parameter model, the position and the connection.
					N inputSet = xmlModel.getFirstChildElementByName(input, "", "inputSet");
					// A schema is passed on only when the runtime schema override is enabled.
					String schemaName = (model.isOverrideDataTypeSchemaRT()) ? model.getSchema() : null;

					String dataTypeDisplayValue = curParam.getDataTypeDisplayValue();
					// With a schema override, the leading part of a qualified type name is
					// replaced: for schema "S", "A.T" becomes "S.T" and "A.B.T" becomes "S.B.T";
					// other shapes stay unchanged.
					if (model.isOverrideDataTypeSchemaRT() && schemaName != null) {
						String[] DisplayvalArray = dataTypeDisplayValue.split("\\.");
						if (DisplayvalArray.length == 2) {

							dataTypeDisplayValue = schemaName + "." + DisplayvalArray[1];
						} else if (DisplayvalArray.length == 3) {
							dataTypeDisplayValue = schemaName + "." + DisplayvalArray[1] + "."
									+ DisplayvalArray[2];
						}

					}
					// 2002 = STRUCT, 2003 = ARRAY
					switch (colType) {
					// Kind 1 only binds an input value.
					case 1: {
						StatementValueSubstitutor.substituteValue(ctx, inputSet, curParam, sqlType, stmnt,
								index, con, model.getObjects(), model.getArrays(), serverTimeZone,
								model.isInterpretEmptyStringAsNull(), clobs, blobs, schemaName);
						break;
					}
					// Kind 2 binds a value and also registers the same position for output; STRUCT
					// and ARRAY registrations carry the type name, which JDBC needs for
					// user-defined types.
					case 2: {
						StatementValueSubstitutor.substituteValue(ctx, inputSet, curParam, sqlType, stmnt,
								index, con, model.getObjects(), model.getArrays(), serverTimeZone,
								model.isInterpretEmptyStringAsNull(), clobs, blobs, schemaName);
						if (sqlType == 2002) {
							stmnt.registerOutParameter(index + 1, sqlType, dataTypeDisplayValue);
						} else if (sqlType == 2003) {
							stmnt.registerOutParameter(index + 1, sqlType, dataTypeDisplayValue);
						} else {
							stmnt.registerOutParameter(index + 1, sqlType);
						}
						break;
					}
					// Kind 3 only registers output, without a type name even for STRUCT or ARRAY.
					case 3: {
						stmnt.registerOutParameter(index + 1, sqlType);
						break;
					}
					// Kind 4 only registers output, with the type name for STRUCT and ARRAY as in
					// kind 2.
					case 4: {
						if (sqlType == 2002) {
							stmnt.registerOutParameter(index + 1, sqlType, dataTypeDisplayValue);
						} else if (sqlType == 2003) {
							stmnt.registerOutParameter(index + 1, sqlType, dataTypeDisplayValue);
						} else {
							stmnt.registerOutParameter(index + 1, sqlType);
						}
						break;
					}
					// Kind 5 matches the leading "? =" that getCallableStatement emits; that
					// marker is position 1 of the call, so it lines up only when this parameter
					// comes first in the model.
					case 5: {
						stmnt.registerOutParameter(index + 1, sqlType);
						break;
					}

					// Other kinds get neither a value nor a registration, but still advance index.
					default:
						break;
					}
					index++;
				}

				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().debug(RuntimeMessageBundle.ALL_PARAMS_SET_CALL_PROCEDURE,
							activityNameArgs);
				}

				// The timeout is read again here without the 3-second margin added in execute; a
				// non-numeric value is not caught here and ends the run through the general catch
				// below.
				int activityTimeOut = 0;
				N activityTOut = xmlModel.getFirstChildElementByName(input, "", "timeout");
				if (activityTOut != null) {
					activityTimeOut = Integer.valueOf(xmlModel.getStringValue(activityTOut));
				} else {
					activityTimeOut = model.getTimeout();
				}

				// Example: an input timeout of 10 gives a query timeout of 10 s against 13 s for
				// the activity; the query timeout is set only when the activator's switch allows
				// it.
				activityTimeOut = (activityTimeOut > 0) ? activityTimeOut : 0;
				// JDBC is expecting the statement, which we pass below, to timeout
				// before we timeout the activity
				if (JDBCRunTimeActivator.isSetQueryTimeout())
					stmnt.setQueryTimeout(activityTimeOut);

				// true means the first result is a result set; false means an update count or no
				// results, which processResultsSets tells apart.
				boolean rsExists = stmnt.execute();

				if (getActivityLogger().isDebugEnabled()) {

					Object[] args = new Object[] { sql, CallProcedure.this.getActivityContext().getActivityName() };
					getActivityLogger().debug(RuntimeMessageBundle.STATEMENT_EXECUTED, args);

				}

				NodeFactory<N> factory = ctx.getMutableContext().getNodeFactory();

				// The root element uses the output type's target namespace; the elements under it
				// are unqualified.
				N resultSet = factory.createElement(
						activityContext.getActivityOutputType().getTargetNamespace(), "resultSet", "");
				// outputSet is added under resultSet whether or not any output parameter produces
				// a value.
				N outputSet = factory.createElement("", "outputSet", "");
				xmlModel.appendChild(resultSet, outputSet);

				N unresolvedResultSetNode = null;
				N resultSets = null;
				// Without design-time schemas, result sets are gathered under a separate
				// Resultsets element and later placed into UnresolvedResultsets as serialized text
				// rather than as child elements.
				if ((unresolvedResultSetNode == null) & (!model.isResultSetuseSchemas())) {
					unresolvedResultSetNode = factory.createElement("", "UnresolvedResultsets", "");
				}
				if (resultSets == null) {
					resultSets = factory.createElement("", "Resultsets", "");

				}

				// Result sets and update counts are processed before output parameters are read,
				// the order JDBC asks for with callable statements; in schema mode
				// processResultsSets also attaches Resultsets to resultSet.
				processResultsSets(rsExists, resultSets, stmnt, allParams, factory, xmlModel, resultSet);

				processOutReturnParams(factory, allParams, stmnt, xmlModel, outputSet);

				if (unresolvedResultSetNode != null) {
					if (resultSets != null) {
						N unresolvedResultSetsValue = null;
						// With invalid characters allowed, the pretty-printed XML is flattened:
						// line breaks, tabs and whitespace between tags are removed, and &gt;,
						// &lt; and &amp; are unescaped. For example "<a>\n  <b/></a>" becomes
						// "<a><b/></a>".
						if (model.isAllowInvalidChars()) {
							String myPrettyString = XMLUtils.prettyPrintXml(resultSets, ctx);
							// remove carriages
							String myOneLinerString = myPrettyString.replaceAll("[\\r\\n\\t\\x0B\\f]+", "")
									.trim();
							unresolvedResultSetsValue = factory.createText(myOneLinerString
									.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&")
									.replaceAll("(?<=>)(\\s*?)(?=<)", ""));

						} else {
							// Otherwise the Resultsets tree is written by the context's document
							// handler as it is, keeping entities escaped; marshal and I/O errors
							// are rethrown and reach the notifier through the general catch.
							StringWriter writer = new StringWriter();
							try {
								ctx.newDocumentHandler().write(writer, resultSets);
								unresolvedResultSetsValue = factory.createText(writer.toString());
							} catch (XdmMarshalException marshalException) {
								throw marshalException;
							} catch (java.io.IOException IoException) {
								throw IoException;
							}
						}
						// The serialized text becomes the only child of UnresolvedResultsets,
						// which is appended after outputSet.
						xmlModel.appendChild(unresolvedResultSetNode, unresolvedResultSetsValue);
						xmlModel.appendChild(resultSet, unresolvedResultSetNode);
					}
				}

				// Only for debug logging: the whole output is flattened the same way as on the
				// invalid-characters path above before it is logged.
				if (getActivityLogger().isDebugEnabled()) {
					String xmlNode = com.tibco.bw.runtime.util.XMLUtils.prettyPrintXml(resultSet, ctx);
					String strOut = xmlNode.replaceAll("[\\r\\n\\t\\x0B\\f]+", "").trim();
					Object[] args = new Object[] {
							CallProcedure.this.getActivityContext().getActivityName(),
							strOut.replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&amp;", "&")
									.replaceAll("(?<=>)(\\s*?)(?=<)", "") };
					getActivityLogger().debug(RuntimeMessageBundle.OUTPUT_LOG_MESSAGE, args);
				}

				// The node is wrapped in a SerializableXMLDocument before it goes to the notifier;
				// postExecute rebuilds it with its own processing context.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(ctx, resultSet);
				notifer.setReady(wrapper);
			} catch (SQLException e) {
				// Each caught exception is passed on unchanged as the result; postExecute decides
				// by its type which fault to raise.
				notifer.setReady(e);
			} catch (AtomCastException e) {
				notifer.setReady(e);
			} catch (InvalidTimeZoneException e) {
				notifer.setReady(e);
			} catch (Exception e) {
				notifer.setReady(e);
			}

			finally {

				try {
					// LOBs are freed before the statement and connection are closed; an
					// SQLException while freeing is only logged at debug level, and closing still
					// follows.
					if (clobs.size() > 0) {
						for (Clob clob : clobs) {
							if (clob != null) {
								clob.free();
							}
						}

					}
					if (blobs.size() > 0) {
						for (Blob blob : blobs) {
							if (blob != null) {
								blob.free();
							}
						}

					}
					clobs.clear();
					blobs.clear();
				} catch (SQLException e1) {
					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger()
								.debug("Error Occurred while trying to call free() on the blob and clob");
					}
				}

				try {
					// No connection was obtained, so record the end of the connection attempt
					if (con == null) {
						// A run that failed before getting a connection still records an end time
						// here, so postExecute can tell a long failed login from a short one.
						connectStatus = false;
						endConnectionAttempts = System.currentTimeMillis();
					}
					// The statement is closed first, and the nested finally still handles the
					// connection if that close throws.
					try {
						if (stmnt != null) {
							stmnt.close();
						}
					} finally {
						// A transactional connection is left open for the transaction resource; a
						// connection this run owns has auto-commit reset to true and is closed
						// even if the reset throws.
						if (txResource == null) {
							if (con != null) {
								try {
									con.setAutoCommit(true);
								} finally {
									con.close();
								}
							}
						}
					}
				} catch (SQLException e) {

					if (getActivityLogger().isDebugEnabled()) {
						getActivityLogger()
								.debug("Error Occurred while trying to close the statement and connection");
					}
				}
			}
		}

		/**
		 * Writes one result set using the column list from the design-time model as element
		 * ResultSetN with one RecordN per row, where N is rsIndex + 1, so rsIndex 0 gives
		 * ResultSet1 and Record1; a result set with no rows still yields an empty ResultSetN.
		 */
		private void createRSWithSchema(ResultSet rs, NodeFactory<N> factory, MutableModel<N> xmlModel,
				com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet rsModel, N resultSetsNode, int rsIndex)
				throws SQLException {
			if (rs != null) {
				N resultSetNode = factory.createElement("",
						"ResultSet" + (rsIndex + 1), "");
				while (rs.next()) {
					N recordNode = factory.createElement("",
							"Record" + (rsIndex + 1), "");
					xmlModel.appendChild(resultSetNode, recordNode);
					for (DatabaseColumnInfo columns : rsModel.getColumns()) {
						N columnNode = ResultValueExtractor.getColumnNode(ctx, columns, rs,
								model.getObjects(), model.getArrays(), serverTimeZone);
						// When the extractor returns no node and useNil is set, nillable and
						// optional columns get an empty element with xsi:nil="true"; required
						// columns are left out of the record.
						if ((model.isUseNil()) && (columnNode == null)) {
							if ((columns.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT)
									|| (columns.getStatus() == DatabaseColumnsCardinality.OPTIONAL_ELEMENT)) {
								String columnName = columns.getColumnName();
								String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
								columnNode = factory.createElement("", validColumnName, "");
								xmlModel.insertNamespace(columnNode, "xsi",
										"http://www.w3.org/2001/XMLSchema-instance");
								N nillableAttribute = factory.createAttribute(
										"http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
								xmlModel.insertAttribute(columnNode, nillableAttribute);
							}
						}

						if (columnNode != null) {
							xmlModel.appendChild(recordNode, columnNode);
						}

					}
				}
				// The result set is closed here; callers test isClosed before closing it again.
				rs.close();
				xmlModel.appendChild(resultSetsNode, resultSetNode);

			}
		}

		/**
		 * Writes one result set whose columns come from the driver's metadata, named ResultSetN
		 * and RecordN with N the running count given by the caller; the ResultSetN element is
		 * attached before any row is read.
		 */
		private void createUnresolvedRS(ResultSet rs, NodeFactory<N> factory, MutableModel<N> xmlModel, N resultSets, int unresolvedRsCount)
						throws SQLException {

			if (rs != null) {
				N resultSetNode = factory.createElement("",
						"ResultSet"
								+ unresolvedRsCount, "");
				xmlModel.appendChild(resultSets, resultSetNode);
				List<DatabaseColumnInfo> columns = getMetaDataInfo(rs.getMetaData());
				// Records whether any row was read, so that an empty result can still produce one
				// record when useNil is set.
				boolean processedRS = false;

				while (rs.next()) {

					N recordNode = factory.createElement("",
							"Record"
									+ unresolvedRsCount, "");
					xmlModel.appendChild(resultSetNode, recordNode);
					processedRS = true;

					for (DatabaseColumnInfo column : columns) {
						N columnNode = ResultValueExtractor.getColumnNode(ctx,
								column, rs, model.getObjects(), model.getArrays(), serverTimeZone);
						if ((model.isUseNil()) && (columnNode == null)) {
							if ((column.getStatus() == DatabaseColumnsCardinality.NILLABLE_ELEMENT)
									|| (column.getStatus() == DatabaseColumnsCardinality.OPTIONAL_ELEMENT)) {
								String columnName = column.getColumnName();
								String validColumnName = ResultValueExtractor
										.getValidNCName(columnName, null);
								columnNode = factory.createElement("", validColumnName, "");
								xmlModel.insertNamespace(columnNode, "xsi",
										"http://www.w3.org/2001/XMLSchema-instance");
								N nillableAttribute = factory.createAttribute(
										"http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
								xmlModel.insertAttribute(columnNode, nillableAttribute);

							}
						}

						if (columnNode != null) {
							xmlModel.appendChild(recordNode, columnNode);

						}

					}
				}

				// An empty result with useNil produces a single RecordN whose column elements hold
				// a null text child, without the xsi:nil attribute that null values get inside
				// rows.
				if (!processedRS) {
					if (model.isUseNil()) {
						N recordNode = factory.createElement("",
								"Record" + unresolvedRsCount, "");
						xmlModel.appendChild(resultSetNode, recordNode);

						for (DatabaseColumnInfo column : columns) {

							N columnNode = null;
							String columnName = column.getColumnName();
							String validColumnName = ResultValueExtractor.getValidNCName(columnName, null);
							columnNode = factory.createElement("", validColumnName, "");
							N nillableElement = factory.createText(null);
							xmlModel.appendChild(columnNode, nillableElement);
							if (columnNode != null) {
								xmlModel.appendChild(recordNode, columnNode);
							}
						}
					}
				}
				rs.close();
			}
		}

		/**
		 * Builds JDBC escape call text: one ? per parameter of kinds 1 to 4, plus a leading "? ="
		 * when any kind 5 parameter exists. Example: kinds 5, 1, 2 with schema "S" and name "P"
		 * give "{ ? = call S.P(?,?)}".
		 */
		public String getCallableStatement(Connection con) {
			int params = 0;
			boolean hasReturn = false;
			EList<CallProcedurePreparedParameter> allParams = model.getPreparedParamters();

			for (CallProcedurePreparedParameter curParam : allParams) {
				int colType = curParam.getProcedureParamterType();
				switch (colType) {
				case 1:
					params++;
					break;
				case 2:
					params++;
					break;
				case 3:
					params++;
					break;
				case 4:
					params++;
					break;
				case 5:
					hasReturn = true;
					break;
				default:
					break;
				}
			}

			// getProcName cuts "proc (a, b)" to "proc"; a name ending in ")" without that space,
			// such as "proc(a)", is cut at its last "(" below, also giving "proc".
			String name = getProcName(model.getProcedureOrFunctionName());

			// if the name has ending ")", than it shouldn't have paren because when we create the SQL
			// we need to format it to call sp_name() not sp_name())
			if (name.endsWith(")")) {
				name = name.substring(0, name.lastIndexOf("("));
			}
			// The catalog or package is prefixed except for drivers whose name holds both
			// microsoft and sqlserver, or for gartetec connections whose driver names a sqlserver;
			// a null jdbcDriver also skips it. The schema then goes in front, so catalog "K",
			// schema "S" and name "P" give "S.K.P".
			String catalog = model.getCatalogOrPackage();
			if (catalog != null && !catalog.trim().isEmpty()) {
				if (jdbcDriver != null && !(jdbcDriver.contains("microsoft") && jdbcDriver.contains("sqlserver"))
						&& !(con.getClass().toString().contains("gartetec")
								&& (jdbcDriver.contains("SQLServer") || jdbcDriver.contains("sqlserver")))) {
					name = catalog + "." + name;
				}
			}

			String schema = model.getSchema();

			if (schema != null && !schema.trim().isEmpty()) {
				name = schema + "." + name;
			}

			String result = (hasReturn) ? ("{ ? = call " + name) : ("{ call " + name);
			if (params != 0) {
				result += "(?";
				for (int i = 1; i < params; i++) {
					result += ",?";
				}
				result += ")}";
			} else {
				// Postgres stored functions require parentheses even without
				// any arguments passed.
				try {
					// Example: with no parameters, "{ call f" becomes "{ call f()}" when the
					// driver name contains postgres or Postgre and "{ call f}" otherwise; a
					// failure reading the driver name is ignored.
					if (con.getMetaData().getDriverName().contains("postgres")
							|| con.getMetaData().getDriverName().contains("Postgre"))
						result = result + "()";
				} catch (SQLException e) {
				}
				result += "}";
			}
			return result;
		}

		/**
		 * Returns the part before the first " ("; null, empty names and names without that
		 * sequence are returned unchanged.
		 */
		public String getProcName(String procName) {
			int index = -1;
			if (procName != null && !procName.equals("")
					&& (index = procName.indexOf(" (")) != -1)
				return procName.substring(0, index);

			return procName;
		}

		/**
		 * Cursor-typed parameters are read first by their 1-based position; only when none exists
		 * does the method walk the statement's own results with getResultSet, getUpdateCount and
		 * getMoreResults.
		 */
		private void processResultsSets(boolean rsExists, N resultSets, CallableStatement stmnt,
				EList<CallProcedurePreparedParameter> allParams, NodeFactory<N> factory, MutableModel<N> xmlModel,
				N resultSet) throws SQLException {
			// Numbers the unresolved ResultSetN elements from 1 in the order they are found.
			int unresolvedRsCount = 1;
			boolean ResultSets_Processed = false;
			int upCount = 0;
			int index = 1;
			// -10 = Oracle cursor, 2012 = REF_CURSOR
			if (!model.isResultSetuseSchemas()) {
				// Each parameter advances index whatever its kind, so index stays equal to the
				// parameter's JDBC position.
				for (CallProcedurePreparedParameter callProcedurePreparedParameter : allParams) {
					if (callProcedurePreparedParameter.getDataType() == -10
							|| callProcedurePreparedParameter.getDataType() == 2012) {
						// The cursor value is fetched with getObject and cast to ResultSet; a null
						// cursor writes nothing but still uses up a number.
						ResultSet rs = (ResultSet) stmnt.getObject(index);
						createUnresolvedRS(rs, factory, xmlModel, resultSets, unresolvedRsCount);
						unresolvedRsCount++;
						ResultSets_Processed = true;
						if (rs != null) {
							if (!rs.isClosed()) {
								rs.close();
							}
						}
					}
					index++;
				}
			} else {
				int rsIndex = 0;
				for (CallProcedurePreparedParameter callProcedurePreparedParameter : allParams) {
					if (callProcedurePreparedParameter.getDataType() == -10
							|| callProcedurePreparedParameter.getDataType() == 2012) {

						// In schema mode, the rsIndex-th design-time result set describes the
						// rsIndex-th cursor parameter, so both lists must be in the same order.
						com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet rsModel = model
								.getResultsetMetaData().get(rsIndex);

						ResultSet rs = (ResultSet) stmnt.getObject(index);
						createRSWithSchema(rs, factory, xmlModel, rsModel, resultSets, rsIndex);
						unresolvedRsCount++;
						rsIndex++;
						ResultSets_Processed = true;
						if (rs != null) {
							if (!rs.isClosed()) {
								rs.close();
							}
						}
					}
					index++;
				}
				// In schema mode Resultsets is attached to the output here even when it stays
				// empty.
				xmlModel.appendChild(resultSet, resultSets);
			}

			if (!ResultSets_Processed) {
				int rsIndex = 0;
				// Walks the results the JDBC way until there is no result set and the update count
				// is -1. Example: an update count followed by one result set reads upCount 3, then
				// the result set, then upCount -1 and stops.
				do {
					if (!model.isResultSetuseSchemas()) {

						if (rsExists) {
							ResultSet rs = stmnt.getResultSet();
							createUnresolvedRS(rs, factory, xmlModel, resultSets, unresolvedRsCount);
							unresolvedRsCount++;
							if (rs != null) {
								if (!rs.isClosed()) {
									rs.close();
								}
							}
						} else {
							upCount = stmnt.getUpdateCount();
						}
					} else {
						if (rsExists) {
							com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet rsModel = model
									.getResultsetMetaData().get(rsIndex);
							ResultSet rs = stmnt.getResultSet();
							createRSWithSchema(rs, factory, xmlModel, rsModel, resultSets, rsIndex);
							xmlModel.appendChild(resultSet, resultSets);
							rsIndex++;
							if (rs != null) {
								if (!rs.isClosed()) {
									rs.close();
								}
							}
						} else {
							upCount = stmnt.getUpdateCount();
						}
					}
					if ((!rsExists) & (upCount == -1)) {
						// No more results
						break;
					} else {
						// upCount keeps its last value while result sets are read, so the loop
						// goes on until a later iteration reads -1 from getUpdateCount.
						rsExists = stmnt.getMoreResults();
					}
				} while (rsExists || upCount != -1);

			}
		}

		/**
		 * Reads output values at the same 1-based positions used for registration and appends one
		 * element per produced value under outputSet; returns whether any element was added.
		 */
		private boolean processOutReturnParams(NodeFactory<N> factory,
				EList<CallProcedurePreparedParameter> allParams, CallableStatement stmnt,
				MutableModel<N> xmlModel, N outputSet) throws SQLException {
			boolean hasOutput = false;
			int index = 1;
			for (CallProcedurePreparedParameter curParam : allParams) {
				int colType = curParam.getProcedureParamterType();
				// Element names are the parameter names made valid as XML NCNames; colNode is
				// built for each parameter but attached only when it gets content or a nil marker.
				String colName = ResultValueExtractor.getValidNCName(curParam.getParameterName(), null);
				N colNode = factory.createElement("", colName, "");
				N colvalueNode = null;
				int sqlType = curParam.getDataType();
				switch (colType) {
				case 2: {
					colvalueNode = ResultValueExtractor.getColumnNode(ctx, colName, stmnt, sqlType, index, model.getObjects(),  model.getArrays(), colNode,
							curParam.getDataTypeDisplayValue(), serverTimeZone);
					break;
				}
				case 3: {
					colvalueNode = ResultValueExtractor.getColumnNode(ctx, colName, stmnt, sqlType, index, model.getObjects(),  model.getArrays(), colNode,
							curParam.getDataTypeDisplayValue(), serverTimeZone);
					break;
				}
				case 4: {
					colvalueNode = ResultValueExtractor.getColumnNode(ctx, colName, stmnt, sqlType, index, model.getObjects(),  model.getArrays(), colNode,
							curParam.getDataTypeDisplayValue(), serverTimeZone);
					break;
				}
				case 5: {
					// A return value of type -10 is handled as a cursor by processResultsSets, so
					// it is skipped here with index still advanced.
					if (sqlType == -10) {
						index++;
						continue;
					} else {
						colvalueNode = ResultValueExtractor.getColumnNode(ctx, colName, stmnt, sqlType, index, model.getObjects(),  model.getArrays(), colNode,
								curParam.getDataTypeDisplayValue(), serverTimeZone);
					}
					break;
				}
				default:
					break;
				}

				if (colvalueNode != null) {
					xmlModel.appendChild(colNode, colvalueNode);
					xmlModel.appendChild(outputSet, colNode);
					hasOutput = true;
				}

				// STRUCT and ARRAY values can leave the extractor's result null while colNode has
				// gained children; such a node is attached as it is.
				if (colvalueNode == null && (sqlType == 2002 || sqlType == 2003) && xmlModel.hasChildren(colNode)) {
					xmlModel.appendChild(outputSet, colNode);
					hasOutput = true;
				} else if (colvalueNode == null & model.isUseNil() & (colType == 4 || colType == 2)) {
					// Add nillable column elements
					xmlModel.insertNamespace(colNode, "xsi",
							"http://www.w3.org/2001/XMLSchema-instance");
					// With useNil, kinds 2 and 4 without a value still appear, marked
					// xsi:nil="true"; kind 3 and return values without a value are left out.
					N nillableAttribute = factory.createAttribute(
							"http://www.w3.org/2001/XMLSchema-instance", "nil", "xsi", "true");
					xmlModel.insertAttribute(colNode, nillableAttribute);
					xmlModel.appendChild(outputSet, colNode);
					hasOutput = true;
				}
				index++;
			}
			return hasOutput;
		}

	}

	/**
	 * Turns the worker's result into output or a fault; it removes the executor first, so the map
	 * keeps no entries of finished calls.
	 */
	@Override
	public N postExecute(Serializable result, ProcessContext<N> pc) throws ActivityFault {
		Span postExeSpan = pc.getActivitySpan();
		CallProcedureExecutor runner = executingRunners.remove(pc.getProcessInstanceId() + pc.getActivityExecutionId());
		if (result instanceof Throwable) {
			if (postExeSpan != null) {
				postExeSpan.setTag("ActivityExecutionStatus", "Fail to Execute");
			}
			// Connection failures are sorted out here: with a transaction group resource present
			// they become a transaction connection error; otherwise the elapsed connect time
			// decides between connection-not-found and login timeout.
			if (result instanceof ConnectionCreateException) {
				int loginTimeout;
				try {
					loginTimeout = this.ds.getLoginTimeout();
				} catch (SQLException e) {
					// If the data source cannot report its login timeout, 30 seconds is assumed.
					loginTimeout = 30;
				}

				// Transaction
				if ((pc.getGroupType()) != null
						&& ((JDBCTransactionResource) pc.getGroupResource(model.getSharedResourceProperty()) != null)) {
					throw new ActivityFault(activityContext, new LocalizedMessage(
							RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), (Throwable) result);
				} else if (runner == null || runner.connectStatus || ((runner.endConnectionAttempts - runner.startConnectionAttempts) / 1000L) < loginTimeout) {
					throw new JDBCConnectionNotFoundFault(activityContext, (ConnectionCreateException) result,
							model.getSharedResourceProperty());
				} else {
					throw new LoginTimedOutException(activityContext,
							new LocalizedMessage(RuntimeMessageBundle.LOGIN_TIMED_OUT_EXCEPTION,
									new Object[] { getActivityContext().getActivityName() }),
							(Throwable) result);
				}
			} else if (result instanceof InvalidTimeZoneException) {
				// The fault is built again with the zone string the executor read, or null when
				// the executor is no longer registered.
				throw new InvalidTimeZoneException(getActivityContext(),
						ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION,
								new Object[] { runner != null ? runner.serverTimeZone : null }),
						runner != null ? runner.serverTimeZone : null,

						(Throwable) result);
			} else if (result instanceof InvalidOverridenException) {
				throw (InvalidOverridenException) result;

			}
			// Statement Timeout Scenario.
			else if (result instanceof SQLException) {
				// Timeouts arrive as SQLTimeoutException or as an SQLException whose SQL state,
				// and for one state also the vendor code, is in the list below; both become
				// ActivityTimedOutException, and other SQL errors become JDBCSQLException.
				if (result instanceof SQLTimeoutException) {
					throw new ActivityTimedOutException(activityContext,
							new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,
									new Object[] { getActivityContext().getActivityName() }),
							(Throwable) result);
				} else {
					String sqlState = ((SQLException) result).getSQLState();
					int vendorcode = ((SQLException) result).getErrorCode();

					// The SQL state is compared case-insensitively; a null state skips the timeout
					// check.
					if (sqlState != null
							&& ((sqlState.toUpperCase().equals("HYT00"))
									|| (sqlState.toUpperCase().equals("57014"))
									|| ((sqlState.toUpperCase().equals("72000"))
											&& ((vendorcode == 1013)
													|| (vendorcode == 31901)
													|| (vendorcode == 16042)
													|| (vendorcode == 16043)
													|| (vendorcode == 16037))))) {
						throw new ActivityTimedOutException(activityContext,
								new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT,
										new Object[] { getActivityContext().getActivityName() }),
								(Throwable) result);
					}
					throw new JDBCSQLException(activityContext, (SQLException) result);
				}
			} else if (result instanceof NullPointerException) {
				// A NullPointerException is reported with a generic message and without its own
				// details.
				throw new ActivityFault(activityContext, "Unknown exception occurred");
			} else {
				throw new ActivityFault(activityContext, (Throwable) result);
			}
		} else {
			if (postExeSpan != null) {
				postExeSpan.setTag("ActivityExecutionStatus", "Successfully Executed");
			}

			try {
				// The wrapper is turned back into a node of this call's processing context; an I/O
				// failure while doing so becomes a retrieval fault.
				N xmlDoc = (((SerializableXMLDocument<N>) result).getXMLDocument(pc.getXMLProcessingContext()));
				return xmlDoc;
			} catch (IOException e) {

				throw new ActivityFault(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT));
			}
		}
	}

	// OpenTracing attributes
	private String dsName;
	/**
	 * dsName and dsURL are read from ds in init and used only as tracing tags in execute.
	 */
	private String dsURL;

}
