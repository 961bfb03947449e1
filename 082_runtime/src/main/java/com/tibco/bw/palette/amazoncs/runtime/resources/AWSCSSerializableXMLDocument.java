package com.tibco.bw.palette.amazoncs.runtime.resources;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

/**
 * Object of this class acts as container of the output xml document and resources allocated by the activity
 *
 * @param <N>
 */
public class AWSCSSerializableXMLDocument<N> extends SerializableXMLDocument<N> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the caller's list by reference, so changes made through either side are shared.
	 */
	private List<JavaSerializableActivityResourceImpl> resources;
	public AWSCSSerializableXMLDocument(ProcessingContext<N> processingContext,N outputNode,List<JavaSerializableActivityResourceImpl> resources) {
		super(processingContext,outputNode);
		this.resources = resources;
	}
	/**
	 * Reads back the node given at construction through the superclass.
	 */
	public N getXMLOutputDocument(ProcessingContext<N> ptx)
			throws IOException {
		return super.getXMLDocument(ptx);
	}

	public List<JavaSerializableActivityResourceImpl> getResources() {
		return resources;
	}

}
