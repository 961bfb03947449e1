/*
 * Declares the signature of the dependent composite activity, which always has both input and
 * output. Its input and output element declarations come from SalesforceCompositeSchema, built
 * from the given configuration. Its faults are the common composite fault list from
 * SalesforceCompositeExceptionsSchema.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositedep;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.composite.design.CompositeSignature;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeExceptionsSchema;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class CompositeDependentSignature extends CompositeSignature{

	public CompositeDependentSignature() {
		
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	/**
	 * The configuration is not read, so every configuration gets the same common fault types.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeExceptionsSchema.getCommonFaultTypes();
	}

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeSchema.getInputType(config);
	}

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeSchema.getOutputType(config);
	}

}
