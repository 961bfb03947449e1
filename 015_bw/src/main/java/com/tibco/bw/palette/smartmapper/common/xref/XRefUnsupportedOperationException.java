package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * An operation that the store does not offer.
 */
public class XRefUnsupportedOperationException extends XRefException {

	public XRefUnsupportedOperationException(String message) {
		super("ERR_UNSUPPORTED_OPERATION", message);
	}
}
