/*
 * A runtime fault for vCard activities that extends ActivityFault directly rather than the shared
 * vCard base exception. Its five constructors pass the activity context to the matching
 * ActivityFault constructor, together with some mix of an error code, a localized message, a
 * message string and a cause. getFaultElementQName reports a fixed name in the vcard plugin
 * namespace.
 */
package com.tibco.bw.palette.vcard.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class VCardPluginRuntimeException extends ActivityFault{

	 
	private static final long serialVersionUID = 7149856760446009774L;

	public javax.xml.namespace.QName getFaultElementQName(){
		 return new QName("http://schemas.tibco.com/bw/plugins/vcard/6.0/","VCardPluginExceptions");
	 }
	public <N> VCardPluginRuntimeException(ActivityContext<N> activityContext,
			LocalizedMessage message) {
		super(activityContext, message); 
	}
	public <N> VCardPluginRuntimeException(ActivityContext<N> activityContext,
			String errorCode) {
		super(activityContext, errorCode); 
	}
	public <N> VCardPluginRuntimeException(ActivityContext<N> activityContext,
			LocalizedMessage message, Throwable cause) {
		super(activityContext, message, cause); 
	}
	public <N> VCardPluginRuntimeException(ActivityContext<N> activityContext,
			String errorCode, String message, Throwable cause) {
		super(activityContext, errorCode, message, cause); 
	}

	/**
	 * createLocalizedMessage turns the bundle message ID and its parameters into a
	 * LocalizedMessage inside the super call, because nothing may run before super in a
	 * constructor.
	 */
	public <N> VCardPluginRuntimeException(ActivityContext<N> activityContext, Throwable cause, BundleMessage bundleMessageId, Object... params)
	{
	super(activityContext, createLocalizedMessage(bundleMessageId, params), cause);
	}
	
	 
}
