/*
 * Declares the receive-event source's output and fault types by delegating to the
 * ReceiveEventSchema singleton; neither result depends on the configuration passed in.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class ReceiveEventSignature extends BWEventSourceSignature{

	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {

   return ReceiveEventSchema.INSTANCE.getFaultTypes();
	}

	/**
	 * Always the BusinessEvents element, or null if the schema cannot resolve it.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		ReceiveEventSchema schema =ReceiveEventSchema.INSTANCE;
		return ReceiveEventSchema.getOutputType();
	}

}
