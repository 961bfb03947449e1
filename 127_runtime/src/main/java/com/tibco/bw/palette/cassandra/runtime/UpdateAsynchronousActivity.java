/*
 * Runs one Cassandra write or schema statement per activity call on a worker thread and reports
 * the outcome asynchronously. init builds a pool key from the bw.domain, bw.appspace and
 * bw.appnode properties plus the shared resource's connection name, then reuses or registers a
 * ConnectionPoolObject that every executor of this activity shares. getExecutor returns a Runnable
 * that checks the statement's first keyword or BATCH header, sets consistency and tracing, binds
 * input parameters, executes through the pool and builds an ExecutionInfo output element. The
 * Runnable passes either a serializable document or a fault to the notifier, and postExecute
 * rethrows the fault or unwraps the document. init must have run before any executor uses
 * poolObject.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.TableMetadata;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Update;
import com.tibco.bw.palette.cassandra.runtime.connection.ConnectionPool;
import com.tibco.bw.palette.cassandra.runtime.connection.ConnectionPoolObject;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraActivityLifecycleFault;
import com.tibco.bw.palette.cassandra.runtime.fault.CassandraPluginException;
import com.tibco.bw.palette.cassandra.runtime.query.EntryIterator;
import com.tibco.bw.palette.cassandra.runtime.util.DateStringConvertUtil;
import com.tibco.bw.palette.cassandra.runtime.util.PaletteUtil;
import com.tibco.bw.palette.cassandra.runtime.util.StatementInputParametersBindUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.cassandra.runtime.CassandraConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * This class is the main for Cassandra UPDATE asynchronous Activity.
 *
 */
public class UpdateAsynchronousActivity<N> extends CassandraBaseClass<N> {
	
	/** The activity config. */
	@Property
	public Update activityConfig;

	/** The cassandra connection resource. */
	@Property(name = "CassandraConnection")
	public CassandraConnectionResource cassandraConnectionResource;
	
	/** The connection pool object. */
	private ConnectionPoolObject poolObject;
	
