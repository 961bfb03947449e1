package com.tibco.bw.palette.vcard.design.vcardreader;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.vcard.design.VCardExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class VCardReaderSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The input and output types come from VCardReaderSchema alone; config does not change
		// them.
		XSDElementDeclaration inputType = null;

		inputType = VCardReaderSchema.getInputType();

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType = null;

		outPutType = VCardReaderSchema.getOutputType();

		return outPutType;
	}

	/**
	 * The set of fault types the activity can throw.
	 * 
	 * @param config
	 *            The configuration settings for the activity.
	 * 
	 * @return The set of fault types the activity can throw.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;

		// The reader and writer report the same fault list. It is empty, not null, when the schema
		// does not load.
		faultType = VCardExceptionsSchema.getVCardPluginFaultTypes();

		return faultType;
	}

}
