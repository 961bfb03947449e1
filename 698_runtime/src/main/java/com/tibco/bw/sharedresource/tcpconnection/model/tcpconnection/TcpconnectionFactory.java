/*
 * Declares the factory for the TCP connection model; its singleton comes from the implementation's
 * init, which reuses any registered factory.
 */
package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection;

import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.impl.TcpconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface TcpconnectionFactory extends EFactory {

	TcpconnectionFactory eINSTANCE = TcpconnectionFactoryImpl.init();

	TCPConnection createTCPConnection();

	TcpconnectionPackage getTcpconnectionPackage();

}
