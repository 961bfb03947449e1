/*
 * Fault for a time zone that cannot be used. Both constructors store the offending time zone
 * string. buildFault emits that string as a timeZone element inside the fault data, so a caller
 * receives the bad value as structured data as well as in the message.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.palette.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class InvalidTimeZoneException extends ActivityFault {
	
	private static final long serialVersionUID = -5985783502848720958L;
	
	private String timezone = null;
	
	/**
	 * Creates the localized message from the given text, with no cause attached.
	 */
	public <N> InvalidTimeZoneException(ActivityContext<N> activityContext,
			String message, String timezone) {

		super(activityContext, ActivityFault.createLocalizedMessage(
				RuntimeMessageBundle.JDBC_CONNECTION_NOT_FOUND,
				message));

		this.timezone = timezone;

	}

	/**
	 * Takes a LocalizedMessage that is already built, along with the underlying cause.
	 */
	public <N> InvalidTimeZoneException(ActivityContext<N> activityContext,
			LocalizedMessage msg, String timezone, Throwable cause) {
		
		super(activityContext, msg, cause);

		this.timezone = timezone;
	}

	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions",
				"InvalidTimeZoneException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		final N faultData = createFaultMessageElement(pcx);

		final NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
		final MutableModel<N> model = pcx.getMutableContext().getModel();

		// Example: a timezone of "GMT+25" produces a timeZone child element whose text is GMT+25.
		// The element is unqualified because of the empty namespace and prefix.
		N timezoneNode = factory.createElement("", "timeZone", "");
		N timezoneValue = factory.createText(timezone);

		model.appendChild(timezoneNode, timezoneValue);
		model.appendChild(faultData, timezoneNode);

		setData(faultData);

	}

}
