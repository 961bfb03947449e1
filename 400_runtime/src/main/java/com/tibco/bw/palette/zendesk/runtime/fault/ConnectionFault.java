package com.tibco.bw.palette.zendesk.runtime.fault;

import com.tibco.bw.palette.zendesk.runtime.ZendeskConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * This class overrides the ActivityFault class for connection exception
 * 
 * 
 */
public class ConnectionFault extends ActivityFault {

	/**
	 * Changing this value stops instances serialized under the old value from being deserialized.
	 */
	private static final long serialVersionUID = 3211724658976192856L;

	/**
	 * Constructor- takes ActivityContext & string
	 */
	public <N> ConnectionFault(ActivityContext<N> ctx, String msg) {
		super(ctx, msg);
	}

	/**
	 * Constructor - takes ActivityContext, error code & message
	 */
	public <N> ConnectionFault(ActivityContext<N> ctx, String errorCode, String msg) {
		super(ctx, errorCode, msg);
	}

	/**
	 * Constructor- takes ActivityContext, LocalizedMessage & Throwable
	 */
	public <N> ConnectionFault(ActivityContext<N> ctx, LocalizedMessage lmsg,
			Throwable throwable) {
		super(ctx, lmsg, throwable);
	}

	/**
	 * QName of Fault Element
	 */
	public javax.xml.namespace.QName getFaultElementQName() {
		// A new QName is built on every call. QName equality compares namespace and local part, so
		// compare results with equals, not ==.
		QName qName = new QName(ZendeskConstants.QNAME_NAMESPACE_URI_EXCEPTION,
				ZendeskConstants.QNAME_LOCALPART_CONN_EXCEPTION);
		return qName;
	}

}
