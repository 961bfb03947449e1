/*
 * Runs an asynchronous activity that returns a pre-signed Amazon S3 URL for a GET, PUT or DELETE
 * request on one object. For each call, getExecutor builds a PresignedURLExecutor, whose
 * constructor picks the S3Operator: either from the configured shared resource or from a client
 * resource named in the input. run then picks a URL generator by the configured HTTP method and
 * writes the URL into a GeneratePresignedURLOutput document. Every outcome, whether output or
 * fault, is delivered through the completion notifier rather than thrown.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.services.s3.AmazonS3Client;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3Exception;
import com.tibco.bw.palette.amazons3.runtime.fault.Amazons3PluginException;
import com.tibco.bw.palette.amazons3.runtime.util.PresignedURLSSEConfig;
import com.tibco.bw.palette.amazons3.runtime.util.S3PaletteUtil;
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

import java.io.IOException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Activity that generates a pre-signed URL for a GET, PUT or DELETE
 * request on an Amazon S3 object.
 */
public class GeneratePresignedURLActivity<N> extends AWSS3BasedActivity<N> {

    /**
     * Design-time configuration: the HTTP method type chooses the generator in evalOutput, and its
     * bucket name is the default when the input gives none.
     */
    @Property
    public GeneratePresignedURL activityConfig;
    
	/**
	 * Connection used to build the operator whenever the input leaves amazonS3Connection null or
	 * empty.
	 */
	@Property(name = "AmazonS3Configuration")
	public Amazons3ClientConfigurationResource sharedResource;

    /**
     * One executor is built per activity invocation, so its operator and any setup failure belong
     * to that single run.
     */
    class PresignedURLExecutor implements Runnable {
        /**
         * Notifier for the activity.
         */
        private AsyncActivityCompletionNotifier notifier = null;

        /**
         * Input data to this Activity.
         */
        private N inputData = null;

        /**
         * Process context for this Activity. You can access the Activity's configuration information and status metadata by using this object.
         *
         * <p>The final output Node is set to the notifier by using the following method:
         *  {@code notifier.setReady(outputNode);} </p>
         */
        private ProcessContext<N> processContext = null;
        
        /**
         * Setup failure recorded by the constructor. It stays null once an operator has been
         * resolved, and run rethrows it first so the failure reaches the notifier as a fault.
         */
        private Exception exception;

        /**
         * Left null whenever exception is set, since both failure branches in the constructor skip
         * the assignment.
         */
        private S3Operator op;


		public PresignedURLExecutor(AsyncActivityCompletionNotifier notifier,
                                    N inputData, ProcessContext<N> processContext) {
            this.notifier = notifier;
            this.inputData = inputData;
            this.processContext = processContext;

            // when the resource key is given as input then get the s3 client from the resource mapped and do the plugin operation.
            
            String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "amazonS3Connection");
        	// An empty string is treated like an absent value, so both fall back to the shared
        	// resource.
        	if(objectKey == null || ("".equals(objectKey))){
        		// The operator is stored on this executor, not on the enclosing activity instance,
        		// and the generate methods below read it from there.
        		this.op = new S3Operator(sharedResource, getActivityLogger());
        	}else{
        		activityLogger.debug("==================================== ClientResource Key : "+objectKey);
        		ActivityResource activityResource = null;
                //first check if the resource key is there in the process resources
                if(processContext.getProcessResource(objectKey) != null){
                   activityResource = processContext.getProcessResource(objectKey);
                }else{
                   //if not found in the process resources then search in the job resources
                   activityResource = processContext.getJobResource(objectKey);
                }
                // Only a SerializableActivityResource can supply the client object. A missing
                // resource also fails this test, because instanceof is false for null.
                if(activityResource !=null && activityResource instanceof SerializableActivityResource){
             		@SuppressWarnings("rawtypes")
             		SerializableActivityResource objResource = (SerializableActivityResource)activityResource;
             		Object clientObj = objResource.getResource();
             		AmazonS3Client amazonS3Client = null;
             		try {
             			// Any failure while turning the resource object into a client is kept with
             			// its message, prefixed by a credentials error text, instead of failing
             			// construction.
             			amazonS3Client = getS3ClientForExternalTempCredentials(clientObj);
             			this.op = new S3Operator(amazonS3Client, GeneratePresignedURLActivity.this.getActivityLogger());
             		} catch (Exception e) {
             			e.printStackTrace();
             			exception =  new Exception("Error occurred while retrieving the Amazon AWS credentials from input : " + e.getMessage());
             		}
             	}else{
             		exception =  new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
             	}
        	}
            
        }

