// Stand-in for the older XML data API's serializer: writes a node as XML text, without declaration.
package com.tibco.xml.datamodel.helpers;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.DomXiNode;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public final class XiSerializer {

	private XiSerializer() {
	}

	public static String serialize(XiNode node) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(((DomXiNode) node).getDomNode()), new StreamResult(w));
			return w.toString();
		} catch (TransformerException e) {
			throw new IllegalStateException("cannot write " + node + ": " + e.getMessage(), e);
		}
	}

	/** Writes the node as an XML file (with its declaration, in that encoding, UTF-8 for null), indented when asked. */
	public static void serialize(XiNode node, java.io.Writer writer, String encoding, boolean indent) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, encoding == null ? "UTF-8" : encoding);
			t.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
			t.transform(new DOMSource(((DomXiNode) node).getDomNode()), new StreamResult(writer));
		} catch (TransformerException e) {
			throw new IllegalStateException("cannot write " + node + ": " + e.getMessage(), e);
		}
	}
}
