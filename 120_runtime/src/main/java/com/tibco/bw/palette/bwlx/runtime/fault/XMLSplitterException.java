/*
 * Fault for XML splitting failures, always built from a localized message and a causing throwable,
 * with XMLSplitterException as its fault element name.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class XMLSplitterException extends BWLXExceptions {
	
	private static final long serialVersionUID = 4043470452141915699L;
	
	public <N> XMLSplitterException (ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityContext,localizedMessage, throwable);
	}
	
	public javax.xml.namespace.QName getFaultElementQName()
	{
		return new javax.xml.namespace.QName("http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
		"XMLSplitterException");
	}
	
}
