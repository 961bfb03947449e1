/*
 * Runs a configured graph-database update statement on a worker thread over a JDBC connection and
 * returns an XML document holding the update count. execute finds the group transaction's
 * connection or opens its own, wraps it with the input in an inner executor, and submits that
 * executor to a thread pool. The executor and its Future are kept in two maps keyed by activity
 * execution id plus activity name. The executor runs a plain, prepared or batched statement, may
 * follow it with an insert for upsert, and passes either the output document or the caught
 * exception to the completion notifier. postExecute then removes both entries and returns the
 * document or turns the exception into a specific fault.
 */
package com.tibco.bw.palette.graphdb.runtime;

import com.tibco.bw.palette.graphdb.model.graphdb.GraphDBUpdateActivity;
import com.tibco.bw.palette.graphdb.model.graphdb.PreparedParameterType;
import com.tibco.bw.palette.graphdb.runtime.faults.ActivityTimedOutException;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBActivityInvalidConfigurationFault;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBConnectionNotFoundFault;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBCypherBatchUpdateException;
import com.tibco.bw.palette.graphdb.runtime.faults.GraphDBCypherException;
import com.tibco.bw.palette.graphdb.runtime.faults.InvalidTimeZoneException;
import com.tibco.bw.palette.graphdb.runtime.faults.LoginTimedOutException;
import com.tibco.bw.palette.graphdb.runtime.transaction.JDBCTransactionResource;
import com.tibco.bw.palette.graphdb.runtime.utils.GraphDBUtil;
import com.tibco.bw.palette.graphdb.runtime.utils.StatementValueSubstitutor;
import com.tibco.bw.palette.graphdb.runtime.utils.TimezoneUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.jdbc.runtime.exceptions.ConnectionCreateException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.sql.DataSource;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * As an async activity, execute returns as soon as the work is submitted, and the framework later
 * calls postExecute with whatever the executor passed to setReady.
 */
public class GraphDBUpdateActivityActivity<N> extends AsyncActivity<N>
{

	/**
	 * When no pool is injected, init creates a cached pool. destroy calls shutdownNow on it, which
	 * interrupts executors that are still running.
	 */
	@Property(name = "threadPool")
	public ExecutorService threadPool = null;

	/**
	 * Keyed by activity execution id followed by activity name, so cancel can interrupt the Future
	 * of exactly one execution.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	/**
	 * Same key as executingTasks. postExecute reads the connection timing, time zone and failed
	 * batch positions from the entry for its execution.
	 */
	private final ConcurrentHashMap<String, GraphDBUpdateExecutor<?>> executors = new ConcurrentHashMap<String, GraphDBUpdateExecutor<?>>();

	@Property
	public GraphDBUpdateActivity model;

	/**
	 * Used when no group transaction resource exists; postExecute also reads its login timeout.
	 */
	@Property(name = "sharedResourceProperty")
	public DataSource ds = null;

	public void init() throws ActivityLifecycleFault
	{
		super.init();
		// Validation runs before the pool is created, so a misconfigured statement fails at
		// startup rather than on first execution.
		validate();
		if (threadPool == null)
		{
			threadPool = Executors.newCachedThreadPool();
		}

	}

	public void destroy()
	{
		super.destroy();
		threadPool.shutdownNow();
	}

