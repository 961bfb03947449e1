/*
 * Extends the runtime's serializable XML document so that a GenXDM result node also carries a long
 * start time, which is fixed at construction and read back through getStartTime.
 */
package com.tibco.bw.palette.odata.runtime.process;

import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

/**
 * Serializable XML document that also records a start time.
 */
public class ODataSerializableXMLDocument<N> extends SerializableXMLDocument<N> {

	private static final long	serialVersionUID	= 1L;
	private long				startTime;

	public ODataSerializableXMLDocument(ProcessingContext<N> context, N result, long startTime) {
		super(context, result);
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

}
