/*
 * Declares the Generate ACK activity's signature: it always reports both an input and an output,
 * and it takes its input, output and fault types from GenerateACKSchema.
 */
package com.tibco.bw.palette.hl7.design.generateack;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class GenerateACKSignature extends BWActivitySignature{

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

		XSDElementDeclaration inputType =null;

		// The config argument is ignored here and in the other type getters, so every Generate ACK
		// activity gets the same types.
		inputType =GenerateACKSchema.getInputType();
		
		return inputType;

	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType =null;

		outPutType=GenerateACKSchema.getOutputType();

		return outPutType;

	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		List<XSDElementDeclaration> faultType = null;

		faultType = GenerateACKSchema.getFaultElements();

		return faultType;

	}
}
