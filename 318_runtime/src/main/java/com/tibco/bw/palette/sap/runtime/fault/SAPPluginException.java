/*
 * Activity fault for plugin-side errors, rendered as an SAPPluginException element in the SAP
 * plugin exceptions namespace. The package-private constructors take a LocalizedMessage and are
 * reached through FaultExceptionHelper, while the public one takes a plain code and message.
 * buildFault creates the fault element from the processing context. It then appends msg and
 * msgCode children when their fields hold values, and stores the result as the fault data.
 */
package com.tibco.bw.palette.sap.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SAPPluginException extends ActivityFault
{

	/**
	 * Text for the msg and msgCode child elements; each child is written only when its field is
	 * non-null.
	 */
	private String msg;
	private String msgCode;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	
	public <N> SAPPluginException(ActivityContext<N> context, String msgCode,
			String msg) {
		super(context, msgCode, msg);
	}

	<N> SAPPluginException(ActivityContext<N> context, LocalizedMessage errorMessage) {
		super(context, errorMessage);
	}

	<N> SAPPluginException(ActivityContext<N> context, LocalizedMessage errorMessage, Throwable innerExp) {
		super(context, errorMessage, innerExp);
	}
	
	<N> SAPPluginException(EventSourceContext<N> context, LocalizedMessage errorMessage) {
		super(context, errorMessage);
	}

	<N> SAPPluginException(EventSourceContext<N> context, LocalizedMessage errorMessage, Throwable innerExp) {
		super(context, errorMessage, innerExp);
	}

	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
	//  call buildFaultMessage() method to build payload in case of SAPPluginException
		buildFaultMessage(pcx,faultData); 
		setData(faultData);
	}

	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);
		// The element is always created, but it is attached to faultData only when msg is
		// non-null, so a null field leaves no empty element in the output.
		N msgElement = factory.createElement("", MSG_ELEMENT, "");
		if (msg != null) {
			N msgText = factory.createText(msg);
			model.appendChild(msgElement, msgText);
			model.appendChild(faultData, msgElement);
		}
		N msgCodeElement = factory.createElement("", MSG_CODE_ELEMENT, "");
		if (msgCode != null) {
			N msgCodeText = factory.createText(msgCode);
			model.appendChild(msgCodeElement, msgCodeText);
			model.appendChild(faultData, msgCodeElement);
		}
	}

	@Override
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/sap/6.0/SAPPluginExceptions",
				"SAPPluginException");
	}

}
