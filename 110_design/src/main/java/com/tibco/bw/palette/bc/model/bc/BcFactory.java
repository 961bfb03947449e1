/*
 * Declares a creation method for each of the six BC palette model classes plus access to the
 * package; eINSTANCE comes from BcFactoryImpl.init when the interface loads.
 */
package com.tibco.bw.palette.bc.model.bc;

import com.tibco.bw.palette.bc.model.bc.impl.BcFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface BcFactory extends EFactory {

	BcFactory eINSTANCE = BcFactoryImpl.init();

	SendRequestNotification createSendRequestNotification();

	ReceiveRequestNotification createReceiveRequestNotification();

	ReceiveResponse createReceiveResponse();

	SendResponse createSendResponse();

	SendMiscMsg createSendMiscMsg();

	ReceiveMiscMsg createReceiveMiscMsg();

	BcPackage getBcPackage();
}
