/*
 * Fault for MongoDB activities named MongoException in the MongoDBExceptions schema namespace; the
 * constructor forwards context, fault code and message, and buildFault creates the fault message
 * element before filling it with setData.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class MongoException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> MongoException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "MongoException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N mongoException = createFaultMessageElement(pcx);
		setData(mongoException);
	}
}
