/*
 * Performs one Amazon S3 update per activity call: it changes a bucket's ACL, versioning, website,
 * CORS, server-side encryption or policy, or an object's ACL, and returns a result node holding
 * SUCCESS. getExecutor creates an UpdateActivityExecutor, whose constructor picks an S3Operator:
 * from a client resource named in the input field amazonS3Connection, or else from the shared
 * resource. run() stores that operator in the thread-local currentOp and then calls evalOutput,
 * which picks one private helper from the configured service name and operation. Each helper reads
 * the input, falls back to the configured bucket name, calls the operator and builds the output
 * node. currentOp must be set before evalOutput runs, because every helper reads the operator only
 * through currentOp.get(). run() hands either the output or a mapped plugin fault to the
 * completion notifier.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.BucketCrossOriginConfiguration;
import com.amazonaws.services.s3.model.CORSRule;
import com.amazonaws.services.s3.model.CanonicalGrantee;
import com.amazonaws.services.s3.model.EmailAddressGrantee;
import com.amazonaws.services.s3.model.Grant;
import com.amazonaws.services.s3.model.GroupGrantee;
import com.amazonaws.services.s3.model.Permission;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;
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
import com.tibco.bw.sharedresource.amazons3.runtime.Amazons3PluginSRException;
import com.tibco.security.AXSecurityException;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Generic over N, the XML node type that the runtime's processing context and mutable model work
 * on.
 */
public class UpdateAsynchronousActivity<N> extends AWSS3BasedActivity<N> {

    /**
     * Gives the connection used when the input carries no amazonS3Connection value.
     */
    @Property(name="AmazonS3Configuration")
	public Amazons3ClientConfigurationResource sharedResource;
	/**
	 * Design-time settings that supply the service name, the operation and the fallback bucket
	 * name for every helper below.
	 */
	@Property
	public Update activityConfig;
	
	/**
	 * Operator of the executor whose run() is calling evalOutput on the current thread.
	 */
	private final ThreadLocal<S3Operator> currentOp = new ThreadLocal<>();

	/**
	 * One executor is created per activity call in getExecutor. Its constructor resolves the S3
	 * operator, and run() does the S3 work and reports to the notifier.
	 */
	class UpdateActivityExecutor implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * Set by the constructor when no operator could be built; run() rethrows it so the failure
		 * reaches the notifier through the same catch blocks as any runtime error.
		 */
		private Exception exception;
		// This executor's own operator, assigned by the constructor below.
		private S3Operator op;

