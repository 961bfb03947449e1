/*
 * Creates a new LLPRequestResponse model object preset with the first separator choice from the
 * general section's combo, a 5000 ms request timeout, 5 connection retries and a 1 second retry
 * wait.
 */
package com.tibco.bw.palette.hl7.design.llprequestresponse;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Factory;
import com.tibco.bw.palette.hl7.model.hl7.LLPRequestResponse;

import org.eclipse.emf.ecore.EObject;

public class LLPRequestResponseModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		LLPRequestResponse activity = Hl7Factory.eINSTANCE.createLLPRequestResponse();
		activity.setSeparator("Minimal LLP - Default (1C 0D)");
		activity.setRequestTimeout(5000);
		activity.setConnRetries(5);
		activity.setRetryWait(1);
		return activity;
	}
}
