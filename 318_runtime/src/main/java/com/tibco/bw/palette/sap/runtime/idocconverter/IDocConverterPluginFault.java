/*
 * Activity fault for the IDoc converter whose fault element is SAPPluginException in a fixed
 * namespace; both constructors hand the context and localized message to ActivityFault, and one
 * also passes a cause.
 */
package com.tibco.bw.palette.sap.runtime.idocconverter;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * This class is to wrap exceptions during process and throw it.
 * 
 */
public class IDocConverterPluginFault extends ActivityFault {

	private static final long serialVersionUID = 5938394039494776108L;
	/**
	 * Instance field, so every fault reports the same namespace through getFaultElementQName.
	 */
	private String NS_FAULT = "http://www.tibco.com/xmlns/sapscalar/2015/05";

	public <N> IDocConverterPluginFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);

	}

	public <N> IDocConverterPluginFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);

	}

	@Override
	public QName getFaultElementQName() {
		// A new QName on each call, pairing NS_FAULT with the fixed local name.
		return new QName(NS_FAULT, "SAPPluginException");
	}

}
