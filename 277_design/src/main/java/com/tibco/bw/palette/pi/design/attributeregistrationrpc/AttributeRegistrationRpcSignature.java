/*
 * Declares the attribute registration activity's input, output and fault schemas for the designer.
 * Input and output are not fixed. Each call reads the activity's configuration object and passes
 * it to the operation handler, which picks the element.
 */
package com.tibco.bw.palette.pi.design.attributeregistrationrpc;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pi.design.PIExceptionsSchema;
import com.tibco.bw.palette.pi.design.schema.PIOperationHandler;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class AttributeRegistrationRpcSignature extends BWActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/attributeregistrationrpc";
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// This is the same plugin-wide fault list the event source signature returns.
		List<XSDElementDeclaration> faultType = null;
		faultType = PIExceptionsSchema.getPIPluginFaultTypes();
		return faultType;
	}


	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		
		// The cast requires the configuration's default object to be an AttributeRegistrationRpc,
		// the type the model helper creates.
		AttributeRegistrationRpc attributeRegistrationRpc = (AttributeRegistrationRpc) getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAttributeRegistrationRpcInputClass(attributeRegistrationRpc);
			
		
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		AttributeRegistrationRpc attributeRegistrationRpc = (AttributeRegistrationRpc) getDefaultEMFConfigObject(config);
		return PIOperationHandler.getAttributeRegistrationRpcOutputClass(attributeRegistrationRpc);
			
	}
}
