/*
 * Deletes MongoDB documents, or GridFS files, as an asynchronous process activity. getExecutor
 * builds one executor per invocation. Inside the MongoDB transaction group, unless the
 * configuration overrides transaction behaviour, it also attaches a transaction resource whose
 * session and write concern the delete then uses. The executor's run chooses the GridFS path or
 * the collection path from configuration. It turns the returned name/type/value entries into the
 * output XML and reports that output, or a mapped fault, through the notifier. Collection deletes
 * are sent as a one-model bulk write whose ordered flag follows ContinueOnError.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoBulkWriteException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.WriteConcern;
import com.mongodb.bulk.BulkWriteResult;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.mongodb.client.model.BulkWriteOptions;
import com.mongodb.client.model.DeleteManyModel;
import com.mongodb.client.model.DeleteOneModel;
import com.mongodb.client.model.WriteModel;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.utils.WriteConcernWrapper;
import com.tibco.bw.palette.mongodb.runtime.fault.JSONParseException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBDataPojo;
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
import java.util.function.Consumer;

import org.bson.Document;
import org.bson.json.JsonParseException;

public class RemoveDocumentAsynchronousActivity<N> extends MongoDBAbtractActivity<N> {
	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;
	@Property
	public RemoveDocument activityConfig;

	/**
	 * Holds one invocation's input, context and notifier. getExecutor sets the transaction flag
	 * and resource before the runnable is returned, so outside the transaction group they stay
	 * false and null, and executeRemove takes the non-session branch.
	 */
	class RemoveDocumentActivityExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private MongodbTransactionResource mongodbTransactionResource;
		private boolean transaction = false;

		public void setmongodbTransactionResource(MongodbTransactionResource mongodbTransactionResource) {
			this.mongodbTransactionResource = mongodbTransactionResource;
		}

		public boolean isTransaction() {
			return transaction;
		}

		public void setTransaction(boolean transaction) {
			this.transaction = transaction;
		}

		public RemoveDocumentActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {

			// The catches go from most to least specific. MongoSocketException is a MongoException
			// subclass, so it must be caught first to give the network fault 500007. JSON errors
			// from parsing the query give 500011, and other driver or plugin errors give 500003.
			// Each path ends in exactly one setReady call.
			try {
				boolean isGridFs = activityConfig.isIsGridFS();
				List<MongoDBDataPojo> resultList = null;
				if (isGridFs) {
					resultList = executeRemoveGridFs(inputData, processContext);
				} else {
					resultList = executeRemove(inputData, processContext, mongodbTransactionResource, transaction);
				}
				// The output is built from the result entries, so its fields depend on which
				// result list came back: only ResultDocument, or ResultDocument together with
				// SucceedNum or FailedNum.
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), resultList);
				DBSerializableXMLDocument<N> wrapper = new DBSerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output, null);

				notifier.setReady(wrapper);

			} catch (MongoSocketException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK);
				}
				notifier.setReady(new NetWorkException(activityContext, 500007,
						RuntimeMessageBundle.ERROR_OCCURED_NET_WORK.format()));

			} catch (JsonParseException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE, e.getMessage());
				}
				notifier.setReady(new JSONParseException(activityContext, 500011,
						RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE.format(e.getMessage())));
			} catch (MongoException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext, 500003,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
			} catch (Exception e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new MongoDBPluginException(activityContext, Integer.valueOf(500003),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
			}
		}
	}

	/**
	 * Reads BucketName, defaulting to "fs" when empty, and an optional QueryDocument. It deletes
	 * every matching file by its id and drops the bucket's collections if nothing is left. The
	 * result is a fixed ok document with no count.
	 */
	private List<MongoDBDataPojo> executeRemoveGridFs(final N inputData, final ProcessContext<N> processContext)
			throws MongoSocketException, MongoException, MongoDBPluginException {
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		String address = serverAddress;
		// For serverAddress "host:27017" this gives {"serverUsed" : "host:27017", "ok" :  1},
		// whatever was matched.
		final Object outputObject = new StringBuilder(" {\"serverUsed\" : \"").append(address).append("\", \"ok\" :  1}")
				.toString();
		String bucketName = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "BucketName");
		if (StringUtils.isEmpty(bucketName))
			bucketName = "fs";
		String queryString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "QueryDocument");
		Document queryDocument = null;
		if (!StringUtils.isEmpty(queryString)) {
			queryDocument = Document.parse(queryString);
		}

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),
					new StringBuilder("bucketName -> ").append(bucketName).append(", queryDocument -> ")
							.append(queryDocument).toString());
		}
		final GridFSBucket gridFSBucket = GridFSBuckets.create(dataBase, bucketName);
		GridFSFindIterable iterable = gridFSBucket.find(queryDocument);
		iterable.forEach(new Consumer<GridFSFile>() {

			@Override
			public void accept(GridFSFile file) {
				// GridFSBucket.delete removes the file entry and its chunks together, so no orphan
				// chunks stay for the deleted ids.
				gridFSBucket.delete(file.getObjectId());
			}

		});
		resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
		// Drop the bucket's collections once no files remain in it
		GridFSFindIterable findFailureDoc = gridFSBucket.find(Document.parse("{}"));
		if (null == findFailureDoc || findFailureDoc.first() == null) {
			// These names follow the GridFS naming scheme, so the default bucket drops fs.files
			// and then fs.chunks.
			dataBase.runCommand(Document.parse(new StringBuilder("{drop:'").append(bucketName).append(".files'}")
					.toString()));
			dataBase.runCommand(Document.parse(new StringBuilder("{drop:'").append(bucketName).append(".chunks'}")
					.toString()));
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					outputObject.toString());
		}
		return resultList;

	}

	/**
	 * Resolves the collection, write concern, ContinueOnError, query and Multi from input and
	 * configuration. It logs them and passes them to invokeRemoveDocumentAPI.
	 */
	private List<MongoDBDataPojo> executeRemove(final N inputData, final ProcessContext<N> processContext,
			MongodbTransactionResource mongodbTransactionResource, boolean transaction) throws MongoDBPluginException {

		String address = serverAddress;
		MongoCollection<Document> dbCollection = getDBCollection(inputData, processContext, dataBase);
		WriteConcern writeConcern = getWriteConcern(dbCollection.getWriteConcern());
		String continueOnErrorStr = PluginUtil.getInputParameterStringValueByName(inputData, processContext,
				"ContinueOnError");
		boolean isContinueOnError = false;
		// An empty input falls back to the configured flag. Otherwise parseBoolean gives true only
		// for "true" in any case, so "TRUE" gives true and "yes" gives false.
		if (continueOnErrorStr.isEmpty())
			isContinueOnError = activityConfig.isContinueOnError();
		else
			isContinueOnError = Boolean.parseBoolean(continueOnErrorStr);
		String queryString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "QueryDocument");
		Document queryDocument = null;
		if (!StringUtils.isEmpty(queryString)) {
			queryDocument = Document.parse(queryString);
		}
		// Multi picks DeleteManyModel over DeleteOneModel in invokeRemoveDocumentAPI.
		boolean multi = PluginUtil.getInputParameterBooleanValueByName(inputData, processContext, "Multi");
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),
					new StringBuilder("object -> ").append(PluginUtil.objectToString(queryDocument))
							.append(", collectionName -> ").append(dbCollection).append(", multi -> ").append(multi)
							.append(", isContinueOnError -> ").append(isContinueOnError).append(", write concern -> ")
							.append(writeConcernStr).toString());
		}

		return invokeRemoveDocumentAPI(address, dbCollection, writeConcern, isContinueOnError, queryDocument, multi,
				mongodbTransactionResource, transaction);
	}

	/**
	 * Sends one delete model as a bulk write. An acknowledged success returns ResultDocument with
	 * SucceedNum. A bulk error with a message and ContinueOnError returns ResultDocument with
	 * FailedNum. In the remaining non-continuing or unacknowledged cases only ResultDocument is
	 * returned.
	 */
	private List<MongoDBDataPojo> invokeRemoveDocumentAPI(String address, MongoCollection<Document> dbCollection,
			WriteConcern writeConcern, boolean isContinueOnError, Document queryDocument, boolean multi,
			MongodbTransactionResource mongodbTransactionResource, boolean transaction) {
		BulkWriteResult writeResult = null;
		String outputObject = new StringBuilder("{\"serverUsed\" : \"").append(address).append("\", \"ok\" :  1}")
				.toString();
		BulkWriteOptions bulkOptions = new BulkWriteOptions();
		// Unordered writes let the server keep applying later writes after one fails. This is what
		// lets the error path below report a failed count instead of stopping.
		if (isContinueOnError)
			bulkOptions.ordered(false);
		else
			bulkOptions.ordered(true);
		List<WriteModel<Document>> deletes = new ArrayList<WriteModel<Document>>();
		try {
			if (multi) {
				deletes.add(new DeleteManyModel<Document>(queryDocument));
			} else {
				deletes.add(new DeleteOneModel<Document>(queryDocument));
			}
			// In a transaction the delete runs in the shared session, under the write concern
			// stored on the transaction resource rather than the one resolved for this collection.
			if (transaction == true) {
				writeResult = dbCollection
						.withWriteConcern(mongodbTransactionResource.getWriteConcern())
						.bulkWrite(mongodbTransactionResource.getSession(), deletes, bulkOptions);
				// Overwrites the shared writeConcernStr field, so the UNACKNOWLEDGED checks below
				// see the transaction's concern.
				writeConcernStr = WriteConcernWrapper.getStringFromValue(mongodbTransactionResource.getWriteConcern());
			} else {
				writeResult = dbCollection.withWriteConcern(writeConcern).bulkWrite(deletes, bulkOptions);
			}
			// Unacknowledged writes carry no deleted count, so only acknowledged results are
			// passed on to read getDeletedCount.
			if (!"UNACKNOWLEDGED".equals(writeConcernStr)) {
				return buildRemoveDocumentResultList(outputObject, writeResult);
			}
		} catch (MongoBulkWriteException bulkWritException) {
			String exceptionInfo = bulkWritException.getLocalizedMessage();
			if (!StringUtils.isEmpty(exceptionInfo)) {
				// Keeps the message text after its first ". ". For "Bulk write failed. code 11000"
				// this is " code 11000". When there is no ". ", indexOf gives -1 and the whole
				// message is kept.
				outputObject = new StringBuilder("{ \"serverUsed\" : \"").append(address).append("\",")
						.append(exceptionInfo.substring(exceptionInfo.indexOf(". ") + 1)).append("}").toString();
				if (isContinueOnError)
					return continueRemoveDocumentOnError(outputObject, exceptionInfo);
			}
		}
		// Reached after an unacknowledged write, or after a bulk error that is not continued. For
		// example, ContinueOnError false plus a failure returns just the error-derived
		// ResultDocument.
		if (!isContinueOnError || "UNACKNOWLEDGED".equals(writeConcernStr)) {
			List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
			resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
						activityContext.getActivityName(), outputObject.toString());
			}
			return resultList;
		}
		return null;
	}

	/**
	 * Builds the ContinueOnError result by counting failed writes in the exception text, not from
	 * a structured error list.
	 */
	private List<MongoDBDataPojo> continueRemoveDocumentOnError(String outputObject, String exceptionInfo) {
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		int failedNum = 0;
		int index = -1;
		String temp = "BulkWriteError";
		// Each occurrence of the marker in the message is one failed write
		while ((index = exceptionInfo.indexOf(temp, index)) > -1) {
			// Moving one past the match makes the next indexOf search beyond it. A message holding
			// "BulkWriteError" twice gives failedNum 2, and one without it gives 0.
			index++;
			failedNum++;
		}
		resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
		resultList.add(new MongoDBDataPojo("FailedNum", int.class.getSimpleName(), Integer.valueOf(failedNum)));
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					new StringBuilder(String.valueOf(outputObject.toString())).append(", failedNum -> ")
							.append(failedNum).append("}").toString());
		}
		return resultList;
	}

	/**
	 * SucceedNum is the server's deleted count. It is 0 when the query matched nothing, or 1 at
	 * most when Multi is false.
	 */
	private List<MongoDBDataPojo> buildRemoveDocumentResultList(String outputObject, BulkWriteResult writeResult) {
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		int succeedNum = writeResult.getDeletedCount();
		resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
		resultList.add(new MongoDBDataPojo("SucceedNum", int.class.getSimpleName(), Integer.valueOf(succeedNum)));
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					new StringBuilder(String.valueOf(outputObject.toString())).append(", succeedNum -> ")
							.append(succeedNum).toString());
		}
		return resultList;
	}

	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}

	/**
	 * Creates the executor and decides whether it runs inside a transaction. It must finish its
	 * setters before returning, because run reads the transaction fields with no other
	 * synchronisation shown.
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier)
			throws ActivityFault {
		RemoveDocumentActivityExecutor<N> executor = new RemoveDocumentActivityExecutor<>(notifier, input,
				processContext);
		// The null check comes first because equals is called on the group type.
		if (processContext.getGroupType() != null
				&& processContext.getGroupType().equals("com.tibco.bw.palette.mongodb.txGroup")
				&& !activityConfig.isOverrideTxnBehavior()) {

			String key = activityConfig.getMongoDBConnection();
			MongodbTransactionResource mongodbTransactionResource = startExecutorTransaction(input, processContext,
					executor, key);
			executor.setTransaction(true);
			// If the transaction resource has no write concern yet, it gets the one derived from
			// this activity's collection. This gives the transactional bulk write a concern to
			// pass to withWriteConcern.
			if (mongodbTransactionResource.getWriteConcern() == null) {
				MongoCollection<Document> dbCollection = getDBCollection(input, processContext, dataBase);
				WriteConcern writeConcern = getWriteConcern(dbCollection.getWriteConcern());
				mongodbTransactionResource.setWriteConcern(writeConcern);
			}
			executor.setmongodbTransactionResource(mongodbTransactionResource);
		}
		return (Runnable) executor;
	}

	@Override
	protected String getRootElementName() {
		// Root element name returned to the base class for the RemoveActivityResult output.
		return "RemoveActivityResult";
	}

	@Override
	protected String getCollectionName() {
		// The collection name comes only from the activity configuration, not from input.
		return activityConfig.getCollectionName();
	}

	@Override
	protected String getWriteConcernName() {
		// Gives the configured write concern name to the base class, which getWriteConcern uses.
		return activityConfig.getWriteConcern();
	}

}
