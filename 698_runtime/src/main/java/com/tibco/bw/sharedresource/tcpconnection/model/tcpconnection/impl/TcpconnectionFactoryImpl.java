/*
 * Creates TCP connection objects for EMF. init returns the factory registered for the package
 * namespace, or a new one, and create maps a classifier ID to its constructor.
 */
package com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.impl;

import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TCPConnection;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionFactory;
import com.tibco.bw.sharedresource.tcpconnection.model.tcpconnection.TcpconnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class TcpconnectionFactoryImpl extends EFactoryImpl implements TcpconnectionFactory {

	public static TcpconnectionFactory init() {
		try {
			TcpconnectionFactory theTcpconnectionFactory = (TcpconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(TcpconnectionPackage.eNS_URI);
			if (theTcpconnectionFactory != null) {
				return theTcpconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TcpconnectionFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case TcpconnectionPackage.TCP_CONNECTION: return createTCPConnection();
			// Only classifier ID 0 is handled; any other class is rejected with an exception
			// naming it.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public TCPConnection createTCPConnection() {
		return new TCPConnectionImpl();
	}

	public TcpconnectionPackage getTcpconnectionPackage() {
		return (TcpconnectionPackage)getEPackage();
	}

} //TcpconnectionFactoryImpl
