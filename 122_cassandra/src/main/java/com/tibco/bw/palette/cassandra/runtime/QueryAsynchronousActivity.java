/*
 * Runs a Cassandra CQL query for an asynchronous process activity and returns one page of rows per
 * call as an XML output document. init opens the session from the connection resource. getExecutor
 * looks up the EntryIterator stored in the process context under getQueryNameASContextKey() and
 * passes it to a QueryActivityExecutor. The executor either runs a new bound statement or resumes
 * the stored one from its paging state, then hands the output and the updated iterator to the
 * notifier. postExecute stores the iterator back as a process resource, so the next call in the
 * same process continues the paging.
 */
package com.tibco.bw.palette.cassandra.runtime;

import com.datastax.driver.core.BoundStatement;
import com.datastax.driver.core.ColumnDefinitions;
import com.datastax.driver.core.ConsistencyLevel;
import com.datastax.driver.core.Host;
import com.datastax.driver.core.PagingState;
import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.PreparedStatement;
import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.Session;
import com.datastax.driver.core.exceptions.DriverException;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import com.tibco.bw.palette.cassandra.model.cassandra.Query;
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
import java.util.ArrayList;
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
 * Cassandra Query activity.Asynchronously query from cassandra.
 * 
 */
public class QueryAsynchronousActivity<N> extends CassandraBaseClass<N> {
	 
    /**
     * Design-time configuration. It supplies the CQL statement, the consistency level name, the
     * tracing flag and the input and output parameter lists.
     */
    @Property
    public Query activityConfig;  
    
    /**
     * Shared connection resource. It supplies the session in init and the default fetch size in
     * getFetchSize.
     */
    @Property(name = "CassandraConnection")
    public CassandraConnectionResource cassandraConnectionResource;
	
    /**
     * Set once in init and used by every executor of this activity instance. Executors only
     * prepare and execute statements on it.
     */
    private Session session;

    /**
     * Compared case-insensitively with each column's type name, so that time columns get readable
     * text instead of the raw value.
     */
    private final String TIME_DATATYPE_NAME = "time";
    
