/*
 * Runs a MongoDB find-one either on a collection or against a GridFS bucket, and writes the result
 * as XML under outputRootElement through the node factory and mutableModel. For a collection,
 * excuete parses the optional sort and projection inputs, builds a cursor, takes its first
 * document and hands it to buildOuput. For GridFS, executeGridFs opens the named file, adds its
 * metadata, then adds its content in the form chosen by fileContentType: a stream object, bytes,
 * or a file on disk. A JAVA_OBJECT request leaves the stream wrapper in serializedResource for
 * getSerializedResource to return.
 */
package com.tibco.bw.palette.mongodb.runtime.query;

import com.mongodb.BasicDBObject;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.gridfs.GridFSBucket;
import com.mongodb.client.gridfs.GridFSBuckets;
import com.mongodb.client.gridfs.GridFSDownloadStream;
import com.mongodb.client.gridfs.GridFSFindIterable;
import com.mongodb.client.model.FindOneAndUpdateOptions;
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
import java.io.InputStream;
import java.util.UUID;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonParseException;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;

public class FindOneQuery<N> extends BasedQuery<N>
{
  /**
   * Set only on the JAVA_OBJECT path and replaced on each such call, so it stays null if that path
   * never runs.
   */
  private JavaSerializableActivityResourceImpl serializedResource;
  
  public FindOneQuery(ProcessContext<N> processContext, N inputData, N outputRootElement, String activityName, ActivityLogger activityLogger)
  {
    super(processContext, inputData, outputRootElement, activityName, activityLogger);
  }
  