	public void cancel(ProcessContext<N> processContext)
	{
		// If the task has already finished and postExecute has removed the entries, both lookups
		// find nothing and no cancel is attempted.
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		executors.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null)
			future.cancel(true);

	}

	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault
	{
		// Marks the activity as pending and gets the notifier that the executor completes. execute
		// itself produces no result.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		ProcessingContext<N> ctx = processContext.getXMLProcessingContext();

		DataSource optionalDS = ds;

		JDBCTransactionResource transactionResource = null;
		boolean ownsConnection = false;

		// A non-null resource means an enclosing transaction group has already registered a
		// connection for this shared resource, and this execution reuses it.
		transactionResource = (JDBCTransactionResource) processContext.getGroupResource(model.getSharedResourceProperty());
		if (transactionResource == null)
		{
			if (getActivityLogger().isDebugEnabled())
			{
				Object args[] = { getActivityContext().getActivityName() };
				getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_FIRST_IN_TRANSACTION, args);
			}
			try
			{
				// This execution opens and wraps its own connection. Because transactionResource
				// is now non-null, run still turns auto-commit off, and ownsConnection makes run
				// commit and close the connection itself.
				Connection con = ds.getConnection();
				transactionResource = new JDBCTransactionResource(con);
				ownsConnection = true;

			} catch (SQLException e)
			{
				// A connection failure here is raised synchronously, before any task is submitted.
				throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.JDBC_TRANSACTION_CONNECTION_CREATE_ERROR), e);
			}
		}

		GraphDBUpdateExecutor executor = new GraphDBUpdateExecutor(notifier, input, ctx, transactionResource, optionalDS);
		executor.ownsConnection = ownsConnection;
		// The executor is registered before submission, so it is already in the map by the time
		// the task can complete.
		executors.put(processContext.getActivityExecutionId() + getActivityContext().getActivityName(), executor);
		Future<?> task = threadPool.submit(executor);
		String taskId = (processContext.getActivityExecutionId() + getActivityContext().getActivityName());
		executingTasks.put(taskId, task);
		if (getActivityLogger().isDebugEnabled())
		{
			Object args[] = { getActivityContext().getActivityName() };
			getActivityLogger().debug(RuntimeMessageBundle.ACTIVITY_EXECUTION_SUBMITTED, args);
		}

	}

	public N postExecute(Serializable result, ProcessContext<N> processContext) throws ActivityFault
	{

		executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		GraphDBUpdateExecutor<?> executor = executors.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		// The executor reports failures by passing the exception itself as the result. Any other
		// result is expected to be a SerializableXMLDocument.
		if (result instanceof Throwable)
		{
			if (result instanceof ConnectionCreateException)
			{
				Throwable sqlException = ((ConnectionCreateException) result).getCause();
				((SQLException) sqlException).getMessage();
				// The login timeout is converted to milliseconds, with a 30000 ms fallback if it
				// cannot be read. For example, a 15 s timeout gives 15000. If no connection was
				// obtained and the attempt lasted at least 15000 ms, the failure is reported as a
				// login timeout; otherwise it is reported as a missing connection.
				long loginTimeout;
				try
				{
					loginTimeout = ((long) ds.getLoginTimeout()) * 1000;
				} catch (SQLException e)
				{
					loginTimeout = 30 * 1000;
				}

				if (!executor.connectStatus && ((executor.endConnectionAttempts - executor.startConnectionAttempts) >= loginTimeout))
					throw new LoginTimedOutException(activityContext, new LocalizedMessage(RuntimeMessageBundle.LOGIN_TIMED_OUT_EXCEPTION,
							new Object[] { getActivityContext().getActivityName() }), (Throwable) result);
				throw new GraphDBConnectionNotFoundFault(activityContext, (ConnectionCreateException) result, model.getSharedResourceProperty());
			}

			if (result instanceof InvalidTimeZoneException)
			{
				// The fault carries the ServerTimeZone text that the executor read from the input
				// and that failed validation.
				throw new InvalidTimeZoneException(getActivityContext(),
						ActivityFault.createLocalizedMessage(RuntimeMessageBundle.INVLALID_TIMEZONE_EXCEPTION, new Object[] { executor.serverTimeZone }), executor.serverTimeZone, (Throwable) result);
			}
			if (result instanceof SQLException)
			{
				// The more specific SQLException subtypes are checked first, so only generic SQL
				// errors reach the SQLState test.
				if (result instanceof SQLTimeoutException)
				{
					throw new ActivityTimedOutException(activityContext,
							new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT, new Object[] { getActivityContext().getActivityName() }), (Throwable) result);
				} else if (result instanceof BatchUpdateException)
				{
					// failedBatch holds the 1-based positions of the records that failed, as
					// collected in run.
					throw new GraphDBCypherBatchUpdateException(getActivityContext(),
							ActivityFault.createLocalizedMessage(RuntimeMessageBundle.JDBC_UPDATE_BATCH_UPDATE_FAILED, new Object[] { executor.failedBatch }), (Throwable) result);
				} else
				{
					String sqlState = ((SQLException) result).getSQLState();
					int vendorcode = ((SQLException) result).getErrorCode();
					// The state is upper-cased before comparison. The listed states, and state
					// 72000 only together with one of the listed vendor codes, are reported as
					// timeouts. A null state, or any other state, becomes GraphDBCypherException.
					if (sqlState != null && (sqlState.toUpperCase().equals("HYT00") || sqlState.toUpperCase().equals("57014")
							|| (sqlState.toUpperCase().equals("72000") && (vendorcode == 1013 || vendorcode == 31901 || vendorcode == 16042 || vendorcode == 16043 || vendorcode == 16037))))
					{
						throw new ActivityTimedOutException(activityContext,
								new LocalizedMessage(RuntimeMessageBundle.ACTIVITY_TIMED_OUT, new Object[] { getActivityContext().getActivityName() }), (Throwable) result);

					}

					throw new GraphDBCypherException(activityContext, (SQLException) result);

				}
			} else
			{
				// Non-SQL failures, such as AtomCastException, are wrapped in a generic fault.
				throw new ActivityFault(activityContext, (Throwable) result);

			}
		} else
		{
			try
			{
				// Rebuilds the document in this process's XML context from the wrapper that the
				// executor produced.
				N xmlDoc = ((SerializableXMLDocument<N>) result).getXMLDocument(processContext.getXMLProcessingContext());
				return xmlDoc;
			} catch (IOException e)
			{
				throw new ActivityFault(activityContext, new LocalizedMessage(RuntimeMessageBundle.EXCEPTION_OCCURED_RETRIEVE_RESULT));
			}
		}

	}

	protected String getActivityOutputType()
	{
		// Also used as the local name of the output element that run builds.
		return "GraphDBUpdateActivityOutput";
	}

	private void validate() throws ActivityLifecycleFault
	{

		// The statement must be non-blank and must contain, ignoring case, one of create, delete,
		// remove or set as a substring. For example, "MATCH (n) SET n.x = 1" passes and "MATCH (n)
		// RETURN n" fails.
		String sql = model.getSqlStatement();

		if (sql == null || sql.trim().isEmpty())
		{
			throw new GraphDBActivityInvalidConfigurationFault(
					new LocalizedMessage(RuntimeMessageBundle.INVALID_JDBC_ACTIVITY_CONFIGURATION, new Object[] { "SQL Statement", getActivityContext().getActivityName() }));

		}
		sql = sql.trim();
		if (sql != null)
		{
			if ((sql.toLowerCase().contains("create") || sql.toLowerCase().contains("delete") || sql.toLowerCase().contains("remove") || sql.toLowerCase().contains("set")))
			{

			} else
			{
				throw new GraphDBActivityInvalidConfigurationFault(
						new LocalizedMessage(RuntimeMessageBundle.INVALID_SQL_STATEMENT, new Object[] { sql, getActivityContext().getActivityName(), "UPDATE / INSERT / DELETE" }));

			}
			// The "{1}" marker decides whether the statement is parameterized, the same test run
			// uses. The placeholder count must then equal the configured parameters. For example,
			// 3 placeholders with 0 parameters gives the no-parameters fault, and 2 placeholders
			// with 3 parameters gives the more-parameters fault.
			if (sql.contains("{1}"))
			{
				int noOfParams = model.getPreparedParameters().size();
				int counter = GraphDBUtil.getNoOfParams(sql);
				if (counter != noOfParams)
				{
					if (counter > 0 && noOfParams == 0)
					{

						throw new GraphDBActivityInvalidConfigurationFault(
								new LocalizedMessage(RuntimeMessageBundle.JDBC_ACTIVITY_NO_PREPARED_PARAMETERS_SPECIFIED, new Object[] { counter }));
					}
					if (counter < noOfParams)
					{
						throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_MORE_THAN_QUESTION_MARKS));
					}
					if (counter > noOfParams)
					{

						throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.PREPARED_PARAMETERS_LESS_THAN_QUESTION_MARKS));

					}

				}
			}
			// Batching is only done through a prepared statement in run, so a batch update needs
			// the "{1}" marker.
			if (model.isBatchUpdate())
			{
				boolean isPrepared = sql.contains("{1}");
				if (!isPrepared)
				{
					throw new GraphDBActivityInvalidConfigurationFault(new LocalizedMessage(RuntimeMessageBundle.BATCH_UPDATE_WITHOUT_PREPARED_PARAMS));
				}

			}

		}

	}

	/**
	 * A non-static inner class, so it reads the outer model, ds and logger. postExecute reads the
	 * fields that run writes, after the notifier fires.
	 */
	class GraphDBUpdateExecutor<A> implements Runnable
	{

		private AsyncActivityCompletionNotifier notifier = null;
		N input = null;
		ProcessingContext<N> pcx = null;
		JDBCTransactionResource transactionResource = null;
		DataSource optionalDataSource = null;
		/**
		 * Captured once, when the executor is constructed.
		 */
		boolean emptyStrNull = model.isInterpretEmptyStringAsNull();
		boolean ownsConnection = false;
		String serverTimeZone = null;
		String failedBatch = null;
		/**
		 * Wall-clock times around getting the connection, used by postExecute to decide whether a
		 * connection failure counts as a login timeout.
		 */
		long startConnectionAttempts;
		long endConnectionAttempts;
		boolean connectStatus;

		public GraphDBUpdateExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessingContext<N> pcx, JDBCTransactionResource transactionResource,
				DataSource optionalDS)
		{
			this.notifier = notifier;
			this.input = input;
			this.pcx = pcx;
			this.transactionResource = transactionResource;
			this.optionalDataSource = optionalDS;
		}

		/**
		 * Binds the first noOfParams configured parameters in order, passing index i as the
		 * position. Values come from the given node, which is the whole input or a single Record.
		 */
		private void serialize(PreparedStatement statement, EList<PreparedParameterType> preparedParameters, int noOfParams, N input, Connection con, String serverTimeZone)
				throws Exception
		{
			for (int i = 0; i < noOfParams; i++)
			{
				PreparedParameterType param = preparedParameters.get(i);
				StatementValueSubstitutor.substituteValue(pcx, param, input, statement, i, con, serverTimeZone, emptyStrNull);
			}
		}

		public void run()
		{
			connectStatus = false;
			Object args[] = { getActivityContext().getActivityName() };

			Connection con = null;
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();

			try
			{
				boolean isPrepared = false;
				boolean isTransaction = false;

				int noOfUpdate = -1;
				String sql = model.getSqlStatement();

				if (sql.contains("{1}"))
				{
					isPrepared = true;
				}

				// The end time is recorded after a connection is obtained, or in finally if none
				// was, so the elapsed time always has a value.
				startConnectionAttempts = System.currentTimeMillis();
				if (transactionResource == null)
				{
					// With no transaction resource, the DataSource captured at execute time is
					// preferred and ds is the fallback.
					con = optionalDataSource != null ? optionalDataSource.getConnection() : ds.getConnection();
					isTransaction = false;
				} else
				{
					con = transactionResource.getConnection();
					isTransaction = true;
				}
				connectStatus = true;
				endConnectionAttempts = System.currentTimeMillis();
				if (getActivityLogger().isDebugEnabled())
				{
					getActivityLogger().debug(RuntimeMessageBundle.FOUND_CONNECTION, args);
				}

				// ServerTimeZone is an optional, namespace-less child of the input. An invalid
				// value throws InvalidTimeZoneException, which is caught below and passed to the
				// notifier.
				N timeZoneNode = mutableModel.getFirstChildElementByName(input, "", "ServerTimeZone");
				serverTimeZone = null;
				if (timeZoneNode != null)
				{
					serverTimeZone = mutableModel.getStringValue(timeZoneNode);
					TimezoneUtils.validateTimeZone(activityContext, serverTimeZone);
				}

				boolean upsert = model.isUpsert();
				Statement st = null;
				// Turning auto-commit off leaves the commit to this executor when it owns the
				// connection, or to the transaction group otherwise.
				if (isTransaction)
				{
					con.setAutoCommit(false);
				}
				if (!isPrepared)
				{
					st = con.createStatement();
					noOfUpdate = st.executeUpdate(sql);
				} else
				{
					PreparedStatement pstmnt = null;
					pstmnt = con.prepareStatement(sql);
					boolean batchupdate = model.isBatchUpdate();
					if (batchupdate)
					{
						// Each Record child is bound with the same parameter list and added to one
						// batch, which is then executed as a single call.
						Iterable<N> recordElements = mutableModel.getChildElementsByName(input, "", "Record");

						if (isTransaction)
							con.setAutoCommit(false);

						for (N record : recordElements)
						{
							serialize(pstmnt, model.getPreparedParameters(), model.getPreparedParameters().size(), record, con, serverTimeZone);
							pstmnt.addBatch(); // Appending each record to the batch
						}
						// The batch is committed on an owned connection before failures are
						// inspected.
						int[] nResults = pstmnt.executeBatch();
						noOfUpdate = 0;
						if (ownsConnection)
							con.commit();
						// Counts are added up until SUCCESS_NO_INFO appears. That value then
						// becomes the total and no further counts are added. For example, {1, 2,
						// 1} gives 4, and {1, SUCCESS_NO_INFO, 3} gives SUCCESS_NO_INFO.
						// EXECUTE_FAILED entries record their 1-based position, so {1,
						// EXECUTE_FAILED} records "2".
						Vector<String> failures = new Vector();
						for (int i = 0; i < nResults.length; i++)
							if (nResults[i] == Statement.EXECUTE_FAILED)
								failures.addElement(String.valueOf(i + 1));
							else if (nResults[i] == Statement.SUCCESS_NO_INFO)
								noOfUpdate = nResults[i];
							else if (noOfUpdate != Statement.SUCCESS_NO_INFO)
								noOfUpdate += nResults[i];
						if (failures.size() > 0)
						{
							for (String failure : failures)
								failedBatch = failedBatch + "," + failure;
							// Failures are reported as a BatchUpdateException and no output is
							// built. finally still runs and closes an owned connection.
							notifier.setReady(new BatchUpdateException(nResults));
							return;
						}

					} else
					{
						serialize(pstmnt, model.getPreparedParameters(), model.getPreparedParameters().size(), input, con, serverTimeZone);
						noOfUpdate = pstmnt.executeUpdate();

					}
					st = pstmnt;
				}

				if (getActivityLogger().isDebugEnabled())
				{
					Object objects[] = { sql, getActivityContext().getActivityName() };
					getActivityLogger().debug(RuntimeMessageBundle.STATEMENT_EXECUTED, objects);
				}
				NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
				TypedContext<N, A> context = pcx.getTypedContext(null);

				AtomBridge<A> bridge = context.getAtomBridge();

				// Zero rows updated with upsert enabled runs the InsertStatement text from the
				// input as a plain statement, and its count replaces the earlier one.
				if (noOfUpdate == 0 && upsert)
				{
					N elementNode = mutableModel.getFirstChildElementByName(input, "", "InsertStatement");
					String insertStatement = mutableModel.getStringValue(elementNode);
					if (getActivityLogger().isDebugEnabled())
					{
						Object objects[] = { insertStatement };
						getActivityLogger().debug(RuntimeMessageBundle.EXECUTING_JDBC_UPSERT, objects);
					}
					st.close();
					st = con.createStatement();
					noOfUpdate = st.executeUpdate(insertStatement);
				}
				if (getActivityLogger().isDebugEnabled())
				{
					Object objects[] = { noOfUpdate };
					getActivityLogger().debug(RuntimeMessageBundle.JDBC_UPDATE_NO_OF_UPDATES, objects);
				}
				// The output is an element in the activity output namespace with prefix ns0. It
				// holds a noOfUpdates child whose text is the canonical int form of the count.
				N outputElement = factory.createElement(activityContext.getActivityOutputType().getTargetNamespace(), getActivityOutputType(), "ns0");
				N updateCountElement = factory.createElement("", "noOfUpdates", "");
				A atom = bridge.createInt(noOfUpdate);
				N valueNode = factory.createText(bridge.getC14NForm(atom));
				mutableModel.appendChild(updateCountElement, valueNode);
				mutableModel.appendChild(outputElement, updateCountElement);
				// Only a connection opened by this execution is committed here. A group's
				// connection is left for the transaction to finish.
				if (ownsConnection)
					con.commit();
				
				st.close();
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(pcx, outputElement);
				notifier.setReady(wrapper);

			} catch (SQLException e)
			{
				notifier.setReady(e);
			} catch (AtomCastException e)
			{
				notifier.setReady(e);

			} catch (InvalidTimeZoneException e)
			{
				notifier.setReady(e);

			} catch (Exception e)
			{
				notifier.setReady(e);
			} finally
			{
				if (con == null)
				{
					connectStatus = false;
					endConnectionAttempts = System.currentTimeMillis();
				}
				try
				{
					// Only a connection that no group shares is closed, so a group transaction
					// keeps its connection open for the activities that follow.
					if (transactionResource == null || ownsConnection)
					{
						con.close();
					}

				} catch (SQLException e)
				{

					// A close failure is only logged, so the result already passed to the notifier
					// stands.
					if (getActivityLogger().isDebugEnabled())
					{
						getActivityLogger().debug("Error Occurred while trying to close the statement and connection");
					}
				}
			}

		}

	}

}
