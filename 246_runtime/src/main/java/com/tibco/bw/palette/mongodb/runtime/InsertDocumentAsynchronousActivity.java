/*
 * Inserts documents into a MongoDB collection, or uploads local files into a GridFS bucket, on a
 * Runnable that reports back through an asynchronous completion notifier. getExecutor builds that
 * Runnable and, inside a MongoDB transaction group, attaches a transaction resource carrying a
 * session and write concern. run then picks the GridFS or bulk-insert path from the activity
 * configuration, turns the resulting name/type/value list into XML through evalOutput, and maps
 * driver failures to activity faults. The bulk path sends every Document input element as one bulk
 * write, creates any requested indexes, and reports a JSON-like result string with counts.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.DuplicateKeyException;
import com.mongodb.MongoBulkWriteException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.WriteConcern;
import com.mongodb.bulk.BulkWriteResult;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.model.BulkWriteOptions;
import com.mongodb.client.model.Collation;
import com.mongodb.client.model.CollationAlternate;
import com.mongodb.client.model.CollationCaseFirst;
import com.mongodb.client.model.CollationMaxVariable;
import com.mongodb.client.model.CollationStrength;
import com.mongodb.client.model.IndexOptions;
import com.mongodb.client.model.InsertOneModel;
import com.mongodb.client.model.WriteModel;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonParseException;
import org.genxdm.mutable.MutableModel;

public class InsertDocumentAsynchronousActivity<N> extends MongoDBAbtractActivity<N> {
	/**
	 * Connection shared resource injected under the property name "MongoDBConnection";
	 * getMongoDBConnectionSharedResource hands it to the base class.
	 */
	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;
	/**
	 * Design-time settings read while running: GridFS flag, collection name, write concern name,
	 * continue-on-error default and transaction override.
	 */
	@Property
	public InsertDocument activityConfig;

	/**
	 * Runnable that does one activity invocation off the calling thread and completes it by
	 * calling notifier.setReady exactly once, with either the output document or a fault.
	 */
	class InsertDocumentActivityExecutor<A> implements Runnable {

		/**
		 * The notifier, input and process context are fixed at construction; run uses them after
		 * getExecutor returns.
		 */
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * Stays false unless getExecutor finds a transaction group and sets it, in which case the
		 * transaction resource field is set as well.
		 */
		private boolean isTransaction = false;
		private MongodbTransactionResource mongodbTransactionResource;

		public void setmongodbTransactionResource(MongodbTransactionResource mongodbTransactionResource) {
			this.mongodbTransactionResource = mongodbTransactionResource;
		}

		public boolean isTransaction() {
			return isTransaction;
		}

		public void setTransaction(boolean transaction) {
			isTransaction = transaction;
		}

		public InsertDocumentActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}

		/**
		 * Output and faults both go through setReady instead of being thrown, because run executes
		 * on another thread and the caller is waiting on the notifier.
		 */
		public void run() {
			try {
				// The GridFS path ignores the transaction fields; only the bulk-insert path uses
				// them.
				boolean isGridFS = activityConfig.isIsGridFS();
				List<MongoDBDataPojo> resultList = null;
				if(isGridFS) {
					resultList = executeInsertGridFs(inputData, processContext);
				} else {
					resultList = executeInsert(inputData, processContext,mongodbTransactionResource,isTransaction);
				}
				// evalOutput builds the output XML from the name/type/value list; the wrapper is
				// what the notifier hands back to the process.
				N outputType = evalOutput(inputData, processContext.getXMLProcessingContext(), resultList);
				DBSerializableXMLDocument<N> wrapper = new DBSerializableXMLDocument<N>(processContext.getXMLProcessingContext(),
						outputType, null);
				notifier.setReady(wrapper);
			} catch (MongoSocketException e) {
				// MongoSocketException and the driver's DuplicateKeyException are subtypes of
				// MongoException, so they have to be caught before the MongoException handler to
				// get their own fault codes (500007 and 500005).
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK, e.getMessage());
				}
				notifier.setReady(new NetWorkException(activityContext, Integer.valueOf(500007),
						RuntimeMessageBundle.ERROR_OCCURED_NET_WORK.format()));
			} catch (DuplicateKeyException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_ACTIVITY_OPERATE, e.getMessage());
				}
				notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.DuplicateKeyException(activityContext,
						Integer.valueOf(500005),
						RuntimeMessageBundle.ERROR_ACTIVITY_OPERATE.format("The key you used maybe occupied")));
			} catch (JsonParseException e) {
				// A malformed Document, IndexDocument or IndexOptionsDocument string ends up here,
				// and the parser's message is put into the fault.
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE, e.getMessage());
				}
				notifier.setReady(new JSONParseException(activityContext, Integer.valueOf(500011),
						RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE.format(e.getMessage())));
			} catch (MongoException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext,
						Integer.valueOf(500003),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
			} catch (Exception e) {
				// Any other failure, such as a ClassCastException from the index options or a
				// plugin exception from the GridFS path, becomes a generic plugin fault with code
				// 500003.
				e.printStackTrace();
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new MongoDBPluginException(activityContext, Integer.valueOf(500003),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
			}
		}
	}

	/**
	 * Builds one InsertOneModel per Document input element and passes them to
	 * invokeInsertDocumentAPI together with the write concern and ordering chosen here.
	 */
	private List<MongoDBDataPojo> executeInsert(N inputData, ProcessContext<N> processContext, MongodbTransactionResource mongodbTransactionResource, boolean isTransaction)
			throws MongoSocketException, JsonParseException, DuplicateKeyException, MongoException,
			MongoDBPluginException {

		MongoCollection<Document> dbCollection = getDBCollection(inputData, processContext, dataBase);
		WriteConcern writeConcern = null;
		boolean isContinueOnError = false;
		// The collection's current write concern is given to getWriteConcern, which chooses the
		// concern for the non-transactional write.
		WriteConcern mongoDBDBWriteConcern = dbCollection.getWriteConcern();
		writeConcern = getWriteConcern(mongoDBDBWriteConcern);
		// A non-empty ContinueOnError input value overrides the design-time setting; any text
		// other than "true" (case-insensitive) parses as false.
		String continueOnErrorStr = PluginUtil.getInputParameterStringValueByName(inputData, processContext,
				"ContinueOnError");
		if (continueOnErrorStr.isEmpty()) {
			isContinueOnError = activityConfig.isContinueOnError();
		} else {
			isContinueOnError = Boolean.parseBoolean(continueOnErrorStr);
		}
		// Continue-on-error maps to an unordered bulk write, where the server keeps inserting
		// after a failed document; otherwise the write is ordered and stops at the first failure.
		BulkWriteOptions bulkOptions = new BulkWriteOptions();
		if (isContinueOnError) {
			bulkOptions.ordered(false);
		} else {
			bulkOptions.ordered(true);
		}

		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// The Document children are read in input order, and that order is the insert order of an
		// ordered write.
		Iterable<N> documents = mutableModel.getChildElementsByName(inputData, null, "Document");
		Iterator<N> it = documents.iterator();

		int totalCount = 0;
		List<WriteModel<Document>> writes = new ArrayList<WriteModel<Document>>();
		while (it.hasNext()) {
			String documentString = mutableModel.getStringValue(it.next());
			Document writeDoc = null;

			// An empty element is not parsed and gives a null document to its InsertOneModel.
			if (!StringUtils.isEmpty(documentString)) {
				writeDoc = Document.parse(documentString);
			}
			writes.add(new InsertOneModel<Document>(writeDoc));
			// totalCount counts every Document element, empty ones included, and later serves as
			// the base for the failed count.
			totalCount++;
		}

		return invokeInsertDocumentAPI(inputData, processContext, dbCollection, writeConcern, isContinueOnError,
				writes, bulkOptions, mutableModel, totalCount,mongodbTransactionResource,isTransaction);
	}

	/**
	 * Runs the bulk write, then creates indexes, and assembles outputObject as a JSON-like string:
	 * a serverUsed/ok prefix or an error message, one indexInfo part per Index element, and a
	 * closing brace.
	 */
	private List<MongoDBDataPojo> invokeInsertDocumentAPI(N inputData, ProcessContext<N> processContext,
			MongoCollection<Document> dbCollection, WriteConcern writeConcern, boolean isContinueOnError,
			List<WriteModel<Document>> writes, BulkWriteOptions bulkOptions, MutableModel<N> mutableModel,
			int totalCount, MongodbTransactionResource mongodbTransactionResource, boolean isTransaction) {


		String address = null;

		Object outputObject = null;
		int failedNum = 0;
		int succeedNum = 0;
		BulkWriteResult writeResult = null;
		try {
			// Inside a transaction the write goes through the transaction's session with the
			// resource's write concern, so it commits or aborts with the rest of the transaction.
			if(isTransaction){
				writeResult = dbCollection.withWriteConcern(mongodbTransactionResource.getWriteConcern()).bulkWrite(mongodbTransactionResource.getSession(), writes, bulkOptions);
			} else{
				writeResult = dbCollection.withWriteConcern(writeConcern).bulkWrite(writes, bulkOptions);
			}
			address = serverAddress;
			// The brace opened here is left open on purpose; createIndex appends indexInfo parts
			// and the closing brace is added after the index loop.
			outputObject = new StringBuilder(" {\"serverUsed\" : \"").append(address).append("\", \"ok\" :  1 ")
					.toString();

		} catch (MongoBulkWriteException bulkWritException) {
			// On a bulk failure writeResult stays null, which steers buildInsertDocumentResultList
			// to the branch that uses the counts computed here.
			bulkWritException.printStackTrace();
			String exceptionInfo = bulkWritException.getLocalizedMessage();
			if (!StringUtils.isEmpty(exceptionInfo)) {

				// Keeps the text after the first ". ". If the message has none, indexOf returns -1,
				// so the substring starts at 0 and the whole message is kept.
				outputObject = exceptionInfo.substring(exceptionInfo.indexOf(". ") + 1);
				// Failures are counted only for an unordered write outside a transaction, by
				// counting how many times "BulkWriteError" appears in the exception message.
				if (!isTransaction && isContinueOnError == true) {
					int index = -1;
					String temp = "BulkWriteError";
					// indexOf treats the starting -1 as 0, and index += 1 moves past the last
					// match so the next search finds the following one; a message naming it three
					// times with totalCount 5 gives failedNum 3 and succeedNum 2.
					while ((index = exceptionInfo.indexOf(temp, index)) > -1) {
						index += 1;
						failedNum++;
					}
					succeedNum = totalCount - failedNum;
					if (activityLogger.isDebugEnabled()) {
						activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
								activityContext.getActivityName(),
								new StringBuilder(String.valueOf(outputObject.toString())).append(", failedNum ->")
										.append(failedNum).toString());
					}
				}
			}
		}

		// create Index
		Iterable<N> index = mutableModel.getChildElementsByName(inputData, null, "Index");
		// Indexes are created for each Index element whether or not the bulk write succeeded.
		Iterator<N> iterator = index.iterator();
		while (iterator.hasNext()) {
			N node = iterator.next();
			String indexDocString = PluginUtil.getInputParameterStringValueByName(node, processContext,
					"IndexDocument");
			Document indexDocument = null;
			if (!StringUtils.isEmpty(indexDocString)) {
				indexDocument = Document.parse(indexDocString);
			}
			String indexOptionsString = PluginUtil.getInputParameterStringValueByName(node, processContext,
					"IndexOptionsDocument");
			Document indexOptionsDocument = null;
			if (!StringUtils.isEmpty(indexOptionsString)) {
				indexOptionsDocument = Document.parse(indexOptionsString);
			}

			// createIndex takes the current string and returns it with one more indexInfo part
			// appended.
			outputObject = createIndex(outputObject, dbCollection, indexDocument, indexOptionsDocument);
		}
		// If outputObject is still null, for example after a bulk failure with an empty message
		// and no Index elements, String.valueOf turns it into "null" and the result is "null}".
		outputObject = new StringBuilder(String.valueOf(outputObject)).append("}").toString();

		return buildInsertDocumentResultList(outputObject, isContinueOnError, totalCount, failedNum, succeedNum,
				writeResult,isTransaction,mongodbTransactionResource);
	}

	/**
	 * Packs the result into MongoDBDataPojo entries: ResultDocument always, plus TotalCount,
	 * SucceedNum and FailedNum when counts are available.
	 */
	private List<MongoDBDataPojo> buildInsertDocumentResultList(Object outputObject, boolean isContinueOnError,
			int totalCount, int failedNum, int succeedNum, BulkWriteResult writeResult, boolean isTransaction, MongodbTransactionResource mongodbTransactionResource) {

		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		// A non-null writeResult means the bulk write did not throw; the counts computed from the
		// exception message are then replaced by values from the result.
		if (writeResult != null) {
			String writeConcern = null;
			// The write concern name is compared against "UNACKNOWLEDGED": from the transaction
			// resource inside a transaction, otherwise from the design-time setting.
			if(isTransaction){
				 writeConcern = WriteConcernWrapper.getStringFromValue(mongodbTransactionResource.getWriteConcern());
			} else {
				writeConcern = activityConfig.getWriteConcern();
			}
			// if writeConcern is "UNACKNOWLEDGED", bulkWriteResult not include
			// "writeErrors", "writeConcernErrors" and "insertedIds"
			if (!"UNACKNOWLEDGED".equals(writeConcern)) {
				// An unacknowledged BulkWriteResult throws on getInsertedCount, which is why this
				// branch runs only for acknowledged writes; with 4 documents and 4 inserted,
				// FailedNum is 0.
				succeedNum = writeResult.getInsertedCount();
				failedNum = totalCount - succeedNum;

				resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
				resultList.add(new MongoDBDataPojo("TotalCount", "int", totalCount));
				resultList.add(new MongoDBDataPojo("SucceedNum", "int", succeedNum));
				resultList.add(new MongoDBDataPojo("FailedNum", "int", failedNum));
			} else {
				resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
			}
		} else {
			// After a bulk failure, counts are reported only when they were computed from the
			// message, that is for an unordered write outside a transaction.
			if (isContinueOnError && !isTransaction) {
				resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
				resultList.add(new MongoDBDataPojo("TotalCount", "int", totalCount));
				resultList.add(new MongoDBDataPojo("SucceedNum", "int", succeedNum));
				resultList.add(new MongoDBDataPojo("FailedNum", "int", failedNum));
			} else {
				resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));
			}

			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
						new StringBuilder(String.valueOf(outputObject.toString())).append(", totalCount -> ")
								.append(totalCount).toString());
			}

		}
		return resultList;
	}

	/**
	 * Appends ", \"indexInfo\" : {...}" to outputObject and creates the index when an index
	 * document is present; a null index document still appends an empty indexInfo object.
	 */
	private Object createIndex(Object outputObject, MongoCollection<Document> dbCollection, Document indexDocument,
			Document indexOptionsDocument) {

		int indexSum = 0;
		outputObject = new StringBuilder(String.valueOf(outputObject)).append(", \"indexInfo\" : {").toString();
		String tempStr = "";
		// indexSum is local and starts at 0 on every call, so tempStr stays empty here.
		if (indexSum >= 1) {
			tempStr = ",";
		}
		// The options document is converted only when it is present; otherwise the driver's
		// default index options apply.
		if (indexDocument != null) {
			if (indexOptionsDocument != null) {
				IndexOptions options = createIndexOptionsFromDocument(indexOptionsDocument);
				dbCollection.createIndex(indexDocument, options);
				outputObject = outputObject + tempStr + "  \"IndexDocument\" : " + indexDocument + ", \"IndexOptionsDocument\" : "
						+ indexOptionsDocument + " ";
			} else {
				dbCollection.createIndex(indexDocument);
				outputObject = outputObject + tempStr + "  \"IndexDocument\" : " + indexDocument + " ";
			}
		}

		indexSum++;
		// Closes the indexInfo object, so every call adds a balanced part to the outer string.
		outputObject = new StringBuilder(String.valueOf(outputObject)).append("}").toString();
		return outputObject;
	}

	/**
	 * Each option is applied only when its key is present. Values other than the collation and
	 * expireAfterSeconds are cast directly, so each JSON value must parse to the cast type. A
	 * mismatch throws ClassCastException, which run reports as a plugin fault.
	 */
	private IndexOptions createIndexOptionsFromDocument(Document indexOptions) {
		IndexOptions options = new IndexOptions();
		if (indexOptions.get("background") != null) {
			options.background((Boolean) indexOptions.get("background"));
		}
		if (indexOptions.get("collation") != null) {
			options.collation(createCollationFromDocument((Document) indexOptions.get("collation")));
		}
		if (indexOptions.get("bits") != null) {
			options.bits((Integer) indexOptions.get("bits"));
		}
		if (indexOptions.get("bucketSize") != null) {
			options.bucketSize((Double) indexOptions.get("bucketSize"));
		}
		if (indexOptions.get("default_language") != null) {
			options.defaultLanguage((String) indexOptions.get("default_language"));
		}
		if (indexOptions.get("expireAfterSeconds") != null) {
			// Document.parse gives an Integer for a small number such as 3600 and a Long for a
			// larger one, and Number accepts both.
			options.expireAfter(((Number) indexOptions.get("expireAfterSeconds")).longValue(), TimeUnit.SECONDS);
		}
		if (indexOptions.get("language_override") != null) {
			options.languageOverride((String) indexOptions.get("language_override"));
		}
		if (indexOptions.get("min") != null) {
			options.min((Double) indexOptions.get("min"));
		}
		if (indexOptions.get("max") != null) {
			options.max((Double) indexOptions.get("max"));
		}
		if (indexOptions.get("name") != null) {
			options.name((String) indexOptions.get("name"));
		}
		if (indexOptions.get("partialFilterExpression") != null) {
			options.partialFilterExpression((Bson) indexOptions.get("partialFilterExpression"));
		}
		if (indexOptions.get("sparse") != null) {
			options.sparse((Boolean) indexOptions.get("sparse"));
		}
		if (indexOptions.get("2dsphereIndexVersion") != null) {
			options.sphereVersion((Integer) indexOptions.get("2dsphereIndexVersion"));
		}
		if (indexOptions.get("storageEngine") != null) {
			options.storageEngine((Bson) indexOptions.get("storageEngine"));
		}
		if (indexOptions.get("textIndexVersion") != null) {
			options.textVersion((Integer) indexOptions.get("textIndexVersion"));
		}
		if (indexOptions.get("unique") != null) {
			options.unique((Boolean) indexOptions.get("unique"));
		}
		if (indexOptions.get("version") != null) {
			options.version((Integer) indexOptions.get("version"));
		}
		return options;
	}

	/**
	 * Builds a Collation from whichever keys are present; keys that are absent keep the builder's
	 * defaults.
	 */
	private Collation createCollationFromDocument(Document collation) {
		Collation.Builder builder = Collation.builder();
		if (collation.get("locale") != null) {
			builder.locale((String) collation.get("locale"));
		}
		if (collation.get("caseLevel") != null) {
			builder.caseLevel((Boolean) collation.get("caseLevel"));
		}
		if (collation.get("caseFirst") != null) {
			// fromString requires one of the driver's caseFirst names; the alternate and
			// maxVariable values below are matched the same way.
			builder.collationCaseFirst(CollationCaseFirst.fromString((String) collation.get("caseFirst")));
		}
		if (collation.get("strength") != null) {
			// Any numeric JSON value is accepted, and fromInt maps it to a strength level from 1
			// (primary) to 5 (identical).
			builder.collationStrength(CollationStrength.fromInt(((Number) collation.get("strength")).intValue()));
		}
		if (collation.get("numericOrdering") != null) {
			builder.numericOrdering((Boolean) collation.get("numericOrdering"));
		}
		if (collation.get("alternate") != null) {
			builder.collationAlternate(CollationAlternate.fromString((String) collation.get("alternate")));
		}
		if (collation.get("maxVariable") != null) {
			builder.collationMaxVariable(CollationMaxVariable.fromString((String) collation.get("maxVariable")));
		}
		if (collation.get("normalization") != null) {
			builder.normalization((Boolean) collation.get("normalization"));
		}
		if (collation.get("backwards") != null) {
			builder.backwards((Boolean) collation.get("backwards"));
		}
		return builder.build();
	}

	/**
	 * Uploads the listed files and returns one ResultDocument entry built from the upload summary
	 * plus a closing brace.
	 */
	private List<MongoDBDataPojo> executeInsertGridFs(N inputData, ProcessContext<N> processContext)
			throws MongoSocketException, MongoException, IOException, MongoDBPluginException {
		List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
		String bucketName = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "BucketName");
		// A missing or empty BucketName falls back to the bucket named "fs".
		if (StringUtils.isEmpty(bucketName)) {
			bucketName = "fs";
		}
		Object outputObject = null;

		try {
			outputObject = invokeInsertGridFSAPI(inputData, processContext, bucketName);
		} catch (IOException e) {
			// A file read failure becomes a plugin exception with code 500006 and the I/O message.
			throw new MongoDBPluginException(activityContext, Integer.valueOf(500006),
					RuntimeMessageBundle.ERROR_GRIDFS_OPERATE.format(e.getMessage()));
		}

		// Appends one more closing brace to the string returned by invokeInsertGridFSAPI.
		outputObject = new StringBuilder(String.valueOf(outputObject)).append("}").toString();

		resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputObject));

		return resultList;
	}

	/**
	 * Uploads each GridFSFile element's local file to the bucket, appending a filename entry for
	 * each to a fileInfo list, and drops the bucket's collections if the bucket ends up empty.
	 */
	private Object invokeInsertGridFSAPI(N inputData, ProcessContext<N> processContext, String bucketName)
			throws IOException {

		String address = serverAddress;
		Object outputObject = new StringBuilder("{\"serverUsed\" : \"").append(address)
				.append("\", \"ok\" :  1, \"fileInfo\" : {").toString();
		int sum = 0;
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		Iterable<N> GridFSFile = mutableModel.getChildElementsByName(inputData, null, "GridFSFile");
		Iterator<N> iterator = GridFSFile.iterator();
		// The bucket is created on the database set up by the base class, and every file goes into
		// that one bucket.
		GridFSBucket bucket = GridFSBuckets.create(dataBase, bucketName);

		while (iterator.hasNext()) {
			N node = iterator.next();
			String fullFileName = PluginUtil.getInputParameterStringValueByName(node, processContext, "FullFileName");
			String newFileName = PluginUtil.getInputParameterStringValueByName(node, processContext, "NewFileName");
			File newFile = new File(fullFileName);
			// The stored name is NewFileName when it is non-empty, otherwise the last path part of
			// FullFileName; "/data/in/report.pdf" with no new name is stored as "report.pdf".
			String fileName = newFile.getName();
			if (newFileName != null && !"".equals(newFileName)) {
				fileName = newFileName;
			}
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(),
						new StringBuilder("bucketName -> ").append(bucketName).append(", fullFileName -> ")
								.append(fullFileName).append(", newFileName -> ").append(newFileName).toString());
			}
			// try-with-resources closes the stream even when the upload throws; an IOException
			// stops the loop, and files uploaded before it stay in the bucket.
			try (FileInputStream fis = new FileInputStream(newFile)) {
				bucket.uploadFromStream(fileName, fis);
			}
			// sum counts the entries already written, so every entry after the first is preceded
			// by a comma.
			String tempStr = "";
			if (sum >= 1) {
				tempStr = ",";
			}
			outputObject = outputObject + tempStr + " {\"filename \" : \"" + fileName + "\"}";
			sum++;

		}

		// An empty filter matches every file in the bucket, so first() returning null means the
		// bucket holds no files, for example when no GridFSFile element was given.
		GridFSFindIterable findFailureDoc = bucket.find(Document.parse("{}"));
		if (findFailureDoc == null || findFailureDoc.first() == null) {
			// Both the .files and .chunks collections of the bucket are dropped with database
			// commands.
			dataBase.runCommand(Document.parse(new StringBuilder("{drop:'").append(bucketName).append(".files'}").toString()));
			dataBase.runCommand(Document.parse(new StringBuilder("{drop:'").append(bucketName).append(".chunks'}").toString()));
		}

		// Closes the fileInfo list and the outer object.
		outputObject = new StringBuilder(String.valueOf(outputObject)).append("} }").toString();
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					outputObject != null ? outputObject.toString() : "");
		}
		return outputObject;
	}

	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}

	/**
	 * Creates the executor for one invocation and, when it runs inside a MongoDB transaction group
	 * and the activity does not override transaction behaviour, binds it to a transaction resource
	 * before returning it.
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier)
			throws ActivityFault {
		InsertDocumentActivityExecutor<N> executor = new InsertDocumentActivityExecutor<N>(notifier, input,
				processContext);
		// The group type is compared with the transaction group's exact identifier.
		if (processContext.getGroupType() != null
				&& processContext.getGroupType().equals("com.tibco.bw.palette.mongodb.txGroup")) {
			if (!activityConfig.isOverrideTxnBehavior()) {
				String key = activityConfig.getMongoDBConnection();
				// The resource is looked up or started under the name of the connection resource
				// set at design time.
				MongodbTransactionResource mongodbTransactionResource = startExecutorTransaction(input, processContext,
						executor, key);

				executor.setTransaction(true);
				// If the resource has no write concern yet, it gets the one chosen for this
				// activity's collection, so the transactional bulk write and
				// buildInsertDocumentResultList read a non-null value.
				if(mongodbTransactionResource.getWriteConcern() == null){
					MongoCollection<Document> dbCollection = getDBCollection(input, processContext, dataBase);
					WriteConcern mongoDBDBWriteConcern = dbCollection.getWriteConcern();
					WriteConcern writeConcern = getWriteConcern(mongoDBDBWriteConcern);
					mongodbTransactionResource.setWriteConcern(writeConcern);
				}
				// Set before the executor is returned, so the resource is in place before run can
				// start.
				executor.setmongodbTransactionResource(mongodbTransactionResource);
			}
		}
		return executor;
	}

	@Override
	protected String getRootElementName() {
		// Root element name of the InsertActivityResult output, supplied through the base class
		// hook.
		return "InsertActivityResult";
	}

	@Override
	protected String getCollectionName() {
		// The collection name comes only from the design-time configuration.
		return activityConfig.getCollectionName();
	}

	@Override
	protected String getWriteConcernName() {
		// Design-time write concern name; buildInsertDocumentResultList also checks this value for
		// "UNACKNOWLEDGED" outside transactions.
		return activityConfig.getWriteConcern();
	}

}
