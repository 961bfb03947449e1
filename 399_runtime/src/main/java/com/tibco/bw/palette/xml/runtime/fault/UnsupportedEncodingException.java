/*
 * Fault raised when an encoding cannot be used; it carries the encoding name so the fault data can
 * report it. Either constructor stores the name. buildFault then creates the base fault element,
 * adds an encoding child through setEncoding, and only after that hands the node to setData.
 */
package com.tibco.bw.palette.xml.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UnsupportedEncodingException extends ActivityFault {
	private static final long serialVersionUID = 8560199057076980678L;

	private static final String ENCODING_ELEMENT = "encoding";
	/**
	 * Encoding name reported in the fault. It may be null.
	 */
	private String mEncoding;

	public <N> UnsupportedEncodingException(ActivityContext<N> activityContext, String errorCode, String message,
			String encoding) {
		super(activityContext, errorCode, message);
		this.mEncoding = encoding;
	}

	public <N> UnsupportedEncodingException(ActivityContext<N> activityContext, LocalizedMessage msg,
			java.io.UnsupportedEncodingException ex, String encoding) {
		super(activityContext, msg, ex);
		this.mEncoding = encoding;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);

		setEncoding(pcx, faultData);

		setData(faultData);
	}

	/**
	 * Appends an encoding element with empty namespace and prefix to faultData. If mEncoding is
	 * null the element is still added but left without a text child, so the fault always carries
	 * it.
	 */
	private <N> void setEncoding(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> fac = model.getFactory(faultData);
		N encElm = fac.createElement("", ENCODING_ELEMENT, "");
		if (mEncoding != null) {
			N txt = fac.createText(mEncoding);
			model.appendChild(encElm, txt);
		}
		model.appendChild(faultData, encElm);
	}

	public QName getFaultElementQName() {
		return new QName("http://schemas.tibco.com/bw/plugins/xml/5.0/xmlExceptions",
				"UnsupportedEncodingException");
	}
}
