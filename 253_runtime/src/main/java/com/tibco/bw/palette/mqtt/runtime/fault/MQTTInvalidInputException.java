/*
 * A fault for MQTT activities that extends MQTTPluginException and overrides only the fault
 * element QName. With or without a cause, each constructor forwards the activity context and the
 * localized description to the parent.
 */
package com.tibco.bw.palette.mqtt.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class MQTTInvalidInputException extends MQTTPluginException {

	private static final long serialVersionUID = -5865884848557367655L;

	public <N> MQTTInvalidInputException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription, Throwable throwable) {
		super(activityContext, faultDescription, throwable);
	}

	public <N> MQTTInvalidInputException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription) {
		super(activityContext, faultDescription);
	}
		 
	@Override
	public QName getFaultElementQName() {
		// A new QName is built on every call. It shares the parent's namespace, and the local name
		// marks this fault type.
		QName faultQName = new QName("http://schemas.tibco.com/bw/plugins/mqtt/6.0/MQTTPluginExceptions","MQTTInvalidInputException");
	    return faultQName;
	}
}
