// Stand-in for the older XML library's target namespace cache: it reads the AE schema documents (.aeschema) that it is
// given, as XML, and keeps them by system id.
package com.tibco.xml.tns.impl;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TargetNamespaceCache {

	private final Map<String, Document> documents = new LinkedHashMap<String, Document>();

	/** The ends of the names of the files that it reads. */
	public String[] getInterestingExtensions() {
		return new String[] { ".aeschema" };
	}

	/** Reads the document (namespace aware) under its system id, and closes its stream. */
	public void documentAddedOrChanged(InputSource source) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			documents.put(source.getSystemId(), factory.newDocumentBuilder().parse(source));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(source.getSystemId() + ": " + e.getMessage(), e);
		} finally {
			if (source.getCharacterStream() != null) {
				source.getCharacterStream().close();
			}
		}
	}

	/** The documents that it was given, by system id, in their order. */
	public Map<String, Document> getDocuments() {
		return documents;
	}
}
