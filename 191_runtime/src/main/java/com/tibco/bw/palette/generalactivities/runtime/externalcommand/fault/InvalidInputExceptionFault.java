/*
 * Turns a missing command into an activity fault whose payload is an empty InvalidInputException
 * element. validateCommand throws it when the command is null or empty, so the
 * NO_COMMAND_SPECIFIED message takes no arguments and no cause is attached.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault;

import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class InvalidInputExceptionFault extends GenericCommandExecutionFault {
	
	protected static final QName FAULT_ELEMENT_NAME = new QName(
			"http://tns.tibco.com/bw/activity/externalcommand/xsd", //$NON-NLS-1$
			"InvalidInputException"); //$NON-NLS-1$
	
	
	public <N> InvalidInputExceptionFault(ActivityContext<N> activityContext) {
		super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.NO_COMMAND_SPECIFIED, new Object[0]), FAULT_ELEMENT_NAME);
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		
		setData(faultData);
	}

}
