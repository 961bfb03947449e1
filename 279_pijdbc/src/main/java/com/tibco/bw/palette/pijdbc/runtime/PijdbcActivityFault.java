/*
 * Models the fault that a pijdbc activity raises, and writes it out as an XML element. Callers
 * build it from an activity or event-source context and a localized message. When buildFault runs,
 * it creates the fault root through the inherited createFaultMessageElement and appends optional
 * msg, msgCode and errorMessage children. It then stores the tree with setData.
 * getFaultElementQName supplies the fixed qualified name under which the fault is declared.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class PijdbcActivityFault extends ActivityFault {

	private static final long serialVersionUID = 7598122988170185737L;

	/**
	 * msg and msgCode are read in buildFaultMessage but not assigned in this class, so they stay
	 * null unless set elsewhere in the package.
	 */
	private String msg;
	private String msgCode;
	/**
	 * Only the two constructors that take a Throwable fill this. The other two leave it null, so
	 * their faults carry no errorMessage child.
	 */
	private String errorMessage;

	private static final String MSG_ELEMENT = "msg";
	private static final String MSG_CODE_ELEMENT = "msgCode";
	private static final String ERROR_MESSAGE_ELEMENT = "errorMessage";

	public <N> PijdbcActivityFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}

	<N> PijdbcActivityFault(ActivityContext<N> activityContext, LocalizedMessage localizedMessage,
			Throwable innerExp) {
		super(activityContext, localizedMessage, innerExp);
		
		// Copies the localized text now so that buildFaultMessage can emit it later without
		// keeping the message object.
		errorMessage = localizedMessage.getMessage();
	}

	<N> PijdbcActivityFault(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage) {
		super(eventSourceContext, localizedMessage);
	}

	<N> PijdbcActivityFault(EventSourceContext<N> eventSourceContext, LocalizedMessage localizedMessage,
			Throwable innerExp) {
		super(eventSourceContext, localizedMessage, innerExp);

		errorMessage = localizedMessage.getMessage();
	}

	/**
	 * Order matters: the children are appended before setData, so the stored tree is already
	 * complete.
	 */
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);

		buildFaultMessage(pcx, faultData);

		setData(faultData);
	}

	/**
	 * Elements are created with an empty namespace URI and prefix, so the children are
	 * unqualified. A child is attached only when its field is non-null, and children keep the
	 * order msg, msgCode, errorMessage. For example, a fault built with a Throwable but with no
	 * msg or msgCode yields a root holding a single errorMessage element.
	 */
	private <N> void buildFaultMessage(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> docModel = pcx.getMutableContext().getModel();
		NodeFactory<N> fac = docModel.getFactory(faultData);

		N msgEle = fac.createElement("", MSG_ELEMENT, "");
		if (null != msg) {
			N msgContent = fac.createText(msg);
			docModel.appendChild(msgEle, msgContent);
			docModel.appendChild(faultData, msgEle);
		}
		
		N msgCodeEle = fac.createElement("", MSG_CODE_ELEMENT, "");
		if (null != msgCode) {
			N msgCodeContent = fac.createText(msgCode);
			docModel.appendChild(msgCodeEle, msgCodeContent);
			docModel.appendChild(faultData, msgCodeEle);
		}
		
		N errorMessageEle = fac.createElement("", ERROR_MESSAGE_ELEMENT, "");
		if (null != errorMessage) {
			N errorMessageContent = fac.createText(errorMessage);
			docModel.appendChild(errorMessageEle, errorMessageContent);
			docModel.appendChild(faultData, errorMessageEle);
		}
	}

	/**
	 * Builds a new QName on each call. The namespace and local name must match the fault element
	 * declared in the plugin's schema.
	 */
	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/pijdbc/6.1/PijdbcPluginExceptions",
				"PijdbcPluginException");
	}
}
