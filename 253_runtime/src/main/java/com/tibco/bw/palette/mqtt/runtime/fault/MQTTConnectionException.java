/*
 * A fault for MQTT activities that extends MQTTPluginException and changes only the fault element
 * QName. Both constructors pass the activity context, the localized description and the optional
 * cause straight to the parent.
 */
package com.tibco.bw.palette.mqtt.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class MQTTConnectionException extends MQTTPluginException {

	private static final long serialVersionUID = -8035985934759537892L;
	
	@Override
    public QName getFaultElementQName() {
        // The namespace matches the parent fault's, and only the local name differs, so handlers
        // can tell this fault apart by QName alone.
        QName faultQName = new QName("http://schemas.tibco.com/bw/plugins/mqtt/6.0/MQTTPluginExceptions","MQTTConnectionException");
        return faultQName;
    }

	public <N> MQTTConnectionException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription, Throwable throwable) {
		super(activityContext, faultDescription, throwable);
	}
	
	public <N> MQTTConnectionException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription) {
		super(activityContext, faultDescription);
	}

}
