package com.tibco.bw.palette.ftl.runtime.reply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * 
 * Fault class to report Inbox Publisher Create error on FTL-Reply activity.
 * 
 */
public class FTLCreatePublisherFault extends ActivityFault {

	/**
	 * All four reply faults share this serialization id; changing it makes instances serialized by
	 * another build fail to deserialize.
	 */
	private static final long serialVersionUID = 620L;

	/**
	 * Constructor.
	 * @param <N> generic type
	 * @param ctx ActivityContext
	 * @param message LocalizedMessage
	 * @param cause Throwable
	 */
	public <N> FTLCreatePublisherFault(
			ActivityContext<N> ctx, LocalizedMessage message,
			Throwable cause) {
		super(ctx, message, cause);
	}

	/**
	 * @return QName
	 */
	public QName getFaultElementQName() {
		// Every reply fault uses this namespace, with the class name as the local part, so each
		// fault type maps to its own fault element.
		return new QName(
				"http://tns.tibco.com/bw/ftl/reply/fault",
				"FTLCreatePublisherFault");
	}
}
