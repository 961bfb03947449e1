/*
 * Runs a MongoDB find for a process activity and writes the results into the activity's XML output
 * tree. excuete reads skip, limit, projection, hint and sort from the activity input.
 * invokeFindManyAPI then builds a FindIterable, or reuses the one held in the EntryIterator field,
 * and buildOutput drains it through interatorResult, writing one Document element per result plus
 * total and remaining counts. An EntryIterator can be passed in through the constructor and read
 * back through getEntryIterator, so a call with the same query and projection continues on the
 * same cursor and remaining count. executeGridFs finds files in a bucket, and buildGridFSOutput
 * writes each file's metadata and then its content in the form named by fileContentType.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.BasicDBObject;
import com.mongodb.MongoCursorNotFoundException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.gridfs.model.GridFSFile;
import com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mongodb.runtime.javaobject.QueryFileContentStream;
import com.tibco.bw.palette.mongodb.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.mongodb.runtime.transaction.MongodbTransactionResource;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonParseException;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/*
 * FindMany operation for MongoDB
 */
public class FindManyQuery<N> extends BasedQuery<N> {
	/**
	 * Cursor state shared across calls. It is null until invokeFindManyAPI creates one, and it is
	 * replaced whenever the query or the projection differs from the ones it stores.
	 */
	private EntryIterator ei = null;
	private String processId = null;
	private int fileNum = 0;
	/**
	 * Holds the stream resources created for JAVA_OBJECT output. It stays null until executeGridFs
	 * finds at least one file, and each buildGridFSOutput call replaces it with a fresh list.
	 */
	private List<JavaSerializableActivityResourceImpl> serializedResources;
	
	/**
	 * ei may be null, which makes the first excuete call always build a new cursor.
	 */
	public FindManyQuery(ProcessContext<N> processContext, 
			N inputData, 
			N outputRootElement, 
			String activityName, 
			ActivityLogger activityLogger,
			EntryIterator ei,
			String processId) {
		super(processContext, inputData, outputRootElement, activityName, activityLogger);
		this.ei = ei;
		this.processId = processId;
		
	}
		
