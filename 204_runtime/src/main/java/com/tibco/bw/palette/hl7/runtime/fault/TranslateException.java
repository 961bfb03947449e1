package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

/**
 * The TranslateException is thrown by the TranslateHL7 activity at runtime
 * when an error occurs.
 */
public class TranslateException extends HL7ActivityBaseException {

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
	public <N> TranslateException(ActivityContext<N> activityContext,
			Integer code, BundleMessage bundleMessage, Object[] data) {
		super(activityContext, code, bundleMessage, data);
		this.data = data;
	}

	/**
	 * Takes no data array, so data stays null and no msg text is ever appended.
	 */
	public <N> TranslateException(ActivityContext<N> activityContext,
			int code, BundleMessage bundleMessage) {
		super(activityContext, code, bundleMessage);
	}

	/**
	 * Gets the QName of the fault element.
	 */
	@Override
	public QName getFaultElementQName() {

		// Namespace and local name together identify the fault element for this activity.
		return new QName(
				"http://www.tibco.com/HL7/TranslateHL7",
				"TranslateException");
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

		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		TypedContext<N, A> tc = processingContext.getTypedContext(null);
		NodeFactory<N> noteFactory = mutableModel.getFactory(faultData);
		tc.getAtomBridge();
		// Empty namespace and prefix create msg in no namespace.
		N msg = noteFactory.createElement("", "msg", "");
		mutableModel.appendChild(faultData, msg);
		// With null data msg is left empty.
		if (data != null) {
			N msgvalueNode = noteFactory.createText((String) data);
			mutableModel.appendChild(msg, msgvalueNode);
		}

		// Appended after the msg children, so it always comes later in document order.
		N msgCode = noteFactory.createElement("", "msgCode", "");
		mutableModel.appendChild(faultData, msgCode);
		N msgCodevalueNode = noteFactory.createText("string value");
		mutableModel.appendChild(msgCode, msgCodevalueNode);

		return faultData;
	}
}
