/*
 * Declares the request-response activity's signature: it always has both input and output. Its
 * input, output and fault types all come from the static lookups in LLPRequestResponseSchema,
 * without consulting the Configuration argument.
 */
package com.tibco.bw.palette.hl7.design.llprequestresponse;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This helper class is to provide the signature of the activity
 */
public class LLPRequestResponseSignature extends BWActivitySignature {
	
	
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
		inputType = LLPRequestResponseSchema.getInputType();
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = LLPRequestResponseSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null; 
		// getFaultElements never returns null, so an empty list comes back when the schema cannot
		// be loaded.
		faultType = LLPRequestResponseSchema.getFaultElements();
		return faultType;
	}
}
