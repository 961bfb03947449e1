package com.tibco.bw.sharedresource.tcpclient.model.tcpclient;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl.TCPClientFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage
 * @generated
 */
public interface TCPClientFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	TCPClientFactory eINSTANCE = TCPClientFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Tcp Client Configuration</em>'.
	 *
	 * @generated
	 */
	TcpClientConfiguration createTcpClientConfiguration();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	TCPClientPackage getTCPClientPackage();

} //TCPClientFactory
