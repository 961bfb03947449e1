package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

/**
 * The ParseHeaderException is thrown by the ParseHeader activity at runtime
 * when an error occurs.
 */
public class ParseHeaderException extends HL7ActivityBaseException {

	/**
	 * Fixed serialization version; changing it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the three-argument constructor is used.
	 */
	private Object data = null;

	/**
	 * The data array goes to the base class and is also kept in this instance's field.
	 */
	public <N> ParseHeaderException(ActivityContext<N> activityContext,
			Integer code, BundleMessage bundleMessage, Object[] data) {
		super(activityContext, code, bundleMessage, data);
		this.data = data;
	}

	/**
	 * Takes no data array, so the data field keeps its null default.
	 */
	public <N> ParseHeaderException(ActivityContext<N> activityContext,
			int code, BundleMessage bundleMessage) {
		super(activityContext, code, bundleMessage);
	}

	/**
	 * Gets the QName of the fault element.
	 */
	@Override
	public QName getFaultElementQName() {
		// Namespace and local name together identify the fault element for this activity.
		return new QName("http://www.tibco.com/HL7/ParseHL7Header",
				"ParseHeaderException");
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
	 * This method is used to create and construct the Error Data.
	 * 
	 * @param faultData
	 *            The node to the parent of the constructed elements.
	 * @param processingContext
	 *            the processing context
	 * @return the faultdata node
	 */
	private <N, A> N constructErrData(N faultData,
			ProcessingContext<N> processingContext) {

		// Nodes come from the mutable model of the supplied context, so they belong to that
		// context's tree.
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		NodeFactory<N> noteFactory = mutableModel.getFactory(faultData);
		tc.getAtomBridge();
		// Empty namespace and prefix create msg in no namespace.
		N msg = noteFactory.createElement("", "msg", "");
		// Appends go after the existing children, so the call order is the document order.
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
