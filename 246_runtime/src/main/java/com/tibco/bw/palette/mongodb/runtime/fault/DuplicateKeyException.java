/*
 * Fault for MongoDB activities; the constructor hands context, fault code and message to the base
 * class, and buildFault creates the fault message element and fills it with setData under the
 * DuplicateKeyException name in the MongoDBExceptions namespace.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class DuplicateKeyException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> DuplicateKeyException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "DuplicateKeyException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N duplicateKeyException = createFaultMessageElement(pcx);
		setData(duplicateKeyException);
	}

}
