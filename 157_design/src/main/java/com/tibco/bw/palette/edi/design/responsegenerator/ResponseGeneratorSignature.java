/*
 * Describes the activity's signature to the designer: it always has input and output, and all
 * three type lookups delegate to ResponseGeneratorSchema, ignoring the Configuration passed in.
 */
package com.tibco.bw.palette.edi.design.responsegenerator;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ResponseGeneratorSignature extends BWActivitySignature {

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		inputType = ResponseGeneratorSchema.getInputType();
		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = ResponseGeneratorSchema.getOutputType();
		return outPutType;
	}

	/**
	 * Returns the schema's fault list as it is, which may be empty but is never null.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = ResponseGeneratorSchema.getFaultElements();
		return faultType;
	}

}
