/*
 * Runs one Amazon S3 read for an asynchronous process activity: it downloads an object as text,
 * binary or a file, reads object metadata, lists objects, or lists bucket names, and returns the
 * result as an XML output element. getExecutor builds a GetActivityExecutor for each invocation.
 * Its constructor picks the S3Operator, either from the shared resource or from a client resource
 * named in the input, and stores any setup error. run() rethrows that error, puts the operator
 * into the thread-local currentOp, calls evalOutput and hands either the output document or a
 * mapped fault to the notifier. evalOutput chooses a private operation method from the
 * configuration; each one reads input parameters, calls currentOp.get() and fills a node obtained
 * from getSchema through the inherited add*ToOutPutNode helpers, so currentOp must be set before
 * evalOutput runs.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ClientException;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3Exception;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ServiceException;
import com.tibco.bw.palette.amazons3.runtime.fault.Amazons3PluginException;
import com.tibco.bw.palette.amazons3.runtime.util.S3PaletteUtil;
import com.tibco.bw.palette.amazons3.runtime.util.TransferManagerDownloadConfig;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3ClientConfigurationResource;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3PluginSRException;
import com.tibco.security.AXSecurityException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * The activity holds no per-job state in ordinary fields; the operator for a job travels only
 * through currentOp, and the settings come from the two annotated properties.
 */