        /**
         * execute the actual job
         */
        @Override
        public void run() {
        	
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
                    "Executor run()", GeneratePresignedURLActivity.this.activityContext.getActivityName(),
                    GeneratePresignedURLActivity.this.activityContext.getProcessName(),
                    GeneratePresignedURLActivity.this.activityContext.getDeploymentUnitName(),
                    GeneratePresignedURLActivity.this.activityContext.getDeploymentUnitVersion());

        	// The serialized input is used only for the debug log entry on the next line.
        	String inputString = XMLUtils.serializeNode(inputData, this.processContext.getXMLProcessingContext());
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, GeneratePresignedURLActivity.this.activityContext.getActivityName(), inputString);

            try {
            	// Rethrowing here routes constructor failures through the same catch blocks and
            	// notifier reporting as execution failures.
            	if(exception != null) throw exception;
            	 String result = evalOutput(inputData, processContext.getXMLProcessingContext(), null);
                
                // Builds the empty output root in the activity's output namespace;
                // generatePresignedURLOutput then fills it.
                N rootOutput = getSchema(processContext.getXMLProcessingContext(), "GeneratePresignedURLOutput", activityContext.getActivityOutputType().getTargetNamespace());
                generatePresignedURLOutput(rootOutput, processContext.getXMLProcessingContext(), result);
                // Output of the activity
                N output = rootOutput;
                // The root is wrapped in a SerializableXMLDocument before being handed to the
                // notifier.
                SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
                        processContext.getXMLProcessingContext(), output);
                notifier.setReady(wrapper);
            }
            catch (AmazonS3Exception e) {

				// The exception type code selects the fault message. Codes 1 and 4 get dedicated
				// bucket and key messages and are logged first. Any other code falls to the
				// generic execute-method fault carrying the activity name and exception message,
				// without logging.
				switch (e.getExceptionType()) {

				case 1: // bucket name missing
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY
									.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));

					break;
				case 4: // object key missing
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY
									.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY));
					break;
				default:
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
									.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							activityContext.getActivityName(),
							e.getMessage()));
					break;
				}

            } 
            catch (Exception e) {
            	if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
									GeneratePresignedURLActivity.this.activityContext.getActivityName(),e.getMessage());
				}
            	notifier.setReady(new Amazons3PluginException(
						GeneratePresignedURLActivity.this.activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						GeneratePresignedURLActivity.this.activityContext.getActivityName(),
						e.getMessage()));
            }
        }
        
        
        /**
         * Appends one presignedURL element, in the output target namespace with an empty prefix,
         * holding the URL as its text. The text node is attached to the element before the element
         * is attached to the root.
         */
        private void generatePresignedURLOutput(N rootOutput,
				ProcessingContext<N> processingContext, String resultObj) {

			Model<N> model = processingContext.getMutableContext().getModel();
			// The cast requires that the processing context's model be a MutableModel; otherwise a
			// ClassCastException is raised and handled by run's generic catch.
			MutableModel<N> mutableModel = (MutableModel<N>) model;

			NodeFactory<N> nodeFactory = mutableModel
					.getFactory(rootOutput);

			String targentNamespace = activityContext
					.getActivityOutputType().getTargetNamespace();
			N result = nodeFactory.createElement(
					targentNamespace, "presignedURL", "");

			N value = nodeFactory.createText(resultObj
					.toString());
			mutableModel.appendChild(result, value);
			mutableModel.appendChild(rootOutput, result);
		}
        
        /**
         * The comparison is exact and case-sensitive, so a value such as "get" matches no branch
         * and the method returns null. The data argument does not affect the result.
         */
        private String evalOutput(N inputData, ProcessingContext<N> processContext, Object data) throws AXSecurityException, AmazonS3Exception, AtomCastException, IOException, Amazons3PluginSRException  {
            
        	if(activityConfig.getHttpMethodType().equals("GET"))
        		 return generateGetObjectPresignedURL(inputData, processContext);
        	else if(activityConfig.getHttpMethodType().equals("PUT"))
       		     return generatePutObjectPresignedURL(inputData, processContext);
        	else if(activityConfig.getHttpMethodType().equals("DELETE"))
        		 return generateDeleteObjectPresignedURL(inputData, processContext);
        	else
        		return null;

        }
        
        /**
         * The context class loader is switched to this class's loader for the duration of the S3
         * call. The finally block puts the caller's loader back even when reading input or signing
         * throws.
         */
        private String generatePutObjectPresignedURL(
				N inputData, ProcessingContext<N> processContext)
				throws AXSecurityException, AmazonS3Exception, IOException, Amazons3PluginSRException {
        	
        	// Saving the original context classloader
    		ClassLoader loader = Thread.currentThread().getContextClassLoader();
    		
    		// Setting the context classloader to this classloader
    		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    		
    		try{
        	
        	String inputBucketName = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "bucketName");
			// Only a null input falls back to the configured bucket. For example, an input
			// bucketName of "" is passed on as "", while an absent one uses
			// activityConfig.getBucketName().
			String bucketName = (inputBucketName == null) ? activityConfig
					.getBucketName() : inputBucketName;

					String key = S3PaletteUtil.getInputParameterStringValueByName(
							inputData, processContext, "key");
					
					// The textContent value is passed to the operator's PUT generator alongside
					// the key; it is the only input the PUT variant reads that the others do not.
					String textContent = S3PaletteUtil.getInputParameterStringValueByName(
							inputData, processContext, "textContent");

					// The expiration time is read as an int and passed unchanged to the operator,
					// as in the other two generators.
					int expirationTime = S3PaletteUtil.getInputParameterIntValueByName(inputData, processContext,
									"expirationTime");
					// Server-side encryption settings are read from the input and passed to the
					// operator. All three generators do this.
					PresignedURLSSEConfig sseType = S3PaletteUtil.getPresignedURLSSEConfig(inputData, processContext);
					String httpMethodType = activityConfig.getHttpMethodType();
					return op.generatePutObjectPresignedURL(bucketName, key, textContent,
							expirationTime, httpMethodType, sseType);
		} finally{
			// Resetting the context classloader
			Thread.currentThread().setContextClassLoader(loader);
		}
			}
            
        /**
         * Uses the same loader swap and bucket fallback as the PUT variant, but reads an optional
         * object version instead of text content.
         */
        private String generateDeleteObjectPresignedURL(
				N inputData, ProcessingContext<N> processContext)
				throws AXSecurityException, AmazonS3Exception, Amazons3PluginSRException {
        	
        	// Saving the original context classloader
    		ClassLoader loader = Thread.currentThread().getContextClassLoader();
    		
    		// Setting the context classloader to this classloader
    		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    		try{
        	
        	String inputBucketName = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "bucketName");
			String bucketName = (inputBucketName == null) ? activityConfig
					.getBucketName() : inputBucketName;

					String key = S3PaletteUtil.getInputParameterStringValueByName(
							inputData, processContext, "key");
					
					// The input element named version is passed to the operator as the version id
					// for the DELETE URL.
					String versionId = S3PaletteUtil.getInputParameterStringValueByName(
							inputData, processContext, "version");

					int expirationTime = S3PaletteUtil.getInputParameterIntValueByName(inputData, processContext,
									"expirationTime");
					PresignedURLSSEConfig sseType = S3PaletteUtil.getPresignedURLSSEConfig(inputData, processContext);
					String httpMethodType = activityConfig.getHttpMethodType();
					return op.generateDeleteObjectPresignedURL(bucketName, key,
							expirationTime, httpMethodType, versionId, sseType);
		} finally{
			// Resetting the context classloader
			Thread.currentThread().setContextClassLoader(loader);
		}
			}
        
        /**
         * The GET variant reads only bucket, key, expiration time and encryption settings before
         * delegating to the operator.
         */
        private String generateGetObjectPresignedURL(N inputData, ProcessingContext<N> processContext) throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
        	
        	// Saving the original context classloader
    		ClassLoader loader = Thread.currentThread().getContextClassLoader();
    		
    		// Setting the context classloader to this classloader
    		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
    		
    		try{
        	
        	String inputBucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext, "bucketName");
        	// Same null-only fallback to the configured bucket as in the PUT and DELETE
        	// generators.
        	String bucketName = (inputBucketName == null) ? activityConfig.getBucketName() : inputBucketName;
        	
        	String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext, "key");
        	
        	int expirationTime = S3PaletteUtil.getInputParameterIntValueByName(inputData, processContext, "expirationTime");
        	String httpMethodType = activityConfig.getHttpMethodType();
        	PresignedURLSSEConfig sseType = S3PaletteUtil.getPresignedURLSSEConfig(inputData, processContext);
        	return op.generateGetObjectPresignedURL(bucketName, key, expirationTime, httpMethodType, sseType);
    		} finally{
    			// Resetting the context classloader
    			Thread.currentThread().setContextClassLoader(loader);
    		}
        }
                		
    }

    /**
     * Returns a fresh executor for every invocation. Operator resolution and any setup error
     * happen in its constructor, before the returned Runnable runs.
     */
    @Override
    protected Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
        return new PresignedURLExecutor(notifier, input, processContext);
    }
}
