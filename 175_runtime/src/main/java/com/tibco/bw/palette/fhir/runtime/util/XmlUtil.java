package com.tibco.bw.palette.fhir.runtime.util;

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
 * XML helpers of the FHIR palette's runtime.
 */
public class XmlUtil {

	private XmlUtil() {
	}

	/** The node as indented XML text, for the log; the plain serialization when it cannot be indented. */
	public static <N> String serializeNodeWithPrettyFormat(N node, ProcessingContext<N> processingContext) {
		String xml = XMLUtils.serializeNode(node, processingContext);
		if (xml == null || xml.isEmpty()) {
			return xml;
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			return xml;
		}
	}
}
