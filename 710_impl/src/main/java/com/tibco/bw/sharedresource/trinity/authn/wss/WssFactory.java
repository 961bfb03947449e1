package com.tibco.bw.sharedresource.trinity.authn.wss;

import com.tibco.bw.sharedresource.trinity.authn.wss.impl.WssFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the WS-Security authentication model.
 * @generated
 */
public interface WssFactory extends EFactory {

	WssFactory eINSTANCE = WssFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>WSS Configuration</em>'.
	 */
	WSSConfiguration createWSSConfiguration();

	/**
	 * Returns the package supported by this factory.
	 */
	WssPackage getWssPackage();

} //WssFactory
