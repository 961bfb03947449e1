/*
 * Declares the receiver event source's signature: it always has output, typed by the element
 * LLPReceiverSchema resolves, and it supplies no fault types.
 */
package com.tibco.bw.palette.hl7.design.llpreceiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * This helper class is to provide the signature of the activity
 */
public class LLPReceiverSignature extends BWEventSourceSignature {
	
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		// The output type comes from the schema lookup and does not depend on the Configuration
		// argument.
		XSDElementDeclaration outPutType = null;
		outPutType = LLPReceiverSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The result is null rather than an empty list.
		List<XSDElementDeclaration> faultType = null; 
		return faultType;
	}
}