    /**
     * Must finish before any executor runs, because executors use session without checking it for
     * null.
     */
    @Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		try {
			// Any failure to connect, whatever its type, becomes a CassandraActivityLifecycleFault
			// that carries the cause's message.
			this.session = this.cassandraConnectionResource.getConnection();
		} catch (Exception e) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT, activityContext.getActivityName());
			}
			throw new CassandraActivityLifecycleFault("Activity init exception :"+e.getMessage());
		} 
    }
    
   
    /**
     * Runs one query page off the calling thread. It always ends with exactly one
     * notifier.setReady call: the output wrapper on success, or a fault object on any exception.
     */
    class QueryActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		/**
		 * Paging state carried over from the previous call in this process. It may be null, and it
		 * is replaced with a fresh iterator when a new query starts.
		 */
		private EntryIterator ei = null;

		public QueryActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext, EntryIterator ei) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.ei = ei;
		}

		/**
		 * All exceptions are caught here and turned into notifier results, so none escape the
		 * thread.
		 */
		@Override
		public void run() {
			// Log the activity input schema, start and debug level 
			if (activityLogger.isInfoEnabled()) {
				activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_START, activityContext.getActivityName());
			}
			if (QueryAsynchronousActivity.this.getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_METHOD_EXEC, 
						"Executor run()", activityContext.getActivityName(),
						activityContext.getProcessName(),
						activityContext.getDeploymentUnitName(),
						activityContext.getDeploymentUnitVersion());
				String values = "Statement: " + activityConfig.getStatement()
						+ ", QueryTracing: " + activityConfig.isQueryTracing()
						+ ", ConsistencyLevel: " + activityConfig.getConsistencyLevel();
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_CONFIGURATION,
						activityContext.getActivityName(), values);
				String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_INPUT,
						activityContext.getActivityName(), serializedNode);
			}

			// Carries the iterator inside the result wrapper, so that postExecute can save it into
			// the process context.
			List<JavaSerializableActivityResourceImpl> serializableResources = new ArrayList<JavaSerializableActivityResourceImpl>();
			try {
				ResultSet resultSet = null;
				
				// A missing or used-up iterator (NoMore already reported) means no page is left
				// for this activity in this process, so a fresh query starts here. Otherwise the
				// next page continues from the stored paging state.
				if (ei == null || ei.isNotHasMore()) {
					// A fresh iterator drops any read size, bound statement or paging state left
					// over from an earlier query.
					ei = new EntryIterator();
					MutableModel<N> model = this.processContext.getXMLProcessingContext().getMutableContext().getModel();
					//get the input CQL string
					String cql = getCQLString(inputData, model);
					// get the readSize parameter in the input XML
					String readSize = PaletteUtil.getInputParameterStringValueByName(inputData, "ReadSize", model);
					String serverSideTimeZone = PaletteUtil.getInputParameterStringValueByName(inputData, "ServerTimeZone", model);
					// A time zone that fails validation leaves timeZone null, and the binder then
					// receives null.
					Object timeZone = null;
					if(DateStringConvertUtil.validateTimeZone(serverSideTimeZone)){
						timeZone = serverSideTimeZone;
					}
					
					// An empty ReadSize leaves the iterator's own read size in place. A
					// non-numeric value makes Integer.valueOf throw, and the catch below reports
					// it as a plugin fault.
					if (!StringUtils.isEmpty(readSize)) {
						if (Integer.valueOf(readSize) <= 0) {
							throw new Exception("Please input a integer number greater than 0.");
						} else {
							ei.setReadSize(Integer.valueOf(readSize));
						}
					}
					// When the read size is 0, no statement is executed. resultSet stays null, so
					// evalOutput returns only the root element, and NoMore is set so that the next
					// call starts over.
					if(ei.getReadSize() == 0){
						ei.setNotHasMore(true);
					}else{
						//get the fetchsize
						int fetchSize = getFetchSize(inputData, model, readSize);
						// The fetch size is stored so that later pages can subtract the same
						// amount from the remaining read size.
						ei.setFetchSize(fetchSize);
						//get the consistencyLevel
						ConsistencyLevel consitenceLevel = ConsistencyLevel.valueOf(activityConfig.getConsistencyLevel());
						//create the PreparedStatement and BoundStatement
						PreparedStatement preStatement = session.prepare(cql);
						BoundStatement boundStatement = new BoundStatement(preStatement);
						boundStatement.setConsistencyLevel(consitenceLevel);
						boundStatement.setFetchSize(fetchSize);
						if (activityConfig.isQueryTracing()) {
							boundStatement.enableTracing();
						} else {
							boundStatement.disableTracing();
						}
						// get the input parameter information
						EList<ParameterProperties> inputParameters = activityConfig.getInputParameters();
						// get the parameter size in "?"
						int noOfParams = getNoOfParams(cql);
						// Binding is skipped when the CQL has no "?" markers or no input
						// parameters are configured. In that case the statement runs unbound.
						if(noOfParams>0 && inputParameters != null && inputParameters.size()>0){
							new StatementInputParametersBindUtil<N>().bindParameterValue(processContext.getXMLProcessingContext(),
									boundStatement, inputParameters, inputData, model, noOfParams, timeZone);
						}
						//execute the boundStatement
						resultSet = session.execute(boundStatement);
						// Tracks how much of the requested read size is left. For example, a read
						// size of 250 with a fetch size of 100 leaves 150 after this first page.
						ei.setReadSize(ei.getReadSize()-fetchSize);
						ei.setBoundStatement(boundStatement);
						// A null paging state means the driver has no further page. NoMore then
						// becomes true, and the next invocation starts a new query.
						PagingState pagingStateF = resultSet.getExecutionInfo().getPagingState();
						if(pagingStateF == null){
							ei.setNotHasMore(true);
						}else{
							ei.setPagingState(pagingStateF);
						}
					}
					
				} else {
					// reuse the previous bound statement with the stored paging state
					BoundStatement boundStatement = ei.getBoundStatement();
					// Sets the statement to resume from the position saved by the previous page
					// before it runs again.
					boundStatement.setPagingState(ei.getPagingState());
					// execute
					resultSet = session.execute(boundStatement);
					// Continues the countdown, for example from 150 to 50 and then to -50. In this
					// branch only the paging state decides whether more pages follow.
					ei.setReadSize(ei.getReadSize() - ei.getFetchSize());
					ei.setBoundStatement(boundStatement);
					PagingState pagingStateS = resultSet.getExecutionInfo().getPagingState();
					if(pagingStateS == null){
						ei.setNotHasMore(true);
					}else{
						ei.setPagingState(pagingStateS);
					}
				}
				// The key depends on the activity name, so each activity in a process keeps its
				// own iterator.
				ei.setResourceKey(getQueryNameASContextKey());
				serializableResources.add(ei);

				// generate the output node
				N output = evalOutput(inputData,
						processContext.getXMLProcessingContext(), resultSet, ei);
				if (getActivityLogger().isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output,
							processContext.getXMLProcessingContext());
					activityLogger.debug(RuntimeMessageBundle.DEBUG_MESSAGE_OUTPUT,
							activityContext.getActivityName(), serializedNode);
				}
				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE_EXIT, activityContext.getActivityName());
				}
				// The wrapper bundles the output node with the iterator, so that both cross the
				// asynchronous boundary together.
				CassandraSerializableXMLDocument<N> wrapper = new CassandraSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output, serializableResources);
				notifier.setReady(wrapper);

			} catch (DriverException ex) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER, ex.getMessage());
				}
				// Driver errors are reported with code 500003. Every other exception falls through
				// to the generic handler below and gets 500002.
				notifier.setReady(new com.tibco.bw.palette.cassandra.runtime.fault.DriverException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500003", RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DRIVER, ex.getMessage()));

			} catch (Exception ex) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN, ex.getMessage());				
				}
				// This also covers parsing errors from ReadSize, FetchSize or the consistency
				// level name, and errors from parameter binding.
				notifier.setReady(new CassandraPluginException(activityContext, "TIBCO-BW-PALETTE-CASSANDRA-500002", RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD_PLUGIN, ex.getMessage()));

			} 
		}

	}
    
    /**
     * get the fetchsize value
     */
    private int getFetchSize(N input, MutableModel<N> model, String readSize){
    	// Without a ReadSize, the input FetchSize wins and the shared resource's fetch size is the
    	// fallback. With a ReadSize, which the caller has already checked is positive, the page
    	// never exceeds the read size.
    	int fetchSize = 0;
    	int srFetchSize = cassandraConnectionResource.info.getFetchSize();
		String inputFetchSize = PaletteUtil.getInputParameterStringValueByName(input, "FetchSize", model);
		if(StringUtils.isEmpty(inputFetchSize)){
			fetchSize = srFetchSize;
		}else{
			fetchSize = Integer.valueOf(inputFetchSize);
		}
		if (!StringUtils.isEmpty(readSize)) {
			// A fetch size of 0 always becomes the read size here, because the read size is
			// positive. For example, fetch 0 with read 250 gives 250.
			if (fetchSize == 0) {
				fetchSize = fetchSize < Integer.valueOf(readSize)?Integer.valueOf(readSize):fetchSize;
			} else {
				// This takes the smaller of the two values. Fetch 100 with read 250 gives 100, and
				// fetch 500 with read 250 gives 250.
				fetchSize = fetchSize >= Integer.valueOf(readSize)?Integer.valueOf(readSize):fetchSize;
			}
		}
		return fetchSize;
    }
    
    @Override
	protected String getConfigCQLString() {
		return activityConfig.getStatement();
	}
    
    @Override
	protected Runnable getExecutor(Object input, ProcessContext processContext, AsyncActivityCompletionNotifier notifier) {
		// The lookup returns whatever postExecute stored under this key for this process. On the
		// first call of a process it is expected to be absent, which makes the executor start a
		// new query.
		EntryIterator ei = (EntryIterator) processContext
				.getProcessResource(getQueryNameASContextKey());
		return new QueryActivityExecutor<>(notifier, (N) input, processContext,
				ei);
	}
    
    @Override
	protected String getRootElementName() {
		return "ActivityOutputType";
	}
    
    public String getQueryNameASContextKey() {
		// For example, an activity named "Query" gets the class name followed by
		// "_Query-CassandryQuery".
		return QueryAsynchronousActivity.class.getName() + "_"
				+ activityContext.getActivityName() + "-CassandryQuery";
	}
    
    @Override
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		// The fault objects that the executor passed to setReady arrive here and are thrown to the
		// process.
		if (value instanceof ActivityFault) {
			// If the value is an ActivityFault, then throw it
			throw (ActivityFault) value;
		}
		try {
			CassandraSerializableXMLDocument<N> serializedData = (CassandraSerializableXMLDocument<N>) value;
			List<JavaSerializableActivityResourceImpl> serializedResources = serializedData.getResources();
			if (serializedResources != null) {
				for (JavaSerializableActivityResourceImpl serializedResource : serializedResources) {
					// Saves the updated EntryIterator, so that getExecutor can find it on the next
					// invocation in this process.
					processContext.setProcessResource(serializedResource.getResourceKey(), serializedResource);
				}
			}
			N output = (N) ((CassandraSerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
			return output;
		} catch (IOException e) {
			throw new ActivityFault(activityContext,
					new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, activityContext.getActivityName()));
		}

	}
    
    @Override
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processingContext, ResultSet resultSet,EntryIterator ei) {
		// The root element is always returned, even when there is no result set and it stays
		// empty.
		final N outputType = getOutputRootElement(processingContext);
		final MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		final NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		final TypedContext<N, A> tc = processingContext.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		
		// resultSet is null only when the executor skipped the query because the read size was 0.
		if(resultSet != null){
			final N resultInfoNode = noteFactory.createElement("", "ResultSetInfo", "");
			final N queryHostElement = noteFactory.createElement("", "QueriedHost", "");
			final N hasMoreElement = noteFactory.createElement("", "NoMore", "");
			final N rowsNode = noteFactory.createElement("", "Rows", "");
			
			Host host = resultSet.getExecutionInfo().getQueriedHost();
			mutableModel.appendChild(queryHostElement, noteFactory.createText(host.toString()));
			// NoMore holds the canonical boolean text of the iterator flag, which the executor has
			// already set for this page.
			atom = atomBridge.createBoolean(ei.isNotHasMore());
			mutableModel.appendChild(hasMoreElement, noteFactory.createText(atomBridge.getC14NForm(atom)));
			
			mutableModel.appendChild(resultInfoNode, queryHostElement);
			mutableModel.appendChild(resultInfoNode, hasMoreElement);
			
			// When tracing is enabled, the trace id of the query is added as a further
			// ResultSetInfo child.
			if(activityConfig.isQueryTracing()){
				final N traceIdElement = noteFactory.createElement("", "TraceId", "");
				String traceId = resultSet.getExecutionInfo().getQueryTrace().getTraceId().toString();
				mutableModel.appendChild(traceIdElement, noteFactory.createText(traceId));
				mutableModel.appendChild(resultInfoNode, traceIdElement);
			}
			
			// Only the rows already held for the current page are turned into output. This count
			// limits both output branches.
			int number = resultSet.getAvailableWithoutFetching();
			EList<ParameterProperties>outputParameters = activityConfig.getOutputParameters();
			
			// When no output parameters are configured, each row becomes a single text element
			// instead of one typed child element per column.
			if (outputParameters == null || outputParameters.size()<=0){
				List<Row> rows = resultSet.all();
				List<ColumnDefinitions.Definition> lstColumns = resultSet.getColumnDefinitions()
						.asList();
				for (int rowNum = 0; rowNum < number; rowNum++) {
					Row resultRow = rows.get(rowNum);
					final N rowElementCommon = noteFactory.createElement("", "Row", "");
					String rowValue = getResultRowToDisplay(resultSet, resultRow,lstColumns.size());
					// Strips the "Row" prefix. For example, "Row[1,NULL]" becomes the element text
					// "[1,NULL]".
					mutableModel.appendChild(rowElementCommon, noteFactory
							.createText(rowValue.substring("Row".length())));
					mutableModel.appendChild(rowsNode, rowElementCommon);
				}
			}else{
				generateDynamicOutputNode(resultSet, mutableModel, noteFactory, atomBridge,
						rowsNode, number, outputParameters);
			}
			
			mutableModel.appendChild(outputType, resultInfoNode);
			mutableModel.appendChild(outputType, rowsNode);
		}
		return outputType; 
	}

	/**
	 * Builds "Row[" followed by the column values in column order, separated by commas, then "]".
	 * A null value is written as NULL.
	 */
	private String getResultRowToDisplay(ResultSet resultSet, Row resultRow,
			int listSize) {
		String rowValue = "Row[";
		for (int index = 0; index < listSize; index++) {
			String key = resultSet.getColumnDefinitions().getName(index);
			Object value = resultRow.getObject(key);
			if (value != null
					&& resultSet.getColumnDefinitions().getType(index)
							.getName().toString()
							.equalsIgnoreCase(TIME_DATATYPE_NAME)) {
				// For a non-null time column, the stored long is reformatted with the driver's
				// ParseUtils time formatter.
				long time = resultRow.getTime(key);
				value = ParseUtils.formatTime(time);
			}
			if (value == null) {
				value = "NULL";
			}

			// No comma goes before the first column. A row with no columns yields "Row[]".
			if (index == 0) {
				rowValue = rowValue + value.toString();
			} else {
				rowValue = rowValue + "," + value.toString();
			}

		}
		rowValue += "]";
		return rowValue;
	}
	
	
	
	/**
	 * For each of the number rows of the page, one Row element is built. Each configured output
	 * parameter is added as a child in its configured order.
	 */
	private <A> void generateDynamicOutputNode(ResultSet resultSet,
			MutableModel<N> mutableModel, NodeFactory<N> noteFactory,
			AtomBridge<A> atomBridge, final N rowsNode, int number,
			EList<ParameterProperties> outputParameters) {
		for (int rowNum = 0; rowNum < number; rowNum++){
			// Rows are consumed one by one from the result set, so a call to one() is matched with
			// each page row counted in evalOutput.
			Row resultRow = resultSet.one();
			final N rowNode = noteFactory.createElement("", "Row","");
			for (ParameterProperties output : outputParameters) {
				String cardinalityType = output.getParameterCardinality();
				// The cardinality picks the builder. A cardinality other than MAP, SET, LIST,
				// REQUIRED or OPTIONAL adds nothing for that parameter.
				if (StringUtils.isEquals("MAP",cardinalityType)) {
					generateMapTypeOutputNode(rowNode, noteFactory, mutableModel, output, resultRow,atomBridge);
				} else if (StringUtils.isEquals("SET", cardinalityType)) {
					generateSetTypeOutputNode(mutableModel, noteFactory, atomBridge, rowNode, output, resultRow);
				} else if (StringUtils.isEquals("LIST", cardinalityType)) {
					generateListTypeOutputNode(mutableModel, noteFactory, atomBridge, resultRow, rowNode, output);
				}else if(StringUtils.isEquals("REQUIRED", cardinalityType)
						|| StringUtils.isEquals("OPTIONAL", cardinalityType)) {
					generateRequiredOptionalOutputNode(mutableModel,
							noteFactory, atomBridge, resultRow, rowNode,
							output);
				}
			}
			mutableModel.appendChild(rowsNode, rowNode);
		}
	}

	private <A> void generateRequiredOptionalOutputNode(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, AtomBridge<A> atomBridge, Row resultRow,
			final N rowNode, ParameterProperties output) {
		final N commonElement = noteFactory.createElement("", output.getParameterName(), "");
		A paramValue = GenerateQueryOutputDataUtil.convertOptionalRequiredOutputData(output.getDataType(),
				atomBridge, resultRow, output.getParameterName());
		// A null converted value omits the element entirely instead of writing an empty one.
		if(paramValue != null){
			mutableModel.appendChild(commonElement,noteFactory.createText(atomBridge.getC14NForm(paramValue)));
			mutableModel.appendChild(rowNode, commonElement);
		}
	}

	private <A> void generateListTypeOutputNode(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, AtomBridge<A> atomBridge, Row resultRow,
			final N rowNode, ParameterProperties output) {
		// The element class comes from the parameter's data type. A null list adds no elements,
		// and each item becomes one repeated element named after the parameter.
		List list = resultRow.getList(output.getParameterName(), GenerateQueryOutputDataUtil.getClass(output.getDataType()));
		if (list != null) {
			Iterator resultIterator = list.iterator();
			while (resultIterator.hasNext()) {
				final N listParaElement = noteFactory.createElement("", output.getParameterName(), "");
				mutableModel.appendChild(listParaElement,noteFactory.createText(atomBridge.getC14NForm(GenerateQueryOutputDataUtil.convertMapSetListOutputData(output.getDataType(),
									atomBridge, resultIterator.next()))));
				mutableModel.appendChild(rowNode, listParaElement);
			}
		}
	}

	private <A> void generateSetTypeOutputNode(MutableModel<N> mutableModel,
			NodeFactory<N> noteFactory, AtomBridge<A> atomBridge,
			final N rowNode, ParameterProperties output, Row resultRow) {
		// Works like the list case: one repeated element per set member, in the set's iteration
		// order, and nothing for a null set.
		Set set = resultRow.getSet(output.getParameterName(), GenerateQueryOutputDataUtil.getClass(output.getDataType()));
		if (set != null) {
			Iterator resultIterator = set.iterator();
			while (resultIterator.hasNext()) {
				final N setParaElement = noteFactory.createElement("", output.getParameterName(), "");
				mutableModel.appendChild(setParaElement,noteFactory.createText(atomBridge.getC14NForm(GenerateQueryOutputDataUtil.convertMapSetListOutputData(output.getDataType(),
									atomBridge, resultIterator.next()))));
				mutableModel.appendChild(rowNode, setParaElement);
			}
		}
	}

	private <A> void generateMapTypeOutputNode(final N rowNode, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel, ParameterProperties output,
			Row resultRow, AtomBridge<A> atomBridge) {
		// The map data type holds the key type and the value type separated by ";", and both parts
		// are required. For example, a value of the form "K;V" gives K for keys and V for values.
		String[] mapParDataType = output.getDataType().split(";");
		Map map = resultRow.getMap(output.getParameterName(), GenerateQueryOutputDataUtil.getClass(mapParDataType[0]),
				GenerateQueryOutputDataUtil.getClass(mapParDataType[1]));
		if (map != null) {
			Iterator keySet = map.keySet().iterator();
			// The loop runs map.size() times over the key iterator. Each entry becomes an element
			// named after the parameter, with Key and Value children.
			for (int i = 0; i < map.size(); i++) {
				final N mapNode = noteFactory.createElement("",	output.getParameterName(), "");
				final N keyElement = noteFactory.createElement("", "Key", "");
				final N valueElement = noteFactory.createElement("", "Value", "");
				Object mapKey = keySet.next();
				mutableModel.appendChild(keyElement,noteFactory.createText(atomBridge.getC14NForm(
						GenerateQueryOutputDataUtil.convertMapSetListOutputData(mapParDataType[0],
								atomBridge,  mapKey))));
				mutableModel.appendChild(valueElement,noteFactory.createText(atomBridge.getC14NForm(
						GenerateQueryOutputDataUtil.convertMapSetListOutputData(mapParDataType[1],
								atomBridge, map.get(mapKey)))));
				mutableModel.appendChild(mapNode, keyElement);
				mutableModel.appendChild(mapNode, valueElement);
				mutableModel.appendChild(rowNode, mapNode);
			}
		}
	}

}
