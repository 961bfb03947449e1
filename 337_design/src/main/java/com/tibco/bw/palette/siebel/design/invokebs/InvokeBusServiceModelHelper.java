/*
 * Supplies the EMF model object for the invoke-business-service activity: createInstance builds a
 * fresh configuration through the generated factory's singleton.
 */
package com.tibco.bw.palette.siebel.design.invokebs;

import com.tibco.bw.palette.siebel.design.comm.SiebelModelHelper;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;

import org.eclipse.emf.ecore.EObject;

public class InvokeBusServiceModelHelper extends SiebelModelHelper{

	public EObject createInstance() {
		InvokeBusinessService activity = SiebelFactory.eINSTANCE.createInvokeBusinessService();
		return activity;
	}

}
