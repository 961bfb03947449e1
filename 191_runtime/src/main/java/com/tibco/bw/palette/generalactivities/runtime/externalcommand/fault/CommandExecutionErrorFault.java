/*
 * Turns a failed external command run into an activity fault whose XML payload is an empty
 * CommandExecutionError element. The constructor builds the localized EXEC_ERROR message from the
 * command text and the cause, and buildFault sets the base fault element as the fault data.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault;

import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;

public class CommandExecutionErrorFault extends GenericCommandExecutionFault {

	protected static final QName FAULT_ELEMENT_NAME = new QName(
			"http://tns.tibco.com/bw/activity/externalcommand/xsd", //$NON-NLS-1$
			"CommandExecutionError"); //$NON-NLS-1$
	
	public <N> CommandExecutionErrorFault(ActivityContext<N> activityContext, String command, Throwable cause) {
		// A null cause gives an empty string as the second message argument, not the text "null".
		super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.EXEC_ERROR, new Object[] { command, ( cause != null ? cause.toString() : "" ) }), cause, FAULT_ELEMENT_NAME); //$NON-NLS-1$
	}
	
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		
		setData(faultData);
	}
	
}
