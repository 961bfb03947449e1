/*
 * Fault for fragment criteria failures. The cause constructor leaves the byte array null, and the
 * byte constructor has no cause. buildFault creates the fault message element, appends an
 * excessSplitElement child, and then sets the element as the fault data.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/* Fault that can carry the excess split element, written as base64 into the fault data. */
public class FragmentCriteriaException extends BWLXExceptions {

	private static final long serialVersionUID = 4879446360854972570L;
	private static final String EXCESS_SPLIT_ELEMENT = "excessSplitElement";
	/**
	 * Raw bytes from the byte constructor; null when the cause constructor was used.
	 */
	byte[] excessSplitElement;

	public <N> FragmentCriteriaException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	public <N> FragmentCriteriaException(ActivityContext<N> activityContext,
			LocalizedMessage locMsg, byte[] excessSplitElement) {
		super(activityContext, locMsg);
		this.excessSplitElement = excessSplitElement;

	}

	public javax.xml.namespace.QName getFaultElementQName() {
		return new javax.xml.namespace.QName(
				"http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
				"FragmentCriteriaException");

	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setExcessSplitElement(pcx, faultData);
		setData(faultData);

	}

	private <N, A> void setExcessSplitElement(ProcessingContext<N> pcx,
			N faultData) {
		final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = mutableModel.getFactory(faultData);
		// The typed context is used only for its atom bridge, which turns the bytes into a
		// base64Binary atom.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();
		final N fileNameElement = factory.createElement("",
				EXCESS_SPLIT_ELEMENT, "");
		// With no bytes the excessSplitElement child is still appended, just empty.
		if (excessSplitElement != null) {
			A atom = atomBridge.createBase64Binary(excessSplitElement);
			// getC14NForm yields the atom's canonical lexical form, the base64 string, which
			// becomes the element's text.
			N valueNode = factory.createText(atomBridge.getC14NForm(atom));

			mutableModel.appendChild(fileNameElement, valueNode);
		}
		mutableModel.appendChild(faultData, fileNameElement);

	}

}
