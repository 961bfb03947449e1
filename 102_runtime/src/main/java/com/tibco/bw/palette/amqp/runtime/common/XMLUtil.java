package com.tibco.bw.palette.amqp.runtime.common;

import com.tibco.bw.runtime.util.XMLUtils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.genxdm.ProcessingContext;

/**
 * XML helpers of the AMQP palette: a node as indented text, for the debug log.
 */
public class XMLUtil {

	/**
	 * Serializes the node with the given class loader as the thread's context loader, and indents the text;
	 * text that does not parse is returned as serialized.
	 */
	public static <N> String serializeNodeWithPrettyFormat(N node, ProcessingContext<N> processingContext,
			ClassLoader loader) {
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(loader);
		try {
			String xml = XMLUtils.serializeNode(node, processingContext);
			if (xml == null || xml.isEmpty()) {
				return xml;
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter result = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(result));
			return result.toString();
		} catch (Exception e) {
			return XMLUtils.serializeNode(node, processingContext);
		} finally {
			Thread.currentThread().setContextClassLoader(previous);
		}
	}
}
