package com.tibco.bw.sharedresource.tcpclient.model.tcpclient;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.impl.TCPClientPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TCPClientFactory
 * @generated
 */
public interface TCPClientPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "tcpclient";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/bw/models/sharedresource/tcpclient";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "tcpclient";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	TCPClientPackage eINSTANCE = TCPClientPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration <em>TcpClientConfiguration</em>}' class.
	 *
	 * @generated
	 */
	int TCP_CLIENT_CONFIGURATION = 0;

	int TCP_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Host</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__HOST = 1;

	/**
	 * The feature id for the '<em><b>Port</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__PORT = 2;

	/**
	 * The feature id for the '<em><b>SoTimeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_TIMEOUT = 3;

	/**
	 * The feature id for the '<em><b>SoReuseAddress</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS = 4;

	/**
	 * The feature id for the '<em><b>SoReceiveBufferSize</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE = 5;

	/**
	 * The feature id for the '<em><b>ConnectionTimeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT = 6;

	/**
	 * The feature id for the '<em><b>TcpNoDelay</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY = 7;

	/**
	 * The feature id for the '<em><b>SoLinger</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_LINGER = 8;

	/**
	 * The feature id for the '<em><b>SoSendBufferSize</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE = 9;

	/**
	 * The feature id for the '<em><b>StaleCheck</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__STALE_CHECK = 10;

	/**
	 * The feature id for the '<em><b>LocalSocketAddress</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS = 11;

	/**
	 * The feature id for the '<em><b>SoBufferSize</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE = 12;

	/**
	 * The number of structural features of the '<em>TcpClientConfiguration</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int TCP_CLIENT_CONFIGURATION_FEATURE_COUNT = 13;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration <em>TcpClientConfiguration</em>}'.
	 *
	 * @generated
	 */
	EClass getTcpClientConfiguration();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getHost <em>Host</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_Host();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getPort <em>Port</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_Port();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getSoTimeout <em>SoTimeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#isSoReuseAddress <em>SoReuseAddress</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoReuseAddress();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getSoReceiveBufferSize <em>SoReceiveBufferSize</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoReceiveBufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getConnectionTimeout <em>ConnectionTimeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_ConnectionTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#isTcpNoDelay <em>TcpNoDelay</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_TcpNoDelay();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getSoLinger <em>SoLinger</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoLinger();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getSoSendBufferSize <em>SoSendBufferSize</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoSendBufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#isStaleCheck <em>StaleCheck</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_StaleCheck();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getLocalSocketAddress <em>LocalSocketAddress</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_LocalSocketAddress();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration#getSoBufferSize <em>SoBufferSize</em>}'.
	 *
	 * @generated
	 */
	EAttribute getTcpClientConfiguration_SoBufferSize();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	TCPClientFactory getTCPClientFactory();

	/**
	 * Defines literals for the meta objects that represent each class and each feature of each class.
	 *
	 * @generated
	 */
	interface Literals {
		EClass TCP_CLIENT_CONFIGURATION = eINSTANCE.getTcpClientConfiguration();

		EAttribute TCP_CLIENT_CONFIGURATION__HOST = eINSTANCE.getTcpClientConfiguration_Host();

		EAttribute TCP_CLIENT_CONFIGURATION__PORT = eINSTANCE.getTcpClientConfiguration_Port();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_TIMEOUT = eINSTANCE.getTcpClientConfiguration_SoTimeout();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_REUSE_ADDRESS = eINSTANCE.getTcpClientConfiguration_SoReuseAddress();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_RECEIVE_BUFFER_SIZE = eINSTANCE.getTcpClientConfiguration_SoReceiveBufferSize();

		EAttribute TCP_CLIENT_CONFIGURATION__CONNECTION_TIMEOUT = eINSTANCE.getTcpClientConfiguration_ConnectionTimeout();

		EAttribute TCP_CLIENT_CONFIGURATION__TCP_NO_DELAY = eINSTANCE.getTcpClientConfiguration_TcpNoDelay();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_LINGER = eINSTANCE.getTcpClientConfiguration_SoLinger();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_SEND_BUFFER_SIZE = eINSTANCE.getTcpClientConfiguration_SoSendBufferSize();

		EAttribute TCP_CLIENT_CONFIGURATION__STALE_CHECK = eINSTANCE.getTcpClientConfiguration_StaleCheck();

		EAttribute TCP_CLIENT_CONFIGURATION__LOCAL_SOCKET_ADDRESS = eINSTANCE.getTcpClientConfiguration_LocalSocketAddress();

		EAttribute TCP_CLIENT_CONFIGURATION__SO_BUFFER_SIZE = eINSTANCE.getTcpClientConfiguration_SoBufferSize();

	}

} //TCPClientPackage
