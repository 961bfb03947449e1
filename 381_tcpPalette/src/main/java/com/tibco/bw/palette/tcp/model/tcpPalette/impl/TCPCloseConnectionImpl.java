package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPCloseConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>TCP Close Connection</b></em>'.
 *
 * @generated
 */
public class TCPCloseConnectionImpl extends EObjectImpl implements TCPCloseConnection {
	/**
	 * @generated
	 */
	protected TCPCloseConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_CLOSE_CONNECTION;
	}

} //TCPCloseConnectionImpl
