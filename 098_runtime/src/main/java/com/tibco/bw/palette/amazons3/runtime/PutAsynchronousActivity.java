/*
 * Runs the Amazon S3 put activity asynchronously: it creates buckets, copies objects, or uploads
 * an object from a file path, text or binary content, then reports the result or a plugin fault to
 * a completion notifier. getExecutor builds one PutActivityExecutor per invocation, and its
 * constructor picks the S3Operator. That operator comes either from a process resource named by
 * the "amazonS3Connection" input or from the configured shared resource, and any failure is
 * recorded rather than thrown. run() rethrows a recorded failure; otherwise it puts the operator
 * in the currentOp thread-local, calls evalOutput and passes the wrapped output document or a
 * fault to the notifier. evalOutput chooses one operate method from the activity configuration;
 * that method reads its parameters from the input node, calls the operator and fills an output
 * element. The operate methods get the operator only through currentOp, so they must run on the
 * thread where run() set it, before the finally block clears it.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.Bucket;
import com.amazonaws.services.s3.model.CopyObjectResult;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.Region;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ClientException;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3Exception;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ServiceException;
import com.tibco.bw.palette.amazons3.runtime.fault.Amazons3PluginException;
import com.tibco.bw.palette.amazons3.runtime.util.S3PaletteUtil;
import com.tibco.bw.palette.amazons3.runtime.util.ServersideEncryptConfig;
import com.tibco.bw.palette.amazons3.runtime.util.TransferManagerConfig;
import com.tibco.bw.palette.amazons3.runtime.util.ValidRegion4S3;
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

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * The implementation class of Put asynchronous activity.
 */
public class PutAsynchronousActivity<N> extends AWSS3BasedActivity<N> implements S3Constants{
	

    /**
     * Design-time configuration: evalOutput reads the service name, put type and input type from
     * it, and the operate methods take fallback bucket names, the region, the target bucket and
     * the copy-ACL flag from it.
     */
    @Property
    public Put activityConfig;

    /**
     * Used to build the operator when no connection key is mapped in the input;
     * createBucketOperate also checks its region, whichever source the operator came from.
     */
    @Property(name = "AmazonS3Configuration")
    public Amazons3ClientConfigurationResource sharedResource;
    
    /**
     * Hands the operator from run() to the operate methods on the same thread without widening
     * their signatures; run() sets it just before evalOutput and removes it in finally, so the
     * thread does not keep the operator after the invocation ends.
     */
    private final ThreadLocal<S3Operator> currentOp = new ThreadLocal<S3Operator>();
          

    /**
     * Holds everything one invocation needs: the notifier, the input node, the process context and
     * the operator resolved in the constructor.
     */
    class PutActivityExecutor implements Runnable
    {

        private AsyncActivityCompletionNotifier notifier = null;

        private N inputData = null;
            
        private ProcessContext<N> processContext = null;

        private S3Operator op = null;
        
        /**
         * Set by the constructor when the connection cannot be resolved, in which case op stays
         * null; run() throws it, so it is reported through the generic Exception handler instead
         * of escaping the constructor.
         */
        private Exception exception;

