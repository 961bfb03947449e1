/*
 * Fault for MongoDB activities named NetWorkException in the MongoDBExceptions schema namespace;
 * its constructor forwards context, fault code and message to the base class, and buildFault
 * creates and then fills the fault message element.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class NetWorkException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> NetWorkException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "NetWorkException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N netWorkException = createFaultMessageElement(pcx);
		setData(netWorkException);
	}

}
