/*
 * An activity fault that carries one file name and reports itself as FileAlreadyExistsException in
 * the file exceptions namespace. Either constructor stores the name beside the code and message or
 * localized message. buildFault creates the fault message element, appends the name to it, then
 * hands it to setData, so the element is complete before it is stored.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class FileAlreadyExistsExceptionFault extends ActivityFault {
	private String fileName;

	private static final String FILENAME_ELEMENT = "fileName";

	public <N> FileAlreadyExistsExceptionFault(
			ActivityContext<N> activityContext, String code, String message,
			String filename) {
		super(activityContext, code, message);
		this.fileName = filename;
	}

	public <N> FileAlreadyExistsExceptionFault(
			ActivityContext<N> activityContext, LocalizedMessage locMsg,
			String filename) {
		super(activityContext, locMsg);
		this.fileName = filename;
	}

	/**
	 * Callers match the fault by this namespace and local name, so changing either changes which
	 * fault type it is.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"FileAlreadyExistsException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);

		// The element has no namespace or prefix and is appended even when the name is null, which
		// gives an empty fileName element.
		N fileNameElement = factory.createElement("", "fileName", "");
		if (this.fileName != null) {
			N fileNameText = factory.createText(this.fileName);
			model.appendChild(fileNameElement, fileNameText);
		}

		model.appendChild(faultData, fileNameElement);
	}
}
