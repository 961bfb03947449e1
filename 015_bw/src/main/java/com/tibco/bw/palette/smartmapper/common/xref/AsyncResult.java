package com.tibco.bw.palette.smartmapper.common.xref;

/**
 * The result of one call queued in a batch: known once the batch has run. A call that failed gives its
 * exception instead.
 */
public class AsyncResult {

	private Object object;
	private XRefException exception;

	public Object getObject() throws XRefException {
		if (exception != null) {
			throw exception;
		}
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setException(XRefException exception) {
		this.exception = exception;
	}
}
