/*
 * Declares the Encrypt activity's shape to the designer: it always has input and output, whose
 * element types come from EncryptSchema, and its faults come from ConfidentialityExceptionsSchema.
 * The Configuration argument is never read, so every Encrypt activity gets the same types.
 */
package com.tibco.bw.palette.confidentiality.design.encrypt;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.confidentiality.design.ConfidentialityExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class EncryptSignature extends BWActivitySignature{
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
		XSDElementDeclaration inputType = null;
		inputType = EncryptSchema.getInputType();
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = EncryptSchema.getOutputType();
		return outPutType;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// This can be an empty list, not null, when the exceptions schema cannot be loaded.
		faultType = ConfidentialityExceptionsSchema.getConfidentialityPluginFaultTypes();
		return faultType;
	}
}
