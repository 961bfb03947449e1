/*
 * A fault type for vCard activities that builds its fault content under one fixed QName in the
 * vcard plugin namespace. Each of the three constructors only passes the activity context to
 * VCardActivityBaseException, together with one of three sets of arguments: an error code and
 * bundle message ID, a localized message with a cause, or a localized message alone.
 */
package com.tibco.bw.palette.vcard.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

@SuppressWarnings("serial")
public class VCardPluginException extends VCardActivityBaseException{
	 
	private static final long serialVersionUID = 1L;
	public <N> VCardPluginException(ActivityContext<N> activityContext,
			Integer errorCode, BundleMessage messageID) {
		super(activityContext, errorCode, messageID);
		 
	}
	
	public <N> VCardPluginException(ActivityContext<N> activityContext,
			LocalizedMessage message, Throwable cause) {
		super(activityContext, message, cause);
		 
	}

	public <N> VCardPluginException(ActivityContext<N> activityContext,
			LocalizedMessage message) {
		super(activityContext, message);
		 
	}

	@Override
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/vcard/6.0/","VCardPluginException");
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx)
	  {
	    // createFaultMessageElement runs first because setData needs the element it returns.
	    N faultElement = createFaultMessageElement(pcx);
	    
	    setData(faultElement);
	  }
}
