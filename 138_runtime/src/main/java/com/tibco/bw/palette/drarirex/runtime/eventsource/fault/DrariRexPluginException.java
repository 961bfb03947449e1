/*
 * Defines the fault an event source raises for plugin errors. Its constructors build the message
 * from a localized message, from a code and text, or from a bundle message with parameters. The
 * message is fixed at construction. buildFault then creates the fault element through the
 * processing context and stores it as this fault's data, under the name getFaultElementQName
 * returns.
 */
package com.tibco.bw.palette.drarirex.runtime.eventsource.fault;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

/**
 * Event source fault raised by the DrariRex plugin; its fault element uses the 7.3 namespace
 * held in NS_FAULT.
 */
public class DrariRexPluginException extends EventSourceFault {

	private static final long serialVersionUID = 2093060383744921223L;
	private final static String NS_FAULT = "http://schemas.tibco.com/bw/plugins/drarirex/7.3/DrariRexExceptions";

	public <N> DrariRexPluginException(EventSourceContext<N> context,
			LocalizedMessage localizedMessage) {
		super(context, localizedMessage);
	}

	public <N> DrariRexPluginException(
			EventSourceContext<N> activityContext, String code,
			String message) {
		super(activityContext, code, message);
	}

	public <N> DrariRexPluginException(
			EventSourceContext<N> context, LocalizedMessage localizedMessage,
			String errorMessage) {
		// Turns the bundle's numeric error code into its decimal string and formats the bundle
		// text with errorMessage, then delegates to the code-and-message constructor;
		// localizedMessage and its bundle message must not be null.
		this(context, String.valueOf(localizedMessage.getBundleMessage().getErrorCode()), localizedMessage.getBundleMessage().format(errorMessage));
	}

	public <N> DrariRexPluginException(
			EventSourceContext<N> context, BundleMessage errorMessage,
			Object... paras) {
		// The bundle message and paras go to ActivityFault.createLocalizedMessage, and its result
		// becomes this fault's message.
		super(context,
				ActivityFault.createLocalizedMessage(errorMessage, paras));
	}
	
	@Override
	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "DrariRexPluginException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		// This class sets data only here, so the fault carries no element until buildFault has
		// run.
		N faultData = createFaultMessageElement(pcx);
		this.setData(faultData);
	}
	
	
}
