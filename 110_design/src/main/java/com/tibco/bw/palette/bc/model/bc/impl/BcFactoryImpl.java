/*
 * Creates the BC palette's model objects, mapping each EClass's classifier ID from BcPackage to a
 * new instance of the matching implementation class. init prefers a factory already registered for
 * the package namespace and otherwise builds a new one; BcFactory.eINSTANCE is obtained this way.
 */
package com.tibco.bw.palette.bc.model.bc.impl;

import com.tibco.bw.palette.bc.model.bc.BcFactory;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.palette.bc.model.bc.ReceiveRequestNotification;
import com.tibco.bw.palette.bc.model.bc.ReceiveResponse;
import com.tibco.bw.palette.bc.model.bc.SendResponse;
import com.tibco.bw.palette.bc.model.bc.SendMiscMsg;
import com.tibco.bw.palette.bc.model.bc.ReceiveMiscMsg;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class BcFactoryImpl extends EFactoryImpl implements BcFactory {

	/** The factory registered for the package's namespace, or a new one. */
	public static BcFactory init() {
		// A registered object that is not a BcFactory is ignored, and a null lookup fails the
		// instanceof test, so both cases produce a new factory.
		Object factory = EPackage.Registry.INSTANCE.getEFactory(BcPackage.eNS_URI);
		return factory instanceof BcFactory ? (BcFactory) factory : new BcFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs 0 to 5 each map to one class, and any other ID throws
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
		case BcPackage.SEND_REQUEST_NOTIFICATION:
			return createSendRequestNotification();
		case BcPackage.RECEIVE_REQUEST_NOTIFICATION:
			return createReceiveRequestNotification();
		case BcPackage.RECEIVE_RESPONSE:
			return createReceiveResponse();
		case BcPackage.SEND_RESPONSE:
			return createSendResponse();
		case BcPackage.SEND_MISC_MSG:
			return createSendMiscMsg();
		case BcPackage.RECEIVE_MISC_MSG:
			return createReceiveMiscMsg();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SendRequestNotification createSendRequestNotification() {
		return new SendRequestNotificationImpl();
	}

	public ReceiveRequestNotification createReceiveRequestNotification() {
		return new ReceiveRequestNotificationImpl();
	}

	public ReceiveResponse createReceiveResponse() {
		return new ReceiveResponseImpl();
	}

	public SendResponse createSendResponse() {
		return new SendResponseImpl();
	}

	public SendMiscMsg createSendMiscMsg() {
		return new SendMiscMsgImpl();
	}

	public ReceiveMiscMsg createReceiveMiscMsg() {
		return new ReceiveMiscMsgImpl();
	}

	public BcPackage getBcPackage() {
		// Returns the package this factory is attached to, cast to BcPackage.
		return (BcPackage) getEPackage();
	}
}