	/**
	 * excuete findMany operation
	 * 
	 * @param query	which used to find documents
	 * @param readPreference	The read preference read and query for
	 * @param dbCollection	The instance of collection which the operation will invoked
	 * @param mongodbTransactionResource	The instance of resource
	 * @param isTransaction 	whether it is in transaction scope
	 * @param isDocLock		whether lock query result documents
	 *
	 * @throws Exception
	 */
	@SuppressWarnings("deprecation")
	public void excuete(Document query, ReadPreference readPreference, 
			MongoCollection<Document> dbCollection,
			MongodbTransactionResource mongodbTransactionResource,
			boolean isTransaction, boolean isDocLock) 
	throws MongoSocketException, MongoCursorNotFoundException, MongoException, JsonParseException, Exception {
		FindIterable<Document> cursor = null;
		Integer limit = null;
		Integer skip = null;
		// Each optional JSON input is parsed only when non-empty; malformed JSON makes
		// Document.parse throw JsonParseException before any query runs.
		String keyString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "ReturnFieldsDocument");
		Document keys = null;
		if (!StringUtils.isEmpty(keyString)) {
			keys = Document.parse(keyString);
		}
		String skipString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "Skip");
		String limitString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "Limit");
		String hintString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "HintDocument");
		Document hint = null;
		if (!StringUtils.isEmpty(hintString)) {
			hint = Document.parse(hintString);
		}
		String sortString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "SortDocument");
		Document sort = null;
		if (!StringUtils.isEmpty(sortString)) {
			sort = Document.parse(sortString);
		}
		Document currentQuery = null;
		Document currentKey = null;
		// A non-numeric Skip or Limit makes Integer.parseInt throw NumberFormatException. A blank
		// value leaves the Integer null, meaning no skip or limit is applied.
		if (skipString!= null && !"".equals(skipString)) {
			skip = Integer.parseInt(skipString);
		}
		if (limitString!= null && !"".equals(limitString)) {
			limit = Integer.parseInt(limitString);
		}
		// Zero passes this check. For a limit of 0, the loop in buildOutput then emits no
		// documents.
		if ((skip!= null && skip.intValue()<0)||(limit!= null && limit.intValue()<0)) {
			throw new Exception("Skip or Limit value is negative in findmany query");
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityName+" FindMany"," collectionName -> "+dbCollection.getNamespace().getCollectionName()+", query -> "+PluginUtil.objectToString(query)+", keys -> "+PluginUtil.objectToString(keys)+", limit -> "+limit+", skip -> "+skip+", hint -> "+PluginUtil.objectToString(hint)+", sort -> "+PluginUtil.objectToString(sort)+", readPreference -> "+readPreference.toString()+"."});
		}

		// currentQuery and currentKey are passed as null and are only filled in from ei inside the
		// call.
		cursor =invokeFindManyAPI(query, readPreference,
				dbCollection, skip,
				limit, keys,
				hint, sort,
				currentQuery, currentKey,
				mongodbTransactionResource,
				isTransaction,
				isDocLock);
		
		
		
		// limit is passed again because buildOutput stops after that many documents even when a
		// reused cursor was built with another limit.
		this.buildOutput(cursor, limit);
	}

	/**
	 * execute the findMany api
	 *
	 * @param query	which used to find documents
	 * @param readPreference	prefer which server to found
	 * @param dbCollection	collection which run method on
	 * @param skip	skip documents
	 * @param limit	limit the result number
	 * @param keys	result contain fields
	 * @param sort	sort the result
	 * @param currentQuery	save the query that runs on collection last time
	 * @param currentKey	save the keys(ReturnFieldsDocument) that runs on collection last time
	 * @param mongodbTransactionResource	the transaction resource which is used to check whether has open transaction.
	 * @param isTransaction	whether it is in transaction scope
	 * @param isDocLock		whether lock query result documents
	 */
	private FindIterable<Document> invokeFindManyAPI(Document query, 
			ReadPreference readPreference, 
			MongoCollection<Document> dbCollection,
			Integer skip,
			Integer limit, 
			Document keys,
			Document hint, 
			Document sort,
			Document currentQuery,
			Document currentKey,
			MongodbTransactionResource mongodbTransactionResource,
			boolean isTransaction,
			boolean isDocLock) {
		FindIterable<Document> cursor = null;
		// The stored query, projection and cursor are copied from the existing iterator so they
		// can be compared with this call's inputs.
		if (ei != null) {
			currentQuery = ei.getCurrentQuery();
			currentKey = ei.getCurrentKey();
			cursor = ei.getDbCursor();
		}
		// The cursor is rebuilt only when there is no iterator or the query or projection changed.
		// A change to skip, limit, hint, sort or transaction flags alone keeps the old cursor and
		// the settings it was built with.
		if (ei == null || !StringUtils.isEquals(query, currentQuery) || !StringUtils.isEquals(keys, currentKey)) {
			if (isTransaction) {
				if (isDocLock) {
					// Lock the matched documents by writing a new LockID into each of them
					JsonWriterSettings setting = JsonWriterSettings.builder().outputMode(JsonMode.EXTENDED).build();
					Document id = new Document("LockID", new ObjectId());
					String extendedIdJson = id.toJson(setting);
					// Extended JSON mode writes the new ObjectId as an $oid wrapper, so parsing
					// the string back yields an ObjectId value in the $set update rather than a
					// plain string.
					Document writeDoc = Document.parse("{ $set:" + extendedIdJson +"}");
					// The update runs in the transaction session before the find, so the same
					// session sees the documents carrying the new LockID.
					dbCollection.updateMany(mongodbTransactionResource.getSession(), query, writeDoc);
				}
				// Inside a transaction the read preference comes from the transaction resource and
				// the readPreference argument is ignored.
				cursor = dbCollection.withReadPreference(mongodbTransactionResource.getReadPreference()).find(mongodbTransactionResource.getSession(), query);
			} else {
				cursor = dbCollection.withReadPreference(readPreference).find(query);
			}
			if (keys != null) {
				cursor = cursor.projection(keys);
			}
			if (skip != null) {
				cursor.skip(skip);
			}
			if (hint != null) {
				cursor.hint(hint);
			}
			if (sort != null) {
				cursor.sort(sort);
			}			
			if (limit != null) {
				cursor.limit(limit);
			}
			// The new iterator records the query and keys so the next call can detect whether it
			// may reuse this cursor.
			ei = new EntryIterator(cursor);
			ei.setCurrentKey(keys);
			ei.setCurrentQuery(query);
		}
		return cursor;
	}
	
	
	/**
	 * Build output document parse result and set it to outputRootElement
	 *
	 * @param cursor
	 * @param limit	limit the records of findMany operation
	 */
	private <A> void buildOutput(FindIterable<Document> cursor, Integer limit) {
		TypedContext<N, A> tc = this.processContext.getXMLProcessingContext().getTypedContext(null);
	    AtomBridge<A> atomBridge = tc.getAtomBridge();
	    N nodeValue = null;
		// The count elements are created first but appended to the root only after all Document
		// elements, so they follow the results in the output.
		N outputTotalCount = this.getNodeFactory().createElement("", "TotalCount", "");
		N outputRemainingCount = this.getNodeFactory().createElement("", "RemainingCount", "");	
		// Both counts are read from the EntryIterator before iterating. Only the remaining count
		// is adjusted here, once per emitted document.
		long totalCount = ei.getTotalCount();
		long currentRemainCount = ei.getRemainCount();
		MongoCursor<Document> iterator = cursor.iterator();
		if (limit==null) {
			while(iterator.hasNext()) {
				this.interatorResult(iterator);
				currentRemainCount--;
			}
		} else {
			// For example, with limit 3 and two results left, the loop runs three times, emits two
			// documents and lowers the remaining count by two.
			for (int i=0; i<limit; i++) {
				if (iterator.hasNext()) {
					this.interatorResult(iterator);
					currentRemainCount--;
				}
			}
		}
		// The cursor is closed after this one batch, whether or not results remain.
		iterator.close();
		// Clamps underflow to zero. For example, a remaining count of 1 with three documents
		// emitted gives -2, which is stored and output as 0.
		currentRemainCount = currentRemainCount>=0 ? currentRemainCount: 0;
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[]{this.activityName+" FindMany", " totalCount -> "+totalCount+", remainingCount -> "+currentRemainCount});
		}
		// The updated remaining count is written back so a later call reusing this iterator starts
		// from it.
		ei.setRemainCount(currentRemainCount);
		// Converting each count through the atom bridge yields its canonical lexical form for the
		// text node.
		A atomTotalCount = atomBridge.createLong(totalCount);
		nodeValue = this.getNodeFactory().createText(atomBridge.getC14NForm(atomTotalCount));
		mutableModel.appendChild(outputTotalCount, nodeValue);
		A atomRemainCount = atomBridge.createLong(currentRemainCount);
		nodeValue = this.getNodeFactory().createText(atomBridge.getC14NForm(atomRemainCount));
		mutableModel.appendChild(outputRemainingCount, nodeValue);
		mutableModel.appendChild(this.outputRootElement, outputTotalCount);
    	mutableModel.appendChild(this.outputRootElement, outputRemainingCount);

	}

	
	/**
	 * Take the next result and set it to outputRootElement
	 *
	 * @param iterator	the result cursor
	 */
	private void interatorResult(MongoCursor<Document> iterator) {
		// Each result becomes a Document element whose text is the document's JSON, appended to
		// the root in cursor order.
		N outputDocumentFindMany = this.getNodeFactory().createElement("", "Document", "");
		Document dbObject = iterator.next();
		N contentValueNodeFindMany = this.getNodeFactory().createText(dbObject.toJson());
		mutableModel.appendChild(outputDocumentFindMany, contentValueNodeFindMany);
		mutableModel.appendChild(this.outputRootElement, outputDocumentFindMany);
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityName, (dbObject != null ? (dbObject) : "") });
		}
	}

	/**
	 * excuete GridFS findMany operation
	 * 
	 * @param fileContentType	JAVA_OBJECT,BINARY or WRITE_TO_FILE
	 * @param dataBase	The instance of mongo database which the operation will invoked
	 *
	 * @throws Exception
	 */
	public void executeGridFs(String fileContentType, MongoDatabase dataBase)
			throws Exception {
		// A blank BucketName falls back to the driver's default bucket name "fs". A blank
		// QueryDocument leaves query null.
		String bucketName = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "BucketName");
		String queryString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "QueryDocument");
		Document query = null; 
		if (!StringUtils.isEmpty(queryString)) {
			query = Document.parse(queryString);
		}
		if(StringUtils.isEmpty(bucketName)){
			bucketName="fs";
		}
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityName + "GridFS", " fileContentType -> "+fileContentType+", bucketName -> "+bucketName+", querydocument -> "+query});
		}
		
		GridFSBucket gridFSBucket = GridFSBuckets.create(dataBase, bucketName);
		
		GridFSFindIterable fileList = gridFSBucket.find(query);
		List<GridFSFile> gridFilesCheck = null;
		try {
			// Collecting every match into a list shows whether anything matched. If this throws
			// NullPointerException, gridFilesCheck stays null and no output is built.
			gridFilesCheck = (List<GridFSFile>) fileList.into(new ArrayList<GridFSFile>());
		} catch (NullPointerException npe) {

		}
		
		if (fileList != null && gridFilesCheck != null && gridFilesCheck.size()>0 ) {
			this.buildGridFSOutput(fileContentType, fileList, gridFSBucket);		
		} else {
			if (gridFSBucket.find(Document.parse("{}"))==null ) {
				dataBase.runCommand(BasicDBObject.parse("{drop:'" + bucketName + ".files'}"));
				dataBase.runCommand(BasicDBObject.parse("{drop:'" + bucketName + ".chunks'}"));
			}
			
		}
	}
	
	/**
	 * Build output document parse result and set it to outputRootElement
	 *
	 * @param fileContentType	JAVA_OBJECT, BINARY or WRITE_TO_FILE
	 * @param fileList	db collection search result		
	 * @param gridFSBucket	gridfs bucket which operation invoke on
	 *
	 */
	private <A> void buildGridFSOutput(String fileContentType, GridFSFindIterable fileList, GridFSBucket gridFSBucket) throws Exception {
		serializedResources = new ArrayList<JavaSerializableActivityResourceImpl>();
		// Iterating fileList here runs the find again rather than walking the list collected
		// above.
		for (GridFSFile dbFile : fileList) {
			N fileOutputNode = this.getNodeFactory().createElement("", "FileOutput", "");
			// A FileOutput element is added for every file before its metadata and content, so the
			// order of files in the output matches the find order.
			mutableModel.appendChild(this.outputRootElement, fileOutputNode);
			
			N outputDocument = this.getNodeFactory().createElement("", "Document", "");
			String outputData = PluginUtil.objectToString(dbFile);
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[]{activityName, outputData});
			}
			N contentValueNodeFindOne = this.getNodeFactory().createText(outputData);
			mutableModel.appendChild(outputDocument, contentValueNodeFindOne);
			mutableModel.appendChild(fileOutputNode, outputDocument);
			
			InputStream in = null;
			try {
				in = gridFSBucket.openDownloadStream(dbFile.getId());
				if ("JAVA_OBJECT".equals(fileContentType)) {
					this.buildGridFSJavaObjectOutput(in, fileOutputNode);
				} else if ("BINARY".equals(fileContentType)) {
					this.buildGridFSByteOutput(in, fileOutputNode);
				} else if ("WRITE_TO_FILE".equals(fileContentType)) {
					this.buildGridFSFileOutput(gridFSBucket, fileOutputNode, dbFile);
				}
			} catch (Exception e) {
				throw e;
			} finally {
				if (in != null) {
					in.close();
				}
				
			}
		}
	}
	
	/**
	 * set file content to file
	 *
	 * @param grid
	 * @param fileOutputNode
	 * @param dbFile
	 * 
	 * @throws Exception
	 */
	private void buildGridFSFileOutput(GridFSBucket grid, N fileOutputNode, GridFSFile dbFile) throws Exception {
		// OutputFileDirectory is read for every file. A blank value throws, and a missing
		// directory is created along with its parents.
		String slash = "";
		String generateFileNameDirectory = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "OutputFileDirectory");
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityName + "GridFS", " generateFileNameDirectory -> "+generateFileNameDirectory});
		}
		if (!StringUtils.isEmpty(generateFileNameDirectory)) {
			File file = new File(generateFileNameDirectory);
			String fileAbPathString = file.getAbsolutePath();
			File path = new File(fileAbPathString);
			if (!path.exists()) {
				path.mkdirs();
			}
			generateFileNameDirectory = path.getAbsolutePath();
			// The separator follows the absolute path's own style: a path such as C:\out gets a
			// backslash, and a path such as /data/out gets a forward slash.
			if (generateFileNameDirectory.contains("/")) {
				slash = "/";
			} else {
				slash = "\\";
			}
			// The file name combines the GridFS id and the stored filename, so files with the same
			// name but different ids do not overwrite each other.
			String newFileName = generateFileNameDirectory + slash + dbFile.getId() + "_" + dbFile.getFilename();
			// A stored filename containing segments like ../ that canonicalize outside the output
			// directory makes this check throw before anything is written.
			if (!isInsideDirectory(path, new File(newFileName))) {
				throw new Exception("File name " + dbFile.getFilename() + " resolves outside the output directory.");
			}
			FileOutputStream fos = null;
			try {
				 // An existing file with the same name is overwritten, since FileOutputStream
				 // opens it without append.
				 fos = new FileOutputStream(newFileName);
				 grid.downloadToStream(dbFile.getId(), fos);
			} catch (Exception se) {
				throw se;
			} finally {
				if (fos != null) {
					fos.close();
				}
			}
			
			// The written path is reported in a FileName element under the file's FileOutput node.
			N outputFileName = this.getNodeFactory().createElement("", "FileName", "");
			N fileNameValueNode = this.getNodeFactory().createText(newFileName);
		    mutableModel.appendChild(outputFileName, fileNameValueNode);
		    mutableModel.appendChild(fileOutputNode, outputFileName);
		    fileNum++;
		} else {
			throw new Exception("Please input correct directory.");
		}
	}

	/**
	 * Compares canonical paths, so symbolic links and dot segments are resolved before the prefix
	 * test.
	 */
	private static boolean isInsideDirectory(File directory, File file) throws IOException {
		String base = directory.getCanonicalPath();
		// The trailing separator makes the prefix test exact: base /data/out becomes /data/out/,
		// so /data/output/x is not treated as inside.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * buildOutput the input stream which represents the file contents to java object QueryFileContentStream
	 *
	 * @param in	the stream of the found file contents
	 * @param outputNode	the output
	 *
	 */
	private void buildGridFSJavaObjectOutput(InputStream in, N outputNode) {
		QueryFileContentStream outputStream = new QueryFileContentStream(in);
		// The key is the wrapper class name followed by a random UUID, which makes each resource
		// key distinct within and across calls.
		String key = outputStream.getClass().getName()+UUID.randomUUID().toString();
		JavaSerializableActivityResourceImpl serializedResource = new JavaSerializableActivityResourceImpl();
		serializedResource.setResource(outputStream);
		serializedResource.setResourceKey(key);
		this.serializedResources.add(serializedResource);
		// This element takes the root's namespace, unlike the other output elements, which are
		// created with an empty namespace.
		N outputJavaObject = this.getNodeFactory().createElement(this.mutableModel.getNamespaceURI(this.outputRootElement), "QueryFileContentStream", "");
		// Only the key goes into the XML; the stream object itself travels through
		// serializedResources, which getSerializedResources exposes.
		N streamValueNode = this.getNodeFactory().createText(key);
		this.mutableModel.appendChild(outputJavaObject, streamValueNode);
		this.mutableModel.appendChild(outputNode, outputJavaObject);
	}


	/**
	 * getter EntryIterator for process instance
	 *
	 * @return ei	EntryIterator
	 */
	public EntryIterator getEntryIterator() {
		return this.ei;
	}
	
	
	/**
	 * getter List of JavaSerializableActivityResourceImpl
	 *
	 * @return List of JavaSerializableActivityResourceImpl
	 */
	public List<JavaSerializableActivityResourceImpl> getSerializedResources() {
		return serializedResources;
	}

}
