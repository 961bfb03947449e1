package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WriteTCPData;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Write TCP Data</b></em>'.
 * 
 * @generated
 */
public class WriteTCPDataImpl extends TCPDataImpl implements WriteTCPData {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected WriteTCPDataImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.WRITE_TCP_DATA;
	}

} //WriteTCPDataImpl
