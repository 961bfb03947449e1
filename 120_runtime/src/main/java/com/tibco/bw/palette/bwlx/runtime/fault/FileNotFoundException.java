/*
 * Fault for a missing or unset file that writes a file name into its fault data. buildFault
 * creates the fault message element, appends a filename child holding the name, and then stores
 * the element as the fault's data.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class FileNotFoundException extends BWLXExceptions {

	private static final long serialVersionUID = 3266535571634218487L;
	/**
	 * Set only by the three-argument constructor; read by setFileName when the fault data is
	 * built.
	 */
	String fileName;
	String xmlschema;
	String schemaFileNotSet;

	private static final String FILE_NAME_ELEMENT = "filename";

	public <N> FileNotFoundException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, String fileName) {
		super(activityContext, localizedMessage);
		this.fileName = fileName;
	}

	/**
	 * This constructor stores xmlSchema but leaves fileName null, so the fault data gets an empty
	 * filename element.
	 */
	public <N> FileNotFoundException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, String schemaFileNotSet,
			String xmlSchema) {
		super(activityContext, localizedMessage);
		this.xmlschema = xmlSchema;
	}

	
	public javax.xml.namespace.QName getFaultElementQName() {
		return new javax.xml.namespace.QName(
				"http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
				"FileNotFoundException");

	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		setFileName(pcx, faultData);
		setData(faultData);
	}

	/* Adds the file name element to the fault data */
	private <N> void setFileName(ProcessingContext<N> pcx, N faultData) {

		final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		final NodeFactory<N> factory = mutableModel.getFactory(faultData);
		final N fileNameElement = factory.createElement("", FILE_NAME_ELEMENT,
				"");
		// A null name still produces the filename element, only without text, so the fault data
		// always has that child.
		if (fileName != null) {
			final N fileNameText = factory.createText(fileName);
			mutableModel.appendChild(fileNameElement, fileNameText);
		}
		mutableModel.appendChild(faultData, fileNameElement);
	}

}
