/*
 * Runs an S3 Select query against one object as an asynchronous activity and returns either the
 * selected records as text or the path of a file they were written to. getExecutor builds a
 * SelectObjectContextActivityExecutor for each call; its constructor picks the S3Operator, from a
 * client resource mapped in the input or else the shared resource. run() then places that operator
 * in the currentOp thread-local around evalOutput, so selectObjectContent can reach it on the same
 * thread. evalOutput resolves the bucket and format settings, selectObjectContent builds the CSV,
 * JSON or Parquet options and the SSE-C key from the input, and a generate method drains the event
 * stream and checks for an End event. run() hands the output document, or a plugin exception built
 * from a caught error, to the notifier.
 */
package com.tibco.bw.palette.amazons3.runtime;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CSVInput;
import com.amazonaws.services.s3.model.CSVOutput;
import com.amazonaws.services.s3.model.JSONInput;
import com.amazonaws.services.s3.model.JSONOutput;
import com.amazonaws.services.s3.model.ParquetInput;
import com.amazonaws.services.s3.model.SSECustomerKey;
import com.amazonaws.services.s3.model.SelectObjectContentEvent;
import com.amazonaws.services.s3.model.SelectObjectContentEventVisitor;
import com.amazonaws.services.s3.model.SelectObjectContentResult;
import com.amazonaws.util.IOUtils;
import com.tibco.bw.palette.amazons3.model.amazons3.S3Constants;
import com.tibco.bw.palette.amazons3.model.amazons3.SelectObjectContent;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the XML node type of the process engine's model; all input and output documents are handled
 * as N through Model and MutableModel.
 */