        public PutActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext) 
        {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
            // The value read here is used as the key of a process resource, not as an S3 object
            // key.
            String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "amazonS3Connection");
            // A null or empty value falls through to the design-time shared resource in the else
            // branch.
            if (objectKey != null && !"".equals(objectKey))
            {
            	//Ignore the shared resource mapped at design-time, instead build new shared resource object using ClientResource mapped as input
            	activityLogger.debug("==================================== ClientResource Key : " +objectKey);
            	ActivityResource activityResource = processContext.getProcessResource(objectKey);            	
            	// The instanceof test also rules out null; any other resource type records the
            	// "Invalid Client Resource" exception below.
            	if (activityResource != null && activityResource instanceof SerializableActivityResource)
            	{
	            	SerializableActivityResource objResource = (SerializableActivityResource)activityResource;
	            	Object awsClientObject = objResource.getResource();
	            	
	            	AmazonS3Client amazonS3Client;
					try {
						// Any exception while building the client is caught and recorded with the
						// cause's message appended, leaving op null.
						amazonS3Client = getS3ClientForExternalTempCredentials(awsClientObject);
						// op is a field of this executor, so each invocation keeps its own
						// operator.
						op = new S3Operator(amazonS3Client, getActivityLogger());
						
					} catch (Exception e) {						
						e.printStackTrace();						
						exception = new Exception("Error occurred while accessing the External temporary credentials details : " +e.getMessage());
					}            		 					 
            	}
            	else
            	{
            		exception = new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
            	}
            	
            }
            else
            {            	
            		op = new S3Operator(sharedResource, getActivityLogger());
            }     
            
        }

        public void run()
        {
        	// The input is serialized only when debug logging is on, so non-debug runs avoid the
        	// cost of serialization.
        	if (getActivityLogger().isDebugEnabled())	
			{
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "Executor run()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());

				String serializedNode = XMLUtils.serializeNode(inputData, this.processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, activityContext.getActivityName(), serializedNode);
			}

            try
            {

            	
            	// A connection failure from the constructor is rethrown here so it reaches the
            	// generic Exception handler and is reported as a plugin exception.
            	if (exception != null)
            	{
            		throw exception;
            	}
            	
            	// Must happen before evalOutput, since every operate method reads the operator
            	// from currentOp and would dereference null without it.
            	currentOp.set(op);
            	N output = evalOutput(inputData, this.processContext.getXMLProcessingContext(), null);
            	// The output node is wrapped with its processing context in a
            	// SerializableXMLDocument before it is handed to the notifier.
            	SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output); 
                notifier.setReady (wrapper);
                
            }
            catch (AmazonS3Exception e) {
				e.printStackTrace();
				// The exception type code selects the message bundle entry; codes 1 and 3 both
				// report that the bucket name cannot be empty, and each listed code logs at error
				// level only when error logging is enabled.
				switch (e.getExceptionType()) {
				case 0:					
					if (activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_EXISTS);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_EXISTS.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_BUCKET_EXISTS));
			    	break;
				case 1:
					if (activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
					break;
				case 2:
					if (activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVALID_REGION_NAME);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVALID_REGION_NAME.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_INVALID_REGION_NAME));
					break;
				case 3:
					if (activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
					break;
				case 4:
					if (activityLogger.isErrorEnabled()){
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY));
					break;
				case 5:
					if (activityLogger.isErrorEnabled()){
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_OBJECT_KEY_CANNOT_BE_EMPTY);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_OBJECT_KEY_CANNOT_BE_EMPTY.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_DESTINATION_OBJECT_KEY_CANNOT_BE_EMPTY));
					break;
				case 8:
					if (activityLogger.isErrorEnabled()){
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_MORE_THAN_ONE_SSE_METHOD_SELECTED);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_MORE_THAN_ONE_SSE_METHOD_SELECTED.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_MORE_THAN_ONE_SSE_METHOD_SELECTED));
					break;
				case 9:
					if (activityLogger.isErrorEnabled()){
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_SSE_CUSTOMER_KEY_ALGO_CANNOT_BE_EMPTY);
			    	}
					notifier.setReady(new Amazons3PluginException(activityContext,Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SSE_CUSTOMER_KEY_ALGO_CANNOT_BE_EMPTY.getErrorCode()), RuntimeMessageBundle.ERROR_OCCURED_SSE_CUSTOMER_KEY_ALGO_CANNOT_BE_EMPTY));
					break;
				default:
					break;
				}
			}catch (AmazonServiceException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD, activityContext.getActivityName(), e.getMessage());
					// The stack trace is printed only when error logging is enabled, unlike the
					// AmazonS3Exception branch, which prints it unconditionally.
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ServiceException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD.getErrorCode()), 
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD, activityContext.getActivityName(), e.getMessage()));
			}
			catch (AmazonClientException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD, activityContext.getActivityName(), e.getMessage());
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ClientException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD.getErrorCode()), 
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD, activityContext.getActivityName(), e.getMessage()));
			}
            catch (Exception e)
            {
                if (activityLogger.isErrorEnabled()) {
                	activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, activityContext.getActivityName(), e.getMessage());
                	e.printStackTrace();
                }
                notifier.setReady(new Amazons3PluginException(activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.getErrorCode()), 
                		RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, activityContext.getActivityName(), e.getMessage()));
            }
            finally
            {
            	// Runs on success and on every failure path, so currentOp never outlives this
            	// invocation on the thread.
            	currentOp.remove();
            }
        }
    }

    /**
     * Dispatch order matters: a service name of "Bucket" wins over everything, then a put type of
     * "Copy", then the input type. For example, a service name other than "Bucket" with put type
     * "Copy" copies, and input type "Binary" reaches the final binary call. Because Java throws
     * NullPointerException when it switches on a null String, a null input type fails here.
     */
    protected <A> N evalOutput(N input, ProcessingContext<N> pc, Object context) throws AmazonS3Exception, UnsupportedEncodingException, AtomCastException, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
    	if ("Bucket".equals(activityConfig.getServiceName())) 
    		return createBucketOperate(input, pc);
    	if ("Copy".equals(activityConfig.getPutType())) 
    		return copyObjectOperate(input, pc);
    	switch (activityConfig.getInputType()) {
		case "File":
			return putObjectOperate4FileType(input, pc);
		case "Text":
			return putObjectOperate4TextType(input, pc);
		default:
			break;
		}
    	return putObjectOperate4BinaryType(input, pc);
    }
    
    /**
     * Uploads the "textContent" input string as the object body. The thread's context class loader
     * is switched to this class's loader for the duration of the call, so code that looks classes
     * up through the context loader finds this bundle's classes; finally restores the caller's
     * loader even when the upload throws.
     */
    private N putObjectOperate4TextType(N input, ProcessingContext<N> pc) throws AmazonS3Exception, UnsupportedEncodingException, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
    	Thread currentThread = Thread.currentThread();
        ClassLoader oldLoader=currentThread.getContextClassLoader(); 
        currentThread.setContextClassLoader(this.getClass().getClassLoader()); 
        try
        {
	    	String bucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "bucketName");
	    	// The fallback applies only to null; an empty bucketName input is passed on unchanged.
	    	bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
	    	String key = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "key");
	    	String textContent = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "textContent");
	    	String encoding = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "encoding");
	    	String contentMD5 = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "contentMD5");
	    	String storageClass = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "storageClass");
	    	boolean sse = S3PaletteUtil.getInputParameterBooleanValueByName(input, pc, "serversideEncrypt");
	    	Map<String,String> metadataMap = S3PaletteUtil.getMetadataMap(input, pc);
	    	// Put paths pass false as the last argument to getSSEConfig and
	    	// getTransferManagerConfig, while copyObjectOperate passes true.
	    	ServersideEncryptConfig sseConfig = S3PaletteUtil.getSSEConfig(input, pc, false);
	    	TransferManagerConfig transferManagerConfig = S3PaletteUtil.getTransferManagerConfig(input, pc, false);
			// Returns null if this method is reached outside run(), and the next call would then
			// throw NullPointerException.
			S3Operator op = currentOp.get();
			PutObjectResult putObjectResult = op.createObjectFromTextContent(bucketName, key, textContent, storageClass,
					encoding, sse, metadataMap, sseConfig, transferManagerConfig, contentMD5);
			// getSchema creates an empty PutObjectOutput element in the activity's output
			// namespace; generatePutObjectOutput then fills it from the S3 result.
			N outputType = getSchema(pc, "PutObjectOutput", activityContext.getActivityOutputType().getTargetNamespace());
			generatePutObjectOutput(outputType, pc, putObjectResult);
			return outputType;
    } finally {
        currentThread.setContextClassLoader(oldLoader);
    }
    }
    
    /**
     * Same flow as the text variant, except that the body comes from the "binaryContent" input as
     * bytes, read with the activity context.
     */
    private N putObjectOperate4BinaryType(N input, ProcessingContext<N> pc) throws AmazonS3Exception, UnsupportedEncodingException, AtomCastException, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
    	Thread currentThread = Thread.currentThread();
        ClassLoader oldLoader=currentThread.getContextClassLoader(); 
        currentThread.setContextClassLoader(this.getClass().getClassLoader()); 
        try {
	    	String bucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "bucketName");
	    	bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
	    	String key = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "key");
	    	// Unlike the text and file variants, this read passes activityContext, which is why
	    	// AtomCastException is declared here.
	    	byte[] binaryContent = S3PaletteUtil.getInputParameterBinaryContentValueByName(input, pc, "binaryContent", activityContext);
	    	String encoding = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "encoding");
	    	String contentMD5 = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "contentMD5");
	    	String storageClass = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "storageClass");
	    	boolean sse = S3PaletteUtil.getInputParameterBooleanValueByName(input, pc, "serversideEncrypt");
	    	Map<String,String> metadataMap = S3PaletteUtil.getMetadataMap(input, pc);
	    	ServersideEncryptConfig sseConfig = S3PaletteUtil.getSSEConfig(input, pc, false);
	    	TransferManagerConfig transferManagerConfig = S3PaletteUtil.getTransferManagerConfig(input, pc, false);
			S3Operator op = currentOp.get();
			PutObjectResult putObjectResult = op.createObjectFromBinaryContent(bucketName, key, binaryContent, storageClass,
					encoding, sse, metadataMap, sseConfig, transferManagerConfig, contentMD5);
			N outputType = getSchema(pc, "PutObjectOutput", activityContext.getActivityOutputType().getTargetNamespace());
			generatePutObjectOutput(outputType, pc, putObjectResult);
			return outputType;
    	} finally {
            currentThread.setContextClassLoader(oldLoader);
        }
    }
    
	/**
	 * Same flow as the text variant, but the "file" input is handed to the operator as a file path
	 * rather than as the content itself.
	 */
	private N putObjectOperate4FileType(N input, ProcessingContext<N> pc)
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
		Thread currentThread = Thread.currentThread();
        ClassLoader oldLoader=currentThread.getContextClassLoader(); 
        currentThread.setContextClassLoader(this.getClass().getClassLoader()); 
        try {
            String bucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "bucketName");
            bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
        	String key = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "key");
        	String file = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "file");
	    	String encoding = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "encoding");
	    	String contentMD5 = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "contentMD5");
	    	String storageClass = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "storageClass");
	    	boolean sse = S3PaletteUtil.getInputParameterBooleanValueByName(input, pc, "serversideEncrypt");
	    	Map<String,String> metadataMap = S3PaletteUtil.getMetadataMap(input, pc);
	    	ServersideEncryptConfig sseConfig = S3PaletteUtil.getSSEConfig(input, pc, false);
	    	TransferManagerConfig transferManagerConfig = S3PaletteUtil.getTransferManagerConfig(input, pc, false);
			S3Operator op = currentOp.get();
			PutObjectResult putObjectResult = op.createObjectFromFilePath(bucketName, key, file, storageClass,
					encoding, sse, metadataMap, sseConfig, transferManagerConfig, contentMD5);
			N outputType = getSchema(pc, "PutObjectOutput", activityContext.getActivityOutputType().getTargetNamespace());
			generatePutObjectOutput(outputType, pc, putObjectResult);
			return outputType;
        } finally {
            currentThread.setContextClassLoader(oldLoader);
        }
	}
    /**
     * Copies the PutObjectResult fields into child elements of the output node in a fixed order.
     * The names must match the PutObjectOutput schema; note that this schema uses "versionID" and
     * "SSECustomerKeyMd5", whereas the copy output uses "versionId" and "sseCustomerKeyMd5".
     */
    private <A> void generatePutObjectOutput(N outputType, ProcessingContext<N> pc, PutObjectResult putObjectResult) {
    	MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		// The typed context is needed only for its atom bridge, which the date and metadata
		// helpers use to build typed values.
		TypedContext<N, A> tc = pc.getTypedContext(null);
    	AtomBridge<A> atomBridge = tc.getAtomBridge();
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "versionID", putObjectResult.getVersionId());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "eTag", putObjectResult.getETag());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "contentMD5", putObjectResult.getContentMd5());
        addDateValueToOutPutNode(outputType, mutableModel, nodeFactory, atomBridge, targetNamespace, "expirationTime", putObjectResult.getExpirationTime());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "expirationTimeRuleId", putObjectResult.getExpirationTimeRuleId());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "serverSideEncryption", putObjectResult.getServerSideEncryption());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "sseAlgorithm", putObjectResult.getSSEAlgorithm());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "sseCustomerAlgorithm", putObjectResult.getSSECustomerAlgorithm());
        addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "SSECustomerKeyMd5", putObjectResult.getSSECustomerKeyMd5());
    	addMetadataToOutputNode(outputType, mutableModel, nodeFactory, atomBridge, targetNamespace, putObjectResult.getMetadata());
    }
	
	/**
	 * Copies an object between buckets. The source bucket falls back to the configured bucket name
	 * and the destination bucket falls back to the configured target bucket, in both cases only
	 * when the input is null; the keys have no fallback.
	 */
	private N copyObjectOperate(N input, ProcessingContext<N> pc) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException, AmazonClientException, InterruptedException {
		Thread currentThread = Thread.currentThread();
        ClassLoader oldLoader=currentThread.getContextClassLoader(); 
        currentThread.setContextClassLoader(this.getClass().getClassLoader()); 
        try {		
        	String bucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "bucketName");
        	bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
        	String key = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "key");
        	String destinationBucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "destinationBucketName");
        	destinationBucketName = destinationBucketName == null ? activityConfig.getTargetBucket() : destinationBucketName;
        	String destinationKey = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "destinationKey");
        	boolean sse = S3PaletteUtil.getInputParameterBooleanValueByName(input, pc, "serversideEncrypt");
        	ServersideEncryptConfig sseConfig = S3PaletteUtil.getSSEConfig(input, pc, true);
        	TransferManagerConfig transferManagerConfig = S3PaletteUtil.getTransferManagerConfig(input, pc, true);        	
        	S3Operator op = currentOp.get();
        	CopyObjectResult copyObjectResult = op.copyObject(bucketName, key, destinationBucketName, destinationKey, sse,
					sseConfig, transferManagerConfig);
        	// The ACL copy runs only after copyObject has returned. If copyObject throws, it is
        	// skipped; if the ACL copy itself throws, the object has already been copied but the
        	// activity still reports a failure.
        	if (activityConfig.isCopyACL()) {
        		op.copyObjectACL(bucketName, key, destinationBucketName, destinationKey);
        	}
        	N outputType = getSchema(pc, "CopyObjectOutput", activityContext.getActivityOutputType().getTargetNamespace());
        	generateCopyObjectOutput(outputType, pc, copyObjectResult);
        	return outputType;
        } finally {
            currentThread.setContextClassLoader(oldLoader);
        }
	}
    
    /**
     * Same pattern as generatePutObjectOutput, but for CopyObjectOutput, which has
     * lastModifiedDate and no contentMD5 or metadata elements.
     */
    private <A> void generateCopyObjectOutput(N outputType, ProcessingContext<N> pc, CopyObjectResult copyObjectResult) {
    	MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = pc.getTypedContext(null);
    	AtomBridge<A> atomBridge = tc.getAtomBridge();
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "versionId", copyObjectResult.getVersionId());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "eTag", copyObjectResult.getETag());
    	addDateValueToOutPutNode(outputType, mutableModel, nodeFactory, atomBridge, targetNamespace, "expirationTime", copyObjectResult.getExpirationTime());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "expirationTimeRuleId", copyObjectResult.getExpirationTimeRuleId());
    	addDateValueToOutPutNode(outputType, mutableModel, nodeFactory, atomBridge, targetNamespace, "lastModifiedDate", copyObjectResult.getLastModifiedDate());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "serverSideEncryption", copyObjectResult.getServerSideEncryption());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "sseAlgorithm", copyObjectResult.getSSEAlgorithm());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "sseCustomerAlgorithm", copyObjectResult.getSSECustomerAlgorithm());
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "sseCustomerKeyMd5", copyObjectResult.getSSECustomerKeyMd5());
    }
    
    /**
     * Creates a bucket. When the shared resource has a non-empty region, the bucket is created
     * without a region argument and the region input and config are ignored. Otherwise the region
     * name, taken from the input or else the configuration, is resolved through ValidRegion4S3.
     */
    private N createBucketOperate(N input, ProcessingContext<N> pc) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
    	Thread currentThread = Thread.currentThread();
        ClassLoader oldLoader=currentThread.getContextClassLoader(); 
        currentThread.setContextClassLoader(this.getClass().getClassLoader()); 
        try {			
        	String bucketName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "bucketName");
        	bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
        	String regionName = S3PaletteUtil.getInputParameterStringValueByName(input, pc, "region");
        	regionName = regionName == null ? activityConfig.getRegion() : regionName;
        	Bucket bucket = null;
    		S3Operator op = currentOp.get();
    		// This check reads the design-time shared resource even when the operator was built
    		// from an external connection resource.
    		if(sharedResource.getRegion() !=null && sharedResource.getRegion().length()>0) {
    			bucket = op.createBucket(bucketName);
    		}else {
				Region region = ValidRegion4S3.getRegionFromInputName(regionName);
				if (region == null) {
					// An unrecognised name is passed lowercased, so "EU-X-1" becomes "eu-x-1". If
					// regionName is null at this point, toLowerCase throws NullPointerException.
					bucket = op.createBucket(bucketName, regionName.toLowerCase());
				} else {
					bucket = op.createBucket(bucketName, region);
				}
    		}
			// The element name here is PutBucketOutput, distinct from the object output elements
			// used by the other branches.
			N outputType = getSchema(pc, "PutBucketOutput", activityContext.getActivityOutputType().getTargetNamespace());
			generateCreateBucketOutput(outputType, pc, bucket);
			return outputType;
        } finally {
            currentThread.setContextClassLoader(oldLoader);
        }
	}
	
    /**
     * Fills the bucket output with the name, the creation date (typed through the atom bridge) and
     * the owner taken from the created Bucket.
     */
    private <A> void generateCreateBucketOutput(N outputType, ProcessingContext<N> pc, Bucket bucket) {
    	MutableModel<N> mutableModel = pc.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		String targetNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		TypedContext<N, A> tc = pc.getTypedContext(null);
    	AtomBridge<A> atomBridge = tc.getAtomBridge();
    	addStringValueToOutPutNode(outputType, mutableModel, nodeFactory, targetNamespace, "bucketName", bucket.getName());
    	addDateValueToOutPutNode(outputType, mutableModel, nodeFactory, atomBridge, targetNamespace, "creationDate", bucket.getCreationDate());
    	addOwnerValueToOutputNode(outputType,mutableModel, nodeFactory, targetNamespace, bucket.getOwner());
    }
    


	/**
	 * Each call builds a fresh executor, so connection resolution runs in the constructor, on the
	 * caller's thread, before run() is scheduled, and invocations never share an operator.
	 */
	@Override
    protected Runnable getExecutor (N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier)
    {
        return new PutActivityExecutor(notifier, input, processContext);
    }

	
}
