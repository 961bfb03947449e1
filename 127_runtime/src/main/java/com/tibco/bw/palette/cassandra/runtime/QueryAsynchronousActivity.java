/*
 * Runs a CQL SELECT for a process activity as a Runnable and returns its rows one page per call as
 * an XML tree. init binds the activity to a pooled connection. getExecutor gives each call a
 * QueryActivityExecutor holding the paging iterator that an earlier call of this activity left in
 * the process context. The executor checks the statement and sizes, then prepares, binds and
 * executes it or resumes from the stored paging state, and passes the evalOutput tree or a fault
 * to the notifier. postExecute stores the iterator back under the same key, so the next call
 * continues with the next page.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.ColumnDefinitions;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.DataType;
import com.datastax.driver.core.Host;
import com.datastax.driver.core.PagingState;
import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.TypeCodec;
import com.datastax.driver.core.UDTValue;
import com.datastax.driver.core.UserType;
import com.datastax.driver.core.exceptions.DriverException;
import com.datastax.driver.core.utils.Bytes;
import com.google.common.reflect.TypeToken;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
import com.tibco.bw.palette.cassandra.runtime.connection.ConnectionPool;
import com.tibco.bw.palette.cassandra.runtime.connection.ConnectionPoolObject;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraActivityLifecycleFault;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraPluginException;
import com.tibco.bw.palette.cassandra.runtime.query.CassandraSerializableXMLDocument;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.query.GenerateQueryOutputDataUtil;
import com.tibco.bw.palette.cassandra.runtime.util.DateStringConvertUtil;
import com.tibco.bw.palette.cassandra.runtime.util.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.cassandra.runtime.util.PaletteUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StatementInputParametersBindUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the XML processing model; the input and every output node are handled as N
 * through the MutableModel and NodeFactory of the process context.
 */
public class QueryAsynchronousActivity<N> extends CassandraBaseClass<N> {

	/**
	 * Design-time settings read by this class: the statement text for getConfigCQLString, the
	 * consistency level name, the tracing flag, the input and output parameter tables and an
	 * optional table name used for binding metadata.
	 */
	@Property
	public Query activityConfig;

	/**
	 * Shared connection resource; its connection name becomes the last part of the pool key in
	 * init, and its info supplies the default fetch size in getFetchSize.
	 */
	@Property(name = "CassandraConnection")
	public CassandraConnectionResource cassandraConnectionResource;

	/**
	 * Set by init and shared by every executor of this activity for prepare, execute, session
	 * metadata and the codec registry; a call before a successful init would find it null.
	 */
	private ConnectionPoolObject poolObject;

	/**
	 * Type names compared case-insensitively with DataType names in checkForDataType and
	 * getValueForNestedTypes to pick the time, blob and timestamp formatting.
	 */
	private final String TIME_DATATYPE_NAME = "time";

	private final String BLOB_DATATYPE_NAME = "blob";

	private final String TIMESTAMP_DATATYPE_NAME = "timestamp";

	/**
	 * Runs before any execution; on success poolObject points at the pool entry for this node and
	 * connection, and any failure aborts activity start as a lifecycle fault.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		try {

			// The three node coordinates come from bundle context properties and, with the
			// connection name, decide which pool entry this activity uses.
			final String domain = getBundleContext().getProperty("bw.domain");

			final String appspace = getBundleContext().getProperty("bw.appspace");

			final String appnode = getBundleContext().getProperty("bw.appnode");

			String connectionName = cassandraConnectionResource.getConnectionName();
			// Example: domain d1, appspace as1, appnode n1 and connection Conn give the key
			// d1.as1.n1.Conn, so activities on the same node using the same connection name find
			// the same entry; a missing property becomes the text null inside the key.
			String poolKey = domain + "." + appspace + "." + appnode + "." + connectionName;

			poolObject = ConnectionPool.get(poolKey);
			// When no entry exists yet, a ConnectionPoolObject is built from this activity's
			// resource; the field is then assigned from what ConnectionPool.put returns rather
			// than from poolVal itself.
			if (poolObject == null) {
				ConnectionPoolObject poolVal = new ConnectionPoolObject(cassandraConnectionResource);
				poolObject = ConnectionPool.put(poolKey, poolVal);
			}
			return;
		} catch (Exception e) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT,
						new Object[] { activityContext.getActivityName() });
			}

			throw new CassandraActivityLifecycleFault("Activity init exception :" + e.getMessage());
		}
	}

	/**
	 * Carries one invocation's state into the thread that runs it: the notifier that receives the
	 * result, the input node, the process context and the paging iterator, which is null on the
	 * first call in a process. Every path through the try block in run ends in a single
	 * notifier.setReady call, with either the serializable document or a fault.
	 */
	class QueryActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		private EntryIterator ei = null;

