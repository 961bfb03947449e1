/*
 * A plain JsonRef built straight from a document URI and a JSON pointer, with every URI form
 * derived from these two fields.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.JsonRef;

public class TempJsonRef implements JsonRef {

	@Override
	public String getIdentifier() {
		if(jsonPointer != null)
			return jsonPointer.substring(jsonPointer.lastIndexOf('/') + 1);
		return null;
	}

	@Override
	public String getJsonPointer() {
		return jsonPointer;
	}

	@Override
	public String getFragmentId() {
		return "#" + jsonPointer;
	}

	@Override
	public String getDocumentURI() {
		return documentURI;
	}

	@Override
	public String getAbsoluteURI() {
		return documentURI + "#" + jsonPointer;
	}

	private final String documentURI;
	private final String jsonPointer;
	
	private static final String HASH = "#";
	
	public TempJsonRef(String documentURI, String jsonPointer) {
		this.documentURI = documentURI;
		this.jsonPointer = jsonPointer;
	}
	
}
