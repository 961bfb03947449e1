/*
 * Tells the activity framework that Create Table has both an input and an output, and takes the
 * input, output and fault types from CreateTableSchema. The same elements come back for any
 * configuration passed in, and the input or output type may be null when the schema cannot supply
 * it.
 */
package com.tibco.bw.palette.dynamodb.design.createtable;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class CreateTableSignature extends BWActivitySignature {
	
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
		inputType = CreateTableSchema.getInputType();
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = CreateTableSchema.getOutputType();
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		faultType = CreateTableSchema.getFaultElements();
		return faultType;
	}

}
