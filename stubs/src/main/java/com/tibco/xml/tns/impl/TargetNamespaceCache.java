// Stand-in for the older XML library's target namespace cache: it takes the AE schema documents (.aeschema) that it is
// given and keeps their system ids; reading the AE schema format, which no file here holds, is not done.
package com.tibco.xml.tns.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

public class TargetNamespaceCache {

	private final List<String> documents = new ArrayList<String>();

	/** The ends of the names of the files that it reads. */
	public String[] getInterestingExtensions() {
		return new String[] { ".aeschema" };
	}

	/** Keeps the document's system id, and closes its stream. */
	public void documentAddedOrChanged(InputSource source) throws IOException {
		documents.add(source.getSystemId());
		if (source.getCharacterStream() != null) {
			source.getCharacterStream().close();
		}
	}

	/** The system ids of the documents that it was given, in their order. */
	public List<String> getDocuments() {
		return documents;
	}
}
