/*
 * Pairs a new ReceiveMiscMsg model object with its server-details attribute for the shared Bc
 * model-helper base class.
 */
package com.tibco.bw.palette.bc.design.receivemiscmsg;

import com.tibco.bw.palette.bc.design.BcAbstractModelHelper;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ReceiveMiscMsgModelHelper extends BcAbstractModelHelper {

	public EObject createInstance() {
		// Each call builds a new object through the generated EMF factory singleton.
		return BcFactory.eINSTANCE.createReceiveMiscMsg();
	}

	@Override
	protected EAttribute getServerDetailsAttribute() {
		return BcPackage.Literals.RECEIVE_MISC_MSG__SERVER_DETAILS;
	}
	
	
	

}