public class GetObjectAsynchronousActivity<N> extends AWSS3BasedActivity<N>
		implements S3Constants {

	/**
	 * Supplies the operation name, the default bucket name used when the input gives none, and the
	 * output type that selects text, file or binary content.
	 */
	@Property
	public GetObject activityConfig;

	/**
	 * Used only when the input's amazonS3Connection is missing or empty; otherwise the operator is
	 * built from a process or job resource instead.
	 */
	@Property(name = "AmazonS3Configuration")
	public Amazons3ClientConfigurationResource sharedResource;

	/**
	 * Carries the executor's operator from run() into the operation methods without passing it as
	 * a parameter, so executors running on different threads each see their own operator; run()
	 * removes it in finally so the thread keeps no reference after the job.
	 */
	private final ThreadLocal<S3Operator> currentOp = new ThreadLocal<S3Operator>();

	/**
	 * One instance per activity invocation: the constructor does the credential and client setup
	 * on the caller's thread, while run() does the S3 call and reports the outcome.
	 */
	class GetActivityExecutor implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * Holds a setup error from the constructor instead of throwing it, so the failure is
		 * reported through the notifier when run() starts.
		 */
		private Exception exception;
		private S3Operator executorOp;
		/**
		 * After construction, exactly one of executorOp and exception has been set, because each
		 * branch below assigns either the operator or the error.
		 */
		public GetActivityExecutor(AsyncActivityCompletionNotifier notifier,
				N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			
			// The amazonS3Connection value is treated as a resource key, not as credentials: it
			// names a process or job resource that holds the client object.
			String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(),"amazonS3Connection");
			if(null==objectKey||"".equals(objectKey)){
				// executorOp belongs to this executor. It is assigned here, before run() hands it
				// to evalOutput through currentOp. A missing or empty amazonS3Connection falls
				// back to the configured shared resource.
				executorOp = new S3Operator(sharedResource, getActivityLogger());
			}else{
				activityLogger
						.debug("==================================== ClientResource Key : "
								+ objectKey);
				ActivityResource activityResource = null;
				// A process resource with this key takes precedence; the job resource is looked up
				// only when no process resource exists.
				if (processContext.getProcessResource(objectKey) != null) {
					activityResource = processContext
							.getProcessResource(objectKey);
				} else {
					activityResource = processContext
							.getJobResource(objectKey);
				}
				// Only a SerializableActivityResource is accepted, because its getResource()
				// supplies the object from which the client is built; any other resource or a
				// missing key ends in a stored error.
				if (activityResource != null && activityResource instanceof SerializableActivityResource) {
					@SuppressWarnings("rawtypes")
					SerializableActivityResource objResource =
					  (SerializableActivityResource) activityResource;
					Object awsClientObject = objResource.getResource();
					try {
						// The inherited helper turns the resource object into an S3 client; any
						// failure here, including a wrong object type, is caught below and stored
						// rather than thrown.
						AmazonS3Client amazonS3Client = getS3ClientForExternalTempCredentials(awsClientObject);
						executorOp = new S3Operator(amazonS3Client, getActivityLogger());
					} catch (Exception e) {
						e.printStackTrace();
						// The error is only stored, not thrown. executorOp is then not assigned by this
						// executor, and run() fails before evalOutput uses it.
						exception = new Exception("Error occurred while retrieving the Amazon AWS credentials from input : "+e.getMessage());
					}
				} else {
					// In this branch executorOp stays null, and the stored exception makes run()
					// fail before the operator would be used.
					exception =new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
				}
			}
		}

		public void run() {
			// The input is serialized only when debug logging is on, so normal runs do not pay the
			// cost of serializing the XML.
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
						new Object[] { "Executor run()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(),activityContext.getDeploymentUnitVersion()});	
				
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				
				activityLogger.debug(
						RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName(), serializedNode});
			}
			try {
				 // A stored setup error is a plain Exception, so it skips the two AWS handlers and
				 // the AmazonS3Exception handler and is reported by the general handler as
				 // ERROR_OCCURED_INVOKE_EXECUTE_METHOD.
				 if (exception != null){
					 throw exception;
				 }
				 // This must precede evalOutput, because every operation method reads the operator
				 // through currentOp.get().
				 currentOp.set(executorOp);
				 N output = evalOutput(inputData, processContext.getXMLProcessingContext(),null);
				 // The output node is wrapped together with its processing context before it is
				 // passed to setReady.
				 SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output); 
				 notifier.setReady(wrapper); 
			}catch (AmazonS3Exception esce) {
				// The exception type code picks the message: type 1 is reported as an empty bucket
				// name and type 7 as an empty destination file path, each logged first when error
				// logging is enabled.
				switch (esce.getExceptionType()){
				case 1:
					if (activityLogger.isErrorEnabled()) {
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY
									.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
					break;
				case 7:
					if (activityLogger.isErrorEnabled()) {
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_FILE_PATH_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_FILE_PATH_CANNOT_BE_EMPTY
									.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_FILE_PATH_CANNOT_BE_EMPTY));
					break;
				}
			} catch (AmazonServiceException ase) {
				// In the AWS SDK AmazonServiceException extends AmazonClientException, so this
				// handler must come before the client handler; it covers error responses returned
				// by S3 and maps them to an AmazonS3ServiceException fault.
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
									RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] {activityContext.getActivityName(),
											ase.getMessage() });
					ase.printStackTrace();
				}
				notifier.setReady(new AmazonS3ServiceException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] {activityContext.getActivityName(),
								ase.getMessage() }));
			} catch (AmazonClientException ae) {
				// Client-side failures such as connection or request errors land here and become
				// an AmazonS3ClientException carrying the SDK message.
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
									RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] {activityContext.getActivityName(),
											ae.getMessage() });
					ae.printStackTrace();
				}
				notifier.setReady(new AmazonS3ClientException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] {activityContext.getActivityName(),
								ae.getMessage() }));
			} catch (Exception e) {
				// Catches everything else, including the stored setup error, IOException from
				// reading content and InterruptedException from file downloads, and reports it as
				// a generic plugin fault.
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
									RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
									new Object[] {activityContext.getActivityName(),
											e.getMessage() });
					e.printStackTrace();
				}
				notifier.setReady(new Amazons3PluginException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { activityContext.getActivityName(),
								e.getMessage() }));
			} finally {
				// Runs on success and on every failure path, so a thread reused for later work
				// never sees this job's operator.
				currentOp.remove();
			}
		}
	}

	/**
	 * This method runs the configured operation against the executor's S3 operator and returns the output element for it.
	 * It is called from run() with the executor's input and XML processing context.
	 */
	protected <A> N evalOutput(N inputData,
			final ProcessingContext<N> processContext,
			final Object context) throws AmazonS3Exception, IOException, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
		// The plugin's own class loader is made the context loader while the SDK runs, and the
		// previous loader is restored in finally even when the operation throws.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		try {
			String operationType = activityConfig.getOperation();
			
			// A bucket name in the input overrides the configured one only when the input value is
			// not null; an empty string from the input is used as it is, so the configured name
			// applies only when the input value is absent.
			String bucketName_dynamic = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"bucketName");
			final String bucketName = (bucketName_dynamic == null ? activityConfig.getBucketName():bucketName_dynamic);
			// The prefix is read for every operation but is used only by the object listing and
			// bucket listing branches.
			String prefix = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"prefix");
			
			// The three named operations are checked first; any other operation value, including
			// null, falls through to a single-object download chosen by output type.
			if ("All".equals(operationType)) {
				return this.getAllObjectOperate(processContext,bucketName, prefix);
			}

			if ("List Buckets".equals(operationType)) {
				return this.getAllBucketsOperate(processContext,prefix);
			}
			
			if ("Metadata".equals(operationType)) {
				return this.getObjectMetadata(inputData, processContext, bucketName); 
			}

			// A switch on a String throws NullPointerException when the output type is null;
			// "Text" and "File" select their methods and any other value selects binary content.
			switch (activityConfig.getOutputType()) {
			case "Text":
				return this.getSingleObject2TextContent(inputData, processContext, bucketName);
			case "File":
				return this.getSingleObject2File(inputData, processContext, bucketName);
			default:
				return this.getSingleObject2BinaryContent(inputData, processContext, bucketName);
			}
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Reads only the object's metadata, passing version and customer-encryption inputs to the
	 * operator; the output echoes the bucket and key alongside the metadata.
	 */
	private N getObjectMetadata(N inputData, final ProcessingContext<N> processContext, final String bucketName) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
		
		N outputType = getSchema(processContext,
				"GetS3ObjectMetadataOutput",
				activityContext.getActivityOutputType().getTargetNamespace());
		
		String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"key");
		String versionId = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"versionId");
			
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel();
		String customerEncryptionAlgorithm = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionAlgorithm");
		String customerEncryptionKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionKey");
		String customerEncryptionKeyMD5 = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerKeyMD5");
		// Null versionId or encryption values are passed to the operator unchanged; how it treats
		// them is up to the operator.
		ObjectMetadata objectMetadata = currentOp.get().getObjectMetadata(bucketName,key,versionId,customerEncryptionAlgorithm,customerEncryptionKey,customerEncryptionKeyMD5);
		
		generateGetObjectMetadataOutput(outputType, processContext,objectMetadata, bucketName,key);
		
		return outputType;
	}
	
	/**
	 * Children are appended in this order, bucketName, key and then the metadata elements, which
	 * fixes their order in the output element.
	 */
	private <A> void generateGetObjectMetadataOutput(N outputType,
			final ProcessingContext<N> processContext,final ObjectMetadata objectMetadata,
			String bucketName,String key) {
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName",bucketName);
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "key",key);
		addMetadataToOutputNode(outputType, mutableModel, nodeFactory, atomBridge,targetNamespace, objectMetadata);
	}

	/**
	 * Downloads the object to destinationFilePath and returns an output that echoes the path
	 * together with the object metadata, without the content itself.
	 */
	private N getSingleObject2File(N inputData, final ProcessingContext<N> processContext, final String bucketName) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
		N outputType = getSchema(processContext,
				"GetSingleObjectOutputFileClass",
				activityContext.getActivityOutputType().getTargetNamespace());
		
		String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"key");
		String versionId = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"versionId");
	
		String destinationFilePath = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"destinationFilePath");
		
		Model<N> m = processContext.getMutableContext().getModel();
		 // range is optional. Without it, start and end stay null and are passed to the operator unchanged.
		 N rangeNode  = m.getFirstChildElementByName(inputData, null,"range");
		 Long start = null;
		 Long end = null;
		 if(null!= rangeNode){
			 start = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "start");
			 end = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "end");
		 }
		 
		String customerEncryptionAlgorithm = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionAlgorithm");
		String customerEncryptionKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionKey");
		String customerEncryptionKeyMD5 = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerKeyMD5");
		// Download tuning for the operator's transfer is built from the same input element.
		TransferManagerDownloadConfig config = S3PaletteUtil.getTransferManagerDownloadConfig(inputData, processContext);
		// Unlike the text and binary paths, this call returns metadata rather than an S3Object, so
		// there is no content stream to close here.
		ObjectMetadata objectMetadata = currentOp.get().getSingleObject(bucketName,key,versionId,destinationFilePath,start,end,customerEncryptionAlgorithm,customerEncryptionKey,customerEncryptionKeyMD5,config);
		
		generateGetSingleObject2FileOutput(outputType, processContext,objectMetadata, bucketName,key,destinationFilePath);
		
		return outputType;
	}

	
	
	/**
	 * Downloads the object, optionally only the range given by start and end, and places its whole
	 * content into the output as a string.
	 */
	private N getSingleObject2TextContent(N inputData, final ProcessingContext<N> processContext, final String bucketName) throws AmazonS3Exception, IOException, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {
		N outputType = getSchema(processContext,
				"GetSingleObjectOutputTextContentClass",
				activityContext.getActivityOutputType().getTargetNamespace());
		
		
		String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"key");
		String versionId = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"versionId");
		Model<N> m = processContext.getMutableContext().getModel();
		 // As in the file path, a missing range element leaves start and end null and the whole
		 // object is requested.
		 N rangeNode  = m.getFirstChildElementByName(inputData, null,"range");
		 String customerEncryptionAlgorithm = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionAlgorithm");
		 String customerEncryptionKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionKey");
		 String customerEncryptionKeyMD5 = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerKeyMD5");
		 
		 
		 Long start = null;
		 Long end = null;
		 if(null!= rangeNode){
			 start = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "start");
			 end = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "end");
		 }
		// The S3Object holds an open content stream; the finally block closes it even when reading
		// the content or building the output fails.
		S3Object s3Object = currentOp.get().getSingleObject(bucketName,key,versionId, start, end, customerEncryptionAlgorithm, customerEncryptionKey, customerEncryptionKeyMD5);
		try {
			generateGetSingleObject2TextContentOutput(outputType, processContext, s3Object,bucketName, key);
		} finally {
			s3Object.close();
		}
		return outputType;
	}

	/**
	 * Same flow as the text path, but the content goes into the output as bytes under
	 * binaryContent.
	 */
	private N getSingleObject2BinaryContent(final N inputData, final ProcessingContext<N> processContext, final String bucketName) throws AmazonS3Exception, IOException, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		N outputType = getSchema(processContext,
				"GetSingleObjectOutputBinaryContentClass",
				activityContext.getActivityOutputType().getTargetNamespace());
		
		String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"key");
		String versionId = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"versionId");
		Model<N> m = processContext.getMutableContext().getModel();
		 N rangeNode  = m.getFirstChildElementByName(inputData, null,"range");
		 Long start = null;
		 Long end = null;
		 if(null!= rangeNode){
			 start = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "start");
			 end = S3PaletteUtil.getInputParameterLongValueByName(rangeNode, processContext, "end");
		 }
		 String customerEncryptionAlgorithm = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionAlgorithm");
	     String customerEncryptionKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerEncryptionKey");
	     String customerEncryptionKeyMD5 = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,"customerKeyMD5");
		S3Object s3Object = currentOp.get().getSingleObject(bucketName,key,versionId, start, end, customerEncryptionAlgorithm, customerEncryptionKey, customerEncryptionKeyMD5);
		try {
			generateGetSingleObject2BinaryContentOutput(outputType, processContext, s3Object,bucketName, key);
		} finally {
			// Closing in finally releases the content stream even if reading it throws
			// IOException.
			s3Object.close();
		}
		return outputType;	
	}

	/**
	 * Makes one listObject call with the bucket and prefix and converts the single ObjectListing
	 * it returns into the output.
	 */
	private N getAllObjectOperate(final ProcessingContext<N> processContext,  String bucketName, String prefix) throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException{
		ObjectListing objectListing = currentOp.get().listObject(bucketName, prefix);
		N output = generateListObjectOutput(processContext, objectListing);
		return output;
	}

	/**
	 * The prefix is given to the operator and is also applied again when the output is built.
	 */
	private N getAllBucketsOperate(final ProcessingContext<N> processContext, String prefix) throws AmazonS3Exception, AXSecurityException, AmazonServiceException, SdkClientException, Amazons3PluginSRException {

		List<Bucket> buckets = currentOp.get().listBuckets(prefix);
		N output = generateListBucketsOutput(processContext, buckets, prefix);
		return output;
	}
	/**
	 * Builds a GetS3BucketsOutput element with one bucketName child for each bucket kept by the
	 * prefix filter.
	 */
	private <A> N generateListBucketsOutput(
			final ProcessingContext<N> processContext,final List<Bucket> buckets,String prefix) {
		N outputType = getSchema(processContext,
				"GetS3BucketsOutput",
				activityContext.getActivityOutputType().getTargetNamespace());
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();

			// A null prefix keeps every bucket; otherwise a name is kept only if it starts with
			// the prefix, so prefix "logs" keeps "logs-archive" but drops "app-logs", and an empty
			// prefix keeps every bucket.
			for (Bucket b : buckets) {
				if (prefix == null) {
					addStringValueToOutPutNode(outputType, mutableModel,
							nodeFactory, targetNamespace, "bucketName",
							b.getName());
				} else {
					if(b.getName().startsWith(prefix)){
						addStringValueToOutPutNode(outputType, mutableModel,
								nodeFactory, targetNamespace, "bucketName",
								b.getName());
					}
				}
			}
		
		return outputType;
	}
	
	
	/**
	 * The content is read fully into memory through getTextContent before the metadata is
	 * appended.
	 */
	private <A> void generateGetSingleObject2TextContentOutput(N outputType,
			final ProcessingContext<N> processContext,
			final S3Object s3Object,String bucketName,String key) throws IOException {
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName",bucketName);
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "key",key);
		// The textContent child is appended after bucketName and key and before the metadata.
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "textContent", getTextContent(s3Object));
		addMetadataToOutputNode(outputType, mutableModel, nodeFactory, atomBridge,targetNamespace, s3Object.getObjectMetadata());
	}
	
	private <A> void generateGetSingleObject2BinaryContentOutput(N outputType,
			final ProcessingContext<N> processContext,
			final S3Object s3Object,String bucketName,String key) throws IOException {
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName",bucketName);
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "key",key);
		// The byte array goes through the atom bridge helper rather than the string helper, so it
		// is stored as a typed binary value.
		addByteArrayValueToOutPutNode(outputType, mutableModel, nodeFactory, atomBridge,targetNamespace, "binaryContent",getBinaryContent(s3Object));
		addMetadataToOutputNode(outputType, mutableModel, nodeFactory, atomBridge,targetNamespace, s3Object.getObjectMetadata());
	}
	
	/**
	 * Copies the object's content stream into memory in chunks of at most 4096 bytes until read
	 * returns -1; a 10,000-byte object takes at least three reads, for example 4096, 4096 and 1808
	 * bytes, and the whole object is held in memory.
	 */
	private byte[] getBinaryContent(S3Object s3Object) throws IOException {
		ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		int bytesRead;

		while ((bytesRead = s3Object.getObjectContent().read(buff)) != -1) {
			swapStream.write(buff, 0, bytesRead);
		}
		return swapStream.toByteArray();
	}

	private String getTextContent(S3Object s3Object) throws IOException {
		// The whole content is decoded once with the platform default charset.
		return new String(getBinaryContent(s3Object));
	}

	/**
	 * The output for the file path: bucket, key, the destination path that was used, and the
	 * metadata returned by the download.
	 */
	private <A> void generateGetSingleObject2FileOutput(N outputType,
			final ProcessingContext<N> processContext,
			final ObjectMetadata objectMetadata,
			String bucketName,String key,String destinationFilePath) {
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName",bucketName);
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "key",key);
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "destinationFilePath",destinationFilePath);
		addMetadataToOutputNode(outputType, mutableModel, nodeFactory, atomBridge,targetNamespace, objectMetadata);
	}

	/**
	 * Builds a GetAllObjectsOutput element from one listing: bucket name and prefix first, then an
	 * objectList holding one objectSummary per entry.
	 */
	private <A> N generateListObjectOutput(
			final ProcessingContext<N> processContext,final ObjectListing objectListing) {
		N outputType = getSchema(processContext,
				"GetAllObjectsOutput",
				activityContext.getActivityOutputType().getTargetNamespace());
		MutableContext<N> mutableContext = processContext.getMutableContext();
		MutableModel<N> mutableModel = mutableContext.getModel(); 
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName",objectListing.getBucketName());
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "prefix",objectListing.getPrefix());
		
		List<S3ObjectSummary> objectSummaries = objectListing.getObjectSummaries();
		// objectList is appended before the empty check, so a listing with no entries still yields
		// an empty objectList element.
		N objectList_node = nodeFactory.createElement(targetNamespace,"objectList", "");
		mutableModel.appendChild(outputType, objectList_node);
		// A null or empty summary list returns at once with the bucket, prefix and empty
		// objectList already in place.
		if(null == objectSummaries || objectSummaries.size() <=0){
			return outputType;
		}
			// Each summary becomes an objectSummary with bucketName, eTag, key, lastModified,
			// owner, storageClass and size, appended in that order.
			for (S3ObjectSummary objectSummary : objectSummaries) {
				N objectSummary_node = nodeFactory.createElement(targetNamespace,"objectSummary", "");
				mutableModel.appendChild(objectList_node, objectSummary_node);
				addStringValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, targetNamespace, "bucketName",objectSummary.getBucketName());
				addStringValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, targetNamespace, "eTag",objectSummary.getETag());
				addStringValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, targetNamespace, "key",objectSummary.getKey());
				addDateValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, atomBridge,targetNamespace, "lastModified", objectSummary.getLastModified());
				addOwnerValueToOutputNode(objectSummary_node, mutableModel, nodeFactory, targetNamespace, objectSummary.getOwner());
				addStringValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, targetNamespace, "storageClass",objectSummary.getStorageClass());
				addLongValueToOutPutNode(objectSummary_node, mutableModel, nodeFactory, atomBridge,targetNamespace, "size", objectSummary.getSize());
		   }
		return outputType;
	}

	

	/**
	 * Creates a new executor for each invocation; the constructor resolves the operator right away
	 * on the calling thread, and run() does the S3 work on whatever thread executes the returned
	 * Runnable.
	 */
	protected Runnable getExecutor(N input,
			ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		return new GetActivityExecutor(notifier, input, processContext);
	}

}
