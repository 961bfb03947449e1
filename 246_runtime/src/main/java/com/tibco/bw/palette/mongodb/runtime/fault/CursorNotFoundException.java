/*
 * Fault for MongoDB activities whose buildFault creates the fault message element through the base
 * class and fills it with setData; getFaultElementQName names that element CursorNotFoundException
 * in the MongoDBExceptions schema namespace, building a new QName on each call.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class CursorNotFoundException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> CursorNotFoundException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "CursorNotFoundException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N cursorNotFoundException = createFaultMessageElement(pcx);
		setData(cursorNotFoundException);
	}

}