public class SelectObjectContentActivity<N> extends
		AWSS3BasedActivity<N> implements S3Constants {

	/**
	 * Design-time settings read on every call: input and output serialization, compression type,
	 * the default bucket name and the output type that chooses text or file output.
	 */
	@Property
	public SelectObjectContent activityConfig;
	/**
	 * Used to build the S3Operator only when the input leaves amazonS3Connection null or empty.
	 */
	@Property(name = "AmazonS3Configuration")
	public Amazons3ClientConfigurationResource sharedResource;

	/**
	 * Carries the operator from run() into selectObjectContent, since evalOutput's parameters have
	 * no place for it; it is only set for the duration of one evalOutput call.
	 */
	private final ThreadLocal<S3Operator> currentOp = new ThreadLocal<S3Operator>();

	/**
	 * One instance per activity invocation: the constructor resolves the client, and run()
	 * executes the query and reports to the notifier.
	 */
	class SelectObjectContextActivityExecutor implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		/**
		 * Holds a client-setup failure from the constructor so that run() can report it through
		 * the notifier instead of the constructor throwing it.
		 */
		private Exception exception;
		/**
		 * Stays null when exception is set, which is why run() checks exception before using it.
		 */
		private S3Operator op;

		public SelectObjectContextActivityExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			// The amazonS3Connection input value is used as a resource key, not as a connection
			// itself.
			String objectKey = S3PaletteUtil.getInputParameterStringValueByName(inputData,
					processContext.getXMLProcessingContext(),
					"amazonS3Connection");
			if (objectKey != null && !"".equals(objectKey)){
				// A client resource mapped in the input overrides the shared resource
				activityLogger.debug("==================================== ClientResource Key : "+objectKey);
				ActivityResource activityResource = null;
				// The process resource takes precedence; a key present in both the process and the
				// job scope resolves to the process resource.
				if(processContext.getProcessResource(objectKey)!=null){
					activityResource = processContext.getProcessResource(objectKey);
				}else{
					activityResource = processContext.getJobResource(objectKey);
				}

				// A missing resource or one that is not a SerializableActivityResource both end in
				// the "Invalid Client Resource" error below.
				if (activityResource != null && activityResource instanceof SerializableActivityResource) {
					SerializableActivityResource objResource = (SerializableActivityResource) activityResource;
					Object awsClientObject = objResource.getResource();
					try {
						// Builds a client from temporary credentials carried by the resource; any
						// failure here is deferred into exception with its message appended.
						AmazonS3Client amazonS3Client = getS3ClientForExternalTempCredentials(awsClientObject);
						op = new S3Operator(amazonS3Client, getActivityLogger());
					}
					catch (Exception e) {
						e.printStackTrace();
						exception = new Exception("Error occurred while retrieving the Amazon AWS credentials from input : " + e.getMessage());
					}
				}else{
					exception = new Exception("Invalid Client Resource is mapped as a amazonS3Connection in the input of activity");
				}
			}
			else{
				// No connection was mapped, so the operator comes from the configured shared
				// resource.
				op = new S3Operator(sharedResource, getActivityLogger());
			}
		}

		@Override
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger
						.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
								new Object[] { "Executor run()",
										activityContext.getActivityName(),
										activityContext.getProcessName(),
										activityContext
												.getDeploymentUnitName(),
										activityContext
												.getDeploymentUnitVersion() });

				// Serializing the whole input document is done only when debug logging is on.
				String serializedNode = XMLUtils.serializeNode(inputData,processContext.getXMLProcessingContext());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {
						activityContext.getActivityName(),
						serializedNode });
			}
			try {
				// Rethrowing the deferred constructor error routes it to the final catch, so it is
				// reported as ERROR_OCCURED_INVOKE_EXECUTE_METHOD.
				if(exception!=null){
					throw exception;
				}
				N output;
				// Must be set before evalOutput, since selectObjectContent reads it; the finally
				// removes it so a reused thread does not carry this operator into a later
				// invocation.
				currentOp.set(op);
				try {
					output = evalOutput(inputData, processContext.getXMLProcessingContext(),null);
				} finally {
					currentOp.remove();
				}
				// Wraps the output node with its processing context so the notifier receives a
				// serializable document.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),output);
				notifier.setReady(wrapper);
			} catch (AmazonS3Exception exception) {
				// Exception types 1, 4 and 10 correspond to an empty bucket name, object key and
				// expression, and each becomes an Amazons3PluginException with the matching
				// message and error code.
				switch (exception.getExceptionType()) {
				case 1:
					if (activityLogger.isErrorEnabled())
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY);
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY
									.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_BUCKET_NAME_CANNOT_BE_EMPTY));
					break;
				case 4:
					if (activityLogger.isErrorEnabled())
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY);
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY
									.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_OBJECT_KEY_CANNOT_BE_EMPTY));
					break;
				case 10:
					if (activityLogger.isErrorEnabled())
						activityLogger
								.error(RuntimeMessageBundle.ERROR_OCCURED_EXPRESSION_CANNOT_BE_EMPTY);
					notifier.setReady(new Amazons3PluginException(
							activityContext,
							RuntimeMessageBundle.ERROR_OCCURED_EXPRESSION_CANNOT_BE_EMPTY
									.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_EXPRESSION_CANNOT_BE_EMPTY));
					break;
				default:
					break;
				}
			} catch (AmazonServiceException ae) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] {
											activityContext
													.getActivityName(),
											ae.getMessage() });
					ae.printStackTrace();
				}
				notifier.setReady(new AmazonS3ServiceException(
						activityContext,
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode(),
						RuntimeMessageBundle.ERROR_OCCURED_SERVICE_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] { activityContext
								.getActivityName(), ae.getMessage() }));
			} catch (AmazonClientException ace) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
									new Object[] {
											activityContext
													.getActivityName(),
											ace.getMessage() });
					ace.printStackTrace();
				}
				notifier.setReady(new AmazonS3ClientException(
						activityContext,
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD
								.getErrorCode(),
						RuntimeMessageBundle.ERROR_OCCURED_CLIENT_EXCEPTION_EXCEUTE_LOGIC_METHOD,
						new Object[] { activityContext
								.getActivityName(), ace.getMessage() }));
			} catch (Exception ex) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger
							.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
									new Object[] {
											activityContext
													.getActivityName(),
											ex.getMessage() });
					ex.printStackTrace();
				}
				notifier.setReady(new Amazons3PluginException(
						activityContext,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
								.getErrorCode(),
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { activityContext
								.getActivityName(), ex.getMessage() }));
			}
		}

	}

	/**
	 * Swaps the thread's context class loader to this class's loader for the whole query and
	 * restores the caller's loader in finally, even when the query throws.
	 */
	protected <A> N evalOutput(N inputData,
			ProcessingContext<N> processContext, Object data)
			throws AmazonS3Exception, IOException, AXSecurityException,
			Amazons3PluginSRException, AmazonClientException,
			InterruptedException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		
		try{
		String inputSerialization = activityConfig.getInputSerialization();
		String inputCompressionType = activityConfig.getInputCompressionType();
		String outputSerialization = activityConfig.getOutputSerialization();
		String bucketName = S3PaletteUtil.getInputParameterStringValueByName(
				inputData, processContext, "bucketName");
		// Only a null input value falls back to the configured bucket; an input that is present
		// but empty is kept as the empty string.
		bucketName = (bucketName == null) ? activityConfig.getBucketName() : bucketName;

		return selectObjectContent(inputData, processContext, bucketName,
				inputCompressionType, inputSerialization, outputSerialization);
		}
		finally{
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Gathers key, expression, optional byte range and SSE-C values from the input, builds the
	 * format objects for the chosen serializations, runs the query through currentOp and then
	 * delegates to the text or file output builder; it relies on run() having set currentOp.
	 */
	private N selectObjectContent(N inputData,
			ProcessingContext<N> processContext, String bucketName,
			String inputCompressionType, String inputSerialization,
			String outputSerialization) throws AmazonS3Exception,
			AXSecurityException, Amazons3PluginSRException,
			AmazonClientException, InterruptedException, IOException {
		N outputType = getSchema(processContext,
				"SelectObjectContentOutput",
				activityContext.getActivityOutputType().getTargetNamespace());
		String key = S3PaletteUtil.getInputParameterStringValueByName(inputData,
				processContext, "key");
		String expression = S3PaletteUtil.getInputParameterStringValueByName(
				inputData, processContext, "expression");
		Model<N> model = processContext.getMutableContext().getModel();
		// The range element is optional; when it is absent, start and end both stay null and are
		// passed on as null.
		N rangeNode = model.getFirstChildElementByName(inputData, null,
				"range");
		Long start = null;
		Long end = null;
		if (rangeNode != null) {
			start = S3PaletteUtil.getInputParameterLongValueByName(rangeNode,
					processContext, "start");
			end = S3PaletteUtil.getInputParameterLongValueByName(rangeNode,
					processContext, "end");
		}
		String customerEncryptionAlgorithm = S3PaletteUtil
				.getInputParameterStringValueByName(inputData, processContext,
						"customerEncryptionAlgorithm");
		String customerEncryptionKey = S3PaletteUtil
				.getInputParameterStringValueByName(inputData, processContext,
						"customerEncryptionKey");
		String customerEncryptionKeyMD5 = S3PaletteUtil
				.getInputParameterStringValueByName(inputData, processContext,
						"customerKeyMD5");

		CSVInput csvInput = null;
		CSVOutput csvOutput = null;
		JSONInput jsonInput = null;
		JSONOutput jsonOutput = null;
		ParquetInput parquetInput = null;
		// Serialization names are compared ignoring case, so "csv" and "CSV" both match; at most
		// one input branch and one output branch apply, and objects for formats not chosen stay
		// null.
		if ("Parquet".equalsIgnoreCase(inputSerialization)) {
			parquetInput = new ParquetInput();
		}
		if ("CSV".equalsIgnoreCase(inputSerialization)) {
			N inputCSVConfigNode = model.getFirstChildElementByName(inputData,
					null, "inputCSVConfig");
			// The config node may be absent, in which case getInputCSVConfig returns a CSVInput
			// with no settings applied.
			csvInput = getInputCSVConfig(inputCSVConfigNode, processContext);
		}
		if ("JSON".equalsIgnoreCase(inputSerialization)) {
			N inputJSONConfigNode = model.getFirstChildElementByName(inputData,
					null, "inputJSONConfig");
			jsonInput = getInputJSONConfig(inputJSONConfigNode, processContext);
		}
		if ("CSV".equalsIgnoreCase(outputSerialization)) {
			N outputCSVConfigNode = model.getFirstChildElementByName(inputData,
					null, "outputCSVConfig");
			csvOutput = getOutputCSVConfig(outputCSVConfigNode, processContext);
		}
		if ("JSON".equalsIgnoreCase(outputSerialization)) {
			N outputJSONConfigNode = model.getFirstChildElementByName(inputData,
					null, "outputJSONConfig");
			jsonOutput = getOutputJSONConfig(outputJSONConfigNode,
					processContext);
		}
		// An SSE-C key is built only when both key and algorithm are non-empty; with either one
		// missing, customerKey stays null and no customer key is sent.
		SSECustomerKey customerKey = null;
		if (customerEncryptionKey != null
				&& !"".equals(customerEncryptionKey)
				&& customerEncryptionAlgorithm != null
				&& !"".equals(customerEncryptionAlgorithm)) {
			customerKey = new SSECustomerKey(customerEncryptionKey);
			customerKey.setAlgorithm(customerEncryptionAlgorithm);
			// The MD5 is optional and set only when non-empty.
			if (customerEncryptionKeyMD5 != null
					&& !"".equals(customerEncryptionKeyMD5)) {
				customerKey.setMd5(customerEncryptionKeyMD5);
			}
		}
		SelectObjectContentResult result = currentOp.get().selectObjectContent(bucketName,
				key, expression, start, end, inputCompressionType,
				inputSerialization, outputSerialization, customerKey,
				csvInput, csvOutput, jsonInput, jsonOutput, parquetInput);
		// The comparison with "Text" is case-sensitive; any other output type, including null,
		// takes the file branch.
		if ("Text".equals(activityConfig.getOutputType())) {
			return generateTextOutput(processContext, outputType, result);
		} else {
			String destinationFilePath = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "destinationFilePath");
			return generateFileOutput(processContext, outputType, result,
					destinationFilePath);
		}
	}

	/**
	 * Copies the whole records stream into memory and returns it as the "result" element; the
	 * latch is used only as a flag that the visitor lowers when an End event passes during the
	 * copy.
	 */
	private N generateTextOutput(ProcessingContext<N> processContext,
			N outputType, SelectObjectContentResult result)
			throws AmazonS3Exception, InterruptedException, IOException {
		// A count of 1 means no End event seen yet; one End event brings it to 0.
		final CountDownLatch latch = new CountDownLatch(1);
		String output = "";
		try (OutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
			InputStream resultInputStream = result.getPayload()
					.getRecordsInputStream(
							new SelectObjectContentEventVisitor() {
								@Override
								public void visit(
										SelectObjectContentEvent.StatsEvent event) {
									activityLogger
											.debug("S3 Select -> Received Stats, Bytes Scanned: "
													+ event.getDetails()
															.getBytesScanned()
													+ " Bytes Processed: "
													+ event.getDetails()
															.getBytesProcessed());
								}

								/*
								 * An End Event informs that the request has
								 * finished successfully.
								 */
								@Override
								public void visit(
										SelectObjectContentEvent.EndEvent event) {
									latch.countDown();
									activityLogger
											.debug("S3 Select -> Received End Event.");
								}
							});
			// The visitor callbacks fire while this copy reads the stream, so the latch state is
			// settled once the copy returns.
			IOUtils.copy(resultInputStream, byteArrayOutputStream);
			// ByteArrayOutputStream.toString() decodes the bytes with the platform default
			// charset.
			output = byteArrayOutputStream.toString();
		}
		// Check for the End Event, which signals that all matching records
		// have been sent.
		if (latch.getCount() != 0) {
			throw new IOException("S3 Select request was incomplete as End Event was not received.");
		}

		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		// The result text is written as the "result" child of the SelectObjectContentOutput node.
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory,
				"", "result", output);

		return outputType;
	}

	/**
	 * Streams the records to destinationFilePath and returns that path as the
	 * "destinationFilePath" element; a null path makes new File throw NullPointerException, which
	 * run() reports as an invoke error.
	 */
	private N generateFileOutput(ProcessingContext<N> processContext,
			N outputType, SelectObjectContentResult result,
			String destinationFilePath) throws AmazonS3Exception, IOException,
			InterruptedException {
		final CountDownLatch latch = new CountDownLatch(1);
		// FileOutputStream replaces an existing file at this path. The stream is closed before
		// checking the latch, so the file is complete when the path is returned.
		try (SelectObjectContentResult selectResult = result;
				OutputStream fileOutputStream = new FileOutputStream(new File(
				destinationFilePath))) {
			// Events are delivered through the visitor while the copy below reads the stream,
			// exactly as in generateTextOutput.
			InputStream resultInputStream = result.getPayload()
					.getRecordsInputStream(
							new SelectObjectContentEventVisitor() {
								@Override
								public void visit(
										SelectObjectContentEvent.StatsEvent event) {
									activityLogger
											.debug("S3 Select -> Received Stats, Bytes Scanned: "
													+ event.getDetails()
															.getBytesScanned()
													+ " Bytes Processed: "
													+ event.getDetails()
															.getBytesProcessed());
								}

								/*
								 * An End Event informs that the request has
								 * finished successfully.
								 */
								@Override
								public void visit(
										SelectObjectContentEvent.EndEvent event) {
									latch.countDown();
									activityLogger
											.debug("S3 Select -> Received End Event.");
								}
							});
			// Records are written directly to the file without being held in memory.
			IOUtils.copy(resultInputStream, fileOutputStream);
		}
		// Fails if the End event has not been received, as in generateTextOutput.
		if (latch.getCount() != 0) {
			throw new IOException("S3 Select request was incomplete as End Event was not received.");
		}

		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();

		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		// The output carries only the path given as input, not the data.
		addStringValueToOutPutNode(outputType, mutableModel, nodeFactory,
				"", "destinationFilePath", destinationFilePath);

		return outputType;
	}

	/**
	 * Maps the optional inputCSVConfig node onto a CSVInput; a null node yields a CSVInput with
	 * nothing set, and each string field is applied only when non-empty, so an empty value leaves
	 * the SDK default in place.
	 */
	private CSVInput getInputCSVConfig(N inputData,
			ProcessingContext<N> processContext) {
		CSVInput csvInput = new CSVInput();
		if (inputData != null) {

			String commentsChar = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "commentsChar");
			if (commentsChar != null && !"".equals(commentsChar)) {
				csvInput.setComments(commentsChar);
			}
			String fieldDelimiter = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "fieldDelimiter");
			if (fieldDelimiter != null && !"".equals(fieldDelimiter)) {
				csvInput.setFieldDelimiter(fieldDelimiter);
			}
			String fileHeaderInfo = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "fileHeaderInfo");
			if (fileHeaderInfo != null && !"".equals(fileHeaderInfo)) {
				csvInput.setFileHeaderInfo(fileHeaderInfo);
			}
			String quoteChar = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "quoteChar");
			if (quoteChar != null && !"".equals(quoteChar)) {
				csvInput.setQuoteCharacter(quoteChar);
			}
			String quoteEscapeChar = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "quoteEscapeChar");
			if (quoteEscapeChar != null && !"".equals(quoteEscapeChar)) {
				csvInput.setQuoteEscapeCharacter(quoteEscapeChar);
			}
			String recordDelimiter = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "recordDelimiter");
			if (recordDelimiter != null && !"".equals(recordDelimiter)) {
				csvInput.setRecordDelimiter(recordDelimiter);
			}
			// Unlike the string fields, this flag is always applied, so an absent element sets
			// whatever the boolean reader returns for it.
			boolean allowQuotedRecordDelimiter = S3PaletteUtil
					.getInputParameterBooleanValueByName(inputData,
							processContext, "allowQuotedRecordDelimiter");
			csvInput.setAllowQuotedRecordDelimiter(allowQuotedRecordDelimiter);
		}
		return csvInput;
	}

	/**
	 * Same pattern as getInputCSVConfig for the outputCSVConfig node: null node gives a CSVOutput
	 * with nothing set, and empty strings are treated as unset.
	 */
	private CSVOutput getOutputCSVConfig(N inputData,
			ProcessingContext<N> processContext) {
		CSVOutput csvOutput = new CSVOutput();
		if (inputData != null) {

			String fieldDelimiter = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "fieldDelimiter");
			if (fieldDelimiter != null && !"".equals(fieldDelimiter)) {
				csvOutput.setFieldDelimiter(fieldDelimiter);
			}
			String quoteChar = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "quoteChar");
			if (quoteChar != null && !"".equals(quoteChar)) {
				csvOutput.setQuoteCharacter(quoteChar);
			}
			String quoteEscapeChar = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "quoteEscapeChar");
			if (quoteEscapeChar != null && !"".equals(quoteEscapeChar)) {
				csvOutput.setQuoteEscapeCharacter(quoteEscapeChar);
			}
			String recordDelimiter = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "recordDelimiter");
			if (recordDelimiter != null && !"".equals(recordDelimiter)) {
				csvOutput.setRecordDelimiter(recordDelimiter);
			}
			// quoteFields is passed to the SDK as the given string without local checking.
			String quoteFields = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "quoteFields");
			if (quoteFields != null && !"".equals(quoteFields)) {
				csvOutput.setQuoteFields(quoteFields);
			}
		}
		return csvOutput;
	}

	/**
	 * A null node or empty jsonType leaves the JSONInput type unset.
	 */
	private JSONInput getInputJSONConfig(N inputData,
			ProcessingContext<N> processContext) {
		JSONInput jsonInput = new JSONInput();
		if (inputData != null) {

			String jsonType = S3PaletteUtil.getInputParameterStringValueByName(
					inputData, processContext, "jsonType");
			if (jsonType != null && !"".equals(jsonType)) {
				jsonInput.setType(jsonType);
			}
		}
		return jsonInput;
	}

	/**
	 * Only recordDelimiter is read for JSON output; a null node or empty value leaves it unset.
	 */
	private JSONOutput getOutputJSONConfig(N inputData,
			ProcessingContext<N> processContext) {
		JSONOutput jsonOutput = new JSONOutput();
		if (inputData != null) {

			String recordDelimiter = S3PaletteUtil
					.getInputParameterStringValueByName(inputData,
							processContext, "recordDelimiter");
			if (recordDelimiter != null && !"".equals(recordDelimiter)) {
				jsonOutput.setRecordDelimiter(recordDelimiter);
			}
		}
		return jsonOutput;
	}

	/**
	 * A new executor is created for each invocation, so the client-resource lookup in its
	 * constructor runs here, before run() is called.
	 */
	@Override
	protected Runnable getExecutor(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		return new SelectObjectContextActivityExecutor(notifier, input,
				processContext);
	}
}
