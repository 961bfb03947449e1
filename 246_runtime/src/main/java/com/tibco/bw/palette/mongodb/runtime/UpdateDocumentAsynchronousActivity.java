/*
 * Runs the MongoDB update activity away from the calling process thread. getExecutor builds a
 * Runnable and, inside the MongoDB transaction group, attaches a transaction resource unless the
 * config overrides transaction behaviour. When it runs, executeUpdate reads the update and query
 * JSON and the Upsert, Multi and ContinueOnError inputs. invokeUpdateDocumentAPI then picks a
 * replace, update-one or update-many model, sends it in one bulk write, and turns the result or
 * the bulk error into named result values. The executor turns those values into output through
 * evalOutput and passes either that output or a coded fault to the notifier.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoBulkWriteException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.WriteConcern;
import com.mongodb.bulk.BulkWriteResult;
import com.mongodb.bulk.BulkWriteUpsert;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.BulkWriteOptions;
import com.mongodb.client.model.ReplaceOneModel;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.UpdateManyModel;
import com.mongodb.client.model.UpdateOneModel;
import com.mongodb.client.model.UpdateOptions;
import com.mongodb.client.model.WriteModel;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.utils.WriteConcernWrapper;
import com.tibco.bw.palette.mongodb.runtime.fault.JSONParseException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBDataPojo;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.palette.mongodb.runtime.util.RuntimeConstants;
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

public class UpdateDocumentAsynchronousActivity<N> extends
		MongoDBAbtractActivity<N> {

	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	/**
	 * Supplies the collection name, the write concern name, the default for continueOnError and
	 * the flag that lets getExecutor skip the transaction.
	 */
	@Property
	public UpdateDocument activityConfig;



	/**
	 * One executor is built per activity call. getExecutor sets its transaction fields before it
	 * runs. Each outcome of run is reported through notifier.setReady, either as the wrapped
	 * output or as a fault.
	 */
	class UpdateDocumentActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private MongodbTransactionResource mongodbTransactionResource;
		/**
		 * Stays false unless getExecutor obtained a transaction resource. In that case the write
		 * uses that resource's session and write concern.
		 */
		private boolean transaction = false;
		
		public void setmongodbTransactionResource(MongodbTransactionResource mongodbTransactionResource) {
			this.mongodbTransactionResource = mongodbTransactionResource;
		}
		
		public boolean isTransaction()  {
			return this.transaction;
		}

		public void setTransaction(boolean transaction)  {
			this.transaction = transaction;
		}
		public UpdateDocumentActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {

			try {
				List<MongoDBDataPojo> resultList = executeUpdate(inputData,
						processContext,mongodbTransactionResource,transaction);
				N output = evalOutput(inputData,
						processContext.getXMLProcessingContext(), resultList);
				DBSerializableXMLDocument<N> wrapper = new DBSerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output, null);
				notifier.setReady(wrapper);
			} catch (MongoSocketException socketExc) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK);
				}
				notifier.setReady(new NetWorkException(activityContext, 500007,RuntimeMessageBundle.ERROR_OCCURED_NET_WORK.format()));
			} catch (MongoException mongoDbException) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							mongoDbException.getMessage());
				}
				notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext, 500003,RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(mongoDbException.getMessage())));
			} catch (JsonParseException jsonParseException) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE,
							jsonParseException.getMessage());
				}
				notifier.setReady(new JSONParseException(activityContext, 500011,RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE.format(jsonParseException.getMessage())));
			} catch (Exception exception) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							exception.getMessage());
				}
				notifier.setReady(new MongoDBPluginException(activityContext, 500003,RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(exception.getMessage())));
			}
		}
	}

	/**
	 * execute update document with MongoDB
	 * 
	 * @param inputData
	 *            The input data.
	 * @param processContext
	 *            The processContext.
	 * @throws MongoDBPluginException
	 *             - The plugin exception.
	 * @throws JsonParseException
	 *             - The json parse exception.
	 * @return The update result list.
	 */
	private List<MongoDBDataPojo> executeUpdate(N inputData,
			ProcessContext<N> processContext,MongodbTransactionResource mongodbTransactionResource, boolean transaction) throws MongoDBPluginException,
			JsonParseException {

		// serverAddress and dataBase come from the superclass. The address is only used to build
		// the ResultDocument text.
		String address = serverAddress;
		MongoCollection<Document> dbCollection = getDBCollection(inputData,
				processContext, dataBase);
		WriteConcern writeConcern = getWriteConcern(dbCollection
				.getWriteConcern());
		String updateString = PluginUtil.getInputParameterStringValueByName(inputData,
				processContext, "UpdateDocument");
		Document updateDocument = null;
		// An empty input leaves the document null. Malformed JSON makes Document.parse throw
		// JsonParseException, which run turns into fault code 500011.
		if (!StringUtils.isEmpty(updateString)) {
			updateDocument = Document.parse(updateString);
		}

		String queryString = PluginUtil.getInputParameterStringValueByName(inputData,
				processContext, "QueryDocument");
		Document query = null;
		if (!StringUtils.isEmpty(queryString)) {
			query = Document.parse(queryString);
		}

		boolean upsert = PluginUtil.getInputParameterBooleanValueByName(inputData,
				processContext, "Upsert");
		boolean multi = PluginUtil.getInputParameterBooleanValueByName(inputData,
				processContext, "Multi");

		// Support continueOnError option.
		boolean isContinueOnError = false;
		String continueOnErrorStr = PluginUtil.getInputParameterStringValueByName(
				inputData, processContext, "ContinueOnError");
		// An empty ContinueOnError input falls back to the configured default. Any other text goes
		// through Boolean.parseBoolean, so only "true" in any letter case gives true, and for
		// example "yes" gives false.
		if (continueOnErrorStr.isEmpty()) {
			isContinueOnError = this.activityConfig.isContinueOnError();
		} else {
			isContinueOnError = Boolean.parseBoolean(continueOnErrorStr);
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext
							.getActivityName(), " collectionName -> "
							+ dbCollection.getNamespace().getCollectionName()
							+ ", query -> "
							+ PluginUtil.objectToString(query)
							+ ", object -> "
							+ PluginUtil.objectToString(updateDocument)
							+ ", upsert -> "
							+ upsert
							+ ", multi -> "
							+ multi
							+ ", isContinueOnError -> "
							+ isContinueOnError
							+ ", write concern -> "
							+ writeConcernStr);
		}

		List<MongoDBDataPojo> result = invokeUpdateDocumentAPI(address,
				dbCollection, writeConcern, updateDocument, query, upsert,
				multi, isContinueOnError,mongodbTransactionResource,transaction);
		return result;
	}

	

	private List<MongoDBDataPojo> invokeUpdateDocumentAPI(String address,
			MongoCollection<Document> dbCollection, WriteConcern writeConcern,
			Document updateDocument, Document query, boolean upsert,
			boolean multi, boolean isContinueOnError,MongodbTransactionResource mongodbTransactionResource, boolean transaction) {

		// The default ResultDocument holds the server address and ok 1. It is only replaced when a
		// bulk write error carries a message.
		Object outputObject = "{\"serverUsed\" : \"" + address + "\", " + "\"ok\" : " + " " + 1 + "}";
		String upserts = null;
		BulkWriteResult writeResult = null;
		String actvtywriteConcern = null;
		BulkWriteOptions bulkOptions = new BulkWriteOptions();
		// The bulk write runs unordered when continueOnError is set and ordered otherwise.
		if(isContinueOnError) {
			bulkOptions.ordered(false);
		}else{
			bulkOptions.ordered(true);
		}
		// invoke the bulkWrite API for the update
		List<WriteModel<Document>> updates = new ArrayList<WriteModel<Document>>();
		// With no update operator, the input replaces the whole matched document and Multi is
		// ignored. The check is a substring match on the top-level field names only, so an
		// operator name that appears inside a value does not select the update path.
		if (!isContainsUpdateOperator(updateDocument.keySet().toString())) {
			if (upsert)
				updates.add(new ReplaceOneModel(query, updateDocument, new ReplaceOptions().upsert(true)));
			else
				updates.add(new ReplaceOneModel(query, updateDocument, new ReplaceOptions().upsert(false)));
		} else {
			// When the update has operators, Multi chooses UpdateManyModel or UpdateOneModel.
			// Upsert is passed through in all four combinations.
			if (multi) {
				if (upsert)
					updates.add(new UpdateManyModel(query, updateDocument, new UpdateOptions().upsert(true)));
				else
					updates.add(new UpdateManyModel(query, updateDocument, new UpdateOptions().upsert(false)));
			} else {
				if (upsert)
					updates.add(new UpdateOneModel(query, updateDocument, new UpdateOptions().upsert(true)));
				else
					updates.add(new UpdateOneModel(query, updateDocument, new UpdateOptions().upsert(false)));
			}
		}
		try {
			// In a transaction, the session and write concern come from the transaction resource,
			// and the concern name is taken from that concern. Outside a transaction, the
			// activity's own concern and its configured name are used.
			if(transaction) {
				writeResult = dbCollection.withWriteConcern(mongodbTransactionResource.getWriteConcern()).bulkWrite(mongodbTransactionResource.getSession(), updates, bulkOptions);
				actvtywriteConcern = WriteConcernWrapper.getStringFromValue(mongodbTransactionResource.getWriteConcern());
			}else {
			writeResult = dbCollection.withWriteConcern(writeConcern).bulkWrite(updates, bulkOptions);
			actvtywriteConcern = this.activityConfig.getWriteConcern();
			}
			
			// When the concern is UNACKNOWLEDGED, writeResult is never read. Control falls through
			// to the list that holds only the default ResultDocument.
			if(!"UNACKNOWLEDGED".equals(actvtywriteConcern)){
				return buildUpdateDocumentResultList(outputObject, upserts, writeResult);
			} 
		} catch (MongoBulkWriteException bulkWritException) {
			// When a bulk error has a message, the output is rebuilt from it. For a message "A.
			// B", indexOf gives 1 and substring(2) keeps " B", which is placed after the
			// serverUsed entry.
			String exceptionInfo = bulkWritException.getLocalizedMessage();
			if(!StringUtils.isEmpty(exceptionInfo)){
				// Keeps the message text after its first ". ". If there is no ". ", indexOf gives -1
				// and the whole message is kept.
				outputObject = "{ \"serverUsed\" : \"" + address + "\", " + exceptionInfo.substring(exceptionInfo.indexOf(". ") + 1) + "}";
				// Outside a transaction with continueOnError set, failures are counted by scanning
				// the message text.
				if(!transaction && isContinueOnError) {
					// error occurs during update operation and continueOnError is
					// true, build the result format
					return continueUpdateDocuementOnError(outputObject, exceptionInfo);
				}
			}
			// Reached only when the message is empty. In that case failures are counted in the
			// string form of the write error list. In a transaction, or with continueOnError off,
			// the bulk error is not rethrown, and the ResultDocument carries the error text.
			if(!transaction && isContinueOnError) {
				return continueUpdateDocuementOnError(outputObject, String.valueOf(bulkWritException.getWriteErrors()));
			}
		}

		// The fallback result holds only ResultDocument. It is used for UNACKNOWLEDGED writes and
		// for bulk errors not returned above.
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		resultList.add(new MongoDBDataPojo("ResultDocument", "string",
				outputObject));
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext
							.getActivityName(),
							(outputObject != null ? outputObject.toString()
									: ""));
		}
		return resultList;
	}
	
	/**
	 * Tests each name in RuntimeConstants.UPDATE_OPERATORS as a substring of the given text and
	 * returns on the first match. The caller passes keySet().toString(), for example "[$set,
	 * name]".
	 */
	private boolean isContainsUpdateOperator(String update) {
		for (String oper : RuntimeConstants.UPDATE_OPERATORS) {
			if (update.contains(oper)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Used to wrap the result information when error occurs during update
	 * operation and "continueOnError" is true.
	 * 
	 * @param outputObject
	 *            The output document.
	 * @param exceptionInfo
	 *            The error message.
	 * @return The wrapped result information.
	 */
	private List<MongoDBDataPojo> continueUpdateDocuementOnError(
			Object outputObject, String exceptionInfo) {
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();

		// count failed number
		int failedNum = 0;
		// Counts occurrences of "BulkWriteError". A fromIndex of -1 is treated as 0, and each hit
		// moves the search one character on. For example, "BulkWriteError{a}, BulkWriteError{b}"
		// gives failedNum 2.
		int index = -1;
		String temp = "BulkWriteError";
		while ((index = exceptionInfo.indexOf(temp, index)) > -1) {
			index++;
			failedNum++;
		}

		resultList.add(new MongoDBDataPojo("ResultDocument", "string",
				outputObject));
		resultList.add(new MongoDBDataPojo("FailedNum", "int", failedNum));

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext
					.getActivityName(), outputObject.toString() + ", failedNum"
					+ " -> " + failedNum);
		}

		return resultList;
	}

	private List<MongoDBDataPojo> buildUpdateDocumentResultList(
			Object outputObject, String upserts, BulkWriteResult writeResult) {
		// The number of successful cases
		int succeedNum = writeResult.getModifiedCount();
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		List<BulkWriteUpsert> upsertList = writeResult.getUpserts();
		if (upsertList != null && upsertList.size() > 0) {
			// Upsert entries are joined with no separator, so two upserts give {
			// "BulkWriteUpserts" : {...}{...}}. With no upserts the string stays null, and the
			// Upserts value is null.
			upserts = "{ \"BulkWriteUpserts\" : ";
			for (BulkWriteUpsert upsertResult : upsertList) {
				int upsertIndex = upsertResult.getIndex();
				Object upsertId = upsertResult.getId();
				succeedNum++;
				upserts = upserts + "{ \"index\" : " + upsertIndex + ", \"id\" : \""
						+ upsertId + "\"}";
			}
			upserts = upserts + "}";
		}
		
		resultList.add(new MongoDBDataPojo("ResultDocument", "string",
				outputObject));
		resultList.add(new MongoDBDataPojo("SucceedNum", "int", succeedNum));
		resultList.add(new MongoDBDataPojo("Upserts", "string", upserts));

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext
					.getActivityName(), outputObject.toString()
					+ ", succeedNum" + " -> " + succeedNum);
		}
		return resultList;

	}

	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}

	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) throws ActivityFault {
		UpdateDocumentActivityExecutor<N> updateExecutor = new UpdateDocumentActivityExecutor<N>(
				notifier, input, processContext);
		// The transaction is used only when the group type equals the MongoDB transaction group id
		// and the config does not override transaction behaviour. The configured connection name
		// is the key for the transaction resource.
		if (processContext.getGroupType() !=null) {
			if(processContext.getGroupType().equals("com.tibco.bw.palette.mongodb.txGroup") && !this.activityConfig.isOverrideTxnBehavior()) {
				String key = this.activityConfig.getMongoDBConnection();
				MongodbTransactionResource mongodbTransactionResource = startExecutorTransaction(input,
					processContext, updateExecutor, key);
				updateExecutor.setTransaction(true);
				// The first activity that finds no write concern on the resource stores its
				// collection's concern there. Later calls that get the same resource see a concern
				// already set and keep it.
				if(mongodbTransactionResource.getWriteConcern() == null) {
					MongoCollection<Document> dbCollection = getDBCollection(input,
							processContext, dataBase);
					WriteConcern writeConcern = getWriteConcern(dbCollection
							.getWriteConcern());
					mongodbTransactionResource.setWriteConcern(writeConcern);
				}
				updateExecutor.setmongodbTransactionResource(mongodbTransactionResource);
			}
		}
		return updateExecutor;
	}

	@Override
	protected String getRootElementName() {
		return "UpdateActivityResult";
	}

	@Override
	protected String getCollectionName() {
		return this.activityConfig.getCollectionName();
	}

	@Override
	protected String getWriteConcernName() {
		return this.activityConfig.getWriteConcern();
	}
}
