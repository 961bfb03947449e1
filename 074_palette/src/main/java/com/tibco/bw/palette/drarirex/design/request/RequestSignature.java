/*
 * Describes the Request activity's data contract to the design tools: it declares no input or
 * output element and reports the DrariRex plugin fault elements as its faults, whatever
 * configuration is passed.
 */
package com.tibco.bw.palette.drarirex.design.request;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.design.exception.DrarirexExceptionsSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class RequestSignature extends BWActivitySignature {
	
	 public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
        //Null: the activity takes no input.
		return null; 
	}

	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
        //Null: the activity gives no output.
		return null; 
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// The exceptions schema's list is returned as is, so every configuration gets the same
		// fault elements.
		faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
		return faultType;
	
	}
}
