package com.tibco.bw.palette.edi.design.shuffler;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Declares the Shuffler activity's input, output and fault types. All three come from
 * ShufflerSchema and ignore the configuration passed in.
 */
public class ShufflerSignature extends BWActivitySignature {
	/* The activity has an input type. ({@inheritDoc}) */
	@Override
	public boolean hasInput() {
		return true;
	}

	/* The activity has an output type. ({@inheritDoc}) */
	@Override
	public boolean hasOutput() {
		return true;
	}

	/* Get the input type declaration ({@inheritDoc}) */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputType = null;
		// Null when the schema did not load or lacks the input element.
		inputType = ShufflerSchema.getInputType();
		return inputType;
	}

	/* Get the output type declaration  ({@inheritDoc}) */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = ShufflerSchema.getOutputType();
		return outPutType;
	}

	/* Get the fault type element declarations ({@inheritDoc}) */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// Never null; empty when no fault element resolves.
		faultType = ShufflerSchema.getFaultElements();
		return faultType;
	}
}
