/*
 * Generic fault for MongoDB activities whose message override may be a localized BundleMessage or
 * a plain String; both constructors pass context, fault code and message straight to the base
 * class. buildFault creates the fault message element and fills it with setData under the
 * MongoDBPluginException element name.
 */
package com.tibco.bw.palette.mongodb.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class MongoDBPluginException extends MongoDBActivityBaseException {

	private static final long serialVersionUID = 1L;

	public <N> MongoDBPluginException(ActivityContext<N> activityContext, Integer faultCode, BundleMessage msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	public <N> MongoDBPluginException(ActivityContext<N> activityContext, Integer faultCode, String msgOverride) {
		super(activityContext, faultCode, msgOverride);
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/MongoDB/MongoDBExceptions", "MongoDBPluginException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N mongoDBPluginException = createFaultMessageElement(pcx);
		setData(mongoDBPluginException);
	}

}
