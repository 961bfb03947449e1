/*
 * Supplies the activity's model object: createInstance returns a new SiebelEventProcess built by
 * the SiebelFactory singleton, and everything else is inherited from SiebelModelHelper.
 */
package com.tibco.bw.palette.siebel.design.siebeleventprocess;

import com.tibco.bw.palette.siebel.design.comm.SiebelModelHelper;
import com.tibco.bw.palette.siebel.model.siebel.SiebelEventProcess;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;

import org.eclipse.emf.ecore.EObject;

public class SiebelEventProcessModelHelper extends SiebelModelHelper {
	@Override
	public EObject createInstance() {
		SiebelEventProcess activity = SiebelFactory.eINSTANCE.createSiebelEventProcess();
		return activity;
	}
}
