/*
 * Declares the Imports activity's signature. Input and output are fixed element declarations taken
 * from ImportsSchema, whatever the configuration holds. Fault types come from the shared Marketo
 * exceptions schema, so the faults match the other Marketo activities. Both hasInput and hasOutput
 * report true.
 */
package com.tibco.bw.palette.marketorest.design.imports;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.marketorest.design.exception.MarketoActivitiesExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ImportsSignature extends BWActivitySignature {

	public ImportsSignature() {
		super();
	}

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
		// Unlike the delete activity, the input type does not depend on the configuration.
		inputType = ImportsSchema.getInputType();
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = ImportsSchema.getOutputType();
		return outPutType;

	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return MarketoActivitiesExceptionsSchema.getMarketoActivityFaultTypes();
	}

}
