/*
 * Plugin-level Marketo fault built either from a numeric code with a bundle message or from a
 * localized message. Its element is MarketoPluginException in the shared namespace, and it adds no
 * detail.
 */
package com.tibco.bw.palette.marketorest.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class MarketoPluginException extends MarketoActivityBaseException{ 
	
	private static final long serialVersionUID = 1L;

	/**
	 * The code becomes the fault code string through the base constructor, so it must not be null.
	 */
	public <N> MarketoPluginException(ActivityContext<N> activityContext, Integer code, BundleMessage bundleMessage) { 
		super(activityContext, code, bundleMessage);
	}
	public <N> MarketoPluginException(ActivityContext<N> activityContext,LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	@Override
	public QName getFaultElementQName() {
		QName qname = new QName(MarketoActivityBaseException.NAMESPACE, "MarketoPluginException");
		return qname; 
	} 

	@Override
	protected <N> void appendFaultInfo(ProcessingContext<N> pcx, N faultData) { 
		
	}
}
