/*
 * Runs Amazon S3 activities asynchronously on a thread pool and turns their results or failures
 * into process output or faults. execute puts the activity into pending state with a timeout read
 * from the input. It wraps the Runnable supplied by the subclass in a FutureTask, records it in a
 * shared map keyed by execution id plus activity name, and hands it to the pool that init creates.
 * cancel interrupts that task and postExecute removes it, so init must run before any execute. The
 * remaining helpers append typed XML elements for S3 results, build an S3 client from another
 * object's fields, and decide whether output validation applies.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.Owner;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ClientException;
import com.tibco.bw.palette.amazons3.runtime.fault.AmazonS3ServiceException;
import com.tibco.bw.palette.amazons3.runtime.fault.Amazons3PluginException;
import com.tibco.bw.palette.amazons3.runtime.util.AmazonS3PluginLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

public abstract class AWSS3BasedActivity<N> extends AsyncActivity<N> implements S3Constants {
	
	/**
	 * Stays null until init creates it; execute hands every task to it, and destroy shuts it down.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Tasks still running, keyed by execution id concatenated with activity name. Executions may
	 * overlap on one activity instance, so the map is concurrent. An entry is removed either by
	 * cancel or by postExecute, whichever runs first.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();

	
	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, 
					new Object[] {
							"init()", 
							this.activityContext.getActivityName(), 
							this.activityContext.getProcessName(), 
							this.activityContext.getDeploymentUnitName(), 
							this.activityContext.getDeploymentUnitVersion() });
		}
		super.init();
		// A cached pool makes threads on demand and reuses idle ones, so concurrent executions
		// each get a thread without a fixed upper bound.
		threadPool = Executors.newCachedThreadPool();	
	}

	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, 
					new Object[] {
							"destroy()", 
							this.activityContext.getActivityName(), 
							this.activityContext.getProcessName(), 
							this.activityContext.getDeploymentUnitName(), 
							this.activityContext.getDeploymentUnitVersion() });
		}
		if (threadPool != null) {
			// shutdownNow interrupts executors that are still running; entries left in
			// executingTasks are not cleared here.
			threadPool.shutdownNow();
		}
		super.destroy();
	}
	
	public void cancel(ProcessContext<N> processContext) {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, 
					new Object[] {
							"cancel()", 
							this.activityContext.getActivityName(), 
							this.activityContext.getProcessName(), 
							this.activityContext.getDeploymentUnitName(), 
							this.activityContext.getDeploymentUnitVersion() });
		}
		// The empty-string prefix forces string concatenation, giving the same key that execute
		// stored; remove also clears the entry, so a later postExecute finds nothing to remove.
		Future<?> future = executingTasks.remove(""+processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (future != null) {
			future.cancel(true); // Interrupt the task to stop it.
		}
	}
	
	/**
	 * Returns as soon as the task is queued; the result reaches the engine later through the
	 * notifier, which leads to postExecute.
	 */
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, 
					new Object[] {
							"execute()", 
							this.activityContext.getActivityName(), 
							this.activityContext.getProcessName(), 
							this.activityContext.getDeploymentUnitName(), 
							this.activityContext.getDeploymentUnitVersion() });
		}
		
		//Put this activity in activity execution pending mode
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending((getActivityTimeout(input, processContext)));
		// The executor runs on the pool thread and this call returns without waiting for it.
		FutureTask<Object> task = new FutureTask<Object>(getExecutor(input, processContext, notifier), null);
		
		//Register the task to the executing task pool to support cancellation.
		String taskId = processContext.getActivityExecutionId() + getActivityContext().getActivityName();
		// The key is the execution id concatenated with the activity name, matching the lookup in
		// cancel. It is registered before the task is handed to the pool.
		executingTasks.put(taskId, task);
		// From here the executor runs on a pool thread and must report through the notifier it was
		// given, otherwise the activity stays pending until its timeout.
		threadPool.execute(task);
	}
	
	/**
	 * Reads the timeout child of the input as whole seconds and returns milliseconds, for example
	 * "30" gives 30000. A missing element yields "" and therefore 0. Text that is not a whole
	 * number makes parseLong throw NumberFormatException.
	 */
	protected long getActivityTimeout(N activityInput, ProcessContext<N> processContext) {
		ProcessingContext<N> prc = processContext.getXMLProcessingContext();
		String timeout = getInputValueByName(activityInput, prc, "timeout");
		if (timeout != null && !"".equals(timeout)) {
			return (Long.parseLong(timeout))*1000;
		}
		return 0;
	}
	
	/**
	 * The method's own type parameter N hides the class's N. It looks up the first child with the
	 * given local name and a null namespace, and returns "" rather than null when there is no such
	 * child.
	 */
	protected <N> String getInputValueByName(N inputData, ProcessingContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getModel();

		N parameter = model.getFirstChildElementByName(inputData, null, parameterName);
		if (parameter == null) {
			return "";
		}
		return model.getStringValue(parameter);
	}
	
	/**
	 * value is whatever the executor passed to the notifier: either a fault or throwable, or an
	 * XML document. The task entry is removed first, so it is cleared on the fault paths as well.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		AmazonS3PluginLogger logger = new AmazonS3PluginLogger(activityLogger);
		executingTasks.remove(""+processContext.getActivityExecutionId() + activityContext.getActivityName());
		// An ActivityFault raised by the executor is rethrown unchanged, keeping its own code and
		// message.
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value ;
		}
		if (value instanceof Throwable) {
			// AmazonServiceException extends AmazonClientException in the AWS SDK, so it must be
			// tested first or service errors would be reported as client errors.
			if (value instanceof AmazonServiceException) {
				throw new AmazonS3ServiceException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
						.getErrorCode(), ((Throwable) value).getMessage());
			} 
			else if (value instanceof AmazonClientException) {
				throw new AmazonS3ClientException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD
						.getErrorCode(), ((Throwable) value).getMessage());
			}
			else {
				// Any other throwable, checked or unchecked, becomes a generic plugin fault that
				// carries only its message.
				throw new Amazons3PluginException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
						.getErrorCode(), ((Throwable) value).getMessage());
			} 
		}
		try {
			N output = null;
			// A value that is not a throwable is expected to be a SerializableXMLDocument; any
			// other type makes this cast throw ClassCastException, which the catch below does not
			// handle.
			output =(N) ((SerializableXMLDocument) value).getXMLDocument(processContext.getXMLProcessingContext());
			// The serialized text is used only in the debug message that follows; the node itself
			// is what is returned.
			String serializedOutputNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(),
					serializedOutputNode,  activityContext.getActivityName());
			
	        return output;
		}
		catch (IOException e) {
			// An IOException from rebuilding or serializing the document is logged when error
			// logging is on, then reported as a retrieve-result fault naming the activity.
			if (activityLogger.isErrorEnabled()) {
				logger.error(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, activityContext.getActivityName());
			}
			throw new Amazons3PluginException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT.getErrorCode(),
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() });
		}
	}
	
	/**
	 * Builds a one-element document, such as an empty tns:outputName in the given namespace, and
	 * returns that element, which is the first child of the document node. Subclasses can then
	 * append their result fields to it.
	 */
	public static <N> N getSchema(ProcessingContext<N> pcx, String outputName, String namespace) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        org.genxdm.Model<N> model = pcx.getModel();

        builder.startDocument(null, "xml");
        try {
            builder.startElement(namespace, outputName, "tns");
            builder.endElement();
        } 
        finally {
            // The finally block closes the document even if startElement throws, so the builder is
            // not left with an open document.
            builder.endDocument();
        }

        N output = builder.getNode();
        N activityOutput = model.getFirstChild(output);
        return activityOutput;
	}
	
	/**
	 * Subclasses return the work for one execution. The Runnable must call the notifier with
	 * either an XML document or a throwable, which postExecute then interprets.
	 */
	protected abstract Runnable getExecutor(N activityInput, ProcessContext<N> processContext, 
			AsyncActivityCompletionNotifier asyncActivityCompletionNotifier);
	  
	/**
	 * Only text carrying the engine's encryption prefix is decrypted; any other text, including
	 * plain passwords, is returned as given.
	 */
	protected String decrypt(String password) throws AXSecurityException {
		if(ObfuscationEngine.hasEncryptionPrefix(password)){
			password = new String(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	
	/**
	 * A null Date adds nothing. Otherwise the date is written as an xs:dateTime in canonical form,
	 * built from the UTC calendar fields with a zero offset.
	 */
	protected <A> void addDateValueToOutPutNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge,
			String targetNamespace, String propertyName, Date value) {
		if (value != null) {
			
			Calendar calendarForDateTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			// Reading the fields from a Calendar set to UTC keeps the written time consistent with
			// the zero offset below, whatever the JVM's default zone is.
			calendarForDateTime.setTime(value);
			// Calendar.MONTH is zero-based, so January is 0 and is written as month 1. The fields
			// are read from a Calendar in UTC, matching the zero offset.
			A atom = atomBridge.createDateTime(calendarForDateTime.get(Calendar.YEAR), calendarForDateTime.get(Calendar.MONTH) + 1, 
					calendarForDateTime.get(Calendar.DAY_OF_MONTH), calendarForDateTime.get(Calendar.HOUR_OF_DAY), calendarForDateTime.get(Calendar.MINUTE), 
					calendarForDateTime.get(Calendar.SECOND), calendarForDateTime.get(Calendar.MILLISECOND), BigDecimal.ZERO, 0);
			N currentEle = nodeFactory.createElement(targetNamespace, propertyName, "");
			N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentEle, currentText);
			mutableModel.appendChild(outputType, currentEle);
		}
	}
	
	/**
	 * A primitive long cannot be null, so this element is always written, including when the value
	 * is 0.
	 */
	protected <A> void addLongValueToOutPutNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge,
			String targetNamespace, String propertyName, long value) {
			A atom = atomBridge.createLong(value);
			N currentEle = nodeFactory.createElement(targetNamespace, propertyName, "");
			N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentEle, currentText);
			mutableModel.appendChild(outputType, currentEle);
	}

	/**
	 * A null Boolean adds nothing; otherwise the element holds the canonical form "true" or
	 * "false".
	 */
	protected <A> void addBooleanValueToOutPutNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge,
			String targetNamespace, String propertyName, Boolean value) {
		if (value != null) {
			A atom = atomBridge.createBoolean(value.booleanValue());
			N currentEle = nodeFactory.createElement(targetNamespace, propertyName, "");
			N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentEle, currentText);
			mutableModel.appendChild(outputType, currentEle);
		}
    }

	/**
	 * A null array adds nothing; otherwise the bytes are written as base64 text in canonical form.
	 */
	protected <A> void addByteArrayValueToOutPutNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge,
			String targetNamespace, String propertyName, byte[] value) {
		if (value != null) {
			A atom = atomBridge.createBase64Binary(value);
			N currentEle = nodeFactory.createElement(targetNamespace, propertyName, "");
			N currentText = nodeFactory.createText(atomBridge.getC14NForm(atom));
			mutableModel.appendChild(currentEle, currentText);
			mutableModel.appendChild(outputType, currentEle);
		}
	}

	 /**
	  * Strings are written as given, with no atom conversion. A null value adds no element, but an
	  * empty string still adds an empty element.
	  */
	 protected void addStringValueToOutPutNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory,
			 String targetNamespace, String propertyName, String value) {
		if (value != null) {
			N currentEle = nodeFactory.createElement(targetNamespace, propertyName, "");
			N currentText = nodeFactory.createText(value);
			mutableModel.appendChild(currentEle, currentText);
			mutableModel.appendChild(outputType, currentEle);
		}
	}
	
	 /**
	  * The owner element is appended before its children are filled, so it is present, possibly
	  * empty, whenever owner is non-null; a null id or displayName is simply omitted.
	  */
	 protected void addOwnerValueToOutputNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory,
				String targetNamespace, Owner owner ) {
		 if ( owner != null ) {
			 N ownerNode = nodeFactory.createElement(targetNamespace, "owner", "") ;
			 mutableModel.appendChild(outputType, ownerNode);
			 addStringValueToOutPutNode(ownerNode, mutableModel, nodeFactory, targetNamespace, "id", owner.getId());
			 addStringValueToOutPutNode(ownerNode, mutableModel, nodeFactory, targetNamespace, "displayName", owner.getDisplayName());
		 }
	}
	
	/**
	 * Adds one metadata element whose children appear in the order of the calls below. Null-valued
	 * strings, dates and booleans are skipped by the helpers, while the long fields are written
	 * whenever they are reached.
	 */
	protected <A> void addMetadataToOutputNode(N outputType, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory, AtomBridge<A> atomBridge,
			String targetNamespace, ObjectMetadata objectMetadata ) {
		 if ( objectMetadata != null ) {
			 N metadata_node = nodeFactory.createElement(targetNamespace, "metadata", "");
				mutableModel.appendChild(outputType, metadata_node);
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "versionId", objectMetadata.getVersionId());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "cacheControl", objectMetadata.getCacheControl());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "contentDisposition", objectMetadata.getContentDisposition());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "contentEncoding", objectMetadata.getContentEncoding());
				// contentLength is a primitive long, so it is always present here, even as 0.
				addLongValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "contentLength", objectMetadata.getContentLength());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "contentMD5", objectMetadata.getContentMD5());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "contentType", objectMetadata.getContentType());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "eTag", objectMetadata.getETag());
				addDateValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "expirationTime", objectMetadata.getExpirationTime());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "expirationTimeRuleId", objectMetadata.getExpirationTimeRuleId());
				addDateValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "httpExpiresDate", objectMetadata.getHttpExpiresDate());
				
				/* instanceLength is only written when it is below Integer.MAX_VALUE */
				if(objectMetadata.getInstanceLength()<Integer.MAX_VALUE){
				addLongValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "instanceLength", objectMetadata.getInstanceLength());
				}				
				addDateValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "lastModified", objectMetadata.getLastModified());
				addBooleanValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "ongoingRestore", objectMetadata.getOngoingRestore());
				addDateValueToOutPutNode(metadata_node, mutableModel, nodeFactory, atomBridge, targetNamespace, "restoreExpirationTime", objectMetadata.getRestoreExpirationTime());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "serverSideEncryption", objectMetadata.getServerSideEncryption());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "sseAlgorithm", objectMetadata.getSSEAlgorithm());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "sseAwsKmsKeyId", objectMetadata.getSSEAwsKmsKeyId());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "sseCustomerAlgorithm", objectMetadata.getSSECustomerAlgorithm());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "sseCustomerKeyMd5", objectMetadata.getSSECustomerKeyMd5());
				addStringValueToOutPutNode(metadata_node, mutableModel, nodeFactory, targetNamespace, "storageClass", objectMetadata.getStorageClass());
				// Each user metadata entry becomes its own userMetadata element holding key and
				// value children, in the iteration order of the map's key set.
				Map<String, String> userMatadataMap = objectMetadata.getUserMetadata() ;
				if ( userMatadataMap != null) {
					Set<String> keySet = userMatadataMap.keySet();
					for (String key : keySet) {
						String value = userMatadataMap.get(key) ;
						N userMetadata_node = nodeFactory.createElement(targetNamespace, "userMetadata", "");
						mutableModel.appendChild(metadata_node, userMetadata_node);
						addStringValueToOutPutNode(userMetadata_node, mutableModel, nodeFactory, targetNamespace, "key", key);
						addStringValueToOutPutNode(userMetadata_node, mutableModel, nodeFactory, targetNamespace, "value", value);
					}
				}
		 }
	}
	
	
	/**
	 * Reads connection settings by field name through reflection, looking only at fields declared
	 * directly on the object's class. Fields not found keep the defaults above: null, false or 0.
	 * A field whose runtime type does not match the cast, such as a non-String accessKey, throws
	 * ClassCastException.
	 */
	public AmazonS3Client getS3ClientForExternalTempCredentials(Object awsClientObject) throws Exception {
		String accessKey = null;
		String secretKey = null;
		String token = null;
		String region = null;
		String clientType = null;
		boolean useProxy = false;
		int clientExecutionTimeout = 0;
		int clientConnectionTimeout = 0;
		boolean useGzip = false;
		int maxErrorRetry = 0;
		boolean preemptiveBasicAuth = false;
		String proxyDomain = null;
		String proxyHost = null;
		String proxyPassword = null;
		int proxyPort = 0;
		String proxyUserName = null;
		String proxyWorkstation = null;
		int requestTimeout = 0;
		String nonProxyHosts = null;

		for (Field field : awsClientObject.getClass().getDeclaredFields()) {
			if (field.getName().equals("accessKey")) {
				field.setAccessible(true);
				accessKey = (String) field.get(awsClientObject);
			} else if (field.getName().equals("secretKey")) {
				field.setAccessible(true);
				secretKey = (String) field.get(awsClientObject);
			} else if (field.getName().equals("token")) {
				field.setAccessible(true);
				token = (String) field.get(awsClientObject);
			} else if (field.getName().equals("region")) {
				field.setAccessible(true);
				region = (String) field.get(awsClientObject);
			} else if (field.getName().equals("clientType")) {
				field.setAccessible(true);
				clientType = (String) field.get(awsClientObject);
			} else if (field.getName().equals("useProxy")) {
				field.setAccessible(true);
				// The field value comes back boxed; the cast unboxes it, so a null Boolean or
				// Integer here throws NullPointerException.
				useProxy = (boolean) field.get(awsClientObject);
			} else if (field.getName().equals("clientExecutionTimeout")) {
				field.setAccessible(true);
				clientExecutionTimeout = (int) field.get(awsClientObject);
			} else if (field.getName().equals("clientConnectionTimeout")) {
				field.setAccessible(true);
				clientConnectionTimeout = (int) field.get(awsClientObject);
			} else if (field.getName().equals("useGzip")) {
				field.setAccessible(true);
				useGzip = (boolean) field.get(awsClientObject);
			} else if (field.getName().equals("maxErrorRetry")) {
				field.setAccessible(true);
				maxErrorRetry = (int) field.get(awsClientObject);
			} else if (field.getName().equals("preemptiveBasicAuth")) {
				field.setAccessible(true);
				preemptiveBasicAuth = (boolean) field.get(awsClientObject);
			} else if (field.getName().equals("proxyDomain")) {
				field.setAccessible(true);
				proxyDomain = (String) field.get(awsClientObject);
			} else if (field.getName().equals("proxyHost")) {
				field.setAccessible(true);
				proxyHost = (String) field.get(awsClientObject);
			} else if (field.getName().equals("proxyPassword")) {
				field.setAccessible(true);
				proxyPassword = (String) field.get(awsClientObject);
			}  else if (field.getName().equals("proxyPort")) {
				field.setAccessible(true);
				proxyPort = (int) field.get(awsClientObject);
			}  else if (field.getName().equals("proxyUserName")) {
				field.setAccessible(true);
				proxyUserName = (String) field.get(awsClientObject);
			}  else if (field.getName().equals("proxyWorkstation")) {
				field.setAccessible(true);
				proxyWorkstation = (String) field.get(awsClientObject);
			} else if (field.getName().equals("requestTimeout")) {
				field.setAccessible(true);
				requestTimeout = (int) field.get(awsClientObject);
			}else if (field.getName().equals("nonProxyHosts")) {
				field.setAccessible(true);
				nonProxyHosts = (String) field.get(awsClientObject);
			}
		}

		AmazonS3Client s3Client = null;
		// Session credentials need all three parts; a null or empty access key, secret key or
		// token stops here before any client is made.
		if (accessKey == null || "".equals(accessKey) || secretKey == null || "".equals(secretKey) || token == null || "".equals(token)) {
			throw new Exception("Credentials cannot be empty while using Amazon AWS credentials from input. Please check the GetConnection activity configuration");
		} else {
			BasicSessionCredentials tempCredentials = new BasicSessionCredentials(accessKey, secretKey, token);
			AWSStaticCredentialsProvider basicTokenAuthentication = new AWSStaticCredentialsProvider(tempCredentials);
			// The default configuration is kept unless clientType is exactly "Custom"; any other
			// value, including null, ignores all the timeout, retry and proxy fields.
			ClientConfiguration clientConfig = new ClientConfiguration();
			if ("Custom".equals(clientType)) {
				// Proxy host, port, credentials and non-proxy hosts are applied only when useProxy
				// is set; otherwise only the timeouts, gzip and retry count are taken.
				if (useProxy) {
					clientConfig = new ClientConfiguration().withClientExecutionTimeout(clientExecutionTimeout)
							.withConnectionTimeout(clientConnectionTimeout).withGzip(useGzip).withMaxErrorRetry(maxErrorRetry).withPreemptiveBasicProxyAuth(preemptiveBasicAuth)
							.withProxyDomain(proxyDomain).withProxyHost(proxyHost).withProxyPassword(proxyPassword).withProxyPort(proxyPort).withProxyUsername(proxyUserName)
							.withProxyWorkstation(proxyWorkstation).withNonProxyHosts(nonProxyHosts).withRequestTimeout(requestTimeout);
				} else {
					clientConfig = new ClientConfiguration().withClientExecutionTimeout(clientExecutionTimeout)
							.withConnectionTimeout(clientConnectionTimeout).withGzip(useGzip).withMaxErrorRetry(maxErrorRetry)
							.withRequestTimeout(requestTimeout);
				}
			}
			s3Client = new AmazonS3Client(basicTokenAuthentication, clientConfig);
			// With no region given, the client keeps the SDK's default endpoint; otherwise
			// RegionUtils resolves the name, for example "us-east-1".
			if (region != null && !"".equals(region)) {
				s3Client.setRegion(RegionUtils.getRegion(region));
			}

		}
		return s3Client;
	}
	
	/**
	 * The first source found decides: a system property, most specific name first, then the module
	 * property, then the platform default from the superclass.
	 */
	@Override
	public boolean isActivityOutputValidationRequired() {
		Boolean isEnableOutputValidation = getBWSystemPropForOutputValidation( );
		if ( isEnableOutputValidation == null && activityContext != null) {
			try {
				// The property is registered before it is read. If either call throws, the
				// platform default is used instead. Boolean.parseBoolean gives false for null and
				// for any text other than "true" (case ignored), so a property that is read
				// without error but not set gives false.
				activityContext.registerModuleProperty("com.tibco.bw.palette.amazons3.enableOutputValidation");
				isEnableOutputValidation = Boolean.parseBoolean(activityContext.getModuleProperty("com.tibco.bw.palette.amazons3.enableOutputValidation"));
				activityContext.getActivityLogger(this.getClass()).debug("com.tibco.bw.palette.amazons3.enableOutputValidation", 
						"Module property com.tibco.bw.palette.amazons3.enableOutputValidation is defined and set to " + 
								isEnableOutputValidation);
			} catch (Exception e) {
				isEnableOutputValidation = super.isActivityOutputValidationRequired();
				activityContext.getActivityLogger(this.getClass()).debug("com.tibco.bw.palette.amazons3.enableOutputValidation", 
						"Module property com.tibco.bw.palette.amazons3.enableOutputValidation is not defined, so output " +
								"validation is defaulted to platform which is set to " + isEnableOutputValidation);
			}
		}
		// Still null only when activityContext was null and no system property matched, so the
		// platform default decides.
		if ( isEnableOutputValidation == null ) {
			isEnableOutputValidation = super.isActivityOutputValidationRequired();
			if ( activityContext != null) {
				activityContext.getActivityLogger(this.getClass()).debug("com.tibco.bw.palette.amazons3.enableOutputValidation", 
						"Module property com.tibco.bw.palette.amazons3.enableOutputValidation is not defined, so output " +
								"validation is defaulted to platform which is set to " + isEnableOutputValidation);
			}
		}
		return isEnableOutputValidation ;
	}
	
	/**
	 * Builds names from app, version, process and activity. For app "app", version "ver", process
	 * "pkg.Proc" and activity "Put", it tries
	 * bw.application.activity.validateOutput.app.ver.pkg.Proc.Put first. It then tries
	 * ...app.ver.pkg.Proc, then ...app.pkg.Proc without the version, then ...app.ver, then ...app,
	 * and finally the bare prefix. It returns null when none of them is set.
	 */
	private Boolean getBWSystemPropForOutputValidation() {
		String appName = activityContext.getDeploymentUnitName() ;
		String appVersion = activityContext.getDeploymentUnitVersion() ;
		String packageAndProcessName = activityContext.getProcessName() ;
		String activityName = activityContext.getActivityName() ;
		
		String tempNameTillAppName = "bw.application.activity.validateOutput" + "." + appName ;
		String tempNameTillAppVersion = tempNameTillAppName + "." + appVersion ;
		String tempNameTillProcessName = tempNameTillAppVersion + "." + packageAndProcessName ;
		String propertyUsingActivityName = tempNameTillProcessName + "." + activityName ;
		
		String actualPropName = "";
		String propValue = System.getProperty(propertyUsingActivityName) ;
		if ( propValue != null) {
			actualPropName = propertyUsingActivityName;
		}
	
		if ( propValue == null ) {
			propValue = System.getProperty(tempNameTillProcessName);
			if ( propValue != null) {
				actualPropName = tempNameTillProcessName;
			}
		}
		if ( propValue == null ) {
			// This name skips the version, so one setting can cover a process across all versions
			// of the application.
			String propName = tempNameTillAppName + "." + packageAndProcessName;
			propValue = System.getProperty(propName);
			if ( propValue != null) {
				actualPropName = propName;
			}
			
		}
		if ( propValue == null ) {
			propValue= System.getProperty(tempNameTillAppVersion);
			if ( propValue != null) {
				actualPropName = tempNameTillAppVersion;
			}
		}
		if ( propValue == null ) {
			propValue = System.getProperty(tempNameTillAppName);
			if ( propValue != null) {
				actualPropName = tempNameTillAppName;
			}
		}
		if ( propValue == null ) {
			propValue = System.getProperty("bw.application.activity.validateOutput");
			if ( propValue != null) {
				actualPropName = "bw.application.activity.validateOutput";
			}
		}
		if ( propValue == null ) {
			return null;
		}
		
		// Boolean.valueOf gives TRUE only for "true" (case ignored) and FALSE for any other text,
		// so a set but misspelled value turns validation off.
		Boolean boolPropValue = Boolean.valueOf(propValue) ;
		// The log names the exact property that matched, which tells a maintainer which of the six
		// names was in effect.
		if ( boolPropValue != null && activityContext != null ) {
			activityContext.getActivityLogger(this.getClass()).debug("com.tibco.bw.palette.amazons3.enableOutputValidation",
					"System property " + actualPropName + " is explicitly set to " + boolPropValue + " , so it takes high precedence than " +
							"com.tibco.bw.palette.amazons3.enableOutputValidation" + ", so output validation is set to " + propValue);
		}
		
		return boolPropValue ;
	}
}
