/*
 * Extends the serializable XML document with a BulkGetResultSubsetInfo, so a result document and
 * its batch-subset state are passed together. The info is assigned only in the constructor and
 * read through its getter.
 */
package com.tibco.bw.palette.sfbulk.runtime;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

public class BulkSerializableXMlDocument<N> extends SerializableXMLDocument<N> {

	private static final long serialVersionUID = 8465485970463604938L;
	
	private BulkGetResultSubsetInfo subsetInfoSerializable;

	public BulkSerializableXMlDocument(ProcessingContext<N> pcx, N node, BulkGetResultSubsetInfo resourceRO) {
		super(pcx, node);
		this.subsetInfoSerializable = resourceRO;
	}

	public BulkGetResultSubsetInfo getSubsetInfoSerializable() {
		return subsetInfoSerializable;
	}	
}
