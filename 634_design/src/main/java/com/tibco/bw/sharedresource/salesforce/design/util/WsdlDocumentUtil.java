/*
 * Parses a stream into a namespace-aware DOM document, with secure processing on and DOCTYPE
 * declarations refused, and always closes the stream. It also serialises a document back to a
 * string, reporting transform failures as IOException.
 */
package com.tibco.bw.sharedresource.salesforce.design.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** Reads a WSDL (or schema) into a namespace-aware DOM document, and writes a document back as text. */
public class WsdlDocumentUtil {

	public static Document buildDocument(InputStream input) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		// Any input that contains a DOCTYPE makes parse throw, so no DTD or entity declarations
		// are ever processed.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		try {
			return factory.newDocumentBuilder().parse(input);
		} finally {
			// Runs whether parsing succeeds or throws, so the caller's stream cannot be read again
			// afterwards.
			input.close();
		}
	}

	public static String convertDocumentToString(Document document) throws IOException {
		try {
			StringWriter out = new StringWriter();
			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Sets only the encoding named in the XML declaration; the text itself is collected as
			// a Java string.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return out.toString();
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
