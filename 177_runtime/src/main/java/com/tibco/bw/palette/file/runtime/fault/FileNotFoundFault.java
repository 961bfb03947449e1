/*
 * An activity fault reported as FileNotFoundException that carries the name of the file it
 * concerns. Its five constructors accept an activity or event source context with a code and
 * message or a localized message, some with a cause, and all store the file name. buildFault
 * creates the fault message element, adds a fileName child through setFileName and then stores it
 * with setData; setData must come last or the stored element would lack the name.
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

public class FileNotFoundFault extends ActivityFault {
	/**
	 * Fixed serial version for this exception's serialized form.
	 */
	private static final long serialVersionUID = -4294027380786548386L;
	/**
	 * May be null; setFileName then still emits the element, but empty.
	 */
	private String mFileName;
	private static final String FILE_NAME_ELEMENT = "fileName";

	public <N> FileNotFoundFault(ActivityContext<N> activityContext,
			String faultCode, String faultString, String fileName) {
		super(activityContext, faultCode, faultString);
		this.mFileName = fileName;
	}

	public <N> FileNotFoundFault(ActivityContext<N> activityContext,
			LocalizedMessage locMsg, String fileName) {
		super(activityContext, locMsg);
		this.mFileName = fileName;
	}

	/**
	 * Keeps the throwable as cause along with the file name.
	 */
	public <N> FileNotFoundFault(ActivityContext<N> activityContext,
			LocalizedMessage locMsg, String fileName, Throwable th) {
		super(activityContext, locMsg, th);
		this.mFileName = fileName;
	}

	public <N> FileNotFoundFault(EventSourceContext<N> eventSourceContext,
			LocalizedMessage locMsg, String fileName, Throwable th) {
		super(eventSourceContext, locMsg, th);
		this.mFileName = fileName;
	}

	public <N> FileNotFoundFault(EventSourceContext<N> eventSourceContext,
			String code, String string, String fileName) {
		super(eventSourceContext, code, string);
		this.mFileName = fileName;
	}

	/**
	 * Callers select this fault by the namespace plus the local name FileNotFoundException.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"FileNotFoundException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);

		// Created without namespace or prefix and appended whether or not text was added, so a
		// null name yields an empty fileName element.
		N fileNameElement = factory.createElement("", "fileName", "");
		if (this.mFileName != null) {
			N fileNameText = factory.createText(this.mFileName);
			model.appendChild(fileNameElement, fileNameText);
		}

		model.appendChild(faultData, fileNameElement);
	}
}
