/*
 * Runs MongoDB queries asynchronously for a process activity. getExecutor builds one Runnable per
 * invocation and, inside a MongoDB transaction group, attaches the group's transaction resource,
 * lock flag and read preference to it. The executor's run chooses a GridFS file query or a
 * collection query (find one, find many, count, distinct, aggregate) from the activity
 * configuration and fills the output root element. It always finishes by handing the notifier
 * either the wrapped output document or a fault. A find-many iterator is returned among the output
 * resources under the key from getQueryNameASContextKey, and getExecutor looks up a process
 * resource under that same key to pass to the next run.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoCursorNotFoundException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.MongoCollection;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.runtime.fault.CursorNotFoundException;
import com.tibco.bw.palette.mongodb.runtime.fault.JSONParseException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.query.AggregateQuery;
import com.tibco.bw.palette.mongodb.runtime.query.CountQuery;
import com.tibco.bw.palette.mongodb.runtime.query.DistinctQuery;
import com.tibco.bw.palette.mongodb.runtime.query.EntryIterator;
import com.tibco.bw.palette.mongodb.runtime.query.FindManyQuery;
import com.tibco.bw.palette.mongodb.runtime.query.FindOneQuery;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.json.JsonParseException;

public class QueryDocumentAsynchronousActivity<N> extends MongoDBAbtractActivity<N> {

	/**
	 * Builds the per-activity key as class name, "_", activity name and "-Query"; an activity
	 * named Query1 yields
	 * "com.tibco.bw.palette.mongodb.runtime.QueryDocumentAsynchronousActivity_Query1-Query", so
	 * two activities in one process never share an iterator.
	 */
	public String getQueryNameASContextKey() {
		return new StringBuilder().append(QueryDocumentAsynchronousActivity.class.getName()).append("_")
				.append(activityContext.getActivityName()).append("-Query").toString();

	}

	@Property (name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	@Property
	public QueryDocument activityConfig;

	/**
	 * Holds the state of a single invocation; the transaction setters must be called by
	 * getExecutor before run, otherwise the query runs with no transaction, no document lock and a
	 * null transaction resource.
	 */
	class QueryDocumentActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;

		private ProcessContext<N> processContext = null;

		/**
		 * Iterator found in the process resources for this activity; null when no earlier
		 * find-many stored one, and replaced by the new iterator after a find-many collection
		 * query.
		 */
		private EntryIterator ei = null;

		private String processId;

		private MongodbTransactionResource mongodbTransactionResource;

		private boolean isTransaction = false;

		private boolean isDocLock = false;

		public void setmongodbTransactionResource(MongodbTransactionResource mongodbTransactionResource) {
			this.mongodbTransactionResource = mongodbTransactionResource;
		}

		public boolean isTransaction() {
			return isTransaction;
		}

		public void setTransaction(boolean isTransaction) {
			this.isTransaction = isTransaction;
		}

		public void setDocLock(boolean isLock) {
			this.isDocLock = isLock;
		}

		public QueryDocumentActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, EntryIterator ei, String processId) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.ei = ei;
			this.processId = processId;
		}

		@Override
		public void run() {
			DBSerializableXMLDocument<N> wrapper = null;

			// The Boolean is unboxed at the branch below, so a null setting throws
			// NullPointerException, which the generic catch turns into a MongoDBPluginException
			// fault.
			Boolean isGridFs = activityConfig.isIsGridFS();

			String searchQueryType = activityConfig.getQueryType();
			String fileContentType = activityConfig.getFileContentOutputType();
			String fileQueryType = activityConfig.getFileQueryType();

			N outputRootElement = getOutputRootElement(processContext.getXMLProcessingContext());
			List<JavaSerializableActivityResourceImpl> serializableResources = new ArrayList<JavaSerializableActivityResourceImpl>();
			try {
				// GridFS queries use fileQueryType, not the collection query type, and receive no
				// transaction resource or lock flag; any other file query type leaves the output
				// untouched but still reports success.
				if (isGridFs) {
					if ("FIND_ONE".equals(fileQueryType)) {
						FindOneQuery<N> findOne = new FindOneQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger);
						findOne.executeGridFs(fileContentType, dataBase);
						// Only non-null serialized results are added, so the wrapper never
						// receives null entries from the GridFS path.
						if(findOne.getSerializedResource() != null){
							serializableResources.add(findOne.getSerializedResource());
						}
					} else if ("FIND_MANY".equals(fileQueryType)) {
						FindManyQuery<N> findMany = new FindManyQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger, ei, processId);
						findMany.executeGridFs(fileContentType, dataBase);
						if(findMany.getSerializedResources() != null){
							serializableResources.addAll(findMany.getSerializedResources());
						}
					}
				} else {
					MongoCollection<Document> dbCollection = getDBCollection(inputData, processContext, dataBase);
					ReadPreference readPreference = getReadPreference(dbCollection.getReadPreference());
					String queryString = PluginUtil.getInputParameterStringValueByName(inputData, processContext,
							"QueryDocument");
					Document query = null;
					// An empty query string falls back to "{}", an empty filter that matches every
					// document in the collection.
					if(!StringUtils.isEmpty(queryString)){
						// Malformed JSON makes Document.parse throw JsonParseException, which is
						// reported as fault 500011 below.
						query = Document.parse(queryString);
					}else{
						query = Document.parse("{}");
					}
					// A query type matching none of these branches runs nothing, yet the unchanged
					// output root element is still wrapped and returned as a success.
					if ("FIND_ONE".equals(searchQueryType)) {

						FindOneQuery<N> findOne = new FindOneQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger);
						findOne.excuete(query, readPreference, dbCollection, mongodbTransactionResource, isTransaction, isDocLock);

					} else if ("FIND_MANY".equals(searchQueryType)) {

						FindManyQuery<N> findMany = new FindManyQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger, ei, processId);
						findMany.excuete(query, readPreference, dbCollection, mongodbTransactionResource, isTransaction,
								isDocLock);
						// keep the cursor iterator as a process resource for later pages
						ei = findMany.getEntryIterator();
						// Must match the key getExecutor reads with getProcessResource, or the
						// next invocation would start with a null iterator.
						ei.setResourceKey(getQueryNameASContextKey());
						serializableResources.add(ei);
					} else if ("COUNT".equals(searchQueryType)) {
						CountQuery<N> countQuery = new CountQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger);
						countQuery.excuete(query, readPreference, dbCollection, mongodbTransactionResource, isTransaction,
								isDocLock);
					}else if ("DISTINCT".equals(searchQueryType)) {
						DistinctQuery<N> distinctQuery = new DistinctQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger);
						distinctQuery.excuete(query, readPreference, dbCollection, mongodbTransactionResource, isTransaction,
								isDocLock);
					}else if ("AGGREGATE".equals(searchQueryType)) {
						AggregateQuery<N> aggregateQuery = new AggregateQuery<N>(this.processContext, this.inputData,
								outputRootElement, activityContext.getActivityName(), activityLogger);
						// Aggregation takes neither the read preference nor the document lock
						// flag, unlike the other collection queries.
						aggregateQuery.excuete(query, dbCollection, mongodbTransactionResource, isTransaction);
					}
				}

				// Wraps the output together with any resources collected above; for count,
				// distinct, aggregate and collection find-one the list stays empty.
				wrapper = new DBSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), outputRootElement,
						serializableResources);

				this.notifier.setReady(wrapper);
			} catch (MongoSocketException mse) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK);
				}
				this.notifier.setReady(new NetWorkException(activityContext,
						500007,
						RuntimeMessageBundle.ERROR_OCCURED_NET_WORK.format()));

			} catch (JsonParseException jpe) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE, jpe.getMessage());
				}
				this.notifier.setReady(new JSONParseException(activityContext,
						500011, RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE.format(jpe.getMessage())));

			} catch (MongoCursorNotFoundException cnfe) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_CURSOR_NOT_FOUND_EXCEPTION,
							cnfe.getMessage());
				}
				this.notifier.setReady(new CursorNotFoundException(activityContext,
						500009,
						RuntimeMessageBundle.ERROR_OCCURED_CURSOR_NOT_FOUND_EXCEPTION.format(cnfe.getMessage())));

			} catch (MongoException me) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, me.getMessage());
				}
				// Fully qualified because the plugin's fault class shares its simple name with the
				// imported driver MongoException.
				this.notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext,
						500003,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(me.getMessage())));

			} catch (Exception e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				this.notifier.setReady(new MongoDBPluginException(activityContext,
						500003,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));

			}
		}
	}

	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}

	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) throws ActivityFault {
		// The cast yields null when no find-many iterator has been stored for this activity's key.
		EntryIterator ei = (EntryIterator) processContext.getProcessResource(getQueryNameASContextKey());
		QueryDocumentActivityExecutor<N> executor = new QueryDocumentActivityExecutor<N>(notifier, input,
				processContext, ei, processContext.getProcessInstanceId());
		// inside a MongoDB transaction group, join the group's transaction
		if (null != (processContext.getGroupType()) && processContext.getGroupType().equals("com.tibco.bw.palette.mongodb.txGroup")
				&& !activityConfig.isOverrideTxnBehavior()) {
			// The configured connection name identifies the transaction that
			// startExecutorTransaction joins or starts.
			String key = activityConfig.getMongoDBConnection();
			executor.setDocLock(activityConfig.isLockDocument());
			MongodbTransactionResource mongodbTransactionResource = startExecutorTransaction(input, processContext,
					executor, key);
			executor.setTransaction(true);
			// The read preference is resolved from the collection only when the transaction
			// resource has none yet, so one already set on it is kept for this query.
			if(mongodbTransactionResource.getReadPreference() == null){
				MongoCollection<Document> dbCollection = getDBCollection(input, processContext, dataBase);
				ReadPreference readPreference = getReadPreference(dbCollection.getReadPreference());
				mongodbTransactionResource.setReadPreference(readPreference);
			}
			executor.setmongodbTransactionResource(mongodbTransactionResource);
		}
		return executor;
	}

	@Override
	protected String getRootElementName() {
		// Name of the output root element the base class builds for getOutputRootElement.
		return "QueryActivityResult";
	}

	@Override
	protected String getCollectionName() {
		return activityConfig.getCollectionName();
	}

	@Override
	protected String getReadPereferenceName() {
		// Configured read preference name, which getReadPreference presumably combines with the
		// collection's own preference.
		return activityConfig.getReadPreference();
	}
}