		public QueryActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, EntryIterator ei) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.ei = ei;
		}

		/**
		 * Order matters here: the iterator is settled first (fresh query or resume), then the
		 * output is built from the page just fetched, and only then is the iterator packed into
		 * the result so postExecute can store it.
		 */
		@Override
		public void run() {

			if (activityLogger.isInfoEnabled()) {

				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_START,
						new Object[] { activityContext.getActivityName() });

			}

			// Serializing the input node writes the whole XML tree, so it runs only when debug is
			// enabled; the configuration line shows the configured statement, tracing flag and
			// consistency level.
			if (getActivityLogger().isDebugEnabled()) {

				/**
				 * log for activity method
				 */
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
						new Object[] { "Executor run()", activityContext.getActivityName(),
								activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
								activityContext.getDeploymentUnitVersion() });

				/**
				 * log for configuration details.
				 */
				String configInfo = "Statement: " + activityConfig.getStatement() + ", QueryTracing: "
						+ activityConfig.isQueryTracing() + ", ConsistencyLevel: "
						+ activityConfig.getConsistencyLevel();
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_CONFIGURATION,
						new Object[] { activityContext.getActivityName(), configInfo });

				/**
				 * log for input
				 */
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_INPUT,
						new Object[] { activityContext.getActivityName(), serializedNode });
			}

			// Resources to hand back through the serialized document; only the paging iterator is
			// added, and postExecute stores each entry in the process context under its resource
			// key.
			List<JavaSerializableActivityResourceImpl> list = new ArrayList<JavaSerializableActivityResourceImpl>();
			try {

				ResultSet resultSet = null;

				// A null iterator means this is the first execution in the process, and a used-up
				// one (NoMore already reported) has no page left, so the statement is prepared,
				// bound and run from the start. Otherwise the else branch below resumes from the
				// stored paging state and ignores the current input, including the statement
				// text, parameters, ReadSize and FetchSize.
				if (ei == null || ei.isNotHasMore()) {
					// The new iterator starts with its own default read size; the ReadSize input
					// below overwrites it only when that input is present.
					ei = new EntryIterator();
					MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
					// The statement text comes from the inherited getCQLString, given the input
					// and model; its first word is then checked so that only SELECT statements
					// run.
					String cql = getCQLString(inputData, model);
					String firstword = "";
					// A null or empty statement skips the SELECT check entirely and goes on to the
					// size checks and preparation as it is.
					if (cql != null && !"".equals(cql)) {
						cql = cql.trim();
						try {
							// Only a space ends the first word: "select id from t" yields select,
							// and a statement with no space at all is its own first word. A tab or
							// line break right after SELECT stays part of the word, so the check
							// below then rejects it.
							if (cql.indexOf(' ') > 0) {
								firstword = cql.substring(0, cql.indexOf(' '));
							} else {
								firstword = cql;
							}
						} catch (Exception e) {
							/**
							 * do nothing.
							 */
						}

						// The comparison ignores case, so SELECT and select both pass; UPDATE,
						// INSERT or any other first word throws a CassandraPluginException, which
						// the matching catch passes to the notifier unchanged.
						if (firstword.toLowerCase().equals("select") == false) {
							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_SQL,
										new Object[] { "Invalid SQL Statement. Only SQL 'SELECT' queries are permitted in Cassandra Query Activity" });
							}
							throw new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500032",
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_SQL,
									new Object[] { "Invalid SQL Statement. Only SQL 'SELECT' queries are permitted in Cassandra Query Activity" });
						}
					}
					// ReadSize and ServerTimeZone are optional inputs read as strings by element
					// name; either may be empty.
					String readSize = PaletteUtil.getInputParameterStringValueByName(inputData, "ReadSize", model);
					String timeZoneStr = null;
					Object timeZone = null;
					timeZoneStr = PaletteUtil.getInputParameterStringValueByName(inputData, "ServerTimeZone",
							model);
					// The server time zone reaches the binder only when DateStringConvertUtil
					// accepts it; otherwise timeZone stays null.
					if (DateStringConvertUtil.validateTimeZone(timeZoneStr)) {
						timeZone = timeZoneStr;
					}

					// Zero or a negative ReadSize is refused with a plugin fault; text that is not
					// an integer makes Integer.valueOf throw NumberFormatException, which the
					// general catch reports as a wrapped plugin fault.
					if (!StringUtils.isEmpty(readSize)) {
						if (Integer.valueOf(readSize) <= 0) {
							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_READ_SIZE,
										new Object[] { "Read size is less than zero." });
							}
							throw new CassandraPluginException(activityContext,
									"TIBCO-BW-PALETTE-CASSANDRA-500034",
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_READ_SIZE,
									new Object[] { "Read size is less than zero." });
						}
						ei.setReadSize(Integer.valueOf(readSize));
					}
					// With a read size of 0 no statement runs: resultSet stays null, the iterator
					// is marked as having no more rows, and evalOutput returns the bare root. A
					// positive ReadSize cannot lead here, so this case depends on the iterator's
					// own default.
					if (ei.getReadSize() == 0) {
						ei.setNotHasMore(true);
					} else {
						// The page size is capped by ReadSize (see getFetchSize), so a ReadSize
						// smaller than the configured fetch size makes the first page hold at most
						// ReadSize rows.
						int fetchSize = getFetchSize(inputData, model, readSize);
						ei.setFetchSize(fetchSize);
						// ConsistencyLevel.valueOf needs the exact enum constant name, such as
						// QUORUM or LOCAL_ONE; any other configured text throws
						// IllegalArgumentException before anything is prepared.
						ConsistencyLevel consitenceLevel = ConsistencyLevel.valueOf(activityConfig.getConsistencyLevel());
						PreparedStatement preStatement = poolObject.prepare(cql);
						BoundStatement boundStatement = new BoundStatement(preStatement);
						boundStatement.setConsistencyLevel(consitenceLevel);
						// The fetch size is the page size the driver requests, so one execution
						// returns at most that many rows, plus a paging state when more remain.
						boundStatement.setFetchSize(fetchSize);

						/**
						 * QueryTracing that user selected
						 */
						if (activityConfig.isQueryTracing()) {
							// evalOutput reads the query trace and adds TraceId only when this
							// same configuration flag is on, so the two stay in step.
							boundStatement.enableTracing();
						} else {
							boundStatement.disableTracing();
						}

						EList<ParameterProperties> inputParameters = activityConfig.getInputParameters();
						// The marker count comes from the inherited getNoOfParams; the comparison
						// below runs only when the text contains a question mark or the parameter
						// table has entries.
						int noOfParams = getNoOfParams(cql);
						int configuredInputParameters = inputParameters.size();
						// Example: two markers with three configured parameters raise the first
						// error, three markers with two raise the second; equal counts, or no
						// question mark and an empty table, pass on. A question mark anywhere in
						// the text, even inside a literal, is enough to trigger the comparison.
						if ((cql.contains("?") || configuredInputParameters > 0)
								&& (noOfParams != configuredInputParameters)) {
							if (noOfParams < configuredInputParameters) {
								if (activityLogger.isErrorEnabled()) {
									activityLogger.error(
											RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
											new Object[] {
													"Invalid Number Of Input Parameters - No of Parameters in table exceed no of '?' in SQL Statement" });
								}
								throw new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500033",
										RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
										new Object[] {
												"Invalid Number Of Input Parameters - No of Parameters in table exceed no of '?' in SQL Statement" });
							} else if (noOfParams > configuredInputParameters) {
								if (activityLogger.isErrorEnabled()) {
									activityLogger.error(
											RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
											new Object[] {
													"Invalid Number Of Input Parameters - No of '?' in SQL Statement exceed no of Parameters defined in table" });
								}
								throw new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500033",
										RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
										new Object[] {
												"Invalid Number Of Input Parameters - No of '?' in SQL Statement exceed no of Parameters defined in table" });
							}

						}
						// bind the input parameters, using the table metadata when a table is configured
						if (noOfParams > 0 && inputParameters != null && inputParameters.size() > 0) {
							TableMetadata tableMetaData = null;
							if (activityConfig.getTableName() != null) {
								tableMetaData = poolObject.getSession().getCluster().getMetadata()
										.getKeyspace(poolObject.getSession().getLoggedKeyspace())
										.getTable(activityConfig.getTableName());
							}
							// The binder receives the marker count, the optional time zone, the
							// session and the table metadata (null when no table name is
							// configured) and sets the values on boundStatement in place.
							new StatementInputParametersBindUtil<N>().bindParameterValue(
									processContext.getXMLProcessingContext(), boundStatement, inputParameters, inputData,
									model, noOfParams, timeZone, poolObject.getSession(), tableMetaData);
						}

						// Only the first page comes back here; the bound statement and its paging
						// state are kept so a later call can request the next page with the same
						// bound values.
						resultSet = poolObject.execute(boundStatement);
						// Read size accounting example: ReadSize 250 with fetch size 100 leaves
						// 150 after this page, and each resume below subtracts the stored fetch
						// size again, giving 50 and then -50.
						ei.setReadSize(ei.getReadSize() - fetchSize);
						ei.setBoundStatement(boundStatement);
						// A null paging state means the server has no further pages, so NoMore
						// will read true; otherwise the state is stored for the next call.
						PagingState pagingStateF = resultSet.getExecutionInfo().getPagingState();
						if (pagingStateF == null) {
							ei.setNotHasMore(true);
						} else {
							ei.setPagingState(pagingStateF);
						}
					}

				} else {
					// Resuming reuses the stored BoundStatement itself, so consistency level,
					// fetch size, tracing and bound values from the first call all carry over;
					// only the paging state changes.
					BoundStatement boundStatement = ei.getBoundStatement();
					boundStatement.setPagingState(ei.getPagingState());
					resultSet = poolObject.execute(boundStatement);
					// The stored fetch size is subtracted, matching the first call, e.g. 150
					// becomes 50 with a fetch size of 100.
					ei.setReadSize(ei.getReadSize() - ei.getFetchSize());
					ei.setBoundStatement(boundStatement);
					// Same end test as the first branch: no paging state marks the last page.
					PagingState pagingStateS = resultSet.getExecutionInfo().getPagingState();
					if (pagingStateS == null) {
						ei.setNotHasMore(true);
					} else {
						ei.setPagingState(pagingStateS);
					}
				}

				// The key ties this iterator to the per-activity slot that getExecutor reads, so
				// postExecute puts it back where the next call looks.
				ei.setResourceKey(getQueryNameASContextKey());
				list.add(ei);

				// resultSet may be null here (read size 0), in which case the output is the root
				// element alone.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), resultSet, ei);

				if (getActivityLogger().isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
					activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_OUTPUT,
							new Object[] { activityContext.getActivityName(), serializedNode });
				}

				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EXIT,
							new Object[] { activityContext.getActivityName() });
				}
				// Output and iterator travel together in one serializable document, because the
				// notifier takes a single value and postExecute must recover both.
				CassandraSerializableXMLDocument<N> wrapper = new CassandraSerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output, list);

				notifier.setReady(wrapper);
			} catch (DriverException e) {
				// Driver errors, such as timeouts or unavailable replicas, are converted by the
				// inherited createDriverError into the palette's DriverException fault.
				com.tibco.bw.palette.cassandra.runtime.fault.DriverException driverException = createDriverError(e);
				notifier.setReady(driverException);
			} catch (CassandraPluginException e) {
				notifier.setReady(e);
			} catch (Exception e) {
				// Everything else, for example NumberFormatException from the sizes or
				// IllegalArgumentException from the consistency level, is printed, logged and
				// wrapped in a plugin fault carrying only the message.
				e.printStackTrace();
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN,
							new Object[] { e.getMessage() });
				}
				notifier.setReady(new CassandraPluginException(activityContext,
						"TIBCO-BW-PALETTE-CASSANDRA-500002",
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN,
						new Object[] { e.getMessage() }));
			}

		}

	}

	/**
	 * Chooses the page size: the FetchSize input when present, else the shared resource's value,
	 * then limited by ReadSize. Examples: fetch 100 and read 250 give 100; fetch 500 and read 250
	 * give 250; fetch 0 and read 250 give 250; an empty ReadSize leaves the fetch size as it is.
	 */
	private int getFetchSize(N input, MutableModel<N> model, String readSize) {

		int fetchSize = 0;

		int srFetchSize = cassandraConnectionResource.info.getFetchSize();

		String inputFetchSize = PaletteUtil.getInputParameterStringValueByName(input, "FetchSize", model);
		if (StringUtils.isEmpty(inputFetchSize)) {
			fetchSize = srFetchSize;
		} else {
			// Non-numeric FetchSize text throws NumberFormatException to the caller, which reports
			// it through the general catch in run.
			fetchSize = Integer.valueOf(inputFetchSize);
		}
		// use less one value in read size and fetch size .
		if (!StringUtils.isEmpty(readSize)) {
			// A fetch size of 0 is replaced by ReadSize; since run has already refused a ReadSize
			// at or below 0, the comparison always picks ReadSize here.
			if (fetchSize == 0) {

				fetchSize = (fetchSize < Integer.valueOf(readSize)) ? Integer.valueOf(readSize) : fetchSize;
			} else {

				// Otherwise the smaller of the two is kept, ties going to ReadSize, so a page
				// never asks for more rows than the total wanted.
				fetchSize = (fetchSize >= Integer.valueOf(readSize)) ? Integer.valueOf(readSize) : fetchSize;
			}

		}

		return fetchSize;
	}

	@Override
	protected String getConfigCQLString() {
		return activityConfig.getStatement();
	}

	/**
	 * Called once per invocation: the process resource under this activity's key holds the
	 * iterator postExecute stored last time, or null on the first call in this process, and the
	 * executor receives it as is.
	 */
	@Override
	protected Runnable getExecutor(Object input, ProcessContext processContext,
			AsyncActivityCompletionNotifier notifier) {
		EntryIterator ei =  (EntryIterator)processContext.getProcessResource(getQueryNameASContextKey());
		return new QueryActivityExecutor<N>(notifier, (N) input, processContext, ei);
	}

	@Override
	protected String getRootElementName() {
		return "ActivityOutputType";
	}

	/**
	 * Example: an activity named Query1 gives the class name followed by _Query1-CassandryQuery.
	 * Because the activity name is part of the key, two query activities in one process keep
	 * separate iterators, while repeated calls of the same activity share one.
	 */
	public String getQueryNameASContextKey() {
		return QueryAsynchronousActivity.class.getName() + "_" + activityContext.getActivityName()
				+ "-CassandryQuery";
	}

	/**
	 * Receives whatever run passed to notifier.setReady: an ActivityFault is rethrown to the
	 * engine, otherwise the value is the serializable document built in run.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}

		try {
			@SuppressWarnings("unchecked")
			CassandraSerializableXMLDocument<N> serializedData = (CassandraSerializableXMLDocument<N>) value;
			List<JavaSerializableActivityResourceImpl> serializedResources = serializedData.getResources();
			if (serializedResources != null) {
				// Storing each resource under its key is what lets the next getExecutor call
				// resume paging; a document with no resources leaves the process context
				// unchanged.
				for (JavaSerializableActivityResourceImpl serializedResource : serializedResources) {
					processContext.setProcessResource(serializedResource.getResourceKey(), serializedResource);
				}
			}

			// The XML is rebuilt in the processing context of this call before it is returned.
			N output = ((CassandraSerializableXMLDocument<N>) value)
					.getXMLDocument(processContext.getXMLProcessingContext());

			return output;
		} catch (IOException e) {
			// An IOException while rebuilding becomes an ActivityFault naming the activity; the
			// original exception is not attached.
			throw new ActivityFault(activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() }));
		}
	}

	/**
	 * Builds the output under the root element: a ResultSetInfo element with QueriedHost, NoMore
	 * and, when tracing, TraceId, followed by a Rows element with one Row per row of the current
	 * page. With a null result set the root is returned with no children.
	 */
	@SuppressWarnings("unused")
	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, ResultSet resultSet,EntryIterator ei) {
		N outputType = getOutputRootElement(processingContext);

		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		// The typed context supplies the atom bridge that turns booleans and column values into
		// canonical text.
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		if (resultSet != null) {

			N resultInfoNode = noteFactory.createElement("", "ResultSetInfo", "");
			N queryHostElement = noteFactory.createElement("", "QueriedHost", "");

			N hasMoreElement = noteFactory.createElement("", "NoMore", "");
			N rowsNode = noteFactory.createElement("", "Rows", "");

			// The host that answered this page is written using its own toString.
			Host host = resultSet.getExecutionInfo().getQueriedHost();

			mutableModel.appendChild(queryHostElement, noteFactory.createText(host.toString()));

			// NoMore holds the iterator's flag as canonical boolean text: true when this was the
			// last page, false when calling the activity again returns the next page.
			atom = atomBridge.createBoolean(ei.isNotHasMore());
			mutableModel.appendChild(hasMoreElement, noteFactory.createText(atomBridge.getC14NForm(atom)));

			mutableModel.appendChild(resultInfoNode, queryHostElement);
			mutableModel.appendChild(resultInfoNode, hasMoreElement);

			if (activityConfig.isQueryTracing()) {

				/*
				 * add traceId here
				 */
				N traceIdElement = noteFactory.createElement("", "TraceId", "");
				// getQueryTrace is reached only with tracing enabled, matching the enableTracing
				// call in run.
				String traceId = resultSet.getExecutionInfo().getQueryTrace().getTraceId().toString();
				mutableModel.appendChild(traceIdElement, noteFactory.createText(traceId));
				mutableModel.appendChild(resultInfoNode, traceIdElement);
			}

			// Counts the rows already buffered for the current page, at most the fetch size; both
			// branches below render exactly this many rows.
			int number = resultSet.getAvailableWithoutFetching();

			// without configured output parameters the rows are rendered as text,
			// otherwise one node is generated per output parameter (including list, map and set types)
			EList<ParameterProperties> outputParameters = activityConfig.getOutputParameters();
			if (outputParameters == null || outputParameters.size() <= 0) {
				// all() returns every remaining row and makes the driver fetch any later pages as
				// well, but the loop stops at the count taken above, so only the current page's
				// rows appear.
				List<Row> rows = resultSet.all();
				List<ColumnDefinitions.Definition> lstColumns = resultSet.getColumnDefinitions().asList();
				for (int rowNum = 0; rowNum < number; rowNum++) {
					Row resultRow = rows.get(rowNum);
					N rowElementCommon = noteFactory.createElement("", "Row", "");
					String rowValue = getResultRowToDisplay(resultSet, resultRow, lstColumns.size());
					// Example: a row with id 1 and name mark renders as Row[1,mark], and cutting
					// the length of "Row" leaves [1,mark] as the element text.
					mutableModel.appendChild(rowElementCommon, noteFactory.createText(rowValue.substring("Row".length())));
					mutableModel.appendChild(rowsNode, rowElementCommon);
				}
			} else {
				// With output parameters configured, each parameter adds elements named after it
				// to every Row, in the table's order, according to its cardinality.
				generateDynamicOutputNode(resultSet, mutableModel, noteFactory, atomBridge, rowsNode, number,
						outputParameters);
			}
			// ResultSetInfo is appended before Rows, so it comes first in the output.
			mutableModel.appendChild(outputType, resultInfoNode);
			mutableModel.appendChild(outputType, rowsNode);
		}

		return outputType;
	}

	/**
	 * Returns a row as comma separated values for display, e.g. "Row[1,mark]".
	 * time, blob, timestamp, UDT and collection columns are formatted for display.
	 * 
	 * @param resultSet
	 * @param resultRow
	 * @param listSize
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private String getResultRowToDisplay(ResultSet resultSet, Row resultRow, int listSize) {

		// Builds the text column by column in result order, taking each value by column name;
		// per-type formatting replaces the value, a null becomes NULL, and values are joined with
		// commas inside Row[...].
		String rowValue = "Row[";
		for (int index = 0; index < listSize; index++) {
			String key = resultSet.getColumnDefinitions().getName(index);
			Object value = resultRow.getObject(key);
			if (value != null
					&& resultSet.getColumnDefinitions().getType(index).getName().toString().equalsIgnoreCase("time")) {
				// getTime gives nanoseconds since midnight as a long, which ParseUtils.formatTime
				// turns into clock text.
				long time = resultRow.getTime(key);
				value = ParseUtils.formatTime(time);
			} else if (value != null
					&& resultSet.getColumnDefinitions().getType(index).getName().toString().equalsIgnoreCase("blob")) {
				ByteBuffer blobResult = resultRow.getBytes(key);
				// The blob codec formats the bytes as a hex literal starting with 0x.
				value = TypeCodec.blob().format(blobResult);
			} else if (value != null && resultSet.getColumnDefinitions().getType(index).getName().toString()
					.equalsIgnoreCase("timestamp")) {
				// The Date from getObject is printed with toString, parsed back with a pattern
				// matching that form and reformatted as yyyy-MM-dd'T'HH:mm:ssZ in the JVM default
				// zone, dropping milliseconds. If parsing throws, the stack trace is printed and
				// the Date's own toString text is kept.
				DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");
				Date date;
				try {
					date = formatter.parse(value.toString());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
					value = sdf.format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} else if (value != null
					&& resultSet.getColumnDefinitions().getType(index).getName().name().equalsIgnoreCase("UDT")) {

				// The column's DataType is the UserType itself, which gives the field names and
				// types; each field value is rendered by getValueForNestedTypes.
				UserType userType = (UserType) resultSet.getColumnDefinitions().getType(index);

				UDTValue udtValue = (UDTValue) value;
				String udtValue1 = "{";

				// count runs down from the field total, so every field but the last is followed by
				// a comma. Example: fields street and zip holding Main and 101 give
				// {street:Main,zip:101}.
				int count = userType.getFieldNames().size();
				for (String field : userType.getFieldNames()) {
					String udtValueTemp = (String) getValueForNestedTypes(udtValue.getObject(field),
							userType.getFieldType(field), field);
					if ((count <= userType.getFieldNames().size()) && (count > 1)) {
						udtValue1 = udtValue1 + field + ":" + udtValueTemp + ",";
					} else if (count == 1) {
						udtValue1 = udtValue1 + field + ":" + udtValueTemp;
					}
					count--;
				}

				value = udtValue1 + "}";
			}

			else if (value != null
					&& resultSet.getColumnDefinitions().getType(index).isCollection()) {
				// list, set and map columns are rendered recursively, e.g. a list of ints as [1,2]
				// and a map as {a:1,b:2}.
				DataType dataType = resultSet.getColumnDefinitions().getType(index);
				value = getValueForNestedTypes(value, dataType, key);
			}

			// A null column value shows as NULL; the per-type branches above all require a
			// non-null value, so they skip it.
			if (value == null) {
				value = "NULL";
			}
			// Only the first value goes without a leading comma, so an empty column list yields
			// Row[].
			if (index == 0) {
				rowValue = rowValue + value.toString();
			} else {
				rowValue = rowValue + "," + value.toString();
			}

		}

		rowValue = rowValue + "]";
		return rowValue;
	}

	/**
	 * Returns true for time, blob and timestamp, the types that getValueForNestedTypes formats
	 * specially.
	 */
	private boolean checkForDataType(DataType dataType) {

		if (dataType.getName().toString().equalsIgnoreCase(TIME_DATATYPE_NAME)) {
			return true;
		}

		else if (dataType.getName().toString().equalsIgnoreCase(BLOB_DATATYPE_NAME)) {
			return true;
		} else if (dataType.getName().toString().equalsIgnoreCase(TIMESTAMP_DATATYPE_NAME)) {
			return true;
		}
		return false;
	}

	/**
	 * Renders one value of any CQL type as text, recursing through collection elements, map keys
	 * and values and UDT fields with their declared types. The result is always a String, and a
	 * null at any depth shows as NULL, which is why callers can cast it to String. The field
	 * argument is only handed on to recursive calls.
	 */
	@SuppressWarnings("unchecked")
	private Object getValueForNestedTypes(Object valueFromUDT, DataType dataType, String field) {
		Object value = null;
		String udtValueString = "";

		if (valueFromUDT != null) {

			if (dataType.isCollection()) {

				// Set elements go between braces, each rendered with the set's element type, e.g.
				// {1,2,3}; an empty set gives {}.
				if (dataType.getName().name().equalsIgnoreCase("set")) {

					Set<Object> set = (Set<Object>) valueFromUDT;
					if (set != null) {
						String udtValue1 = "{";

						int count = set.size();

						for (Object fieldvalue : set) {
							udtValue1 = udtValue1 + (String) getValueForNestedTypes(fieldvalue,
									dataType.getTypeArguments().get(0), field);
							// count starts at the size and only falls, so the first test reduces
							// to count > 1: every element but the last gets a trailing comma.
							if (count <= set.size() && count > 1) {

								udtValue1 = udtValue1.toString() + ",";
							} else if (count == 1) {

								udtValue1 = udtValue1.toString();
							}
							count--;
						}
						value = udtValue1 + "}";
					}

				}

				else if (dataType.getName().name().equalsIgnoreCase("list")) {

					// Lists use square brackets with the same comma rule, e.g. [a,b], or [] when
					// empty.
					List<Object> list = (List<Object>) valueFromUDT;
					if (list != null) {
						String udtValue1 = "[";

						int count = list.size();

						for (Object fieldvalue : list) {

							udtValue1 = udtValue1 + (String) getValueForNestedTypes(fieldvalue,
									dataType.getTypeArguments().get(0), field);

							if (count <= list.size() && count > 1) {

								udtValue1 = udtValue1.toString() + ",";
							} else if (count == 1) {
								udtValue1 = udtValue1.toString();
							}
							count--;
						}
						value = udtValue1 + "]";
					}

				}
				else if (dataType.getName().name().equalsIgnoreCase("map")) {

					// Map entries become key:value pairs, each side rendered with its own type;
					// the last entry drops the trailing comma and wraps everything in braces, e.g.
					// {a:1,b:2}. An empty map gives {}.
					Map<Object, Object> map = (Map<Object, Object>) valueFromUDT;

					Iterator<Object> keySet = map.keySet().iterator();
					Object mapKey = "";
					Object mapValue = "";
					String udtValue1 = "";
					int count = map.size();
					if (keySet.hasNext()) {
						while (keySet.hasNext()) {
							Object mapData = keySet.next();

							mapKey = getValueForNestedTypes(mapData, dataType.getTypeArguments().get(0), field);
							mapValue = getValueForNestedTypes(map.get(mapData), dataType.getTypeArguments().get(1),
									field);

							if (count <= map.size() && count > 1) {
								udtValue1 = udtValue1 + mapKey + ":" + mapValue + ",";
							} else if (count == 1) {

								udtValue1 = udtValue1 + mapKey + ":" + mapValue + ",";
								// The trailing comma is looked for after trimming, so trailing
								// spaces of the last rendered value are cut as well.
								if (udtValue1.trim().endsWith(",")) {
									udtValue1 = udtValue1.trim().substring(0, udtValue1.trim().length() - 1);
								}
								udtValue1 = "{" + udtValue1 + "}";
							}
							count--;
						}

					} else {
						udtValue1 = "{}";
					}
					value = udtValue1;
				}
			} else if (dataType.getName().name().equalsIgnoreCase("udt")) {

				// UDT fields become name:value pairs in declaration order, as in
				// getResultRowToDisplay, e.g. {street:Main,zip:101}.
				String udtValue1 = "{";
				UserType userTypeUDT = (UserType) dataType;

				int count = userTypeUDT.getFieldNames().size();
				for (String fieldUDT : userTypeUDT.getFieldNames()) {
					String udtValue = (String) getValueForNestedTypes(((UDTValue) valueFromUDT).getObject(fieldUDT),
							userTypeUDT.getFieldType(fieldUDT), fieldUDT);

					if ((count <= userTypeUDT.getFieldNames().size()) && (count > 1)) {
						udtValue1 = udtValue1 + fieldUDT + ":" + udtValue + ",";
					} else if (count == 1) {
						udtValue1 = udtValue1 + fieldUDT + ":" + udtValue;
					}
					count--;
				}
				value = udtValue1 + "}";
			}

			else if (checkForDataType(dataType)) {
				// time, blob and timestamp values are reformatted below; any other non-collection,
				// non-UDT value uses its toString in the final else.
				value = valueFromUDT;
				if (value != null && dataType.getName().toString().equalsIgnoreCase(TIMESTAMP_DATATYPE_NAME)) {
					DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");
					Date date;
					try {
						date = formatter.parse(value.toString());
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
						value = sdf.format(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}

				else if (value != null && dataType.getName().toString().equalsIgnoreCase(TIME_DATATYPE_NAME)) {
					// A time value inside a collection or UDT arrives as a Long of nanoseconds
					// since midnight, hence the cast before formatting.
					value = ParseUtils.formatTime((Long) value);
				} else if (value != null && dataType.getName().toString().equalsIgnoreCase(BLOB_DATATYPE_NAME)) {
					ByteBuffer blobResult = (ByteBuffer) valueFromUDT;
					// Bytes.toHexString writes the buffer as 0x followed by hex digits.
					value = Bytes.toHexString(blobResult);
				}

			}

			else {
				value = valueFromUDT;
			}
			
			if (value != null) {
				udtValueString = value.toString();
			} else {
				udtValueString = "NULL";
			}
		} else {
			udtValueString = "NULL";
		}
		return udtValueString;
	}

	/**
	 * Renders exactly number rows by calling one() each time, and for each row appends one group
	 * of nodes per configured output parameter; a parameter whose cardinality is none of MAP, SET,
	 * LIST, REQUIRED or OPTIONAL adds nothing.
	 */
	private <A> void generateDynamicOutputNode(ResultSet resultSet, MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, AtomBridge<A> atomBridge, N rowsNode, int number,
			EList<ParameterProperties> outputParameters) {
		for (int rowNum = 0; rowNum < number; rowNum++) {
			// one() moves the result cursor forward one row; since number is what is buffered,
			// this stays within the current page.
			Row resultRow = resultSet.one();

			N rowNode = noteFactory.createElement("", "Row", "");

			for (ParameterProperties output : outputParameters) {
				String cardinalityType = output.getParameterCardinality();
				if (StringUtils.isEquals("MAP", cardinalityType)) {
					generateMapTypeOutputNode(rowNode, noteFactory, mutableModel, output, resultRow, atomBridge);
				} else if (StringUtils.isEquals("SET", cardinalityType)) {
					generateSetTypeOutputNode(mutableModel, noteFactory, atomBridge, rowNode, output, resultRow);
				} else if (StringUtils.isEquals("LIST", cardinalityType)) {
					generateListTypeOutputNode(mutableModel, noteFactory, atomBridge, resultRow, rowNode, output);
				} else if (StringUtils.isEquals("REQUIRED", cardinalityType)
						|| StringUtils.isEquals("OPTIONAL", cardinalityType)) {
					generateRequiredOptionalOutputNode(mutableModel, noteFactory, atomBridge, resultRow, rowNode,
							output);
				}
			}
			mutableModel.appendChild(rowsNode, rowNode);
		}
	}

	/**
	 * Creates an element named after the parameter and fills it either with the fields of a UDT
	 * value or with the scalar's canonical text. A null value leaves the element out of the row,
	 * so a null column produces no element at all.
	 */
	private <A> void generateRequiredOptionalOutputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, Row resultRow, N rowNode, ParameterProperties output) {

		N commonElement = noteFactory.createElement("", output.getParameterName(), "");
		if (GenerateQueryOutputDataUtil.getDataType(output.getDataType()).equalsIgnoreCase("udt")) {

			UDTValue udtValue = GenerateQueryOutputDataUtil.getUDTValueFromResultSet(resultRow,
					output.getParameterName());
			if (udtValue != null) {
				UserType userType = udtValue.getType();
				prepareUDTOutputParameters(userType.getFieldNames(), userType, commonElement, noteFactory, mutableModel,
						atomBridge, false, udtValue);
				mutableModel.appendChild(rowNode, commonElement);
			}
		} else {
			A paramValue = GenerateQueryOutputDataUtil.convertOptionalRequiredOutputData(output.getDataType(),
					atomBridge, resultRow, output.getParameterName());
			if (paramValue != null) {
				mutableModel.appendChild(commonElement, noteFactory.createText(atomBridge.getC14NForm(paramValue)));
				mutableModel.appendChild(rowNode, commonElement);
			}
		}

	}

	/**
	 * Writes each field of a UDT value under commonElement by the field's type: nested UDTs go to
	 * prepareOutputParametersForComplexUDT, set and list fields produce one field-named element
	 * per item, map fields produce Key and Value children per entry, and scalar fields produce one
	 * element with canonical text when not null.
	 */
	private <A> void prepareUDTOutputParameters(Collection<String> fieldNames, UserType userType, N commonElement,
			NodeFactory<N> noteFactory, MutableModel<N> mutableModel, AtomBridge<A> atomBridge, boolean isComplexUDT,
			UDTValue udtValue) {

		for (String field : fieldNames) {
			if (!isComplexUDT && userType.getFieldType(field).getName().name().equalsIgnoreCase("UDT")) {
				prepareOutputParametersForComplexUDT(noteFactory, mutableModel, atomBridge, commonElement,
						userType.getFieldType(field), commonElement, field, udtValue);
			} else if (userType.getFieldType(field).getName().name().equalsIgnoreCase("UDT")) {

				UDTValue complexUdtValue = udtValue.getUDTValue(field);
				prepareUDTOutputParameters(fieldNames, udtValue.getType(), commonElement, noteFactory, mutableModel,
						atomBridge, true, complexUdtValue);

			} else if (userType.getFieldType(field).getName().name().equalsIgnoreCase("set")
					|| userType.getFieldType(field).getName().name().equalsIgnoreCase("list")) {
				// set type in udt

				String dataTypeCollection = userType.getFieldType(field).getTypeArguments().get(0)
						.asFunctionParameterString().toUpperCase();
				// Each set item gets its own field-named element; items that are maps or UDTs are
				// built inside a node1 element through generateOutputNodeForNestedCollectionUDT,
				// while other items are written as text into that element.
				if (userType.getFieldType(field).getName().name().equalsIgnoreCase("SET")) {
					Iterator<Object> itr = ((Set<Object>) udtValue.getObject(field)).iterator();
					while (itr.hasNext()) {

						N commonElementForComplexUDT = noteFactory.createElement("", field, "");
						if (userType.getFieldType(field).getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("map")
								|| userType.getFieldType(field).getTypeArguments().get(0).getName().name()
										.equalsIgnoreCase("udt")) {
							N node = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollectionUDT(userType.getFieldType(field).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge,
									commonElementForComplexUDT, itr.next(), node);
							mutableModel.appendChild(commonElement, commonElementForComplexUDT);

						} else {
							generateOutputNodeForNestedCollectionUDT(
									userType.getFieldType(field).getTypeArguments().get(0), "node1", 1, mutableModel,
									noteFactory, atomBridge, commonElement, itr.next(), commonElementForComplexUDT);
							mutableModel.appendChild(commonElement, commonElementForComplexUDT);
						}

					}

				} else if (userType.getFieldType(field).getName().name().equalsIgnoreCase("LIST")) {
					// List items are handled one by one exactly like the set items above.
					Iterator<Object> itr = ((List<Object>) udtValue.getObject(field)).iterator();

					while (itr.hasNext()) {

						N commonElementForComplexUDT = noteFactory.createElement("", field, "");
						if (userType.getFieldType(field).getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("map")
								|| userType.getFieldType(field).getTypeArguments().get(0).getName().name()
										.equalsIgnoreCase("udt")) {

							N node = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollectionUDT(userType.getFieldType(field).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge,
									commonElementForComplexUDT, itr.next(), node);
							mutableModel.appendChild(commonElement, commonElementForComplexUDT);

						} else {
							generateOutputNodeForNestedCollectionUDT(
									userType.getFieldType(field).getTypeArguments().get(0), "node1", 1, mutableModel,
									noteFactory, atomBridge, commonElement, itr.next(), commonElementForComplexUDT);
							mutableModel.appendChild(commonElement, commonElementForComplexUDT);
						}
					}
				}
			} else if (userType.getFieldType(field).getName().name().equalsIgnoreCase("map")) {

				// Each map entry gets a field-named element: first its key, as one Key child or,
				// for a set or list key, one Key child per item, then its value the same way with
				// Value children.
				Iterator<Object> itr = ((Map<Object, Object>) udtValue.getObject(field)).keySet().iterator();
				while (itr.hasNext()) {
					Object mapkey = itr.next();
					N commonElementForComplexUDT = noteFactory.createElement("", field, "");
					if (userType.getFieldType(field).getTypeArguments().get(0).getName().name()
							.equalsIgnoreCase("set")
							|| userType.getFieldType(field).getTypeArguments().get(0).getName().name()
									.equalsIgnoreCase("list")) {

						if (userType.getFieldType(field).getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("set")) {
							Iterator<Object> itr1 = ((Set<Object>) mapkey).iterator();
							while (itr1.hasNext()) {
								N nodekey = noteFactory.createElement("", "Key", "");
								generateOutputNodeForNestedCollectionUDT(
										userType.getFieldType(field).getTypeArguments().get(0).getTypeArguments().get(0),
										"node1", 1, mutableModel, noteFactory, atomBridge, commonElementForComplexUDT,
										itr1.next(), nodekey);
							}
						}

						else if (userType.getFieldType(field).getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("list")) {
							Iterator<Object> itr1 = ((List<Object>) mapkey).iterator();
							while (itr1.hasNext()) {
								N nodekey = noteFactory.createElement("", "Key", "");
								generateOutputNodeForNestedCollectionUDT(
										userType.getFieldType(field).getTypeArguments().get(0).getTypeArguments().get(0),
										"node1", 1, mutableModel, noteFactory, atomBridge, commonElementForComplexUDT,
										itr1.next(), nodekey);
							}
						}

						mutableModel.appendChild(commonElement, commonElementForComplexUDT);
					} else {

						N nodekey = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollectionUDT(
								userType.getFieldType(field).getTypeArguments().get(0), field, 1, mutableModel,
								noteFactory, atomBridge, commonElementForComplexUDT, mapkey, nodekey);
						mutableModel.appendChild(commonElement, commonElementForComplexUDT);

					}

					// Value items are looked up in the map by the current key, with the same set
					// or list split as for the key above.
					if (userType.getFieldType(field).getTypeArguments().get(1).getName().name()
							.equalsIgnoreCase("set")
							|| userType.getFieldType(field).getTypeArguments().get(1).getName().name()
									.equalsIgnoreCase("list")) {

						if (userType.getFieldType(field).getTypeArguments().get(1).getName().name()
								.equalsIgnoreCase("set")) {
							Iterator<Object> itr1 = ((Set<Object>) ((Map<Object, Object>) udtValue.getObject(field))
									.get(mapkey)).iterator();
							while (itr1.hasNext()) {
								N nodevalue = noteFactory.createElement("", "Value", "");

								generateOutputNodeForNestedCollectionUDT(
										userType.getFieldType(field).getTypeArguments().get(1).getTypeArguments().get(0),
										"node1", 1, mutableModel, noteFactory, atomBridge, commonElementForComplexUDT,
										itr1.next(), nodevalue);
							}
						}

						else if (userType.getFieldType(field).getTypeArguments().get(1).getName().name()
								.equalsIgnoreCase("list")) {

							Iterator<Object> itr1 = ((List<Object>) ((Map<Object, Object>) udtValue.getObject(field))
									.get(mapkey)).iterator();
							while (itr1.hasNext()) {
								N nodevalue = noteFactory.createElement("", "Value", "");
								generateOutputNodeForNestedCollectionUDT(
										userType.getFieldType(field).getTypeArguments().get(1).getTypeArguments().get(0),
										"node1", 1, mutableModel, noteFactory, atomBridge, commonElementForComplexUDT,
										itr1.next(), nodevalue);
							}

						}

						mutableModel.appendChild(commonElement, commonElementForComplexUDT);
					} else {

						N nodevalue = noteFactory.createElement("", "Value", "");
						generateOutputNodeForNestedCollectionUDT(
								userType.getFieldType(field).getTypeArguments().get(1), field, 1, mutableModel,
								noteFactory, atomBridge, commonElementForComplexUDT,
								((Map<Object, Object>) udtValue.getObject(field)).get(mapkey), nodevalue);
						mutableModel.appendChild(commonElement, commonElementForComplexUDT);

					}

				}

			} else {
				// Scalar fields are converted by type name through
				// convertOptionalRequiredOutputDataUDT; a null result leaves the field out.
				A paramValue = GenerateQueryOutputDataUtil.convertOptionalRequiredOutputDataUDT(
						userType.getFieldType(field).getName().name(), atomBridge, udtValue, field);
				N commonElementForComplexUDT = noteFactory.createElement("", field, "");
				if (paramValue != null) {
					mutableModel.appendChild(commonElementForComplexUDT,
							noteFactory.createText(atomBridge.getC14NForm(paramValue)));
					mutableModel.appendChild(commonElement, commonElementForComplexUDT);
				}
			}
		}
	}

	/**
	 * Handles one UDT field by its type: a nested UDT becomes a field-named element filled by
	 * recursing on each of its own fields, set and list fields go to the in-UDT set and list
	 * builders, map fields to the in-UDT map builder, and scalars to one text element, all
	 * appended under commonElement.
	 */
	private <A> void prepareOutputParametersForComplexUDT(NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			AtomBridge<A> atomBridge, N rowNode, DataType dataType, N commonElement, String field, UDTValue udtValue) {
		if (dataType.getName().name().equalsIgnoreCase("UDT")) {
			N commonElementComplexUDT = noteFactory.createElement("", field, "");
			// When the nested UDT value is null no element is added for the field.
			UDTValue udtValueComplex = udtValue.getUDTValue(field);
			if (udtValueComplex != null) {
				UserType userType = udtValueComplex.getType();
				for (String column : userType.getFieldNames()) {

					prepareOutputParametersForComplexUDT(noteFactory, mutableModel, atomBridge, rowNode,
							userType.getFieldType(column), commonElementComplexUDT, column, udtValueComplex);
				}
				mutableModel.appendChild(commonElement, commonElementComplexUDT);
			}
		} else if (dataType.getName().name().equalsIgnoreCase("set")
				|| dataType.getName().name().equalsIgnoreCase("list")) {
			// set type in complex udt

			String dataTypeCollection = dataType.getTypeArguments().get(0).asFunctionParameterString().toUpperCase();
			// The element type is passed as its function parameter string in upper case, e.g. INT
			// or TEXT, which the builders map to a Java class through GenerateQueryOutputDataUtil.
			if (dataType.getName().name().equalsIgnoreCase("SET")) {
				generateSetTypeInUDTOutputNode(mutableModel, noteFactory, atomBridge, commonElement, dataTypeCollection,
						field, udtValue);
			} else if (dataType.getName().name().equalsIgnoreCase("LIST")) {
				generateListInUDTTypeOutputNode(mutableModel, noteFactory, atomBridge, commonElement,
						dataTypeCollection, field, udtValue);
			}
		}

		else if (dataType.getName().name().equalsIgnoreCase("map")) {

			// Key and value types go on as upper-case names the same way, e.g. TEXT and INT for a
			// map of text to int.
			String dataTypeCollection = dataType.getTypeArguments().get(0).asFunctionParameterString().toUpperCase();
			String datatypeValueName = dataType.getTypeArguments().get(1).asFunctionParameterString().toUpperCase();
			generateMapTypeInUDTOutputNode(commonElement, noteFactory, mutableModel, dataTypeCollection,
					datatypeValueName, field, udtValue, atomBridge);

		}

		else {
			A paramValue = GenerateQueryOutputDataUtil.convertOptionalRequiredOutputDataUDT(dataType.getName().name(),
					atomBridge, udtValue, field);
			N commonElementForComplexUDT = noteFactory.createElement("", field, "");
			if (paramValue != null) {
				mutableModel.appendChild(commonElementForComplexUDT,
						noteFactory.createText(atomBridge.getC14NForm(paramValue)));
				mutableModel.appendChild(commonElement, commonElementForComplexUDT);
			}
		}

	}

	/**
	 * Adds to the row one parameter-named element per list item. Scalar items become text, e.g. a
	 * list of ints [3,5] gives two elements holding 3 and 5; UDT items get one child per field;
	 * nested collections are built with generateOutputNodeForNestedCollection.
	 */
	private <A> void generateListTypeOutputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, Row resultRow, N rowNode, ParameterProperties output) {
		DataType dt = resultRow.getColumnDefinitions().getType(output.getParameterName());
		// The element codec's Java type lets getList return items already decoded, including
		// nested collections and UDTValue objects, without naming a class here.
		TypeToken typeToken = poolObject.getSession().getCluster().getConfiguration().getCodecRegistry()
				.codecFor(dt.getTypeArguments().get(0)).getJavaType();
		List<Object> list = resultRow.getList(output.getParameterName(), typeToken);
		if (list != null) {
			Iterator<Object> resultIterator = list.iterator();
			while (resultIterator.hasNext()) {

				// For a list of sets or lists, each inner collection gets one parameter-named
				// element holding a node1 child per inner item; a list of maps hands each map
				// whole to the nested builder.
				if (dt.getTypeArguments().get(0).isCollection()) {

					if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")) {
						N commonElement = noteFactory.createElement("", output.getParameterName(), "");
						generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0), "node1", 1, mutableModel,
								noteFactory, atomBridge, rowNode, resultIterator.next(), commonElement);
						mutableModel.appendChild(rowNode, commonElement);
					}

					else if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set")) {

						Iterator<Object> iter = ((Set<Object>) resultIterator.next()).iterator();
						N commonElement = noteFactory.createElement("", output.getParameterName(), "");

						while (iter.hasNext()) {
							N commonElementnested = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge, commonElement,
									iter.next(), commonElementnested);
							mutableModel.appendChild(commonElement, commonElementnested);
						}
						mutableModel.appendChild(rowNode, commonElement);
					}

					else if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> iter = ((List<Object>) resultIterator.next()).iterator();
						N commonElement = noteFactory.createElement("", output.getParameterName(), "");

						while (iter.hasNext()) {
							N commonElementnested = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge, commonElement,
									iter.next(), commonElementnested);
							mutableModel.appendChild(commonElement, commonElementnested);
						}
						mutableModel.appendChild(rowNode, commonElement);
					}

				} else {

					// Scalar and UDT items are told apart by the configured data type, not by the
					// column's CQL type, and scalars are converted using that configured type
					// name.
					N commonElement = noteFactory.createElement("", output.getParameterName(), "");
					if (GenerateQueryOutputDataUtil.getDataType(output.getDataType()).equalsIgnoreCase("udt")) {
						UDTValue udtValue = (UDTValue) resultIterator.next();
						if (udtValue != null) {
							UserType userType = udtValue.getType();
							prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, commonElement,
									noteFactory, mutableModel, atomBridge, false, udtValue, rowNode);
						}
					} else {
						A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(output.getDataType(),
								atomBridge, resultIterator.next());
						if (paramValue != null) {
							mutableModel.appendChild(commonElement,
									noteFactory.createText(atomBridge.getC14NForm(paramValue)));
							mutableModel.appendChild(rowNode, commonElement);
						}
					}
				}
			}
		}
	}

	/**
	 * Appends the nodes for a nested collection, UDT or scalar value below the
	 * given parent node.
	 */
	@SuppressWarnings("unchecked")
	private <A> void generateOutputNodeForNestedCollection(DataType cqlType, String parameterName, int count,
			MutableModel<N> mutableModel, NodeFactory<N> noteFactory, AtomBridge<A> atomBridge, N parameternode,
			Object value, N childnode) {

		// Renders value, whose CQL type is cqlType, into childnode and attaches childnode to
		// parameternode. count numbers generated element names: items at depth count become
		// node<count> and their children node<count+1>. For a list or set of non-collections, each
		// item becomes its own parameterName element inside childnode and childnode is not
		// attached here, so callers attach it.
		String typeName = cqlType.getName().name();

		if (cqlType.getName().name().equalsIgnoreCase("list")) {

			// Example: a list of lists at count 1 gives a node1 element per inner list, and each
			// inner item becomes a node2 element inside its node1.
			if (cqlType.getTypeArguments().get(0).isCollection()) {
				Iterator<Object> resultIterator = ((List<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", "node" + count, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
				mutableModel.appendChild(parameternode, childnode);
			}

			else {
				Iterator<Object> resultIterator = ((List<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", parameterName, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
			}
		}

		else if (cqlType.getName().name().equalsIgnoreCase("set")) {
			if (cqlType.getTypeArguments().get(0).isCollection()) {
				Iterator<Object> resultIterator = ((Set<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", "node" + count, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
				mutableModel.appendChild(parameternode, childnode);
			} else {
				Iterator<Object> resultIterator = ((Set<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", parameterName, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
			}
		}

		else if (typeName.equalsIgnoreCase("map")) {
			// Map entries are flattened into childnode as alternating Key and Value elements, e.g.
			// {a:1,b:2} gives Key a, Value 1, Key b, Value 2 in the map's iteration order;
			// childnode is attached once all entries are written.
			Iterator<Object> resultIterator = ((Map<Object, Object>) value).keySet().iterator();

			while (resultIterator.hasNext()) {
				DataType cqlTypeNestedKey = cqlType.getTypeArguments().get(0);
				Object mapkey = resultIterator.next();

				// Collection keys are rendered item by item under the name Key; map keys and UDT
				// keys get a fresh Key element filled by a recursive call.
				if (cqlTypeNestedKey.isCollection()) {

					if (cqlTypeNestedKey.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNestedKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((Collection<Object>) mapkey).iterator();
							while (itr != null && itr.hasNext()) {
								generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Key", 1, mutableModel, noteFactory, atomBridge,
										parameternode, itr.next(), childnode);
							}
						} else if (cqlTypeNestedKey.getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("set")) {
							itr = ((Collection<Object>) mapkey).iterator();
							while (itr != null && itr.hasNext()) {
								generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Key", 1, mutableModel, noteFactory, atomBridge,
										parameternode, itr.next(), childnode);
							}
						} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("map")) {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, childnode, mapkey, keyElement);
						} else {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0),
									"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode, mapkey,
									keyElement);
						}

					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) mapkey).iterator();

						while (itr != null && itr.hasNext()) {
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, parameternode, itr.next(), childnode);
						}
					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) mapkey).iterator();

						while (itr != null && itr.hasNext()) {
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, parameternode, itr.next(), childnode);
						}

					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("map")) {
						N keyElement = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedKey, "Key", 1, mutableModel, noteFactory,
								atomBridge, childnode, mapkey, keyElement);
					} else {
						N keyElement = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0),
								"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode, mapkey,
								keyElement);
					}

				} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("udt")) {
					N keyElement = noteFactory.createElement("", "Key", "");
					generateOutputNodeForNestedCollection(cqlTypeNestedKey, "node" + (count + 1), 1, mutableModel,
							noteFactory, atomBridge, childnode, mapkey, keyElement);
				} else {
					// Scalar keys are converted by their CQL type name; a key that converts to
					// null adds no Key element.
					N keyElement = noteFactory.createElement("", "Key", "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							cqlTypeNestedKey.getName().name(), atomBridge, mapkey);
					if (paramValue != null) {
						mutableModel.appendChild(keyElement, noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, keyElement);
					}

				}

				// Values follow the same rules as keys, with Value in place of Key, each value
				// looked up in the map by the current key.
				DataType cqlTypeNestedValue = cqlType.getTypeArguments().get(1);

				if (cqlTypeNestedValue.isCollection()) {

					if (cqlTypeNestedValue.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNestedValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((List<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();

							while (itr != null && itr.hasNext()) {
								generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Value", 1, mutableModel, noteFactory, atomBridge,
										parameternode, itr.next(), childnode);
							}
						} else if (cqlTypeNestedValue.getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("set")) {
							itr = ((Set<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();

							while (itr != null && itr.hasNext()) {
								generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Value", 1, mutableModel, noteFactory, atomBridge,
										parameternode, itr.next(), childnode);
							}
						} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("map")) {

							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, childnode,
									((Map<Object, Object>) value).get(mapkey), valueElement);
						} else {
							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0),
									"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode,
									((Map<Object, Object>) value).get(mapkey), valueElement);
						}

					}

					else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();

						while (itr != null && itr.hasNext()) {
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, parameternode, itr.next(), childnode);
						}
					}

					else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();

						while (itr != null && itr.hasNext()) {
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, parameternode, itr.next(), childnode);
						}

					} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("map")) {

						N valueElement = noteFactory.createElement("", "Value", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedValue, "node" + (count + 1), 1, mutableModel,
								noteFactory, atomBridge, childnode, ((Map<Object, Object>) value).get(mapkey),
								valueElement);

					} else {
						N valueElement = noteFactory.createElement("", "Value", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0),
								"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode,
								((Map<Object, Object>) value).get(mapkey), valueElement);
					}

				} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("udt")) {

					N valueElement = noteFactory.createElement("", "Value", "");
					generateOutputNodeForNestedCollection(cqlTypeNestedValue, "node" + (count + 1), 1, mutableModel,
							noteFactory, atomBridge, childnode, ((Map<Object, Object>) value).get(mapkey), valueElement);
				} else {

					N valueElement = noteFactory.createElement("", "Value", "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							cqlTypeNestedValue.getName().name(), atomBridge,
							((Map<Object, Object>) value).get(mapkey));
					if (paramValue != null) {
						mutableModel.appendChild(valueElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, valueElement);
					}
				}
			}
			mutableModel.appendChild(parameternode, childnode);
		} else if (typeName.equalsIgnoreCase("udt")) {
			// UDT values become one element per field inside childnode, named after the field:
			// nested UDT fields recurse, collection fields add one field-named element per item,
			// and scalar fields add text when not null. childnode is attached after all fields.
			UserType userType = (UserType) cqlType;
			UDTValue udtValue = (UDTValue) value;
			for (String fieldName : userType.getFieldNames()) {
				if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("udt")) {
					N commonElementudt = noteFactory.createElement("", fieldName, "");
					generateOutputNodeForNestedCollection(userType.getFieldType(fieldName), fieldName, 1, mutableModel,
							noteFactory, atomBridge, childnode, udtValue.getObject(fieldName), commonElementudt);
				} else if (userType.getFieldType(fieldName).isCollection()) {
					DataType cqlTypeNested = userType.getFieldType(fieldName);

					// A field holding a collection of collections is walked one level, and each
					// inner collection is rendered with its own type under a field-named element.
					if (cqlTypeNested.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((List<Object>) udtValue.getObject(fieldName)).iterator();

							while (itr != null && itr.hasNext()) {
								N commonElementudt = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(),
										commonElementudt);
							}
						} else if (cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set")) {
							itr = ((Set<Object>) udtValue.getObject(fieldName)).iterator();
							while (itr != null && itr.hasNext()) {
								N commonElementudt = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(),
										commonElementudt);
							}
						} else {
							itr = ((Collection<Object>) udtValue.getObject(fieldName)).iterator();
							while (itr != null && itr.hasNext()) {
								N commonElementNested = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementNested);
							}
						}
					} else if (cqlTypeNested.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) udtValue.getObject(fieldName)).iterator();

						while (itr != null && itr.hasNext()) {
							N commonElementudt = noteFactory.createElement("", fieldName, "");
							generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementudt);
						}
					} else if (cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) udtValue.getObject(fieldName)).iterator();
						while (itr != null && itr.hasNext()) {
							N commonElementudt = noteFactory.createElement("", fieldName, "");
							generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementudt);
						}
					} else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {
						N commonElementudt = noteFactory.createElement("", fieldName, "");
						generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
								mutableModel, noteFactory, atomBridge, childnode, udtValue.getObject(fieldName),
								commonElementudt);
					} else {
						N commonElementudt = noteFactory.createElement("", fieldName, "");
						generateOutputNodeForNestedCollection(cqlTypeNested, fieldName, 1, mutableModel, noteFactory,
								atomBridge, childnode, udtValue.getObject(fieldName), commonElementudt);
					}
				} else {
					N commonElementNested = noteFactory.createElement("", fieldName, "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							userType.getFieldType(fieldName).getName().name(), atomBridge,
							udtValue.getObject(fieldName));
					if (paramValue != null) {
						mutableModel.appendChild(commonElementNested,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, commonElementNested);
					}
				}
			}
			mutableModel.appendChild(parameternode, childnode);
		} else {
			// Leaf case: the value's canonical text goes into childnode, and childnode is attached
			// only when conversion gives a non-null value.
			A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(typeName, atomBridge, value);
			if (paramValue != null) {
				mutableModel.appendChild(childnode, noteFactory.createText(atomBridge.getC14NForm(paramValue)));
				mutableModel.appendChild(parameternode, childnode);
			}
		}
	}

	/**
	 * Reads a list field of a UDT with an explicit element class and adds one column-named element
	 * per item under rowNode: UDT items with their fields, scalars with text.
	 */
	private <A> void generateListInUDTTypeOutputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, N rowNode, String datatypeName, String columnaName,
			UDTValue udtValueFromResultRow) {
		List list = null;

		// UDT items are read as UDTValue; other items use the class
		// GenerateQueryOutputDataUtil.getClass maps the type name to, so that name must map to a
		// class the driver can decode the field into.
		if (GenerateQueryOutputDataUtil.getDataType(datatypeName).equalsIgnoreCase("UDT")) {
			list = udtValueFromResultRow.getList(columnaName, UDTValue.class);
		} else {
			Class datatypeClass = GenerateQueryOutputDataUtil.getClass(datatypeName);
			list = udtValueFromResultRow.getList(columnaName, datatypeClass);
		}

		if (list != null) {
			Iterator<Object> resultIterator = list.iterator();
			while (resultIterator.hasNext()) {

				N commonElement = noteFactory.createElement("", columnaName, "");
				if (GenerateQueryOutputDataUtil.getDataType(datatypeName).equalsIgnoreCase("udt")) {
					UDTValue udtValue = (UDTValue) resultIterator.next();
					if (udtValue != null) {
						UserType userType = udtValue.getType();
						prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, commonElement,
								noteFactory, mutableModel, atomBridge, false, udtValue, rowNode);
					}
				} else {
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(datatypeName, atomBridge,
							resultIterator.next());
					if (paramValue != null) {
						mutableModel.appendChild(commonElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(rowNode, commonElement);
					}
				}
			}
		}
	}

	/**
	 * Like prepareUDTOutputParameters, but for UDTs found inside collections and maps: nested UDT
	 * fields still go to prepareOutputParametersForComplexUDT, collection fields go to
	 * generateOutputNodeForNestedCollection with parentNode as the attach point, and scalar fields
	 * become text elements.
	 */
	private <A> void prepareUDTOutputParametersCollectionTypes(Collection<String> fieldNames, UserType userType,
			N commonElement, NodeFactory<N> noteFactory, MutableModel<N> mutableModel, AtomBridge<A> atomBridge,
			boolean isComplexUDT, UDTValue udtValue, N parentNode) {

		for (String field : fieldNames) {
			if (!isComplexUDT && userType.getFieldType(field).getName().name().equalsIgnoreCase("UDT")) {
				prepareOutputParametersForComplexUDT(noteFactory, mutableModel, atomBridge, commonElement,
						userType.getFieldType(field), commonElement, field, udtValue);
			} else if (userType.getFieldType(field).getName().name().equalsIgnoreCase("UDT")) {

				UDTValue complexUdtValue = udtValue.getUDTValue(field);
				prepareUDTOutputParametersCollectionTypes(fieldNames, udtValue.getType(), commonElement, noteFactory,
						mutableModel, atomBridge, true, complexUdtValue, parentNode);

			} else if (userType.getFieldType(field).isCollection()) {

				generateOutputNodeForNestedCollection(userType.getFieldType(field), field, 1, mutableModel, noteFactory,
						atomBridge, parentNode, udtValue.getObject(field), commonElement);

			} else {
				A paramValue = GenerateQueryOutputDataUtil.convertOptionalRequiredOutputDataUDT(
						userType.getFieldType(field).getName().name(), atomBridge, udtValue, field);
				N commonElementForComplexUDT = noteFactory.createElement("", field, "");
				if (paramValue != null) {
					mutableModel.appendChild(commonElementForComplexUDT,
							noteFactory.createText(atomBridge.getC14NForm(paramValue)));
					mutableModel.appendChild(commonElement, commonElementForComplexUDT);
				}
			}

		}
		// commonElement is appended to parentNode in every case, even when no field produced a
		// child, so a UDT item whose fields are all null still shows as an empty element.
		mutableModel.appendChild(parentNode, commonElement);
	}

	/**
	 * Set counterpart of generateListTypeOutputNode: one parameter-named element per set item, in
	 * the set's iteration order, with the same handling for nested collections, UDTs and scalars.
	 */
	private <A> void generateSetTypeOutputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, N rowNode, ParameterProperties output, Row resultRow) {
		DataType dt = resultRow.getColumnDefinitions().getType(output.getParameterName());
		TypeToken typeToken = poolObject.getSession().getCluster().getConfiguration().getCodecRegistry()
				.codecFor(dt.getTypeArguments().get(0)).getJavaType();
		Set<Object> set = resultRow.getSet(output.getParameterName(), typeToken);
		if (set != null) {
			Iterator<Object> resultIterator = set.iterator();

			while (resultIterator.hasNext()) {

				if (dt.getTypeArguments().get(0).isCollection()) {

					if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("map")) {

						N commonElement = noteFactory.createElement("", output.getParameterName(), "");
						generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0), "node1", 1, mutableModel,
								noteFactory, atomBridge, rowNode, resultIterator.next(), commonElement);
						mutableModel.appendChild(rowNode, commonElement);
					}

					else if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> iter = ((Set<Object>) resultIterator.next()).iterator();
						N commonElement = noteFactory.createElement("", output.getParameterName(), "");
						while (iter.hasNext()) {
							N commonElementnested = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge, commonElement,
									iter.next(), commonElementnested);
							mutableModel.appendChild(commonElement, commonElementnested);
						}
						mutableModel.appendChild(rowNode, commonElement);
					}

					else if (dt.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> iter = ((List<Object>) resultIterator.next()).iterator();
						N commonElement = noteFactory.createElement("", output.getParameterName(), "");
						while (iter.hasNext()) {
							N commonElementnested = noteFactory.createElement("", "node1", "");
							generateOutputNodeForNestedCollection(dt.getTypeArguments().get(0).getTypeArguments()
									.get(0), "node2", 1, mutableModel, noteFactory, atomBridge, commonElement,
									iter.next(), commonElementnested);
							mutableModel.appendChild(commonElement, commonElementnested);
						}
						mutableModel.appendChild(rowNode, commonElement);
					}

				} else {

					N commonElement = noteFactory.createElement("", output.getParameterName(), "");
					if (GenerateQueryOutputDataUtil.getDataType(output.getDataType()).equalsIgnoreCase("udt")) {
						UDTValue udtValue = (UDTValue) resultIterator.next();
						if (udtValue != null) {
							UserType userType = udtValue.getType();
							prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, commonElement,
									noteFactory, mutableModel, atomBridge, false, udtValue, rowNode);
						}

					} else {
						A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(output.getDataType(),
								atomBridge, resultIterator.next());
						if (paramValue != null) {
							mutableModel.appendChild(commonElement,
									noteFactory.createText(atomBridge.getC14NForm(paramValue)));
							mutableModel.appendChild(rowNode, commonElement);
						}
					}
				}
			}
		}
	}

	/**
	 * Set counterpart of generateListInUDTTypeOutputNode, reading the UDT field as a set of the
	 * mapped element class.
	 */
	@SuppressWarnings("unchecked")
	private <A> void generateSetTypeInUDTOutputNode(MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, N rowNode, String datatypeName, String columnaName,
			UDTValue udtValueFromResultRow) {
		Set set = null;

		if (GenerateQueryOutputDataUtil.getDataType(datatypeName).equalsIgnoreCase("UDT")) {
			set = udtValueFromResultRow.getSet(columnaName, UDTValue.class);
		} else {
			Class datatypeClass = GenerateQueryOutputDataUtil.getClass(datatypeName);
			set = udtValueFromResultRow.getSet(columnaName, datatypeClass);
		}

		if (set != null) {
			Iterator<Object> resultIterator = set.iterator();

			while (resultIterator.hasNext()) {
				N commonElement = noteFactory.createElement("", columnaName, "");
				if (GenerateQueryOutputDataUtil.getDataType(datatypeName).equalsIgnoreCase("udt")) {

					UDTValue udtValue = (UDTValue) resultIterator.next();
					if (udtValue != null) {
						UserType userType = udtValue.getType();
						prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, commonElement,
								noteFactory, mutableModel, atomBridge, false, udtValue, rowNode);
					}

				} else {
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(datatypeName, atomBridge,
							resultIterator.next());
					if (paramValue != null) {
						mutableModel.appendChild(commonElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(rowNode, commonElement);
					}
				}

			}

		}

	}

	/**
	 * Adds one parameter-named element per map entry to the row, each holding the key and then the
	 * value. Example: a map of text to int {a:1,b:2} named m gives two m elements, one with Key a
	 * and Value 1, one with Key b and Value 2.
	 */
	@SuppressWarnings("unchecked")
	private <A> void generateMapTypeOutputNode(N rowNode, NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			ParameterProperties output, Row resultRow, AtomBridge<A> atomBridge) {
		DataType dt = resultRow.getColumnDefinitions().getType(output.getParameterName());
		TypeToken typeTokenKey = poolObject.getSession().getCluster().getConfiguration().getCodecRegistry()
				.codecFor(dt.getTypeArguments().get(0)).getJavaType();
		TypeToken typeTokenValue = poolObject.getSession().getCluster().getConfiguration().getCodecRegistry()
				.codecFor(dt.getTypeArguments().get(1)).getJavaType();
		Map<Object, Object> map = resultRow.getMap(output.getParameterName(), typeTokenKey, typeTokenValue);
		if (map != null) {
			Iterator<Object> keySet = map.keySet().iterator();

			// The key iterator advances once per pass and the loop runs map.size() times, so every
			// entry is visited once in the map's iteration order.
			for (int i = 0; i < map.size(); i++) {
				DataType dtKey = dt.getTypeArguments().get(0);
				DataType dtValue = dt.getTypeArguments().get(1);
				N mapNode = noteFactory.createElement("", output.getParameterName(), "");
				Object mapKey = keySet.next();

				// A map key gets its own Key element, built and attached by the nested builder;
				// list and set keys write their items as Key elements directly into the entry
				// element.
				if (dtKey.isCollection()) {

					if (dtKey.getName().name().equalsIgnoreCase("map")) {
						N keyElement = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollection(dtKey, "Key", 1, mutableModel, noteFactory, atomBridge,
								mapNode, mapKey, keyElement);
					} else {
						generateOutputNodeForNestedCollection(dtKey, "Key", 1, mutableModel, noteFactory, atomBridge,
								mapNode, mapKey, mapNode);
					}
				} else {

					N keyElement = noteFactory.createElement("", "Key", "");

					if (GenerateQueryOutputDataUtil.getDataType(dtKey.getName().name()).equalsIgnoreCase("udt")) {
						UDTValue udtValue = (UDTValue) mapKey;
						if (udtValue != null) {
							UserType userType = udtValue.getType();
							prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, keyElement,
									noteFactory, mutableModel, atomBridge, false, udtValue, mapNode);
						}
					} else {
						// When the configured data type holds two names separated by a semicolon,
						// the first names the key type and the second the value type; otherwise
						// the CQL type name of the key is used.
						String[] mapParDataType = output.getDataType().split(";");
						String dataType = "";
						if (mapParDataType.length > 1) {

							Class keyClass = GenerateQueryOutputDataUtil.getClass(mapParDataType[0]);
							Class valueClass = GenerateQueryOutputDataUtil.getClass(mapParDataType[1]);
							if (keyClass.equals(Object.class)) {
								keyClass = UDTValue.class;
							}

							if (valueClass.equals(Object.class)) {
								valueClass = UDTValue.class;
							}

							dataType = mapParDataType[0];
							resultRow.getMap(output.getParameterName(), keyClass, valueClass);
						} else {
							dataType = dtKey.getName().name();
						}

						A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(dataType, atomBridge,
								mapKey);
						if (paramValue != null) {
							mutableModel.appendChild(keyElement,
									noteFactory.createText(atomBridge.getC14NForm(paramValue)));
							mutableModel.appendChild(mapNode, keyElement);
						}
					}
				}

				// Values are handled like keys, with Value elements and the second name from the
				// configured data type.
				if (dtValue.isCollection()) {

					if (dtValue.getName().name().equalsIgnoreCase("map")) {
						N valueElement = noteFactory.createElement("", "Value", "");

						generateOutputNodeForNestedCollection(dtValue, "Value", 1, mutableModel, noteFactory,
								atomBridge, mapNode, map.get(mapKey), valueElement);
					} else {
						generateOutputNodeForNestedCollection(dtValue, "Value", 1, mutableModel, noteFactory,
								atomBridge, mapNode, map.get(mapKey), mapNode);
					}
				} else {

					// UDT values go through prepareUDTOutputParametersCollectionTypes, which
					// attaches the Value element to the entry; scalar values are attached only
					// when the converted value is not null.
					N valueElement = noteFactory.createElement("", "Value", "");
					if (GenerateQueryOutputDataUtil.getDataType(dtValue.getName().name()).equalsIgnoreCase("udt")) {

						UDTValue udtValue = (UDTValue) map.get(mapKey);
						if (udtValue != null) {
							UserType userType = udtValue.getType();
							prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, valueElement,
									noteFactory, mutableModel, atomBridge, false, udtValue, mapNode);
						}
					} else {
						String[] mapParDataType = output.getDataType().split(";");
						String dataType = "";
						if (mapParDataType.length > 1) {
							Class keyClass = GenerateQueryOutputDataUtil.getClass(mapParDataType[0]);
							Class valueClass = GenerateQueryOutputDataUtil.getClass(mapParDataType[1]);
							if (keyClass.equals(Object.class)) {
								keyClass = UDTValue.class;
							}

							if (valueClass.equals(Object.class)) {
								valueClass = UDTValue.class;
							}

							dataType = mapParDataType[1];

							resultRow.getMap(output.getParameterName(), keyClass, valueClass);
						} else {
							dataType = dtValue.getName().name();
						}

						A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(dataType, atomBridge,
								map.get(mapKey));
						if (paramValue != null) {
							mutableModel.appendChild(valueElement,
									noteFactory.createText(atomBridge.getC14NForm(paramValue)));
							mutableModel.appendChild(mapNode, valueElement);
						}
					}

				}

				// Each entry element is appended to the row after both its key and value are
				// filled.
				mutableModel.appendChild(rowNode, mapNode);
			}
		}
	}

	/**
	 * Reads a map field of a UDT with explicit key and value classes and adds one column-named
	 * element per entry to rowNode, holding a Key and a Value element built like those of
	 * generateMapTypeOutputNode.
	 */
	@SuppressWarnings("unchecked")
	private <A> void generateMapTypeInUDTOutputNode(N rowNode, NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			String datatypeKeyName, String datatypeValueName, String columnaName, UDTValue udtValueFromResultRow,
			AtomBridge<A> atomBridge) {

		Class keyClass = GenerateQueryOutputDataUtil.getClass(datatypeKeyName);
		Class valueClass = GenerateQueryOutputDataUtil.getClass(datatypeValueName);
		// A type name that maps to Object.class is read as UDTValue instead, so UDT keys and
		// values decode as UDT values.
		if (keyClass.equals(Object.class)) {
			keyClass = UDTValue.class;
		}

		if (valueClass.equals(Object.class)) {
			valueClass = UDTValue.class;
		}

		Map<Object, Object> map = udtValueFromResultRow.getMap(columnaName, keyClass, valueClass);
		if (map != null) {
			Iterator<Object> keySet = map.keySet().iterator();

			for (int i = 0; i < map.size(); i++) {

				N mapNode = noteFactory.createElement("", columnaName, "");
				N keyElement = noteFactory.createElement("", "Key", "");
				N valueElement = noteFactory.createElement("", "Value", "");
				Object mapKey = keySet.next();
				// UDT keys are written by prepareUDTOutputParametersCollectionTypes, which appends
				// the Key element to the entry itself; scalar keys are added only when conversion
				// gives a non-null value.
				if (GenerateQueryOutputDataUtil.getDataType(datatypeKeyName).equalsIgnoreCase("udt")) {
					UDTValue udtValue = (UDTValue) mapKey;
					if (udtValue != null) {
						UserType userType = udtValue.getType();
						prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, keyElement,
								noteFactory, mutableModel, atomBridge, false, udtValue, mapNode);
					}
				} else {
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(datatypeKeyName, atomBridge,
							mapKey);
					if (paramValue != null) {
						mutableModel.appendChild(keyElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(mapNode, keyElement);
					}
				}

				if (GenerateQueryOutputDataUtil.getDataType(datatypeValueName).equalsIgnoreCase("udt")) {
					UDTValue udtValue = (UDTValue) map.get(mapKey);
					if (udtValue != null) {
						UserType userType = udtValue.getType();
						prepareUDTOutputParametersCollectionTypes(userType.getFieldNames(), userType, valueElement,
								noteFactory, mutableModel, atomBridge, false, udtValue, mapNode);
					}
				} else {
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(datatypeValueName,
							atomBridge, map.get(mapKey));
					if (paramValue != null) {
						mutableModel.appendChild(valueElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(mapNode, valueElement);
					}
				}

				mutableModel.appendChild(rowNode, mapNode);
			}
		}
	}

	/**
	 * Same rendering as generateOutputNodeForNestedCollection, used for collection items inside
	 * UDT fields, and it recurses into that method rather than into itself. In the map branch it
	 * differs: when a key or value is a list or set, each item gets its own new Key or Value
	 * element under childnode instead of reusing childnode.
	 */
	@SuppressWarnings("unchecked")
	private <A> void generateOutputNodeForNestedCollectionUDT(DataType cqlType, String parameterName, int count,
			MutableModel<N> mutableModel, NodeFactory<N> noteFactory, AtomBridge<A> atomBridge, N parameternode,
			Object value, N childnode) {

		String typeName = cqlType.getName().name();

		if (cqlType.getName().name().equalsIgnoreCase("list")) {

			if (cqlType.getTypeArguments().get(0).isCollection()) {
				Iterator<Object> resultIterator = ((List<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", "node" + count, "");
					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
				mutableModel.appendChild(parameternode, childnode);
			}

			else {
				Iterator<Object> resultIterator = ((List<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", parameterName, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
			}
		}

		else if (cqlType.getName().name().equalsIgnoreCase("set")) {
			if (cqlType.getTypeArguments().get(0).isCollection()) {
				Iterator<Object> resultIterator = ((Set<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", "node" + count, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
				mutableModel.appendChild(parameternode, childnode);
			} else {
				Iterator<Object> resultIterator = ((Set<Object>) value).iterator();

				while (resultIterator != null && resultIterator.hasNext()) {
					N commonElementnested = noteFactory.createElement("", parameterName, "");

					generateOutputNodeForNestedCollection(cqlType.getTypeArguments().get(0), "node" + (count + 1),
							count + 1, mutableModel, noteFactory, atomBridge, childnode, resultIterator.next(),
							commonElementnested);
					mutableModel.appendChild(childnode, commonElementnested);
				}
			}
		}

		else if (typeName.equalsIgnoreCase("map")) {
			Iterator<Object> resultIterator = ((Map<Object, Object>) value).keySet().iterator();

			while (resultIterator.hasNext()) {
				DataType cqlTypeNestedKey = cqlType.getTypeArguments().get(0);
				Object mapkey = resultIterator.next();

				if (cqlTypeNestedKey.isCollection()) {

					if (cqlTypeNestedKey.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNestedKey.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((Collection<Object>) mapkey).iterator();
							while (itr != null && itr.hasNext()) {

								N keyElement = noteFactory.createElement("", "Key", "");
								generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Key", 1, mutableModel, noteFactory, atomBridge,
										childnode, itr.next(), keyElement);
							}
						} else if (cqlTypeNestedKey.getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("set")) {
							itr = ((Collection<Object>) mapkey).iterator();
							while (itr != null && itr.hasNext()) {
								N keyElement = noteFactory.createElement("", "Key", "");
								generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Key", 1, mutableModel, noteFactory, atomBridge,
										childnode, itr.next(), keyElement);
							}
						} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("map")) {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, childnode, mapkey, keyElement);
						} else {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0),
									"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode, mapkey,
									keyElement);
						}

					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) mapkey).iterator();
						while (itr != null && itr.hasNext()) {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), keyElement);
						}
					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) mapkey).iterator();
						while (itr != null && itr.hasNext()) {
							N keyElement = noteFactory.createElement("", "Key", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0), "Key", 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), keyElement);
						}

					} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("map")) {
						N keyElement = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedKey, "Key", 1, mutableModel, noteFactory,
								atomBridge, childnode, mapkey, keyElement);
					} else {
						N keyElement = noteFactory.createElement("", "Key", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedKey.getTypeArguments().get(0),
								"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode, mapkey,
								keyElement);
					}

				} else if (cqlTypeNestedKey.getName().name().equalsIgnoreCase("udt")) {
					N keyElement = noteFactory.createElement("", "Key", "");
					generateOutputNodeForNestedCollection(cqlTypeNestedKey, "node" + (count + 1), 1, mutableModel,
							noteFactory, atomBridge, childnode, mapkey, keyElement);
				} else {
					N keyElement = noteFactory.createElement("", "Key", "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							cqlTypeNestedKey.getName().name(), atomBridge, mapkey);
					if (paramValue != null) {
						mutableModel.appendChild(keyElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, keyElement);
					}
				}

				DataType cqlTypeNestedValue = cqlType.getTypeArguments().get(1);

				if (cqlTypeNestedValue.isCollection()) {

					if (cqlTypeNestedValue.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNestedValue.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((List<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();
							while (itr != null && itr.hasNext()) {
								N valueElement = noteFactory.createElement("", "Value", "");
								generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Value", 1, mutableModel, noteFactory, atomBridge,
										childnode, itr.next(), valueElement);
							}
						} else if (cqlTypeNestedValue.getTypeArguments().get(0).getName().name()
								.equalsIgnoreCase("set")) {
							itr = ((Set<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();
							while (itr != null && itr.hasNext()) {
								N valueElement = noteFactory.createElement("", "Value", "");
								generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0)
										.getTypeArguments().get(0), "Value", 1, mutableModel, noteFactory, atomBridge,
										childnode, itr.next(), valueElement);
							}
						} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("map")) {
							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, childnode,
									((Map<Object, Object>) value).get(mapkey), valueElement);
						} else {
							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0),
									"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode,
									((Map<Object, Object>) value).get(mapkey), valueElement);
						}

					} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();
						while (itr != null && itr.hasNext()) {
							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, childnode, itr.next(), valueElement);
						}
					} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) ((Map<Object, Object>) value).get(mapkey)).iterator();
						while (itr != null && itr.hasNext()) {
							N valueElement = noteFactory.createElement("", "Value", "");
							generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0), "Value",
									1, mutableModel, noteFactory, atomBridge, childnode, itr.next(), valueElement);
						}

					} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("map")) {
						N valueElement = noteFactory.createElement("", "Value", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedValue, "node" + (count + 1), 1, mutableModel,
								noteFactory, atomBridge, childnode, ((Map<Object, Object>) value).get(mapkey),
								valueElement);
					} else {
						N valueElement = noteFactory.createElement("", "Value", "");
						generateOutputNodeForNestedCollection(cqlTypeNestedValue.getTypeArguments().get(0),
								"node" + (count + 1), 1, mutableModel, noteFactory, atomBridge, childnode,
								((Map<Object, Object>) value).get(mapkey), valueElement);
					}

				} else if (cqlTypeNestedValue.getName().name().equalsIgnoreCase("udt")) {
					N valueElement = noteFactory.createElement("", "Value", "");
					generateOutputNodeForNestedCollection(cqlTypeNestedValue, "node" + (count + 1), 1, mutableModel,
							noteFactory, atomBridge, childnode, ((Map<Object, Object>) value).get(mapkey),
							valueElement);
				} else {
					N valueElement = noteFactory.createElement("", "Value", "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							cqlTypeNestedValue.getName().name(), atomBridge,
							((Map<Object, Object>) value).get(mapkey));
					if (paramValue != null) {
						mutableModel.appendChild(valueElement,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, valueElement);
					}
				}
			}
			// As in the other method, childnode is attached to parameternode only after every
			// entry is written.
			mutableModel.appendChild(parameternode, childnode);
		} else if (typeName.equalsIgnoreCase("udt")) {
			UserType userType = (UserType) cqlType;
			UDTValue udtValue = (UDTValue) value;
			for (String fieldName : userType.getFieldNames()) {
				if (userType.getFieldType(fieldName).getName().name().equalsIgnoreCase("udt")) {
					N commonElementudt = noteFactory.createElement("", fieldName, "");
					generateOutputNodeForNestedCollection(userType.getFieldType(fieldName), fieldName, 1, mutableModel,
							noteFactory, atomBridge, childnode, udtValue.getObject(fieldName), commonElementudt);
				} else if (userType.getFieldType(fieldName).isCollection()) {
					DataType cqlTypeNested = userType.getFieldType(fieldName);

					if (cqlTypeNested.getTypeArguments().get(0).isCollection()) {
						Iterator<Object> itr = null;
						if (cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("list")) {
							itr = ((List<Object>) udtValue.getObject(fieldName)).iterator();
							while (itr != null && itr.hasNext()) {
								N commonElementudt = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(),
										commonElementudt);
							}
						} else if (cqlTypeNested.getTypeArguments().get(0).getName().name().equalsIgnoreCase("set")) {
							itr = ((Set<Object>) udtValue.getObject(fieldName)).iterator();
							while (itr != null && itr.hasNext()) {
								N commonElementudt = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(),
										commonElementudt);
							}
						} else {
							itr = ((Collection<Object>) udtValue.getObject(fieldName)).iterator();
							while (itr != null && itr.hasNext()) {
								N commonElementNested = noteFactory.createElement("", fieldName, "");
								generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName,
										1, mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementNested);
							}
						}
					} else if (cqlTypeNested.getName().name().equalsIgnoreCase("list")) {
						Iterator<Object> itr = ((List<Object>) udtValue.getObject(fieldName)).iterator();
						while (itr != null && itr.hasNext()) {
							N commonElementudt = noteFactory.createElement("", fieldName, "");
							generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementudt);
						}
					} else if (cqlTypeNested.getName().name().equalsIgnoreCase("set")) {
						Iterator<Object> itr = ((Set<Object>) udtValue.getObject(fieldName)).iterator();
						while (itr != null && itr.hasNext()) {
							N commonElementudt = noteFactory.createElement("", fieldName, "");
							generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
									mutableModel, noteFactory, atomBridge, childnode, itr.next(), commonElementudt);
						}
					}

					else if (cqlTypeNested.getName().name().equalsIgnoreCase("udt")) {

						N commonElementudt = noteFactory.createElement("", fieldName, "");

						generateOutputNodeForNestedCollection(cqlTypeNested.getTypeArguments().get(0), fieldName, 1,
								mutableModel, noteFactory, atomBridge, childnode, udtValue.getObject(fieldName),
								commonElementudt);

					} 
					
					else {
						N commonElementudt = noteFactory.createElement("", fieldName, "");

						generateOutputNodeForNestedCollection(cqlTypeNested, fieldName, 1, mutableModel, noteFactory,
								atomBridge, childnode, udtValue.getObject(fieldName), commonElementudt);

					}
				}

				else {
					N commonElementNested = noteFactory.createElement("", fieldName, "");
					A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(
							userType.getFieldType(fieldName).getName().name(), atomBridge,
							udtValue.getObject(fieldName));
					if (paramValue != null) {
						mutableModel.appendChild(commonElementNested,
								noteFactory.createText(atomBridge.getC14NForm(paramValue)));
						mutableModel.appendChild(childnode, commonElementNested);
					}
				}
			}
			mutableModel.appendChild(parameternode, childnode);
		} else {
			// Leaf case, identical to the other method: text goes into childnode, and childnode is
			// attached only for non-null values.
			A paramValue = GenerateQueryOutputDataUtil.convertMapSetListOutputData(typeName, atomBridge, value);
			if (paramValue != null) {
				mutableModel.appendChild(childnode, noteFactory.createText(atomBridge.getC14NForm(paramValue)));
				mutableModel.appendChild(parameternode, childnode);
			}
		}
	}

}
