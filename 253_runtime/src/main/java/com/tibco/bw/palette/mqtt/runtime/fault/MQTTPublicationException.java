package com.tibco.bw.palette.mqtt.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class MQTTPublicationException extends MQTTPluginException {

	private static final long serialVersionUID = 5528735219122030055L;
		
	@Override
    public QName getFaultElementQName() {
        // Overriding the name lets a catcher tell a publication failure from a generic
        // MQTTPluginException, though by type it still is one.
        QName faultQName = new QName("http://schemas.tibco.com/bw/plugins/mqtt/6.0/MQTTPluginExceptions","MQTTPublicationException");
        return faultQName;
    }
	
	public <N> MQTTPublicationException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription, Throwable throwable) {
		super(activityContext, faultDescription, throwable);
	}
	
	public <N> MQTTPublicationException(ActivityContext<N> activityContext,
			LocalizedMessage faultDescription) {
		super(activityContext, faultDescription);
	}

}
