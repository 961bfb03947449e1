package com.tibco.bw.palette.vcard.design.vcardwriter;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.vcard.design.VCardExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class VCardWriterSignature extends BWActivitySignature {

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
		// The input and output types come from VCardWriterSchema alone; config does not change
		// them.
		XSDElementDeclaration inputType = null;

		inputType = VCardWriterSchema.getInputType();

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType = null;

		outPutType = VCardWriterSchema.getOutputType();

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

		// The writer and reader report the same fault list. It is empty, not null, when the schema
		// does not load.
		faultType = VCardExceptionsSchema.getVCardPluginFaultTypes();

		return faultType;
	}

}
