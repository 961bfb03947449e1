/*
 * Turns Google Cloud Storage Blob objects returned by read and upsert operations into an XML
 * output tree for a BusinessWorks activity. Both public builders create an ActivityOutput root in
 * the activity's output namespace. When the blob list is non-empty, they add Output/items and one
 * Object element per blob, whose children fillBucketData fills in a fixed order. For reads,
 * fillBucketData also fetches each object's content: it either downloads the object under a folder
 * looked up per object and reports the local path, or embeds the content Base64-encoded. Failures
 * are logged and leave the data element empty rather than stopping the loop, and a counter field
 * tallies successful reads and is returned alongside the read tree.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.google.cloud.storage.Acl;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.StorageClass;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * Generic over the node type N of the genxdm model in use; the read counter lives in the instance
 * and is never reset, so it accumulates over every read call made on the same instance.
 */
public class GooglecsReadUpsertObjectOutputCreator<N> {

	private ActivityLogger activityLogger;
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
	private Model<N> model;
	/**
	 * Number of objects whose content was successfully downloaded or encoded; incremented only in
	 * fillBucketData's read branch and returned as obj[1] by getReadOutputElementFromList.
	 */
	private long objectsReadCounter;

	public GooglecsReadUpsertObjectOutputCreator(ActivityLogger activityLogger, ActivityContext<N> activityContext, ProcessingContext<N> processContext) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
		this.processContext = processContext;
		// Caches the model from the processing context; getOutputRootElement uses it to step from
		// the built document node down to its element.
		this.model = processContext.getModel();
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public ProcessingContext<N> getProcessContext() {
		return processContext;
	}

	public Model<N> getModel() {
		return model;
	}

