/*
 * Activity or event-source fault for JDB errors in the Siebel plugin, built from an explicit code
 * and text or from a localized bundle message with optional parameters and cause. buildFault takes
 * the base fault element named by the 7.1 namespace QName. buildFaultMessage then appends msg,
 * msgCode and errorMessage text children when their fields are non-null. Only two of the seven
 * constructors set errorMessage, so faults from the other five reach the runtime with the base
 * element alone.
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
 * The Class SiebelJDBException.
 * 
 */
public class SiebelJDBException extends ActivityFault {
	
	
	private String msg;
	
	private String msgCode;
	
	private String errorMessage;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

	/**
	 * The code and message go straight to the base class and are not written as child elements.
	 */
	public <N> SiebelJDBException(ActivityContext<N> activityContext,
			String code, String message) {
		super(activityContext, code, message);
	}
	
	public <N> SiebelJDBException(ActivityContext<N> context,
			BundleMessage errorMessage, Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras));
	}

	public <N> SiebelJDBException(ActivityContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	/**
	 * The cause comes before the bundle message because the paras varargs must be the last
	 * parameter; this form leaves errorMessage null.
	 */
	public <N> SiebelJDBException(ActivityContext<N> context,
			Throwable innerExp, 
			BundleMessage errorMessage,
			Object... paras) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage, paras), innerExp);
	}
	
	public <N> SiebelJDBException(ActivityContext<N> context,
			Throwable innerExp,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		// Rebuilds the localized message only to keep its text for the errorMessage child.
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}

	
	public <N> SiebelJDBException(EventSourceContext<N> context,
			BundleMessage errorMessage) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage));
	}

	public <N> SiebelJDBException(EventSourceContext<N> context,
			BundleMessage errorMessage, Throwable innerExp) {
		super(context, ActivityFault.createLocalizedMessage(errorMessage),
				innerExp);
		this.errorMessage = ActivityFault.createLocalizedMessage(errorMessage).getMessage();
	}


	/** The Constant NS_FAULT. */
	private static final String NS_FAULT = "http://schemas.tibco.com/bw/plugins/siebel/7.1/SiebelPluginExceptions";

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		buildFaultMessage(pcx, faultData);
		setData(faultData);
	}// buildFault
	
	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData){
		NodeFactory<N> factory = null;
		MutableModel<N> model = pcx.getMutableContext().getModel();
		factory = model.getFactory(faultData);
		// Each child is created in no namespace without a prefix and appended only if its field is
		// non-null; for example, a fault from the Throwable-and-BundleMessage constructor gets
		// just an errorMessage child.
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
		// The local name SiebelJDBException in the 7.1 namespace identifies this fault's element.
		return new QName(NS_FAULT, "SiebelJDBException");
	}
	
	
}
