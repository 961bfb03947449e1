package com.tibco.bw.palette.sfbulk2.runtime;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

/**
 * This extended SerializableXMLDocument additionally carries a
 * BulkSubsetResultInfo alongside the document.
 *
 */
public class BulkSerializableXMLDocument<N> extends SerializableXMLDocument<N> {
	
	/**
	 * Keep this value fixed, or instances serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = -4383270978501369512L;
	
	/**
	 * Serializable subset info attached to the document.
	 */
	private BulkSubsetResultInfo subsetInfoSerializable;
	
	/**
	 * The subset info is stored exactly as given, including null.
	 */
	public BulkSerializableXMLDocument(ProcessingContext<N> pcx, N doc, BulkSubsetResultInfo subsetInfoSerializable){
		super(pcx, doc);
		this.subsetInfoSerializable = subsetInfoSerializable;
	}

	
	public BulkSubsetResultInfo getSubsetInfoSerializable(){
		return subsetInfoSerializable;
	}

}
