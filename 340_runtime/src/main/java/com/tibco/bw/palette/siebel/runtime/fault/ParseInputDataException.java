/*
 * Activity or event-source fault for input that could not be parsed, built from a localized bundle
 * message and optionally a cause. When the runtime asks for fault data, buildFault creates the
 * base fault element under the 7.0 namespace QName. buildFaultMessage then fills it with up to
 * three text children. Only the constructors that take a Throwable record errorMessage, so only
 * those faults carry that child.
 */
package com.tibco.bw.palette.siebel.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ParseInputDataException extends ActivityFault {

	private String msg;
	
	private String msgCode;
	
	private String errorMessage;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

	/**
	 * Instantiates a new parses the input data exception.
	 * 
	 * @param context
	 *            the context
	 * @param errorMessage
	 *            the error message
	 */
	public <N> ParseInputDataException(ActivityContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}

	public <N> ParseInputDataException(ActivityContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	public <N> ParseInputDataException(ActivityContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		// A second localized message is built just to keep its text for the errorMessage child;
		// the base class receives its own instance.
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}

	
	public <N> ParseInputDataException(EventSourceContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	public <N> ParseInputDataException(EventSourceContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}
	
	/** The Constant NS_FAULT. */
	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.0/SiebelPluginExceptions";

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		// Fills the base fault element with child text elements before storing it as the fault
		// data.
		N faultData = createFaultMessageElement(pcx);
		buildFaultMessage(pcx, faultData);
		setData(faultData);
	}// buildFault

	
	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData){
		NodeFactory<N> factory = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		factory = model.getFactory(faultData);
		// Each child is created in no namespace with no prefix and attached only when its value is
		// non-null, so a null field yields no element rather than an empty one; children appear in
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
		// For example, a fault from the BundleMessage-only constructor leaves errorMessage null,
		// and its fault data ends up with no children at all.
		if (errorMessage != null) {
			errorMessageText = factory.createText(errorMessage);
			model.appendChild(errorMessageElement, errorMessageText);
			model.appendChild(faultData, errorMessageElement);
		}		
	}
	
	@Override
	public QName getFaultElementQName() {
		return new QName(NS_FAULT, "ParseInputDataException");
	}

}
