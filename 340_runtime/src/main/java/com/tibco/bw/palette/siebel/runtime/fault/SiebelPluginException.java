/*
 * Activity or event-source fault for the Siebel plugin, created from an explicit code and text or
 * from a localized bundle message with optional parameters and cause. Both ActivityContext and
 * EventSourceContext are accepted, so the same fault type serves both kinds of caller. buildFault
 * takes the base fault element under the 7.1 namespace QName. buildFaultMessage appends msg,
 * msgCode and errorMessage text children only for non-null fields. errorMessage is set only by the
 * two constructors that take a BundleMessage followed by a Throwable.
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

/**
 * The Class SiebelPluginException.
 * 
 */
public class SiebelPluginException extends ActivityFault {
	
	
	private String msg;
	
	private String msgCode;
	
	private String errorMessage;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

	/**
	 * Passes code and text straight to ActivityFault; nothing is stored for the fault data
	 * children.
	 */
	public <N> SiebelPluginException(ActivityContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);
	}
	
	public <N> SiebelPluginException(ActivityContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}

	public <N> SiebelPluginException(ActivityContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	/**
	 * Unlike the bundle-then-cause form below, this one leaves errorMessage null, so its fault
	 * data has no errorMessage child.
	 */
	public <N> SiebelPluginException(ActivityContext<N> context,
			Throwable innerExp, 
			BundleMessage errorMessage,
			Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras), innerExp);
	}
	
	public <N> SiebelPluginException(ActivityContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		// A second localized message supplies the text stored for the errorMessage child.
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}

	
	public <N> SiebelPluginException(EventSourceContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	/** The Constant NS_FAULT. */
	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.1/SiebelPluginExceptions";

	public <N> SiebelPluginException(EventSourceContext<N> context,
			String code, String message) {
		super(context, code, message);
	}
	
	public <N> SiebelPluginException(EventSourceContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		buildFaultMessage(pcx, faultData);
		setData(faultData);
	}// buildFault
	
	/**
	 * Children use no namespace and no prefix; an element is created for every field but appended
	 * only when that field is non-null, so, for example, the BundleMessage-only constructor yields
	 * an empty fault element.
	 */
	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData){
		NodeFactory<N> factory = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		factory = model.getFactory(faultData);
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
		if (errorMessage != null) {
			errorMessageText = factory.createText(errorMessage);
			model.appendChild(errorMessageElement, errorMessageText);
			model.appendChild(faultData, errorMessageElement);
		}
	}

	@Override
	public QName getFaultElementQName() {
		// Pairs the 7.1 namespace with the class's simple name as the fault element's QName.
		return new QName(NS_FAULT, "SiebelPluginException");
	}
	
}
