/*
 * Model helper that creates a new SendMiscMsg instance through the EMF factory and gives the
 * inherited helper the server-details attribute of that model.
 */
package com.tibco.bw.palette.bc.design.sendmiscmsg;

import com.tibco.bw.palette.bc.design.BcAbstractModelHelper;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class SendMiscMsgModelHelper extends BcAbstractModelHelper {

	public EObject createInstance() {
		return BcFactory.eINSTANCE.createSendMiscMsg();
	}

	@Override
	protected EAttribute getServerDetailsAttribute() {
		return BcPackage.Literals.SEND_MISC_MSG__SERVER_DETAILS;
	}

}
