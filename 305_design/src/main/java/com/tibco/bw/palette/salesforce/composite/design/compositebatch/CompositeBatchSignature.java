/*
 * Signature of the Composite Batch activity. It declares both an input and an output, takes their
 * element types from SalesforceCompositeBatchSchema for the given configuration, and uses the
 * common composite fault list. WSDL loading comes from the inherited init.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositebatch;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.composite.design.CompositeSignature;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeBatchSchema;
import com.tibco.bw.palette.salesforce.composite.design.schema.SalesforceCompositeExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class CompositeBatchSignature extends CompositeSignature{
	
	@Override
	public boolean hasInput(){
		return true;
	}
	
	@Override
    public boolean hasOutput(){
    	return true;
	}
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
			// The config argument is not used, so this activity returns the same common fault list
			// for every configuration.
			return SalesforceCompositeExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config)
			throws BWActivitySignatureUnknown {
		// The input and output shapes are built by the schema class from the configuration rather
		// than fixed here.
		return SalesforceCompositeBatchSchema.getInputType(config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return SalesforceCompositeBatchSchema.getOutputType(config);
	}

}
