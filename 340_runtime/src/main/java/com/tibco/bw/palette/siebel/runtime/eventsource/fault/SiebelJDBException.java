package com.tibco.bw.palette.siebel.runtime.eventsource.fault;

import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class SiebelJDBException extends EventSourceFault {

	private static final long serialVersionUID = -686324806380094789L;

	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.1/SiebelPluginExceptions";

	public <N> SiebelJDBException(EventSourceContext<N> context,
			LocalizedMessage localizedMessage) {
		super(context, localizedMessage);
	}

	
	/**
	 * The code is the bundle message's numeric error code as text, and the message is the bundle
	 * text formatted with errorMessage.
	 */
	public <N> SiebelJDBException(EventSourceContext<N> context,
			LocalizedMessage localizedMessage, String errorMessage) {
		this(context, String.valueOf(localizedMessage.getBundleMessage().getErrorCode()),
				localizedMessage.getBundleMessage().format(errorMessage));
	}
	/**
	 * Instantiates a new siebel JDB exception.
	 * 
	 * @param <N>
	 *            the generic type
	 * @param context
	 *            the context
	 * @param message
	 *            the message
	 */
	public <N> SiebelJDBException(EventSourceContext<N> context,
			String message, String errorMessage) {
		super(context, message, errorMessage);
	}
	/**
	 * Instantiates a new siebel JDB exception.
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
	public <N> SiebelJDBException(EventSourceContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}
	@Override
	public QName getFaultElementQName() {
		// The fault element is named after this class, in the 7.1 exceptions namespace.
		return new QName(NS_FAULT,
				"SiebelJDBException");
	}

	/**
	 * Stores the bare fault element as data. Unlike the activity faults, no msg, msgCode or
	 * errorMessage children are added.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setData(faultData);

	} // buildFault


}
