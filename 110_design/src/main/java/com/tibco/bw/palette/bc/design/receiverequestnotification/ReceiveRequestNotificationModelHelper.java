/*
 * Gives the Bc model-helper base class a new ReceiveRequestNotification object and the attribute
 * naming where its server details are kept.
 */
package com.tibco.bw.palette.bc.design.receiverequestnotification;

import com.tibco.bw.palette.bc.design.BcAbstractModelHelper;
import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ReceiveRequestNotificationModelHelper extends BcAbstractModelHelper {

	public EObject createInstance() {
		return BcFactory.eINSTANCE.createReceiveRequestNotification();
	}

	@Override
	protected EAttribute getServerDetailsAttribute() {
		// Belongs to the same EMF class that createInstance builds.
		return BcPackage.Literals.RECEIVE_REQUEST_NOTIFICATION__SERVER_DETAILS;
	}
}
