/*
 * Declares the XML schema of the read-message-queue activity. The input is two optional strings,
 * JobID and MessageQueue. The output is a Results element holding MessageID, JobID and Message
 * strings.
 */
package com.tibco.bw.palette.as400.design.readmessagequeue;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.section.AbstractAS400Signature;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

public class ReadMessageQueueSignature extends AbstractAS400Signature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/readmessagequeue";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public String getSpaceName() {
		return "readmessagequeue";
	}
	
	@Override
	public void createSchemaOutType(Configuration config, XSDModelGroup rootOutput) {
		EObject activityConfig = getDefaultEMFConfigObject(config);
		// The output is built only when the configuration object is a ReadMessageQueue; for
		// anything else the output group stays empty.
		if (activityConfig instanceof ReadMessageQueue) {
			ReadMessageQueue  queue = (ReadMessageQueue ) activityConfig;

			// Results is declared with lower bound 0 and upper bound -1, and its three fields are
			// each optional single strings.
			XSDModelGroup resultsOutPut = XSDUtility.addComplexTypeElement(rootOutput, "Results", "ResultsType", 0,  -1, XSDCompositor.SEQUENCE_LITERAL);
			XSDUtility.addSimpleTypeElement(resultsOutPut, "MessageID", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(resultsOutPut, "JobID", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(resultsOutPut, "Message", "string", 0, 1);
		}
		
	}
	
	@Override
	public void createSchemaInputType(Configuration config,XSDModelGroup rootInput) {
		// The input ignores the configuration entirely, so its shape never changes with the
		// activity settings.
		XSDUtility.addSimpleTypeElement(rootInput, "JobID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "MessageQueue", "string", 0, 1);
	}
}
