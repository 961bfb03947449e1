/*
 * Fault for MongoDB activities named JSONParseException in the MongoDBExceptions schema namespace;
 * buildFault asks the base class for the fault message element and then fills it with setData, and
 * the constructor only forwards its arguments.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class JSONParseException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> JSONParseException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "JSONParseException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N jsonParseException = createFaultMessageElement(pcx);
		setData(jsonParseException);
	}

}