	/**
	 * Instantiates a new update asynchronous activity.
	 */
	public UpdateAsynchronousActivity() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#init()
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		try {
			// Missing properties still give a usable key, because String.valueOf and
			// StringBuilder.append write null as "null"; domain "d", appspace "s", node "n" and
			// connection "conn" give the key "d.s.n.conn".
			String domainKey = this.getBundleContext().getProperty("bw.domain");
			String appSpaceKey = this.getBundleContext().getProperty("bw.appspace");
			String appNodeKey = this.getBundleContext().getProperty("bw.appnode");
			String sharedResourceName = this.cassandraConnectionResource.getConnectionName();
			String poolName = new StringBuilder(String.valueOf(domainKey)).append(".").append(appSpaceKey)
					.append(".").append(appNodeKey).append(".").append(sharedResourceName).toString();
			// Activities that resolve to the same key share one pool entry. After a miss, the
			// object returned by put is kept rather than poolVal.
			this.poolObject = ConnectionPool.get(poolName);
			if (this.poolObject == null) {
				ConnectionPoolObject poolVal = new ConnectionPoolObject(this.cassandraConnectionResource);
				this.poolObject = ConnectionPool.put(poolName, poolVal);
			}
		} catch (Exception e) {
			// Any failure during lookup or creation ends init with a lifecycle fault. Only the
			// cause's message is carried into the fault text.
			if (activityLogger.isErrorEnabled())
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT,
						new Object[] { this.activityContext.getActivityName() });
			throw new CassandraActivityLifecycleFault("Activity init exception :"+e.getMessage());
		}

	}

	/**
	 * The Class UpdateActivityExecutor.
	 *
	 * @param <A> the generic type
	 */
	class UpdateActivityExecutor<A> implements Runnable {

		/** The notifier. */
		private AsyncActivityCompletionNotifier notifier = null;

		/** The input data. */
		private N inputData = null;

		/** The process context. */
		private ProcessContext<N> processContext = null;
		
		/**
		 * Instantiates a new update activity executor.
		 *
		 * @param notifier the notifier
		 * @param input the input
		 * @param processContext the process context
		 */
		public UpdateActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			inputData = input;
			this.processContext = processContext;
		}

	

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			// firstword stays empty when the statement is null or empty, so the keyword check
			// below is skipped and those values go straight to prepare.
			String firstword="";
			if (activityLogger.isInfoEnabled())
				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_START,
						new Object[] { activityContext.getActivityName() });

			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
						new Object[] { "Executor run()", activityContext.getActivityName(),
								activityContext.getProcessName(), activityContext.getDeploymentUnitName(),
								activityContext.getDeploymentUnitVersion() });
				String configInfo = new StringBuilder("Statement: ").append(activityConfig.getStatement())
						.append(", QueryTracing: ").append(activityConfig.isQueryTracing())
						.append(", ConsistencyLevel: ").append(activityConfig.getConsistencyLevel()).toString();

				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_CONFIGURATION,
						new Object[] { activityContext.getActivityName(), configInfo });
				// The input is serialized only when debug is enabled, so this cost is not paid
				// otherwise.
				String input = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_INPUT,
						new Object[] { activityContext.getActivityName(), input });
			}
			try {

				MutableContext<N> mutableContext = processContext.getXMLProcessingContext().getMutableContext();
				MutableModel<N> model = mutableContext.getModel();
			    // The statement text comes from the base class using this input and model. It may
			    // be null or empty, in which case no keyword check runs.
			    String cql = getCQLString(inputData, model);
			    
				if (cql != null && !"".equals(cql)) {
					cql = cql.trim();
					
					try {
						// The text is already trimmed. Any whitespace ends the first word, so
						// "update\n t set..." gives "update".
						firstword = cql.split("\\s+", 2)[0];
					} catch (Exception e) {
					}
					// The comparison is case-insensitive through toLowerCase. For example, "Insert
					// into t ..." passes here, while "select ..." or "BEGIN BATCH ..." fall
					// through to the BATCH header check.
					if (!(firstword.toLowerCase().equals("update") || firstword.toLowerCase().equals("insert")
							|| firstword.toLowerCase().equals("delete") || firstword.toLowerCase().equals("create")
							|| firstword.toLowerCase().equals("drop") || firstword.toLowerCase().equals("alter")
							|| firstword.toLowerCase().equals("truncate"))) {

						boolean isValid = checkIfValidBeginCommand(cql, firstword);
						if (!isValid) {
							if (activityLogger.isErrorEnabled())
								activityLogger.error(
										RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_SQL,
										new Object[] {
												"Invalid SQL Statement. Only SQL { UPDATE, INSERT, DELETE, CREATE, DROP, ALTER, TRUNCATE, BATCH} queries are permitted in Cassandra Update Activity" });

							// This exception is caught by the CassandraPluginException handler at
							// the end of run and handed to the notifier unchanged.
							throw new CassandraPluginException(activityContext,
									"TIBCO-BW-PALETTE-CASSANDRA-500032",
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_SQL,
									new Object[] {
											"Invalid SQL Statement. Only SQL { UPDATE, INSERT, DELETE, CREATE, DROP, ALTER, TRUNCATE, BATCH} queries are permitted in Cassandra Update Activity" });

						}
					}
				}
			
				
				
				// The configured name must match a driver enum constant exactly. An unknown name
				// makes valueOf throw IllegalArgumentException, which the generic handler turns
				// into fault 500002.
				ConsistencyLevel consitenceLevel = ConsistencyLevel.valueOf(activityConfig.getConsistencyLevel());

				Object timeZone = null;
				// timeZone stays null unless the ServerTimeZone input passes validation, so a
				// missing or invalid zone is passed to binding as null.
				String timeZoneStr = PaletteUtil.getInputParameterStringValueByName(inputData, "ServerTimeZone", model);
				if(DateStringConvertUtil.validateTimeZone(timeZoneStr)){
					timeZone = timeZoneStr;
				}
				
				// The statement is prepared through the shared pool before the parameter counts
				// are compared, so a CQL syntax problem surfaces as a DriverException first.
				PreparedStatement preStatement = poolObject.prepare(cql);

				BoundStatement boundStatement = new BoundStatement(preStatement);

				// The consistency level is set on this bound statement only and does not change
				// the session default.
				boundStatement.setConsistencyLevel(consitenceLevel);
				
				// enables/disables query tracing 
			    if(activityConfig.isQueryTracing()){
			    	boundStatement.enableTracing() ;
			    } else {
			    	boundStatement.disableTracing() ;
			    }
				
				EList<ParameterProperties> inputParameters = activityConfig.getInputParameters();
				// This placeholder count from the base class drives both the mismatch check and
				// the binding call below.
				int noOfParams = getNoOfParams(cql);
				int configuredInputParameters = inputParameters.size();
				
				// The counts are compared only if the text has a '?' or parameters are configured.
				// With 2 placeholders and 3 configured parameters, the first branch raises 500033;
				// with 3 placeholders and 2 parameters, the second branch does.
				if (cql.contains("?") || configuredInputParameters > 0) {
					if (noOfParams != configuredInputParameters) {
						if (noOfParams < configuredInputParameters) {
							if (activityLogger.isErrorEnabled())
								activityLogger.error(
										RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
										new Object[] {
												"Invalid Number Of Input Parameters - No of Parameters in table exceed no of '?' in SQL Statement" });
							throw new CassandraPluginException(activityContext,
									"TIBCO-BW-PALETTE-CASSANDRA-500033",
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
									new Object[] {
											"Invalid Number Of Input Parameters - No of Parameters in table exceed no of '?' in SQL Statement" });
						} else if (noOfParams > configuredInputParameters) {
							if (activityLogger.isErrorEnabled())
								activityLogger.error(
										RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
										new Object[] {
												"Invalid Number Of Input Parameters - No of '?' in SQL Statement exceed no of Parameters defined in table" });
							throw new CassandraPluginException(activityContext,
									"TIBCO-BW-PALETTE-CASSANDRA-500033",
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_INVALID_NO_PARAM,
									new Object[] {
											"Invalid Number Of Input Parameters - No of '?' in SQL Statement exceed no of Parameters defined in table" });
						}
					}
				}
				// Binding happens only when the statement has placeholders. Because of the check
				// above, a statement with none reaches execute unbound.
				if (noOfParams > 0) {

					if (inputParameters != null && inputParameters.size() > 0) {
						TableMetadata tableMetaData = null;
						// Table metadata is looked up in the session's logged keyspace only when a
						// table name is configured; otherwise null is passed to the binder.
						if (activityConfig.getTableName() != null) {
							tableMetaData = poolObject.getSession().getCluster().getMetadata()
									.getKeyspace(poolObject.getSession().getLoggedKeyspace())
									.getTable(activityConfig.getTableName());
						}
						StatementInputParametersBindUtil<N> statementBindUtil = new StatementInputParametersBindUtil<N>();

						statementBindUtil.bindParameterValue(processContext.getXMLProcessingContext(),
								boundStatement, inputParameters, inputData, model, noOfParams, timeZone,
								poolObject.getSession(), tableMetaData);
					}

				}
				
				// No entry iterator applies to an update result, so evalOutput receives null for
				// it.
				ResultSet resultSet = poolObject.execute(boundStatement);
				N output;
				N evalOutput = evalOutput(inputData, processContext.getXMLProcessingContext(), resultSet,null);
				output = evalOutput;
			
				
				if (getActivityLogger().isDebugEnabled()) {
					String out = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
					activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_OUTPUT,
							new Object[] { activityContext.getActivityName(), out });
				}
				if (activityLogger.isInfoEnabled())
					activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EXIT,
							new Object[] { activityContext.getActivityName() });

				// The output is wrapped so it can be handed across the notifier. postExecute
				// recovers it with getXMLDocument.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);

				notifier.setReady(wrapper);
			} catch (DriverException e) {

				Object[] message = null;
				// A driver error caused by a ClassCastException is reported as fault 500030,
				// stating that a collection item's type does not match. This log call is not
				// guarded by isErrorEnabled.
				if (e.getCause() instanceof ClassCastException) {
					message = new Object[] {
							"Invalid datatype for collection item selected in input parameter against the existing datatype." };

					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CLASS_CAST, message);

					notifier.setReady(new com.tibco.bw.palette.cassandra.runtime.fault.DriverException(
							activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500030",
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_CLASS_CAST, message));
				} else {

					// All other driver errors are converted by the base class's createDriverError.
					com.tibco.bw.palette.cassandra.runtime.fault.DriverException driverException = createDriverError(e);

					notifier.setReady(driverException);
				}
			} catch (CassandraPluginException e) {
				// These were already logged where they were thrown, so they are forwarded as they
				// are.
				notifier.setReady(e);
			} catch (Exception e) {

				if (activityLogger.isErrorEnabled())
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN,
							new Object[] { e.getMessage() });
				// Any other failure, such as a bad consistency name, becomes fault 500002 carrying
				// only the original message.
				notifier.setReady(new CassandraPluginException(activityContext,
						"TIBCO-BW-PALETTE-CASSANDRA-500002",
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN, new Object[] { e.getMessage()}));

			}
		}

	}

	
	/**
	 * Check if valid begin command.
	 *
	 * @param queryStatement the query statement
	 * @param firstword the firstword
	 * @return true, if successful
	 */
	@SuppressWarnings("null")
	private boolean checkIfValidBeginCommand(String queryStatement, String firstword) {

		boolean isValidBatchStatement = true;
		// This check runs only for statements whose first word is none of the permitted keywords,
		// so anything not starting with BEGIN is rejected here.
		if (firstword.trim().toLowerCase().equals("begin")) {

			// Splitting on runs of whitespace lets tabs and newlines separate the batch keywords,
			// as in the first-word split in run.
			String[] arrayWords = queryStatement.split("\\s+"); // split by whitespace

			// count tracks the position among non-empty words. At 0 BEGIN is expected, at 1
			// UNLOGGED, COUNTER or BATCH, and at 2 BATCH.
			int count = 0;

			for (String word : arrayWords) {
				word = word.trim();

				// first string must be BEGIN
				if (!word.isEmpty() && count == 0) {
					if (word.equalsIgnoreCase("begin")) {
					} else {
						isValidBatchStatement = false;
						return isValidBatchStatement;
					}

					isValidBatchStatement = true;
					count++;

				} else if (!word.isEmpty() && count == 1) { // then check for
															// optional arguments

					if (word.equalsIgnoreCase("unlogged") || word.equalsIgnoreCase("counter")
							|| word.equalsIgnoreCase("batch")) {
					} else {

						isValidBatchStatement = false;
						return isValidBatchStatement;
					}

					isValidBatchStatement = true;

					// BATCH directly after BEGIN accepts the statement at once. For "BEGIN BATCH
					// INSERT ...", the method returns true on the second word without reading
					// further.
					if (word.equalsIgnoreCase("batch") && count == 1) {
						return true;

					} else {
						count++;
					}

				} else if (!word.isEmpty() && count == 2) { // check for BATCH
															// string

					if (word.equalsIgnoreCase("batch")) {
					} else {
						isValidBatchStatement = false;
						return isValidBatchStatement;
					}

					isValidBatchStatement = true;

					count++;
				} else if (count > 2) {
					// Once the three header words match, the next word returns true. For example,
					// "BEGIN UNLOGGED BATCH INSERT ..." moves count 0, 1, 2, 3 and returns on
					// INSERT; the batch body is not inspected.
					return isValidBatchStatement; // true

				}

			}
		} else {
			// "BEGIN TRANSACTION" fails at count 1, while "commit ..." fails here because its
			// first word is not BEGIN.
			isValidBatchStatement = false; // first string must be BEGIN
		}

		return isValidBatchStatement;

	}

	
	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#destroy()
	 */
	@Override
	public void destroy() {
		// The debug trace records activity, process and deployment unit before the base class
		// tears down.
		if (getActivityLogger().isDebugEnabled())
			activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC,
					new Object[] { "destroy()", activityContext.getActivityName(), activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		super.destroy();
	}

	
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#postExecute(java.io.Serializable, com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// Whatever the executor passed to setReady arrives here: an ActivityFault is rethrown to
		// fail the activity, and any other value is treated as the wrapped output document.
		if (value instanceof ActivityFault)
			throw (ActivityFault) value;
		N output;
		try {
			output = ((SerializableXMLDocument<N>) value)
					.getXMLDocument(processContext.getXMLProcessingContext());
		} catch (IOException e) {
			// An IOException while unwrapping becomes a fault naming the activity; the cause is
			// not attached.
			throw new ActivityFault(activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() }));
		}
		return output;
	}

	

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#getExecutor(java.lang.Object, com.tibco.bw.runtime.ProcessContext, com.tibco.bw.runtime.AsyncActivityCompletionNotifier)
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {

		// A new executor is created for each call and holds only that call's input, context and
		// notifier, while poolObject is shared.
		return new UpdateActivityExecutor<Object>(notifier, input, processContext);
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#getRootElementName()
	 */
	@Override
	protected String getRootElementName() {

		return "ActivityOutputType";
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#getConfigCQLString()
	 */
	@Override
	protected String getConfigCQLString() {

		// The configured statement text is returned unchanged.
		return activityConfig.getStatement();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.cassandra.runtime.CassandraBaseClass#evalOutput(java.lang.Object, org.genxdm.ProcessingContext, com.datastax.driver.core.ResultSet, com.tibco.bw.palette.cassandra.runtime.query.EntryIterator)
	 */
	@Override
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processingContext, ResultSet resultSet,
			EntryIterator ei) {
		// Builds ActivityOutputType containing ExecutionInfo with QueriedHost, Applied and, when
		// tracing is on, TraceId.
		N outputType = getOutputRootElement(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		N executInfoNode = noteFactory.createElement("", "ExecutionInfo", "");
		N queryHostElement = noteFactory.createElement("", "QueriedHost", "");
		N applyElement = noteFactory.createElement("", "Applied", "");
		String queryHost = resultSet.getExecutionInfo().getQueriedHost().toString();
		mutableModel.appendChild(queryHostElement, noteFactory.createText(queryHost));
		boolean isApply = resultSet.wasApplied();
		// wasApplied is written through the atom bridge's canonical boolean form, so the text is
		// "true" or "false".
		atom = atomBridge.createBoolean(isApply);
		mutableModel.appendChild(applyElement, noteFactory.createText(atomBridge.getC14NForm(atom)));
		mutableModel.appendChild(executInfoNode, queryHostElement);
		mutableModel.appendChild(executInfoNode, applyElement);
		// TraceId is added only under the same flag that enabled tracing on the bound statement in
		// run.
		if (activityConfig.isQueryTracing()) {
			N traceIdElement = noteFactory.createElement("", "TraceId", "");
			String traceId = resultSet.getExecutionInfo().getQueryTrace().getTraceId().toString();
			mutableModel.appendChild(traceIdElement, noteFactory.createText(traceId));
			mutableModel.appendChild(executInfoNode, traceIdElement);
		}
		// ExecutionInfo is attached to the root only after all of its children have been appended.
		mutableModel.appendChild(outputType, executInfoNode);
		return outputType;
	}

}
