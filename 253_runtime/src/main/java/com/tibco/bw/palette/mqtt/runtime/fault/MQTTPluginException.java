/*
 * The base activity fault for the MQTT palette. It extends ActivityFault, ties each fault to an
 * activity context and a localized description, and names its fault element in one fixed
 * namespace. The connection, invalid-input and publication faults extend it and override only that
 * QName.
 */
package com.tibco.bw.palette.mqtt.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class MQTTPluginException extends ActivityFault{
	
	private static final long serialVersionUID = 8641281866609399855L;
		
	@Override
	public QName getFaultElementQName() {
	    // Subclasses replace this local name with their own and keep the namespace.
	    QName faultQName = new QName("http://schemas.tibco.com/bw/plugins/mqtt/6.0/MQTTPluginExceptions","MQTTPluginException");
	    return faultQName;
	}
	
	public <N> MQTTPluginException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription) {
		super(activityContext,faultDescription);
	}
	
	/**
	 * Include original exception.
	 */
	public <N> MQTTPluginException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription,Throwable throwable) {
		super(activityContext,faultDescription,throwable);
	}
		
}
