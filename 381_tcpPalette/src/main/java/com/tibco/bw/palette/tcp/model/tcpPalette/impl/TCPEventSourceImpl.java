package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPEventSource;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>TCP Event Source</b></em>'.
 *
 * @generated
 */
public class TCPEventSourceImpl extends TCPConnectionPropsImpl implements TCPEventSource {
	/**
	 * @generated
	 */
	protected TCPEventSourceImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_EVENT_SOURCE;
	}

} //TCPEventSourceImpl
