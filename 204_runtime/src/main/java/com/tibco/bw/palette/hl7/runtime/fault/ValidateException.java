package com.tibco.bw.palette.hl7.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

/**
 * The ValidateException is thrown by the ValidateHL7 activity at runtime
 * when an error occurs.
 */
public class ValidateException extends HL7ActivityBaseException {

	/**
	 * Fixed serialization version; changing it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private Object data = null;
	/**
	 * Null unless the four-argument constructor ran; the three-argument one does not store its
	 * code.
	 */
	private Integer code = null;

	public <N> ValidateException(ActivityContext<N> activityContext, Integer code,
		BundleMessage bundleMessage, Object[] data) {
		super(activityContext,code, bundleMessage, data);
		this.data = data;
		// The boxed code is kept so that it can be rendered as the text after msgCode.
		this.code = code;
	}

	/**
	 * Leaves both data and code null, so both text values end up empty.
	 */
	public <N> ValidateException(ActivityContext<N> activityContext, int code,
		BundleMessage bundleMessage) {
		super(activityContext,code, bundleMessage);
	}

	/**
	 * Gets the QName of the fault element.
	 */
	@Override
	public QName getFaultElementQName() {

		// Namespace and local name together identify the fault element for this activity.
		return new QName(
				"http://www.tibco.com/HL7/ValidateHL7",
				"ValidateException");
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
		// msg always holds a text node; null data gives empty text instead of no node.
		N msgvalueNode = null;
		if (data != null) {
			msgvalueNode = noteFactory.createText((String) data);
		} else {
			msgvalueNode = noteFactory.createText("");
		}
		mutableModel.appendChild(msg, msgvalueNode);
		N msgCode = noteFactory.createElement("", "msgCode", "");
		mutableModel.appendChild(faultData, msgCode);
		N msgCodevalueNode = null;
		// Null code gives empty text, which keeps the child count the same as when a code is
		// present.
		if (code != null) {
			// Unboxes the stored code into decimal text, for example 42 becomes "42" and -7
			// becomes "-7".
			msgCodevalueNode = noteFactory.createText(Integer.toString(code));
		} else {
			msgCodevalueNode = noteFactory.createText("");
		}
		mutableModel.appendChild(msgCode, msgCodevalueNode);

		return faultData;
	}
}
