package com.tibco.bw.palette.parse.runtime;

import com.tibco.bw.palette.parse.runtime.exceptions.ParsePluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.dataformat.runtime.DataFormatResource;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;

/**
 * <code>ParsePaletteRuntimeHelper</code> is an Helper class for Parse Plug-in
 * related to runtime operations
 * 
 * 
 */
public class ParsePaletteRuntimeHelper {
	/**
	 * Namespace prefix for the generated output. It is not referenced anywhere in this class.
	 */
	public static final String XML_STRING = "xml";
	public static final String NS0_STRING = "ns0";
	public static final int BUFFERSIZE = 1000;

	/**
	 * Fetch the Value of Child Element Tag Value of a given Processing Context "pcx",
	 * Input Parent Tag is defined by "input" parameter, whereas the input child
	 * tag to parse is defined by "elementName" parameter
	 * 
	 * @param <N>
	 * @param elementName
	 * @param input
	 * @param pcx
	 * @return the string value of the child element, or null if it is absent
	 */
	public static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx) {

		Model<N> model = pcx.getModel();
		// Only the first child with this local name is read. Later siblings with the same name are
		// ignored.
		N node = model.getFirstChildElementByName(input, null, elementName);
		Object value = null;
		if (node != null) {
			value = model.getStringValue(node);
		}
		// Stays null when the child element is absent.
		return (String) value;
	}

	/**
	 * Builds a document that holds a single empty element, named by outputClass in the pluginId
	 * namespace.
	 */
	public static <N> N generateOutputNode(ProcessingContext<N> processingContext, String pluginId, String outputClass) {

		FragmentBuilder<N> builder = processingContext.newFragmentBuilder();
		// The document is started before the try so the endDocument in finally always has a
		// matching start.
		builder.startDocument(null, XML_STRING);
		try {
			builder.startElement(pluginId, outputClass, "");
			builder.endElement();

		} finally {

			builder.endDocument();
		}

		return builder.getNode();
	}

	/**
	 * Creates a new ErrorString element holding the given text and appends it
	 * to the given element of the <code>MutableModel</code>
	 * 
	 * @param <N>
	 * @param factory
	 * @param rowsElementRef
	 * @param lineBuf
	 * @param outputModel
	 */

	public static <N> void getErrorNode(NodeFactory<N> factory, N rowsElementRef, String lineBuf,
			MutableModel<N> outputModel) {
		N childNode = null;
		// The text is attached to the new element before that element is appended to
		// rowsElementRef.
		childNode = factory.createElement("", "ErrorString", "");
		N valueNode = factory.createText(lineBuf);
		outputModel.appendChild(childNode, valueNode);
		outputModel.appendChild(rowsElementRef, childNode);
	}

	/**
	 * Fetches the schema element from the given data format resource.
	 * 
	 * @param dataFormatConfiguration
	 * @param activityContext
	 * @return the schema element
	 * @throws ParsePluginException
	 */
	public static ElementDefinition getSchemaElement(DataFormatResource dataFormatConfiguration,
			ActivityContext activityContext) throws ParsePluginException {

		ElementDefinition root = null;
		try {
			  root = dataFormatConfiguration.getSchemaElement();
		} catch (Exception ex) {
			// Only the message of the cause is kept. The cause itself is not attached to the
			// fault.
			throw new ParsePluginException(activityContext,
					"Exception while trying to fetch InputSchema from Schema Cache logic : " + ex.getMessage());

		}
		return root;
	}
}
