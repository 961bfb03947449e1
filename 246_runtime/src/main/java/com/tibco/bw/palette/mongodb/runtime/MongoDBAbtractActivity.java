/*
 * Base for asynchronous MongoDB palette activities: init sets up SSL and caches the database,
 * client and first server host from the connection shared resource, and destroy shuts the worker
 * pool and releases that connection. Each execute wraps the subclass's Runnable in a FutureTask on
 * a cached pool, registered under the execution id plus activity name so cancel can interrupt it.
 * postExecute then either rethrows a fault value produced by the worker or turns a serialized
 * document into the XML output, copying its resources into the process. The other helpers build
 * output elements from data pojos and resolve the read preference, write concern, collection and a
 * group-scoped transaction session.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoClient;
import com.mongodb.ReadPreference;
import com.mongodb.WriteConcern;
import com.mongodb.client.ClientSession;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.palette.mongodb.model.utils.ReadPreferenceWrapper;
import com.tibco.bw.palette.mongodb.model.utils.WriteConcernWrapper;
import com.tibco.bw.palette.mongodb.runtime.fault.CursorNotFoundException;
import com.tibco.bw.palette.mongodb.runtime.fault.DuplicateKeyException;
import com.tibco.bw.palette.mongodb.runtime.fault.JSONParseException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBActivityLifecycleFault;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBDataPojo;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bson.Document;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Subclasses supply the connection resource, the worker Runnable and the output root name, and may
 * override the collection, write concern and read preference name hooks, which default to null.
 */
