/*
 * Fault thrown by the IDoc acknowledgment activity, carrying a localized message and optionally a
 * cause. It reports its fault element as SAPPluginException in the sapscalar namespace.
 */
package com.tibco.bw.palette.sap.runtime.idocacknowledgment;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

/**
 * Wrapper class of the errors caught while executing the IDoc Acknowledgment
 * Activity.
 * 
 */
public class IDocAcknowledgmentActivityFault extends ActivityFault {

	private static final long serialVersionUID = -4635456047798609588L;

	private String NS_FAULT = "http://www.tibco.com/xmlns/sapscalar/2015/05";

	public <N> IDocAcknowledgmentActivityFault(ActivityContext<N> activityContext, LocalizedMessage msg) {

		super(activityContext, msg);
	}

	public <N> IDocAcknowledgmentActivityFault(ActivityContext<N> activityContext, LocalizedMessage msg,
			Throwable throwable) {

		super(activityContext, msg, throwable);
	}

	@Override
	public QName getFaultElementQName() {
		// A new QName is built on each call from the instance's namespace field.
		return new QName(NS_FAULT, "SAPPluginException");
	}
}
