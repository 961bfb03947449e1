/*
 * Creates a new LLPReceiver model object with starting values: the first separator choice offered
 * by the general section's combo, a read timeout of 0 and 20 maximum connections.
 */
package com.tibco.bw.palette.hl7.design.llpreceiver;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Factory;
import com.tibco.bw.palette.hl7.model.hl7.LLPReceiver;

import org.eclipse.emf.ecore.EObject;

public class LLPReceiverModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		LLPReceiver activity = Hl7Factory.eINSTANCE.createLLPReceiver();
		activity.setSeparator("Minimal LLP - Default (1C 0D)");
		activity.setReadTimeout(0);
		activity.setMaxConnection(20);
		return activity;
	}
}
