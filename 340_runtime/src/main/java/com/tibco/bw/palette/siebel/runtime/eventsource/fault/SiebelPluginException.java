/*
 * Fault raised from a Siebel event source, carrying either a localized bundle message or an
 * explicit code and text. Every constructor hands its data to EventSourceFault. buildFault then
 * produces only the base fault element for the 7.1 SiebelPluginException QName, with no child
 * elements added here.
 */
package com.tibco.bw.palette.siebel.runtime.eventsource.fault;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class SiebelPluginException extends EventSourceFault {

	private static final long serialVersionUID = 2093060383744921223L;

	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.1/SiebelPluginExceptions";

	public <N> SiebelPluginException(EventSourceContext<N> context,
			LocalizedMessage localizedMessage) {
		super(context, localizedMessage);
	}

	
	public <N> SiebelPluginException(EventSourceContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);
	}
	
	public <N> SiebelPluginException(EventSourceContext<N> context,
			LocalizedMessage localizedMessage, String errorMessage) {
		// Uses the bundle's numeric error code as the code string and formats errorMessage into
		// the bundle text, then delegates to the code-and-message constructor above.
		this(context, String.valueOf(localizedMessage.getBundleMessage().getErrorCode()),
				localizedMessage.getBundleMessage().format(errorMessage));
	}

	/**
	 * Instantiates a new siebel plugin exception.
	 * 
	 * @param <N>
	 *            the generic type
	 * @param context
	 *            the context
	 * @param errorMessage
	 *            the error message
	 * @param paras
	 *            the paras
	 */
	public <N> SiebelPluginException(EventSourceContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}
	@Override
	public QName getFaultElementQName() {
		return new QName(NS_FAULT,
				"SiebelPluginException");
	}

	/**
	 * The element comes from the base class and is stored as-is, so this fault's data has no msg,
	 * msgCode or errorMessage children.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setData(faultData);

	} // buildFault


}
