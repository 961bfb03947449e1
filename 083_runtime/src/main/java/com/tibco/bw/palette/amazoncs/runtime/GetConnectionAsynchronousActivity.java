/*
 * Builds an AWS client for S3 or KMS when the activity runs and returns a generated key for it in
 * the activity's output. getExecutor gives the framework a new DalriRelExecutor for each call. Its
 * run method picks credentials either from the key, secret and token inputs or from the shared
 * resource, creates the client, and stores it under the key. It then builds the output XML through
 * evalOutput and passes the document and the stored client to the notifier. Failures are turned
 * into one of three fault types and delivered through the same notifier.
 */
package com.tibco.bw.palette.amazoncs.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.services.kms.AWSKMSClient;
import com.amazonaws.services.kms.AWSKMSClientBuilder;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.securitytoken.model.Credentials;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSClientException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSPluginException;
import com.tibco.bw.palette.amazoncs.runtime.fault.AmazonCSServiceException;
import com.tibco.bw.palette.amazoncs.runtime.resources.AWSCSDataPojo;
import com.tibco.bw.palette.amazoncs.runtime.resources.AWSCSSerializableXMLDocument;
import com.tibco.bw.palette.amazoncs.runtime.resources.AWSClientAccessor;
import com.tibco.bw.palette.amazoncs.runtime.resources.AWSClientAccessorImpl;
import com.tibco.bw.palette.amazoncs.runtime.resources.AwsClient;
import com.tibco.bw.palette.amazoncs.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.amazoncs.runtime.util.AWSPaletteUtil;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsClientConfigurationResource;
import com.tibco.bw.sharedresource.amazoncs.runtime.AmazoncsPluginSRException;
import com.tibco.bw.sharedresource.amazoncs.runtime.CrossAccountCredentialsInput;
import com.tibco.security.AXSecurityException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class GetConnectionAsynchronousActivity<N> extends  AWSCSBasedActivity <N> implements AmazonCSContants {
	
	/**
	 * Its service name chooses the client type in run's switch; only "S3" and "KMS" are accepted.
	 */
	@Property
	public AWS activityConfig;

	/**
	 * Runnable that handles one call: it holds that call's input, process context and notifier,
	 * and reports either the result document or a fault through notifier.setReady.
	 */
	class DalriRelExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		final static int test=5;

		public DalriRelExecutor(AsyncActivityCompletionNotifier notifier,
				N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
		}
		
		/**
		 * Steps: read the input credentials, choose the input path or the shared-resource path,
		 * build the client, key it, build the output, then notify.
		 */
		public void run() {
			
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "Executor run()",
						activityContext.getActivityName(), activityContext.getProcessName(),
						activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
			}
				try {
						AWSClientAccessor clientAccessor = new AWSClientAccessorImpl(sharedResource);
						String awsService = activityConfig.getServiceName();
						
						activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
								new StringBuilder("AWS Service :").append(awsService).toString());
						
						// These three values are checked for null and for empty, so a missing
						// element and an empty string are treated the same.
						String accessKey = AWSPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						String secret = AWSPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "secret");
						String token = AWSPaletteUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "token");
						AwsClient client = null;
						boolean isCreateTemporaryClient = false;
						// The input path is taken only when all three values are present and
						// non-empty. For example, a key and a secret with an empty token fall
						// through to the shared-resource path.
						if(!((accessKey==null || accessKey.length()<=0) || (secret==null || secret.length()<=0) || (token==null || token.length()<=0))) {
							isCreateTemporaryClient = true;
							activityLogger.debug(RuntimeMessageBundle.CREATE_TEMPORARY_CLIENT_USING_INPUT, isCreateTemporaryClient);							
						}
						if(!isCreateTemporaryClient){
							 // This flag is read only in the S3 case; for KMS it is ignored.
							 boolean useCrossAccountInput = AWSPaletteUtil.getInputParameterBooleanValueByName(inputData, processContext.getXMLProcessingContext(), "useCrossAccountCredentials");
							
							// On this path the shared resource must not use
							// EXTERNAL_TEMP_CREDENTIALS, because that auth type depends on the
							// three input values above.
							if(isCreateTemporaryClient || !AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral().equals(sharedResource.getAuthType())){
								activityLogger.debug(RuntimeMessageBundle.CREATE_TEMPORARY_CLIENT_USING_SHAREDRESOURCE);
								// A null service name makes this switch throw a
								// NullPointerException, which the general Exception catch turns
								// into a plugin fault.
								switch (awsService) {
									case "S3":
										if(useCrossAccountInput){
											// Cross-account access is allowed only when the shared
											// resource uses AWS_CREDENTIALS or
											// CONTAINER_CREDENTIALS; any other auth type fails.
											if(AuthTypeEnum.AWS_CREDENTIALS.getLiteral().equals(sharedResource.getAuthType()) || AuthTypeEnum.CONTAINER_CREDENTIALS.getLiteral().equals(sharedResource.getAuthType())){
												
												N crossAccNode = AWSPaletteUtil.getElement(inputData, processContext.getXMLProcessingContext(), "CrossAccountCredentials");
												String roleARN = AWSPaletteUtil.getInputParameterStringValueByName(crossAccNode, processContext.getXMLProcessingContext(), "roleARN");
												String roleSession = AWSPaletteUtil.getInputParameterStringValueByName(crossAccNode, processContext.getXMLProcessingContext(), "roleSessionName");
												String externalId = AWSPaletteUtil.getInputParameterStringValueByName(crossAccNode, processContext.getXMLProcessingContext(), "externalID");
												int expiration = AWSPaletteUtil.getInputParameterIntValueByName(crossAccNode, processContext.getXMLProcessingContext(), "expirationDuration");
												// The role ARN and the session name are required.
												// The external ID and the expiration duration are
												// passed on as read, even when empty.
												if(roleARN==null || roleSession==null || roleARN.isEmpty() || roleSession.isEmpty()){
													throw new Exception("Role ARN and Role Session Name can't be empty while using Cross Account Credentials. Please provide the necessary values");
												}
											
												activityLogger.debug(RuntimeMessageBundle.CREATE_TEMPORARY_S3_CLIENT_USINGIPCRSACC_SHAREDRESOURCE);
												CrossAccountCredentialsInput creds =  new CrossAccountCredentialsInput();
												creds.setexpirtionDuration(expiration);
												creds.setexternalID(externalId);
												creds.setroleARN(roleARN);
												creds.setroleSessionName(roleSession);
												// The returned Credentials supply an access key, a
												// secret and a session token, which then build a
												// temporary client in the same way as the input
												// path.
												Credentials amazonS3Creds = clientAccessor.getAmazonS3InputCrossAccountClient(creds); 
												client = clientAccessor.getTempororyClient(awsService
														,amazonS3Creds.getAccessKeyId(), amazonS3Creds.getSecretAccessKey(),amazonS3Creds.getSessionToken(),activityLogger);
												// Leaves the switch, so the cross-account client is
												// not replaced by the plain shared-resource S3
												// client below.
												break;
											}
											else{
												throw new Exception("Cross Account Credentilas can be used only for AWS Credentials and Container Credentials Auth type only.");
											}
										}
										// Reached only when cross-account input is off, so the S3
										// client comes straight from the shared-resource settings.
										activityLogger.debug(RuntimeMessageBundle.CREATE_TEMPORARY_S3_CLIENT_USING_SHAREDRESOURCE);
										
										AmazonS3Client s3client = clientAccessor.getAmazonS3Client();
										activityLogger.debug(RuntimeMessageBundle.AMAZON_S3_CLIENT_CREATE_SUCCESS);
										client = new AwsClient(s3client);
										break;
									case "KMS":
										activityLogger.debug(RuntimeMessageBundle.CREATE_TEMPORARY_KMS_CLIENT_USING_SHAREDRESOURCE);
										AWSKMSClientBuilder awskms = clientAccessor.getAWSKMSClient();
										// The accessor returns a builder, and the client is built
										// here for each call.
										AWSKMSClient kmsclient = (AWSKMSClient) awskms.build();
										activityLogger.debug(RuntimeMessageBundle.AMAZON_KMS_CLIENT_CREATE_SUCCESS);
										client = new AwsClient(kmsclient);
										break;
									default: 
										// Matching is exact and case-sensitive, so a value such as
										// "s3" also ends here.
										throw new Exception("Please select correct AWS Service.");
								}
							}
							else {
								throw new Exception("External temporary credentials can be used only when temporary credentials are mapped in input of GetConnection activity.");
							}
						} else {
							client = clientAccessor.getTempororyClient(awsService
									,accessKey, secret,token,activityLogger);
							
							activityLogger.debug(RuntimeMessageBundle.AMAZON_TEMPORARY_CLIENT_USING_INPUT_SUCCESS);
						}
						
						// The key is the client's class name followed directly by a random
						// 36-character UUID, with no separator, so each call gets a new key.
						String key = new StringBuilder(client.getClass().getName()).append(
								UUID.randomUUID().toString()).toString();

						// This same key is written into the output XML, which ties the output
						// document to this stored client.
						JavaSerializableActivityResourceImpl serializedResource = new JavaSerializableActivityResourceImpl();
						serializedResource.setResourceKey(key);
						serializedResource.setResource(client);

						activityLogger.debug(RuntimeMessageBundle.CLIENT_RESOURCE_KEY, key);

						/* Build the result XML */
						List<AWSCSDataPojo> resultList = new ArrayList<AWSCSDataPojo>();
						AWSCSDataPojo pojo = new AWSCSDataPojo("AWSClientAccessor", "string",key);
						resultList.add(pojo);
		
						N output = evalOutput(processContext.getXMLProcessingContext(), resultList);
						
						List<JavaSerializableActivityResourceImpl> resources = new ArrayList<JavaSerializableActivityResourceImpl>();
						resources.add(serializedResource);
		
						// The wrapper carries both the output element and the resource list, so
						// the client travels with the result.
						AWSCSSerializableXMLDocument<N> wrapper = new AWSCSSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output,resources);

						notifier.setReady(wrapper);
					
					} catch (AmazonServiceException e) {
					    // The call was transmitted successfully, but AWS couldn't process 
					    // it and returned an error response.
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									activityContext.getActivityName(), e.getMessage());
						}
						// This type extends AmazonClientException in the AWS SDK, so it must be
						// caught first; in the other order the code would not compile.
						AmazonCSServiceException amazonCSServiceException = new AmazonCSServiceException(activityContext,
								RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD.getErrorCode(),
								RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
								activityContext.getActivityName(), e.getMessage());
						this.notifier.setReady(amazonCSServiceException);
					} catch (AmazonClientException e) {
					    // AWS couldn't be contacted for a response, or the client
					    // couldn't parse the response from AWS.
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									activityContext.getActivityName(), e.getMessage());
						}
						// Covers SDK client-side failures, including SdkClientException, that are
						// not service error responses.
						AmazonCSClientException amazonCSClientException = new AmazonCSClientException(activityContext,
								RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD.getErrorCode(),
								RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
								activityContext.getActivityName(), e.getMessage());
						this.notifier.setReady(amazonCSClientException);
				} 
				catch(Exception e){
					e.printStackTrace();
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
								activityContext.getActivityName(), e.getMessage());
					}
					// Any other exception becomes a plugin fault, with the exception's message as
					// detail. This includes the validation errors thrown above and exceptions
					// thrown by getTempororyClient.
					AmazonCSPluginException amazonCSPluginException = new AmazonCSPluginException(activityContext,
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							activityContext.getActivityName(), e.getMessage());
					this.notifier.setReady(amazonCSPluginException);
				}
			}
	}
	
	/**
	 * Adds one child to the output root for each entry in results and returns the root. An
	 * "AWSClientAccessor" entry gets the activity output type's target namespace and other entries
	 * get none. Values of type "int" must be Integers and are written in canonical form; values of
	 * any other type are cast to String.
	 */
	protected <A> N evalOutput(ProcessingContext<N> processContext,
			List<AWSCSDataPojo> results) throws AmazonCSException,
			IOException, AXSecurityException, AmazonServiceException,
			SdkClientException, AmazoncsPluginSRException {
		
		activityConfig.getServiceName();
		N outputType = this.getOutputRootElement(processContext);
		
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel
				.getFactory(outputType);
		TypedContext<N,A> tc = processContext.<A>getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		
		A atom = null;
		N nodeValue = null;
		
		for (AWSCSDataPojo dataPojo : results) {
			N output = null;

			if ("AWSClientAccessor".equals(dataPojo.getElementName())) {
				output = noteFactory.createElement(
				this.activityContext.getActivityOutputType().getTargetNamespace(),
						"AWSClientAccessor", "");
			} else {
				output = noteFactory.createElement("", dataPojo.getElementName(),
						"");
			}

			if (dataPojo.getValue() != null) {
				if ("int".equals(dataPojo.getType())) {
					atom = atomBridge.createInt((Integer) dataPojo.getValue());
					nodeValue = noteFactory.createText(atomBridge
							.getC14NForm(atom));
				} else {
					nodeValue = noteFactory.createText((String) dataPojo.getValue());
				}

				// Both appends happen only for a non-null value, so an entry with a null value
				// adds no element at all.
				mutableModel.appendChild(output, nodeValue);
				mutableModel.appendChild(outputType, output);
			}
		}
		return outputType;
	}

	@Override
	protected String getRootElementName() {
		
		// Name of the result root element; it matches the element built in evalOutput.
		return "AWSConnectionActivityResult";
	}

	/**
	 * Returns a new executor for each call, so concurrent calls never share input, context or
	 * notifier.
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		
		DalriRelExecutor<N> executor = new DalriRelExecutor<N>(
				notifier, input, processContext);
		return executor;
	}
	
	/**
	 * Connection settings: the auth type that guards both credential paths and the source of the
	 * shared-resource S3, KMS and cross-account clients.
	 */
	@Property(name="AmazonCSConfiguration")
	public AmazoncsClientConfigurationResource sharedResource;

}
