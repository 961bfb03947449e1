/*
 * Declares the signature of the composite graph activity, which always reports input and output.
 * Its input and output element declarations are resolved by SalesforceCompositeGraphSchema from
 * the given configuration. Its faults are the shared composite fault list from
 * SalesforceCompositeExceptionsSchema.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositegraph;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.composite.design.CompositeSignature;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeExceptionsSchema;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeGraphSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class CompositeGraphSignature extends CompositeSignature{

	public CompositeGraphSignature() {
		
	}

	public boolean hasInput() {
		return true;
	}

	public boolean hasOutput() {
		return true;
	}

	/**
	 * The configuration is ignored here; every configuration yields the same common fault list.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeExceptionsSchema.getCommonFaultTypes();
	}

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeGraphSchema.getInputType(config);
	}

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return SalesforceCompositeGraphSchema.getOutputType(config);
	}

}
