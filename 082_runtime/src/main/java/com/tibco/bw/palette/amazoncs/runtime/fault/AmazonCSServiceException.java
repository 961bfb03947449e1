/*
 * Supplies the service fault in the same way as its sibling faults: a code and message go to the
 * base class, and the element name is a constant QName in the palette's target namespace.
 */
package com.tibco.bw.palette.amazoncs.runtime.fault;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * The palette's AmazonCSServiceException fault: its code and message.
 */
public class AmazonCSServiceException extends AmazonCSActivityBaseException {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once for the class and returned by getFaultElementQName for every instance.
	 */
	public static final QName FAULT_ELEMENT_QNAME = new QName(AWSConstants.TARGET_NS, "AmazonCSServiceException");

	public <N> AmazonCSServiceException(ActivityContext<N> context, Integer code, BundleMessage lb, Object... params) {
		super(context, code, lb, params);
	}

	public <N> AmazonCSServiceException(ActivityContext<N> context, int code, String message) {
		super(context, String.valueOf(code), message);
	}

	@Override
	public QName getFaultElementQName() {
		return FAULT_ELEMENT_QNAME;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
	}
}