public abstract class MongoDBAbtractActivity<N> extends AsyncActivity<N> implements
		MongoDBConstants {

	/**
	 * Created in init and shut down and set back to null in destroy.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Maps each running task's id to its future; done() or cancel removes the entry.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	protected MongoDatabase dataBase = null;
	/**
	 * Overwritten on every getWriteConcern call with the configured name.
	 */
	protected String writeConcernStr = "";
	protected MongoClient client;
	/**
	 * Holds only the first host entry of the connection URL after init.
	 */
	protected String serverAddress;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// Add SSL Credentials
		try {
			// SSL credential and socket factory are set up before the connection is fetched; any
			// exception here becomes a MongoDBActivityLifecycleFault with the activity name.
			setSSLConfig();
		} catch (Exception e) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT,
						activityContext.getActivityName());
			}
			throw new MongoDBActivityLifecycleFault(
					RuntimeMessageBundle.ERROR_OCCURED_INIT
							.format(activityContext.getActivityName()));
		}
		threadPool = Executors.newCachedThreadPool();
		try {
			dataBase = getMongoDBConnectionSharedResource().getConnection();
			client = getMongoDBConnectionSharedResource().getClient();
			serverAddress = getMongoDBConnectionSharedResource()
					.getConnectionInfo().getURL();
			// A null or empty URL is left as it is and not reduced.
			if (serverAddress!= null && !serverAddress.isEmpty()) {
				serverAddress = getServerAddress(serverAddress.trim());
			}
		} catch (UnknownHostException e) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INIT,
						activityContext.getActivityName());
			}
			throw new MongoDBActivityLifecycleFault(
					RuntimeMessageBundle.ERROR_OCCURED_INIT
							.format(activityContext.getActivityName()));
		}
	}

	// Reduces a MongoDB connection URI to its first host entry.
	private String getServerAddress(String mongoURI) {
		String mongoDbServer = mongoURI;
		if (mongoDbServer.startsWith("mongodb://")) {
			mongoDbServer = mongoDbServer
					.substring("mongodb://".length());
		}else if(mongoDbServer.startsWith("mongodb+srv://")){
			mongoDbServer = mongoDbServer
					.substring("mongodb+srv://".length());
		}
		if (mongoDbServer.contains("@")) {
			mongoDbServer = mongoDbServer.substring(mongoDbServer
					.indexOf("@") + 1);
		}
		if (mongoDbServer.contains("?")) {
			mongoDbServer = mongoDbServer.substring(0,
					mongoDbServer.indexOf("?"));
		}
		if(mongoDbServer.contains("/")){
			mongoDbServer = mongoDbServer.substring(0,
					mongoDbServer.indexOf("/"));
		}
		if(mongoDbServer.contains(",")){
			mongoDbServer = mongoDbServer.substring(0,
					mongoDbServer.indexOf(","));
		}
		return mongoDbServer;
	}

	/**
	 * Called from init; both steps go through the shared resource.
	 */
	public void setSSLConfig() throws Exception {
		getMongoDBConnectionSharedResource().addSSLX509Credential();
		getMongoDBConnectionSharedResource().buildSSLSocketFactory();
	}

	public void destroy() {
		super.destroy();
		// Stops the worker pool, releases the shared connection and drops the cached database
		// handle and address.
		if (threadPool != null) {
			threadPool.shutdownNow();
			threadPool = null;
		}
		getMongoDBConnectionSharedResource().releaseConnection();
		this.dataBase = null;
		this.serverAddress = null;
	}

	public void cancel(ProcessContext<N> processContext) {
		// The key must be built the same way as the task id in execute; if the task already
		// finished, remove returns null and nothing is cancelled, otherwise cancel(true)
		// interrupts a running worker.
		Future<?> future = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
	}

	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController asyncActivityController) throws ActivityFault {
		// The returned notifier is handed to the subclass's Runnable.
		AsyncActivityCompletionNotifier notifier = asyncActivityController
				.setPending(0);
		Runnable executor = getExecutor(input, processContext, notifier);

		// This is the lookup key for cancel. The task is registered before the pool runs it, and
		// removes itself once it completes or is cancelled.
		final String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		// The FutureTask carries no result value; its done() hook runs after normal completion, an
		// exception or cancellation.
		FutureTask<Object> task = new FutureTask<Object>(executor, null) {
			@Override
			protected void done() {
				// The two-argument remove only drops the entry if it still maps to this task, so a
				// newer task stored under the same key stays registered.
				executingTasks.remove(taskId, this);
			}
		};
		// Registering before handing the task to the pool lets cancel find it even before it
		// starts; a second task with the same key replaces the earlier entry.
		executingTasks.put(taskId, task);
		threadPool.execute(task);
	}
	
	/**
	 * Returns the transaction resource stored in the process group under key; only the first call
	 * in a group opens a session, starts its transaction and stores it for later calls to reuse.
	 */
	protected MongodbTransactionResource  startExecutorTransaction(N input, ProcessContext<N> processContext,Runnable executor, String key) throws ActivityFault
	{
		MongodbTransactionResource mongodbTransactionResource =  (MongodbTransactionResource) processContext.getGroupResource(key);
		ClientSession session = null;
		if (mongodbTransactionResource == null)
		{
			try
			{
				
				session = client.startSession();
				mongodbTransactionResource = new MongodbTransactionResource(session);
				mongodbTransactionResource.StartTransaction();
				processContext.setGroupResource(key, mongodbTransactionResource);
				
			}
			catch (GroupNotFoundException e){
				// Closing the session on this path keeps it from staying open when the resource
				// cannot be stored; the failure reaches the caller as an ActivityFault.
				session.close();
				throw new ActivityFault(activityContext, e);
			}
			catch (RuntimeException e){
				// session is still null if startSession itself threw, so the null check guards the
				// close.
				if (session != null) {
					session.close();
				}
				throw e;
			}
		}else
		{
			session = mongodbTransactionResource.getSession();
		}
		return mongodbTransactionResource;
	}

	/**
	 * The worker's value is either one of the plugin fault types, which are rethrown unchanged in
	 * the order checked, or a DBSerializableXMLDocument; any other type makes the cast throw
	 * ClassCastException, which is not caught here.
	 */
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processContext)
			throws ActivityFault {
		if (value instanceof NetWorkException) {
			throw (NetWorkException) value;
		} else if (value instanceof MongoDBPluginException) {
			throw (MongoDBPluginException) value;
		} else if (value instanceof JSONParseException) {
			throw (JSONParseException) value;
		} else if(value instanceof MongoException){
			throw (MongoException) value;
		} else if (value instanceof CursorNotFoundException) {
			throw (CursorNotFoundException) value;
		}else if(value instanceof DuplicateKeyException){
			throw (DuplicateKeyException) value;
		}
		try {
			DBSerializableXMLDocument<N> serializedData = (DBSerializableXMLDocument<N>) value;
			List<JavaSerializableActivityResourceImpl> serializedResources = serializedData
					.getResources();
			// Each carried resource is published to the process under its own resource key before
			// the output is built.
			if (serializedResources != null) {
				for (JavaSerializableActivityResourceImpl serializedResource : serializedResources) {
					processContext.setProcessResource(
							serializedResource.getResourceKey(),
							serializedResource);
				}
			}

			N output = ((DBSerializableXMLDocument<N>) value)
					.getXMLDocument(processContext.getXMLProcessingContext());
			return output;
		} catch (IOException e) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(
						RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
						activityContext.getActivityName());
			}
			throw new MongoDBPluginException(
					activityContext,
					Integer.valueOf(500002),
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT
							.format(activityContext.getActivityName()));
		}
	}

	/**
	 * Builds an empty output root and appends one child per pojo; the element named
	 * MongoDBConnectionAccessor gets the activity output namespace, every other name gets no
	 * namespace.
	 */
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processContext,List<MongoDBDataPojo> results) {
		N outputType = this.getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		A atom = null;
		N nodeValue = null;
		for(MongoDBDataPojo dataPojo : results) {
			N output = null;
			if("MongoDBConnectionAccessor".equals(dataPojo.getElementName())){
				output = noteFactory.createElement(
						activityContext.getActivityOutputType()
								.getTargetNamespace(), "MongoDBConnectionAccessor", "");
			}else{
				output = noteFactory.createElement(
						"", dataPojo.getElementName(), "");
			}
			// A pojo with a null value produces an element that is never attached, so it is absent
			// from the output.
			if (dataPojo.getValue() != null) {
				// The "int" type requires an Integer value and is written in the atom's canonical
				// form, e.g. 42 becomes the text "42"; every other type is cast to String.
				if ("int".equals(dataPojo.getType())) {
						atom = atomBridge.createInt((Integer)dataPojo.getValue());
						nodeValue = noteFactory.createText(atomBridge
								.getC14NForm(atom));
				} else {
					nodeValue = noteFactory.createText((String) dataPojo
							.getValue());
				}
				mutableModel.appendChild(output, nodeValue);
				mutableModel.appendChild(outputType, output);
			}
		}
		return outputType;
	}

	/**
	 * Builds a small document holding one empty root element with prefix ns0 in the output
	 * namespace and returns that element, the document node's first child.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processingContext) {
		FragmentBuilder<N> builder = processingContext
				.newFragmentBuilder();
		Model<N> model = processingContext.getModel();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType()
					.getTargetNamespace(), this.getRootElementName(),
					"ns0");
			builder.endElement();
		} finally {
			// endDocument runs even if startElement fails, so the builder is always closed.
			builder.endDocument();
		}
		N output = builder.getNode();
		N resultList = model.getFirstChild(output);

		return resultList;
	}
	
	/**
	 * The argument is returned unchanged when the subclass gives no name; otherwise the parsed
	 * value replaces it, and a name that parses to null raises an invalid-configuration fault.
	 */
	protected ReadPreference getReadPreference(ReadPreference readPreference) throws MongoDBPluginException {
		String readPereferenceStr = getReadPereferenceName();
		if (!StringUtils.isEmpty(readPereferenceStr)) {
			readPreference = ReadPreferenceWrapper
					.getValueFromString(readPereferenceStr);
			if (readPreference == null) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							"[ " + readPereferenceStr
									+ " ] is not a correct ReadPreference.");
				}
				throw new MongoDBPluginException(
						activityContext,
						Integer.valueOf(500004),
						RuntimeMessageBundle.ERROR_INVALID_CONFIGURATION
								.format("[ " + readPereferenceStr
										+ " ] is not a correct ReadPreference."));
			} else {
				return readPreference;
			}
		}else{
			return readPreference;
		}
	}
	
	/**
	 * Works like getReadPreference but also records the configured name in writeConcernStr.
	 */
	protected WriteConcern getWriteConcern(WriteConcern writeConcern) throws MongoDBPluginException {
		this.writeConcernStr = getWriteConcernName();
		if (!StringUtils.isEmpty(writeConcernStr)) {
			writeConcern = WriteConcernWrapper
					.getValueFromString(writeConcernStr);
			if (writeConcern == null) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
									"[ " + writeConcernStr
											+ " ] is not a correct WriteConcern.");
				}
				throw new MongoDBPluginException(
						activityContext,
						Integer.valueOf(500004),
						RuntimeMessageBundle.ERROR_INVALID_CONFIGURATION
								.format("[ " + writeConcernStr
										+ " ] is not a correct WriteConcern."));
			} else {
				return writeConcern;
			}
		}else{
			return writeConcern;
		}
	}
	

	protected MongoCollection<Document> getDBCollection(
			N inputData, ProcessContext<N> processContext,
			MongoDatabase dataBase) throws MongoDBPluginException {
		// A non-empty CollectionName input wins over the subclass's getCollectionName; the input
		// is looked up twice when it is used.
		String collectionName = PluginUtil.getInputParameterStringValueByName(
				inputData, processContext, "CollectionName").isEmpty() ? getCollectionName()
				: PluginUtil.getInputParameterStringValueByName(inputData,
						processContext, "CollectionName");
		// Both sources empty or null ends in an invalid-configuration fault before any collection
		// lookup.
		if (collectionName == null || "".equals(collectionName)) {
			if (activityLogger.isErrorEnabled()) {
				activityLogger
						.error(RuntimeMessageBundle.ERROR_INVALID_CONFIGURATION,
								"Collection name cannot be null.");
			}
			throw new MongoDBPluginException(
					activityContext,
					Integer.valueOf(500004),
					RuntimeMessageBundle.ERROR_INVALID_CONFIGURATION
							.format("Collection name cannot be null."));
		}

		MongoCollection<Document> dbCollection = dataBase.getCollection(collectionName);

		return dbCollection;
	}

	/**
	 * With this default, an activity that does not override it needs the CollectionName input.
	 */
	protected String getCollectionName() {
		return null;
	}
	
	/**
	 * Returning null leaves the caller's write concern argument in effect.
	 */
	protected String getWriteConcernName() {
		return null;
	}
	
	/**
	 * Returning null leaves the caller's read preference argument in effect.
	 */
	protected String getReadPereferenceName() {
		return null;
	}
	
	/**
	 * Source of the database, client, URL, SSL setup and connection release used by init and
	 * destroy.
	 */
	protected abstract MongoDBConnectionResource getMongoDBConnectionSharedResource();

	/**
	 * The Runnable that execute schedules on the pool for each invocation.
	 */
	protected abstract Runnable getExecutor(N input,
			ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier asyncActivityController) throws ActivityFault;

	/**
	 * Local name of the root element built by getOutputRootElement.
	 */
	protected abstract String getRootElementName();

}
