/*
 * Describes the trigger to the framework as confirmable and as having output, with the same output
 * element from the static schema for every configuration.
 */
package com.tibco.bw.palette.dynamodb.design.eventtrigger;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class EventTriggerSignature extends BWEventSourceSignature{


	@Override
	public boolean isConfirmable() {
        return true;
	}

	@Override
    public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		outPutType = EventTriggerSchema.getOutputType();
		return outPutType;
	}



	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// No fault elements are declared; the framework receives null rather than a list.
		List<XSDElementDeclaration> faultType = null;
		return faultType;
	}






}