  public void excuete(Document query, ReadPreference readPreference, MongoCollection<Document> dbCollection, MongodbTransactionResource mongodbTransactionResource, boolean isTransaction,boolean isDocLock)
	      throws MongoSocketException, MongoException, JsonParseException, Exception
	  {
	    String sortString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "SortDocument");
	    Document sort = null;
	    FindIterable<Document> object = null;
	    // An empty or missing SortDocument leaves sort null, so no ordering is applied to either
	    // the lock update or the find.
	    if (!StringUtils.isEmpty(sortString)) {
	      sort = Document.parse(sortString);
	    }
	    String returnFieldString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, 
	      "ReturnFieldsDocument");
	    Document returnFieldsDocument = null;
	    if (!StringUtils.isEmpty(returnFieldString)) {
	      returnFieldsDocument = Document.parse(returnFieldString);
	    }
	    if (this.activityLogger.isDebugEnabled()) {
	      this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {this.activityName + " FindOne", 
	        new StringBuilder(" colllectionName -> ").append(dbCollection.getNamespace().getCollectionName()).append(", query -> ").append(PluginUtil.objectToString(query)).append(", sort -> ").append(PluginUtil.objectToString(sort)).append(", returnFieldsDocument -> ").append(PluginUtil.objectToString(returnFieldsDocument)).append(", readPreference -> ").append(readPreference.toString()).append(".").toString() });
	    }
	    if(isTransaction)
	    	{
	    	  // With document locking, the first matching document is updated inside the
	    	  // transaction's session before it is read, so the transaction has written to that
	    	  // document.
	    	  if(isDocLock)
	    	  {
	      	// Extended JSON mode writes the new ObjectId as {"LockID": {"$oid": ...}}, which
	      	// Document.parse turns back into an ObjectId instead of a plain string.
	      	JsonWriterSettings setting = JsonWriterSettings.builder().outputMode(JsonMode.EXTENDED).build(); 
	          Document id = new Document("LockID", new ObjectId());
	       
	          String extendedIdJson = id.toJson(setting);

	          // Wraps the id document in a $set, giving { $set: {"LockID": {"$oid": ...}} }, so
	          // only that field changes on the matched document.
	          Document writeDoc = Document.parse(new StringBuilder("{ $set:").append(extendedIdJson).append("}").toString());
	    		  // Uses the same sort as the later find so both pick the same first match; the
	    		  // returned document is not used.
	    		  dbCollection.findOneAndUpdate(mongodbTransactionResource.getSession(),query, writeDoc, new FindOneAndUpdateOptions().sort(sort));
	    	  }
	    	  // In a transaction the read preference comes from the transaction resource, and the
	    	  // readPreference argument is only used for logging.
	    	  object = dbCollection.withReadPreference(mongodbTransactionResource.getReadPreference()).find(mongodbTransactionResource.getSession(),query);
	    	}
	   else
	   	{
		     object = dbCollection.withReadPreference(readPreference).find(query);
	   	}
	    if (returnFieldsDocument != null) {
	      // Projection and sort are applied to the cursor before first(), so they shape the single
	      // document that is fetched.
	      object = object.projection(returnFieldsDocument);
	    }
	    if (sort != null) {
	      object = object.sort(sort);
	    }
	    // first() returns null when no document matches, and that null is passed on to buildOuput.
	    Document outputObject = object.first();
	    if (this.activityLogger.isDebugEnabled()) {
	      this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { this.activityName, 
	        outputObject != null ? outputObject : "" });
	    }
	    buildOuput(outputObject);
	  }
  
  /**
   * Appends one Document element in the empty namespace, holding the document's string form as
   * text, as a child of outputRootElement.
   */
  private <A> void buildOuput(Document object)
  {
    N outputDocumentFindOne = getNodeFactory().createElement("", "Document", "");
    String outputData = PluginUtil.objectToString(object);
    N contentValueNodeFindOne = getNodeFactory().createText(outputData);
    this.mutableModel.appendChild(outputDocumentFindOne, contentValueNodeFindOne);
    this.mutableModel.appendChild(this.outputRootElement, outputDocumentFindOne);
  }
  
  public void executeGridFs(String fileContentType, MongoDatabase dataBase)
    throws Exception
  {
    String bucketName = PluginUtil.getInputParameterStringValueByName(this.inputData, this.processContext, "BucketName");
    
    String fileName = PluginUtil.getInputParameterStringValueByName(this.inputData, this.processContext, "FileName");
    // An empty BucketName falls back to the driver's default bucket name "fs", whose collections
    // are fs.files and fs.chunks.
    if (StringUtils.isEmpty(bucketName)) {
      bucketName = "fs";
    }
    if (this.activityLogger.isDebugEnabled()) {
      this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { this.activityName + 
        "GridFS", new StringBuilder(" fileContentType -> ").append(fileContentType).append(", bucketName -> ").append(bucketName).append(", fileName -> ").append(fileName).toString() });
    }
    GridFSBucket gridBucket = GridFSBuckets.create(dataBase, bucketName);
    // The output is built before the empty-bucket check, so a missing file throws here and the
    // drop below is skipped.
    buildGridFSOutput(fileContentType, gridBucket, fileName);
    if (gridBucket != null)
    {
      // An empty filter lists every file in the bucket; if none is found, both backing collections
      // are dropped with runCommand.
      GridFSFindIterable gridFSFindIterable = gridBucket.find(BasicDBObject.parse("{}"));
      if ((gridFSFindIterable == null) || (gridFSFindIterable.first() == null))
      {
        dataBase.runCommand(BasicDBObject.parse(new StringBuilder("{drop:'").append(bucketName).append(".files'}").toString()));
        dataBase.runCommand(BasicDBObject.parse(new StringBuilder("{drop:'").append(bucketName).append(".chunks'}").toString()));
      }
    }
  }
  
  /**
   * The metadata element is always added first, and the content element follows only for the three
   * recognised content types; any other value yields metadata alone.
   */
  private <A> void buildGridFSOutput(String fileContentType, GridFSBucket gridFSBucket, String fileName)
    throws Exception
  {
    GridFSDownloadStream gridFile = null;
    try

    {
      // Opening by file name reads the latest revision stored under that name.
      gridFile = gridFSBucket.openDownloadStream(fileName);
      
      String outputData = PluginUtil.objectToString(gridFile.getGridFSFile());
      if (this.activityLogger.isDebugEnabled()) {
        this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { this.activityName, outputData });
      }
      N outputDocumentFindOne = getNodeFactory().createElement("", "Document", "");
      N contentValueNodeFindOne = getNodeFactory().createText(outputData);
      this.mutableModel.appendChild(outputDocumentFindOne, contentValueNodeFindOne);
      this.mutableModel.appendChild(this.outputRootElement, outputDocumentFindOne);
      if ("JAVA_OBJECT".equals(fileContentType))
      {
        buildGridFSJavaObjectOutput(gridFile, this.outputRootElement);
      }
      else if ("BINARY".equals(fileContentType))
      {
        buildGridFSByteOutput(gridFile, this.outputRootElement);
      }
      else if ("WRITE_TO_FILE".equals(fileContentType))
      {
        // WRITE_TO_FILE downloads again by name through the bucket and does not read from
        // gridFile.
        buildGridFSFileOutput(gridFSBucket, fileName);
      }
    }
    catch (Exception e)
    {
      throw e;
    }
    finally
    {
      if (gridFile != null) {
        gridFile.close();
      }
    }
  }
  
  /**
   * Writes the named GridFS file to the path given in GenerateNewFile and adds that path as a
   * FileName element; an empty path throws.
   */
  private void buildGridFSFileOutput(GridFSBucket gridFSBucket, String fileName)
    throws Exception
  {
    String generateFileName = PluginUtil.getInputParameterStringValueByName(this.inputData, this.processContext, 
      "GenerateNewFile");
    if (!StringUtils.isEmpty(generateFileName))
    {
      File file = new File(generateFileName);
      String fileAbPath = file.getAbsolutePath();
      File path = new File(fileAbPath);
      // When the target file does not exist yet, its parent directories are created so the
      // FileOutputStream can open it.
      if (!path.exists()) {
        path.getParentFile().mkdirs();
      }
      generateFileName = path.getAbsolutePath();
      FileOutputStream outStream = null;
      try
      {
        outStream = new FileOutputStream(generateFileName);
        gridFSBucket.downloadToStream(fileName, outStream);
      }
      catch (Exception e)
      {
        throw e;
      }
      finally
      {
        // Closing in finally releases the file handle whether or not the download failed.
        if (outStream != null) {
          outStream.close();
        }
      }
      N outputFileNameFindOne = getNodeFactory().createElement("", "FileName", "");
      N fileNameValueNodeFindOne = getNodeFactory().createText(generateFileName);
      this.mutableModel.appendChild(outputFileNameFindOne, fileNameValueNodeFindOne);
      this.mutableModel.appendChild(this.outputRootElement, outputFileNameFindOne);
    }
    else
    {
      throw new Exception("Please input correct file path.");
    }
  }
  
  private void buildGridFSJavaObjectOutput(InputStream in, N outputNode)
  {
    // Only the key goes into the XML; the wrapped stream itself is kept in serializedResource.
    QueryFileContentStream outputStream = new QueryFileContentStream(in);
    // The key is the wrapper's class name followed by a random UUID, giving each call its own key.
    String key = new StringBuilder(String.valueOf(outputStream.getClass().getName())).append(UUID.randomUUID().toString()).toString();
    this.serializedResource = new JavaSerializableActivityResourceImpl();
    this.serializedResource.setResource(outputStream);
    this.serializedResource.setResourceKey(key);
    // This element uses the namespace of the root element, unlike the Document element, which uses
    // an empty namespace.
    N outputJavaObject = getNodeFactory().createElement(
      this.mutableModel.getNamespaceURI(this.outputRootElement), "QueryFileContentStream", "");
    N streamValueNode = getNodeFactory().createText(key);
    this.mutableModel.appendChild(outputJavaObject, streamValueNode);
    this.mutableModel.appendChild(outputNode, outputJavaObject);
  }
  
  public JavaSerializableActivityResourceImpl getSerializedResource()
  {
    return this.serializedResource;
  }
}
