package com.tibco.bw.palette.ftl.runtime.reply;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * 
 * Fault class to report errors on FTL-Reply activity.
 * 
 */
public class FTLReplyActivityFault extends ActivityFault {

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
	public <N> FTLReplyActivityFault(
			ActivityContext<N> ctx, LocalizedMessage message,
			Throwable cause) {
		super(ctx, message, cause);
	}

	/**
	 * @return QName
	 */
	public QName getFaultElementQName() {
		// Shares the reply fault namespace, with the class name as the local part of the fault
		// element.
		return new QName(
				"http://tns.tibco.com/bw/ftl/reply/fault",
				"FTLReplyActivityFault");
	}
}
