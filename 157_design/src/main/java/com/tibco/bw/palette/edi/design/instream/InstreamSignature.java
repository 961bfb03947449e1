/*
 * Declares the activity's signature: it always has an input and an output. Their types and its
 * fault types are all taken from InstreamSchema. The Configuration argument is ignored, so every
 * configuration of the activity gets the same types.
 */
package com.tibco.bw.palette.edi.design.instream;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class InstreamSignature extends BWActivitySignature {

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
		inputType = InstreamSchema.getInputType();
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = InstreamSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Returns InstreamSchema's list as it is. This is a fresh list per call, and it is empty
		// when the schema fails to load.
		faultType = InstreamSchema.getFaultElements();
		return faultType;
	}

}
