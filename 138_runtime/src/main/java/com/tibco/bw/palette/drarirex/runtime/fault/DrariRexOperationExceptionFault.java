/*
 * Defines a fault whose constructors only forward their arguments to ActivityFault. Each takes one
 * of three argument sets: a localized message, a code with message text, or a localized message
 * with the throwable that caused it. The fault element's name comes from getFaultElementQName,
 * which builds a fixed QName on each call.
 */
package com.tibco.bw.palette.drarirex.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Activity fault for a failed DrariRex operation; every constructor form exists for both
 * activity and event source contexts.
 */
public class DrariRexOperationExceptionFault extends ActivityFault {

	private static final long serialVersionUID = -4408205896900569828L;
	
	public <N> DrariRexOperationExceptionFault(ActivityContext<N> context,
			LocalizedMessage lMsg) {
		super(context, lMsg);
	}

	public <N> DrariRexOperationExceptionFault(ActivityContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);

	}

	/**
	 * The throwable goes to ActivityFault together with the localized message, so the underlying
	 * error travels with the fault.
	 */
	public <N> DrariRexOperationExceptionFault(
			ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityContext, localizedMessage, throwable);
	}

	public <N> DrariRexOperationExceptionFault(EventSourceContext<N> context,
			LocalizedMessage lMsg) {
		super(context, lMsg);

	}

	public <N> DrariRexOperationExceptionFault(
			EventSourceContext<N> activityContext, String code, String message) {
		super(activityContext, code, message);

	}

	public <N> DrariRexOperationExceptionFault(
			EventSourceContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable throwable) {
		super(activityContext, localizedMessage, throwable);

	}

	/**
	 * Uses the 7.0 namespace, while DrariRexPluginException uses 7.3, so the two fault elements
	 * stay in distinct namespaces.
	 */
	@Override
	public QName getFaultElementQName() {
		// A new QName is made on every call; QName equality compares namespace URI and local part,
		// so instances from separate calls still compare equal.
		QName name = new QName(
				"http://schemas.tibco.com/bw/plugins/drarirex/7.0/DrariRexExceptions",
				"DrariRexOperationException");
		return name;
	}

}
