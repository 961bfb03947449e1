/*
 * An activity fault reported as IllegalRenameException that carries the old and new names of a
 * rename. Unlike the copy fault, its constructors take the source name first and the target name
 * second, matching the order of the XML elements. buildFault creates the fault message element,
 * appends fromFileName then toFileName, and stores the result with setData.
 */
package com.tibco.bw.palette.file.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class IllegalRenameExceptionFault extends ActivityFault {
	private String fromFileName;
	private String toFileName;

	private static final String FROM_FILENAME_ELEMENT = "fromFileName";

	private static final String TO_FILENAME_ELEMENT = "toFileName";

	/**
	 * Passes ac, fc and fs straight to ActivityFault and stores both names.
	 */
	public <N> IllegalRenameExceptionFault(ActivityContext<N> ac, String fc,
			String fs, String fromFileName, String toFileName) {
		super(ac, fc, fs);
		this.fromFileName = fromFileName;
		this.toFileName = toFileName;
	}

	public <N> IllegalRenameExceptionFault(ActivityContext<N> ac,
			LocalizedMessage locMsg, String fromFileName, String toFileName) {
		super(ac, locMsg);
		this.fromFileName = fromFileName;
		this.toFileName = toFileName;
	}

	/**
	 * Same namespace as the other file faults; only the local name differs.
	 */
	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/file/5.0/fileExceptions",
				"IllegalRenameException");
	}

	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);

		// A null name still produces an empty element, so the fault data always has both children.
		N fromFileNameElement = factory.createElement("", "fromFileName", "");
		if (this.fromFileName != null) {
			N fileNameText = factory.createText(this.fromFileName);
			model.appendChild(fromFileNameElement, fileNameText);
		}
		model.appendChild(faultData, fromFileNameElement);

		// Added after fromFileName, fixing the child order as from, then to.
		N toFileNameElement = factory.createElement("", "toFileName", "");
		if (this.toFileName != null) {
			N fileNameText = factory.createText(this.toFileName);
			model.appendChild(toFileNameElement, fileNameText);
		}
		model.appendChild(faultData, toFileNameElement);
	}
}
