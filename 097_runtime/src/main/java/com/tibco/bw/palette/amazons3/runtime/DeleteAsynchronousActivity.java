/*
 * Runs an Amazon S3 delete as an asynchronous activity, deleting either a whole bucket or a batch
 * of object keys and versions, and builds an XML output document from the result. The engine calls
 * getExecutor, which creates a DeleteActivityExecutor for one invocation. Its constructor picks an
 * S3Operator: it uses a client resource named in the input under "amazonS3Connection", looked up
 * among process resources and then job resources, or else the injected shared configuration. A
 * setup failure is stored rather than thrown, then rethrown at the start of run, so it is reported
 * through the same notifier path as execution failures. run switches the thread context class
 * loader around the S3 calls and hands the notifier either the output document or a plugin fault.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.DeleteObjectsResult;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ClientException;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3Exception;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ServiceException;
import com.tibco.bw.palette.amazons3.runtime.fault.Amazons3PluginException;
import com.tibco.bw.palette.amazons3.runtime.util.S3PaletteUtil;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3ClientConfigurationResource;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

public class DeleteAsynchronousActivity<N> extends AWSS3BasedActivity<N> {

	/**
	 * Injected shared connection configuration; the executor uses it only when the input carries
	 * no non-empty "amazonS3Connection" key.
	 */
	@Property(name = "AmazonS3Configuration")
	public Amazons3ClientConfigurationResource sharedResource;

	/**
	 * Design-time settings: the service name that selects bucket or object deletion, the default
	 * bucket name and the delete-only-if-empty flag.
	 */
	@Property
	public Delete activityConfig;

	/**
	 * Per-invocation worker. The constructor resolves the S3Operator, and run does the deletion
	 * and always finishes by calling the notifier on the paths shown.
	 */
	class DeleteActivityExecutor implements Runnable {
		
		private AsyncActivityCompletionNotifier notifier = null;

	
		private N inputData = null;

			
		private ProcessContext<N> processContext = null;
		
		/**
		 * Holds any error from the constructor. When it is non-null, op may still be null, and run
		 * throws this error before making any S3 call.
		 */
		private Exception exception;

		/**
		 * Left null if building the client from the input resource fails.
		 */
		private S3Operator op;

		/**
		 * Constructor to create an executor with required parameters.
		 * 
		 * @param notifier
		 *            used by Executor to notify the completion of activity
		 * @param input
		 *            input for activity
		 * @param processContext
		 */
		public DeleteActivityExecutor(AsyncActivityCompletionNotifier notifier,
				N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			
			this.processContext = processContext;
			// A null or empty value here means no per-request connection was mapped, so the else
			// branch falls back to sharedResource.
			String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext.getXMLProcessingContext(), "amazonS3Connection");
			  if(objectKey != null && !"".equals(objectKey))
			    {
			    	activityLogger.debug("==================================== ClientResource Key : " + objectKey);
			        ActivityResource activityResource = null;
			        // A process resource takes precedence over a job resource registered under the
			        // same key.
			        if(processContext.getProcessResource(objectKey)!=null)
			    	{
			        	activityResource = processContext.getProcessResource(objectKey);
			    	}
			    	else
			    	{
			    		activityResource = processContext.getJobResource(objectKey);
			    	}
				
			    	// Only a SerializableActivityResource is accepted. A missing resource or one
			    	// of another type sets exception instead of op.
			    	if(activityResource != null && activityResource instanceof SerializableActivityResource)
				    {
				    	SerializableActivityResource objResource =(SerializableActivityResource)activityResource;
				    	Object awsClientObject = objResource.getResource();
				    	
				    	AmazonS3Client amazonS3Client;
						try {
							// A failure is caught and recorded with its message so that the
							// constructor still returns and run can report the error through the
							// notifier.
							amazonS3Client = getS3ClientForExternalTempCredentials(awsClientObject);
							op = new S3Operator(amazonS3Client, getActivityLogger());
						} catch (Exception e) {
							e.printStackTrace();
							exception = new Exception("Error occurred while retrieving the Amazon AWS credentials from input : " + e.getMessage());
						}
				    }else
				    {
				    	exception = new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
				    }
			    	
			    }else{
					op = new S3Operator(sharedResource, getActivityLogger());
				}
			
			
			
			
		}

		/**
		 * method for initiating business logic execution
		 */
		@Override
		public void run() {
			
			            // The input is serialized for logging only when debug is enabled, so this
			            // work is skipped otherwise.
			            if (getActivityLogger().isDebugEnabled())
			            { 
			            	//DEBUG MESSAGE 

			                activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
			                        new Object[]{"Executor run()",activityContext.getActivityName(),
			                        		activityContext.getProcessName(),
			                        		activityContext.getDeploymentUnitName(),
			                        		activityContext.getDeploymentUnitVersion()});          
			            	String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				    		activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityContext.getActivityName(),serializedNode});
			            }
			 
				try {
		
	
				// The stored setup error is a plain Exception, so it reaches the last catch block
				// and is reported as ERROR_OCCURED_INVOKE_EXECUTE_METHOD.
				if(exception != null){
					throw exception;
				}
				
				String serviceName = activityConfig.getServiceName();
				String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
						processContext.getXMLProcessingContext(), "bucketName");
				// A bucket name in the input overrides the configured one. Only null falls back,
				// so an empty string from the input is passed on unchanged.
				bucketName = (bucketName == null) ? activityConfig.getBucketName() : bucketName;
				N output = null;
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				
				// The caller's loader is saved first, and the finally block restores it even when
				// the S3 call throws.
				Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
				try {
					// Any service name other than "Bucket", including null, takes the
					// object-deletion branch.
					if ("Bucket".equals(serviceName)) {
						N rootOutput = getSchema(processContext.getXMLProcessingContext(), "DeleteBucketOutput", activityContext.getActivityOutputType().getTargetNamespace());
						// A false status becomes the text "FAILED Bucket Not Empty" in the output.
						boolean status  = op.delelteBucket(bucketName, activityConfig.isDeleteonlyifempty());
						generateDeleteBucketOutput(rootOutput, processContext.getXMLProcessingContext(), status);
						output = rootOutput;
						
					} else {
						
						N rootOutput = getSchema(processContext.getXMLProcessingContext(), "DeleteObjectOutput", activityContext.getActivityOutputType().getTargetNamespace());
						
						// The keys are collected in input order before the request is made, and
						// the input's "quite" flag is passed straight through to deleteObjects.
						List<DeleteObjectsRequest.KeyVersion> keyVersionList = getKeyVersionList(inputData, processContext);
						boolean quite = S3PaletteUtil.getInputParameterBooleanValueByName(inputData,
								processContext.getXMLProcessingContext(), "quite");
						DeleteObjectsResult result = op.deleteObjects(bucketName, keyVersionList, quite);
						generateDeleteObjectsOutput(rootOutput, processContext.getXMLProcessingContext(), result);
						
						output = rootOutput;
					}
				} finally {
					Thread.currentThread().setContextClassLoader(loader);
				}
	
			
				// The output node is wrapped in a serializable document before it is passed to the
				// notifier.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), output);
			
				notifier.setReady(wrapper);
	
	
			} catch (AmazonS3Exception e) {
				// Exception type 1 maps to the bucket-name-cannot-be-empty fault, which is logged
				// and sent to the notifier with that message's error code.
				switch(e.getExceptionType()){
					// bucket name cannot be empty
					case 1 :
					{
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
						}
						notifier.setReady(new Amazons3PluginException(
								activityContext, Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY
										.getErrorCode()),
								RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
						break;
					}
					
					default : {
						//DO NOTHING
					}
				}
	
			} catch (AmazonServiceException e) {
				// This handler must stay ahead of the AmazonClientException handler, because
				// AmazonServiceException is its subclass in the AWS SDK. The stack trace is
				// printed only when error logging is enabled.
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] { activityContext
											.getActivityName(), e.getMessage() });
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ServiceException(
						activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD, new Object[] {
								activityContext.getActivityName(),
								e.getMessage() }));
				
	
			} catch (AmazonClientException e) {
				// Errors raised on the client side of the SDK are reported as an
				// AmazonS3ClientException carrying the activity name and the SDK message.
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] { activityContext
											.getActivityName(), e.getMessage() });
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ClientException(
						activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] {activityContext.getActivityName(),
								e.getMessage() }));
	
			} catch (Exception e) {
	
				// This handler catches the rethrown setup error and any other failure, and reports
				// it as a generic plugin fault built from the same message code.
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							new Object[] { activityContext.getActivityName(),
									e.getMessage() });
				}
	
				notifier.setReady(new Amazons3PluginException(
						activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] {activityContext.getActivityName(),
								e.getMessage() }));
	
			}
	
	

		} // end of run method


	}// end of Executor class

	/**
	 * Reads every keyVersion child of the input and builds one KeyVersion from each, keeping input
	 * order. The version is optional. For example, children (key "a", version "v1") and (key "b")
	 * give [(a, v1), (b, null)].
	 */
	private List<DeleteObjectsRequest.KeyVersion> getKeyVersionList(N inputData, ProcessContext<N> processContext) {
		

		Model<N> model = processContext.getXMLProcessingContext().getMutableContext()
				.getModel();
		// The mutable model is reached through a raw cast of the model taken from the mutable
		// context, and it is needed for the by-name child lookups.
		MutableModel<N> mutableModel = (MutableModel) model;
		
		Iterable<N> ketVersions = mutableModel.getChildElementsByName(inputData, null, "keyVersion");
		Iterator<N> it = ketVersions.iterator();
		List<DeleteObjectsRequest.KeyVersion> list = new LinkedList<DeleteObjectsRequest.KeyVersion>();
		while(it.hasNext()) {
			N keyVersion = it.next();
			N keyNode = mutableModel.getFirstChildElementByName(keyVersion,  null, "key");
			N versionNode = mutableModel.getFirstChildElementByName(keyVersion,  null, "version");
			String version = null;
			if (versionNode != null) {
				version = model.getStringValue(versionNode );
			}
			list.add(new DeleteObjectsRequest.KeyVersion(model.getStringValue(keyNode), version));
		}
		return list;
	}
	
	/**
	 * Appends one deleteObject element to rootOutput for each entry in getDeletedObjects.
	 * deleteMarkerVersion, key and versionId are added only when non-empty, and isDeleteMarker is
	 * always added. For example, key "a" with no versions and not a marker gives deleteObject
	 * containing key "a" and isDeleteMarker "false".
	 */
	private <A> void generateDeleteObjectsOutput(N rootOutput, ProcessingContext<N> processingContext, DeleteObjectsResult result) {


		Model<N> model = processingContext.getMutableContext().getModel();
		MutableModel<N> mutableModel = (MutableModel) model;
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootOutput);
		String targentNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		List<DeleteObjectsResult.DeletedObject> deletedObjects_list = result.getDeletedObjects();
		for (DeleteObjectsResult.DeletedObject deletedObject : deletedObjects_list) {
			// Child elements are created in the activity output type's target namespace with an
			// empty prefix, to match the root made by getSchema.
			N deleteObject = nodeFactory.createElement(targentNamespace, "deleteObject", "");
			mutableModel.appendChild(rootOutput, deleteObject);

			
			if (!S3PaletteUtil.isEmpty(deletedObject.getDeleteMarkerVersionId())) {
				N deleteMakerVersion = nodeFactory.createElement(targentNamespace, "deleteMarkerVersion", "");
				N deleteMakerVersionValue = nodeFactory.createText(deletedObject.getDeleteMarkerVersionId());
				mutableModel.appendChild(deleteMakerVersion, deleteMakerVersionValue);
				mutableModel.appendChild(deleteObject, deleteMakerVersion);
			}
			if (!S3PaletteUtil.isEmpty(deletedObject.getKey())) {
				N key = nodeFactory.createElement(targentNamespace, "key", "");
				N keyValue = nodeFactory.createText(deletedObject.getKey());
				mutableModel.appendChild(key, keyValue);
				mutableModel.appendChild(deleteObject, key);
			}
			if (!S3PaletteUtil.isEmpty(deletedObject.getVersionId())) {
				N versionId = nodeFactory.createElement(targentNamespace, "versionId", "");
				N versionIdValue = nodeFactory.createText(deletedObject.getVersionId());
				mutableModel.appendChild(versionId, versionIdValue);
				mutableModel.appendChild(deleteObject, versionId);
			}
			
			N isDeleteMaker = nodeFactory.createElement(targentNamespace, "isDeleteMarker", "");
			// The boolean is written as its canonical lexical text through the typed context's
			// atom bridge, rather than with String.valueOf.
			AtomBridge<A> atomBridge = processingContext.<A>getTypedContext(null).getAtomBridge();
			N isDeleteMakerValue = nodeFactory.createText(atomBridge.getC14NForm(atomBridge.createBoolean(deletedObject
					.isDeleteMarker())));
			mutableModel.appendChild(isDeleteMaker, isDeleteMakerValue);
			mutableModel.appendChild(deleteObject, isDeleteMaker);
		}
	}

	/**
	 * Adds a single result element whose text reports whether the bucket was deleted.
	 */
	private void generateDeleteBucketOutput(N rootOutput, ProcessingContext<N> processingContext, boolean status) {
		Model<N> model = processingContext.getMutableContext().getModel();
		MutableModel<N> mutableModel = (MutableModel) model;
		NodeFactory<N> nodeFactory = mutableModel.getFactory(rootOutput);
		
		String targentNamespace = activityContext.getActivityOutputType().getTargetNamespace();
		N result = nodeFactory.createElement(targentNamespace, "result", "");
		
		N value = nodeFactory.createText(status ? "SUCCESS" : "FAILED Bucket Not Empty");
		mutableModel.appendChild(result, value);
		
		mutableModel.appendChild(rootOutput, result);
	}

	/**
	 * This method is used to provide a executor based on the
	 * input,processContext and notifier
	 * 
	 * @param input
	 *            input Data for execution logic
	 * @param processContext
	 *            ProcessContext for current instance.
	 * @param notifier
	 *            AsyncActivityCompletionNotifier instance that can be used for
	 *            notifying the completion of asynchronous work
	 * @return Runnable for Activity
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {

		// A new executor is built for each call, so its input, context and stored error are never
		// shared between invocations.
		return new DeleteActivityExecutor(notifier, input, processContext);
	}
	


}
