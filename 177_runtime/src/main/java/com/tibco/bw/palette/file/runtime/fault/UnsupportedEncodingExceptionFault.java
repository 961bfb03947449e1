/*
 * An activity fault reported as UnsupportedEncodingException that carries the name of an encoding
 * instead of a file name. It can be built from an activity or an event source context, with either
 * a code and message or a localized message. buildFault creates the fault message element, has
 * setFileName append an encoding child to it, then stores it with setData.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UnsupportedEncodingExceptionFault extends ActivityFault {
	/**
	 * May be null; the encoding element is still emitted, just without text.
	 */
	private String encoding;
	private static final String ENCODING_ELEMENT = "encoding";

	public <N> UnsupportedEncodingExceptionFault(
			ActivityContext<N> activityContext, String code, String message,
			String encoding) {
		super(activityContext, code, message);
		this.encoding = encoding;
	}

	public <N> UnsupportedEncodingExceptionFault(
			EventSourceContext<N> eventSourceContext, String code, String message,
			String encoding) {
		super(eventSourceContext, code, message);
		this.encoding = encoding;
	}

	public <N> UnsupportedEncodingExceptionFault(ActivityContext<N> ac,
			LocalizedMessage locMsg, String enc) {
		super(ac, locMsg);
		this.encoding = enc;
	}

	/**
	 * Passes esc and locMsg straight to ActivityFault and stores enc as the encoding.
	 */
	public <N> UnsupportedEncodingExceptionFault(EventSourceContext<N> esc,
			LocalizedMessage locMsg, String enc) {
		super(esc, locMsg);
		this.encoding = enc;
	}

	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"UnsupportedEncodingException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	/**
	 * Despite its name, this method writes a single encoding element rather than a file name.
	 */
	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);

		// The element has no namespace and is appended whether or not text was added, so a null
		// encoding yields an empty encoding element.
		N fileNameElement = factory.createElement("", "encoding", "");
		if (this.encoding != null) {
			N fileNameText = factory.createText(this.encoding);
			model.appendChild(fileNameElement, fileNameText);
		}

		model.appendChild(faultData, fileNameElement);
	}
}
