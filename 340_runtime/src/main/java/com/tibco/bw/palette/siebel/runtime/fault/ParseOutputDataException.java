/*
 * Activity or event-source fault for output that could not be parsed, created from a localized
 * bundle message with optional parameters or a cause. buildFault asks the base class for the fault
 * element under the 7.0 namespace QName, then buildFaultMessage adds text children. Unlike its
 * input counterpart, it keeps no errorMessage field. The errorMessage child comes from the
 * localized message the base class stores, so any constructor can yield it.
 */
package com.tibco.bw.palette.siebel.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ParseOutputDataException extends ActivityFault {

	private String msg;

	private String msgCode;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

	/**
	 * The paras fill the bundle message's placeholders through
	 * ActivityFault.createLocalizedMessage.
	 */
	public <N> ParseOutputDataException(ActivityContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}

	public <N> ParseOutputDataException(ActivityContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	/**
	 * The cause goes to the base class only; it does not change the fault data, which reads the
	 * message text instead.
	 */
	public <N> ParseOutputDataException(ActivityContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
	}

	public <N> ParseOutputDataException(EventSourceContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	public <N> ParseOutputDataException(EventSourceContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
	}

	/** The Constant NS_FAULT. */
	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.0/SiebelPluginExceptions";

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		buildFaultMessage(pcx, faultData);
		setData(faultData);
	}// buildFault

	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
		NodeFactory<N> factory = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		factory = model.getFactory(faultData);
		// Children are created in no namespace and attached only when their text is non-null, in
		// the order msg, msgCode, errorMessage.
		N msgElement = factory.createElement("", MSG_ELEMENT, "");
		N msgText;
		if (msg != null) {
			msgText = factory.createText(msg);
			model.appendChild(msgElement, msgText);
			model.appendChild(faultData, msgElement);
		}

		N msgCodeElement = factory.createElement("", MSG_CODE_ELEMENT, "");
		N msgCodeText;
		if (msgCode != null) {
			msgCodeText = factory.createText(msgCode);
			model.appendChild(msgCodeElement, msgCodeText);
			model.appendChild(faultData, msgCodeElement);
		}

		N errorMessageElement = factory.createElement("", ERROR_MESSAGE_ELEMENT, "");
		N errorMessageText;
		// Reads the localized message the base class kept from the constructor and uses its text
		// without the error code; a missing message or text leaves the errorMessage child out.
		LocalizedMessage errMsg = this.getActivityFaultLocalizedMessage();
		if (errMsg != null && errMsg.getLocalizedMessageWithoutErrorCode() != null) {
			errorMessageText = factory.createText(errMsg.getLocalizedMessageWithoutErrorCode());
			model.appendChild(errorMessageElement, errorMessageText);
			model.appendChild(faultData, errorMessageElement);
		}
	}

	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "ParseOutputDataException");
	}
}
