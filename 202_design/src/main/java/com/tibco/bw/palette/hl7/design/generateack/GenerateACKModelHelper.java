/*
 * Supplies the design-time model object for a Generate ACK activity: createInstance returns a new
 * GenerateACK built through the HL7 EMF factory singleton.
 */
package com.tibco.bw.palette.hl7.design.generateack;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.hl7.model.hl7.GenerateACK;
import com.tibco.bw.palette.hl7.model.hl7.Hl7Factory;

import org.eclipse.emf.ecore.EObject;

public class GenerateACKModelHelper  extends BWAbstractModelHelper{

	@Override
	public EObject createInstance() {
		
		GenerateACK activity=Hl7Factory.eINSTANCE.createGenerateACK();
		
		return activity;
	}
}
