package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

/**
 * The GenerateACKException is thrown by the GenerateACK activity at runtime
 * when an error occurs.
 */
public class GenerateACKException extends HL7ActivityBaseException {

	/**
	 * Fixed serialization version; changing it makes earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the three-argument constructor is used.
	 */
	private Object data = null;

	/**
	 * The data array goes to the base class and is also kept in this instance's own field.
	 */
	public <N> GenerateACKException(ActivityContext<N> activityContext,
			Integer code, BundleMessage bundleMessage, Object[] data) {
		super(activityContext, code, bundleMessage, data);
		this.data = data;
	}

	/**
	 * Takes no data array, so the data field keeps its null default.
	 */
	public <N> GenerateACKException(ActivityContext<N> activityContext,
			int code, BundleMessage bundleMessage) {

		super(activityContext, code, bundleMessage);
	}

	/**
	 * Gets the QName of the fault element.
	 */
	@Override
	public QName getFaultElementQName() {

		// Namespace and local name together identify the fault element; a new QName is built on
		// every call.
		return new QName(
				"http://schemas.tibco.com/bw/plugins/HL7/HL7Exceptions",
				"GenerateACKException");
	}

	/**
	 * Builds the fault data using the <code>ProcessingContext</code>.
	 * 
	 * @param pcx
	 *            the processing context
	 */
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {

		// The base class supplies the fault element, and setData receives it unchanged.
		N faultData = createFaultMessageElement(pcx);

		setData(faultData);

	}

	/**
	 * This method is used for create and construct the Error Data.
	 * 
	 * @param faultData
	 *            The node to the parent of the constructed elements
	 * @param processingContext
	 *            The processing context
	 * @return the faultdata node
	 */

	private <N, A> N constructErrData(N faultData,
			ProcessingContext<N> processingContext) {

		// Nodes are created through the mutable model of the supplied context, so they belong to
		// that context's tree.
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		NodeFactory<N> noteFactory = mutableModel.getFactory(faultData);
		tc.getAtomBridge();
		// Empty namespace and prefix create msg in no namespace, apart from the fault element's
		// own namespace.
		N msg = noteFactory.createElement("", "msg", "");
		// Each append adds after the existing children, so the order of these calls is the
		// document order.
		mutableModel.appendChild(faultData, msg);
		N msgvalueNode = noteFactory.createText("string value");
		mutableModel.appendChild(msg, msgvalueNode);

		N msgCode = noteFactory.createElement("", "msgCode", "");
		mutableModel.appendChild(faultData, msgCode);
		N msgCodevalueNode = noteFactory.createText("string value");
		mutableModel.appendChild(msgCode, msgCodevalueNode);

		return faultData;
	}
}
