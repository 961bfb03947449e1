package com.tibco.bw.palette.amazons3.runtime.util;

import com.tibco.bw.runtime.ActivityContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.xml.sax.InputSource;

/**
 * Static helpers that turn JAXB objects into nodes and read typed parameters and config objects
 * from activity input nodes. Child lookups match by local name with a null namespace.
 */
public class S3PaletteUtil {

	/**
	 * This API parses the provided JAXB object and retrieves its child element.
	 *
	 * @param <N>
	 *            Node
	 * @param className
	 *            the class name of the JAXB object
	 * @param object
	 *            the object provided
	 * @param processingContext
	 *            The ProcessingContext object
	 * @return N
	 *             This returns the first child of the marshalled node
	 * @throws JAXBException
	 *             thrown when the marshalling of given JAXB object fails
	 * @throws IOException
	 *             thrown when the parsing of the marshalled XML fails
	 */
	public static <N> N parseObjtoN(Class<?> className, Object object,
			ProcessingContext<N> processingContext) throws JAXBException,
			IOException {
		N result = null;
		// JAXB finds its implementation through the thread context class loader. That loader is
		// switched to this class's loader for the call and restored in finally.
		ClassLoader startingClassLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				S3PaletteUtil.class.getClassLoader());
		ByteArrayInputStream inputStream = null;
		try {
			// marshal the object to XML and parse it into a new document
			JAXBContext context = JAXBContext.newInstance(className);
			Marshaller m = context.createMarshaller();
			// The marshalled text is encoded as UTF-8 below, so the declared encoding must stay
			// the same.
			m.setProperty("jaxb.encoding", "UTF-8");
			java.io.StringWriter sw = new StringWriter();
			m.marshal(object, sw);

			// Round trip through text: the object is marshalled to a String, then parsed by the
			// processing context's document handler to get a node of type N.
			inputStream = new ByteArrayInputStream(sw.toString().getBytes(
					"UTF-8"));
			InputSource inputSource = new InputSource(inputStream);
			DocumentHandler<N> dom2 = processingContext.newDocumentHandler();
			N inputDocument = null;
			inputDocument = dom2.parse(inputSource, null);

			result = inputDocument;
		} catch (JAXBException e) {
			throw e;
		} catch (java.io.IOException e) {
			throw e;
		} finally {
			// Runs on success and on failure, so the thread never keeps this loader.
			Thread.currentThread().setContextClassLoader(
					startingClassLoader);
		}
		// result is the document node, and its first child element is the marshalled root.
		Model<N> m = processingContext.getMutableContext().getModel();
		N resultElement = m.getFirstChildElement(result);
		return resultElement;
	}

	/**
	 * This API provides the passed element as a schema. After an Activity
	 * successfully processes data, the Activity must send the runtime engine an
	 * XML document which validates the output schema.
	 *
	 * @param <N>
	 *            Node
	 * @param pcx
	 *            The ProcessingContext object
	 * @param elementName
	 *            the element to be provided as Schema
	 * @param targetNamespace
	 *            Target Namespace
	 * @return N
	 *             This returns the created element
	 */
	public static <N> N getSchema(ProcessingContext<N> pcx, String elementName, String targetNamespace) {
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();

		// Builds a document holding one empty element in targetNamespace with the prefix "tns".
		builder.startDocument(null, "xml");
		try {
			builder.startElement(targetNamespace, elementName, "tns");
			builder.endElement();
		} finally {
			// endDocument runs even when startElement fails, so the builder is always closed.
			builder.endDocument();
		}

		N output = builder.getNode();
		// The wrapping document is dropped and only the element is returned.
		N activityOutput = model.getFirstChild(output);

		return activityOutput;
	}

	/**
	 * Retrieves the parameter of the specified name from the input node and
	 * returns the value for that parameter.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @return the value of the specified parameter, or null if the parameter is
	 *         not present or has not been initialized.
	 */
	public static <N> String getInputParameterStringValueByName(N inputData,
			ProcessingContext<N> processContext, String parameterName) {
		Model<N> model = processContext.getMutableContext().getModel();
		// Only the first matching child is read, and later duplicates are ignored.
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (parameter == null) {
			return null;
		}
		// Whitespace-only content becomes "", which differs from the null returned when the
		// element is missing.
		return model.getStringValue(parameter).trim();
	}

	/**
	 * Retrieves the Binary Content parameter of the specified name from the
	 * input node and returns the value for that parameter.
	 *
	 * @param <N>
	 *            Node
	 * @param <A>
	 *            AtomValue
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @param activityContext
	 *            The ActivityContext object for which this method is invoked.
	 * @return the value of the specified parameter, or null if the parameter is
	 *         not present or has not been initialized.
	 */
	public static <N, A> byte[] getInputParameterBinaryContentValueByName(
			N inputData, ProcessingContext<N> processContext,
			String parameterName, ActivityContext<N> activityContext)
			throws AtomCastException {
		// Stays null when the element is absent.
		byte[] binaryContent = null;
		// The typed context is needed to read the element's typed value rather than its text.
		TypedContext<N, A> tc = processContext.getTypedContext(null);
		TypedModel<N, A> model = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N content = model.getFirstChildElementByName(inputData, null,
				parameterName);
		if (content != null) {
			// The value is unwrapped as a single atom and read as base64Binary. A value of another
			// type surfaces as the declared AtomCastException.
			A typedValue = atomBridge.unwrapAtom(model.getValue(content));
			binaryContent = atomBridge.getBase64Binary(typedValue);
		}
		return binaryContent;
	}

	/**
	 * Retrieves the parameter of the specified name of the boolean type from
	 * the input node and returns the value for that parameter.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @return the value of the specified parameter, or false if the parameter is
	 *         not present.
	 */
	public static <N> boolean getInputParameterBooleanValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		boolean value = false;
		if (parameter == null) {
			return value;
		}
		// Not trimmed. parseBoolean is true only for "true" in any case, so " true", "1" or an
		// empty element all give false.
		String valueStr = model.getStringValue(parameter);
		value = Boolean.parseBoolean(valueStr);
		return value;
	}

	/**
	 * Retrieves the parameter of the specified name of the integer type from
	 * the input node and returns the value for that parameter.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @return the value of the specified parameter, or -1 if the parameter is
	 *         not present.
	 */
	public static <N> int getInputParameterIntValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		// -1 marks absence, so a caller cannot tell a missing element from an explicit -1.
		int value = -1;
		if (parameter == null) {
			return value;
		}
		String valueStr = model.getStringValue(parameter);
		// Not trimmed. Surrounding whitespace, an empty element or a value past the int range such
		// as "2147483648" throws NumberFormatException.
		value = Integer.parseInt(valueStr);
		return value;
	}

	/**
	 * Retrieves the parameter of the specified name of the long type from the
	 * input node and returns the value for that parameter.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @return the value of the specified parameter, or -1 if the parameter is
	 *         not present.
	 */
	public static <N> long getInputParameterLongValueByName(N inputData,
			ProcessingContext<N> processingContext, String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		N parameter = model.getFirstChildElementByName(inputData, null,
				parameterName);
		// -1 marks absence, as in the int variant.
		long value = -1;
		if (parameter == null) {
			return value;
		}
		String valueStr = model.getStringValue(parameter);
		// Same parsing rules as the int variant: untrimmed text, with NumberFormatException on
		// whitespace, empty or out-of-range input.
		value = Long.parseLong(valueStr);
		return value;
	}

	/**
	 * Retrieves the string values of all occurrences of the node specified by
	 * <code>parameterName</code> and creates a list of these values. If the
	 * parameter name is expected to be unique or if only the first value is to
	 * be returned, the <code>getInputParameterStringValueByName</code> method
	 * should be used instead.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param parameterName
	 *            The name of the parameter to retrieve.
	 * @return a list of values of the specified parameter, or an empty list if
	 *         the parameter is not present.
	 */
	public static <N> List<String> getDuplicatedNodeStringValuesAsList(
			N inputData, ProcessingContext<N> processingContext,
			String parameterName) {
		Model<N> model = processingContext.getMutableContext().getModel();
		List<String> parametersList = new ArrayList<String>();
		// Keeps document order, trims every value and keeps empty values.
		Iterable<N> parameterNodes = model.getChildElementsByName(inputData,
				null, parameterName);
		for (N parameterNode : parameterNodes) {
			String parameterValue = model.getStringValue(parameterNode).trim();
			parametersList.add(parameterValue);
		}
		return parametersList;
	}

	/**
	 * Utility for isEmpty on a value
	 *
	 * @param value
	 *            String
	 * @return true if the value is null or empty
	 */
	public static boolean isEmpty(String value) {
		// Whitespace-only strings do not count as empty. The order of the two tests is harmless,
		// because "".equals(null) is false.
		if ("".equals(value) || value == null) {
			return true;
		}
		return false;
	}

	/**
	 * This method parses the values of the User-defined meta-data (variable
	 * size) and returns the key-values pair.
	 *
	 * @param <N>
	 *            Node
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @return key-values pair of meta-data
	 */
	public static <N> Map<String, String> getMetadataMap(N inputData,
			ProcessingContext<N> processingContext) {
		Model<N> model = processingContext.getMutableContext().getModel();
		Map<String, String> msgAttrs = new HashMap<String, String>();

		// Entries are sibling elements named exactly "meatadataAttributes", each holding a key
		// child and a value child.
		N msgAttrsNode = model.getFirstChildElementByName(inputData, null,
				"meatadataAttributes");

		while (msgAttrsNode != null) {
			String attrName = S3PaletteUtil.getInputParameterStringValueByName(
					msgAttrsNode, processingContext, "key");
			String attrValue = S3PaletteUtil
					.getInputParameterStringValueByName(msgAttrsNode,
							processingContext, "value");
			// A repeated key overwrites the earlier one, so the last entry wins. A missing key or
			// value child stores null, which HashMap accepts.
			msgAttrs.put(attrName, attrValue);
			// The walk is by name, so unrelated elements between entries are skipped.
			msgAttrsNode = model.getNextSiblingElementByName(msgAttrsNode, null,
					"meatadataAttributes");
		}
		return msgAttrs;
	}

	/**
	 * This method reads the various server side attributes from the input and
	 * returns a config object
	 *
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param isCopyOps
	 *            true in case of Copy Activities else false
	 * @return ServersideEncryptConfig
	 */
	public static <N> ServersideEncryptConfig getSSEConfig(N inputData,
			ProcessingContext<N> processingContext, boolean isCopyOps) {
		ServersideEncryptConfig sseConfig = new ServersideEncryptConfig();
		Model<N> model = processingContext.getMutableContext().getModel();
		N sseAdvancedNode = model.getFirstChildElementByName(inputData, null,
				"serversideEncryptAdvanced");
		// Without the serversideEncryptAdvanced element every field keeps its default: false flags
		// and null strings.
		if (sseAdvancedNode != null) {
			// Both the KMS flag and the customer-provided flag are copied as given, and both may
			// be true at once.
			sseConfig.setUseServersideEncryptKMS(S3PaletteUtil
					.getInputParameterBooleanValueByName(sseAdvancedNode,
							processingContext, "useServersideEncryptKMS"));
			sseConfig
					.setServersideEncryptKMSKeyID(S3PaletteUtil
							.getInputParameterStringValueByName(
									sseAdvancedNode, processingContext,
									"serversideEncryptKMSKeyID"));
			sseConfig.setUseServersideEncryptCustomerProvided(S3PaletteUtil
					.getInputParameterBooleanValueByName(sseAdvancedNode,
							processingContext,
							"useServersideEncryptCustomerProvided"));
			// Copy operations put the source key settings into the customer fields and the target
			// settings into the destination fields. Other operations read one set, and the
			// destination fields stay null.
			if (isCopyOps) {
				sseConfig
						.setCustomerEncryptionAlgorithm(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"sourceCustomerEncryptionAlgorithm"));
				sseConfig
						.setCustomerEncryptionKey(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"sourceCustomerEncryptionKey"));
				sseConfig.setCustomerKeyMD5(S3PaletteUtil
						.getInputParameterStringValueByName(sseAdvancedNode,
								processingContext, "sourceCustomerKeyMD5"));
				sseConfig
						.setDestinationCustomerEncryptionAlgorithm(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"destinationCustomerEncryptionAlgorithm"));
				sseConfig
						.setDestinationCustomerEncryptionKey(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"destinationCustomerEncryptionKey"));
				sseConfig.setDestinationCustomerKeyMD5(S3PaletteUtil
						.getInputParameterStringValueByName(sseAdvancedNode,
								processingContext, "destinationCustomerKeyMD5"));
			} else {
				sseConfig
						.setCustomerEncryptionAlgorithm(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"customerEncryptionAlgorithm"));
				sseConfig
						.setCustomerEncryptionKey(S3PaletteUtil
								.getInputParameterStringValueByName(
										sseAdvancedNode, processingContext,
										"customerEncryptionKey"));
				sseConfig.setCustomerKeyMD5(S3PaletteUtil
						.getInputParameterStringValueByName(sseAdvancedNode,
								processingContext, "customerKeyMD5"));
			}
		}
		return sseConfig;
	}

	/**
	 * This method reads the various pre-signed URL server side encryption
	 * attributes from the input and returns a config object
	 *
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @return PresignedURLSSEConfig
	 */
	public static <N> PresignedURLSSEConfig getPresignedURLSSEConfig(
			N inputData, ProcessingContext<N> processingContext) {
		PresignedURLSSEConfig sseConfig = new PresignedURLSSEConfig();
		Model<N> model = processingContext.getMutableContext().getModel();
		N sseConfigNode = model.getFirstChildElementByName(inputData, null,
				"serversideEncryptConfig");
		// Without this element all four fields stay null. Each child present is stored trimmed.
		if (sseConfigNode != null) {
			sseConfig.setKmsCmkId(S3PaletteUtil
					.getInputParameterStringValueByName(sseConfigNode,
							processingContext, "kmsCmkId"));

			sseConfig.setSseAlgorithm(S3PaletteUtil
					.getInputParameterStringValueByName(sseConfigNode,
							processingContext, "sseAlgorithm"));

			sseConfig.setSseCustomerKey(S3PaletteUtil
					.getInputParameterStringValueByName(sseConfigNode,
							processingContext, "sseCustomerKey"));

			sseConfig
					.setSseCustomerKeyAlgorithm(S3PaletteUtil
							.getInputParameterStringValueByName(sseConfigNode,
									processingContext,
									"sseCustomerKeyAlgorithm"));
		}
		return sseConfig;
	}

	/**
	 * This method reads the transfer manager params in case of upload or copy
	 * operations
	 * 
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @param isCopyOps
	 *            true in case of Copy Activities else false
	 * @return TransferManagerConfig
	 */
	public static <N> TransferManagerConfig getTransferManagerConfig(
			N inputData, ProcessingContext<N> processingContext,
			boolean isCopyOps) {
		TransferManagerConfig config = new TransferManagerConfig();
		Model<N> model = processingContext.getMutableContext().getModel();
		N transferManagerConfigNode = model.getFirstChildElementByName(
				inputData, null, "transferManagerConfig");
		// Without this element the config stays as constructed. A missing numeric child gives -1,
		// and a missing boolean child gives false.
		if (transferManagerConfigNode != null) {
			// Upload and copy read part size, threshold and thread count from different child
			// names. alwaysCalculateMultipartMd5 is read only for uploads.
			if (!isCopyOps) {
				config.setUseTransferManager(S3PaletteUtil
						.getInputParameterBooleanValueByName(
								transferManagerConfigNode, processingContext,
								"useTransferManager"));
				config.setMinPartSize(S3PaletteUtil
						.getInputParameterLongValueByName(
								transferManagerConfigNode, processingContext,
								"minUploadPartSize"));
				config.setMultipartThreshold(S3PaletteUtil
						.getInputParameterLongValueByName(
								transferManagerConfigNode, processingContext,
								"multipartUploadThreshold"));
				config.setAlwaysCalculateMultipartMd5(S3PaletteUtil
						.getInputParameterBooleanValueByName(
								transferManagerConfigNode, processingContext,
								"alwaysCalculateMultipartMd5"));
				config.setThreadCount(S3PaletteUtil
						.getInputParameterIntValueByName(
								transferManagerConfigNode, processingContext,
								"uploadThreadCount"));

			} else {
				config.setUseTransferManager(S3PaletteUtil
						.getInputParameterBooleanValueByName(
								transferManagerConfigNode, processingContext,
								"useTransferManager"));
				config.setMinPartSize(S3PaletteUtil
						.getInputParameterLongValueByName(
								transferManagerConfigNode, processingContext,
								"minCopyPartSize"));
				config.setMultipartThreshold(S3PaletteUtil
						.getInputParameterLongValueByName(
								transferManagerConfigNode, processingContext,
								"multipartCopyThreshold"));
				config.setThreadCount(S3PaletteUtil
						.getInputParameterIntValueByName(
								transferManagerConfigNode, processingContext,
								"copyThreadCount"));
			}
		}
		return config;
	}
	
	/**
	 * This method reads the transfer manager params in case of download
	 * operations
	 * @param inputData
	 *            The input XML document containing the parameter (node).
	 * @param processingContext
	 *            ProcessingContext
	 * @return TransferManagerDownloadConfig
	 */
	public static <N> TransferManagerDownloadConfig getTransferManagerDownloadConfig(
			N inputData, ProcessingContext<N> processingContext) {
		TransferManagerDownloadConfig config = new TransferManagerDownloadConfig();
		Model<N> model = processingContext.getMutableContext().getModel();
		N transferManagerConfigNode = model.getFirstChildElementByName(
				inputData, null, "transferManagerConfig");
		// Same rules as getTransferManagerConfig: absent children give false or -1, and an absent
		// element leaves the config as constructed.
		if (transferManagerConfigNode != null) {
			config.setUseTransferManager(S3PaletteUtil
					.getInputParameterBooleanValueByName(
							transferManagerConfigNode, processingContext,
							"useTransferManager"));
			config.setDisableParallelDownloads(S3PaletteUtil
					.getInputParameterBooleanValueByName(
							transferManagerConfigNode, processingContext,
							"disableParallelDownloads"));
			config.setDownloadThreadCount(S3PaletteUtil
					.getInputParameterIntValueByName(
							transferManagerConfigNode, processingContext,
							"downloadThreadCount"));
		}
		return config;
	}
}
