/*
 * Model helper that creates a new SendRequestNotification instance through the EMF factory and
 * gives the inherited helper the server-details attribute of that model.
 */
package com.tibco.bw.palette.bc.design.sendrequestnotification;

import com.tibco.bw.palette.bc.design.BcAbstractModelHelper;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class SendRequestNotificationModelHelper extends BcAbstractModelHelper {

	public EObject createInstance() {
		return BcFactory.eINSTANCE.createSendRequestNotification();
	}


	@Override
	protected EAttribute getServerDetailsAttribute() {
		return BcPackage.Literals.SEND_REQUEST_NOTIFICATION__SERVER_DETAILS;
	}

}