	// Builds the <ActivityOutput> root element to which the output data is appended
	private N getOutputRootElement(final ProcessingContext<N> processContext) {
		// Builds a separate document holding a single empty ActivityOutput element, qualified by
		// the activity output type's target namespace with prefix ns0, using this instance's
		// processing context. The finally block closes the document even if the element calls
		// throw, so the builder's start/end calls stay balanced.
		final FragmentBuilder<N> builder = this.processContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(getActivityContext().getActivityOutputType().getTargetNamespace(), "ActivityOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		// getNode yields the document node; its first child is the ActivityOutput element, which
		// callers then extend through the mutable model.
		final N output = builder.getNode();
		return model.getFirstChild(output);
	}

	// Ensures that the object name, resolved against the folder path, stays within that folder
	private static void requireInsideFolder(String folderPath, String fileName) throws IOException {
		// Both paths are made absolute and normalized, so '..' segments are resolved before
		// comparison. Example: folder /tmp/out and name ../etc/x give base /tmp/out and target
		// /tmp/etc/x, which fails the check. Path.startsWith compares whole name elements, so
		// /tmp/output is not counted as inside /tmp/out.
		Path base = Paths.get(folderPath + "/").toAbsolutePath().normalize();
		Path target = Paths.get(folderPath + "/" + fileName).toAbsolutePath().normalize();
		if (!target.startsWith(base)) {
			// fillBucketData catches this IOException and logs it, so an escaping name skips only
			// that object's data instead of failing the whole output.
			throw new IOException("Object name resolves outside the target folder: " + fileName);
		}
	}

	/**
	 * Builds the read output. isUseProcessdata selects embedding content as Base64 (true) or
	 * downloading it to disk (false). objNamefolderPathMap is keyed by bucket + "_SEP_RATOR_" +
	 * object name and holds the target folder, optionally preceded by a decryption key and
	 * "_SEP_". Returns a two-element array: the ActivityOutput node and objectsReadCounter
	 * autoboxed to Long.
	 */
	public Object[] getReadOutputElementFromList(boolean isUseProcessdata, List<Blob> blobs, Map<String, String> objNamefolderPathMap) {

		Object [] obj = new Object[2];
		N rootElement = null;
		// Output Schema
		final ElementDefinition outputType = getActivityContext().getActivityOutputType();
		final String outputNamespace = outputType.getTargetNamespace();
		// Get the root element <ActivityOutput>
		rootElement = getOutputRootElement(getProcessContext());
		// Mutable model to manipulate
		final MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
		// Create a node factory in mutable model
		final NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		// With a null or empty list, only the bare ActivityOutput element is returned, with no
		// Output or items children.
		if (blobs != null && !blobs.isEmpty()) {
			// <Output>
			final N outputNode = factory.createElement("", "Output", "");
			// Output and items are created once per call, so every Object element shares the same
			// items parent.
			mutableModel.appendChild(rootElement, outputNode);
			// <items>
			final N itemsNode = factory.createElement("", "items", "");
			mutableModel.appendChild(outputNode, itemsNode);
			
			// Each blob gets its own Object element under items, in list order; isRead=true makes
			// fillBucketData add the data element and retrieve content.
			for (Blob blob: blobs) {				
				final N objectNode = factory.createElement("", "Object", "");
				mutableModel.appendChild(itemsNode, objectNode);
				
				fillBucketData(blob, outputNamespace, objNamefolderPathMap, factory, mutableModel, objectNode, isUseProcessdata,true);
			}
		}
		obj[0] = rootElement;
		// This is the total of successful reads by this instance so far, not only those of this
		// call.
		obj[1] = objectsReadCounter;
		return obj;
	}
	
	/**
	 * Produces the same tree shape as the read output, but passes isRead=false. No content is
	 * fetched, no data element is written and the counter is untouched, so no folder map is needed
	 * and null is passed.
	 */
	public N getUpsertOutputElementFromList(List<Blob> blobs) {

		N rootElement = null;
		// Output Schema
		final ElementDefinition outputType = getActivityContext().getActivityOutputType();
		final String outputNamespace = outputType.getTargetNamespace();
		// Get the root element <ActivityOutput>
		rootElement = getOutputRootElement(getProcessContext());
		// Mutable model to manipulate
		final MutableModel<N> mutableModel = getProcessContext().getMutableContext().getModel();
		// Create a node factory in mutable model
		final NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		if (blobs != null && !blobs.isEmpty()) {
			// <Output>
			final N outputNode = factory.createElement("", "Output", "");
			mutableModel.appendChild(rootElement, outputNode);
			// <items>
			final N itemsNode = factory.createElement("", "items", "");
			mutableModel.appendChild(outputNode, itemsNode);
			
			for (Blob blob: blobs) {				
				final N objectNode = factory.createElement("", "Object", "");
				mutableModel.appendChild(itemsNode, objectNode);
				
				fillBucketData(blob, outputNamespace, null, factory, mutableModel, objectNode, false,false);
			}
		}
		return rootElement;
	}
	
	/**
	 * Appends one child element per blob property to appendNode in the exact sequence of the code
	 * below, so moving a block changes the element order in the output. All children are created
	 * in no namespace. Missing values are handled per field: some elements are left empty, numbers
	 * default to 0, booleans default to false, and metaData is omitted entirely.
	 */
	private void fillBucketData(Blob blob, String outputNamespace, Map<String, String> objNamefolderPathMap, 
			NodeFactory<N> factory, MutableModel<N> mutableModel, N appendNode, boolean isUseProcessdata,boolean isRead) {

		// <bucketName>
		final N bucketNameNode = factory.createElement("", "bucketName", "");
		final N bucketNameNodeValue = factory.createText(blob.getBucket());
		mutableModel.appendChild(bucketNameNode, bucketNameNodeValue);
		mutableModel.appendChild(appendNode, bucketNameNode);
		//</bucketName>
		
		// <objectName>
		final N objectNameNode = factory.createElement("", "objectName", "");
		final N objectNameNodeValue = factory.createText(blob.getName());
		mutableModel.appendChild(objectNameNode, objectNameNodeValue);
		mutableModel.appendChild(appendNode, objectNameNode);
		// </objectName>
		
		//<acl>
		List<Acl> aclList = blob.getAcl();
		// When the blob has ACL entries, each becomes an item with optional entity type, role,
		// etag and id children; otherwise an empty acl element is still emitted.
		if(aclList != null && !aclList.isEmpty()) {
			
			final N aclNode = factory.createElement("", "acl", "");
			mutableModel.appendChild(appendNode, aclNode);
			
			for (Acl acl : aclList) {
				//<item>
				final N aclItemsNode = factory.createElement("", "item", "");
				mutableModel.appendChild(aclNode, aclItemsNode);
				
				Acl.Entity entity = acl.getEntity();
				if(entity != null) {
					//<entity>
					final N entityNode = factory.createElement("", "entity", "");
					mutableModel.appendChild(aclItemsNode, entityNode);
					
					Acl.Entity.Type entityType = entity.getType();
					// Only the entity's type enum name is written, not the identifier of the
					// entity itself.
					String entityName = entityType.name(); 
					
					//<type>
					final N typeNode = factory.createElement("", "type", "");
					final N typeNodeValue = factory.createText(entityName);
					mutableModel.appendChild(typeNode, typeNodeValue);
					mutableModel.appendChild(entityNode, typeNode);
					//</type>
					//</entity>
				}
				
				Acl.Role role = acl.getRole();
				if(role != null) {
					String roleName = role.name();
					
				//<role>
				final N roleNode = factory.createElement("", "role", "");
				final N roleNodeValue = factory.createText(roleName);
				mutableModel.appendChild(roleNode, roleNodeValue);
				mutableModel.appendChild(aclItemsNode, roleNode);
				//</role>
				}
				
				String etag = acl.getEtag();
				if(etag != null) {
					//<etag>
					final N etagNode = factory.createElement("", "etag", "");
					final N etagNodeValue = factory.createText(etag);
					mutableModel.appendChild(etagNode, etagNodeValue);
					mutableModel.appendChild(aclItemsNode, etagNode);
					//</etag>
				}
				
				String id = acl.getId();
				if(id != null) {
					//<id>
					final N idNode = factory.createElement("", "id", "");
					final N idNodeValue = factory.createText(id);
					mutableModel.appendChild(idNode, idNodeValue);
					mutableModel.appendChild(aclItemsNode, idNode);	
					//</id>
				}
				//</item>
				
			}
		} else {
			 final N aclNode = factory.createElement("", "acl", "");
			 mutableModel.appendChild(appendNode, aclNode);
		} //</acl>
		
		//<cacheControl>
		final N cacheControlNode = factory.createElement("", "cacheControl", "");
		// cacheControl and the three content fields below are passed straight from the blob with
		// no null default, unlike the numeric and boolean fields.
		final N cacheControlNodeValue = factory.createText(blob.getCacheControl());
		mutableModel.appendChild(cacheControlNode, cacheControlNodeValue);
		mutableModel.appendChild(appendNode, cacheControlNode);
		//</cacheControl>
		
		//<componentCount>
		final N componentCountNode = factory.createElement("", "componentCount", "");
		// A null component count is written as 0.
		int componentcountValue = 0;
		if(blob.getComponentCount() != null) {
			componentcountValue = Integer.valueOf(blob.getComponentCount());
		}	
		final N componentCountNodeValue = factory.createText(String.valueOf(componentcountValue));
		mutableModel.appendChild(componentCountNode, componentCountNodeValue);
		mutableModel.appendChild(appendNode, componentCountNode);
		//</componentCount>
		
		//<contentDisposition>
		final N contentDispositionNode = factory.createElement("", "contentDisposition", "");
		final N contentDispositionNodeValue = factory.createText(blob.getContentDisposition());
		mutableModel.appendChild(contentDispositionNode, contentDispositionNodeValue);
		mutableModel.appendChild(appendNode, contentDispositionNode);
		//</contentDisposition>
		
		//<contentEncoding>
		final N contentEncodingNode = factory.createElement("", "contentEncoding", "");
		final N contentEncodingNodeValue = factory.createText(blob.getContentEncoding());
		mutableModel.appendChild(contentEncodingNode, contentEncodingNodeValue);
		mutableModel.appendChild(appendNode, contentEncodingNode);
		//</contentEncoding>
		
		//<contentLanguage>
		final N contentLanguageNode = factory.createElement("", "contentLanguage", "");
		final N contentLanguageNodeValue = factory.createText(blob.getContentLanguage());
		mutableModel.appendChild(contentLanguageNode, contentLanguageNodeValue);
		mutableModel.appendChild(appendNode, contentLanguageNode);
		//</contentLanguage>
		
		//<contentType>
		final N contentTypeNode = factory.createElement("", "contentType", "");
		// Object names ending in '/' are treated as folders and reported with the content type
		// Folder instead of the stored one; e.g. docs/ gives Folder, while docs/a.txt keeps its
		// stored content type.
		String contentType = blob.getName().endsWith("/") ? "Folder" : blob.getContentType();
		final N contentTypeNodeValue = factory.createText(contentType);
		mutableModel.appendChild(contentTypeNode, contentTypeNodeValue);
		mutableModel.appendChild(appendNode, contentTypeNode);
		//</contentType>
		
		//<crc32c>
		final N crc32cNode = factory.createElement("", "crc32c", "");
		final N crc32cNodeValue = factory.createText(blob.getCrc32c());
		mutableModel.appendChild(crc32cNode, crc32cNodeValue);
		mutableModel.appendChild(appendNode, crc32cNode);
		//</crc32c>
		
		//<crc32cToHex>
		final N crc32cToHexNode = factory.createElement("", "crc32cToHex", "");
		// Both the stored CRC32C string and the client library's hex form of it are written; md5
		// and md5ToHex below follow the same pairing.
		final N crc32cToHexNodeValue = factory.createText(blob.getCrc32cToHexString());
		mutableModel.appendChild(crc32cToHexNode, crc32cToHexNodeValue);
		mutableModel.appendChild(appendNode, crc32cToHexNode);
		//</crc32cToHex>
		
		//<createTime>
		final N createTimeNode = factory.createElement("", "createTime", "");
		// Timestamps are milliseconds since the epoch, formatted in the JVM default time zone with
		// a numeric offset; e.g. 0 in UTC prints 1970-01-01 00:00:00.000+0000. A null time leaves
		// an empty element. Every time field below uses the same pattern.
		Date createTime = null;
		if(blob.getCreateTime() != null) {
			long createTimeInLong = Long.valueOf(blob.getCreateTime());
			createTime = new Date(createTimeInLong);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String c1Time = sf.format(createTime);
			final N createTimeNodeValue = factory.createText(c1Time);
			mutableModel.appendChild(createTimeNode, createTimeNodeValue);
		}
		mutableModel.appendChild(appendNode, createTimeNode);
		//</createTime>
		
		//<customerEncryption>
		final N customerEncryptionNode = factory.createElement("", "customerEncryption", "");
		mutableModel.appendChild(appendNode, customerEncryptionNode);
		BlobInfo.CustomerEncryption encryption = blob.getCustomerEncryption();
		if(encryption != null) {
			//<encryptionAlgorithm>
			final N encryptionAlgorithmNode = factory.createElement("", "encryptionAlgorithm", "");
			final N encryptionAlgorithmNodeValue = factory.createText(encryption.getEncryptionAlgorithm());
			mutableModel.appendChild(encryptionAlgorithmNode, encryptionAlgorithmNodeValue);
			mutableModel.appendChild(customerEncryptionNode, encryptionAlgorithmNode);
			//</encryptionAlgorithm>
			
			//<keySha256>
			final N keySha256Node = factory.createElement("", "keySha256", "");
			final N keySha256NodeValue = factory.createText(encryption.getKeySha256());
			mutableModel.appendChild(keySha256Node, keySha256NodeValue);
			mutableModel.appendChild(customerEncryptionNode, keySha256Node);
			//</keySha256>
		}//</customerEncryption>
		
		//<customTime>
		final N customTimeNode = factory.createElement("", "customTime", "");
		Date customTime = null;
		if(blob.getCustomTime() != null) {
			long customTimeInLong = Long.valueOf(blob.getCustomTime());
			customTime = new Date(customTimeInLong);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String c2Time = sf.format(customTime);
			final N customTimeNodeValue = factory.createText(c2Time);
			mutableModel.appendChild(customTimeNode, customTimeNodeValue);
		}
		mutableModel.appendChild(appendNode, customTimeNode);
		//</customTime>
		
		
		//<data>
		if(isRead) {
		String data = null;
		String decryptionKey = null;
		final N dataNode = factory.createElement("", "data", "");
		N dataNodeValue = null;
		// Builds the lookup key for objNamefolderPathMap from bucket and object name. Example:
		// bucket b1 and object docs/a.txt give the key b1_SEP_RATOR_docs/a.txt.
		String combinedFileName = blob.getBucket() + "_SEP_RATOR_" + blob.getName();
		String fileName = blob.getName();
		String folderPath = objNamefolderPathMap.get(combinedFileName);
		// A map value containing "_SEP_" carries a decryption key before the marker and the folder
		// after it; e.g. k1_SEP_/tmp/out yields decryptionKey k1 and folderPath /tmp/out. Without
		// the marker the whole value is the folder and decryptionKey stays null.
		if(folderPath != null && folderPath.contains("_SEP_")) {
			String[] strArr = folderPath.split("_SEP_");
			decryptionKey = strArr[0];
			folderPath = strArr[1];
		}
		if(!isUseProcessdata) {
			Path path = null ;
			try {
				// The containment check runs before any directory creation or download, so a
				// rejected name causes nothing to be written locally.
				requireInsideFolder(folderPath, fileName);
				// Folder objects only cause the matching local directory to be created; they set
				// no data text and are not counted.
				if(fileName.endsWith("/")) {
					folderPath = folderPath + "/" + fileName;
					File file = new File(folderPath);
					if (!file.exists()) {
						file.mkdirs();
					}
				} else {
					// The parent directory of the target file is taken up to the last slash and
					// created if absent, because object names may contain nested paths; e.g.
					// /tmp/out/docs/a.txt needs /tmp/out/docs.
					String absPath = folderPath + "/" + fileName;
					int lastIndexOfSlash = absPath.contains("/") ? absPath
							.lastIndexOf("/") : absPath.lastIndexOf("\\");
					String chkFolderPath = absPath.substring(0, lastIndexOfSlash);
					File chkFolder = new File(chkFolderPath);
					if (!chkFolder.exists()) {
						chkFolder.mkdirs();
					}
					
					path = Paths.get(absPath);
					// Remove any existing file before downloading
					if (path.toFile().exists()) {
						path.toFile().delete();
					}

					// The decryption key is sent only when the map value supplied one.
					if(decryptionKey == null) {
						blob.downloadTo(path);
					} else {
						blob.downloadTo(path, Blob.BlobSourceOption.decryptionKey(decryptionKey));
					}
					// On success, the data element holds the local file path and the read counter
					// advances by one.
					dataNodeValue = factory.createText(absPath);
					objectsReadCounter = objectsReadCounter + 1L;
				}
			} catch (Exception e) {
				String errMsg = null;
				if (e.getMessage() != null && e.getMessage().contains("The target object is encrypted by a customer-supplied encryption key")) {
					errMsg = "The decryptionKey is empty. The target object is encrypted by a customer-supplied encryption key.";
					//delete downloaded file
					try {
						Files.delete(path);
					} catch (IOException e1) {
						Object[] largs = {e1.getMessage()};
						if (this.activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
						}
						
					}
				} else {
					errMsg = e.getMessage();
				}
				Object[] largs = { blob.getName(), blob.getBucket(), errMsg };
				if (this.activityLogger.isErrorEnabled()) {
					activityLogger.error(
							GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
				}
			}
		} else {
			// In process-data mode the content is read into memory and embedded as Base64; folder
			// objects are skipped, leaving data empty and uncounted.
			if(!fileName.endsWith("/")) {
				try {
					byte[] b = null;
					if(decryptionKey == null) {
						b = blob.getContent();
					} else {
						b = blob.getContent(Blob.BlobSourceOption.decryptionKey(decryptionKey));
					}
					
					// Base64 keeps binary content valid as XML text; e.g. the bytes of "hi" become
					// aGk=.
					data = Base64.getEncoder().encodeToString(b);
					dataNodeValue = factory.createText(data);
					// Counted only after encoding succeeds, so failed reads never raise the
					// counter.
					objectsReadCounter = objectsReadCounter + 1L;
				} catch (Exception e) {
					String errMsg = null;
					if (e.getMessage() != null && e.getMessage().contains("The target object is encrypted by a customer-supplied encryption key")) {
						errMsg = "The decryptionKey is empty. The target object is encrypted by a customer-supplied encryption key.";
					} else {
						errMsg = e.getMessage();
					}
					Object[] largs = { blob.getName(), blob.getBucket(), errMsg };
					if (this.activityLogger.isErrorEnabled()) {
						activityLogger.error(
								GooglecsMessageBundle.FAILED_TO_READ_OBJECT, largs);
					}
				}
				
			}
		}
		
		// The data element is always appended for reads, and stays empty when no content or path
		// was produced.
		if(dataNodeValue != null) {	
			mutableModel.appendChild(dataNode, dataNodeValue);
		}
		mutableModel.appendChild(appendNode, dataNode);
		}
		//</data>
		
		//<deleteTime>
		final N deleteTimeNode = factory.createElement("", "deleteTime", "");
		Date deleteTime = null;
		if(blob.getDeleteTime() != null) {
			long deleteTimeInLong = Long.valueOf(blob.getDeleteTime());
			deleteTime = new Date(deleteTimeInLong);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String dTime = sf.format(deleteTime);
			final N deleteTimeNodeValue = factory.createText(dTime);
			mutableModel.appendChild(deleteTimeNode, deleteTimeNodeValue);
		}
		mutableModel.appendChild(appendNode, deleteTimeNode);
		//</deleteTime>
		
		//<etag>
		final N etagNode = factory.createElement("", "etag", "");
		final N etagNodeValue = factory.createText(blob.getEtag());
		mutableModel.appendChild(etagNode, etagNodeValue);
		mutableModel.appendChild(appendNode, etagNode);
		//</etag>
		
		//<eventBasedHold>
		final N eventBasedHoldNode = factory.createElement("", "eventBasedHold", "");
		// A null event-based hold is reported as false; temporaryHold below follows the same rule.
		N eventBasedHoldNodeValue = null;
		Boolean b = blob.getEventBasedHold();
		if(b != null) {
			eventBasedHoldNodeValue = factory.createText(String.valueOf(b));
		} else {
			eventBasedHoldNodeValue = factory.createText("false");
		}
		
		mutableModel.appendChild(eventBasedHoldNode, eventBasedHoldNodeValue);
		mutableModel.appendChild(appendNode, eventBasedHoldNode);
		//</eventBasedHold>
		
		//<generatedId>
		final N generatedIdNode = factory.createElement("", "generatedId", "");
		final N generatedIdNodeValue = factory.createText(blob.getGeneratedId());
		mutableModel.appendChild(generatedIdNode, generatedIdNodeValue);
		mutableModel.appendChild(appendNode, generatedIdNode);
		//</generatedId>
		
		//<generation>
		final N generationNode = factory.createElement("", "generation", "");
		// A null generation is written as 0; metageneration and size below use the same default.
		Long generationLongValueObj = blob.getGeneration();
		if(generationLongValueObj != null) {
			final N generationNodeValue = factory.createText(String.valueOf(generationLongValueObj));
			mutableModel.appendChild(generationNode, generationNodeValue);
		} else {
			final N generationNodeValue = factory.createText(String.valueOf(0));
			mutableModel.appendChild(generationNode, generationNodeValue);
		}
		mutableModel.appendChild(appendNode, generationNode);
		//</generation>
		
		//<md5>
		final N md5Node = factory.createElement("", "md5", "");
		final N md5NodeValue = factory.createText(blob.getMd5());
		mutableModel.appendChild(md5Node, md5NodeValue);
		mutableModel.appendChild(appendNode, md5Node);
		//</md5>
		
		//<md5ToHex>
		final N md5ToHexNode = factory.createElement("", "md5ToHex", "");
		final N md5ToHexNodeValue = factory.createText(blob.getMd5ToHexString());
		mutableModel.appendChild(md5ToHexNode, md5ToHexNodeValue);
		mutableModel.appendChild(appendNode, md5ToHexNode);
		//</md5ToHex>
		
		//<mediaLink>
		final N mediaLinkNode = factory.createElement("", "mediaLink", "");
		final N mediaLinkNodeValue = factory.createText(blob.getMediaLink());
		mutableModel.appendChild(mediaLinkNode, mediaLinkNodeValue);
		mutableModel.appendChild(appendNode, mediaLinkNode);
		//</mediaLink>
		
		//<metaData>
		Map<String, String> metaDataMap = blob.getMetadata();
		// Unlike acl, metaData is left out entirely when the blob has no metadata; otherwise each
		// entry becomes an item with key and value, in the map's iteration order.
		if(metaDataMap != null && !metaDataMap.isEmpty()) {
			final N metaDataNode = factory.createElement("", "metaData", "");
			mutableModel.appendChild(appendNode, metaDataNode);
			
			for (Map.Entry<String, String> entry : metaDataMap.entrySet()) {
				// <item>
				final N metaDataItemsNode = factory.createElement("", "item",
						"");
				mutableModel.appendChild(metaDataNode, metaDataItemsNode);

				//<key>
				final N keyNode = factory.createElement("", "key", "");
				final N keyNodeValue = factory.createText(entry.getKey());
				mutableModel.appendChild(keyNode, keyNodeValue);
				mutableModel.appendChild(metaDataItemsNode, keyNode);
				//</key>

				//<value>
				final N valueNode = factory.createElement("", "value", "");
				final N valueNodeValue = factory.createText(entry
						.getValue());
				mutableModel.appendChild(valueNode, valueNodeValue);
				mutableModel.appendChild(metaDataItemsNode, valueNode);
				//</value>		
			}
			
		} 
		//</metaData>

	    //<metageneration>
		final N metagenerationNode = factory.createElement("", "metageneration", "");
		Long metaGenLongObj = blob.getMetageneration();
		if(metaGenLongObj != null) {
			final N metagenerationNodeValue = factory.createText(String.valueOf(metaGenLongObj));
			mutableModel.appendChild(metagenerationNode, metagenerationNodeValue);
		} else {
			final N metagenerationNodeValue = factory.createText(String.valueOf(0));
			mutableModel.appendChild(metagenerationNode, metagenerationNodeValue);
		}
		mutableModel.appendChild(appendNode, metagenerationNode);
		//</metageneration>
		
		//<owner>
		final N ownerNode = factory.createElement("", "owner", "");
		Acl.Entity ownerEntity = blob.getOwner();
		if(ownerEntity != null) {
			// The owner is written in the entity's toString form rather than as separate type and
			// value elements.
			final N ownerNodeValue = factory.createText(ownerEntity.toString());
			mutableModel.appendChild(ownerNode, ownerNodeValue);
		}
		mutableModel.appendChild(appendNode, ownerNode);
		//</owner>
		
		//<retentionExpirationTime>
		final N retentionExpirationTimeNode = factory.createElement("", "retentionExpirationTime", "");
		Date retnetionTime = null;
		if(blob.getRetentionExpirationTime() != null){
			long retnetionTimeInLong = Long.valueOf(blob.getRetentionExpirationTime());
			retnetionTime = new Date(retnetionTimeInLong);	
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String rTime = sf.format(retnetionTime);
			final N retentionExpirationTimeNodeValue = factory.createText(rTime);
			mutableModel.appendChild(retentionExpirationTimeNode, retentionExpirationTimeNodeValue);
		}
		mutableModel.appendChild(appendNode, retentionExpirationTimeNode);
		//</retentionExpirationTime>
		
		//<selfLink>
		final N selfLinkNode = factory.createElement("", "selfLink", "");
		final N selfLinkNodeValue = factory.createText(blob.getSelfLink());
		mutableModel.appendChild(selfLinkNode, selfLinkNodeValue);
		mutableModel.appendChild(appendNode, selfLinkNode);
		//</selfLink>
		
		//<size>
		final N sizeNode = factory.createElement("", "size", "");
		Long sizeLongObj = blob.getSize();
		if(sizeLongObj != null) {
			final N sizeNodeValue = factory.createText(String.valueOf(sizeLongObj));
			mutableModel.appendChild(sizeNode, sizeNodeValue);
		} else {
			final N sizeNodeValue = factory.createText(String.valueOf(0));
			mutableModel.appendChild(sizeNode, sizeNodeValue);
		}
		mutableModel.appendChild(appendNode, sizeNode);
		//</size>
		
		//<storageClass>
		final N storageClassNode = factory.createElement("", "storageClass", "");
		StorageClass sc = blob.getStorageClass();
		// storageClass stays empty when the blob reports none.
		if(sc != null) {
			final N storageClassNodeValue = factory.createText(sc.toString());
			mutableModel.appendChild(storageClassNode, storageClassNodeValue);
		}		
		mutableModel.appendChild(appendNode, storageClassNode);
		//</storageClass>
		
		//<temporaryHold>
		final N temporaryHoldNode = factory.createElement("", "temporaryHold", "");
		N temporaryHoldNodeValue = null;
		Boolean b1 = blob.getTemporaryHold();
		if(b1 != null) {
			temporaryHoldNodeValue = factory.createText(String.valueOf(b1));
		} else {
			temporaryHoldNodeValue = factory.createText("false");
		}		
		mutableModel.appendChild(temporaryHoldNode, temporaryHoldNodeValue);
		mutableModel.appendChild(appendNode, temporaryHoldNode);
		//</temporaryHold>
		
		//<timeStorageClassUpdated>
		final N timeStorageClassUpdatedNode = factory.createElement("", "timeStorageClassUpdated", "");
		Date timeStorageClassUpdated = null;
		if(blob.getTimeStorageClassUpdated() != null) {
			long timeStorageClassUpdatedInLong = Long.valueOf(blob.getTimeStorageClassUpdated());
			timeStorageClassUpdated = new Date(timeStorageClassUpdatedInLong);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String tTime = sf.format(timeStorageClassUpdated);
			final N timeStorageClassUpdatedNodeValue = factory.createText(tTime);
			mutableModel.appendChild(timeStorageClassUpdatedNode, timeStorageClassUpdatedNodeValue);
		}
		
		mutableModel.appendChild(appendNode, timeStorageClassUpdatedNode);
		
    	//</timeStorageClassUpdated>
		
		//<updateTime>
		final N updateTimeNode = factory.createElement("", "updateTime", "");
		Date updateTime = null;
		if(blob.getUpdateTime() != null) {
			long updateTimeInLong = Long.valueOf(blob.getUpdateTime());
			updateTime = new Date(updateTimeInLong);
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
			String uTime = sf.format(updateTime);
			final N updateTimeNodeValue = factory.createText(uTime);
			mutableModel.appendChild(updateTimeNode, updateTimeNodeValue);
		}
		// updateTime is the last child, closing the fixed sequence of each Object element.
		mutableModel.appendChild(appendNode, updateTimeNode);
		//</updateTime>
	}
}
