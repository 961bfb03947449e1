package com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientPackage;
import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class TCPClientFactoryImpl extends EFactoryImpl implements TCPClientFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static TCPClientFactory init() {
		try {
			TCPClientFactory theTCPClientFactory = (TCPClientFactory)EPackage.Registry.INSTANCE.getEFactory(TCPClientPackage.eNS_URI);
			if (theTCPClientFactory != null) {
				return theTCPClientFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TCPClientFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public TCPClientFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case TCPClientPackage.TCP_CLIENT_CONFIGURATION: return createTcpClientConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public TcpClientConfiguration createTcpClientConfiguration() {
		TcpClientConfigurationImpl tcpClientConfiguration = new TcpClientConfigurationImpl();
		return tcpClientConfiguration;
	}

	public TCPClientPackage getTCPClientPackage() {
		return (TCPClientPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static TCPClientPackage getPackage() {
		return TCPClientPackage.eINSTANCE;
	}

} //TCPClientFactoryImpl