		public UpdateActivityExecutor(AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			inputData = input;
			this.processContext = processContext;

			// A non-empty connection name selects a runtime client resource instead of the shared
			// resource. For example, an input value "conn1" is looked up as process resource
			// "conn1" first, then as job resource "conn1".
			String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext.getXMLProcessingContext(), "amazonS3Connection");
			if (objectKey != null && !"".equals(objectKey)) {
				activityLogger
						.debug("==================================== ClientResource Key : " + objectKey);
				ActivityResource activityResource = null;
				// The process-level resource wins over a job-level resource with the same key.
				if (processContext.getProcessResource(objectKey) != null) {
					activityResource = processContext.getProcessResource(objectKey);
				} else {
					activityResource = processContext.getJobResource(objectKey);
				}
				// Only a SerializableActivityResource can carry the client object, and instanceof
				// is false for null as well. Any other case records an exception and leaves op
				// unassigned, so run() fails before it reaches S3.
				if(activityResource!=null && activityResource instanceof SerializableActivityResource){
					SerializableActivityResource objResource = (SerializableActivityResource) activityResource;
					Object awsClientObject = objResource.getResource();
					try {
						// The wrapped resource object is turned into an S3 client by the inherited
						// helper. Any failure is caught and stored rather than thrown, so creating
						// the executor does not throw on this path.
						AmazonS3Client amazonS3Client = getS3ClientForExternalTempCredentials(awsClientObject);
						op = new S3Operator(amazonS3Client, getActivityLogger());
					} catch (Exception e) { //NOSONAR
						e.printStackTrace();
						exception = new Exception("Error occurred while retrieving the Amazon AWS credentials from input : "+e.getMessage());
					}
				}else{
					exception = new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
				}
			} else {
				// An absent or empty connection name uses the shared configuration resource.
				op = new S3Operator(sharedResource, getActivityLogger());
			}
		}

		@Override
		public void run() {
			// The whole input is serialized only when debug logging is on, so normal runs do not
			// pay the serialization cost.
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
						new Object[] { "Executor run()", activityContext.getActivityName(),
								activityContext.getProcessName(),
								activityContext.getDeploymentUnitName(),
								activityContext.getDeploymentUnitVersion() });
				String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
						new Object[] { activityContext.getActivityName(), serializedNode });
			}
			try {
				// A constructor failure is a plain Exception, so it skips the specific catches and
				// is reported as ERROR_OCCURED_INVOKE_EXECUTE_METHOD with its message.
				if(exception!=null){
					throw exception;
				}
				N output;
				// The helpers reached through evalOutput receive only the input and the context,
				// so the operator is passed on the thread. The finally block removes it even on
				// failure, so a reused thread does not keep this executor's operator.
				currentOp.set(op);
				try {
					output = evalOutput(inputData, processContext.getXMLProcessingContext(), null);
				} finally {
					currentOp.remove();
				}
				// The output node is wrapped with its processing context before it is handed to
				// the notifier as the activity result.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<>(
						processContext.getXMLProcessingContext(), output);
				notifier.setReady(wrapper);
			} catch (AmazonS3Exception e) {
				switch (e.getExceptionType()) {
				case 1: // bucket name empty
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error(
								RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
					break;
				case 6: // policy empty
					if (activityLogger.isErrorEnabled()) {
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_POLICY_CANNOT_BE_EMPTY);
					}
					notifier.setReady(new Amazons3PluginException(activityContext,
							Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_POLICY_CANNOT_BE_EMPTY.getErrorCode()),
							RuntimeMessageBundle.ERROR_OCCURED_POLICY_CANNOT_BE_EMPTY));
					break;
				default:
					break;
				}
			} catch (AmazonServiceException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
							new Object[] { activityContext.getActivityName(), e.getMessage() });
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ServiceException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] { activityContext.getActivityName(), e.getMessage() }));
			} catch (AmazonClientException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
							new Object[] { activityContext.getActivityName(), e.getMessage() });
					e.printStackTrace();
				}
				notifier.setReady(new AmazonS3ClientException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] { activityContext.getActivityName(), e.getMessage() }));
			} catch (Exception e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							new Object[] { activityContext.getActivityName(), e.getMessage() });
				}
				notifier.setReady(new Amazons3PluginException(activityContext,
						Integer.valueOf(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.getErrorCode()),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { activityContext.getActivityName(), e.getMessage() }));
			}
		}
	}

	/**
	 * Dispatches on the configured service name and operation. For example, service "Bucket" with
	 * operation "CORS" reaches setBucketCROS, and any other Bucket operation falls through to
	 * setBucketPolicy. Any service other than "Bucket" updates an object ACL. A null operation
	 * with service Bucket makes the string switch throw NullPointerException, which run() reports
	 * as a general fault.
	 */
	@SuppressWarnings("all")
	protected <A> N evalOutput(N inputData, ProcessingContext<N> processContext, Object data) //NOSONAR
			throws Exception { 
		String serviceName = activityConfig.getServiceName();
		String operationType = activityConfig.getOperation();

		if ("Bucket".equals(serviceName)) {
			switch (operationType) {
				case "ACL":
					return addBucketACL(inputData, processContext);
				case "Versioning":
					return setBucketVersioning(inputData, processContext);
				case "Website":
					return setBucketWebSite(inputData, processContext);
				case "CORS":
					return setBucketCROS(inputData, processContext);
				case "Server-side Encryption":
					return setBucketServersideEncryption(inputData, processContext);
				default:
					return setBucketPolicy(inputData, processContext);
			}
		}
		return addObjectACL(inputData, processContext);
	}
	
	/**
	 * Each S3 helper sets the thread's context class loader to this class's loader while it calls
	 * the SDK, and restores the caller's loader in finally even when the call throws.
	 */
	private N setBucketServersideEncryption(N inputData, ProcessingContext<N> processContext)
			throws AmazonS3Exception, AXSecurityException, AmazonServiceException, 
					SdkClientException, Amazons3PluginSRException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "bucketName");
			// The input bucket name overrides the configured one. If both are null,
			// AmazonS3Exception type 1 is thrown, which run() reports as the bucket-name-empty
			// fault.
			bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
			if (bucketName == null) {
				throw new AmazonS3Exception(1);
			}
			// The bucket-key flag, the algorithm and the KMS key id all come from the input and
			// are passed to the operator as read.
			boolean bucketKeyEnabled = S3PaletteUtil.getInputParameterBooleanValueByName(inputData,
														processContext,	"bucketKeyEnabled");
			String  sseAlgorithm = S3PaletteUtil.getInputParameterStringValueByName(inputData,
														processContext, "sseAlgorithm");
			String kmsMasterKeyID = S3PaletteUtil.getInputParameterStringValueByName(inputData,
														processContext, "kmsMasterKeyID");
			currentOp.get().setBucketServersideEncryption(bucketName, bucketKeyEnabled, sseAlgorithm, kmsMasterKeyID);
			// The output element is looked up in the activity's output namespace and given a
			// single result child with the value SUCCESS. This is reached only if the operator
			// call returned without throwing.
			N outputType = getSchema(processContext, 
					"AWSUpdateServersideEncryptionOutput", 
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}


	/**
	 * Sets the bucket policy, using the same bucket fallback, and passes the policy text to the
	 * operator as read from the input.
	 */
	private N setBucketPolicy(N inputData, ProcessingContext<N> processContext)
			throws AmazonS3Exception, AXSecurityException, 
			AmazonServiceException, SdkClientException, Amazons3PluginSRException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "bucketName");
			bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
			String policyText = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "policy");
			currentOp.get().setBucketPolicy(bucketName, policyText);
			N outputType = getSchema(processContext, 
					"AWSUpdatePolicyOutput", 
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Replaces the bucket's CORS configuration with the rules parsed from the input, then returns
	 * a SUCCESS result node.
	 */
	private N setBucketCROS(N inputData, ProcessingContext<N> processContext) throws AmazonS3Exception,
																		AXSecurityException, 
																		Amazons3PluginSRException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "bucketName");
			bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
			BucketCrossOriginConfiguration bucketCrossOriginConfiguration =
											parseInputNodetoBucketCrossOriginConfiguration(inputData,
													processContext);
			currentOp.get().setBucketCORS(bucketName, bucketCrossOriginConfiguration);
			N outputType = getSchema(processContext, 
					"AWSUpdateCORSOutput", 
							activityContext.getActivityOutputType().getTargetNamespace());
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Each corsRule child of the input becomes one CORSRule, and repeated child elements are
	 * collected into lists. For example, a rule with two allowedMethod elements, GET and PUT,
	 * yields a list of those two enum values. An input with no corsRule elements yields a
	 * configuration with an empty rule list.
	 */
	private BucketCrossOriginConfiguration 
				parseInputNodetoBucketCrossOriginConfiguration(N inputData, 
																		ProcessingContext<N> processContext) { 
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		List<CORSRule> corsRules = new ArrayList<CORSRule>();
		Iterable<N> allCORSRuleNodes
			= mutableModel.getChildElementsByName(inputData, null, 
					"corsRule");
		for (N ruleNode : allCORSRuleNodes) {
			String id = S3PaletteUtil.getInputParameterStringValueByName(ruleNode,
					processContext, "id");
			List<String> allowedHeaders = S3PaletteUtil
				.getDuplicatedNodeStringValuesAsList(ruleNode, processContext,
						"allowedHeader");
			List<String> allowedMethodStrs = S3PaletteUtil
					.getDuplicatedNodeStringValuesAsList(ruleNode, processContext,
							"allowedMethod");
			List<String> allowedOrigins = S3PaletteUtil
				.getDuplicatedNodeStringValuesAsList(ruleNode, processContext,
						"allowedOrigin");
			// The integer is read before the presence check below. It is used only when a
			// maxAgeSeconds element exists, so a missing element leaves the rule without a max
			// age.
			int maxAgeSeconds = S3PaletteUtil.getInputParameterIntValueByName(ruleNode,
					processContext, "maxAgeSeconds");
			List<CORSRule.AllowedMethods> allowedMethods = new ArrayList<CORSRule.AllowedMethods>();
			for (String methodStr : allowedMethodStrs) {
				// Each method string is converted to the SDK enum by fromValue.
				allowedMethods.add(CORSRule.AllowedMethods.fromValue(methodStr));
			}
			CORSRule rule;
			if (mutableModel.getFirstChildElementByName(ruleNode,
					null, "maxAgeSeconds")
							!= null) {
				rule = new CORSRule().withId(id)
						.withAllowedHeaders(allowedHeaders)
						.withAllowedMethods(allowedMethods)
						.withAllowedOrigins(allowedOrigins)
						.withMaxAgeSeconds(maxAgeSeconds);
			} else {
				rule = new CORSRule().withId(id)
						.withAllowedHeaders(allowedHeaders)
						.withAllowedMethods(allowedMethods)
						.withAllowedOrigins(allowedOrigins);
			}
			corsRules.add(rule);
		}
		return new BucketCrossOriginConfiguration(corsRules);
	}
	
	/**
	 * Sets the website configuration. The configuration element is optional; without it, both the
	 * index suffix and the error document are passed to the operator as null.
	 */
	private N setBucketWebSite(N inputData, ProcessingContext<N> processContext)
				throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "bucketName");
			bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			String indexDocumentSuffix = null;
			String errorDocument = null;
			N configurationNode
				= mutableModel.getFirstChildElementByName(inputData, null, "configuration");
			if (configurationNode != null) {
				indexDocumentSuffix = S3PaletteUtil.getInputParameterStringValueByName(configurationNode,
						processContext, "indexDocumentSuffix");
				errorDocument = S3PaletteUtil.getInputParameterStringValueByName(configurationNode,
						processContext, "errorDocument");
			}
			currentOp.get().setBucketWebSiteConfiuration(bucketName, indexDocumentSuffix, errorDocument);
			N outputType = getSchema(processContext,
					"AWSUpdateWebsiteOutput",
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
	
	/**
	 * Sets versioning status. The bucket and status are read before the class loader swap, and the
	 * rest of the work runs under it.
	 */
	private N setBucketVersioning(N inputData, ProcessingContext<N> processContext)
				throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
		String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,
				"bucketName");
		bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
		String status = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,
				"status");
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			// When a mfaDeleteEnabled element is present, the MFA-delete variant of the operator
			// call is used with its boolean value; otherwise only the status is sent.
			if (mutableModel.getFirstChildElementByName(inputData, null,
					"mfaDeleteEnabled") != null) {
				boolean mfaDeleteEnabled = S3PaletteUtil.getInputParameterBooleanValueByName(inputData,
						processContext, "mfaDeleteEnabled");
				currentOp.get().setBucketVersioningWithMFADelete(bucketName, status, mfaDeleteEnabled);
			} else {
				currentOp.get().setBucketVersioning(bucketName, status);
			}
			N outputType = getSchema(processContext,
					"AWSUpdateVersioningOutput",
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
	
	/**
	 * Replaces the bucket ACL with the grants parsed from the input, then returns a SUCCESS result
	 * node.
	 */
	private N addBucketACL(N inputData, ProcessingContext<N> processContext)
			throws AmazonS3Exception, AXSecurityException, Amazons3PluginSRException {
		String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,
				"bucketName");
		bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			List<Grant> grantsList = parseInputNodeToGrantList(inputData, processContext);
			currentOp.get().addBucketACL(bucketName, grantsList);
			N outputType = getSchema(processContext, 
					"AWSUpdateBucketACLOutput", 
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Replaces the ACL of the object named by the input key in the resolved bucket.
	 */
	private N addObjectACL(N inputData, ProcessingContext<N> processContext)
			throws AXSecurityException, Amazons3PluginSRException { 
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			String bucketName = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext, "bucketName");

			bucketName = bucketName == null ? activityConfig.getBucketName() : bucketName;
			// A missing bucket here raises a plain RuntimeException, not AmazonS3Exception type 1,
			// so run() reports it as the general execution fault.
			if (bucketName == null) {
				throw new RuntimeException("Bucket name can not be null.");
			}
			String key = S3PaletteUtil.getInputParameterStringValueByName(inputData, processContext,
					"key");
			List<Grant> grantsList = parseInputNodeToGrantList(inputData, processContext);
			currentOp.get().addObjectACL(bucketName, key, grantsList);
			N outputType = getSchema(processContext, 
					"AWSUpdateObjectACLOutput", 
					activityContext.getActivityOutputType()
							   .getTargetNamespace());
			MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			addStringValueToOutPutNode(outputType, mutableModel, noteFactory, activityContext
					.getActivityOutputType().getTargetNamespace(), "result", "SUCCESS");
			return outputType;
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Builds grants from the acl element in a fixed order: all canonical-user grants, then all
	 * email grants, then all group grants, whatever their order in the document. Without an acl
	 * element the list is empty.
	 */
	private List<Grant> parseInputNodeToGrantList(N inputData,
			ProcessingContext<N> processContext) {
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		List<Grant> grantsList = new ArrayList<Grant>();
		N aclElement = mutableModel.getFirstChildElementByName(inputData, null, "acl");
		if (aclElement != null) {
			Iterable<N> allCanonicalGranteeGrantNodes
				= mutableModel.getChildElementsByName(aclElement, null,
								"grant_CanonicalGrantee");
			for (N grantNode : allCanonicalGranteeGrantNodes) {
				N grantee = mutableModel.getFirstChildElementByName(grantNode, null,
												"canonicalGrantee");
				String id = S3PaletteUtil.getInputParameterStringValueByName(grantee,
						processContext, "id");
				String displayName = S3PaletteUtil.getInputParameterStringValueByName(grantee,
						processContext, "displayName");
				String permission = S3PaletteUtil.getInputParameterStringValueByName(grantNode,
						processContext, "permission");
				// The constructor takes only the id, so the display name is set in a separate
				// call.
				CanonicalGrantee canonicalGrantee = new CanonicalGrantee(id);
				canonicalGrantee.setDisplayName(displayName);
				// Permission.valueOf needs the exact name of an SDK enum constant; any other text
				// throws IllegalArgumentException, which reaches run()'s general catch.
				Grant grant = new Grant(canonicalGrantee, Permission.valueOf(permission));
				grantsList.add(grant);
			}
			Iterable<N> allEmailGranteeGrantNodes
					= mutableModel.getChildElementsByName(aclElement, null,
									"grant_EmailAddressGrantee");
			for (N grantNode : allEmailGranteeGrantNodes) {
				N grantee = mutableModel.getFirstChildElementByName(grantNode, null,
													"emailAddressGrantee");
				String emailAddress = S3PaletteUtil.getInputParameterStringValueByName(grantee,
						processContext, "emailAddress");
				String permission = S3PaletteUtil.getInputParameterStringValueByName(grantNode,
						processContext, "permission");
				EmailAddressGrantee emailAddressGrantee = new EmailAddressGrantee(emailAddress);
				Grant grant = new Grant(emailAddressGrantee, Permission.valueOf(permission));
				grantsList.add(grant);
			}
			Iterable<N> allGroupGranteeGrantNodes
					= mutableModel.getChildElementsByName(aclElement, null, 
							"grant_GroupGrantee");
			for (N grantNode : allGroupGranteeGrantNodes) {
				N grantee = mutableModel.getFirstChildElementByName(grantNode, null,
												"groupGrantee");
				String group = S3PaletteUtil.getInputParameterStringValueByName(grantee,
						processContext, "group");
				String permission = S3PaletteUtil.getInputParameterStringValueByName(grantNode,
						processContext, "permission");
				// GroupGrantee.valueOf works the same way on the group text, so an unknown group
				// name also fails the whole update.
				Grant grant = new Grant(GroupGrantee.valueOf(group), Permission.valueOf(permission));
				grantsList.add(grant);
			}
		}
		return grantsList;
	}

	/**
	 * Called once per activity call. Resolving the resource and creating the operator happen here
	 * on the calling thread, before the returned Runnable's run() executes.
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		return new UpdateActivityExecutor(notifier, input, processContext);
	}

}
