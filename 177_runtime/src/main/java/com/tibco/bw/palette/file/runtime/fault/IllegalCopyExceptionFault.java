/*
 * An activity fault reported as IllegalCopyException that carries the source and target file names
 * of a copy. The constructors take the target name before the source name, but the fault XML lists
 * fromFileName first and toFileName second. buildFault creates the fault message element, appends
 * both name elements through setFileName, then stores it with setData.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class IllegalCopyExceptionFault extends ActivityFault {
	private String fromFileName;
	private String toFileName;

	private static final String FROM_FILENAME_ELEMENT = "fromFileName";

	private static final String TO_FILENAME_ELEMENT = "toFileName";

	/**
	 * Parameter order is target then source, so passing arguments in from, to order would swap the
	 * two names in the fault data.
	 */
	public <N> IllegalCopyExceptionFault(ActivityContext<N> activityContext,
			String code, String message, String toFileName, String fromFileName) {
		super(activityContext, code, message);
		this.toFileName = toFileName;
		this.fromFileName = fromFileName;
	}

	public <N> IllegalCopyExceptionFault(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, String toFileName,
			String fromFileName) {
		super(activityContext, localizedMessage);
		this.toFileName = toFileName;
		this.fromFileName = fromFileName;
	}

	/**
	 * Shares the file exceptions namespace; the local name identifies the copy fault.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"IllegalCopyException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);

		// Each name element is appended even when its value is null, so both elements are always
		// present, possibly empty.
		N fromFileNameElement = factory.createElement("", "fromFileName", "");
		if (this.fromFileName != null) {
			N fileNameText = factory.createText(this.fromFileName);
			model.appendChild(fromFileNameElement, fileNameText);
		}
		model.appendChild(faultData, fromFileNameElement);

		// Appended after fromFileName, so the two children always appear in from, to order.
		N toFileNameElement = factory.createElement("", "toFileName", "");
		if (this.toFileName != null) {
			N fileNameText = factory.createText(this.toFileName);
			model.appendChild(toFileNameElement, fileNameText);
		}
		model.appendChild(faultData, toFileNameElement);
	}
}
